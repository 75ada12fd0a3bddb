package com.ibm.datastage.external.dtos;

/**
 * Specifies the workload management active job information that is returned when querying jobs.
 */
public class WLMActiveJobInfo extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -6130074914580238805L;

	// Active Job Response JSON Property Names
	/** The engine the selected job is running on. */
	public final static String JSONOUT_PROP_ENGINENAME = "engineName";
	/** The workload queue currently running the job. */
	public final static String JSONOUT_PROP_QUEUENAME = "queueName";
	/** The numerical position the selected job is in the active queue defined by <b>JSONOUT_PROP_QUEUENAME</b>. */
	public final static String JSONOUT_PROP_POSITION = "queuePosition";
	/** The name of the job the query is obtaining active information. */
	public final static String JSONOUT_PROP_JOBNAME = "name";
	/** The id of the active job the query is for. */
	public final static String JSONOUT_PROP_ID = "id";
	/** The Job run ID of the active job. */
	public final static String JSONOUT_PROP_INVOCATION = "invocationID";
	/** The DataStage project which the active job is assigned to. */
	public final static String JSONOUT_PROP_PROJECT = "project";
	/** The name of the parent job of the active job. Will be empty if no parent was found. */
	public final static String JSONOUT_PROP_PARENTJOB = "parentJob";
	/** The type of executable that the active job is a part of. */
	public final static String JSONOUT_PROP_JOBTYPE = "executableType";
	/** The Workload ID for the active job. */
	public final static String JSONOUT_PROP_WORKLOADID = "workloadID";
	/** The date the active job entered the queue in the format yyyy-mm-dd hh:mm:ss. */
	public final static String JSONOUT_PROP_SUBMITTIME = "createdDate";
	/** The time in seconds the active job has been queued. */
	public final static String JSONOUT_PROP_QUEUEDTIME = "queuedTime";
	/** The date the active job was started in the format yyyy-mm-dd hh:mm:ss. */
	public final static String JSONOUT_PROP_STARTUPTIME = "runStartDate";
	/** The total time elapsed of the active job in seconds. */
	public final static String JSONOUT_PROP_ELAPSEDTIME = "totalElapsed";
	/** The running time of the active job in seconds it has been in the queue. */
	public final static String JSONOUT_PROP_RUNNINGTIME = "runElapsed";
	/** The process id being executed for the active job. */
	public final static String JSONOUT_PROP_PROCESSID = "processID";
	/** The status of the executing active job. */
	public final static String JSONOUT_PROP_STATUS = "status";

	// Internal JSON Property Names
	/** The internal name referencing the class configuration for the job. */
	public final static String WLM_JSON_PROP_CLASSNAME = "className";
	/** The internal name property for the active job. */
	public final static String WLM_JSON_PROP_JOBNAME = "jobName";
	/** The internal unique identifier for the active run of the job. */
	public final static String WLM_JSON_PROP_INVOCATION = "invocation";
	/** The internal name of the project the active job is part of. */
	public final static String WLM_JSON_PROP_PROJECT = "projectName";
	/** The internal name of the parent job of the active job. Will be empty if no parent was found. */
	public final static String WLM_JSON_PROP_PARENTJOB = "parentJob";
	/** The internally specified type of executable that the active job is a part of. */
	public final static String WLM_JSON_PROP_JOBTYPE = "jobType";
	/** The internal folder of the active job. */
	public final static String WLM_JSON_PROP_JOBFOLDER = "jobFolder";
	/** The internal Workload ID for the active job. */
	public final static String WLM_JSON_PROP_WKLOADID = "workloadID";
	/** The internal date the active job was submitted. */
	public final static String WLM_JSON_PROP_SUBMITTIME = "submitTime";
	/** The internal time of how long the active job was queued in seconds. */
	public final static String WLM_JSON_PROP_QUEUEDTIME = "queuedTime";
	/** The internal date the active job was started. */
	public final static String WLM_JSON_PROP_STARTUPTIME = "startupTime";
	/** The internal total time elapsed of the active job in seconds. */
	public final static String WLM_JSON_PROP_ELAPSEDTIME = "elapsedTime";
	/** The internal running time of the active job in seconds it has been in the queue. */
	public final static String WLM_JSON_PROP_RUNNINGTIME = "runningTime";
	/** The internal process id being executed for the active job. */
	public final static String WLM_JSON_PROP_PROCESSID = "processID";
	/** The internal status of the executing active job. */
	public final static String WLM_JSON_PROP_STATUS = "status";

	/**
	 * Accessor names follow the JSONOUT_PROP names. The internal submitTime, startupTime,
	 * elapsedTime and runningTime values are read through setCreatedDate, setRunStartDate,
	 * setTotalElapsed and setRunElapsed. The internal jobName and projectName values are read
	 * through setName and setProject.
	 */
	private String m_queuename;
	/**
	 * An int that defaults to 0, so an instance never given a position reports 0 rather than an
	 * unset marker. Nothing checks for negative or duplicate positions.
	 */
	private int	m_position;
	private String m_jobName;
	/**
	 * The "id" and "workloadID" values are kept separately. Neither is derived from the other
	 * here.
	 */
	private String m_id;
	private String m_invocation;
	private String m_parentJob;
	private String m_project;
	private String m_jobType;
	private String m_workloadId;
	/**
	 * Both times are kept as the strings passed in, expected as yyyy-mm-dd hh:mm:ss. Nothing here
	 * parses or checks that format.
	 */
	private String m_submittedTime;
	private String m_startupTime;
	/**
	 * These durations are in seconds and default to 0, so an unset duration reads as zero. For
	 * example, 90 minutes is stored as 5400.
	 */
	private long m_elapsedTime;
	private long m_queuedTime;
	/**
	 * Kept as a string, so the process ID is returned exactly as supplied, with no numeric check.
	 */
	private String m_processID;
	private long m_runningTime;
	/**
	 * Any string is accepted. No fixed set of status values is enforced here.
	 */
	private String m_status;

	/**
	 * Default Constructor.
	 */
	public WLMActiveJobInfo()
	{
		super();
	}

	/**
	 * Sets the name of the queue the job is running in.
	 * @param queueName The name of the queue the job is running in
	 */
	public void setQueueName(final String queueName)
	{
		m_queuename = queueName;
	}

	/**
	 * Returns the name of the queue the job is running in.
	 * @return The queue name.
	 */
	public String getQueueName()
	{
		return m_queuename;
	}

	/**
	 * The position the job is in the running active queue
	 * @param position The position the job is in the running active queue
	 */
	public void setQueuePosition(final int position)
	{
		m_position = position;
	}

	/**
	 * Returns the position the job is running in the running active queue as a numerical value.
	 * @return The queue position.
	 */
	public int getQueuePosition()
	{
		return m_position;
	}

	/**
	 * Sets the name of the job the status query is being obtained for.
	 * @param jobName The name of the job.
	 */
	public void setName(final String jobName)
	{
		m_jobName = jobName;
	}

	/**
	 * Returns the name of the job the status query is being obtained for.
	 * @return The job name.
	 */
	public String getName()
	{
		return m_jobName;
	}

	/**
	 * Sets the Job run ID of the active job.
	 * @param invocation The Job run ID of the active job.
	 */
	public void setInvocationID(final String invocation)
	{
		m_invocation = invocation;
	}

	/**
	 * Returns the Job run ID of the active job.
	 * @return The Job run ID of the active job.
	 */
	public String getInvocationID()
	{
		return m_invocation;
	}

	/**
	 * Sets the id of the active job the query is for.
	 * @param id The id of the active job the query is for.
	 */
	public void setId(final String id)
	{
		m_id = id;
	}

	/**
	 * Returns the id of the active job the query is for.
	 * @return The id of the active job the query is for.
	 */
	public String getId()
	{
		return m_id;
	}

	/**
	 * Sets the DataStage project which the active job is assigned to.
	 * @param project The DataStage project which the active job in the queue is assigned to.
	 */
	public void setProject(final String project)
	{
		m_project = project;
	}

	/**
	 * Returns the DataStage project which the active job is assigned to.
	 * @return The DataStage project which the active job in the queue is assigned to.
	 */
	public String getProject()
	{
		return m_project;
	}

	/**
	 * Sets the name of the parent job of the active job. Will be null/empty if no parent was found.
	 * @param jobType The parent job of the active job. Will be null/empty if no parent was found.
	 */
	public void setParentJob(final String jobType)
	{
		// Null and empty both mean no parent was found, so readers should test for both.
		m_parentJob = jobType;
	}

	/**
	 * Returns the name of the parent job of the active job. Will be null/empty if no parent was found.
	 * @return The parent job of the active job. Will be null/empty if no parent was found.
	 */
	public String getParentJob()
	{
		return m_parentJob;
	}

	/**
	 * Sets the type of executable that the active job is a part of.
	 * @param jobType The type of executable that the active job is a part of.
	 */
	public void setExecutableType(final String jobType)
	{
		m_jobType = jobType;
	}

	/**
	 * Returns the type of executable that the active job is a part of.
	 * @return The type of executable that the active job is a part of.
	 */
	public String getExecutableType()
	{
		return m_jobType;
	}

	/**
	 * Sets the Workload ID for the active job.
	 * @param workloadId The Workload ID for the active job.
	 */
	public void setWorkloadID(final String workloadId)
	{
		m_workloadId = workloadId;
	}

	/**
	 * Returns the Workload ID for the active job.
	 * @return The Workload ID for the active job.
	 */
	public String getWorkloadID()
	{
		return m_workloadId;
	}

	/**
	 * Sets the date the active job was queued as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @param submittedTime The date the active job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public void setCreatedDate(final String submittedTime)
	{
		// Holds the internal submitTime value. The method name follows the "createdDate" output
		// property.
		m_submittedTime = submittedTime;
	}

	/**
	 * Returns the date the active job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @return The date the active job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public String getCreatedDate()
	{
		return m_submittedTime;
	}

	/**
	 * Sets the date the active job was started as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @param startupTime The date the active job was started as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public void setRunStartDate(final String startupTime)
	{
		// Holds the internal startupTime value, exposed as the "runStartDate" output property.
		m_startupTime = startupTime;
	}

	/**
	 * Returns the date the active job was started as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @return The date the active job was started as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public String getRunStartDate()
	{
		return m_startupTime;
	}

	/**
	 * Sets the total elapsed time in seconds of the active job.
	 * @param elapsedTime The total elapsed time in seconds of the active job.
	 */
	public void setTotalElapsed(final long elapsedTime)
	{
		// Total, queued and run times are stored independently. No relation between them is
		// computed or checked here.
		m_elapsedTime = elapsedTime;
	}

	/**
	 * Returns the total elapsed time in seconds of the active job.
	 * @return The total elapsed time in seconds of the active job.
	 */
	public long getTotalElapsed()
	{
		return m_elapsedTime;
	}

	/**
	 * Sets the total time in seconds the active job has been queued.
	 * @param queuedTime The total time in seconds the active job has been queued.
	 */
	public void setQueuedTime(final long queuedTime)
	{
		m_queuedTime = queuedTime;
	}

	/**
	 * Returns the total time in seconds the active job has been queued.
	 * @return The total time in seconds the active job has been queued.
	 */
	public long getQueuedTime()
	{
		return m_queuedTime;
	}

	/**
	 * Sets the process ID being executed for the active job.
	 * @param processID The process ID being executed for the active job.
	 */
	public void setProcessID(final String processID)
	{
		m_processID = processID;
	}

	/**
	 * Returns the process ID being executed for the active job.
	 * @return The process ID being executed for the active job.
	 */
	public String getProcessID()
	{
		return m_processID;
	}

	/**
	 * Sets the total running time in seconds of the active job.
	 * @param runningTime The total running time in seconds of the active job.
	 */
	public void setRunElapsed(final long runningTime)
	{
		// Holds the internal runningTime value, exposed as the "runElapsed" output property, in
		// seconds.
		m_runningTime = runningTime;
	}

	/**
	 * Returns the total running time in seconds of the active job.
	 * @return The total running time in seconds of the active job.
	 */
	public long getRunElapsed()
	{
		return m_runningTime;
	}

	/**
	 * Sets the status of the active job.
	 * @param status The status of the active job.
	 */
	public void setStatus(final String status)
	{
		m_status = status;
	}

	/**
	 * Returns the status of the active job.
	 * @return The status of the active job.
	 */
	public String getStatus()
	{
		return m_status;
	}
}
