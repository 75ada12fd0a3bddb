package com.ibm.datastage.export.response;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;

import java.io.Serializable;

/**
 * Holds the exported binary DSX data together with the IDSEngineSessionInfo object
 * of the session that performed the export.
 * 
 */
public class ExportResponse implements Serializable {

	private static final long serialVersionUID = -9125229952498740046L;
	/**
	 * This field is not transient, so serializing a response needs a serializable session info
	 * object.
	 */
	private IDSEngineSessionInfo m_sessionInfo = null;
	private byte[] m_data = null;

	 public ExportResponse(IDSEngineSessionInfo sessionInfo, byte[] exportedData)  {
		  m_sessionInfo = sessionInfo;
		  // The array is stored, not copied, and getExportedData returns that same array, so
		  // changes made by either side are shared.
		  m_data = exportedData;
	 }
	 
	 public IDSEngineSessionInfo getIDSEngineSessionInfo() {
		  return m_sessionInfo;
	 }
	 
	 public byte[] getExportedData() {
		  return m_data;
	 }
}
