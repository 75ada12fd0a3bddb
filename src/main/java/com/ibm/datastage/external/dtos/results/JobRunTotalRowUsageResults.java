package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunTotalRowUsageInfo;

/**
 * A JobRunTotalRowUsageResults object holds an array of JobRunTotalRowUsageInfos.
 *
 */
public class JobRunTotalRowUsageResults extends UsageResults {
	
	// For serialization
	private static final long serialVersionUID = 1278370972702449943L;

	/**
	 * JobRunTotalRowUsageResults constructor
	 * @param array the array of JobRunTotalRowUsageInfos
	 */
	public JobRunTotalRowUsageResults(JobRunTotalRowUsageInfo[] array) {
		super();
		// Null is stored as given, and getInfo then reports no rows.
		setInfo(array);
	}

	/**
	 * JobRunTotalRowUsageResults constructor
	 */
	public JobRunTotalRowUsageResults() {
		super();
	}
	
	/**
	 * Sets the array of JobRunTotalRowUsageInfos
	 * @param array the array of JobRunTotalRowUsageInfos
	 */
	public void setInfo(JobRunTotalRowUsageInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobRunTotalRowUsageInfos
	 * @return the array of JobRunTotalRowUsageInfos
	 */
	public JobRunTotalRowUsageInfo[] getInfo()
    	{
		// A null array becomes a zero-length one. A set array is shared with the caller rather
		// than copied.
		return (JobRunTotalRowUsageInfo[]) (m_infoArray == null ? new JobRunTotalRowUsageInfo[0] : m_infoArray);
    	}
}
