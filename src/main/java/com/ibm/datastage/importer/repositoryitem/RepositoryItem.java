package com.ibm.datastage.importer.repositoryitem;

/**
 * Item that sits in the repository store.
 */

public class RepositoryItem {
	
	private String m_identifier = null;
	private String m_reposId = null;
	private Integer m_optimisticLockId = null;
	
	/**
	 * Expects the layout built by getObjectAsArray: index 0 identifier, 1 repository id, 2
	 * optimistic lock id.
	 */
	public RepositoryItem(Object[] objectAsArray) {
		setObjectFromArray(objectAsArray);
	}
	
	public RepositoryItem(String id, String reposId, Integer lockId) {
		m_identifier = id;
		m_reposId = reposId;
		m_optimisticLockId = lockId;
	}
	
	public String getIdentifier() {
		return m_identifier;
	}
	
	public String getReposId(){
		return m_reposId;
	}
	
	public Integer getRepositoryOptimisticLockId() {
		return m_optimisticLockId;
	}

	public void setRepositoryOptimisticLockId(Integer optimisticLockId){
		m_optimisticLockId = optimisticLockId;
	}
	
	public boolean itemAddedToRepository(){
		boolean added = false;
		// An item counts as added only once it holds a repository id that is neither null nor
		// empty.
		if(m_reposId != null && m_reposId.length() > 0){
			added = true;
		}
		return added;
	}
	
	public void setObjectFromArray(Object[] array){
		// A shorter array throws ArrayIndexOutOfBoundsException, and wrongly typed positions throw
		// ClassCastException.
		m_identifier = (String) array[0];
		m_reposId = (String) array[1];
		m_optimisticLockId = (Integer) array[2];
	}
	
	/**
	 * Call with parameters to generate the Array representing a RepositoryItem
	 * without having first to create an empty RepositoryItem, then set its fields.
	 * 
	 * @param identifier the name or alias of the design item
	 * @param reposid the Id Of the item in the repository
	 * @param optimisticLockId the OptimisticLockId of the item in the repository
	 * @return an Object Array representing the item with the supplied parameters
	 */
	public static Object[] getObjectAsArray(String identifier, String reposid, Integer optimisticLockId) {
		return new Object[]{identifier, reposid, optimisticLockId};
	}
	
	public Object[] getObjectAsArray() {
		// Builds a new array on each call, so changes to the returned array do not reach this
		// item.
		return new Object[]{m_identifier, m_reposId, m_optimisticLockId};
	}
	
	/**
	 * Two repository items are defined as equal, if the identifers of the respective items 
	 * are equal. It IGNORES other properties of the items themselves
	 * example equal RepositoryItems:
	 *     RI1.m_identifier = "Job1", m_reposId = null(not committed), m_optimisticLockId = null(not committed)
	 *     RI2.m_identifier = "Job1", m_reposId = "ABD632...", m_optimisticLockId = 5 (committed to repos)
	 *  
	 */
	@Override
	public boolean equals(Object obj){
		boolean equals = false;
		// The same instance is equal at once; otherwise only the identifiers decide.
		if(super.equals(obj)) {
			return true;
		}
		if (obj instanceof RepositoryItem) {
			RepositoryItem testItem = (RepositoryItem) obj;
			if(m_identifier != null) {
				if(m_identifier.equals(testItem.getIdentifier())) {
					equals = true;
				}
			} else if(m_identifier == testItem.m_identifier) { // both are null
				equals = true;
			}
		}
		return equals;
	}
	
	@Override
	public int hashCode(){
		return m_identifier == null ? 0 : m_identifier.hashCode();
	}
	
}
