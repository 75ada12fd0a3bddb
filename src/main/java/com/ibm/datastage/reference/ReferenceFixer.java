package com.ibm.datastage.reference;

import ASCLModel.ContainerDef;
import ASCLModel.MainObject;

import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSOptimisticLockException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.reference.referencers.ForwardReferencerManager;
import com.ibm.datastage.reference.referencers.IForwardReferencer;
import com.ibm.datastage.reference.referencers.ReferencerSwitcher;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.locking.ILockerDelegate;
import com.ibm.datastage.util.SingletonException;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * This class perfoms the task of fixing up references problems that have been
 * detected by MappingInfo object.
 * 
 * It navigates down the object graph reconnecting any references that
 * point at objects with non-existant RIDs, and recurses into shared containers
 * referenced from stages in the graph.
 * 
 */
public class ReferenceFixer {
    private static DSJulLogger m_logger = DSJulLogger.getLogger();

    // IDS access and xmeta objects...
    private IDSAccess m_dsAccess;
    private ISandboxClient m_sandbox;

    // Forward referencer manager...
    private ForwardReferencerManager m_forwardReferencerManager;

    // Cached value of the IA referencing switch - null until the switch is known to be set
    private Boolean m_IAReferencingOn;

    // hashMap of RIDs -> objectID of objects we have already fixed up during the ourrent fixup operation
    private HashMap m_fixedUpObjectList;

    // ID of the outer level object 
    private String m_mainObjectID;

    /**
     * Constructor
     * 
     * @param dsAccess
     * @throws SingletonException
     */
    public ReferenceFixer(IDSAccess dsAccess) throws SingletonException {
        m_dsAccess = dsAccess;
        m_sandbox = m_dsAccess.getRepository().getDSSandboxClient();
        m_forwardReferencerManager = (ForwardReferencerManager) m_dsAccess
            .getSingletonFactory().getInstance(
                    ReferencerFullyQualifiedClassName.ForwardReferencerManagerPath);
    }

    /**
     * This method loads the object with the given RID and, if it is available,
     * navigates through the object graph and reconnects any references that are
     * referering to missing DataStageX objects.
     * 
     * @param rid
     *            - RID of object to fixup
     * @param loadObjectIfRequired
     *            - if true then we will load the object if we can't find it in cache
     * @return boolean - Returns true if the top level object that is the root for the object graph is
     *      out of date in XMetaCache and needs to be reloaded
     * @throws MappingException
     * @throws DSObjectNotFoundException 
     * @throws SingletonException 
     */
    public boolean fixupDanglingRefs(String rid, boolean loadObjectIfRequired) throws MappingException,
            DSObjectNotFoundException, SingletonException
    {
        // If dangling reference fixups are turned off then do nothing...
        if (!isIAReferencingOn()) {
            return false;
        }

        // Reset before each top-level fixup so that the first object loaded by this call becomes
        // the outer level object named in failure messages. Until then addFailureContext adds no
        // prefix.
        m_mainObjectID = ""; // just needs to be initialised - gets set up when we know where we are
        // A fresh visited map for each top-level call. It stops the recursion from fixing the same
        // shared container twice, including when containers refer back to each other.
        m_fixedUpObjectList = new HashMap();

        return fixupDanglingRefsInt(rid, loadObjectIfRequired);
    }

