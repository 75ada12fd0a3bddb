package com.ibm.datastage.reference.referencers.cache;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.util.EObjectIdentifier;
import com.ibm.datastage.util.IteratorHelper;
import com.ibm.iis.xmeta.client.option.ObjectQueryOptions;
import com.ibm.iis.xmeta.util.ForUpdate;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This is a framework class for a warehouse or staging referencer cache.
 * The cache holds a list of EObjects against an ID string.  There will be one
 * cache per referencer type.
 *
 */
public class ReferencerCache {
	private EClass cachedClass_;
	/**
	 * Keys are ID values. A key mapped to null records a lookup that found no object.
	 */
	private HashMap eObjectStore_;	
	private EStructuralFeature idFeature_;
	private ReferencerCacheManager referencerCacheManager_;	
	private QueryHelper queryHelper_;
	private IteratorHelper iteratorHelper_;
	private Long findQuery_;
	private Long getIDQuery_;
	/**
	 * Maps a proxy's rid to its ID value so the ID query runs once per rid until clear.
	 */
	private Hashtable proxyIDLookup_ = new Hashtable();

	private DSJulLogger logger_ = DSJulLogger.getLogger();
	
	/**
	 * Constructor assisted by the ReferencerCacheManager.
	 * @param cachedClass The class to be held by the cache
	 * @param idProperty The name of the ID attribute of the cachedClass
	 * @param queryHelper The query helper
	 * @param manager The manager of the cache
	 * @throws DSException if a query cannot be compiled
	 */
	public ReferencerCache(EClass cachedClass, String idProperty, QueryHelper queryHelper, ReferencerCacheManager manager ) throws DSException {
		eObjectStore_ = new HashMap();
		
		cachedClass_ = cachedClass;
		queryHelper_ = queryHelper;
		referencerCacheManager_ = manager;
		// idProperty must name a feature of cachedClass, because put and remove read the key
		// through this feature.
		idFeature_ = cachedClass.getEStructuralFeature(idProperty);
		
		iteratorHelper_ = new IteratorHelper();
		
		ObjectQueryOptions findQueryOptions = new ObjectQueryOptions();
		findQueryOptions.setForUpdate(ForUpdate.ALL);
		// Table definitions load with containment-only proxies. Every other class loads root-only.
		if(cachedClass.getName().equals(DataStageXPackage.eINSTANCE.getDSTableDefinition().getName())) {
			findQueryOptions.setProxyStrategy(ProxyStrategy.CONTAINMENT_ONLY);
		}
		else {
				findQueryOptions.setProxyStrategy(ProxyStrategy.ROOT_ONLY);
			}
		
		// The find query name is built from the class and ID property names, e.g. class DSStage
		// with idProperty Id gives GetDSStageById.
		String query = "Get" + cachedClass.getName() + "By" + idProperty;
        try {
			findQuery_ = queryHelper_.compileQuery("Get" + cachedClass.getName() + "By" + idProperty, null, null, findQueryOptions);
		}
		catch (Exception e) {
			String msg = "Exception when creating findQuery_ '" + query + "'";
			logger_.error(msg, e);
			throw new DSException(msg, e);
		}
		
		// Selects the ID of the object whose rid equals the single parameter. put uses it to key
		// proxies.
		query = "select x." + idProperty + " from x in " + DataStageXPackage.eINSTANCE.getName() + "::" + cachedClass.getName() +
					" where rid(x) = :param1";
		try {
	        getIDQuery_ = queryHelper_.compileQuery(query, null);
		} 
		catch (Exception e) {
			String msg = "Exception when creating getIDQuery_ '" + query + "'";
			logger_.error(msg, e);
			throw new DSException(msg, e);
		}
		
	}

	/**
	 * Add listener if anything has cleared the cache.
	 * @param listener the listener
	 */
	public void addClearedEventListener(ReferencerCacheClearedListener listener) {
		// Listeners live in the manager's shared cache, so this listener hears clears of every
		// cache that manager holds, not just this one.
		referencerCacheManager_.getEventListenerCache().add(ReferencerCacheClearedListener.class, listener);
	}
	
	/**
	 * Clear all cached items. Fires event to report back cache has been cleared
	 */
	public void clear() {
		logger_.debug("Clearing referencer cache (of type " + cachedClass_.getName() + ")");
		eObjectStore_.clear();
		proxyIDLookup_.clear();
		
		//Fire event to tell interested listeners that cache has been cleared.
		try { 
			// Listener failures are logged and not thrown, so the store is always emptied.
			fireClearedEvent(new ReferencerCacheClearedEvent(this)); 
		} 
		catch(Exception e) { 
			logger_.warn("Exception caught during clear cache event firing", e);
		}
	}
	
	/**
	 * Check if the cache contains a repository object with the given id
	 * @param id the ID to check
	 * @return true if cache contains the given id, otherwise false
	 */
	public boolean containsId(String id) {
		// A null or empty ID is never a key. A cached null entry still counts as contained.
		return (id != null && !id.equals("")) ? eObjectStore_.containsKey(id) : false;		
	}
	
	/**
	 * Fire the event for cache cleared 
	 * @param evt the event
	 * @throws DSException if a listener fails
	 */
	private void fireClearedEvent(ReferencerCacheClearedEvent evt) throws DSException {			
		List listenerList = referencerCacheManager_.getEventListenerCache().getListeners(ReferencerCacheClearedListener.class);

		if(listenerList != null) {
			for(int i=0; i<listenerList.size(); i++) {
				ReferencerCacheClearedListener listener = (ReferencerCacheClearedListener) listenerList.get(i);
				// The first listener that throws stops the remaining listeners from being called.
				listener.ClearedEventOccurred(evt);			
			}
		}
	}
	
