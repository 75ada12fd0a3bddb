package com.ibm.datastage.reference;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.reference.referencers.IForwardReferencer;
import com.ibm.datastage.util.EObjectIdentifier;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Manages a list of objects containing unresolved references.  The list allows the referencing objects to
 * be compacted (to a potential low-memory friendly list of RIDs instead) and then restored later.
 */
class UnresolvedReferencesList {

    private boolean allowCompaction_ = true;
    /**
     * Each entry is either an EObject or, after compaction, its rid String. Each referencing
     * object appears only once, matched by rid or by equals.
     */
    private ArrayList objectsWithUnresolvedReferences_;
    private DSJulLogger logger_ = DSJulLogger.getLogger();
    private IReferencer referencer_;
    
    public UnresolvedReferencesList(IReferencer referencer) {
        objectsWithUnresolvedReferences_ = new ArrayList(100);
        referencer_ = referencer;
    }
    
    /**
     * Stores the object itself when its class has a forward referencer. Otherwise it stores the
     * object's root container, so children of one container share a single entry.
     */
    public void add(EObject eobj) throws DSException {
        // check if obj or its denormalized root container has an associated forward referencer
        EObject container = getReferenceObject(eobj);
        // The duplicate check scans the whole list, so each add costs time linear in the list
        // size.
        if (!contains(container)) {
            objectsWithUnresolvedReferences_.add(container);
            if (logger_.isDebugEnabled()) {
                logger_.debug("Added unresolved reference container: " + EObjectIdentifier.getTraceInfo(eobj)); //$NON-NLS-1$                            
            }    
        }
    }
    
    public void clear() {
        objectsWithUnresolvedReferences_.clear();        
    }

    /**
     * Compacts this list by replacing any objects that can be identified with RIDs.
     */    
    public void compact() {
        // endBatchUpdate disables compaction while it iterates the list.
        if (!allowCompaction_) {
            return;
        }
        
        logger_.debug("Compacting objects into rids"); //$NON-NLS-1$
        
        List oldList = objectsWithUnresolvedReferences_;
        
        // The field is replaced rather than edited. An iterator taken earlier keeps walking the
        // old list.
        objectsWithUnresolvedReferences_ = new ArrayList(oldList.size());
        
        // compact objects - this is a potential memory relief.
        
        Iterator iter = oldList.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            
            if (obj instanceof EObject) {

                String rid;
                try {
                    rid = XMetaUtils.getRid((EObject) obj);
                } catch (InvalidUsageException e) {
                    rid = null;
                }
                
                // Objects with no rid, an empty rid, or a failed lookup stay as objects.
                if (rid != null && rid.length() > 0) {
                    objectsWithUnresolvedReferences_.add(rid);
                    logger_.debug("Compacted object '" + rid + "'");  //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                }
            }
            
            objectsWithUnresolvedReferences_.add(obj);
        }
    }
    
    private boolean contains(EObject eobj) {

        // if we don't have a rid that identifies the object, then check against the actual objects.
        
        String objectRid = null;
        try {
            objectRid = XMetaUtils.getRid(eobj);
        } catch (InvalidUsageException e1) {
            objectRid = null;
        }
        // Without a rid, only the object entries are compared, using equals. Compacted rids cannot
        // match.
        if (objectRid == null) {
            return objectsWithUnresolvedReferences_.contains(eobj);
        }
        
        // otherwise, compare the rid against the rids of the listed objects and the compacted rids.
        
        Iterator iter = objectsWithUnresolvedReferences_.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            
            if (obj instanceof EObject) {
                
                String rid;
                try {
                    rid = XMetaUtils.getRid((EObject) obj);
                } catch (InvalidUsageException e) {
                    rid = null;
                }
                
                // A rid-less entry never matches here, even when it is the same object.
                if (rid != null && rid.equals(objectRid)) {
                    return true;
                }
                
            } else if (obj instanceof String) {
                if (((String)obj).equals(objectRid)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private EObject getReferenceObject(EObject eobj) throws DSException {
        EClass eclass = eobj.eClass();
        IForwardReferencer forwardReferencer = referencer_.getForwardReferencer(eclass);
        // getRootContainer returns the object itself when it has no container.
        if (forwardReferencer == null) {
        	// use the root container if there is no forward referencer defined for this obj
        	eobj = EcoreUtil.getRootContainer(eobj);        	
        }
        
        return eobj;
    }
    
    /**
     * Returns a list of RIDs that this list identifies.
     */
    public List getRIDList() {
        // Entries without a rid are left out, so this list can be shorter than size().
        ArrayList ridList = new ArrayList(objectsWithUnresolvedReferences_.size());
        Iterator iter = objectsWithUnresolvedReferences_.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            String rid = null;
            
            if (obj instanceof EObject) {
                try {
                    rid = XMetaUtils.getRid((EObject) obj);
                } catch (InvalidUsageException e) {
                    // oh well, just won't be in this list
                }
            } else if (obj instanceof String) {
                rid = (String)obj;
            }
            
            if (rid != null) {
                ridList.add(rid);
            }
        }
        
        return ridList;
    }
    
    public boolean isAllowCompaction() {
        return allowCompaction_;
    }
    
    public IUnresolvedReferencesIterator iterator() {
        return new UnresolvedReferencesIterator(referencer_, objectsWithUnresolvedReferences_.iterator());
    }
    
    public void setAllowCompaction(boolean allowCompaction) {
        allowCompaction_ = allowCompaction;
    }
    
    public int size() {
        return objectsWithUnresolvedReferences_.size();
    }
}
