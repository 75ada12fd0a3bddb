package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunStatusInfo;

/**
 * JobRunStatusResult holds the job status based JobRunStatusInfo 
 *
 */
public class JobRunStatusResult extends RuntimeResults {

	private static final long serialVersionUID = -355011076655270070L;

	/**
	 *  Constructor for JobRunStatusResult
	 * @param singleton it defines the job status
	 */
	public JobRunStatusResult(JobRunStatusInfo singleton) {
		super();
		setInfo(singleton);
	}

	/**
	 * Constructor for JobRunStatusResult.
	 */
	public JobRunStatusResult() {
		super();
	}

	/**
	 * set the job status based on JobRunStatusInfo
	 * @param singleton it defines the job status
	 */
	public void setInfo(JobRunStatusInfo singleton)
    	{
		// Kept as a one-element array, so a null argument still gives length 1.
		m_infoArray = new JobRunStatusInfo[] {singleton};
    	}
	
	/**
	 * Returns the Jobrunstatus based on JobRunStatusInfo.
	 */
	public JobRunStatusInfo getInfo()
    	{
		// An unset array, an empty array and a stored null entry all yield null.
		if (m_infoArray == null)
			return null;
		if (m_infoArray.length == 0)
			return null;
		return (JobRunStatusInfo) m_infoArray[0];	
    	}
}
