package com.ibm.datastage.external.dtos;

import java.util.ArrayList;
import java.util.List;

/**
 * One named value set of a parameter set, holding the parameters and values that set assigns.
 */
public class JobParameterValueSetInfo extends RTObjectInfo {

	/**
	 * Changing this breaks deserialization of instances already serialized.
	 */
	private static final long serialVersionUID = 1L;
	private String m_parameterSetName;
	private String m_valueSetName;
	private List<JobParameterInfo>  m_params;    

    /**
     * Set the parameter set name
     * @param parameterSetName Parameter set name
     */
    public void setParameterSetName(String parameterSetName)
    {
        this.m_parameterSetName = parameterSetName;
    }

    /**
     * @return parameter set name
     */
    public String getParameterSetName()
    {
        return m_parameterSetName;
    }

    /**
     * Set the parameter set value name
     * @param valueSetName Parameter set value name
     */
    public void setValueSetName(String valueSetName)
    {
        this.m_valueSetName = valueSetName;
    }

    /**
     * @return parameter set value name
     */
    public String getValueSetName()
    {
        return m_valueSetName;
    }
       
    /**
     * Get a parameter by index
     * @param pos index
     * @return JobParameterInfo 
     */
    public JobParameterInfo getParameter(int pos) {
    	// Returns null when no parameters exist or pos is out of range.
    	try {
    		return m_params.get(pos);
    	} catch (Exception e) { return null; }
    }  

    /**
     * Get a parameter by name. This returns null if it fails
     * to do the lookup.
     * @param name Name of the parameter
     * @return JobParameterInfo 
     */
    public JobParameterInfo getParameter(String name) {
    	// The first parameter whose name equals the argument wins, and null names never match. A
    	// null entry, or an entry with a null name, makes the lookup return null.
    	JobParameterInfo jpInf = null;
    	int nIndex, nPos = -1;

    	try {
        	for (nIndex = 0; nIndex < m_params.size(); nIndex++) {
        		jpInf = m_params.get(nIndex);
        		if (jpInf.getParamName().equals(name)) {
        			nPos = nIndex;
        			break;
        		}
        	}
    		if (nPos >= 0) return m_params.get(nPos);
			return null;
    	} catch (Exception e) { return null; }		
    }

    /**
     * Adds a parameter
     * @param jpInfo the parameter to add
     */
    public void addParameter(JobParameterInfo jpInfo)
    {
    	// The list is created on first add.
    	if (m_params == null) m_params = new ArrayList<JobParameterInfo>();
    	m_params.add(jpInfo);
    }

    /**
     * Sets the parameters in this set
     * @param params The parameter values
     */
    public void setParameters(JobParameterInfo[] params)
    {
    	// A null argument clears the list. Otherwise the array is copied into a new list, while
    	// the parameter objects stay shared.
    	if (params == null)
    		m_params = null;
    	else {
    		int nIndex;
    		m_params = new ArrayList<JobParameterInfo>();
    		for (nIndex = 0; nIndex < params.length; nIndex++) {
    			m_params.add(params[nIndex]);
    		}
    	}
    }

    /**
     * Gets the parameters in this set
     * @return the parameters
     */
    public JobParameterInfo[] getParameters()
    {
		// This returns a new array on each call. It is empty when no parameters were set.
		if (m_params == null) return new JobParameterInfo[0];
		JobParameterInfo[] jpParameters = new JobParameterInfo[m_params.size()];
		for (int nIndex = 0; nIndex < m_params.size(); nIndex++) {
			jpParameters[nIndex] = m_params.get(nIndex);
		}
		return jpParameters;
	}    	    
	
}
