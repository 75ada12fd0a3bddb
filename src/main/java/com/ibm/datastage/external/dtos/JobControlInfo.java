package com.ibm.datastage.external.dtos;

/**
 * Contains the information that describes a Job Control Operation
 *
 */
public class JobControlInfo extends RTObjectInfo {

	/**
	 * Changing this value makes previously serialized JobControlInfo objects fail to deserialize.
	 */
	private static final long serialVersionUID = 3L;

    /**
     * This is the possible job actions for a job run
     * */
    public static final String CONTROL_ACTIONS_RUN = "RUN";
    /**
     * setAction stores any string unchecked; these three codes are the values the action getter is
     * documented to return.
     */
    public static final String CONTROL_ACTIONS_RESET = "RES";    
    public static final String CONTROL_ACTIONS_STOP = "STO";

    /**
     * The JSONOUT_ and JSONIN_ keys are separate constants even where the text matches, so editing
     * one side's key leaves the other side unchanged.
     */
    public static final String JSONOUT_PROP_QUEUENAME = "queueName";
    public static final String JSONOUT_PROP_WLMSTATUS = "WLMStatus";
    public static final String JSONOUT_PROP_OPTIONS_GENERATEOMD = "generateOMD";
    public static final String JSONOUT_PROP_OPTIONS_DISABLE_PROJECTMH = "disableProjectMessageHandling";
    public static final String JSONOUT_PROP_OPTIONS_DISABLE_JOBMH = "disableJobMessageHandling";
    public static final String JSONOUT_PROP_OPTIONS_RECORD_PERFDATA = "recordPerformanceData";
    public static final String JSONOUT_PROP_OPTIONS_STOP_AFTERROWS = "stopStagesAfterRows";
    public static final String JSONOUT_PROP_OPTIONS_ABORT_AFTERWARNS = "abortJobAfterWarnings";
    public static final String JSONOUT_PROP_OPTIONS_VALIDATEMPDE = "validateMode";
    public static final String JSONOUT_PROP_PARAM_NAME = "name";
    public static final String JSONOUT_PROP_PARAM_PROMPT = "prompt";
    public static final String JSONOUT_PROP_PARAM_TYPE = "type";
    public static final String JSONOUT_PROP_PARAM_VALUE = "value";
    public static final String JSONOUT_PROP_PARAM_VALUELIST = "valueList";
    public static final String JSONOUT_PROP_PARAM_LISTITEM = "item";
    public static final String JSONOUT_PROP_PARAM_VALUESETS = "valueSets";
    public static final String JSONOUT_PROP_PARAM_VALUESETPAIRS = "valueSetPairs";
    public static final String JSONOUT_PROP_NAME = "name";
    public static final String JSONOUT_PROP_VALUE = "value";
    public static final String JSONOUT_PROP_QUEUES = "queues";
    public static final String JSONOUT_PROP_OPTIONS = "options";
    public static final String JSONOUT_PROP_LIMITS = "limits";
    public static final String JSONOUT_PROP_PARAMETERS = "parameters";
    /**
     * Unlike the key names above, these three are values, not property names.
     */
    public static final String JSONOUT_PROP_PARAMSET_PREDEFINED_TEXT = "(As pre-defined)";
    public static final String JSONOUT_PROP_PARAMSET_PREDEFINED_MARKER = "<!PredefinedValueSetMarker!>";
    public static final String JSONOUT_PROP_ENCRYPTED_STRING_MARKER = "<!DefaultEncryptedMarker!>";

    public static final String JSONIN_PROP_RUNTYPE = "runType";
    public static final String JSONIN_PROP_ACTION = "action";
    public static final String JSONIN_PROP_QUEUENAME = "queueName";
    public static final String JSONIN_PROP_OPTIONS = "options";
    public static final String JSONIN_PROP_LIMITS = "limits";
    public static final String JSONIN_PROP_PARAMETERS = "parameters";
    public static final String JSONIN_PROP_NAME = "name";
    public static final String JSONIN_PROP_VALUE = "value";    
    public static final String JSONIN_PROP_OPTIONS_GENERATEOMD = "generateOMD";
    public static final String JSONIN_PROP_OPTIONS_DISABLE_PROJECTMH = "disableProjectMessageHandling";
    public static final String JSONIN_PROP_OPTIONS_DISABLE_JOBMH = "disableJobMessageHandling";
    public static final String JSONIN_PROP_OPTIONS_RECORD_PERFDATA = "recordPerformanceData";
    public static final String JSONIN_PROP_OPTIONS_STOP_AFTERROWS = "stopStagesAfterRows";
    public static final String JSONIN_PROP_OPTIONS_ABORT_AFTERWARNS = "abortJobAfterWarnings";
    public static final String JSONIN_PROP_OPTIONS_VALIDATEMPDE = "validateMode";
    public static final String JSONIN_PROP_PARAM_NAME = "name";
    public static final String JSONIN_PROP_PARAM_PROMPT = "prompt";
    public static final String JSONIN_PROP_PARAM_TYPE = "type";
    public static final String JSONIN_PROP_PARAM_VALUE = "value";
    public static final String JSONIN_PROP_PARAM_VALUESET = "valueSet";
    public static final String JSONIN_PROP_PARAM_ENCRYPTED = "encrypted";

