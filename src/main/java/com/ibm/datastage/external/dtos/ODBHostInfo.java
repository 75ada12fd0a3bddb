package com.ibm.datastage.external.dtos;

import java.io.Serializable;

/** 
 * Encapsulates the data which is returned for a host/engine 
 * from an ODB repository query. This is a recursive structure in
 * that a single HostInfo object for the "primary" host can reference 
 * a nested array of HostInfo objects for the secondary/slave engine processes.
*/
public class ODBHostInfo implements Serializable
{

    private static final long serialVersionUID = -1645564013750481843L;
    /**
     * The engine name is stored exactly as given. RTObjectInfo uppercases its engine name, but
     * this class does not.
     */
    private String          m_engineName = null;
    private String          m_hostName;
    private ODBTableInfo[] m_tableList;
    /**
     * Child hosts have this same type, so any walk over hosts must recurse. Both arrays are null
     * until set and are stored by reference, so later changes the caller makes to them show here.
     */
    private ODBHostInfo[] m_nodeList;

    /** Create an instance of ODBHostInfo. */
    public ODBHostInfo()
    { /* member initialization done by user supplied setter methods */ }

    public void setEngineName(String engineName)
    { m_engineName = engineName; }

    public String getEngineName()
    { return m_engineName; }

    public void setHostName(String hostName)
    { m_hostName = hostName; }

    public String getHostName()
    { return m_hostName; }

    public void setTableList(ODBTableInfo[] tableList)
    { m_tableList = tableList; }

    public ODBTableInfo[] getTableList()
    { return m_tableList; }

    public void setNodeList(ODBHostInfo[] nodeList)
    { m_nodeList = nodeList; }

    public ODBHostInfo[] getNodeList()
    { return m_nodeList; }
}
