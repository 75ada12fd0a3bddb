package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobExecutableInfo;

/**
 * A JobExecutableResult holds a single JobExecutableInfo.
 *
 */
public class JobExecutableResult extends RuntimeResults {

	private static final long serialVersionUID = -355011076655270070L;

	/**
	 * JobExecutableResult constructor
	 * @param singleton the JobExecutableInfo
	 */
	public JobExecutableResult(JobExecutableInfo singleton) {
		super();
		setInfo(singleton);
	}

	/**
	 * JobExecutableResult constructor
	 */
	public JobExecutableResult() {
		super();
	}

	/**
	 * Sets the JobExecutableInfo
	 * @param singleton the JobExecutableInfo
	 */
	public void setInfo(JobExecutableInfo singleton)
    	{
		// Kept as a one-element array, so a null argument still gives an array of length 1.
		m_infoArray = new JobExecutableInfo[] {singleton};
    	}
	
	/**
	 * Returns the JobExecutableInfo
	 * @return the JobExecutableInfo
	 */
	public JobExecutableInfo getInfo()
    	{
		// Null comes back when nothing was set, when the array is empty, or when the one entry is
		// null.
		if (m_infoArray == null)
			return null;
		if (m_infoArray.length == 0)
			return null;
		return (JobExecutableInfo) m_infoArray[0];	
    	}
}
