package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * Specifies the resource usage information for an engine.
 */
public abstract class UsageInfo implements Serializable
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 234186442916673260L;

	private String m_engineName;
	private String	m_hostName;
	private Date	m_startDate;
	private Date	m_endDate;

	/**
	 * Default Constructor
	 */
	protected UsageInfo()
	{}

	/**
	 * Sets the name of the engine returned.
	 * @param name (String) The engine name.
	 */
	public void setEngineName(final String name)
	{
		// The name is stored upper-cased, so "engine1" reads back as "ENGINE1". A null name stays
		// null.
		m_engineName = (name == null) ? null : name.toUpperCase(Locale.ROOT);
	}

	/**
	 * Returns the name of the engine.
	 * @return (String) The engine name.
	 */
	public String getEngineName()
	{
		return m_engineName;
	}

	/**
	 * Sets the name of the host returned.
	 * @param name (String) The host name.
	 */
	public void setHostName(final String name)
	{
		// Same rule as the engine name: the value is stored upper-case, and null throws
		// NullPointerException.
		m_hostName = name.toUpperCase();
	}

	/**
	 * Returns the name of the host.
	 * @return (String) The host name.
	 */
	public String getHostName()
	{
		return m_hostName;
	}

	/**
	 * Sets the start date of the monitoring period.
	 * @param date (Date) The start date.
	 */
	public void setStartDate(final Date date)
	{
		// Stored by reference. Nothing checks that the start date comes before the end date.
		m_startDate = date;
	}

	/**
	 * Returns the start date of the monitoring period.
	 * @return (Date) The date.
	 */
	public Date getStartDate()
	{
		return m_startDate;
	}

	/**
	 * Sets the end date of the monitoring period.
	 * @param date (Date) The end date.
	 */
	public void setEndDate(final Date date)
	{
		m_endDate = date;
	}

	/**
	 * Returns the end date of the monitoring period.
	 * @return (Date) The date.
	 */
	public Date getEndDate()
	{
		return m_endDate;
	}
}
