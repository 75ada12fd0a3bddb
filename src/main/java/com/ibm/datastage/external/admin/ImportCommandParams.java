/*
 * Carries the values an import needs. These are the same login and connection values as the
 * compare options, the project and job, the data of one job run, and facts about the export that
 * data came from. Each setter replaces one field and each getter returns the stored value, so the
 * object only passes values along and needs no call order. For the array and the two lists, the
 * getter returns the same object the setter received, not a copy. Unset fields read as null, and
 * trace reads as false.
 */
package com.ibm.datastage.external.admin;

import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunLinkInfo;
import com.ibm.datastage.external.dtos.JobRunLogInfo;
import com.ibm.datastage.external.dtos.JobRunParameterInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;

import java.io.Serializable;
import java.util.List;

public class ImportCommandParams implements Serializable
{
    private String m_userName;
    private String m_password;
    private String m_domain;
    private String m_serverName;
    private String m_engineName;
    private String m_summaryReportFile;
    private boolean m_trace;
    private String m_projectName;
    private String m_jobName;

    private String m_hostName;
    /**
     * The run data fields hold whatever DTO instances are passed in, and nothing here checks that
     * they describe the same run or job as m_jobName.
     */
    private JobRunInfo m_jobRunInfo;
    private JobExecutableInfo m_jobExecutableInfo;
    private JobRunStatusInfo m_jobRunStatusInfo;
    /**
     * Parameters are held as an array, while log and link entries are held as lists; a null passed
     * in is stored and returned as null.
     */
    private JobRunParameterInfo[] m_jobRunParameterInfo;
    private List<JobRunLogInfo> m_jobRunLogInfo;
    private List<JobRunLinkInfo> m_jobRunLinkInfo;
    /**
     * Export and source metadata are kept as strings exactly as given, and no date or version
     * parsing happens here.
     */
    private String m_exportDate;
    private String m_exportVersion;
    private String m_sourceHost;
    private String m_sourceProject;
    private String m_sourceVersion;

      
    public void setUserName (String userName)
    {
        m_userName = userName;
    }
    
    public String getUserName ()
    {
        return m_userName;
    }
    
    public void setPassword (String password)
    {
        m_password = password;
    }
    
    public String getPassword ()
    {
        return m_password;
    }

    public void setDomain (String domain)
    {
        m_domain = domain;
    }
    
    public String getDomain ()
    {
        return m_domain;
    }

    public void setServerName (String serverName)
    {
        m_serverName = serverName;
    }
    
    public String getServerName ()
    {
        return m_serverName;
    }
    
    public void setEngineName (String engineName)
    {
        m_engineName = engineName;
    }
    
    public String getEngineName ()
    {
        return m_engineName;
    }

    public String getHostName ()
    {
        return m_hostName;
    }
    
    public void setHostName (String hostName)
    {
        m_hostName = hostName;
    }

    public void setSummaryReportFile (String summaryReportFile)
    {
        m_summaryReportFile = summaryReportFile;
    }

    public String getSummaryReportFile ()
    {
        return m_summaryReportFile;
    }
    
    public void setTrace (boolean trace)
    {
        m_trace = trace;
    }
    
    public boolean getTrace ()
    {
        return m_trace;
    }

    public void setProjectName (String projectName)
    {
        m_projectName = projectName;
    }
    
    public String getProjectName ()
    {
        return m_projectName;
    }

    public void setJobName (String jobName)
    {
        m_jobName = jobName;
    }
    
    public String getJobName ()
    {
        return m_jobName;
    }

    public JobRunInfo getJobRunInfo ()
    {
        return m_jobRunInfo;
    }
    
    public void setJobRunInfo (JobRunInfo jobRunInfo)
    {
        m_jobRunInfo = jobRunInfo;
    }

    public JobExecutableInfo getJobExecutableInfo ()
    {
        return m_jobExecutableInfo;
    }
    
    public void setJobExecutableInfo (JobExecutableInfo jobExecutableInfo)
    {
        m_jobExecutableInfo = jobExecutableInfo;
    }

    public JobRunStatusInfo getJobRunStatusInfo ()
    {
        return m_jobRunStatusInfo;
    }
    
    public void setJobRunStatusInfo (JobRunStatusInfo jobRunStatusInfo)
    {
        m_jobRunStatusInfo = jobRunStatusInfo;
    }

    public JobRunParameterInfo[] getJobRunParameterInfo ()
    {
        return m_jobRunParameterInfo;
    }
    
    /**
     * Stores the caller's array itself, so later writes to its elements through the caller's
     * reference change what getJobRunParameterInfo returns.
     */
    public void setJobRunParameterInfo (JobRunParameterInfo[] jobRunParameterInfo)
    {
        m_jobRunParameterInfo = jobRunParameterInfo;
    }

    public List<JobRunLogInfo> getJobRunLogInfo ()
    {
        return m_jobRunLogInfo;
    }
    
    /**
     * Keeps the caller's list reference, so entries added or removed through it later also show up
     * in the list this object returns.
     */
    public void setJobRunLogInfo (List<JobRunLogInfo> jobRunLogInfo)
    {
        m_jobRunLogInfo = jobRunLogInfo;
    }

    /**
     * Reads the list stored by setJobRunLinkInfo; callers must write this getter's name with the
     * lowercase j after get.
     */
    public List<JobRunLinkInfo> getjobRunLinkInfo ()
    {
        return m_jobRunLinkInfo;
    }
    
    public void setJobRunLinkInfo (List<JobRunLinkInfo> jobRunLinkInfo)
    {
        m_jobRunLinkInfo = jobRunLinkInfo;
    }

    public String getExportDate ()
    {
        return m_exportDate;
    }
    
    public void setExportDate (String exportDate)
    {
        m_exportDate = exportDate;
    }

    public String getExportVersion ()
    {
        return m_exportVersion;
    }
    
    public void setExportVersion (String exportVersion)
    {
        m_exportVersion = exportVersion;
    }

    public String getSourceHost ()
    {
        return m_sourceHost;
    }
    
    public void setSourceHost (String sourceHost)
    {
        m_sourceHost = sourceHost;
    }

    public String getSourceProject ()
    {
        return m_sourceProject;
    }
    
    public void setSourceProject (String sourceProject)
    {
        m_sourceProject = sourceProject;
    }

    public String getSourceVersion ()
    {
        return m_sourceVersion;
    }
    
    public void setSourceVersion (String sourceVersion)
    {
        m_sourceVersion = sourceVersion;
    }
}
