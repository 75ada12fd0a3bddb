package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.JobType;
import com.ibm.datastage.external.enumerations.ProjectObjectType;

/**
 * Describes a job as a project object, with its type and links to parent and child jobs.
 */
public class JobInfo extends ProjectObjectInfo {

	private static final long serialVersionUID = -1406746455444510399L;
	private JobType m_jobType;
    private boolean m_multiInstance;
    private boolean m_webServicesEnabled;
    /**
     * Unlike the array getters in JobControlInfo, the parent and child getters return null when
     * nothing was set, not an empty array.
     */
    private JobInfo[] m_parentJobs = null;
    private JobInfo[] m_childJobs = null;

    public JobInfo()
    {
        // Every new JobInfo reports its object type as JOB unless a caller changes it later.
        setObjectType(ProjectObjectType.JOB);
        // The job type is null until setJobType is called.
        m_jobType              = null;
        m_multiInstance        = false;
        m_webServicesEnabled   = false;
    }

    /**
     * Sets the job type.
     * @param jobType
     */
    public void setJobType(JobType jobType)
    {
    	m_jobType = jobType;
    }

    /**
     * Returns the job type
     * @return
     */
    public JobType getJobType()
    {
        return m_jobType;
    }

    /**
     * Sets the multi-instance status of the job
     * @param state True if a multi-instance job otherwise False.
     */
    public void setMultiInstance(boolean state)
    {
    	this.m_multiInstance = state;
    }

    /**
     * Returns true if is a multi-instance job otherwise false..
     * @return true if is a multi-instance job otherwise false
     */
    public boolean getMultiInstance()
    {
    	return m_multiInstance;
    }
    
    /**
     * Sets the webservices enabled status of the job
     * @param state True if job has web services enabled otherwise False.
     */
    public void setWebServiceEnabled(boolean state)
    {
    	this.m_webServicesEnabled = state;
    }
    
    /**
     * Return true if the job has web services enabled otherwise false.
     * @return true if the job has web services enabled otherwise false
     */
    public boolean getWebServiceEnabled()
    {
    	return m_webServicesEnabled;
    }
 
    /**
     * Sets an array of job parent jobs
     * 
     * @param jobs Job parent job information
     */
    public void setParentJobs(JobInfo[] jobs) {
    	// The array is stored by reference, and getParentJobs returns that same array.
    	m_parentJobs = jobs;
    }

    /**
     * Gets an array of job parent jobs
     * 
     * @return an array of job parent jobs
     */
    public JobInfo[] getParentJobs() {
    	return m_parentJobs;
    }


    /**
     * Sets an array of job child jobs
     * 
     * @param jobs Job child job information
     */
    public void setChildJobs(JobInfo[] jobs) {
    	// The array is stored by reference, and getChildJobs returns that same array.
    	m_childJobs = jobs;
    }

    /**
     * Gets an array of job child jobs
     * 
     * @return an array of job child jobs
     */
    public JobInfo[] getChildJobs() {
    	return m_childJobs;
    }
}
