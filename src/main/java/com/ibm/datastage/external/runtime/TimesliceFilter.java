package com.ibm.datastage.external.runtime;

import java.io.Serializable;
import java.util.Date;

/**
 * Selects the timeslices of a job run or of a usage report: a start and an end time, either of which
 * may be left open (null), and the length of one timeslice.
 */
public class TimesliceFilter implements Serializable {

	private static final long serialVersionUID = -2505002659762001597L;

	/**
	 * The dates stay null and the timeslice length -1 until set; the setters store what they are
	 * given, with no check that start is not after end.
	 */
	private Date m_startDate;
	private Date m_endDate;
	private int m_timesliceSecs = -1;

	/**
	 * Create a <code>TimesliceFilter</code>
	 */
	public TimesliceFilter() {
		super();
	}

	/**
	 * Set the start of the time selected.
	 * 
	 * @param date The start of the time selected, or null for no start.
	 */
	public void setStartDate(Date date) {
		m_startDate = date;
	}

	/**
	 * Get the start of the time selected.
	 * 
	 * @return The start of the time selected, or null for no start.
	 */
	public Date getStartDate() {
		return m_startDate;
	}

	/**
	 * Set the end of the time selected.
	 * 
	 * @param date The end of the time selected, or null for no end.
	 */
	public void setEndDate(Date date) {
		m_endDate = date;
	}

	/**
	 * Get the end of the time selected.
	 * 
	 * @return The end of the time selected, or null for no end.
	 */
	public Date getEndDate() {
		return m_endDate;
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
