/*
 * Wraps a DSParameterDef as an IParameterObj, passing each getter through to it and reducing its
 * extended type to one of two type codes.
 */
package com.ibm.datastage.importer.envvar;

import DataStageX.DSExtendedParamTypeEnum;
import DataStageX.DSParameterDef;

public class DSXParameterObj implements IParameterObj 
{ 
	private DSParameterDef m_param;
	
	public DSXParameterObj(DSParameterDef param) 
	{
		m_param = param;
	}

	
	public String getDefault() 
	{
		return m_param.getDefaultValue();
	}

	
	public String getName() 
	{
		return m_param.getName();
	}

	
	public String getPrompt() 
	{
		return m_param.getDisplayCaption();
	}

	
	public int getParamType() 
	{
		// Any extended type other than ENCRYPTED_LITERAL counts as a plain string.
		if (m_param.getExtendedType() == DSExtendedParamTypeEnum.ENCRYPTED_LITERAL)
			return PARAMOBJ_TYPE_ENCRYPTED;
		else
			return PARAMOBJ_TYPE_STRING;
	}

}
