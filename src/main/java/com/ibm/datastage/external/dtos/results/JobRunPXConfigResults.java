package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunPXConfigInfo;

/**
 * A JobRunPXConfigResults object holds the array of JobRunPXConfigInfos.
 *
 */
public class JobRunPXConfigResults extends RuntimeResults {
	
	// For serialization
	private static final long serialVersionUID = 7575770544140295157L;

	/**
	 * JobRunPXConfigResults constructor
	 * @param array the array of JobRunPXConfigInfos
	 */
	public JobRunPXConfigResults(JobRunPXConfigInfo[] array) {
		super();
		// A null array is stored as given, and getInfo later turns it into an empty one.
		setInfo(array);
	}

	/**
	 * JobRunPXConfigResults constructor
	 */
	public JobRunPXConfigResults() {
		super();
	}
	
	/**
	 * Sets the array of JobRunPXConfigInfos
	 * @param array the array of JobRunPXConfigInfos
	 */
	public void setInfo(JobRunPXConfigInfo[] array)
    	{
		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobRunPXConfigInfos
	 * @return the array of JobRunPXConfigInfos
	 */
	public JobRunPXConfigInfo[] getInfo()
    	{
		// Returns the stored array itself, not a copy, or a new empty array when none was set.
		return (JobRunPXConfigInfo[]) (m_infoArray == null ? new JobRunPXConfigInfo[0] : m_infoArray);
    	}
}
