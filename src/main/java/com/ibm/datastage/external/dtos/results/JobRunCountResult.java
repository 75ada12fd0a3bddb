package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.util.StatusCounter;

import java.io.Serializable;
import java.util.Date;

/**
 * JobRunCountResult holds the total count of job runs as well as the count based on major-minor status.
 *
 */
public class JobRunCountResult implements Serializable {
	
	// For serialization
	private static final long serialVersionUID = 148294576458704205L;

	/**
	 * This defaults to the time this object was built, on the local clock rather than the
	 * engine's, until setInfoRetrievedEngineDate replaces it.
	 */
	private Date m_infoRetrievedEngineDate = new Date();
	
	private StatusCounter m_statusCounter = new StatusCounter();
	
	/**
	 * @param date the date at which the engine time is reported
	 */
	public void setInfoRetrievedEngineDate(Date date){
		m_infoRetrievedEngineDate = date;
	}
	
	/**
	 * @return the date at which the engine time is reported
	 */
	public Date getInfoRetrievedEngineDate(){
		// The stored Date is returned itself, so changing it changes this result.
		return m_infoRetrievedEngineDate;
	}
	
	/**
	 * increments the current count based on major-minor status
	 * @param major the major run status
	 * @param minor the minor run status
	 */
	public void incrementCount(RunMajorStatus major,RunMinorStatus minor){
		m_statusCounter.increment(major,minor);
	}
	
	/**
	 * returns the current count based on major-minor status
	 * @param major the major run status
	 * @param minor the minor run status
	 * @return the count of job runs based on major-minor status
	 */
	public long getCount(RunMajorStatus major,RunMinorStatus minor){
		return m_statusCounter.get(major, minor);
	}
	
	/**
	 * @return the total count of all the job runs
	 */
	public long getTotal(){
		// The total comes from the same counter that incrementCount updates, so it tracks every
		// counted run.
		return m_statusCounter.getTotal();
	}
	
}
