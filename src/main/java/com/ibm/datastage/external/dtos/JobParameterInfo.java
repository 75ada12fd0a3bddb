package com.ibm.datastage.external.dtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one job parameter, including its list items and any named value sets when the
 * parameter is a parameter set.
 */
public class JobParameterInfo extends RTObjectInfo {

	private static final long serialVersionUID = 2257646659279595505L;
	private String m_paramName;
    private String m_paramValue;
    private String m_paramCompiledValue;
    private String m_paramPrompt;
    private String m_paramType;
    /**
     * The list items stay null until set. getParamListItems then returns a new empty array.
     */
    private Object[] m_listItems;
    /**
     * The value-set list is created lazily. It stays null until addParamValueSet, or
     * setParamValueSets with a non-null array, is called.
     */
    private List<JobParameterValueSetInfo> m_valueSets;
    private boolean m_promptAtRun;
    private boolean m_encrypted;
    private String m_projectName;
    private String m_jobName;
    private String m_invocationID;
    
    /**
     * Sets the project name.
     * @param value
     */
    public void setProjectName(String value)
    {
    	this.m_projectName = value;
    }    
    /**
     * Gets the project name.
     * @return
     */
    public String getProjectName()
    {
    	return m_projectName;
    }

    /**
     * Sets the job name.
     * @param value
     */
    public void setJobName(String value)
    {
    	this.m_jobName = value;
    }    
    /**
     * Gets the job name.
     * @return
     */
    public String getJobname()
    {
    	// This getter is spelled with a lowercase "n", unlike setJobName.
    	return m_jobName;
    }
    
    /**
     * Sets the invocation ID.
     * @param value
     */
    public void setInvocationID(String value)
    {
    	this.m_invocationID = value;
    }    
    /**
     * Gets the invocation ID.
     * @return
     */
    public String getInvocationID()
    {
    	return m_invocationID;
    }
    
    /**
     * Set the parameter name
     * @param paramName Name of the parameter
     */
    public void setParamName(String paramName)
    {
        this.m_paramName = paramName;
    }

    /**
     * @return Name of the parameter
     */
    public String getParamName()
    {
        return m_paramName;
    }

    /**
     * Set the parameter value
     * @param paramValue Value of the parameter
     */
    public void setParamValue(String paramValue)
    {
        this.m_paramValue = paramValue;
    }

    /**
     * @return Value of the parameter
     */
    public String getParamValue()
    {
        return m_paramValue;
    }

    /**
     * Set the compiled parameter value
     * @param paramCompiledValue The compiled parameter value
     */
    public void setParamCompiledValue(String paramCompiledValue)
    {
        this.m_paramCompiledValue = paramCompiledValue;
    }

    /**
     * @return The compiled parameter value
     */
    public String getParamCompiledValue()
    {
        return m_paramCompiledValue;
    }
        
    /**
     * Set the parameter prompt
     * @param prompt Description of the parameter
     */
    public void setParamPrompt(String prompt)
    {
        m_paramPrompt = prompt;
    }

    /**
     * @return Description of the parameter
     */
    public String getParamPrompt()
    {
        return m_paramPrompt;
    }

    /**
     * Set the parameter type. This will be one of
     * the enumerated Job parameter types
     * @param paramType
     */
    public void setParamType(String paramType)
    {
        m_paramType = paramType;
    }

    /**
     * @return the type of parameter
     */
    public String getParamType()
    {
        return m_paramType;
    }

    /**
     * Set the encrypted flag.
     * @param isEncrypted  If the parameter is a "Encrypted String" then the flag is set to true, otherwise it is false.
     */
    public void setIsEncrypted(boolean isEncrypted)
    {
        // This flag is stored independently of the parameter type. Nothing here keeps the two in
        // step.
        m_encrypted = isEncrypted;
    }

    /**
     * Get the encrypted flag.
     * @return true if the parameter is a "Encrypted String"
     */
    public boolean getIsEncrypted()
    {
        return m_encrypted;
    }
    
