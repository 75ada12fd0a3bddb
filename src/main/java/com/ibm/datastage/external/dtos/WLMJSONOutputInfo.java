package com.ibm.datastage.external.dtos;

/**
 * Holds JSON results and status information on a workload manager change.
 */
public class WLMJSONOutputInfo extends RTObjectInfo
{
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** The JSON property name of the engine name. */
	public final static String JSONOUT_PROP_ENGINENAME = "engineName";

	/** The numerical value of the JSON response of what is being returned. */
	public final static String JSONOUT_PROP_QUEUENAME = "omit";

	/**
	 * JSONOUT_PROP_QUEUENAME names the "omit" property carried by this field. The int defaults to
	 * 0 when never set.
	 */
	private int m_omit;
	private String m_output;
	
	/**
	 * Default Constructor
	 */
	public WLMJSONOutputInfo()
	{
		super();
	}
	
	/**
	 * Sets the JSON response string.
	 * @param output The JSON response string.
	 */
	public void setOutput(final String output)
	{
		// The output is kept as the raw JSON string. Nothing here parses or validates it.
		m_output = output;
	}
	
	/**
	 * Returns the JSON response string.
	 * @return The JSON response string.
	 */
	public String getOutput()
	{
		return m_output;
	}
	
	/**
	 * Sets the numerical value indicating what is being returned in the JSON response.
	 * @param omit The numerical value.
	 */
	public void setOmit(final int omit)
	{
		m_omit = omit;
	}
	
	/**
	 * Returns the numerical value indicating what is being returned in the JSON response.
	 * @return The numerical value.
	 */
	public int getOmit()
	{
		return m_omit;
	}
}
