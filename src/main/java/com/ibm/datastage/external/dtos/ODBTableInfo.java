/*
 * Pairs each boundary date of a table with its own label string, so a caller can show a caption
 * beside the earliest and latest dates. Each setter stores one value on its own: nothing keeps a
 * label in step with its date or checks that the earliest date is not after the latest.
 */
package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Date;

/** 
 * Encapsulates the data which is returned for an ODB 
 * repository table query.
*/
public class ODBTableInfo implements Serializable
{
    private static final long serialVersionUID = 6426471687689905605L;
    private String m_tableName;
    /**
     * No initializer, so an unset row count reads 0, the same as a table reported with no rows.
     */
    private long m_numRows;
    private Date m_earliestDate;
    private String m_earliestDateLabel;
    private Date m_latestDate;
    private String m_latestDateLabel;


    /** Create an instance of ODBTableInfo. */
    public ODBTableInfo()
    { /* member initialization done by user supplied setter methods */ }

    public void setTableName(String tableName)
    { m_tableName = tableName; }

    public String getTableName()
    { return m_tableName; }

    public void setNumRows(long numRows)
    { m_numRows = numRows; }

    public long getNumRows()
    { return m_numRows; }

    /**
     * Stores the caller's Date object, not a copy, so later changes to that Date show through
     * getEarliestDate; setLatestDate behaves the same way.
     */
    public void setEarliestDate(Date earliestDate)
    { m_earliestDate = earliestDate; };

    public Date getEarliestDate()
    { return m_earliestDate; };

    public void setEarliestDateLabel(String earliestDateLabel)
    { m_earliestDateLabel = earliestDateLabel; };

    public String getEarliestDateLabel()
    { return m_earliestDateLabel; };

    public void setLatestDate(Date latestDate)
    { m_latestDate = latestDate; };

    public Date getLatestDate()
    { return m_latestDate; };

    public void setLatestDateLabel(String latestDateLabel)
    { m_latestDateLabel = latestDateLabel; };

    public String getLatestDateLabel()
    { return m_latestDateLabel; };
}
