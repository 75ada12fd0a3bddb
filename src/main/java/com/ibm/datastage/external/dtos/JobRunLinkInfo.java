package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.LinkType;

/**
 * Extends JobRunInfo, so each link record also carries project, job and invocation fields.
 */
public class JobRunLinkInfo extends JobRunInfo {
    
	private static final long serialVersionUID = -488468056325865900L;
	private String m_fromStageName;
    private String m_fromContainerPath;
    private String m_fromStageTypeName;
    private String m_toStageName;
    private String m_toContainerPath;
    private String m_toStageTypeName;
    private String m_linkName;
    private LinkType m_linkType;
    /**
     * Per the setter's doc, only the first n and last n partitions hold counts. For example, with
     * n = 2 and 6 partitions the list is {a, b, 0, 0, e, f}.
     */
    private long[] m_instanceRowsList;
    /**
     * The total is stored separately, not computed from the instance list. With partitions zeroed
     * in the middle, summing the list can fall short of this value. For example, 6 partitions of
     * 100 rows with n = 2 sum to 400 while the total is 600.
     */
    private long m_totalRows;
    private boolean m_isSource;
    private boolean m_isTarget;
    /**
     * The locator is null until set.
     */
    private DataLocator m_dataLocator;
    
    /**
     * Set the from stage name
     * @param name name of from stage this data comes from
     */
    public void setFromStageName(String name)
    {
        m_fromStageName = name;
    }

    /**
     * Get the from stage name
     * @return name of from stage this data comes from
     */
    public String getFromStageName()
    {
        return m_fromStageName;
    }

    /**
     * Set the from container path
     * @param path containing container stage, if the from stage is not a container type
     */
    public void setFromContainerPath(String path)
    {
        m_fromContainerPath = path;
    }

    /**
     * Get the from container path
     * @return path containing container stage, if the from stage is not a container type
     */
    public String getFromContainerPath()
    {
        return m_fromContainerPath;
    }

    /**
     * Set the from stage type name
     * @param name type of from stage
     */
    public void setFromStageTypeName(String name)
    {
    	m_fromStageTypeName = name;
    }

    /**
     * Get the from stage type name
     * @return type of from stage
     */
    public String getFromStageTypeName()
    {
        return m_fromStageTypeName;
    }

    /**
     * Set the to stage name
     * @param name name of to stage this data is going to
     */
    public void setToStageName(String name)
    {
        m_toStageName = name;
    }

    /**
     * Get the to stage name
     * @return name of to stage this data is going to
     */
    public String getToStageName()
    {
        return m_toStageName;
    }

    /**
     * Set the to container path
     * @param path containing container stage, if the to stage is not a container type
     */
    public void setToContainerPath(String path)
    {
        m_toContainerPath = path;
    }

    /**
     * Get the to container path
     * @return path containing container stage, if the to stage is not a container type
     */
    public String getToContainerPath()
    {
        return m_toContainerPath;
    }

    /**
     * Set the to stage type name
     * @param name type of to stage
     */
    public void setToStageTypeName(String name)
    {
    	m_toStageTypeName = name;
    }

    /**
     * Get the to stage type name
     * @return type of to stage
     */
    public String getToStageTypeName()
    {
        return m_toStageTypeName;
    }

    /**
     * Set the link name
     * @param name of link
     */
    public void setLinkName(String name)
    {
    	m_linkName = name;
    }

    /**
     * Get the link name
     * @return name of link
     */
    public String getLinkName()
    {
        return m_linkName;
    }

    /**
     * Set the link type
     * @param type of link
     */
    public void setLinkType(LinkType type)
    {
    	m_linkType = type;
    }

    /**
     * Get the link type
     * @return type of link
     */
    public LinkType getLinkType()
    {
        return m_linkType;
    }

    /**
     * Sets the list of rows processed by each instance of this link.  This list contains sub-totals numbers
     * of rows for each data partition in this link where the of first n and last n partitions are captured.  
     * If there are more than twice n partitions than row counts for the intervening partitions will be 0.
     * @param list long list of rows processed.
     */
    public void setInstanceRowsList(long[] list)
    {
        m_instanceRowsList = list;
    }

    /**
     * Gets the list of rows processed by each instance of this link.  This list contains sub-totals numbers
     * of rows for each data partition in this link where the of first n and last n partitions are captured.  
     * If there are more than twice n partitions than row counts for the intervening partitions will be 0.
     * @return long list of rows processed.
     */
    public long[] getInstanceRowsList()
    {
        // This returns the stored array itself, or null if none was set.
        return m_instanceRowsList;
    }

    /**
     * Set the total number of rows processed by link
     * @param total
     */
    public void setTotalRows(long total)
    {
    	m_totalRows = total;
    }

    /**
     * Get the total number of rows processed by link
     * @return
     */
    public long getTotalRows()
    {
        return m_totalRows;
    }

    /**
     * If both isSource and isTarget are true, this link is from the
     * input of a container to the input to some other stage in the parent
     * job.
     * If isSource is true, and isTarget is false, this link is from the
     * input of a container to an input of another container in the parent
     * job.
     * If isSource is false and isTarget is true, this link is from the
     * output of a container to the input of a stage in the parent job.
     * If isSource and isTarget are both false, then this is a standard
     * link, not from or to a container.
     *
     * Set the isSource flag
     * @param flag
     */
    public void setIsSource(boolean flag)
    {
    	m_isSource = flag;
    }

    /**
     * Get the isSource flag
     * @return
     */
    public boolean getIsSource()
    {
        return m_isSource;
    }

    /**
     * Set the isTarget flag
     * @param flag
     */
    public void setIsTarget(boolean flag)
    {
    	// The meaning of isTarget depends on isSource. The four combinations are listed at
    	// setIsSource.
    	m_isTarget = flag;
    }

    /**
     * Get the isTarget flag
     * @return
     */
    public boolean getIsTarget()
    {
        return m_isTarget;
    }

    /**
     * Set the data locator for a URI link
     * @param locator
     */
    public void setDataLocator(DataLocator locator)
    {
    	m_dataLocator = locator;
    }

    /**
     * Get the data locator for a URI link
     * @return locator
     */
    public DataLocator getDataLocator()
    {
        return m_dataLocator;
    }
}
