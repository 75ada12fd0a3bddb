package com.ibm.datastage.importer.repositoryitem;

import com.ibm.datastage.importer.dsx.DSXType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * A collection of repository items for the Repository Item Manager
 */
public class RepositoryItemStore {
	
	/**
	 * The store of RepositoryItems for design items. They are stored as Lists of Object arrays
	 * in a map against keys of the associated DSX type name.
	 * 
	 * Each design item stored is added to the end of the particular List that its
	 * key points to (or to a newly created List if it is the first item of that type).
	 * 
	 * There is no checking of the design item store in this class to ensure that there are no
	 * items of the same identifier with difference repository ids, as items with the same 
	 * identifier are not permitted in the design store of the client.
	 */
	private HashMap m_reposItemStore = null;
	
	/**
	 * Default Constructor for the RepositoryItemStore
	 */
	public RepositoryItemStore(){
		m_reposItemStore = new HashMap();
	}
	
	/**
	 * Constructor for an existing repositoryItemStore (uses the HashMap which
	 * was used to represent it in a cache. Use when you read a RepositoryItemStore
	 * from a cache and you need to use it.
	 *  
	 * @param itemStore the HashMap  used to represent the RepositoryItemStore in caches
	 */
	public RepositoryItemStore(HashMap itemStore){
		// The map is used as given, not copied, so changes made through this store appear in the
		// caller's map and the reverse.
		m_reposItemStore = itemStore;
	}
	
	/**
	 * Add an item of a known String DSXType to the store at the End
	 * This relies on the fact that the client does not allow duplicate entities,
	 * and that this function will be called in the same (bounded) order as that in the client
	 * 
	 * @param type the DSX type name
	 * @param identifier the name or alias of the design item
	 * @param reposId the Id Of the item in the repository
	 * @param associatedOptimisticLockId the OptimisticLockId of the item in the repository
	 */
	public void addItem(String type, String identifier, String reposId, Integer associatedOptimisticLockId){
		
		// Keys are DSX type names; each value is an ArrayList of three-element arrays as built by
		// RepositoryItem.getObjectAsArray. A repeated identifier is appended rather than replaced,
		// so lookups see the latest one.
		List itemList = (List) m_reposItemStore.get(type);
		if (itemList == null){
			itemList = new ArrayList();
			m_reposItemStore.put(type, itemList);
		}
		itemList.add(RepositoryItem.getObjectAsArray(identifier, reposId, associatedOptimisticLockId));
	}
	
	/**
	 * Add an item described by a DSXType object to the store at the End. 
	 * This relies on the fact that the client does not allow duplicate entities,
	 * and that this function will be called in the same (bounded) order as that in the client.
	 * The map key is taken from dsxType.getType().
	 * 
	 * @param dsxType the DSXType object holding information about the DSXType
	 * @param reposId the Id of the item in the repository
	 * @param associatedOptimisticLockId the OptimisticLock associated with the item in the repository
	 */
	public void addItem(DSXType dsxType, String reposId, Integer associatedOptimisticLockId) {
		List itemList = null;
		String key = dsxType.getType();
		String identifier = dsxType.getIdentifier();
		// Same list layout and append rule as the string overload, so items added either way share
		// one list per type.
		itemList = (List) m_reposItemStore.get(key);
		if(itemList == null) {
			itemList = new ArrayList();
			m_reposItemStore.put(key, itemList);
		}
		itemList.add(RepositoryItem.getObjectAsArray(identifier, reposId, associatedOptimisticLockId));
	}
	
	/**
	 * Increments the OptimisticLockid for all items whose reposIds match one of the entries in the passed Collection .
	 * 
	 * @param rids the Repository Ids in the repository whose respective items have had their OptimisticLockId incremented
	 */
	public void incrementOptimisticLock(Collection rids ) {
		// Nothing to do for a null or empty id collection.
		if ((rids == null) || rids.isEmpty()) return;
		Collection allCollections = (Collection) m_reposItemStore.values();
		if (allCollections == null || allCollections.isEmpty()) return;
		Iterator allCollectionsIterator = allCollections.iterator();
		while (allCollectionsIterator.hasNext()){
			// Relies on every map value being an ArrayList, as addItem always creates; a map read
			// back from a cache must keep that shape.
			ArrayList reposItems = (ArrayList) allCollectionsIterator.next();
			Iterator reposItemsIterator = reposItems.iterator();
			while (reposItemsIterator.hasNext()){
				Object[]reposItem = (Object[])reposItemsIterator.next();
				// Matches on index 1, the repository id, across every type's list. A matching
				// entry must hold a non-null lock id, since it is unboxed.
				if (rids.contains(reposItem[1])){   
					Integer reposItemOptimisticLock = (Integer) reposItem[2];
					int optimisticLock = reposItemOptimisticLock.intValue();
					// Each match goes up by one, for example lock 5 becomes 6. The array is
					// changed in place, so the new value shows through the cached map and in later
					// getRepositoryItem calls.
					reposItem[2] = new Integer (++optimisticLock);
				}
			}
		}
	}
	
	/**
	 * Get the repository info associated with the design item. If more than one entry
	 * with this identifier is stored, the last one is returned. (This, as we are storing
	 * items in order, should be the most recent entry).
	 * 
	 * @param dsxType the DSX type name
	 * @param identifier the name or alias of the design item
	 * @return a RepositoryItem for the item with the passed in details
	 */
	public RepositoryItem getRepositoryItem(String dsxType, String identifier) {
		RepositoryItem repositoryItem = null;
		
		// Returns null when the type has no list or no entry in it matches.
		List itemList = (List) m_reposItemStore.get(dsxType);
		if (itemList != null) {
			Object[] repositoryItemArray = null;
			// Entries are appended in the order they are added; if "Job1" is added with lock 3 and
			// then again with lock 7, the entry with lock 7 is returned.
			for(int i = itemList.size() - 1; i >=0; i--) { // search from the back down to the front so as to get the most recent entry for an identifier
				repositoryItemArray = (Object[]) itemList.get(i);
				RepositoryItem tempItem = new RepositoryItem(repositoryItemArray);
				// identifier must not be null; an entry stored with a null identifier never
				// matches here.
				if(identifier.equals(tempItem.getIdentifier())){
					repositoryItem = tempItem;
					return repositoryItem;
				}
				tempItem = null;
			}
		}
		return repositoryItem;
	}

	/* A method to return the HashMap that represents a RepositoryItemStore in 
	 * caches.
	 */
	public HashMap getReposItemStoreForCache() {
		// Returns the live map, not a copy; passing it back to the HashMap constructor rebuilds a
		// store over the same entries.
		return m_reposItemStore;
	}
}
