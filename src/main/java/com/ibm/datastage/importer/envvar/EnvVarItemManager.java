/*
 * Forwards each call to one EnvVarItemStore, so all item state lives in that store, whether it was
 * passed in or created here.
 */
package com.ibm.datastage.importer.envvar;

public class EnvVarItemManager
{
	private EnvVarItemStore m_envvarItemStore = null;
	
	public EnvVarItemManager()
	{
		m_envvarItemStore = new EnvVarItemStore();
	}
	
	/**
	 * A null store is replaced by a new empty one, so the methods below never work on a null
	 * store.
	 */
	public EnvVarItemManager(EnvVarItemStore envvarItemStore)
	{
		if (envvarItemStore == null)
			m_envvarItemStore = new EnvVarItemStore();
		else
			m_envvarItemStore = envvarItemStore;
	}
	
	public EnvVarItemStore getEnvVarItemStore()
	{
		return m_envvarItemStore;
	}
	
	public void addEnvVarItem(String identifier, boolean isProjDef)
	{
		m_envvarItemStore.addItem(identifier, isProjDef);
	}
	
	public void replaceEnvVarItem(String identifier, boolean isProjDef)
	{
		m_envvarItemStore.replaceItem(identifier, isProjDef);
	}
	
	public void replaceEnvVarItem(IEnvVarItem envvarItem)
	{
		m_envvarItemStore.replaceItem(envvarItem);
	}
	/**
	 * Returns null when no item has this identifier.
	 */
	public IEnvVarItem getEnvVarItem(String identifier)
	{
		return m_envvarItemStore.getEnvVarItem(identifier);
	}
}
