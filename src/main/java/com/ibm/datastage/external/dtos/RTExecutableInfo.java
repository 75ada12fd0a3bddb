package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.ExecutableType;

import java.util.Date;

/**
 * Provides general information about executables on the InfoSphere DataStage server.
*/

public abstract class RTExecutableInfo extends RTObjectInfo
{
    /**
     * Abstract, so only concrete executable types are created. The engine name comes from
     * RTObjectInfo in uppercase.
     */
    private static final long serialVersionUID = -6234485994499964145L;

    // Local data members...
    private String               m_projectName;
    /**
     * The project name and folder path place the executable on the server. The design host and
     * project record where it was designed, and the two pairs are set independently.
     */
    private String               m_folderPath;
    private String               m_name;
    /**
     * Null until setExecutableType is called. All other fields here also start null.
     */
    private ExecutableType       m_executableType = null;
    /**
     * Stored by reference, so changes the caller makes to the Date afterwards show here.
     */
    private Date                 m_compilationDate;
    private String               m_shortDescription;
    private String               m_longDescription;
    private String               m_designHostName;
    private String               m_designProjectName;


    /** Create an instance of RTExecutableInfo. */
    public RTExecutableInfo()
    { /* member initialization done by user supplied setter methods */ }

    /** Sets the name of the project which contains the executable. */
    public void setProjectName(String projectName)
    { m_projectName = projectName; }

    public String getProjectName()
    { return m_projectName; }

    /** Sets the folder that contains the executable. */
    public void setFolderPath(String folderPath)
    { m_folderPath = folderPath; }

    public String getFolderPath()
    { return m_folderPath; }

    /** Sets the name of the executable. */
    public void setName(String name)
    { m_name = name; }

    public String getName()
    { return m_name; }

    /** Sets the type of executable. */
    public void setExecutableType(ExecutableType exectuableType)
    { m_executableType = exectuableType; }

    public ExecutableType getExecutableType()
    { return m_executableType; }

    /** Sets the date and time the executable was last compiled. */
    public void setCompilationDate(Date compilationDate)
    { m_compilationDate = compilationDate; }

    public Date getCompilationDate()
    { return m_compilationDate; }

    /** Sets the short description of the executable. */
    public void setShortDescription(String shortDescription)
    { m_shortDescription = shortDescription; }

    public String getShortDescription()
    { return m_shortDescription; }

    /** Sets the long description of the executable. */
    public void setLongDescription(String longDescription)
    { m_longDescription = longDescription; }

    public String getLongDescription()
    { return m_longDescription; }

    /** Sets the host on which the executable was designed. */
    public void setDesignHostName(String designHostName)
    { m_designHostName = designHostName; }

    public String getDesignHostName()
    { return m_designHostName; }

    /** Sets the project in which the executable was designed. */
    public void setDesignProjectName(String designProjectName)
    { m_designProjectName = designProjectName; }

    public String getDesignProjectName()
    { return m_designProjectName; }
}
