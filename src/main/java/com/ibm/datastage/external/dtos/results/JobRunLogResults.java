package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunLogInfo;

/**
 * JobRunLogResults holds an array of JobRunLogInfos.
 *
 */
public class JobRunLogResults extends PagedRuntimeResults {

	// For serialization
	private static final long serialVersionUID = 7758196265472325723L;

	/**
	 * JobRunLogResults constructor
	 * @param array the array of JobRunLogInfos
	 */
	public JobRunLogResults(JobRunLogInfo[] array) {
		super();
		// The no-arg superclass constructor does not fill the array, so setInfo alone decides the
		// contents.
		setInfo(array);
	}

	/**
	 * JobRunLogResults constructor
	 */
	public JobRunLogResults() {
		super();
	}
	
	/**
	 * Sets the array of JobRunLogInfos
	 * @param array the array of JobRunLogInfos
	 */
	public void setInfo(JobRunLogInfo[] array)
    	{
		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of JobRunLogInfos
	 * @return the array of JobRunLogInfos
	 */
	public JobRunLogInfo[] getInfo()
    	{
		// A null array comes back as a zero-length one, so callers need no null check.
		return (JobRunLogInfo[]) (m_infoArray == null ? new JobRunLogInfo[0] : m_infoArray);
    	}
}
