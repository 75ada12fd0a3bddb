package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.LogType;

import java.util.Date;

/**
 * Extends JobRunInfo, so each log entry also carries the run's project, job and invocation.
 */
public class JobRunLogInfo extends JobRunInfo {
    
	private static final long serialVersionUID = -3398554559847824851L;
	/**
	 * The event id is 0 until set, so 0 cannot be told apart from an id never assigned.
	 */
	private long m_eventId;
    private Date m_logDate;
    private LogType m_logType;
    private String m_messageId;
    private String m_messageText;
    /**
     * The content type is free text and is not checked.
     */
    private String m_contentType;
    
    /**
     * Set the event id
     * @param id
     */
    public void setEventId(long id)
    {
        m_eventId = id;
    }

    /**
     * Get the event id
     * @return
     */
    public long getEventId()
    {
        return m_eventId;
    }

    /**
     * Set the log date
     * @param date
     */
    public void setLogDate(Date date)
    {
    	// The Date is kept by reference, and later changes to it are visible here.
    	m_logDate = date;
    }

    /**
     * Get the log Date
     * @return
     */
    public Date getLogDate()
    {
        return m_logDate;
    }

    /**
     * Set the log type
     * @param type   Refer LogType enumeration
     */
    public void setLogType(LogType type)
    {
    	m_logType = type;
    }

    /**
     * Get the log type
     * @return
     */
    public LogType getLogType()
    {
        return m_logType;
    }

    /**
     * Set the message id
     * @param id
     */
    public void setMessageId(String id)
    {
        m_messageId = id;
    }

    /**
     * Get the message id
     * @return
     */
    public String getMessageId()
    {
        return m_messageId;
    }

    /**
     * Set the message text
     * @param text
     */
    public void setMessageText(String text)
    {
    	m_messageText = text;
    }

    /**
     * Get the message text
     * @return
     */
    public String getMessageText()
    {
        return m_messageText;
    }

    /**
     * Set the content type
     * @param text
     */
    public void setContentType(String text)
    {
    	m_contentType = text;
    }

    /**
     * Get the content type
     * @return
     */
    public String getContentType()
    {
        return m_contentType;
    }
    
}
