package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Date;

/**
 * Specified the base information for repository objects.
 */
public abstract class RepositoryObjectInfo implements Serializable
{
	/**
	 * Changing this value stops streams written before the change from deserializing, for this
	 * class and every subclass, with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4549312426259828526L;

	private String m_createdBy;
	private Date	m_createdDate;
	private String m_lastModifiedBy;
	private Date	m_lastModifiedDate;

	/**
	 * Default Constructor
	 */
	protected RepositoryObjectInfo()
	{}

	/**
	 * Sets the user who created the object.
	 * @param user The user.
	 */
	public void setCreatedBy(final String user)
	{
		m_createdBy = user;
	}

	/**
	 * Returns the user who created the object.
	 * @return The user.
	 */
	public String getCreatedBy()
	{
		return m_createdBy;
	}

	/**
	 * Sets the date the object was created.
	 * @param date The date the object was created.
	 */
	public void setCreatedDate(final Date date)
	{
		// The Date is kept by reference, not copied, so later changes to the caller's Date object
		// also change the created date held here.
		m_createdDate = date;
	}

	/**
	 * Returns the date the object was created.
	 * @return The date the object was created.
	 */
	public Date getCreatedDate()
	{
		return m_createdDate;
	}

	/**
	 * Sets the user who last modified the object.
	 * @param user The user.
	 */
	public void setLastModifiedBy(final String user)
	{
		m_lastModifiedBy = user;
	}

	/**
	 * Returns the user who last modified the object.
	 * @return The user.
	 */
	public String getLastModifiedBy()
	{
		return m_lastModifiedBy;
	}

	/**
	 * Sets the date the object was last modified.
	 * @param date The date the object was last modified.
	 */
	public void setLastModifiedDate(final Date date)
	{
		// Also stored by reference. Nothing here checks that the modified date is on or after the
		// created date.
		m_lastModifiedDate = date;
	}

	/**
	 * Returns the date the object was last modified.
	 * @return The date the object was last modified.
	 */
	public Date getLastModifiedDate()
	{
		return m_lastModifiedDate;
	}
}
