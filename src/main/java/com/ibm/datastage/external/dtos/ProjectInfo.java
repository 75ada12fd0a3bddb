package com.ibm.datastage.external.dtos;

import java.util.Locale;

/** 
 * Encapsulates data about an InfoSphere DataStage project.
*/

public class ProjectInfo extends RepositoryObjectInfo
{
    private static final long serialVersionUID = 2240730037850717862L;
    private String m_engineName;
    private String m_projectName;
    /**
     * -1 marks a count that was never set, and hasValidStatistics depends on that. Zero is a real
     * count.
     */
    private int m_numJobs = -1;
    private int m_numFolders = -1;


    /** Create an instance of ProjectInfo. */
    public ProjectInfo()
    { /* member initialization done by user supplied setter methods */ };

    /** 
     * Sets a name that identifies the InfoSphere DataStage server
     * where the project is located.
     * 
     * @param engineName the server name, stored in uppercase
    */
    public void setEngineName(String engineName)
    {
        m_engineName = (engineName == null) ? null : engineName.toUpperCase(Locale.ROOT);
    }

    public String getEngineName()
    { return m_engineName; }

    /** Sets the project name. */
    public void setName(String name)
    { m_projectName = name; }

    public String getName()
    { return m_projectName; }

    /** Sets the number of InfoSphere DataStage jobs in the project. */
    public void setNumJobs(int numJobs)
    { m_numJobs = numJobs; }
    
    public int getNumJobs()
    { return m_numJobs; }

    /** Sets the number of folders in the project. */
    public void setNumFolders(int numFolders)
    { m_numFolders = numFolders; }

    public int getNumFolders()
    { return m_numFolders; }

    /** Indicates whether both the job count and the folder count have been set. */
    public boolean hasValidStatistics()
    {
        // For example, numJobs 0 with numFolders -1 gives false, while 0 and 0 gives true.
        if (m_numJobs > -1 &&
            m_numFolders > -1)
        {
            return true;
        }
        else
        {
            return false;
        }
    } // end of hasValidStatistics()
}