    /*
     * This method does the bulk work to fixup dangling references - it recurses if any of the graph
     * contains references to objects that also need fixup
     * @see com.ibm.datastage.reference.ReferenceFixer#fixupDanglingRefs
     */
    private boolean fixupDanglingRefsInt(String rid, boolean loadObjectIfRequired)
            throws MappingException, DSObjectNotFoundException
    {
        // Try to load the object we are unable to save to repository cache...
        m_logger.debug("Fixing up references for object with RID=" + rid);
        boolean result = false; // true if fixup had an effect somewhere in the object graph
        EObject persistentObject = null;
        try {
            LoadObjectsByRidOptions lopt = new LoadObjectsByRidOptions();
            // With loadObjectIfRequired false, only the XMeta cache is consulted and nothing is
            // loaded from the repository.
            lopt.setReadFromCacheOnly(!loadObjectIfRequired);
            persistentObject = SandboxClientHelper.loadDataStageXObj(m_sandbox,
                    rid, lopt);
        } catch (Exception e) {
            // Any load failure, whatever its type, is reported as DSObjectNotFoundException.
            String msg = addFailureContext(
                    MessageFormat.format(Messages.getString("ReferenceFixer_EXCEPTION_LOADING_MODEL"),
                                         new Boolean(loadObjectIfRequired).toString()), rid);
            m_logger.warn(msg, e);
            throw new DSObjectNotFoundException(msg, e);
        }

        // We were unable to load the DataStageX object being reported as having 
        // an invalid (dangling) reference, what should we do?
        if (persistentObject == null) {
            // A missing object is an error only when loading was requested. In cache-only mode it
            // is a quiet no-op that returns false.
            if (loadObjectIfRequired) {
                String msg = addFailureContext(
                    Messages.getString("ReferenceFixer_FAIL_LOAD_OBJECT"), rid);
                m_logger.warn(msg);
                throw new DSObjectNotFoundException(msg);
            }
            // We haven't actually failed to save the object - we just haven't fixed
            // up any references on the object since it is no longer in cache
            m_logger.debug("Not fixing up references for object with RID=" + rid
                    + " since it is not in the xmeta cache");

            return false;
        }

        // Set up this implementation's main object
        setMainObjectId(persistentObject);

        // Collects RID -> identifier of the shared containers referenced from stages in this
        // graph. Keying by RID means a container used by several stages is queued only once.
        HashMap dependentObjects = new HashMap();
        try {
            result = fixupObjectGraphRefs((XMetaRepositoryObject) persistentObject,
                    m_sandbox, rid, dependentObjects);
            // Recorded only after the graph was fixed and saved without throwing, and before
            // recursing, so a cycle back to this RID is skipped.
            m_fixedUpObjectList.put(rid, rid);

            // See if the changed top level object depends on any other objects that need to be fixed up as well
            if (dependentObjects.size() > 0) {
                Iterator iter = dependentObjects.keySet().iterator();
                while (iter.hasNext()) {
                    String dependentObjectRid = (String) iter.next();
                    String dependentObjectID = (String) dependentObjects.get(dependentObjectRid);

                    if (m_logger.isDebugEnabled()) {
                        m_logger.debug("Found dependent object=" + dependentObjectID);
                    }
                    
                    if (m_fixedUpObjectList.containsKey(dependentObjectRid)) {
                        if (m_logger.isDebugEnabled()) {
                            m_logger.debug("Dependent object " + dependentObjectID
                                           + " already fixed up, RID= " + dependentObjectRid);
                        }
                        continue; // don't need to fixup same object twice
                    }

                    // A dependent object must be locked by this session before its references are
                    // changed. If it cannot be locked it is skipped and logged, not treated as a
                    // failure.
                    CanLockInfo lockedInfo = canLock(dependentObjectRid, dependentObjectID,
                                                     loadObjectIfRequired);
                    if (lockedInfo != null && lockedInfo.IsHeld()) {
                        try {
                            // recurse down
                            boolean thisResult = fixupDanglingRefsInt(dependentObjectRid,
                                                                      loadObjectIfRequired);
                            // The recursive call runs before the OR, so a true result never
                            // short-circuits fixing the remaining dependents.
                            result = result || thisResult;
                        } finally {
                            // release the lock if it was taken here
                            if (!lockedInfo.WasAlreadyHeld()) {
                                // Only release a lock taken by canLock here. A lock the session
                                // already held before the fixup is left in place.
                                unLock(dependentObjectRid, dependentObjectID);
                            }
                        }
                    } else {
                        // Couldn't get lock on dependent object, fixup didn't actually fix anything
                        m_logger.info(addFailureContext(MessageFormat
                                .format("Could not acquire lock on {0}", dependentObjectID), rid));
                    }
                }
            }

        } catch (Exception e) {
            // Any failure in this graph or in a recursive dependent fixup, including
            // DSObjectNotFoundException, is rethrown as MappingException.
            String msg = addFailureContext(
                MessageFormat.format(Messages.getString("ReferenceFixer_FIXUP_FAILED"), persistentObject), rid);
            m_logger.error(msg, e);
            throw new MappingException(msg, e);
        }
        // True if a save happened anywhere in this object or in the dependents fixed through it.
        return result;
    } // fixupDanglingRefsInt

