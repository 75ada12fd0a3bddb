package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Date;

/**
 * Abstract base for usage snapshots, so only subclasses such as JobRunTotalRowUsageInfo are
 * created.
 */
public abstract class JobRunUsageInfo implements Serializable
{
    private static final long serialVersionUID = 9212038127595660800L;

    private Date m_snapshotDate;
    /**
     * The default of 0 is also the start of the run. An unset value therefore cannot be told apart
     * from a snapshot taken at second zero.
     */
    private int  m_elapsedSecs;


    public void setSnapshotDate(Date snapshotDate)
    { m_snapshotDate = snapshotDate; }

    /** Gets the snapshot date for the usage information. */
    public Date getSnapshotDate()
    { return m_snapshotDate; }

    /** 
     * Sets the snapshot relative time for the usage information,
     * specified in seconds from the beginning of the JobRun. 
     */
    public void setElapsedSecs(int elapedSecs)
    { m_elapsedSecs = elapedSecs; }

    public int getElapsedSecs()
    { return m_elapsedSecs; }
}
