/*
 * Holds an environment variable's identifier and whether a project-default value was set for it,
 * and converts to and from the two-element array {identifier, Boolean} that EnvVarItemStore keeps
 * for each key.
 */
package com.ibm.datastage.importer.envvar;

import java.io.Serializable;

public class EnvVarItem implements IEnvVarItem, Serializable 
{

	private static final long serialVersionUID = 4050296662160712354L;

	private String m_identifier = null;
	
	private boolean m_isProjDef = false;
	
	public EnvVarItem(Object[] objectAsArray)
	{
		setObjectFromArray(objectAsArray);
	}
	
	public EnvVarItem(String id, boolean isProjDef)
	{
		m_identifier = id;
		m_isProjDef = isProjDef;
	}
	
	public String getIdentifier() {
		return m_identifier;
	}

	public boolean getIsProjDef() {
		return m_isProjDef;
	}

	/**
	 * Expects a String at index 0 and a Boolean at index 1; a shorter array or other element types
	 * throw on the index or the cast.
	 */
	public void setObjectFromArray(Object[] array)
	{
		m_identifier = (String)array[0];
		m_isProjDef = ((Boolean)array[1]).booleanValue();
	}
	
	public static Object[] getObjectAsArray(String identifier, boolean isProjDef)
	{
		Object[] array = new Object[2];
		array[0] = identifier;
		array[1] = new Boolean(isProjDef); 
		return array;
	}
	
	public Object[] getObjectAsArray()
	{
		Object[] array = new Object[2];
		array[0] = m_identifier;
		array[1] = new Boolean(m_isProjDef); 
		return array;
	}
	
}
