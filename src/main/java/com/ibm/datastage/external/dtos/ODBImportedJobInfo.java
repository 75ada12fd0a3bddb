package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Date;

/** Provides high-level information for all imported job designs.
*/

public class ODBImportedJobInfo implements Serializable
{
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -1L;

    /**
     * The folder path is where the job sits after import. The source host, project and version
     * describe where the design came from.
     */
    private String m_jobName;
    private String m_folderPath;
    private String m_sourceHost;
    private String m_sourceProject;
    private String m_sourceVersion;
    
    /**
     * The check-in and import times are set independently. Either one may be null when its setter
     * was never called.
     */
    private Date   m_checkedTimeStamp;
    private Date   m_importedTimeStamp;
    
    /**
     * These are two separate users: the one who imported the job and the account that checked it
     * in on the source. Neither setter fills in the other.
     */
    private String m_importedUser;
    private String m_checkedUser;

    /**
     * Defaults to false, so isMarked returns false until setMarked(true) is called.
     */
    private boolean m_marked;

    /**
     * The constructor leaves every reference field null until its setter runs.
     */
    public ODBImportedJobInfo ()
    { }

    /** Gets the job name of the imported job design. */
    public String getJobName()
    {
        return m_jobName;
    }

    public void setJobName(String jobName)
    {
         m_jobName = jobName;
    }
    
    /** Gets the host of the project from which the imported job design migrated. */
    public String getSourceHost()
    {
        return m_sourceHost;
    }

    public void setSourceHost(String sourceHost)
    {
         m_sourceHost = sourceHost;
    }
    
    /** Gets the project of the project from which the imported job design migrated. */
    public String getSourceProject()
    {
        return m_sourceProject;
    }

    public void setSourceProject(String sourceProject)
    {
         m_sourceProject = sourceProject;
    }
    
    /** Gets the version of the source imported job design. */
    public String getSourceVersion()
    {
        return m_sourceVersion;
    }
    
    public void setSourceVersion(String sourceVersion)
    {
         m_sourceVersion = sourceVersion;
    }
    
    public void setCheckedTimeStamp(Date checkedTimeStamp)
    {
         m_checkedTimeStamp = checkedTimeStamp;
    }
    
    /** Gets the date/time the job was checked in on the source system. */
    public Date getCheckedTimeStamp()
    {
         return m_checkedTimeStamp;
    }

    public void setImportedTimeStamp(Date importedTimeStamp)
    {
         m_importedTimeStamp = importedTimeStamp;
    }
    
    /** Gets the date/time the job was imported from the source system. */
    public Date getImportedTimeStamp()
    {
         return m_importedTimeStamp;
    }

    public void setImportedUser(String importedUser)
    {
         m_importedUser = importedUser;
    }
    
    /** Gets the IBM InfoSphere Information Server user who imported the job. */
    public String getImportedUser()
    {
         return m_importedUser;
    }

    public void setCheckedUser(String checkedUser)
    {
         m_checkedUser = checkedUser;
    }
    
    /** Gets the account name for the user who checked in the source job. */
    public String getCheckedUser()
    {
         return m_checkedUser;
    }
 
    public void setFolderPath(String folderPath)
    {
         m_folderPath = folderPath;
    }
    
    /** Gets the folder path where the imported job resides in InfoSphere DataStage. */
    public String getFolderPath()
    {
         return m_folderPath;
    }
 
    public void setMarked(boolean marked)
    {
         m_marked = marked;
    }
    
    /** Gets the marked status of the imported job. */
    public boolean isMarked()
    {
         return m_marked;
    }
     
}
