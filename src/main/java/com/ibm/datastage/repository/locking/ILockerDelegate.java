package com.ibm.datastage.repository.locking;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSOptimisticLockException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

import org.eclipse.emf.ecore.EObject;

/**
 * Per-session locking contract: the getters report the repository, user and session that own the
 * locks. The WithID variants also compare the object found under the rid against the expected id
 * and path, and signal a mismatch with ObjectIDMatchException or ObjectPathMatchException rather
 * than DSObjectNotFoundException, which is kept for a rid with no object at all. The load methods
 * lock the object only when holdLock is true. isLockingEnabled tells callers whether this locker
 * is in locking mode.
 */
public interface ILockerDelegate {


	/**
	 * Get the Metadata Server repository id for the repository which holds these locks.
	 * 
	 * @return The Metadata Server repository id for the repository that holds these locks.
	 */
	String getLockedReposId();
	
	/**
	 * Get the userid of the user that owns these locks.
	 * 
	 * @return The userid of this locking user
	 */
	String getLockedUser();
	
	/**
	 * Get the session id of this session that owns these locks.
	 * 
	 * @return The session id of this locking session.
	 */
	String getLockedSessionId();
	
	/**
	 * Get information about an object's lock status.
	 * 
	 * @param rid the rid of the object that you want information about.
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 */
	public void getLockInfo( String rid ) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	/**
	 * Unlock the object with the given rid.
	 *   
	 * @param rid the rid of the object to unlock.
	 * 
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object was not owned by this session.
	 */
	public void unlockByRid( String rid ) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	/**
	 * Lock an object with the given rid.
	 * 
	 * @param rid the rid of the object you wish to lock.
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object could not be locked.
	 */
	public void lockByRid( String rid ) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	/**
	 * Lock an object with the given rid, possibly using optimistic locking and possibly waiting until the object can
	 * be locked.
	 * 
	 * @param rid the rid of the object you wish to lock.
	 * @param useOptimisticLock true to use optimistic locking, false to not use optimistic locking.
	 * @param useWait true if you wish to wait until the object can be locked.
	 *
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object could not be locked.
	 * @throws DSOptimisticLockException if an object could not be locked with optimistic locking.
	 */
	public void lockByRid( String rid, boolean useOptimisticLock, boolean useWait ) throws DSObjectNotFoundException, DSException, DSOptimisticLockException, DSSessionLockException;
	
	/**
	 * Lock an object with the given rid.  Additionally check that the object has an id and path that match the passed
	 * in ones.
	 * 
	 * @param rid the rid of the object you wish to lock.
	 * @param expectedId the identifier for the object you are trying to lock.
	 * @param expectedPath object path for the object you are trying to lock.
	 * 
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object could not be locked.
	 * @throws ObjectPathMatchException if an object with that rid was found in the repository, but it has a different path than expectedPath
	 * @throws ObjectIDMatchException if an object with that rid was found in the repository, but it has a different id than expectedId
	 */
	public void lockByRidWithID( String rid, String expectedId, String expectedPath ) throws ObjectPathMatchException, ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException;

	/**
	 * Lock an object.
	 * 
	 * @param baseObject the object you wish to lock.
	 *  
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object could not be locked.
	 */
	public void lockObject( EObject baseObject ) throws DSException, DSObjectNotFoundException, DSSessionLockException;
	
	
	/**
	 * Unlock an object.
	 *
	 * @param baseObject the object you wish to unlock.
	 *
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if the object could not be unlocked.
	 */
	public void unlockObject( EObject baseObject ) throws DSException, DSObjectNotFoundException, DSSessionLockException;
	
	
	/**
	 * Load an object with the given rid, possibly holding a lock on it.
	 * 
	 * @param rid rid to load.
	 * @param deepCopyStrategy the proxy strategy to use
	 * @param deepCopyProxyStrategyOptions options for the proxy strategy
	 * @param holdLock true if the loaded object should be locked, otherwise false.
	 * 
	 * @return the object loaded with the passed in rid
	 * 
	 * @throws DSObjectNotFoundException if the object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if an object is already locked by another session.
	 */
	
	public EObject loadByRid(String rid, ProxyStrategy deepCopyStrategy, ProxyStrategyOptions deepCopyProxyStrategyOptions, boolean holdLock) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	/**
	 * Load a given rid, possibly holding a lock on it, and check that the object has the expected id and path.
	 * 
	 * @param rid the rid of the object you wish to load.
	 * @param deepCopyStrategy the proxy strategy to use
	 * @param deepCopyProxyStrategyOptions @see com.ibm.iis.xmeta.util.ProxyStrategyOptions
	 * @param holdLock true if the loaded object should be locked, otherwise false.
	 * @param expectedId the identifier the loaded object is expected to have.
	 * @param expectedPath the object path the loaded object is expected to have.
	 * @return the object loaded with the passed in rid
	 * @throws DSObjectNotFoundException if an object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if an object is already locked by another session.
	 * @throws ObjectIDMatchException if the object has a different id than expectedId
	 * @throws ObjectPathMatchException if the object has a different path than expectedPath
	 */
	
	public EObject loadByRidWithID(String rid, ProxyStrategy deepCopyStrategy, ProxyStrategyOptions deepCopyProxyStrategyOptions, boolean holdLock, String expectedId, String expectedPath) throws ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException, ObjectPathMatchException;
	
	/**
	 * Load an object with the given rid without references, possibly holding a lock on it.
	 * 
	 * @param rid rid to load.
	 * @param deepCopyStrategy the proxy strategy to use
	 * @param deepCopyProxyStrategyOptions options for the proxy strategy
	 * @param holdLock true if the loaded object should be locked, otherwise false.
	 * 
	 * @return the object loaded with the passed in rid
	 * 
	 * @throws DSObjectNotFoundException if the object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if an object is already locked by another session.
	 */
	public EObject loadByRidNoRef(String rid, ProxyStrategy deepCopyStrategy, ProxyStrategyOptions deepCopyProxyStrategyOptions, boolean holdLock) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	/**
	 * Load an object with the given rid without references, possibly holding a lock on it.
	 * 
	 * @param rid rid to load.
	 * @param deepCopyStrategy the proxy strategy to use
	 * @param deepCopyProxyStrategyOptions options for the proxy strategy
	 * @param holdLock true if the loaded object should be locked, otherwise false.
	 * @param checkPath whether to check the object path.
	 * @param myNotLocked whether the object is not locked by this session.
	 * 
	 * @return the object loaded with the passed in rid
	 * 
	 * @throws DSObjectNotFoundException if the object could not be found in the repository.
	 * @throws DSException if an internal error occurs.
	 * @throws DSSessionLockException if an object is already locked by another session.
	 */
	public EObject loadByRidNoRef(String rid, ProxyStrategy deepCopyStrategy, ProxyStrategyOptions deepCopyProxyStrategyOptions, boolean holdLock, boolean checkPath, boolean myNotLocked ) throws DSObjectNotFoundException, DSException, DSSessionLockException;
	
	
	/**
	 * Determine if the locker is locking objects or not.
	 * 
	 * 	@return true if the locker is in locking mode, false if it is not.
	 */
	public boolean isLockingEnabled(); 
}
