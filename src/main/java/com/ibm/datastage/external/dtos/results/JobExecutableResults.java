package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobExecutableInfo;

/**
 * A JobExecutableResults object holds an array of JobExecutableInfo.
 *
 */
public class JobExecutableResults extends RuntimeResults {

	private static final long serialVersionUID = -2566707098453831757L;

	/**
	 * JobExecutableResults constructor
	 * @param array the array of JobExecutableInfo 
	 */
	public JobExecutableResults(JobExecutableInfo[] array) {
		super();
		// Null is accepted and makes getInfo return an empty array.
		setInfo(array);
	}

	/**
	 * JobExecutableResults constructor
	 */
	public JobExecutableResults() {
		super();
	}

	/**
	 * Sets the array of JobExecutableInfo
	 * @param array the array of JobExecutableInfo
	 */
	public void setInfo(JobExecutableInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobExecutableInfo
	 * @return the array of JobExecutableInfo
	 */
	public JobExecutableInfo[] getInfo()
    	{
		// Callers get the stored array itself, not a copy, or a zero-length one when unset.
		return (JobExecutableInfo[]) (m_infoArray == null ? new JobExecutableInfo[0] : m_infoArray);
    	}
}
