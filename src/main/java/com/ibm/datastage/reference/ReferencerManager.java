/*
 * Turns reference id strings into live EMF references through a ReferencerCache. It also records,
 * in an UnresolvedReferencesList, any source object whose target cannot yet be found. Between
 * startBatchUpdate and endBatchUpdate those objects are kept; endBatchUpdate then walks them,
 * hands each DataStageX object to the forward referencer for its class, saves in chunks and
 * commits when access is local. init must run first, because the singleton factory, repository and
 * mapper fields it fills are read by nearly every method, including the list's own calls back into
 * getForwardReferencer.
 */
package com.ibm.datastage.reference;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.UnableToAbortTransactionException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.reference.referencers.DSColumnDefinitionReferencer;
import com.ibm.datastage.reference.referencers.DSDataConnectionReferencer;
import com.ibm.datastage.reference.referencers.DSDataQualitySpecReferencer;
import com.ibm.datastage.reference.referencers.DSExternalDependencyReferencer;
import com.ibm.datastage.reference.referencers.DSFlowVariableReferencer;
import com.ibm.datastage.reference.referencers.DSForeignKeyDefReferencer;
import com.ibm.datastage.reference.referencers.DSFunctionCallReferencer;
import com.ibm.datastage.reference.referencers.DSIMSSegmentReferencer;
import com.ibm.datastage.reference.referencers.DSIMSSenSegReferencer;
import com.ibm.datastage.reference.referencers.DSIMSViewReferencer;
import com.ibm.datastage.reference.referencers.DSParameterDefReferencer;
import com.ibm.datastage.reference.referencers.DSStageReferencer;
import com.ibm.datastage.reference.referencers.DSStageTypeReferencer;
import com.ibm.datastage.reference.referencers.DSTableDefinitionReferencer;
import com.ibm.datastage.reference.referencers.DanglingRefDef;
import com.ibm.datastage.reference.referencers.ForwardReferencerBase;
import com.ibm.datastage.reference.referencers.ForwardReferencerManager;
import com.ibm.datastage.reference.referencers.IForwardReferencer;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.datastage.reference.referencers.cache.ReferencerCacheManager;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.util.EObjectIdentifier;
import com.ibm.datastage.util.ISingleton;
import com.ibm.datastage.util.SingletonException;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.ITransactionalSandboxClient;
import com.ibm.iis.xmeta.client.exception.XMetaException;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ReferencerManager implements IReferencer {
    
    protected static DSJulLogger logger = DSJulLogger.getLogger();  
    
    private IDSAccess m_dsAccess = null;
    
    private IMapper m_mapper = null;
    
    private ISingleton m_singleton = null;

    private IDSRepository m_repository = null;
    
    /**
     * Holds each recorded object, or its root container when its class has no forward referencer,
     * once per rid; compaction may turn entries into rid strings.
     */
    private UnresolvedReferencesList m_unresolvedReferencesList;
    
    protected boolean m_batchUpdate = false;
    
    /**
     * Starts true, so objects are recorded even before any batch begins; after endBatchUpdate it
     * stays false until the next startBatchUpdate.
     */
    protected boolean m_allowUnresolvedObjectsStore = true;
    
    //
    // Constructor
    //
    
    public ReferencerManager() {

        m_unresolvedReferencesList = new UnresolvedReferencesList(this);
    }
    
    /**
     * Must be called before any other method; it caches the singleton factory, repository and
     * mapper, which the rest of the class reads without null checks.
     */
    @Override
    public void init(IDSAccess dsAccess) {
        m_dsAccess = dsAccess;
        m_singleton = m_dsAccess.getSingletonFactory();
        m_repository = m_dsAccess.getRepository();
        m_mapper = dsAccess.getMapper();
    }
 
    public Object getInstance(String className) throws DSException {
        
        return m_singleton.getInstance(className);
    }
    
    public IDSAccess getDSAccess() {

        return m_dsAccess;
    }

    @Override
    public ISandboxClient getSandboxClient() {
        
        return m_repository.getDSSandboxClient();
    }
    
    public ITransactionalSandboxClient getTransSandboxClient() {

        return m_repository.getDSTransSandboxClient();
    }
    
    public String getNameSpace() {
        
        return m_dsAccess.getNameSpace();
    }
    
    public QueryHelper getQueryHelper() {
        
        return m_repository.getQueryHelper();
    }
    
    @Override
    public ReferencerCacheManager getReferencerCacheManager() throws DSException {
        
        return (ReferencerCacheManager) getInstance(ReferencerFullyQualifiedClassName.ReferencerCacheManagerPath);
    }

    //
    // Batch Update Processing
    //

    @Override
    public boolean batchUpdateStarted() {        
        return m_batchUpdate;
    }

    /**
     * Leaves collection of unresolved objects switched off, so updateRef calls made after a batch
     * no longer record anything.
     */
    private void stopBatchUpdate() {
        m_batchUpdate = false;
        m_unresolvedReferencesList.clear();
        allowUnresolvedObjectsStore(false);
    }

    @Override
    public void startBatchUpdate() {
        m_batchUpdate = true;
        m_unresolvedReferencesList.clear();
        allowUnresolvedObjectsStore(true);
    }

    /**
     * Returns true when the list was empty or every entry was processed and saved. Returns false
     * after an exception that was logged and whose open local transaction, if any, was aborted.
     * Either way the finally block clears the referencer cache, empties the list and turns
     * collection off.
     */
    @Override
    public boolean endBatchUpdate() throws DSException, UnableToAbortTransactionException {
        try {
            logger.debug("endBatchUpdate() started");

            // With nothing recorded, no transaction is opened; the method goes straight to the
            // finally block and returns true.
            if (m_unresolvedReferencesList.size() > 0) {
                logger.debug("Unresolved references found!");

                // turn off unresolved references collection
                allowUnresolvedObjectsStore(false);

                // don't allow compaction to occur until finished
                m_unresolvedReferencesList.setAllowCompaction(false);

                // Transactions are only opened, committed or aborted for local repository access;
                // otherwise changes are saved through the sandbox client alone.
                if (m_repository.isLocalAccess()) {
                    getTransSandboxClient().beginTransaction();
                }

                // Collection is off and compaction is blocked before this iterator is made.
                // Forward referencers that report new unresolved objects therefore cannot add to
                // the ArrayList being walked, which its iterator would reject, nor swap it for a
                // compacted copy.
                IUnresolvedReferencesIterator it = m_unresolvedReferencesList.iterator();
                while (it.hasNext()) {
                    EObject eobj = null;
                    try {
                        eobj = it.next();
                    } catch (DSException e) {
                        // An entry that cannot be loaded is logged and skipped, so one bad rid
                        // does not stop the rest of the batch.
                        String msg = "Failed to get EObject with unresolved references - skipping"; //$NON-NLS-1$
                        logger.warn(msg, e);
                        continue;
                    }

                    if (logger.isDebugEnabled()) {
                        logger.debug("Processing object: " + EObjectIdentifier.getTraceInfo(eobj)); //$NON-NLS-1$                        
                    }

                    // see if object has an associated forward referencer
                    if (eobj.eClass().getEPackage() == DataStageXPackage.eINSTANCE) {   
                        // Only objects from the DataStageX package reach here; others get no
                        // forward referencing, though the periodic save check below still runs for
                        // them.
                        IForwardReferencer forwardReferencer = getForwardReferencer(eobj.eClass());
                        if (forwardReferencer != null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("ForwardReferencer used for class: " + eobj.eClass().getName()); //$NON-NLS-1$
                            }
                            forwardReferencer.setRef((XMetaRepositoryObject) eobj);
                        } else {
                            logger.error("ForwardReferencer could not be found for class : " + eobj.eClass().getName()); //$NON-NLS-1$
                        }
                    }

                    // save and commit periodically to keep the change set small
                    if (getSandboxClient().getChangeSet().size() > 50 || 
                            (m_repository.isFlushCacheNeeded())) {
                        // With more than 50 pending changes (say 51), or when the repository asks
                        // for a flush, changes are saved and committed and the cache is flushed. A
                        // new transaction is then begun, so the loop and the final commit still
                        // have one open.
                        getSandboxClient().save(SaveOptions.DEFAULT);
                        if (m_repository.isLocalAccess()) {
                            getTransSandboxClient().commitTransaction();                           
                        }
                        m_repository.flushCacheIfNeeded();
                        if (m_repository.isLocalAccess()) {
                            getTransSandboxClient().beginTransaction();
                        }
                    }
                }
                // save remaining changes
                if (getSandboxClient().getChangeSet().size() > 0) {
                    // Saves whatever is left below the chunk threshold; the commit below runs even
                    // when nothing was pending, closing the transaction opened earlier.
                    getSandboxClient().save(SaveOptions.DEFAULT);
                }
                if (m_repository.isLocalAccess()) {
                    getTransSandboxClient().commitTransaction();
                }
            }
            return true;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);

            try {
                // Aborts only if a transaction is still open, since the failure may have come
                // between a commit and the next begin.
                if (m_repository.isLocalAccess() && getTransSandboxClient().isInTransaction()) {
                    getTransSandboxClient().abortTransaction();
                }
            } catch (XMetaException xme) {
                logger.error(e.getMessage(), xme);
                // A failed abort replaces the original error, which was already logged above.
                throw new UnableToAbortTransactionException(
                    Messages.getString("ReferencerManager.UNABLE_ABORT_TRANS"), xme); //$NON-NLS-1$  
            }
        } finally {
            // Store is set true here, but stopBatchUpdate below sets it false again, so collection
            // ends up off; compaction stays re-enabled.
            allowUnresolvedObjectsStore(true);
            m_unresolvedReferencesList.setAllowCompaction(true);
            // This lookup can itself throw DSException, which would then replace any result or
            // exception from the try block.
            ReferencerCacheManager referencerCacheManager = (ReferencerCacheManager) getInstance(ReferencerFullyQualifiedClassName.ReferencerCacheManagerPath);            
            referencerCacheManager.clearCache();      
            stopBatchUpdate();

            if (logger.isDebugEnabled()) {
                logger.debug("endBatchUpdate() completed");  //$NON-NLS-1$                     
            }                 
        }

        return false;
    }

    //
    // Reference methods
    //

    public void updateRef(EObject eobj, String value, String delim, EStructuralFeature refFeature, ReferencerCache tcache) throws DSException {

        if (logger.isDebugEnabled()) {
            logger.debug("Attempting to update reference '" + refFeature.getName() + "'.  Source object is " + EObjectIdentifier.getTraceInfo(eobj) + ".  Target object id string is " + (value == null ? "<null>" : value)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        // Synchronizes a many-valued reference with the ids in value, split on any character of
        // delim. Found targets are appended if absent, unfound ids record eobj as unresolved, then
        // existing targets not found are removed. For example, current [A, B] with value "B;C",
        // delim ";" and C resolvable gives [A, B, C], then [B, C]. A null or empty value removes
        // all targets.
        EList beforeList = (EList) eobj.eGet(refFeature);
        EObject before = null;
        EObject after = null;
        // Collects the targets resolved in this call; the removal pass keeps only list entries
        // found here.
        ArrayList afterList = new ArrayList(100);
        
        // Enter valued objects into cache

        if (value != null && !(value.equals(""))) { //$NON-NLS-1$
        
            // enter objects into cache
            
            Iterator iter = beforeList.iterator();
            // Current targets are entered into the cache manager before any token is looked up.
            while (iter.hasNext()) {
                before =  (EObject)iter.next();
                if (before != null) {
                    tcache.getReferencerCacheManager().addToCache(before);
                }
            }

            // StringTokenizer treats delim as a set of single characters and skips empty tokens,
            // so "A;;B" yields just A and B.
            StringTokenizer tokList = new StringTokenizer(value, delim);
            while (tokList.hasMoreTokens()) {
                String id = tokList.nextToken();
                after = tcache.getWithLoad(id, getNameSpace());

                // Actualize reference
                
                if (after != null) {                                                     

                    if (logger.isDebugEnabled()) {
                        logger.debug("Found target object and updating reference.  " + //$NON-NLS-1$
                                 "The target object is " + EObjectIdentifier.getTraceInfo(after)); //$NON-NLS-1$
                    }
                    
                    // eobj is marked for saving for each resolved token, even one already in the
                    // list.
                    m_mapper.markForSave(eobj);
                    
                    afterList.add(after);                
                    if (false == beforeList.contains(after)) {
                        beforeList.add(after);
                    }

                } else {

                    if (!(id.equals("")) && logger.isDebugEnabled()) { //$NON-NLS-1$
                        logger.debug("Unable to get target object.  " +  //$NON-NLS-1$
                                     "Referencer lookup of " + id + " (of type " +  //$NON-NLS-1$ //$NON-NLS-2$
                                     tcache.getManagedEClass().getName() + ") returned null."); //$NON-NLS-1$
                    }

                    // Set objects with unresolved references
                    
                    addToUnresolvedReferences(eobj);
                }
            }
            
        }

        // Clear reference data if value is null or did not resolve

        if (beforeList != null) {
            // Walks backwards so removing index i does not shift entries still to be checked.
            for ( int i=beforeList.size() - 1; i >= 0; i-- ) {
                before = (EObject) beforeList.get(i);
                // A target whose id failed to resolve this time is also removed here, since it is
                // absent from afterList.
                if (false == afterList.contains(before)) {
                    m_mapper.markForSave(eobj);
                    beforeList.remove(i);
                }
            }
        }
    }

    /**
     * Reads the id string from valFeature of the same object and applies it to refFeature as a
     * single-valued reference.
     */
    public void updateRef(EObject eobj, EStructuralFeature valFeature, EStructuralFeature refFeature, ReferencerCache tcache) throws DSException {

        updateRef(eobj, (String)eobj.eGet(valFeature), refFeature, tcache);
    }

    /**
     * Sets a single-valued reference to the object whose id is value. A null or empty value unsets
     * the feature. An id that cannot be found records eobj as unresolved and, if a target was set
     * before, replaces it with null.
     */
    public void updateRef(EObject eobj, String value, EStructuralFeature refFeature, ReferencerCache tcache) throws DSException {
        
        if (logger.isDebugEnabled()) {
            logger.debug("Attempting to update reference '" + refFeature.getName() + "'.  Source object is " + EObjectIdentifier.getTraceInfo(eobj) + ".  Target object id is " + (value == null ? "<null>" : value)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        EObject before = (EObject)eobj.eGet(refFeature);
        EObject after = null;

        if (before != null) {
            tcache.getReferencerCacheManager().addToCache(before);   // Enter the object
        }

        if (value != null && !(value.equals(""))) { //$NON-NLS-1$

            after = tcache.getWithLoad(value, getNameSpace());

            if (after == null) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Unable to get target object.  Referencer lookup of " + value + " (of type " + tcache.getManagedEClass().getName() + ") returned null."); //$NON-NLS-1$ //$NON-NLS-2$
                }

                // Found an object with an unresolved reference - store it so that it can later be fixed up, if needed.
                
                addToUnresolvedReferences(eobj);            
            }

            // Compares by identity, so the object is marked and set only when the lookup returns a
            // different instance; e.g. with before = T and an unresolved lookup giving null, the
            // reference is cleared.
            if (before != after) {
            
                m_mapper.markForSave(eobj);

                if (logger.isDebugEnabled()) {
                    logger.debug("Found target object and updating reference.  The target object is " + EObjectIdentifier.getTraceInfo(after)); //$NON-NLS-1$
                }

                eobj.eSet(refFeature, after);
            }
        } else {
            // The feature is unset rather than set to null, and eobj is not marked for save on
            // this path.
            eobj.eUnset(refFeature);
            logger.debug("Target object id is null - unsetting reference"); //$NON-NLS-1$
        }
    }
    
    @Override
    public void addToUnresolvedReferences(EObject eobj) throws DSException {
        // While collection is off (after a batch ends, or during endBatchUpdate's replay), the
        // object is dropped; the list itself skips objects whose rid it already holds.
        if (m_allowUnresolvedObjectsStore) {
            m_unresolvedReferencesList.add(eobj);
        }
    }

    @Override
    public IForwardReferencer getForwardReferencer(EClass refType) throws DSException {
        // Callers in this package treat a null result as meaning there is no forward referencer
        // for refType.
        ForwardReferencerManager forwardReferencerManager = (ForwardReferencerManager) getInstance(ReferencerFullyQualifiedClassName.ForwardReferencerManagerPath);
        return forwardReferencerManager.getForwardReferencer(refType); 
    }    
    
    @Override
    public void allowUnresolvedObjectsStore(boolean allow)
    {
    	m_allowUnresolvedObjectsStore = allow;
    }
    
    @Override
    public void compactObjectsWithUnresolvedReferences() {
        m_unresolvedReferencesList.compact();        
    }
 
    /**
     * Entries with no obtainable rid are left out, so the result can be shorter than the list.
     */
    @Override
    public List getUnresolvedObjectsRIDs() {
        return m_unresolvedReferencesList.getRIDList();
    }

    /**
     * Builds one new referencer for each of the 14 referenced types and concatenates their
     * dangling reference definitions in the order listed below.
     */
    public Vector getAllDanglingRefDefs() throws DSException {
        
    	Vector ans;
        
        ans = new Vector();
        
        addRefDefs(ans, new DSColumnDefinitionReferencer(this));
        addRefDefs(ans, new DSDataConnectionReferencer(this));
        addRefDefs(ans, new DSDataQualitySpecReferencer(this));
        addRefDefs(ans, new DSExternalDependencyReferencer(this));
        addRefDefs(ans, new DSFlowVariableReferencer(this));
        addRefDefs(ans, new DSForeignKeyDefReferencer(this));
        addRefDefs(ans, new DSFunctionCallReferencer(this));
        addRefDefs(ans, new DSIMSSegmentReferencer(this));
        addRefDefs(ans, new DSIMSSenSegReferencer(this));
        addRefDefs(ans, new DSIMSViewReferencer(this));
        addRefDefs(ans, new DSParameterDefReferencer(this));
        addRefDefs(ans, new DSStageReferencer(this));
        addRefDefs(ans, new DSStageTypeReferencer(this));
        addRefDefs(ans, new DSTableDefinitionReferencer(this));
        
        return ans;
    }

    private void addRefDefs(Vector ans, ForwardReferencerBase ref) {
        
    	DanglingRefDef [] refDefs;
        int n;
        
        refDefs = ref.getDanglingRefDefs();
        for (n = 0; n < refDefs.length; ++n) {                        
            ans.add(refDefs[n]);
        }
    }
    
    @Override
    public boolean fixupDanglingRefs(String rid, boolean loadObjectIfRequired) throws MappingException, DSObjectNotFoundException {
        try {
            ReferenceFixer referenceFixer = new ReferenceFixer(m_dsAccess);
            return referenceFixer.fixupDanglingRefs(rid, loadObjectIfRequired);
        } catch (SingletonException e) {
            // A singleton lookup failure is logged and rethrown as a MappingException whose
            // message names the rid.
            String msg = MessageFormat.format(Messages.getString("ReferenceFixer_FIXUP_FAILED"), rid); //$NON-NLS-1$
            logger.error(msg, e);
            throw new MappingException(msg, e);
        }
    }
}
