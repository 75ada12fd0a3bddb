/*
 * Holds a status snapshot of one job run as a mutable bean. It covers run dates, elapsed time, run
 * type and status, process ids, message and row counters, CPU time, user names, custom strings, a
 * parent run, node counts and a queue name. Each setter assigns its argument to one field with no
 * checks, and each getter returns that field unchanged. So no call order is required, and a field
 * that is never set keeps its declared default. Nothing here derives one field from another; every
 * value, totals included, comes from whoever fills the object.
 */
package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.enumerations.RunType;

import java.util.Date;

public class JobRunStatusInfo extends JobRunInfo
{
    private static final long serialVersionUID = 8115307895230195772L;

    // Local data members
    private Date          m_lastUpdateDate = null;

    /**
     * Both dates start null, so a reader must handle a run whose start or end has not been
     * recorded.
     */
    private Date          m_runStartDate = null;
    private Date          m_runEndDate = null;
    /**
     * The -1 default marks an elapsed time that was never set, so a real zero-second run can still
     * be told apart from a missing value.
     */
    private long          m_elapsedRunSecs = -1;

    /**
     * No initializer, so like the status fields below it reads as null until setRunType is called.
     */
    private RunType       m_runType;
    private RunMajorStatus m_majorRunStatus = null;
    private RunMinorStatus   m_minorRunStatus = null;
    private String           m_userStatus = null;

    /**
     * Process ids default to 0 rather than -1, so here 0 is the not-set marker.
     */
    private long        m_masterPid = 0;
    private long        m_conductorPid = 0;
    /**
     * The message, row and CPU counters all start at -1 as a not-set marker. Check for a negative
     * value before summing them, or adding 100 rows to an unset counter gives 99.
     */
    private long        m_numMessagesTotal = -1;
    private long        m_numMessagesWarning = -1;
    private long        m_numMessagesFatal = -1;
    private long        m_totalRowsConsumed = -1;
    private long        m_totalRowsProduced = -1;
    /**
     * Unlike m_elapsedRunSecs this counter is in milliseconds: 2500 here is 2.5 seconds of CPU
     * time.
     */
    private long        m_totalCPUMillisecs = -1;
    private String      m_configFileName;
    private String      m_ISUserName;
    private String      m_DSUserName;
    private String      m_customBatchId;
    private String      m_customJobType;
    private String      m_customContact;
    private String      m_customSequence;
    private String      m_customField1;
    private String      m_customField2;
    /**
     * Typed as the base class, so it can also hold a JobRunStatusInfo for the parent run; the
     * setter keeps the reference passed in.
     */
    private JobRunInfo   m_parentRun;
    private boolean     m_webServicesEnabled;
    /**
     * These int counts and the boolean above have no initializer, so an unset node count reads 0,
     * the same as a real zero, unlike the -1 long counters.
     */
    private int         m_totalPhysicalNodes;
    private int         m_totalLogicalNodes;
    private String      m_queueName;


    // Setter/Getter Methods
    public void setLastUpdateDate(Date lastUpdateDate)
    { m_lastUpdateDate = lastUpdateDate; }

    public Date getLastUpdateDate()
    { return m_lastUpdateDate; }

    /**
     * Keeps the caller's Date object itself, not a copy, so changing that Date later also changes
     * what getRunStartDate returns; the same holds for every Date setter here.
     */
    public void setRunStartDate(Date runStartDate)
    { m_runStartDate = runStartDate; }

    public Date getRunStartDate()
    { return m_runStartDate; }

    public void setRunEndDate(Date runEndDate)
    { m_runEndDate = runEndDate; }

    public Date getRunEndDate()
    { return m_runEndDate; }

    /**
     * Stored as given and never checked against the run dates. If those dates are 90 seconds apart
     * but this setter is never called, getElapsedRunSecs still returns -1.
     */
    public void setElapsedRunSecs(long elapsedRunSecs)
    { m_elapsedRunSecs = elapsedRunSecs; }

    public long getElapsedRunSecs()
    { return m_elapsedRunSecs; }

    public void setRunType(RunType runType)
    { m_runType = runType; }

    public RunType getRunType()
    { return m_runType; }

    public void setMajorRunStatus(RunMajorStatus majorRunStatus)
    { m_majorRunStatus = majorRunStatus; }

    public RunMajorStatus getMajorRunStatus()
    { return m_majorRunStatus; }

