/*
 * Keeps one ReferencerCache per EClass and routes each added or removed object to the cache for
 * its own class and to every cache registered for one of its supertypes. Caches come from
 * createCache, which hands this manager to each new cache, so all of them share one listener
 * holder for cleared events. clearCache empties every registered cache, and each cache then
 * notifies those shared listeners.
 */
package com.ibm.datastage.reference.referencers.cache;

import DataStageX.DSFolder;
import DataStageX.DSItem;
import DataStageX.DSProject;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.util.EObjectIdentifier;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Class to hold and manage instances of warehouse or stage referencer caches.
 *
 */
public class ReferencerCacheManager {
	/**
	 * Keyed by EClass; calling createCache again for the same class replaces the earlier cache in
	 * the registry.
	 */
	private Hashtable registry_ = null;
	/**
	 * A listener added through any cache is stored here, so it is notified whenever any cache of
	 * this manager is cleared.
	 */
	private EventListenerCache listenerCache_ = new EventListenerCache();
	private DSJulLogger logger_; 
	public ReferencerCacheManager() {
		registry_ = new Hashtable();
		logger_ = DSJulLogger.getLogger();
	}
	
	public void addToCache(EObject eobj) {
		if(eobj == null) {
			logger_.warn("Attempting to add null EObject into cache");
		}
		else if(eobj instanceof DSItem || eobj instanceof DSProject || eobj instanceof DSFolder) {
			logger_.debug("Ignoring object as it is DSItem, DSProject or DSFolder and does not need to be cached");
		}
		else {
			EClass eclass = eobj.eClass();
			ReferencerCache cache = getCache(eclass);
			int cachesFound = 0;
			if(cache != null) {
				cache.put(eobj);
				cachesFound++;
			}
			// Supertype caches also get the object, so it may be stored several times; for
			// example, a class with its own cache and one cached supertype gives cachesFound == 2.
			Iterator iter = eclass.getEAllSuperTypes().iterator();
			while(iter.hasNext()) {
				eclass = (EClass) iter.next();
				cache = getCache(eclass);
				if(cache != null) {
					cache.put(eobj);
					cachesFound++;
				}
			}
			// Warns only when neither the class nor any supertype has a registered cache.
			if(cachesFound == 0) {
				logger_.warn("Unable to add object to cache since unable to find any cache for object type " + EObjectIdentifier.getTraceInfo(eobj));
			}
		}
	}
	
	public void clearCache() {
		Iterator iter = registry_.values().iterator();
		while(iter.hasNext()) {
			ReferencerCache referencerCache = (ReferencerCache) iter.next();
			referencerCache.clear();			
		}
	}
	
	/**
	 * Create a referencer cache.
	 * @param cachedClass EClass of the cache to be created
	 * @param idProperty name of property
	 * @param queryHelper The queryHelper
	 * @return the created cache
	 * @throws DSException if the cache cannot be created
	 */
	public ReferencerCache createCache(EClass cachedClass, String idProperty, QueryHelper queryHelper) throws DSException {
		ReferencerCache referencerCache = new ReferencerCache(cachedClass, idProperty, queryHelper, this);
		registry_.put(cachedClass, referencerCache);
		logger_.debug("Created and registered new ReferencerCache for " + cachedClass.getName());
		return referencerCache;
	}		
	
	public ReferencerCache getCache(EClass cachedClass) {
		return (ReferencerCache) registry_.get(cachedClass);
	}	

	/**
	 * Get the event listener holder object.
	 * @return the listener holder object
	 */
	public EventListenerCache getEventListenerCache() {
		return listenerCache_;
	}
	
	/**
	 * eobj must be non-null, since eClass() is called before any check.
	 */
	public void removeFromCache(EObject eobj) {
		EClass eclass = eobj.eClass();
		ReferencerCache cache = getCache(eclass);
		if(cache != null) {
			cache.remove(eobj);
		}
		Iterator iter = eclass.getEAllSuperTypes().iterator();
		while(iter.hasNext()) {
			eclass = (EClass) iter.next();
			cache = getCache(eclass);
			if(cache != null) {
				cache.remove(eobj);
			}
		}
	}
}
