package com.ibm.datastage.reference;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.UnableToAbortTransactionException;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.reference.referencers.IForwardReferencer;
import com.ibm.datastage.reference.referencers.cache.ReferencerCacheManager;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface defines all the methods that need to be implemented by a reference manager object.
 * A reference manager is responsible for keeping the XMeta referencing table up to date after
 * DataStageX objects have been saved to the repository.
 * 
 * The interface provides a method (startBatchUpdate) to tell the reference manager that it should
 * collect up all the objects that it needs to resolve references for without actually doing anything.
 * endBatchUpdate then tells it to resolve all the references at one time.
 * 
 */

public interface IReferencer
{

    /**
     * reference manager needs dsAccess
     * 
     * @param dsAccess
     */
    public void init(IDSAccess dsAccess);

    /**
     * @return ReferencerCacheManager - the CacheManager used by the referencer
     * @throws DSException
     */
    public ReferencerCacheManager getReferencerCacheManager() throws DSException;

    /**
     * Returns true if there was a call to startBatchUpdate before the last call
     * to endBatchUpdate
     */
    public boolean batchUpdateStarted();

    /**
     * finishes up a batch update - if startBatchUpdate has not been called then does nothing
     * @return - boolean - indicating if the top level object had any unresolved references that were fixed
     */
    public boolean endBatchUpdate() throws UnableToAbortTransactionException, DSException;

    /**
     * Tells the reference manager to not do any reference refreshes until told to do so
     */
    public void startBatchUpdate();

    /**
     * Returns the sandboxclient
     */
    public ISandboxClient getSandboxClient();

    /**
     * Adds an EObject to the list of objects with unrresolved references
     * 
     * @param eObject
     * @throws DSException
     */
    void addToUnresolvedReferences(EObject eObject) throws DSException;

    /**
     * Sets the flag to indicate if objects with unresolved references are kept in
     * memory
     * 
     * @param state
     *            - when set to true any compactObjectsWithUnresolvedReferences
     *            call will release any unresolved objects
     * @param state
     *            = when set to false any compactObjectsWithUnresolvedReferences
     *            call will do nothing (i.e. objects with unresolved references
     *            will stay in memory
     */
    void allowUnresolvedObjectsStore(boolean state);

    /**
     * This method checks to see whether it is time to do cleanup on the unresolved objects cache
     * and if so - evicts any unresolved objects from the cache
     */
    void compactObjectsWithUnresolvedReferences();

    /**
     * This method returns a list of references to RIDs that point to objects with
     * unresolved references
     * 
     * @return List of Object references (Strings)
     */
    List getUnresolvedObjectsRIDs();

    /**
     * Returns the forward referencer for the given lineage
     * 
     * @param stageLineage - the lineage of the stage we are processing
     * @return            - forward referencer for the given lineage or if no lineage defined then the default forward referencer to handle
     *                                      the given DataStageX object type
     */
    IForwardReferencer getForwardReferencer(EClass stageLineage) throws DSException;

    /**
     * Called to fix up any dangling forward references on the object with the given RID.
     * Returns true if the object is out of date in the cache and needs to be reloaded.
     * @param rid - RID of the object to fix up
     */
    public boolean fixupDanglingRefs(String rid, boolean doNotRemove) throws MappingException, DSObjectNotFoundException;

}
