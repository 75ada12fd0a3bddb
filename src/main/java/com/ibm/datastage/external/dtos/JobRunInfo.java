package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.ExecutableType;

import java.util.Date;

/**
 * Base record for run-time data. It identifies the project, job, invocation and executable that a
 * subclass record belongs to. All fields are null until set.
 */
public class JobRunInfo extends RTObjectInfo {
    
	private static final long serialVersionUID = -6875352811737566101L;
	private String m_projectName;
    private String m_jobName;
    /**
     * java.util.Date is mutable and is stored by reference. Changing the caller's Date after the
     * setter runs changes this record too.
     */
    private Date m_compilationDate;
    private Date m_createdDate;
    private String m_invocationID;
    private ExecutableType m_executableType;
    private String m_folderPath;
    
    /**
     * Sets the project name.
     * @param name
     */
    public void setProjectName(String name)
    {
        m_projectName = name;
    }

    /**
     * Gets the project name.
     * @return
     */
    public String getProjectName()
    {
        return m_projectName;
    }

    /**
     * Sets the job name.
     * @param name
     */
    public void setJobName(String name)
    {
        m_jobName = name;
    }

    /**
     * Gets the job name.
     * @return
     */
    public String getJobname()
    {
        // This getter is spelled with a lowercase "n", unlike setJobName.
        return m_jobName;
    }

    /**
     * Sets the compilation date.
     * @param date
     */
    public void setCompilationDate(Date date)
    {
    	// The Date is kept by reference, and the getter returns that same object.
    	m_compilationDate = date;
    }

    /**
     * Returns the compilation date.
     * @return
     */
    public Date getCompilationDate()
    {
    	return m_compilationDate;
    }

    /**
     * Sets the created date.
     * @param date
     */
    public void setCreatedDate(Date date)
    {
    	m_createdDate = date;
    }

    /**
     * Returns the created date.
     * @return
     */
    public Date getCreatedDate()
    {
    	return m_createdDate;
    }

    /**
     * Sets the invocation id (runid).
     * @param id
     */
    public void setInvocationID(String id)
    {
        m_invocationID = id;
    }

    /**
     * Gets the invocation id (runid).
     * @return
     */
    public String getInvocationID()
    {
        return m_invocationID;
    }

    /**
     * Sets the executable type.
     * @param execType
     */
    public void setExecutableType(ExecutableType execType)
    {
        m_executableType = execType;
    }

    /**
     * Gets the executable type.
     * @return m_executableType
     */
    public ExecutableType getExecutableType()
    {
        return m_executableType;
    }
    
    /**
     * Sets the folder path.
     * @param path
     */
    public void setFolderPath(String path)
    {
    	m_folderPath = path;
    }

    /**
     * Gets the folder path.
     * @return
     */
    public String getFolderPath()
    {
        return m_folderPath;
    }
}