    /**
     * Parameter type codes run from 0 to 13 with no gaps, and each code is distinct.
     */
    public static int DSR_PARAMTYPE_STRING       = 0;
    public static int DSR_PARAMTYPE_ENCRYPTED    = 1;
    public static int DSR_PARAMTYPE_LONG         = 2;
    public static int DSR_PARAMTYPE_FLOAT        = 3;
    public static int DSR_PARAMTYPE_PATHNAME     = 4;
    public static int DSR_PARAMTYPE_STRINGLIST   = 5;
    public static int DSR_PARAMTYPE_DATE         = 6;
    public static int DSR_PARAMTYPE_TIME         = 7;
    public static int DSR_PARAMTYPE_DECIMAL      = 8;
    public static int DSR_PARAMTYPE_INPUTCOL     = 9;
    public static int DSR_PARAMTYPE_OUTPUTCOL    = 10;
    public static int DSR_PARAMTYPE_BOOLEAN      = 11;
    public static int DSR_PARAMTYPE_NCHAR        = 12;    
    public static int DSR_PARAMTYPE_PARAMETERSET = 13;

    /**
     * The string fields start as "" so their getters return "" until set. The setters accept null,
     * and the getter then returns null.
     */
    private String m_action = "";
    private String m_queuename = "";
    private String m_jobName = "";
    private String m_invocation = "";
    private String m_projectName = "";
    /**
     * Java already defaults these flags to false. The constructor sets them again explicitly.
     */
    private boolean m_generateOMD;
    private boolean m_disabledProjectMH;
    private boolean m_disableJobMH;
    private boolean m_recordPerfData;
    private boolean m_validate;
    private int m_wlmStatus;
    
    /**
     * 0 means no row limit, so by default a run is not stopped on row counts.
     */
    private int m_stopStagesAfterRows   = 0;
    /**
     * The default is 50 warnings. Per the setter's doc, -1 removes the limit.
     */
    private int m_abortJobAfterWarnings = 50;

    /**
     * These arrays stay null until set. Their getters substitute a new empty array, so callers
     * never receive null from them.
     */
    private JobParameterInfo[] m_parameters;
    private Object[] m_queues;
    private String[] m_cacheInfo;

    /**
     * Leaves the action, queue, job, invocation and project as "" and the WLM status at 0.
     */
    public JobControlInfo() {
        m_generateOMD        = false;
        m_disabledProjectMH  = false;
        m_disableJobMH       = false;
        m_recordPerfData = false;
        m_validate = false;
        m_wlmStatus = 0;

        m_parameters = null;
        m_queues = null;
        m_cacheInfo = null;
    }

    /**
     * Set the ActionType
     * @param action        Run/Reset/Stop
     */
    public void setAction(String action) {
        m_action = action;
    }

    /**
     * Get the ActionType
     * @return Run/Reset/Stop
     */
    public String getAction() {
        return m_action;
    }

    /**
     * Set the queue name
     * @param queueName string
     * @see #getQueueName
     */
    public void setQueueName(String queueName) {
        m_queuename = queueName;
    }

    /**
     * Get the queue name
     * @return queue name
     * @see #setQueueName
     */
    public String getQueueName() {
        return m_queuename;
    }

    /**
     * Set the JobName
     * @param jobName        Name of the job
     */
    public void setJobName(String jobName) {
        m_jobName = jobName;
    }

    /**
     * Get the JobName
     * @return Name of the job.
     */
    public String getJobName() {
        return m_jobName;
    }

    /**
     * Set the invocation
     * @param invocation        Invocation of the job
     */
    public void setInvocation(String invocation) {
        m_invocation = invocation;
    }

    /**
     * Get the invocation
     * @return Invocation of the job
     */
    public String getInvocation() {
        return m_invocation;
    }

    /**
     * Set the ProjectName
     * @param projectName  Name of the project
     */
    public void setProjectName(String projectName) {
        m_projectName = projectName;
    }

    /**
     * @return Name of the project
     */
    public String getProjectName() {
        return m_projectName;
    }

    /**
     * @param generateOMD Should server generate OMD data for this run
     */
    public void setGenerateOMD(boolean generateOMD) {
        m_generateOMD = generateOMD;
    }

