package com.ibm.datastage.external.dtos;

/**
 * Cumulative row counts at one usage snapshot. The snapshot date and elapsed time come from
 * JobRunUsageInfo.
 */
public class JobRunTotalRowUsageInfo extends JobRunUsageInfo 
{
    private static final long serialVersionUID = -7114447814862254933L;
    /**
     * Counts default to 0, not -1, so an unset count reads the same as zero rows.
     */
    private long   m_totalRowsConsumed;
    private long   m_totalRowsProduced;

    public JobRunTotalRowUsageInfo()
    { /* member initialization done by setter methods */ }

    /** Sets the total number of rows consumed by the JobRun. */
    public void setTotalRowsConsumed(long totalRowsConsumed)
    { m_totalRowsConsumed = totalRowsConsumed; }

    public long getTotalRowsConsumed()
    { return m_totalRowsConsumed; }

    /** 
     * Sets the total number of rows produced by the JobRun - this is a
     * cumulative summary number. 
    */
    public void setTotalRowsProduced(long totalRowsProduced)
    { m_totalRowsProduced = totalRowsProduced; }

    public long getTotalRowsProduced()
    { return m_totalRowsProduced; }
}
