package com.ibm.datastage.importer.envvar;

// This is a class allowing for the parameter details for runtime loading
// to be stored in a single class.

public class RTParameterObj implements IParameterObj 
{ 
	// A type of '1' indicates an encrypted parameter.
	private static final String ENVVAR_RT_PARAMTYPE_ENCRYPTED = "1";
	
	/**
	 * Values are kept as passed; from runtime lists the default is empty, not null, when none is
	 * given.
	 */
	private String m_name;
	private String m_prompt;
	private String m_default;
	
	// PARAMOBJ_TYPE_ENCRYPTED or PARAMOBJ_TYPE_STRING.
	private int m_type;
	
	public RTParameterObj(String paramName, String paramPrompt, String paramDefault, String paramType) 
	{
		m_name = paramName;
		m_prompt = paramPrompt;
		m_default = paramDefault;
		// The type text must not be null; only exactly "1" is encrypted, and anything else,
		// including an empty string, is a plain string.
		if ( paramType.equals(ENVVAR_RT_PARAMTYPE_ENCRYPTED) )
			m_type = PARAMOBJ_TYPE_ENCRYPTED;
		else
			m_type = PARAMOBJ_TYPE_STRING;
	}

	
	public String getDefault() 
	{
		return m_default;
	}

	
	public String getName() 
	{
		return m_name;
	}

	
	public String getPrompt() 
	{
		return m_prompt;
	}

	
	public int getParamType() 
	{
		return m_type;
	}

}
