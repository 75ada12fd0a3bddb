package com.ibm.datastage.external.dtos;

/**
 * Specifies the information used for updating queues, system resources,
 * priority rules information in the workload manager, and parameter
 * values for updating queues.
 */
public class WLMMainConfig extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	// Available actions
	/** The value representing the task which creates a new queue. */
	public final static String JSONIN_ACTION_CREATEQUEUE = "createQueue";
	/** The value representing the task which updates an existing queue. */
	public final static String JSONIN_ACTION_UPDATEQUEUE = "updateQueue";
	/** The value representing the task which deletes an existing queue. */
	public final static String JSONIN_ACTION_DELETEQUEUE = "deleteQueue";
	/** The value representing the task which updates system resources. */
	public final static String JSONIN_ACTION_UPDATESYSTEMRESOURCE = "updateSystemPolicy";
	/** The value representing the task which updates priority rules. */
	public final static String JSONIN_ACTION_UPDATEPRIORITYRULE = "updatePriorityRule";

	// Parameter JSON Property Names
	/** The JSON property name in of the action value. */
	public final static String JSONIN_PROP_ACTION = "action";
	/** The JSON property name in of the queue name value.*/
	public final static String JSONIN_PROP_QUEUENAME = "queueName";
	/** The JSON property name in of the default queue attribute value with regards to the queue. */
	public final static String JSONIN_PROP_DEFAULT = "defaultQueue";
	/** The JSON property name in a queue definition of the queue priority value. */
	public final static String JSONIN_PROP_PRIORITY = "priority";
	/** The JSON property name in a queue definition of the resources for the queue. */
	public final static String JSONIN_PROP_RESOURCES = "policies";
	/** The JSON property name in a queue definition of the defined priority rules for this queue. */
	public final static String JSONIN_PROP_PRIORITYRULES = "priorityRule";
	/** The JSON property name in a queue definition for the description of the queue. */
	public final static String JSONIN_PROP_DESCRIPTION = "description";

	// Other JSON Property Names used in the config.json file.
	/** The JSON property name used in the config.json file for the system resources information. */
	public final static String WLM_JSON_RESOURCES = "Resources";
	/** The JSON property name used in the config.json file for the queue definitions. */
	public final static String WLM_JSON_CLASSES = "Classes";
	/** The JSON property name used in the config.json file for the parameters information. */
	public final static String WLM_JSON_PARAMETERS = "Parameters";
	/** The JSON property name used in the config.json file for the priority rules information. */
	public final static String WLM_JSON_PRIORITYRULES = "PriorityRules";

	/**
	 * Expected to hold one of the JSONIN_ACTION values. setAction does not enforce that.
	 */
	private String m_action;
	/**
	 * The three arrays start null. Their getters then return a new zero-length array, so callers
	 * can loop without a null check, but writes into that array are not kept.
	 */
	private WLMQueueConfigInfo[] m_queue = null;
	private WLMResource[] m_systemResources = null;
	private WLMPriorityRule[] m_priorityRule = null;

	/**
	 * Default Constructor
	 */
	public WLMMainConfig()
	{
		super();
	}

	/**
	 * Defines the action for the main configuration query request.
	 * @param action The action for the main configuration query request.
	 */
	public void setAction(final String action)
	{
		m_action = action;
	}

	/**
	 * Returns the action for the main configuration query request.
	 * @return The action for the main configuration query request.
	 */
	public String getAction()
	{
		// Null becomes "", so the result can be compared with equals directly without a null
		// check.
		return m_action == null ? "" : m_action;
	}

	/**
	 * Returns the queue information used for query requests which update queues.
	 * The WLMQueueConfigInfo class contains all the information needed to update
	 * a queue. For creating new queues or updating an existing queue, the queue
	 * configuration information which includes the system resources, and priority
	 * rules is needed.
	 * @return The queue information array. An empty array will created if the value is null.
	 */
	public WLMQueueConfigInfo[] getQueues()
	{
		// Once set, the caller's array itself is returned, not a copy, so changing its elements
		// changes this configuration.
		return m_queue == null ? new WLMQueueConfigInfo[0] : m_queue;
	}

	/**
	 * Sets the queue information used for query requests which update queues.
	 * The WLMQueueConfigInfo class contains all the information needed to update
	 * a queue. For creating new queues or updating an existing queue, the queue
	 * configuration information which includes the system resources, and priority
	 * rules is needed.
	 * @param queue The queue information array.
	 */
	public void setQueues(final WLMQueueConfigInfo[] queue)
	{
		// Passing null restores the empty-array result of getQueues.
		m_queue = queue;
	}

	/**
	 * Returns the valid resources for the workload manager to manage the available
	 * resources for running job.
	 * @return The array of valid resources for the workload manager to manage the available resources for running jobs.  An empty array will created if the value is null.
	 */
	public WLMResource[] getSystemResources()
	{
		return m_systemResources == null ? new WLMResource[0] : m_systemResources;
	}

	/**
	 * Sets the valid resources for the workload manager to manage the available
	 * resources for running job.
	 * @param array The array of valid resources for the workload manager to manage the available resources for running jobs.
	 */
	public void setSystemResources(final WLMResource[] array)
	{
		// Stored by reference. The same sharing applies as for the queues.
		m_systemResources = array;
	}

	/**
	 * Returns the valid rules for operating on the Priority Algorithm.
	 * @return The array of valid rules for operating on the Priority Algorithm.  An empty array will created if the value is null.
	 */
	public WLMPriorityRule[] getPriorityRules()
	{
		return m_priorityRule == null ? new WLMPriorityRule[0] : m_priorityRule;
	}

	/**
	 * Sets the valid rules for operating on the Priority Algorithm.
	 * @param array The array of valid rules for operating on the Priority Algorithm.
	 */
	public void setPriorityRules(final WLMPriorityRule[] array)
	{
		// Stored by reference. Passing null makes getPriorityRules return an empty array again.
		m_priorityRule = array;
	}
}
