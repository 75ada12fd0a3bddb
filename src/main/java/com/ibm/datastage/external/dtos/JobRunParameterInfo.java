package com.ibm.datastage.external.dtos;

/**
 * A name and value pair recorded for a run. The value is kept as a string whatever the parameter's
 * type.
 */
public class JobRunParameterInfo extends JobRunInfo {
    
	private static final long serialVersionUID = -569403932290558027L;
	private String m_paramName;
    private String m_paramValue;
    
    /**
     * Set the parameter name
     * @param name
     */
    public void setParamName(String name)
    {
        m_paramName = name;
    }

    /**
     * Get the parameter name
     * @return
     */
    public String getParamName()
    {
        return m_paramName;
    }

    /**
     * Set the param value
     * @param value
     */
    public void setParamValue(String value)
    {
    	m_paramValue = value;
    }

    /**
     * Get the param value
     * @return
     */
    public String getParamValue()
    {
        return m_paramValue;
    }
}
