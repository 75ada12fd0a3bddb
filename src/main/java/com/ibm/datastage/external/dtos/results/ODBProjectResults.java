package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.ODBProjectInfo;

/**
 * An ODBProjectResults holds an array of ODBProjectInfo.
 *
 */
public class ODBProjectResults extends ODBResults {
	
	/**
	 * For serialization
	 */
	private static final long serialVersionUID = 4826178357155649257L;

	/**
	 * Constructor for ODBProjectResults
	 * @param array the array of ODBProjectInfo 
	 */
	public ODBProjectResults(ODBProjectInfo[] array) {
		super();
		setInfo(array);
	}

	/**
	 * Constructor for ODBProjectResults
	 */
	public ODBProjectResults() {
		super();
	}
	
	/**
	 * Set the array of ODBProjectInfo
	 * @param array the array of ODBProjectInfo 
	 */
	public void setInfo(ODBProjectInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of ODBProjectInfo
	 * @return the array of ODBProjectInfo 
	 */
	public ODBProjectInfo[] getInfo()
    	{
		// An unset array reads as empty. A set one is handed out without copying.
		return (ODBProjectInfo[]) (m_infoArray == null ? new ODBProjectInfo[0] : m_infoArray);
    	}
}
