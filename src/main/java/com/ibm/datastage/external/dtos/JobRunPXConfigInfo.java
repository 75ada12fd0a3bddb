package com.ibm.datastage.external.dtos;

/**
 * Extends JobRunInfo with one physical node name and its count of logical nodes.
 */
public class JobRunPXConfigInfo extends JobRunInfo {
    
	private static final long serialVersionUID = 680216419331520476L;
	private String m_physicalNodeName;
    private int m_numLogicalNodes;
    
    /**
     * Set the physical node name
     * @param name
     */
    public void setPhysicalNodeName(String name)
    {
        m_physicalNodeName = name;
    }

    /**
     * Get the physical node name
     * @return
     */
    public String getPhysicalNodeName()
    {
        return m_physicalNodeName;
    }

    /**
     * Set the number of logical nodes in configuration file
     * @param number
     */
    public void setNumLogicalNodes(int number)
    {
    	// The count is stored unchecked. It is 0 until set.
    	m_numLogicalNodes = number;
    }

    /**
     * Get the number of logical nodes in configuration file
     * @return
     */
    public int getNumLogicalNodes()
    {
        return m_numLogicalNodes;
    }
}
