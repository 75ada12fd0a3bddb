package com.ibm.datastage.external.dtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the workload management job information used in managing jobs.
 */
public class WLMJobManagementInfo extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 2L;

	/** The value used for specifying a move to the top of the queue. */
	public final static String JSONIN_ACTION_WLMMOVETOP = "moveToTop";
	/** The value used for specifying a move to a target queue. */
	public final static String JSONIN_ACTION_WLMMOVEQUEUE = "moveToQueue";
	/** The value used for specifying a removal from a queue. */
	public final static String JSONIN_ACTION_WLMREMOVE = "removeFromQueue";

	/** The JSON property name used for specifying the action of the request query. */
	public final static String JSONIN_PROP_ACTION = "action";
	/** The JSON property name used for specifying the workload id value of the job being managed. */
	public final static String JSONIN_PROP_WORKLOADID = "workloadID";
	/** The JSON property name used for specifying the target queue name of the job being managed. */
	public final static String JSONIN_PROP_TARGETQUEUE = "targetQueueName";
	/** The JSON property name used for specifying the project name of the target queue containing the job(s). */
	public final static String JSONIN_PROP_PROJECT = "project";

	/**
	 * Expected to hold one of the JSONIN_ACTION values. setAction accepts any string without
	 * checking.
	 */
	private String m_action;
	private String m_targetQueueName;
	/**
	 * Workload IDs and projects are separate lists. Nothing here checks that they have the same
	 * length or pair up by index.
	 */
	private List<String> m_workloadId;
	private List<String> m_project;
	private String m_jobId;

	/**
	 * Default Constructor
	 */
	public WLMJobManagementInfo()
	{
		super();		
	}

	/**
	 * Defines the action the manage job query is requesting.
	 * @param action The action the manage job query is requesting.
	 */
	public void setAction(final String action)
	{
		m_action = action;
	}

	/**
	 * Returns the action of the request query.
	 * @return The action the manage job query is requesting.
	 */
	public String getAction()
	{
		return m_action;
	}

	/**
	 * Defines the name of the queue to move the job to.
	 * @param targetQueue The target queue when moving the job(s).
	 */
	public void setTargetQueueName(final String targetQueue)
	{
		m_targetQueueName = targetQueue;
	}

	/**
	 * Returns the target queue name of the job(s) being managed.
	 * @return The target queue name when moving the job(s).
	 */
	public String getTargetQueueName()
	{
		return m_targetQueueName;
	}

	/**
	 * Defines the workload id of the job to manage. This value is an array of workload IDs.
	 * The workload ID is unique related to a specific job request. Repeated invocations will
	 * have different Workload ID.
	 * @param workloadId The workload id of the job(s) to manage.
	 */
	public void setWorkloadId(final List<String> workloadId)
	{
		// The list is stored by reference. Later changes through the caller's list, or through the
		// list getWorkloadId returns, change this object.
		m_workloadId = workloadId;
	}

	/**
	 * Returns the workload ID of the job to hold. The workload ID is unique related
	 * to a specific job request. Repeated invocations will have different Workload IDs.
	 * This value is an array of workload IDs.
	 * @return The workload ID of the job to manage.
	 */
	public List<String> getWorkloadId()
	{
		// When unset, a new empty list is built on every call, so elements added to it are not
		// kept. Store values with setWorkloadId instead.
		return m_workloadId == null ? new ArrayList<String>() : m_workloadId;
	}

	/**
	 * Defines the name of the project the job belongs to. This value is an array of project names.
	 * @param project The name of the project the job(s) to manage belongs to.
	 */
	public void setProject(final List<String> project)
	{
		m_project = project;
	}

	/**
	 * Returns the name of the project the job belongs to. This value is an array of project names.
	 * @return The name of the project the job to manage belongs to.
	 */
	public List<String> getProject()
	{
		// Same rule as the workload IDs: an unset project list yields a fresh empty list each
		// call, and additions to it are lost.
		return m_project == null ? new ArrayList<String>() : m_project;
	}

	/**
	 * Set the job id with the value returned when querying running jobs in the queue.
	 * @param jobId The job id returned when querying running jobs in the queue.
	 */
	public void setJobId(final String jobId)
	{
		m_jobId = jobId;
	}

	/**
	 * Returns the job id returned when querying running jobs in the queue.
	 * @return The job id returned when querying running jobs in the queue.
	 */
	public String getJobId()
	{
		return m_jobId;
	}
}
