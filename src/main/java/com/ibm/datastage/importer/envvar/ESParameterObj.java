/*
 * Wraps an EditServ Parameters object as an IParameterObj, passing name, default and prompt
 * through and mapping its numeric type to the encrypted or string code.
 */
package com.ibm.datastage.importer.envvar;

import EditServ.Parameters;

public class ESParameterObj implements IParameterObj 
{ 
	// A type of '1' indicates an encrypted parameter in ES.
	private static final int ENVVAR_ES_PARAMTYPE_ENCRYPTED = 1;
	
	
	private Parameters m_param;
	
	public ESParameterObj(Parameters param) 
	{
		m_param = param;
	}

	
	public String getDefault() 
	{
		return m_param.getDefault();
	}

	
	public String getName() 
	{
		return m_param.getName();
	}

	
	public String getPrompt() 
	{
		return m_param.getPrompt();
	}

	
	public int getParamType() 
	{
		// Only a type of 1 maps to encrypted; every other value is treated as a string.
		if (m_param.getParamType().intValue() == ENVVAR_ES_PARAMTYPE_ENCRYPTED)
			return PARAMOBJ_TYPE_ENCRYPTED;
		else
			return PARAMOBJ_TYPE_STRING;
	}

}