    /**
     * @return true if server should generate OMD data for this run
     */
    public boolean getGenerateOMD() {
        return m_generateOMD;
    }

    /**
     * @param disabledProjectMH is message handling off for this run
     */
    public void setDisableProjectMH(boolean disabledProjectMH) {
        m_disabledProjectMH = disabledProjectMH;
    }

    /**
     * @return true if message handling is off for this run
     */
    public boolean getDisableProjectMH() {
        return m_disabledProjectMH;
    }

    /**
     * Set the disable job message handling flag
     * @param disableJobMH True if job message handling is to be disabled
     */
    public void setDisableJobMH(boolean disableJobMH) {
        m_disableJobMH = disableJobMH;
    }

    /**
     * Get the disable job message handling flag
     * @return True if job message handling is to be disabled
     */
    public boolean getDisableJobMH() {
        return m_disableJobMH;
    }

    /**
     * Set the record performance data flag
     * @param recordPerfData True if performance data for the job is to be written
     */
    public void setRecordPerformanceData(boolean recordPerfData) {
        m_recordPerfData = recordPerfData;
    }

    /**
     * @return True if performance data for the job is to be written
     */
    public boolean getRecordPerformanceData() {
        return m_recordPerfData;
    }

    /**
     * Set the validate mode flag. This is used for MPDE Jobs. If on, 
     * the server validates the job as opposed to running it.
     * @param validate True if job is to be started in validate mode
     */
    public void setValidate(boolean validate) {
        m_validate = validate;
    }

    /**
     * Get the validate mode flag. This is used for MPDE Jobs.
     * @return True if job is to be started in validate mode
     */
    public boolean getValidate() {
        return m_validate;
    }

    /**
     * Set the stop job after rows limit. 0 indicates no row 
     * limit, n > 0 indicates a row limit per-link.
     * @param stopStagesAfterRows Ignored if 0, rows per-link otherwise
     */
    public void setStopStagesAfterRows(int stopStagesAfterRows) {
        // No range check is made. Negative values are stored unchanged.
        m_stopStagesAfterRows = stopStagesAfterRows;
    }

    /**
     * Get the stop job after rows limit.
     * @return 0 indicates no row limit
     * n > 0 indicates a row limit per-link
     */
    public int getStopStagesAfterRows() {
        return m_stopStagesAfterRows;
    }

    /**
     * Set the stop job after warnings limit. -1 indicates no limit, 
     * otherwise the job is stopped on reaching this number of 
     * warnings, defaults to 50.
     * @param abortJobAfterWarnings Job is stopped after this number of warnings
     */
    public void setAbortJobAfterWarnings(int abortJobAfterWarnings) {
        // Any int is stored unchanged. Only -1 is documented as meaning no limit.
        m_abortJobAfterWarnings = abortJobAfterWarnings;
    }

    /**
     * Get the stop job after warnings limit.
     * @return -1 (no limit), or limit after which job is stopped
     */
    public int getAbortJobAfterWarnings() {
        return m_abortJobAfterWarnings;
    }

    /**
     * Set the WLM status code. 
     * @param status The new status
     */
    public void setWLMStatus(int status) {
        // The status is 0 until set.
        m_wlmStatus = status;
    }

    /**
     * Get the WLM status code.
     * @return The current status value
     */
    public int getWLMStatus() {
        return m_wlmStatus;
    }

    /**
     * Set the parameters for a job
     * @param valueList Array of job parameters to apply to the job
     */
    public void setParameters(JobParameterInfo[] valueList) {
        // The caller's array is kept by reference, so later writes to it are seen here.
        m_parameters = valueList;
    }

    /**
     * Get the parameters for a job
     * @return Array of job parameters applied to the job
     */
    public JobParameterInfo[] getParameters() {
        // When set, this returns the stored array itself, not a copy. When unset, each call
        // returns a new empty array.
        if (m_parameters == null) return new JobParameterInfo[0];
        return (JobParameterInfo[])m_parameters;
    }

    /**
     * Set the queues for a job.
     * @param queues array of queues to apply to the job
     */
    public void setQueues(Object[] queues) {
        m_queues = queues;
    }

    /**
     * Get the queues for a job.
     */
    public Object[] getQueues() {
        // This follows the same null rule as getParameters.
        if (m_queues == null) return new Object[0];
        return (Object[])m_queues;
    }

    /**
     * Set the cache info for a job.
     * @param cacheInfo array of cache info
     */
    public void setCacheInfo(String[] cacheInfo) {
        m_cacheInfo = cacheInfo;
    }

    /**
     * Get the cache info for a job.
     * @return array of cache info
     */
    public String[] getCacheInfo() {
        // This follows the same null rule as getParameters.
        if (m_cacheInfo == null) return new String[0];
        return (String[])m_cacheInfo;
    }
}
