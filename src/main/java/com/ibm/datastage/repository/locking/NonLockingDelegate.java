/*
 * Fulfils the ILockerDelegate contract without the lock handling of LockingDelegate. The
 * four-argument load methods call the LockerDelegateBase loader with acquireLock forced to false.
 * lockByRid, unlockByRid, lockObject, unlockObject and getLockInfo have empty bodies. The
 * ID-checking variants still load the object and run verifyObjectID, so mismatch exceptions reach
 * the caller, but since they take no lock there is nothing to undo on failure.
 */
package com.ibm.datastage.repository.locking;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSOptimisticLockException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class NonLockingDelegate extends LockerDelegateBase implements ILockerDelegate {

    /**
     * Arguments go straight to LockerDelegateBase, and this class keeps no extra state.
     */
    public NonLockingDelegate(IDSAccess dsaccess, EPackage persistentEPackage) {
        super(dsaccess, persistentEPackage);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidNoRef(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean)
     */
    @Override
    public EObject loadByRidNoRef(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        // acquireLock is ignored and false is passed, so a caller asking for a lock gets an
        // unlocked object and no error.
        return super.loadByRidNoRef(reposId, proxyStrategy, options, false);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidNoRef(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean, boolean, boolean)
     */
    @Override
    public EObject loadByRidNoRef(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock, boolean bLoadIfRequired, boolean bSyncIfRequired) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        
        // Unlike the four-argument form, acquireLock is passed through unchanged here, so a value
        // of true reaches the base loader.
        return super.loadByRidNoRef(reposId, proxyStrategy, options, acquireLock, bLoadIfRequired, bSyncIfRequired);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#getLockInfo(java.lang.String)
     */
    @Override
    public void getLockInfo(String reposId) {
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRid(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean)
     */
    @Override
    public EObject loadByRid(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock) throws DSObjectNotFoundException, DSException, DSSessionLockException {
        // Calls this class's own loadByRidNoRef, which already forces acquireLock to false.
        return loadByRidNoRef(reposId, proxyStrategy, options, false);
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#loadByRidWithID(java.lang.String, com.ibm.iis.xmeta.util.ProxyStrategy, com.ibm.iis.xmeta.util.ProxyStrategyOptions, boolean, java.lang.String, java.lang.String)
     */
    @Override
    public EObject loadByRidWithID(String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock, String ID, String folderPath) throws ObjectPathMatchException, ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException {
        // Loads without a lock and then only verifies; a null result skips verification and is
        // returned as is.
        EObject theObj = loadByRidNoRef(reposId, proxyStrategy, options, false);
        if ( theObj != null) {
            // Mismatch exceptions propagate directly, and since this method takes no lock there is
            // nothing to release.
            verifyObjectID(theObj, ID, folderPath);
        }
        return theObj;
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRid(java.lang.String)
     */
    @Override
    public void lockByRid(String reposId) throws DSObjectNotFoundException {
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRid(java.lang.String, boolean, boolean)
     */
    @Override
    public void lockByRid(String reposId, boolean bLoadIfRequired, boolean bSyncIfRequired) throws DSObjectNotFoundException, DSException, DSOptimisticLockException, DSSessionLockException { 
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockByRidWithID(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void lockByRidWithID(String reposId, String ID, String folderPath) throws ObjectPathMatchException, ObjectIDMatchException, DSObjectNotFoundException, DSException, DSSessionLockException {
        
        // Nothing is locked, but the object is still loaded with CONTAINMENT_ONLY and checked, so
        // ID or path mismatches still surface to the caller.
        EObject theObj = loadByRidNoRef(reposId, ProxyStrategy.CONTAINMENT_ONLY, null, false);
        if ( theObj != null) {
            verifyObjectID(theObj, ID, folderPath);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#unlockByRid(java.lang.String)
     */
    @Override
    public void unlockByRid(String reposId) throws DSObjectNotFoundException {
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#lockObject(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void lockObject(EObject eobj) {
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#unlockObject(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void unlockObject(EObject eobj) {
        // No Op
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.repository.locking.ILockerDelegate#isLockingEnabled()
     */
    @Override
    public boolean isLockingEnabled() {
        // Returns false, the opposite of LockingDelegate, so callers can check whether the lock
        // methods take effect.
        return false;
    }


}
