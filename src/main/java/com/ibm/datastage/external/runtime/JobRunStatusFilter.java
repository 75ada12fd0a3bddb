package com.ibm.datastage.external.runtime;

import java.io.Serializable;
import java.util.Date;

/**
 * Selects the job runs whose status is returned: by their status (the runtime phase, that is the
 * major status, and the minor status) and by the time they started.
 */
public class JobRunStatusFilter implements Serializable {

	private static final long serialVersionUID = -4615723547355928909L;

	/**
	 * The masks are the values of RunMajorStatus and RunMinorStatus or-ed together; they stay -1,
	 * every status, until set. The dates stay null, no limit, until set.
	 */
	private int m_majorStatusMask = -1;
	private int m_minorStatusMask = -1;
	private Date m_startDate;
	private Date m_endDate;

	/**
	 * Create a <code>JobRunStatusFilter</code>
	 */
	public JobRunStatusFilter() {
		super();
	}

	/**
	 * Set the major statuses (runtime phases) of the runs selected.
	 * 
	 * @param mask The values of RunMajorStatus or-ed together, or -1 for every status.
	 */
	public void setMajorStatusMask(int mask) {
		m_majorStatusMask = mask;
	}

	/**
	 * Get the major statuses (runtime phases) of the runs selected.
	 * 
	 * @return The values of RunMajorStatus or-ed together, or -1 for every status.
	 */
	public int getMajorStatusMask() {
		return m_majorStatusMask;
	}

	/**
	 * Set the minor statuses of the runs selected.
	 * 
	 * @param mask The values of RunMinorStatus or-ed together, or -1 for every status.
	 */
	public void setMinorStatusMask(int mask) {
		m_minorStatusMask = mask;
	}

	/**
	 * Get the minor statuses of the runs selected.
	 * 
	 * @return The values of RunMinorStatus or-ed together, or -1 for every status.
	 */
	public int getMinorStatusMask() {
		return m_minorStatusMask;
	}

	/**
	 * Set the earliest start of the runs selected.
	 * 
	 * @param date The earliest start, or null for no limit.
	 */
	public void setStartDate(Date date) {
		m_startDate = date;
	}

	/**
	 * Get the earliest start of the runs selected.
	 * 
	 * @return The earliest start, or null for no limit.
	 */
	public Date getStartDate() {
		return m_startDate;
	}

	/**
	 * Set the latest start of the runs selected.
	 * 
	 * @param date The latest start, or null for no limit.
	 */
	public void setEndDate(Date date) {
		m_endDate = date;
	}

	/**
	 * Get the latest start of the runs selected.
	 * 
	 * @return The latest start, or null for no limit.
	 */
	public Date getEndDate() {
		return m_endDate;
	}

}
