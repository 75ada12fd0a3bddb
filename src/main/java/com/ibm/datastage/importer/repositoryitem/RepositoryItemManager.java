package com.ibm.datastage.importer.repositoryitem;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.importer.dsx.DSXType;

/**
 * Manages the storing, retrieval and use of RepositoryItems
 */
public class RepositoryItemManager {

	/* The store of RepositoryItems */
	private RepositoryItemStore m_repositoryItemStore = null;
	
	/**
	 * Constructor that starts with an empty repository item store.
	 * 
	 * @param dsAccess the object giving access to the DSDesignStore
	 */
	public RepositoryItemManager (IDSAccess dsAccess) {
		m_repositoryItemStore = new RepositoryItemStore();
	}
	
	/**
	 * Constructor for when you already have a repositoryItemStore
	 * 
	 * @param dsAccess the object giving access to the DSDesignStore
	 * @param repositoryItemStore the RepositoryItemStore with previously cached repository info
	 */
	public RepositoryItemManager (IDSAccess dsAccess, RepositoryItemStore repositoryItemStore) {
		// A null store is replaced by an empty one, so m_repositoryItemStore is never null after
		// construction.
		if(repositoryItemStore == null) {
			m_repositoryItemStore = new RepositoryItemStore();
		} else {
			m_repositoryItemStore=repositoryItemStore;
		}
	}
	
	public RepositoryItemStore getRepositoryItemStore() {
		return m_repositoryItemStore;
	}
	
	/**
	 * Adds the design item with the passed in details into the repository store
	 * with the repository details which are sent in 
	 * 
	 * @param runtime whether the item is a runtime item (runtime items are not stored)
	 * @param dsxTypeName
	 * @param dsxIdentifier
	 * @param reposId
	 * @param associatedOptimisticLockId
	 */
	public void addDesignItem(boolean runtime, String dsxTypeName, String dsxIdentifier , String reposId, Integer associatedOptimisticLockId){
		if(!runtime){
			// Only these four DSX types are kept; runtime items and all other types are dropped
			// without notice, so getRepositoryItem later returns null for them. dsxTypeName must
			// not be null.
			if(dsxTypeName.equals("DSROUTINES") ||
					dsxTypeName.equals("DSJOB") ||
					dsxTypeName.equals("DSQSRULEASSEMBLY") ||
					dsxTypeName.equals("DSSTAGETYPES")){
				m_repositoryItemStore.addItem(dsxTypeName, dsxIdentifier, reposId, associatedOptimisticLockId);
			}
		}
	}
	
	public void addDesignItem(DSXType dsxType, String reposId, Integer associatedOptimisticLockId) {
		if(!dsxType.isRunTime()){
			// Same filter as the string overload, keyed on dsxType.getType(); both lists must stay
			// alike so an item is found whichever overload added it.
			if(dsxType.getType().equals("DSROUTINES") ||
					dsxType.getType().equals("DSJOB") ||
					dsxType.getType().equals("DSQSRULEASSEMBLY") ||
					dsxType.getType().equals("DSSTAGETYPES")){
				m_repositoryItemStore.addItem(dsxType, reposId, associatedOptimisticLockId);
			}
		}
	}
	
	/**
	 * Get the repository info associated with the design item. If more than one item with the
	 * same identifier string is registered, the most recently added is returned.
	 * 
	 * @param dsxType the DSX type name
	 * @param identifier the name or alias of the design item
	 * @return a RepositoryItem for the item with the passed in details (the most recently added if duplicates exist)
	 */
	public RepositoryItem getRepositoryItem(String dsxType, String identifier) {
		// Returns null when no stored item has this type and identifier.
		return m_repositoryItemStore.getRepositoryItem(dsxType, identifier);
	}
	
}
