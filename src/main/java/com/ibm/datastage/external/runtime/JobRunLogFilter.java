package com.ibm.datastage.external.runtime;

import java.io.Serializable;
import java.util.Date;

/**
 * Selects the log entries of a job run that are returned: by their type, by a pattern that their
 * message id, content type or text contains, by the time they were written, and by the last event
 * already read, which the runtime accessor advances after a read of a time range.
 */
public class JobRunLogFilter implements Serializable {

	private static final long serialVersionUID = -85494465619972325L;

	/**
	 * The masks stay -1, every log type and every field, until set; the pattern and the dates stay
	 * null, no condition, and the last event read -1, none, until set.
	 */
	private int m_logTypeMask = -1;
	private String m_pattern;
	private int m_patternTypeMask = -1;
	private Date m_eventStartDate;
	private Date m_eventEndDate;
	private long m_lastEventId = -1;

	/**
	 * Create a <code>JobRunLogFilter</code>
	 */
	public JobRunLogFilter() {
		super();
	}

	/**
	 * Set the types of the log entries selected.
	 * 
	 * @param mask The values of LogType or-ed together, or -1 for every type.
	 */
	public void setLogTypeMask(int mask) {
		m_logTypeMask = mask;
	}

	/**
	 * Get the types of the log entries selected.
	 * 
	 * @return The values of LogType or-ed together, or -1 for every type.
	 */
	public int getLogTypeMask() {
		return m_logTypeMask;
	}

	/**
	 * Set the text that the log entries selected contain.
	 * 
	 * @param pattern The text, or null for any entry.
	 */
	public void setPattern(String pattern) {
		m_pattern = pattern;
	}

	/**
	 * Get the text that the log entries selected contain.
	 * 
	 * @return The text, or null for any entry.
	 */
	public String getPattern() {
		return m_pattern;
	}

	/**
	 * Set the fields of a log entry that the pattern is looked for in.
	 * 
	 * @param mask The values of LogPatternType or-ed together, or -1 for every field.
	 */
	public void setPatternTypeMask(int mask) {
		m_patternTypeMask = mask;
	}

	/**
	 * Get the fields of a log entry that the pattern is looked for in.
	 * 
	 * @return The values of LogPatternType or-ed together, or -1 for every field.
	 */
	public int getPatternTypeMask() {
		return m_patternTypeMask;
	}

	/**
	 * Set the earliest time of the log entries selected.
	 * 
	 * @param date The earliest time, or null for no limit.
	 */
	public void setEventStartDate(Date date) {
		m_eventStartDate = date;
	}

	/**
	 * Get the earliest time of the log entries selected.
	 * 
	 * @return The earliest time, or null for no limit.
	 */
	public Date getEventStartDate() {
		return m_eventStartDate;
	}

	/**
	 * Set the latest time of the log entries selected.
	 * 
	 * @param date The latest time, or null for no limit.
	 */
	public void setEventEndDate(Date date) {
		m_eventEndDate = date;
	}

	/**
	 * Get the latest time of the log entries selected.
	 * 
	 * @return The latest time, or null for no limit.
	 */
	public Date getEventEndDate() {
		return m_eventEndDate;
	}

	/**
	 * Set the last log entry already read: only the entries after it are selected.
	 * 
	 * @param eventId The event id of the last entry read, or -1 for none.
	 */
	public void setLastEventId(long eventId) {
		m_lastEventId = eventId;
	}

	/**
	 * Get the last log entry already read.
	 * 
	 * @return The event id of the last entry read, or -1 for none.
	 */
	public long getLastEventId() {
		return m_lastEventId;
	}

}
