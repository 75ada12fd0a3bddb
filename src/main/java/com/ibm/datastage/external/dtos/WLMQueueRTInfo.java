package com.ibm.datastage.external.dtos;

/**
 * WLMQueueRTInfo is used to hold the information about a WLM queue.
 *
 */


public class WLMQueueRTInfo extends RTObjectInfo {
	
	/** For serialization */
	private static final long serialVersionUID = -7705090247262812554L;
	
	//JSON PROPERTY NAMES
	public static final String JSON_PROP_ENGINENAME = "engineName";
	
	/**
	 * These internal keys differ from the WLM REST API names below, e.g. "queueName" against
	 * "className", so both sets are needed when mapping.
	 */
	public static final String JSON_PROP_QUEUENAME = "queueName";
	
	public static final String JSON_PROP_AVGQUEUETIME = "avgQueueTime";
	
	public static final String JSON_PROP_ID = "id";
	
	
	//JSON PROPERTY NAMES FOR THE WLM REST API
	
	public static final String WLM_JSON_PROP_CLASSNAME = "className";
	
	public static final String WLM_JSON_PROP_AVGQUEUEDTIME = "averageQueuedTime";
	
	public static final String WLM_SYSTEM_CLASS = "System";
	
	private String m_queueName = null;
	
	/**
	 * This stays 0 until set, so an unset value cannot be told apart from a zero average.
	 */
	private double m_avgqueuetime = 0;
	
	private String m_id = null;
	
	
	public WLMQueueRTInfo(){
		super();
	}


	/**
	 * @param name name of the queue
	 */
	public void setQueueName(String name) {
		this.m_queueName = name;
	}


	/**
	 * @return name of the queue
	 */
	public String getQueueName() {
		return m_queueName;
	}


	/**
	 * @param avgQueueTime the average time in queue
	 */
	public void setAvgQueueTime(double avgQueueTime) {
		this.m_avgqueuetime = avgQueueTime;
	}


	/**
	 * @return the average time in queue
	 */
	public double getAvgQueueTime() {
		return m_avgqueuetime;
	}


	/**
	 * @param id the id
	 */
	public void setId(String id) {
		this.m_id = id;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return m_id;
	}

}
