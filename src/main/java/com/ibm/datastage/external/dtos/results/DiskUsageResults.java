package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.DiskUsageInfo;

/**
 * DiskUsageResults holds an array of DiskUsageInfo.
 *
 */
public class DiskUsageResults extends UsageResults {
	
	/**
	 * For serialization
	 */
	private static final long serialVersionUID = -3035568696642961063L;
	
	/**
	 * DiskUsageResults constructor
	 * @param array the array of DiskUsageInfo
	 */
	public DiskUsageResults(DiskUsageInfo [] array){
		super();
		// Passing null is accepted and leaves the result reading as empty through getInfo.
		setInfo(array);
	}
	
	/**
	 * DiskUsageResults constructor
	 */
	public DiskUsageResults(){
		super();
	}
	
	/**
	 * Sets the desired array for this result set.
	 * @param array the array of DiskUsageInfo
	 */
	public void setInfo(DiskUsageInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array held by this result set.
	 * @return the array of DiskUsageInfo objects
	 */
	public DiskUsageInfo[] getInfo()
    	{
		// A null array comes back as a zero-length one. A set array is returned itself, so changes
		// the caller makes show here too.
		return (DiskUsageInfo[]) (m_infoArray == null ? new DiskUsageInfo[0] : m_infoArray);
    	}
}
