package com.ibm.datastage.external.dtos;

import java.io.Serializable;

/** 
 * Encapsulates the data which is returned for an ODB 
 * repository table query.
*/
public class ODBLocatorInfo implements Serializable
{
    private static final long serialVersionUID = 6028903993016433065L;
    /**
     * Null until set. The setter stores the caller's object by reference.
     */
    private ODBTableInfo m_tableInfo;
    /**
     * Number of unreferenced entries for the table in m_tableInfo. It defaults to 0 when never
     * set.
     */
    private long m_numUnreferenced;

    /** Create an instance of ODBLocatorInfo. */
    public ODBLocatorInfo()
    { /* member initialization done by user supplied setter methods */ }

    public void setTableInfo(ODBTableInfo tableInfo)
    { m_tableInfo = tableInfo; }

    public ODBTableInfo getTableInfo()
    { return m_tableInfo; }

    public void setNumUnreferenced(long numUnreferenced)
    { m_numUnreferenced = numUnreferenced; }

    public long getNumUnreferenced()
    { return m_numUnreferenced; }
}
