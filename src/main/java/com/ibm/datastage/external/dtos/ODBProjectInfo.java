package com.ibm.datastage.external.dtos;

import java.io.Serializable;

/** 
 * Encapsulates the data which is returned for a project 
 * from an ODB repository query.
*/
public class ODBProjectInfo implements Serializable
{

    private static final long serialVersionUID = -6263242308706452506L;
    /**
     * Stored exactly as given, unlike ProjectInfo, which uppercases its engine name.
     */
    private String          m_engineName = null;
    private String          m_projectName;
    /**
     * Null until set, so callers must handle both null and an empty array. The array is stored by
     * reference.
     */
    private ODBTableInfo[] m_tableList;

    /** Create an instance of ODBProjectInfo. */
    public ODBProjectInfo()
    { /* member initialization done by user supplied setter methods */ }

    public void setEngineName(String engineName)
    { m_engineName = engineName; }

    public String getEngineName()
    { return m_engineName; }

    public void setProjectName(String projectName)
    { m_projectName = projectName; }

    public String getProjectName()
    { return m_projectName; }

    public void setTableList(ODBTableInfo[] tableList)
    { m_tableList = tableList; }

    public ODBTableInfo[] getTableList()
    { return m_tableList; }
}
