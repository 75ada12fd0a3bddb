package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.util.StatusCounter;

/**
 * A JobRunStatusResults object holds an array of JobRunStatusInfo.
 *
 */
public class JobRunStatusResults extends PagedRuntimeResults {

	// For serialization
	private static final long serialVersionUID = 1532021185686399007L;
	
	/**
	 * Counts per major-minor status. It is filled only through incrementOmittedCount and is kept
	 * apart from m_infoArray.
	 */
	private StatusCounter m_omittedStatusCounter = new StatusCounter();

	/**
	 * Constructor for JobRunStatusResults
	 * @param array the array of JobRunStatusInfo
	 */
	public JobRunStatusResults(JobRunStatusInfo[] array) {
		// this() runs the no-arg constructor first, so any setup added there also applies here
		// before setInfo.
		this();
		setInfo(array);
	}

	/**
	 * JobRunStatusResults constructor
	 */
	public JobRunStatusResults() {
		super();
	}
	
	/**
	 * Sets the job status 
	 * @param array the array of JobRunStatusInfo
	 */
	public void setInfo(JobRunStatusInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns array of JobRunStatusInfo
	 * @return the array
	 */
	public JobRunStatusInfo[] getInfo()
    	{
		return (JobRunStatusInfo[]) (m_infoArray == null ? new JobRunStatusInfo[0] : m_infoArray);
    	}
	
	/**
	 * increments the current count for omitted status based on major-minor status.
	 * @param major the major run status
	 * @param minor the minor run status
	 */
	public void incrementOmittedCount(RunMajorStatus major,RunMinorStatus minor){
		m_omittedStatusCounter.increment(major,minor);
	}
	
	/**
	 * increments the current count for omitted status based on major-minor status.
	 * @param count the number to increase the count by
	 * @param major the major run status
	 * @param minor the minor run status
	 */
	public void incrementOmittedCount(long count, RunMajorStatus major,RunMinorStatus minor){
		// Adds count in one step, in place of count calls to the single-step form.
		m_omittedStatusCounter.increment(count, major,minor);
	}
	
	/**
	 * @return total omitted count.  
	 */
	@Override
	public long getOmittedCount(){
		// Overrides the superclass value with the sum held by m_omittedStatusCounter.
		return getOmittedTotal();
	}
	
	/**
	 * the count of job runs based on major-minor status
	 * @param major the major run status
	 * @param minor the minor run status
	 * @return the count of job runs based on major-minor status
	 */
	public long getOmittedCount(RunMajorStatus major,RunMinorStatus minor){
		return m_omittedStatusCounter.get(major, minor);
	}
	
	/**
	 * @return the total count of all the job runs omitted
	 */
	public long getOmittedTotal(){
		return m_omittedStatusCounter.getTotal();
	}
	
}