    /*
     * Fixup the references from within an object graph.
     * 
     * @return - true if any objects in the object graph had fixup applied, false if the supplied graph root
     *      already reflects the state of the referencing table (aka nothing was fixed)
     * 
     * @param mainObject - Root of object graph to check for out of date references
     * @param sandbox - ISandboxclient to access object graph 
     * @param dependents- (output) contains RIDs and names of objects that contain references but are not
     *      in the graph but need to be fixed up as well
     */
    private boolean fixupObjectGraphRefs(XMetaRepositoryObject mainObject,
            ISandboxClient sandbox, String rid, HashMap dependents)
            throws MappingException, DSException {
        
        int numFixedupObjects = 0;
        int numChangedObjects = 0;

        if (m_logger.isDebugEnabled()) {
             m_logger.debug("Starting fixup for " + getMainObjectId(mainObject));
        }

        // Fix up references on the top level object
        fixupObjectRefs(mainObject, sandbox);
        // The count covers the root plus every contained object and is only logged. The return
        // value depends on the change set, not on this count.
        numFixedupObjects++;

        // Walk the object model below the top level one that is under the main object you passed in
        TreeIterator iterator = mainObject.eAllContents();
        while (iterator.hasNext()) {
            // Assumes every contained object is an XMetaRepositoryObject. Anything else raises
            // ClassCastException, which the caller wraps in MappingException.
            XMetaRepositoryObject containedObject = (XMetaRepositoryObject) iterator
                    .next();

            // Every contained object is checked, whether or not it has a RID
            fixupObjectRefs(containedObject, sandbox);
            numFixedupObjects++;

            // See if this is a DSStage - in which case it could have a reference to a shared container that may need fixing
            if (containedObject instanceof DSStage) {
                DSStage dsStage = (DSStage) containedObject;
                ContainerDef containerDef = dsStage.getHas_ContainerDef();
                // Only shared container definitions are queued for a separate fixup. Other
                // ContainerDef kinds are not followed.
                if ((containerDef != null) && (containerDef instanceof DSSharedContainerDef)) {
                    String containerDefRid = containerDef.get_xmeta_repos_object_id();
                    String containerDefId = getMainObjectId(containerDef);
                    dependents.put(containerDefRid, containerDefId);
                }
            }
        }

        try {
            // The sandbox is saved only when the fixups left pending changes. A non-empty change
            // set is what makes this method return true, meaning the root is stale in the cache.
            numChangedObjects = sandbox.getChangeSet().size();
            if (numChangedObjects > 0) {
                sandbox.save(SaveOptions.DEFAULT);
            }
        } catch (Exception e) {
            String msg = addFailureContext(MessageFormat
                .format(Messages.getString("ReferenceFixer_FAILED_SAVING_CHANGES"), mainObject), rid);
            m_logger.error(msg, e);
            throw new MappingException(msg, e);
        }
        
        if (m_logger.isDebugEnabled()) {
            m_logger.debug("Fixup finished, #objects in graph = " + numFixedupObjects + ", #changed="
                           + numChangedObjects);
        }
        return (numChangedObjects > 0);

    } // fixupObjectGraphRefs

    /*
     * Fixup non-containment references on the passed DataStageX object using the
     * forward referencer registered for its class, if there is one.
     */
    private void fixupObjectRefs(XMetaRepositoryObject dsObj, ISandboxClient sandbox)
            throws DSException
    {
        // Classes with no registered forward referencer are passed over unchanged.
        IForwardReferencer forwardReferencer = m_forwardReferencerManager
            .getForwardReferencer(dsObj.eClass());
        if (forwardReferencer != null) {
            forwardReferencer.fixupRefs(dsObj);
        }
    }

    /*
     * Returns an object indicating whether the currently connected session can lock the object with RID.
     * @param rid - RID of object to lock by RID
     * @param objectID - ID of object pointed at by rid (used for logging only)
     * @param loadObjectIfRequired - if true will try to load object if not in cache
     * @return CanLockInfo object indicating if we can lock the object and if it was previously locked by the session...
     *      
     */
    private CanLockInfo canLock(String rid, String objectID, boolean loadObjectIfRequired)
    {
        ILockerDelegate locker = m_dsAccess.getRepository().getLockerDelegate();

        // If the object is already locked by the current session then do nothing!
        try {
            // The returned value is not used. The holder is read afterwards through
            // getLockedSessionId.
            locker.getLockInfo(rid);
            if (locker.getLockedSessionId() != null) {
                String mySessionId = m_dsAccess.getSessionId();
                // If the session id is null, compareTo throws. The catch below then reports the
                // object as not lockable.
                if (locker.getLockedSessionId().compareTo(mySessionId) == 0) {
                    return new CanLockInfo(true, true);
                }
            }
        } catch (Exception e) {
            // unable to get lock info
            m_logger.debug(addFailureContext("Failed to get lock information for " + objectID, rid), e);
            // If the lock state cannot be read, no lock attempt is made and the dependent is
            // skipped.
            return new CanLockInfo(false, false);
        }

        // Object is not locked by the session, so try to lock it...
        try {
            locker.lockByRid(rid, loadObjectIfRequired, false);
            return new CanLockInfo(true, false);
        } catch (DSSessionLockException e) {
            m_logger.debug(addFailureContext("lockByRid failed on " + objectID, rid), e);
        } catch (DSOptimisticLockException e) {
            m_logger.debug(addFailureContext("lockByRid failed on " + objectID, rid), e);
        } catch (Exception e) {
            m_logger.error(addFailureContext("lockByRid failed on " + objectID, rid), e);
        }
        // lock failed
        return new CanLockInfo(false, false);
    }

