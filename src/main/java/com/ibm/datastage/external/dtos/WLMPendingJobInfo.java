package com.ibm.datastage.external.dtos;

/**
 * Specifies job information currently waiting in the queue in the workload management system.
 */
public class WLMPendingJobInfo extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -5946504028389407717L;

	// Pending Job Response JSON Property Names
	/** The engine the selected job is waiting on. */
	public final static String JSONOUT_PROP_ENGINENAME = "engineName";
	/** The workload queue containing the job. */
	public final static String JSONOUT_PROP_QUEUENAME = "queueName";
	/** The numerical position the selected job is in the pending queue defined by <b>JSONOUT_PROP_QUEUENAME</b>. */
	public final static String JSONOUT_PROP_POSITION = "queuePosition";
	/** The name of the job the queue index is obtaining information. */
	public final static String JSONOUT_PROP_JOBNAME = "name";
	/** The id of the job the queue index is for. */
	public final static String JSONOUT_PROP_ID = "id";
	/** The Job run ID of the pending job. */
	public final static String JSONOUT_PROP_INVOCATION = "invocationID";
	/** The DataStage project which the job is assigned to. */
	public final static String JSONOUT_PROP_PROJECT = "project";
	/** The name of the parent job of the job. Will be empty if no parent was found. */
	public final static String JSONOUT_PROP_PARENTJOB = "parentJob";
	/** The type of executable that the job is a part of. */
	public final static String JSONOUT_PROP_JOBTYPE = "executableType";
	/** The Workload ID for the job. */
	public final static String JSONOUT_PROP_WORKLOADID = "workloadID";
	/** The date the job was submitted in the format yyyy-mm-dd hh:mm:ss. */
	public final static String JSONOUT_PROP_SUBMITTIME = "createdDate";
	/** The number of seconds the job is queued for in the queue. */
	public final static String JSONOUT_PROP_QUEUEDTIME = "queuedTime";
	/** The total time elapsed of the job in seconds. */
	public final static String JSONOUT_PROP_ELAPSEDTIME = "totalElapsed";
	/** The process id being executed for the job. */
	public final static String JSONOUT_PROP_PROCESSID = "processID";

	// Internal JSON Property Names
	/** The internal name related to the queue for the job request. */
	public final static String WLM_JSON_PROP_CLASSNAME = "className";
	/** The internal name property the job. */
	public final static String WLM_JSON_PROP_JOBNAME = "jobName";
	/** The internal unique identifier for the next run of the job. */
	public final static String WLM_JSON_PROP_INVOCATION = "invocation";
	/** The internal name of the project the job being queued in the workload manager is part of. */
	public final static String WLM_JSON_PROP_PROJECT = "projectName";
	/** The internal name of the parent job of the job in the queue. Will be empty if no parent was found. */
	public final static String WLM_JSON_PROP_PARENTJOB = "parentJob";
	/** The internally specified type of executable that the job in the queue. */
	public final static String WLM_JSON_PROP_JOBTYPE = "jobType";
	/** The internal Workload ID for the job in the queue. */
	public final static String WLM_JSON_PROP_WKLOADID = "workloadID";
	/** The internal date the job in the queue was submitted. */
	public final static String WLM_JSON_PROP_SUBMITTIME = "submitTime";
	/** The internal time of how long the job has been queued in seconds. */
	public final static String WLM_JSON_PROP_QUEUEDTIME = "queuedTime";
	/** The internal total time elapsed of the job in seconds. */
	public final static String WLM_JSON_PROP_ELAPSEDTIME = "elapsedTime";
	/** The internal process id being executed for the job. */
	public final static String WLM_JSON_PROP_PROCESSID = "processID";
	/** The internal folder of the job. */
	public final static String WLM_JSON_PROP_JOBFOLDER = "jobFolder";
	/** The internal priority of the job. */
	public final static String WLM_JSON_PROP_CLASSPRIORITY = "classPriority";
	/** The internal type of the job. */
	public final static String WLM_JSON_PROP_CLASSTYPE = "classType";
	/** The internal average of how long jobs in the queue have been queued in seconds. */
	public final static String WLM_JSON_PROP_AVGQUEUEDTIME = "averageQueuedTime";

	/**
	 * Unlike WLMActiveJobInfo, there are no startup time, running time or status fields here.
	 * Accessor names follow the JSONOUT_PROP names, so the internal submitTime is read through
	 * setCreatedDate and elapsedTime through setTotalElapsed.
	 */
	private String m_queuename;
	/**
	 * An int that defaults to 0, so an unset position reads as 0.
	 */
	private int	m_position;
	private String m_jobName;
	private String m_id;
	private String m_invocation;
	private String m_parentJob;
	private String m_project;
	private String m_jobType;
	/**
	 * The "workloadID" property name here is the same string as
	 * WLMJobManagementInfo.JSONIN_PROP_WORKLOADID.
	 */
	private String m_workloadId;
	/**
	 * Kept as the string passed in, expected as yyyy-mm-dd hh:mm:ss. Nothing here parses or checks
	 * it.
	 */
	private String m_submittedTime;
	/**
	 * Both durations are in seconds and default to 0, so 90 minutes queued is stored as 5400. No
	 * relation between elapsed and queued time is checked.
	 */
	private long m_elapsedTime;
	private long m_queuedTime;
	/**
	 * Kept as a string and returned exactly as supplied, with no numeric check.
	 */
	private String m_processID;

	/**
	 * Default Constructor.
	 */
	public WLMPendingJobInfo()
	{
		super();
	}

	/**
	 * Sets the name of the queue the job is in.
	 * @param queueName The name of the queue the job is in
	 */
	public void setQueueName(final String queueName)
	{
		m_queuename = queueName;
	}

	/**
	 * Returns the name of the queue the job is in.
	 * @return The queue name.
	 */
	public String getQueueName()
	{
		return m_queuename;
	}

	/**
	 * The position the job is in the pending queue
	 * @param position The position the job is in the pending queue
	 */
	public void setQueuePosition(final int position)
	{
		// Nothing checks that the position is non-negative or unique within the queue.
		m_position = position;
	}

	/**
	 * Returns the position the pending job is in the pending queue as a numerical value.
	 * @return The queue position.
	 */
	public int getQueuePosition()
	{
		return m_position;
	}

	/**
	 * Sets the name of the pending job the index is being obtained for in the wait queue.
	 * @param jobName The name of the pending job.
	 */
	public void setName(final String jobName)
	{
		// Holds the internal jobName value, exposed as the "name" output property.
		m_jobName = jobName;
	}

	/**
	 * Returns the name of the job the queue index is being obtained for in the wait queue.
	 * @return The pending job name.
	 */
	public String getName()
	{
		return m_jobName;
	}

	/**
	 * Sets the id of the pending job the queue index is for.
	 * @param id The id of the pending job the queue index is for.
	 */
	public void setId(final String id)
	{
		m_id = id;
	}

	/**
	 * Returns the id of the pending job the queue index is for.
	 * @return The id of the pending job the queue index is for.
	 */
	public String getId()
	{
		return m_id;
	}

	/**
	 * Sets the Job run ID of the job set in the wait queue.
	 * @param invocation The Job run ID of the pending job.
	 */
	public void setInvocationID(final String invocation)
	{
		m_invocation = invocation;
	}

	/**
	 * Returns the Job run ID of the job set in the wait queue.
	 * @return The Job run ID of the pending job.
	 */
	public String getInvocationID()
	{
		return m_invocation;
	}

	/**
	 * Sets the DataStage project which the job in the wait queue is assigned to.
	 * @param project The DataStage project which the job in the wait queue is assigned to.
	 */
	public void setProject(final String project)
	{
		// Holds the internal projectName value, exposed as the "project" output property.
		m_project = project;
	}

	/**
	 * Returns the DataStage project which the job in the wait queue is assigned to.
	 * @return The DataStage project which the job is assigned to.
	 */
	public String getProject()
	{
		return m_project;
	}

	/**
	 * Sets the name of the parent job of the pending job. Will be null/empty if no parent was found.
	 * @param jobType The parent job of the pending job. Will be null/empty if no parent was found.
	 */
	public void setParentJob(final String jobType)
	{
		// Null and empty both mean no parent was found, so readers should test for both.
		m_parentJob = jobType;
	}

	/**
	 * Returns the name of the parent job of the pending job. Will be null/empty if no parent was found.
	 * @return The parent job of the pending job. Will be null/empty if no parent was found.
	 */
	public String getParentJob()
	{
		return m_parentJob;
	}

	/**
	 * Sets the type of executable that the pending job is a part of.
	 * @param jobType The type of executable that the pending job is a part of.
	 */
	public void setExecutableType(final String jobType)
	{
		m_jobType = jobType;
	}

	/**
	 * Returns the type of executable that the pending job is a part of.
	 * @return The type of executable that the pending job is a part of.
	 */
	public String getExecutableType()
	{
		return m_jobType;
	}

	/**
	 * Sets the Workload ID for the pending job.
	 * @param workloadId The Workload ID for the pending job.
	 */
	public void setWorkloadID(final String workloadId)
	{
		m_workloadId = workloadId;
	}

	/**
	 * Returns the Workload ID for the pending job.
	 * @return The Workload ID for the pending job.
	 */
	public String getWorkloadID()
	{
		return m_workloadId;
	}

	/**
	 * Sets the date the pending job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @param submittedTime The date the pending job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public void setCreatedDate(final String submittedTime)
	{
		// Holds the internal submitTime value. The method name follows the "createdDate" output
		// property.
		m_submittedTime = submittedTime;
	}

	/**
	 * Returns the date the pending job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 * @return The date the pending job was submitted as a string in the format yyyy-mm-dd hh:mm:ss.
	 */
	public String getCreatedDate()
	{
		return m_submittedTime;
	}

	/**
	 * Sets the total elapsed time in seconds of the pending job.
	 * @param elapsedTime The total elapsed time in seconds of the pending job.
	 */
	public void setTotalElapsed(final long elapsedTime)
	{
		m_elapsedTime = elapsedTime;
	}

	/**
	 * Returns the total elapsed time in seconds of the pending job.
	 * @return The total elapsed time in seconds of the pending job.
	 */
	public long getTotalElapsed()
	{
		return m_elapsedTime;
	}

	/**
	 * Sets the total time in seconds the pending job has been queued.
	 * @param queuedTime The total time in seconds the pending job has been queued.
	 */
	public void setQueuedTime(final long queuedTime)
	{
		m_queuedTime = queuedTime;
	}

	/**
	 * Returns the total time in seconds the pending job has been queued.
	 * @return The total time in seconds the pending job has been queued.
	 */
	public long getQueuedTime()
	{
		return m_queuedTime;
	}

	/**
	 * Sets the process ID being executed for the pending job.
	 * @param processID The process ID being executed for the pending job.
	 */
	public void setProcessID(final String processID)
	{
		m_processID = processID;
	}

	/**
	 * Returns the process ID being executed for the pending job.
	 * @return The process ID being executed for the pending job.
	 */
	public String getProcessID()
	{
		return m_processID;
	}
}