    public void setMinorRunStatus(RunMinorStatus minorRunStatus)
    { m_minorRunStatus = minorRunStatus; }

    public RunMinorStatus getMinorRunStatus()
    { return m_minorRunStatus; }

    public void setUserStatus(String userStatus)
    { m_userStatus = userStatus; }

    public String getUserStatus()
    { return m_userStatus; }

    public void setMasterPid(long masterPid)
    { m_masterPid = masterPid; }

    public long getMasterPid()
    { return m_masterPid; }

    public void setConductorPid(long conductorPid)
    { m_conductorPid = conductorPid; }

    public long getConductorPid()
    { return m_conductorPid; }

    public void setNumMessagesTotal(long numMessagesTotal)
    { m_numMessagesTotal = numMessagesTotal; }

    /**
     * Not computed from the warning and fatal counts; with 3 warnings and 1 fatal set but this
     * left unset, the result is still -1.
     */
    public long getNumMessagesTotal()
    { return m_numMessagesTotal; }

    public void setNumMessagesWarning(long numMessagesWarning)
    { m_numMessagesWarning = numMessagesWarning; }

    public long getNumMessagesWarning()
    { return m_numMessagesWarning; }

    public void setNumMessagesFatal(long numMessagesFatal)
    { m_numMessagesFatal = numMessagesFatal; }

    public long getNumMessagesFatal()
    { return m_numMessagesFatal; }

    public void setTotalRowsConsumed(long totalRowsConsumed)
    { m_totalRowsConsumed = totalRowsConsumed; }

    public long getTotalRowsConsumed()
    { return m_totalRowsConsumed; }

    public void setTotalRowsProduced(long totalRowsProduced)
    { m_totalRowsProduced = totalRowsProduced; }

    public long getTotalRowsProduced()
    { return m_totalRowsProduced; }

    public void setTotalCPUMillisecs(long totalCPUMillisecs)
    { m_totalCPUMillisecs = totalCPUMillisecs; }

    public long getTotalCPUMillisecs()
    { return m_totalCPUMillisecs; }

    public void setConfigFileName(String configFileName)
    { m_configFileName = configFileName; }

    public String getConfigFileName()
    { return m_configFileName; }

    public void setISUserName(String isUserName)
    { m_ISUserName = isUserName; }

    public String getISUserName()
    { return m_ISUserName; }

    public void setDSUserName(String dsUserName)
    { m_DSUserName = dsUserName; }

    public String getDSUserName()
    { return m_DSUserName; }

    public void setCustomBatchId(String batchId)
    { m_customBatchId = batchId; }

    public String getCustomBatchId()
    { return m_customBatchId; }

    public void setCustomJobType(String jobType)
    { m_customJobType = jobType; }

    public String getCustomJobType()
    { return m_customJobType; }

    public void setCustomContact(String customContact)
    { m_customContact = customContact; }

    public String getCustomContact()
    { return m_customContact; }

    public void setCustomSequence(String customSequence)
    { m_customSequence = customSequence; }

    public String getCustomSequence()
    { return m_customSequence; }

    public void setCustomField1(String customField1)
    { m_customField1 = customField1; }
 
    public String getCustomField1()
    { return m_customField1; }
 
    public void setCustomField2(String customField2)
    { m_customField2 = customField2; }

    public String getCustomField2()
    { return m_customField2; }

    public void setParentRun(JobRunInfo parentRun)
    { m_parentRun = parentRun; }

    public JobRunInfo getParentRun()
    { return m_parentRun; }

    public void setWebServicesEnabled(boolean webServicesEnabled)
    { m_webServicesEnabled = webServicesEnabled; }

    public boolean getWebServicesEnabled()
    { return m_webServicesEnabled; }

    public void setTotalPhysicalNodes(int totalPhysicalNodes)
    { m_totalPhysicalNodes = totalPhysicalNodes; }

    public int getTotalPhysicalNodes()
    { return m_totalPhysicalNodes; }

    public void setTotalLogicalNodes(int totalLogicalNodes)
    { m_totalLogicalNodes = totalLogicalNodes; }

    public int getTotalLogicalNodes()
    { return m_totalLogicalNodes; }

    public void setQueueName(String queueName)
    { m_queueName = queueName; }
 
    /**
     * Null until setQueueName is called, since the field has no initializer.
     */
    public String getQueueName()
    { return m_queueName; }
}
