/*
 * Records one time slice of a job run as a bean: its start date, end date and major run status,
 * plus the engine name inherited from RTObjectInfo, which that class stores in uppercase. The
 * three fields here stay null until their setters run, and each setter stores its argument as
 * given.
 */
package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.RunMajorStatus;

import java.util.Date;

public class JobRunTimesliceInfo extends RTObjectInfo
{
    private static final long serialVersionUID = 2046353508271539606L;

    private Date            m_runStartDate = null;
    private Date            m_runEndDate = null;
    private RunMajorStatus  m_majorRunStatus = null;


    public JobRunTimesliceInfo()
    { /* empty - for bean initialization */ }

    public void setRunStartDate(Date runStartDate)
    { m_runStartDate = runStartDate; }

    public Date getRunStartDate()
    { return m_runStartDate; }

    public void setRunEndDate(Date runEndDate)
    { m_runEndDate = runEndDate; }

    public Date getRunEndDate()
    { return m_runEndDate; }

    public void setMajorRunStatus(RunMajorStatus majorRunStatus)
    { m_majorRunStatus = majorRunStatus; }

    public RunMajorStatus getMajorRunStatus()
    { return m_majorRunStatus; }

}
