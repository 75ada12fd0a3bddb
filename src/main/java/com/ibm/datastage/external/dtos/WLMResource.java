package com.ibm.datastage.external.dtos;

/**
 * One resource limit of a WLM queue. The numeric caps default to 0 and the name to null until set.
 */
public class WLMResource extends RTObjectInfo {
	
	private static final long serialVersionUID = 2457997220041445743L;
	
	//JSON PROPERTY NAMES FOR THE INTERNAL REST API
	
	public static final String JSON_JOBCOUNT_RESOURCE = "jobCount";
	
	public static final String JSON_STARTJOB_RESOURCE = "startJob";
	
	public static final String JSON_CPUMAX_RESOURCE = "CPUCap";
	
	public static final String JSON_MEMMAX_RESOURCE = "memoryCap";
	
	public static final String JSON_PROP_NAME = "name";
	
	public static final String JSON_PROP_JOBMAX = "maxJobs";
	
	public static final String JSON_PROP_CPUMAX = "CPUCap";
	
	public static final String JSON_PROP_MEMMAX = "memoryCap";
	
	public static final String JSON_PROP_TIMEFRAME = "timeFrame";

	//JSON PROPERTY NAMES FOR THE WLM REST API
	
	public static final String WLM_JSON_JOBCOUNT_RESOURCE = "JobCount";
	
	public static final String WLM_JSON_STARTJOB_RESOURCE = "StartJob";
	
	/**
	 * "CPUCap" is spelled the same in both APIs. Most other keys differ only in case, e.g.
	 * "jobCount" and "JobCount", and JSON keys are case sensitive, so the two sets are not
	 * interchangeable.
	 */
	public static final String WLM_JSON_CPUMAX_RESOURCE = "CPUCap";
	
	public static final String WLM_JSON_MEMMAX_RESOURCE = "MemoryCap";
	
	public static final String WLM_JSON_PROP_NAME = "name";
	
	public static final String WLM_JSON_PROP_VALUE = "value";
	
	/**
	 * The WLM API uses "TimeFrame" here and "timeFrame" in WLM_JSON_PROP_QUEUETIMEFRAME, so pick
	 * the constant that matches the object being read.
	 */
	public static final String WLM_JSON_PROP_TIMEFRAME = "TimeFrame";
	
	public static final String WLM_JSON_PROP_QUEUETIMEFRAME = "timeFrame";

	
	private int m_maxJobs = 0;
	
	private int m_maxCPU = 0;
	
	private int m_maxMemory = 0;
	
	/**
	 * The time frame is a long while the caps are int. No unit is fixed in this class.
	 */
	private long m_timeFrame = 0l;
	
	private String m_name = null;

	/**
	 * @param name the name of the resource
	 */
	public void setName(String name) {
		m_name = name;
	}
	
	/**
	 * @return name
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * @param maxJobs number of maximum job that can be run on this resource
	 */
	public void setMaxJobs(int maxJobs) {
		m_maxJobs = maxJobs;
	}
	
	/**
	 * @return number of maximum job that can be run on this resource
	 */
	public int getMaxJobs() {
		return m_maxJobs;
	}

	/**
	 * @param timeFrame the time frame
	 */
	public void setTimeFrame(long timeFrame) {
		m_timeFrame = timeFrame;
	}
	
	/**
	 * @return timeFrame
	 */
	public long getTimeFrame() {
		return m_timeFrame;
	}

	/**
	 * @param maxCPU the CPU cap
	 */
	public void setCPUCap(int maxCPU) {
		m_maxCPU = maxCPU;
	}
	
	/**
	 * @return maxCPU
	 */
	public int getCPUCap() {
		return m_maxCPU;
	}

	/**
	 * @param maxMemory the memory cap
	 */
	public void setMemoryCap(int maxMemory) {
		m_maxMemory = maxMemory;
	}

	/**
	 * @return maxMemory
	 */
	public int getMemoryCap() {
		return m_maxMemory;
	}


}