    /*
     * This tries to unlock the dependent object in the case where that dependent object
     * was unlocked when we decided to try to fixup its references 
     */
    private void unLock(String rid, String objectID)
    {
        ILockerDelegate locker = m_dsAccess.getRepository().getLockerDelegate();
        
        try {
            // An unlock failure is only logged, so the fixup result already computed still stands.
            locker.unlockByRid(rid);
        } catch (Exception e) {
            // just log the error
            m_logger.error(addFailureContext("unlockByRid failed on " + objectID, rid), e);
        }
    }

    /*
     * Sets the identity for the 'main object' that this inplementation should be dealing with which
     * is determined from the xmeta object passed in.
     * @param eObj - the first object set during a fixup operation becomes the main object
     */
    private void setMainObjectId(EObject eObj)
    {
        // Only the first object in a top-level fixup sets the identity. Recursive calls for
        // dependents keep the outer object's identity.
        if (m_mainObjectID.equals("")) {
            // the first object sent in to fixupDanglingRefs is taken as the outer level object
            m_mainObjectID = getMainObjectId(eObj);
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("Outer level object=" + m_mainObjectID);
            }
        }
    }

    /*
     * Returns a string identifying the object (so that dev can tell what they are looking at)
     * made of the object's class name and, for a MainObject, its name in the form
     * <className>:<name>.
     * 
     * @param eObj - XMeta object to get identifier string for
     * @return String identifying the object
     */
    private String getMainObjectId(EObject eObj)
    {
        // For example, a MainObject whose EClass is named X and whose name is Y gives "X:Y". A
        // non-MainObject gives just "X".
        String ans = eObj.eClass().getName();        
        if (eObj instanceof MainObject) {
            ans += ":" + ((ASCLModel.MainObject)eObj).getName();
        }
        return ans;
    }

    /*
     * Utility method to add the main object and RID as context to failure messages
     */
    private String addFailureContext(String msg, String rid)
    {
        String ans = msg;
        // Failures raised before the first object is loaded carry no main-object prefix. A null
        // rid omits the ", RID=" suffix.
        if (!m_mainObjectID.equals("")) {
            ans = MessageFormat.format(Messages.getString("ReferenceFixer_DURING_FIXUP"), m_mainObjectID) + msg;
        }

        if (rid != null) {
            ans += ", RID=" + rid;
        }
        return ans;
    }

    /*
     * Asks the ReferencerSwitcher whether dangling references should be fixed up.
     * Caches the value once the switch is known to be set.
     * @return - true if DanglingRef fixup should occur, false if DanglingRef fixup should not occur
     * @throw - SingletonException - if the ReferencerSwitcher instance cannot be obtained
     */
    private boolean isIAReferencingOn() throws SingletonException
    {
        // The value is cached only once the switch is known to be set. Until then the switcher is
        // asked again on every call.
        if (m_IAReferencingOn != null) { 
            return m_IAReferencingOn.booleanValue();
        }
        
        // If the switch has not been set, fixup runs. This default is not cached, so a later
        // setting still takes effect.
        boolean referencingOn = true; // this is the default behavior

        // See if the switch controlling dangling ref fixup has been set.
        ReferencerSwitcher referencerSwitcher = (ReferencerSwitcher) m_dsAccess
            .getSingletonFactory().getInstance(ReferencerFullyQualifiedClassName.ReferencerSwitcherPath);
        if (referencerSwitcher.isIAReferencerSwitchSet()) {
            referencingOn = referencerSwitcher.isIAReferencerSwitchOn();
            m_IAReferencingOn = new Boolean(referencingOn);
        }
        return referencingOn;

    } // isIAReferencingOn
} // public class ReferenceFixer
