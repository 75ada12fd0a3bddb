package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.ODBHostInfo;

/**
 * An ODBHostResults holds an array of ODBHostInfo.
 *
 */
public class ODBHostResults extends ODBResults {
	
	/**
	 * For serialization
	 */
	private static final long serialVersionUID = 5765395226446139645L;
	
	/**
	 * Constructor for ODBHostResults
	 * @param array an array of ODBHostInfo
	 */
	public ODBHostResults(ODBHostInfo[] array) {
		super();
		// A null array is accepted and reads back as empty.
		setInfo(array);
	}
	
	/**
	 * Constructor for ODBHostResults
	 */
	public ODBHostResults() {
		super();
	}

	/**
	 * Sets the array of ODBHostInfo
	 * @param array an array of ODBHostInfo
	 */
	public void setInfo(ODBHostInfo[] array){
		m_infoArray = array;
	}
	
	/**
	 * Returns an array of ODBHostInfo
	 * @return returns an array of ODBHostInfo
	 */
	public ODBHostInfo[] getInfo()
    	{
		// Never returns null. An unset array gives an empty list of hosts.
		return (ODBHostInfo[]) (m_infoArray == null ? new ODBHostInfo[0] : m_infoArray);
    	}
}
