package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunLinkInfo;

/**
 * A JobRunLinkResults object holds an array of JobRunLinkInfos.
 *
 */
public class JobRunLinkResults extends RuntimeResults {
	
	// For serialization
	private static final long serialVersionUID = 876727443301254396L;

	/**
	 * JobRunLinkResults constructor
	 * @param array the array of JobRunLinkInfos
	 */
	public JobRunLinkResults(JobRunLinkInfo[] array) {
		super();
		// A null array is accepted and reads back as an empty one.
		setInfo(array);
	}

	/**
	 * JobRunLinkResults constructor
	 */
	public JobRunLinkResults() {
		super();
	}

	/**
	 * Sets the array of JobRunLinkInfos
	 * @param array the array of JobRunLinkInfos
	 */
	public void setInfo(JobRunLinkInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobRunLinkInfos
	 * @return the array of JobRunLinkInfos
	 */
	public JobRunLinkInfo[] getInfo()
    	{
		// Never returns null. An unset array gives an empty list of links.
		return (JobRunLinkInfo[]) (m_infoArray == null ? new JobRunLinkInfo[0] : m_infoArray);
    	}
}
