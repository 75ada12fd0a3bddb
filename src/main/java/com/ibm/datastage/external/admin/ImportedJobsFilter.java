package com.ibm.datastage.external.admin;

import java.io.Serializable;

public class ImportedJobsFilter implements Serializable
{
    /**
     * A fixed id keeps objects serialized before a field change readable; a field added later
     * comes back as false or null from older data.
     */
    private static final long serialVersionUID = 1L; // Serialize Version ID
    private String m_engineName;
    private String m_importedProjectName;
    /**
     * The three selection flags are independent and all start false; nothing here makes them
     * exclusive or gives one precedence, so whoever reads the filter decides what a combination
     * means.
     */
    private boolean m_markedJobs = false;
    private boolean m_unmarkedJobs = false;
    private boolean m_allJobs = false;
    
    /**
     *  This method sets the DataStage engine name
     *  @param engineName
     */
    public void setEngineName(String engineName)
    {
        m_engineName = engineName;
    }

    /**
     *  This method gets the DataStage engine name
     *  @return Engine name
     */
    public String getEngineName()
    {
        return m_engineName;
    }

    /**
     *  This method sets the imported DataStage project name
     *  @param importedProjectName
     */
    public void setImportedProjectName(String importedProjectName)
    {
        m_importedProjectName = importedProjectName;
    }

    /**
     *  This method gets the imported DataStage project name
     *  @return Project name
     */
    public String getImportedProjectName()
    {
        return m_importedProjectName;
    }
    /**
     *  This method sets if marked jobs are to be taken
     *  @param markedJobs
     */
    public void setMarkedJobs(boolean markedJobs)
    {
        m_markedJobs = markedJobs;
    }

    /**
     *  This method returns if marked jobs are to be taken
     */
    public boolean isMarkedJobs()
    {
        return m_markedJobs;
    }
    /**
     *  This method sets if unmarked jobs are to be taken
     *  @param unmarkedJobs
     */
    public void setUnmarkedJobs(boolean unmarkedJobs)
    {
        m_unmarkedJobs = unmarkedJobs;
    }

    /**
     *  This method returns if unmarked jobs are to be taken
     */
    public boolean isUnmarkedJobs()
    {
        return m_unmarkedJobs;
    }
    /**
     * This method sets if all imported jobs are to be taken
     *  @param allJobs
     */
    public void setAllJobs(boolean allJobs)
    {
        m_allJobs = allJobs;
    }

    /**
     * This method returns if all imported jobs are to be taken
     */
    public boolean isAllJobs()
    {
        return m_allJobs;
    }
}
