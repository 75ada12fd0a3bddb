package com.ibm.datastage.external.usage;

import java.io.Serializable;

/**
 * Defines the filtering to be performed by the job run usage methods:
 * an elapsed run time range plus a timeslice length.
 */
public class JobRunUsageFilter implements Serializable {

	/**
	 * Fixed serial version; changing it stops previously serialized filters from deserializing.
	 */
	private static final long serialVersionUID = -1010499070979605881L;

	/**
	 * Each of the three fields holds -1 until its setter is called. The setters store any int as
	 * given, with no range check and no check that start is not after end.
	 */
	private int m_elapsedStart = -1;
	private int m_elapsedEnd   = -1;
	private int m_timesliceSecs = -1;

	/**
	 * Create a <code>JobRunUsageFilter</code>
	 */
	public JobRunUsageFilter() {
		super();
	}
	
	/**
	 * Set the filter elapsed run time start in seconds.
	 * 
	 * @param secs The filter elapsed run time start in seconds.
	 */
	public void setElapsedStart(int secs) {
		m_elapsedStart = secs;
	}
	
	/**
	 * Get the filter elapsed run time start in seconds.
	 * 
	 * @return The filter elapsed run time start in seconds.
	 */
	public int getElapsedStart() {
		return m_elapsedStart;
	}
	
	/**
	 * Set the filter elapsed run time end in seconds.
	 * 
	 * @param secs The filter elapsed run time end in seconds.
	 */
	public void setElapsedEnd(int secs) {
		m_elapsedEnd = secs;
	}
	
	/**
	 * Get the filter elapsed run time end in seconds.
	 * 
	 * @return The filter elapsed run time end in seconds.
	 */
	public int getElapsedEnd() {
		return m_elapsedEnd;
	}

	/**
	 * Specify the number of seconds to use per timeslice.
	 * 
	 * @param numSecs the number of seconds to use per timeslice.
	 */
	public void setTimesliceSecs(int numSecs) {
		m_timesliceSecs = numSecs;
	}
	
	/**
	 * Get the number of seconds in a timeslice.
	 * 
	 * @return The number of seconds in a timeslice.
	 */
	public int getTimesliceSecs() {
		return m_timesliceSecs;
	}

}