    /**
     * Set the parameter to prompt at run time
     * @param promptAtRun
     */
    public void setParamPromptAtRun(boolean promptAtRun)
    {
        m_promptAtRun = promptAtRun;
    }

    /**
     * @return true if parameter will be prompted for at RT
     */
    public boolean getParamPromptAtRun()
    {
        return m_promptAtRun;
    }

    /** 
     * Set the parameter list items
     * @param listItems
     */
    public void setParamListItems(Object[] listItems)
    {
        m_listItems = listItems;
    }

    /**
     * @return list items for the parameter
     */
    public Object[] getParamListItems()
    {
        if (m_listItems == null) return new Object[0];
        return (Object[])m_listItems;
    }
    
    /**
     * Get a parameter value set by index
     * @param pos index
     * @return JobParameterValueSetInfo 
     */
    public JobParameterValueSetInfo getParamValueSet(int pos) {
    	// Returns null when no value sets exist or pos is out of range, since both exceptions are
    	// caught.
    	try {
    		return m_valueSets.get(pos);
    	} catch (Exception e) { return null; }
    }  

    /**
     * Get a parameter value set by name. This returns null if it fails
     * to do the lookup.
     * @param name Name of the value set
     * @return JobParameterValueSetInfo 
     */
    public JobParameterValueSetInfo getParamValueSet(String name) {
    	// This is a linear search that returns the first set whose name equals the argument. Later
    	// sets with a duplicate name are unreachable here. A null name never matches. A null
    	// entry, or an entry with a null name, throws inside the try and makes the whole lookup
    	// return null, even if a later entry would match.
    	JobParameterValueSetInfo jpInf = null;
    	int nIndex, nPos = -1;

    	try {
        	for (nIndex = 0; nIndex < m_valueSets.size(); nIndex++) {
        		jpInf = m_valueSets.get(nIndex);
        		if (jpInf.getValueSetName().equals(name)) {
        			nPos = nIndex;
        			break;
        		}
        	}
    		if (nPos >= 0) return m_valueSets.get(nPos);
			return null;
    	} catch (Exception e) { return null; }		
    }

    /**
     * Adds a parameter value set
     * @param jpValueSet add a parameter value set
     */
    public void addParamValueSet(JobParameterValueSetInfo jpValueSet)
    {
    	// The list is created on first add, so an instance with no sets carries no list.
    	if (m_valueSets == null) m_valueSets = new ArrayList<JobParameterValueSetInfo>();
    	m_valueSets.add(jpValueSet);
    }

    /**
     * Sets the parameter value sets
     * @param valueSets The jobparamvalueset list
     */
    public void setParamValueSets(JobParameterValueSetInfo[] valueSets)
    {
    	// A null argument clears the sets. Otherwise the elements are copied into a new list, so
    	// later writes to the caller's array are not seen. The element objects are still shared,
    	// and null elements are kept.
    	if (valueSets == null)
    		m_valueSets = null;
    	else {
    		int nIndex;
    		m_valueSets = new ArrayList<JobParameterValueSetInfo>();
    		for (nIndex = 0; nIndex < valueSets.length; nIndex++) {
    			m_valueSets.add(valueSets[nIndex]);
    		}
    	}
    }

    /**
     * Gets the parameter value sets
     * @return the jobparamvaluesets list
     */
    public JobParameterValueSetInfo[] getParamValueSets()
    {
		// Each call builds a new array. Replacing its entries does not change the stored list, but
		// the element objects are shared.
		if (m_valueSets == null) return new JobParameterValueSetInfo[0];
		JobParameterValueSetInfo[] jpValueSets = new JobParameterValueSetInfo[m_valueSets.size()];
		for (int nIndex = 0; nIndex < m_valueSets.size(); nIndex++) {
			jpValueSets[nIndex] = m_valueSets.get(nIndex);
		}
		return jpValueSets;
	}    	    

}
