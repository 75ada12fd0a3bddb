package com.ibm.datastage.external.dtos;

/** 
 * Encapsulates meta-data about a project.
*/

public class RTProjectInfo extends RTObjectInfo
{
    private static final long serialVersionUID = -6791534696339547348L;

    // Local data members...
    private String      m_name;
    /**
     * The name and directory path are null until set.
     */
    private String      m_directoryPath;
    /**
     * Defaults to false, so an unset project reads as not protected.
     */
    private boolean     m_isProtectedProject;


    /** Constructs an instance of RTProjectInfo. */
    public RTProjectInfo()
    { /* data members initialized by user */ }

    /** Sets the name of the project. */
    public void setName(String name)
    { m_name = name; }

    public String getName()
    {
        return m_name;
    }

    /** Sets the directory path of the project. */
    public void setDirectoryPath(String directoryPath)
    { m_directoryPath = directoryPath; }

    public String getDirectoryPath()
    {
        return m_directoryPath;
    }

    /** Sets whether this project is a protected project. */
    public void setIsProtectedProject(boolean isProtectedProject)
    { m_isProtectedProject = isProtectedProject; }

    public boolean getIsProtectedProject()
    {
        return m_isProtectedProject;
    }
}
