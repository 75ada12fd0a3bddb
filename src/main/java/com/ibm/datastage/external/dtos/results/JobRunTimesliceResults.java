package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunTimesliceInfo;

/**
 * A JobRunTimesliceResults object holds an array of JobRunTimeSliceInfos.
 *
 */
public class JobRunTimesliceResults extends RuntimeResults {
	
	// For serialization
	private static final long serialVersionUID = 4270922227553574706L;

	/**
	 * JobRunTimesliceResults constructor
	 * @param array the array of JobRunTimeSliceInfos
	 */
	public JobRunTimesliceResults(JobRunTimesliceInfo[] array) {
		super();
		// A null array is accepted and reads back as empty.
		setInfo(array);
	}

	/**
	 * JobRunTimesliceResults constructor
	 */
	public JobRunTimesliceResults() {
		super();
	}
	
	/**
	 * Sets the array of JobRunTimesliceInfo
	 * @param array the array of JobRunTimeSliceInfos
	 */
	public void setInfo(JobRunTimesliceInfo[] array)
    	{
		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobRunTimesliceInfo
	 * @return the array of JobRunTimeSliceInfos
	 */
	public JobRunTimesliceInfo[] getInfo()
    	{
		// Returns the stored array itself, or an empty one when unset, so callers never see null.
		return (JobRunTimesliceInfo[]) (m_infoArray == null ? new JobRunTimesliceInfo[0] : m_infoArray);
    	}
}
