package com.ibm.datastage.external.admin;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Result of a compare run. The Date objects and the failure code list are kept as the caller's
 * references, not copies, so later changes to them show in the report. Every field is null, zero
 * or false until its setter runs.
 */
public class ODBCompareReport implements Serializable
{
    private Date m_startDate;
    private Date m_endDate;
    private long m_numCompared;
    private boolean m_compareResult;
    private boolean m_persistenceSucessful;
    private String m_jobName;
    private String m_targetPath;
    private String m_targetInvocationId;
    private String m_targetStartTimeStamp;
    private String m_sourceVersion;
    /**
     * Null rather than empty when no list was set, so check before iterating.
     */
    private List <ODBCompareFailureCode> m_failureCodeList;
    private String m_checkedTimestamp;
         
    public void setStartDate (Date date)
    {
        m_startDate = date;
    }
    
    public Date getStartDate ()
    {
        return m_startDate;
    }

    public void setEndDate (Date date)
    {
        m_endDate = date;
    }
    
    public Date getEndDate ()
    {
        return m_endDate;
    }

    //Set the number of jobs compared.
    public void setNumPurged (long count)
    {
        // Despite the Purged name, this pair reads and writes m_numCompared; callers depend on
        // these method names.
        m_numCompared = count;
    }
    
    public long getNumPurged ()
    {
        return m_numCompared;
    }
    
    //Set the overall comparison result. The failure codes in the failure code list
    //indicate the reason for failure.
    public void setCompareResult(boolean result) {
        // Starts false, so a report whose result is never set reads the same as a failed
        // comparison.
        m_compareResult = result;
    }
    
    public boolean getCompareResult() {
        return m_compareResult;
    }
    
    //Set the overall persistence result.
    public void setComparePersistenceResult(boolean result) {
        m_persistenceSucessful = result;
    }
    
    public boolean getComparePersistenceResult() {
        return m_persistenceSucessful;
    }
    
    public void setJobName(String jobName){
        this.m_jobName = jobName;
    }
    
    public String getJobName(){
        return m_jobName;
    }
    
    //Sets the list of failure codes with the FailureCode DTO
    public void setFailureCodeList(List <ODBCompareFailureCode> failureCodeList){
        this.m_failureCodeList = failureCodeList;
    }
    
    //Retrieves the list of failure codes with the FailureCode DTO
    public List <ODBCompareFailureCode> getFailureCodeList(){
        return m_failureCodeList;
    }
    
    //Sets the start timestamp of the target run of the job
    public void setTargetStartTimeStamp(String startTimeStamp){
    	this.m_targetStartTimeStamp = startTimeStamp;
    }
    
    //Retrieves the start timestamp of the target run of the job
    public String getTargetStartTimeStamp(){
    	return m_targetStartTimeStamp;
    }
    
    public void setSourceVersion(String sourceVersion){
    	this.m_sourceVersion = sourceVersion;
    }
    
    public String getSourceVersion(){
    	return m_sourceVersion;
    }
    
    public void setTargetJobPath(String path){
    	this.m_targetPath = path;
    }
    
    public String getTargetJobPath(){
    	return m_targetPath;
    }
    
    public void setTargetInvocationId(String invocationId){
    	this.m_targetInvocationId = invocationId;
    }
    
    public String getTargetInvocationId(){
    	return m_targetInvocationId;
    }
    
    private void setCheckedTimestamp(String timestamp){
    	this.m_checkedTimestamp = timestamp;
    }
    
    private String getCheckedTimeStamp(){
    	return m_checkedTimestamp;
    }
}
