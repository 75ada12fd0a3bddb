package com.ibm.datastage.external.dtos;

/**
 * Settings for one WLM queue. The JSON_PROP_ names are keys of the internal API and the
 * WLM_JSON_PROP_ names are keys of the WLM REST API. The two sets differ, e.g. "defaultQueue"
 * against "default" and "queueType" against "type", so mapping between them must go key by key.
 */
public class WLMQueueConfigInfo extends RTObjectInfo {
	
	public static final String JSON_PROP_ENGINENAME = "engineName";
	
	public static final String JSON_PROP_QUEUENAME = "queueName";
	
	public static final String JSON_PROP_QUEUETYPE = "queueType";
	
	public static final String JSON_PROP_RESOURCE = "resource";
	
	public static final String JSON_PROP_DEFAULT = "defaultQueue";
	
	public static final String JSON_PROP_PRIORITY = "priority";
	
	public static final String JSON_PROP_DESCRIPTION = "description";
	
	
	
	//JSON PROPERTY NAMES FOR THE WLM REST API
	
	public static final String WLM_JSON_PROP_CLASS = "Class";
	
	public static final String WLM_JSON_PROP_DEFAULT = "default";
	
	public static final String WLM_JSON_PROP_PRIORITY = "priority";
	
	public static final String WLM_JSON_PROP_TYPE = "type";
	
	public static final String WLM_JSON_PROP_RESOURCE = "resource";
	
	public static final String WLM_JSON_PROP_DESCRIPTION = "description";
	
	private static final long serialVersionUID = 1L;
	
	private String m_queueName = null;

	private boolean m_isDefault = false;
	
	/**
	 * Priority is held as text, not as a number, so no range is checked here.
	 */
	private String m_priority = null;

	private String m_queueType = null;
	
	private String m_description = null;
	
	private WLMResource[] m_resources = null;
	
	/**
	 * @param name name of the queue
	 */
	public void setQueueName(String name){
		m_queueName = name;
	}
	
	/**
	 * @return the name of the queue
	 */
	public String getQueueName(){
		return m_queueName;
	}
	
	/**
	 * @param type name of the queue type
	 */
	public void setQueueType(String type){
		m_queueType = type;
	}
	
	/**
	 * @return the name of the queue type
	 */
	public String getQueueType(){
		return m_queueType;
	}
	
	/**
	 * @param priority the priority of the queue
	 */
	public void setPriority(String priority){
		m_priority = priority;
	}
	
	/**
	 * @return the priority of the queue
	 */
	public String getPriority(){
		return m_priority;
	}	
	
	/**
	 * @param isDefault boolean to inform whether this queue is default or not.
	 */
	public void setDefaultQueue(boolean isDefault){
		m_isDefault = isDefault;
	}
	
	/**
	 * @return boolean to inform whether this queue is default or not.
	 */
	public boolean getDefaultQueue(){
		return m_isDefault;
	}
	
	/**
	 * @param resource an array of WLMResource (boundaries)
	 */
	public void setResources(WLMResource[] resource){
		m_resources = resource;
	}
	
	/**
	 * @return an array of WLMResource (boundaries)
	 */
	public WLMResource[] getResources(){
		// A null array comes back as an empty one, so callers can loop without a null check. A set
		// array is returned itself, not a copy.
		return (WLMResource[]) ((m_resources == null) ? new WLMResource[0] : m_resources);
	}
	
	/**
	 * @param desc the description of the queue.
	 */
	public void setDescription(String desc){
		m_description = desc;
	}
	
	/**
	 * @return the description of the queue.
	 */
	public String getDescription(){
		return m_description;
	}
	
}
