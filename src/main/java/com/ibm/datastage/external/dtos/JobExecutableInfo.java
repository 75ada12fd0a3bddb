package com.ibm.datastage.external.dtos;

/**
 * Adds multi-instance and web-services flags, both false until set.
 */
public class JobExecutableInfo extends RTExecutableInfo {
    
	/**
	 * Changing this breaks deserialization of instances already serialized.
	 */
	private static final long serialVersionUID = 7429899639257766256L;
	private boolean m_multiInstance;
    /**
     * The accessors here are named WebServicesEnabled. The matching JobInfo accessors are
     * WebServiceEnabled.
     */
    private boolean m_webServicesEnabled;

    /**
	 * Sets the multi-instance status of the job
	 * @param is_multiInstance True if a multi-instance job otherwise False.
	 */
	public void setMultiInstance(boolean is_multiInstance)
    {
    	m_multiInstance = is_multiInstance;
    }

	/**
	 * Returns true if is a multi-instance job otherwise false..
	 * @return true if is a multi-instance job otherwise false
	 */
    public boolean getMultiInstance()
    {
    	return m_multiInstance;
    }
    
    /**
	 * Sets the webservices enabled status of the job
	 * @param is_enabled True if job has web services enabled otherwise False.
	 */
	public void setWebServicesEnabled(boolean is_enabled)
    {
    	m_webServicesEnabled = is_enabled;
    }
    
	/**
	 * Return true if the job has web services enabled otherwise false.
	 * @return true if the job has web services enabled otherwise false
	 */
    public boolean getWebServicesEnabled()
    {
    	return m_webServicesEnabled;
    }

}