	/**
	 * Get the managed EClass
	 * @return The eClass managed by this instance
	 */
	public EClass getManagedEClass() {
		return cachedClass_;
	}

	/**
	 * Does not load the object if the cache does not already contain the object
	 */
	public EObject getNoLoad(String id) {
		// Returns null both when the ID is absent and when a failed lookup was cached. Use
		// containsId to tell these apart.
		return (id != null && !id.equals("")) ? (EObject) eObjectStore_.get(id) : null;
	}

	/**
	 * Get the manager for the cache
	 * @return the manager of the cache 
	 */
	public ReferencerCacheManager getReferencerCacheManager() {
		return referencerCacheManager_;
	}
	
	/**
	 * Gets the object associated with the ID string if it exists, otherwise loads the object.
	 * @param id the ID of the repository object
	 * @param iis_namespace name space 
	 * @return EObject
	 * @throws DSException if the object cannot be loaded
	 */
	public EObject getWithLoad(String id, String iis_namespace) throws DSException {
		EObject value = null;

		if(id != null && !id.equals("")) {
			// A cached null counts as contained, so a missing object is queried only once until
			// clear.
			if(containsId(id)) {
				value = getNoLoad(id);
			}
			else {
				logger_.debug("Attempting to load object ns:'" + iis_namespace + "' id:'" + id + "' for cache type '" + cachedClass_.getName() + "'");
				
				Iterator rowIter = null;
				try {
					// The store key is the ID alone. The same ID in two namespaces shares one
					// entry, and the first namespace loaded wins.
					String[] params = {id, iis_namespace};
					rowIter = queryHelper_.executeCompiledQueryWithParams(findQuery_, params);
				}
				catch(Exception e) {
					String msg = "Failed to load object ns:'" + iis_namespace + "' id:'" + id + "' for cache type '" + cachedClass_.getName() + "'";
					logger_.error(msg, e);
					throw new DSException(msg, e);
				} 
			
				if(rowIter != null) {
					if(rowIter.hasNext()) {
						Iterator colIter = iteratorHelper_.GetRow(rowIter);
						if(colIter.hasNext()) {
							value = (EObject) colIter.next();	
						}						
					}				
					// The result is stored even when null. A null iterator stores nothing, so the
					// next call queries again.
					eObjectStore_.put(id, value);
				}
				
				if(value == null) {
					logger_.debug("Object did not exist - added null to referencer cache");
				}
				else {
					logger_.debug("Object loaded successfully - added to referencer cache");
				}
			}
		}
		// A null or empty ID returns null without running a query.
		return value;
	}	

	/**
	 * Add object to cache. For proxies the key is looked up by rid.
	 * @param eobj EObject to be added
	 * @return the added EObject
	 */
	public EObject put(EObject eobj) {						
		Object key = null;

		// For a proxy the key comes from its rid through getIDQuery_. Any failure is logged and
		// falls back to the ID feature.
		if(XMetaUtils.isProxy(eobj)) {
			String rid = null;
			try {
				rid = XMetaUtils.getRid(eobj);
			} 
			catch (Exception e) {
				logger_.error("Failed to get rid for object of type '" + cachedClass_.getName() + "'", e);
			}
			if(rid != null) {
				if(proxyIDLookup_.containsKey(rid)) {
					key = proxyIDLookup_.get(rid);
				}
				else {
					try {
						Iterator rowIter = queryHelper_.executeCompiledQueryWith1Param(getIDQuery_, rid);
						if(rowIter != null && rowIter.hasNext()) {
							Iterator colIter = iteratorHelper_.GetRow(rowIter);
							if(colIter.hasNext()) {
								key = iteratorHelper_.nextString(colIter);	
								if(key != null) {
									proxyIDLookup_.put(rid, key);
								}
							}
						}
					}
					catch (Exception e) {
						logger_.error("Failed to find id for object '" + rid + "' (of type '" + cachedClass_.getName() + "')", e);
					}
				}
			}			
		}
		if(key == null) {
			key = eobj.eGet(idFeature_);	
		}		

		if(key != null) {

			if(logger_.isDebugEnabled()) {
				logger_.debug("Added object to referencer cache for key '" + key + "'. Object " + EObjectIdentifier.getTraceInfo(eobj));
			}
			
			// Replaces any existing entry for the key, including a cached null.
			eObjectStore_.put(key, eobj);
		}	
		else {
			// The object is still returned even though it was not stored.
			logger_.warn("Unable to add to cache as unable to find key for object " + EObjectIdentifier.getTraceInfo(eobj));
		}
		
		return eobj;
	}	

	/**
	 * Remove cached object
	 * @param eobj the object to remove
	 * @return the removed object
	 */
	public EObject remove(EObject eobj) {
		// Only the ID feature value is used here. The rid lookup from put is not consulted, and
		// its proxyIDLookup_ entry stays.
		Object key = eobj.eGet(idFeature_);
		if(key != null) {
			eObjectStore_.remove(key);
		}
		return eobj;
	}
	
	/**
	 * Remove cache cleared event
	 * @param listener the listener 
	 */
	public void removeClearedEventListener(ReferencerCacheClearedListener listener) {
		referencerCacheManager_.getEventListenerCache().remove(ReferencerCacheClearedListener.class, listener);
	}	
}
