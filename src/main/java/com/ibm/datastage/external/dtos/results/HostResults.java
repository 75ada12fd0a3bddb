package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.HostInfo;

/**
 * HostResults holds an array of HostInfo.
 *
 */
public class HostResults extends UsageResults {

	/**
	 * HostResults serialization
	 */
	private static final long serialVersionUID = -2130511897994457780L;

	/**
	 * HostResults constructor
	 * @param array the array of HostInfo
	 */
	public HostResults(HostInfo[] array) {
		super();
		// A null array is allowed here and reads back as empty.
		setInfo(array);
	}

	/**
	 * HostResults constructor
	 */
	public HostResults() {
		super();
	}

	/**
	 * Sets the array of HostInfo
	 * @param array the array of HostInfo
	 */
	public void setInfo(HostInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of HostInfo
	 * @return the array of HostInfo
	 */
	public HostInfo[] getInfo()
    	{
		// Returns the stored array itself, or an empty one when nothing was set.
		return (HostInfo[]) (m_infoArray == null ? new HostInfo[0] : m_infoArray);
    	}
}
