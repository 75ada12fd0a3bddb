/*
 * Keeps environment variable items in a HashMap keyed by identifier, each value being EnvVarItem's
 * {identifier, Boolean} array. A map passed in is used directly and handed back by
 * getEnvVarItemStoreForCache, so the store and the cache share one map.
 */
package com.ibm.datastage.importer.envvar;

import java.util.HashMap;

public class EnvVarItemStore
{
	private HashMap<String, Object[]> m_envvarItemStore = null;
	
	public EnvVarItemStore()
	{
		m_envvarItemStore = new HashMap<String, Object[]>();
	}
	
	// constructed from cache, refers to existing store
	public EnvVarItemStore(HashMap<String, Object[]> itemStore)
	{
		m_envvarItemStore = itemStore;
	}
	
	public void addItem(String identifier, boolean isProjDef)
	{
		// An entry with the same identifier is overwritten.
		m_envvarItemStore.put(identifier, (EnvVarItem.getObjectAsArray(identifier, isProjDef)));	
	}
	
	public void replaceItem(String identifier, boolean isProjDef)
	{
		if (m_envvarItemStore.containsKey(identifier))
		{
			m_envvarItemStore.remove(identifier);
		}
		
		m_envvarItemStore.put(identifier, (EnvVarItem.getObjectAsArray(identifier, isProjDef)));	
	}
	
	public void replaceItem(IEnvVarItem envvarItem)
	{
		if (m_envvarItemStore.containsKey(envvarItem.getIdentifier()))
		{
			m_envvarItemStore.remove(envvarItem.getIdentifier());
		}
		
		// The cast means only EnvVarItem instances are accepted; any other IEnvVarItem
		// implementation throws ClassCastException.
		m_envvarItemStore.put(envvarItem.getIdentifier(), (((EnvVarItem)envvarItem).getObjectAsArray()));	
	}
	
	public IEnvVarItem getEnvVarItem(String identifier)
	{
		EnvVarItem envvarItem = null;
		if (m_envvarItemStore.containsKey(identifier))
		{
			// A new EnvVarItem is built on each call from the stored array. Its fields are its
			// own, so changing them does not change the map.
			envvarItem = new EnvVarItem(m_envvarItemStore.get(identifier)); 
		}
		return envvarItem;	
	}
	
	
	
	/* 	
	 *  For caching purposes: returns the underlying map of identifiers
	 *  to item arrays.
	 */
	public HashMap getEnvVarItemStoreForCache()
	{
		return m_envvarItemStore;
	}

	

}
