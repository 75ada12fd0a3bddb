/*
 * Acquires and releases repository locks on top of the loading done by LockerDelegateBase. The
 * load methods pass the caller's acquireLock flag to the base class's loadByRidNoRef, and the
 * lockByRid and lockByRidWithID methods call it with that flag set to true. The ID-checking
 * variants load the object, run verifyObjectID, and release the lock they just took before
 * rethrowing an ID or path mismatch, so a failed check does not leave that lock behind. Unlocking,
 * and locking an object that is already persistent, go through sandboxClient with a one-element
 * set. Each client failure is wrapped in a DSSessionLockException or DSException whose message
 * carries the repository id.
 */
package com.ibm.datastage.repository.locking;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSOptimisticLockException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.LockOptions;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

import java.text.MessageFormat;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Counterpart of NonLockingDelegate with the same ILockerDelegate contract, except that lock flags
 * and lock calls take effect here and isLockingEnabled returns true.
 */
public class LockingDelegate extends LockerDelegateBase implements ILockerDelegate {

    /**
     * Both arguments go unchanged to LockerDelegateBase, and this class declares no fields of its
     * own.
     */
    public LockingDelegate(IDSAccess dsaccess, EPackage persistentEPackage) {
        super(dsaccess, persistentEPackage);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidNoRef(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean)
     */
    @Override
    public EObject loadByRidNoRef(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        // acquireLock is passed through as given, so the caller decides whether the loaded object
        // is locked.
        return super.loadByRidNoRef(reposId, proxyStrategy, options, acquireLock);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidNoRef(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean, boolean, boolean)
     */
    @Override
    public EObject loadByRidNoRef(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock, boolean bLoadIfRequired, boolean bSyncIfRequired) throws DSObjectNotFoundException, DSException, DSSessionLockException {        
        // Same as the four-argument form, with the load and sync flags also handed to the base
        // class unchanged.
        return super.loadByRidNoRef(reposId, proxyStrategy, options, acquireLock, bLoadIfRequired, bSyncIfRequired);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRid(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean)
     */
    @Override
    public EObject loadByRid(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        
        // Delegates to the base loadByRidNoRef, so for the same arguments loadByRid and
        // loadByRidNoRef give the same result in this class.
        return super.loadByRidNoRef(reposId, proxyStrategy, options, acquireLock);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidWithID(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean, java.lang.String, java.lang.String)
     */
    @Override
    public EObject loadByRidWithID(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock, String ID, String folderPath) throws ObjectPathMatchException, ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException {
        
        // If a lock is requested it is taken during this load, before the ID and folder path are
        // checked; a null result skips the check and is returned as is.
        EObject theObj = super.loadByRidNoRef(reposId, proxyStrategy, options, acquireLock);
        if ( theObj != null) {
            try {
                // This check can throw ObjectIDMatchException or ObjectPathMatchException, and
                // both are handled below in the same way.
                verifyObjectID(theObj, ID, folderPath);
            }
            catch (ObjectIDMatchException e) {
                // A lock exists only if acquireLock was true, so only then is one released. Any
                // failure while unlocking is swallowed so that the mismatch exception, not the
                // unlock error, reaches the caller.
                try {
                    if (acquireLock) unlockObject(theObj); // unlock the object since we locked it
                }
                catch(Exception ex) {
                    // ignore 
                }
                throw e; // rethrow exception
            }
            catch (ObjectPathMatchException e) {
                // Same cleanup as the ID case, here for a folder path mismatch.
                try { 
                    if (acquireLock) unlockObject(theObj); // unlock the object since we locked it
                }
                catch(Exception ex) {
                    // ignore 
                }
                throw e; // rethrow exception
            }
        }
        return theObj;
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRid(java.lang.String)
     */
    @Override
    public void lockByRid(String reposId) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        // Locking is done by loading with acquireLock true and a CONTAINMENT_ONLY strategy, and
        // the returned object is discarded.
        super.loadByRidNoRef(reposId, ProxyStrategy.CONTAINMENT_ONLY, null, true);   
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRid(java.lang.String, boolean, boolean)
     */
    @Override
    public void lockByRid(String reposId, boolean bLoadIfRequired, boolean bSyncIfRequired) throws DSObjectNotFoundException, DSException, DSOptimisticLockException, DSSessionLockException { 
        // Same as lockByRid(String), but the caller controls whether the base class loads or syncs
        // the object when required.
        super.loadByRidNoRef(reposId, ProxyStrategy.CONTAINMENT_ONLY, null, true, bLoadIfRequired, bSyncIfRequired);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRidWithID(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void lockByRidWithID(String reposId, String ID, String folderPath) throws ObjectPathMatchException, ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException {
        
        // Loads with ROOT_ONLY and acquireLock true, so the lock is held before verification.
        // Because a lock is requested on every call, the unlock on mismatch below does not depend
        // on a flag, unlike in loadByRidWithID.
        EObject theObj = super.loadByRidNoRef(reposId, ProxyStrategy.ROOT_ONLY, null, true);
        if ( theObj != null) {
            try {                
                verifyObjectID(theObj, ID, folderPath);
            }
            catch (ObjectIDMatchException e) {
                // Unlock errors are ignored so that the original mismatch exception is what the
                // caller receives.
                try {
                    unlockObject(theObj); // unlock the object since we locked it
                }
                catch(Exception ex) {
                    // ignore 
                }
                throw e; // rethrow exception
            }
            catch (ObjectPathMatchException e) {
                try { 
                    unlockObject(theObj); // unlock the object since we locked it
                }
                catch(Exception ex) {
                    // ignore 
                }
                throw e; // rethrow exception
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#unlockByRid(java.lang.String)
     */
    @Override
    public void unlockByRid(String reposId) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        
        try {
            // The object is loaded without a lock, only to get the instance that
            // sandboxClient.unlock needs.
            EObject eobj = super.loadByRidNoRef(reposId, ProxyStrategy.ROOT_ONLY, null, false);
            sandboxClient.unlock(Collections.singleton(eobj));
        } catch (SessionLockException e) {
            // Each client failure becomes a DS exception with the original as its cause:
            // SessionLockException maps to DSSessionLockException, and ServiceException,
            // InvalidUsageException and DataAccessException map to DSException. The message is the
            // localized text with reposId appended, then formatted with reposId as argument {0}.
            throw new DSSessionLockException(
              MessageFormat.format(
                Messages.getString("LockingDelegate_UNABLE_TO_LOCK")
                + reposId,
                reposId
              ),
              e
            );            
        } catch (ServiceException e) {
            throw new DSException(
              MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
              e);
        } catch (InvalidUsageException e) {
            throw new DSException(
                    MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
                    e);
        } catch (DataAccessException e) {
            throw new DSException(
                    MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
                    e);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockObject(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void lockObject(EObject eobj) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        // The id is read before the branch because both branches use it, one to reload the object
        // and the other to build error messages.
        String reposId = getReposId(eobj);
        // isPersistentEObject chooses between locking this instance directly and locking the
        // repository copy found by its id.
        if (!isPersistentEObject(eobj)) {
            // Not a persistent object: load and lock the repository object by its id instead
            eobj = super.loadByRidNoRef(reposId, ProxyStrategy.CONTAINMENT_ONLY, null, true);
        } else {
            try {
                // A persistent object is locked in place with default lock options, without being
                // reloaded.
                sandboxClient.lock(Collections.singleton(eobj), LockOptions.DEFAULT);    
            } catch (SessionLockException e) {
                // Client failures are wrapped in the same way as in unlockByRid, with reposId in
                // the message and the client exception as the cause.
                throw new DSSessionLockException(
                  MessageFormat.format(
                    Messages.getString("LockingDelegate_UNABLE_TO_UNLOCK")
                    +reposId,
                    reposId
                  ),
                  e
                );            
            } catch (ServiceException e) {
                throw new DSException(
                  MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_UNLOCK")+reposId,reposId),
                  e);
            } catch (InvalidUsageException e) {
                throw new DSException(
                        MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_UNLOCK")+reposId,reposId),
                        e);
            } catch (DataAccessException e) {
                throw new DSException(
                        MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_UNLOCK")+reposId,reposId),
                        e);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#unlockObject(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void unlockObject(EObject eobj) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        String reposId = getReposId(eobj);
        if (!isPersistentEObject(eobj)) {
            // A non-persistent object is released by id: unlockByRid reloads it without a lock and
            // unlocks the loaded instance.
            unlockByRid(reposId);        
        } else {
            try {
                // A persistent object is unlocked directly, and failures are wrapped as in
                // unlockByRid.
                sandboxClient.unlock(Collections.singleton(eobj));
            } catch (SessionLockException e) {
                throw new DSSessionLockException(
                  MessageFormat.format(
                    Messages.getString("LockingDelegate_UNABLE_TO_LOCK")
                    +reposId,
                    reposId
                  ),
                  e
                );
            } catch (ServiceException e) {
                throw new DSException(
                  MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
                  e);
            } catch (InvalidUsageException e) {
                throw new DSException(
                        MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
                        e);
            } catch (DataAccessException e) {
                throw new DSException(
                        MessageFormat.format(Messages.getString("LockingDelegate_UNABLE_TO_LOCK")+reposId,reposId),
                        e);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#isLockingEnabled()
     */
    @Override
    public boolean isLockingEnabled() {
        // Returns true, the opposite of NonLockingDelegate, which reports false.
        return true;
    }


}
