package com.ibm.datastage.importer.dsx;

import java.io.Serializable;

/**
 * Serializable holder for one DSX object's metadata and its raw DSX text.
 */
public class DSXType implements Serializable {
	
	/**
	 * DSXType class is a container for all information regarding a DataStageX type. 
	 */	
	
	private static final long serialVersionUID = 2247127323235790252L;
	private String m_type = null;
	private String m_identifier = null;
	/**
	 * -1 marks no job type, though the constructor always overwrites it.
	 */
	private int m_jobType = -1;
	private String m_platformType = null;
	private String m_serverVersion = null;
	private String m_charsetEncoding = null;
	private String m_exportingTool = null;
	private String m_oBinarySuffix = null;
	private String m_dsx = null;
	private boolean m_runtimeTime = true;
	private boolean m_unescapedIdentifier = false;
	
	/**
	 * All values associated to DSX
	 * @param type DSX Type record type (DSJob, DSRoutine, etc.)
	 * @param identifier DSX Identifier
	 * @param dsx DSX Program
	 * @param runtimeTime True if time modifiable, false if time unmodifiable.
	 * @param jobType DSX job type
	 * @param platformType Descriptive string outlining platform properties
	 * @param serverVersion String representing Server Version
	 * @param charsetEncoding Encoding of XML
	 * @param exportingTool Tool used to export DSX
	 * @param oBinarySuffix OBinary Suffix that designates an oBinary component
	 */
	public DSXType( String type,
					String identifier,
					String dsx, 
					boolean runtimeTime,  
					int jobType, 
					String platformType, 
					String serverVersion,
					String charsetEncoding,
					String exportingTool,
					String oBinarySuffix) {
		m_type = type;
		m_identifier = identifier;
		m_dsx = dsx;
		m_runtimeTime = runtimeTime;		
		m_jobType = jobType;
		m_platformType = platformType;
		m_serverVersion = serverVersion;
		m_charsetEncoding = charsetEncoding;
		m_exportingTool = exportingTool;
		m_oBinarySuffix = oBinarySuffix;
	}
	
	public String getType() {
		return m_type;
	}
	
	public String getIdentifier() {
		return m_identifier;
	}
	
	/**
	 * unescaped records whether this identifier has already had its escapes decoded. It is
	 * reported by isIdentifierUnescaped.
	 */
	public void setIdentifier( String identifier, boolean unescaped ) {
			m_identifier = identifier;
			m_unescapedIdentifier = unescaped;
	}
	
	public boolean isIdentifierUnescaped() {
		return m_unescapedIdentifier;
	}
	
	public String getCharsetEncoding() {
		return m_charsetEncoding;
	}
	public String getDSX() {
		return m_dsx;
	}
	public boolean isRunTime() {
		return m_runtimeTime;
	}
	public int getJobType() {
		return m_jobType;
	}
	public String getPlatformType() {
		return m_platformType;
	}
	public String getOBinarySuffix() {
		return m_oBinarySuffix;
	}	
	public String getServerVersion () {
		return m_serverVersion;
	}
	public String getExportingTool () {
		return m_exportingTool;
	}

	@Override
	public boolean equals( Object obj ) {
		if( super.equals( obj ) ) {
			return true;
		} else {
			boolean same = false;
			if( obj instanceof DSXType ) {
				DSXType dsxType = (DSXType)obj;
				if( m_type.equals( dsxType.getType() ) &&
					m_identifier.equals( dsxType.getIdentifier() ) ) {
					same = true;
				}
			}
			return same;
		}
	}

	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + ( m_type == null ? 0 : m_type.hashCode() );
		hash = 31 * hash + ( m_identifier == null ? 0 : m_identifier.hashCode() );
		return hash;
	}
}
