/*
 * Records the outcome of a purge: when it began, when it ended and how many entries were purged.
 * Fields are set one by one and read back unchanged; the dates start as null and the count starts
 * at zero.
 */
package com.ibm.datastage.external.admin;

import java.io.Serializable;
import java.util.Date;

public class ODBPurgeReport implements Serializable
{
    private static final long serialVersionUID = 8915048046568196191L;

    private Date m_startDate;
    private Date m_endDate;
    private long m_numPurged;

    public void setStartDate (Date date)
    {
        m_startDate = date;
    }
    
    public Date getStartDate ()
    {
        return m_startDate;
    }

    public void setEndDate (Date date)
    {
        m_endDate = date;
    }
    
    public Date getEndDate ()
    {
        return m_endDate;
    }

    public void setNumPurged (long count)
    {
        m_numPurged = count;
    }
    
    public long getNumPurged ()
    {
        return m_numPurged;
    }
}
