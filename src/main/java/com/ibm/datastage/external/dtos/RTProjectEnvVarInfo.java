package com.ibm.datastage.external.dtos;

/** 
 * Encapsulates meta-data about a project environment variable.
*/

public class RTProjectEnvVarInfo extends RTObjectInfo
{
    private static final long serialVersionUID = -6508898605056478625L;
    private String m_name;
    private String m_value;

    /** Constructs an instance of RTProjectEnvVarInfo. */
    public RTProjectEnvVarInfo()
    { /* data members initialized by user */ }

    /**
     * Set the variable name
     * @param name
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Get the variable name
     * @return
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Set the variable value
     * @param value
     */
    public void setValue(String value)
    {
        m_value = value;
    }

    /**
     * Get the variable value
     * @return
     */
    public String getValue()
    {
        return m_value;
    }
}
