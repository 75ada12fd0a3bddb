/*
 * Finds the container of each object RID and caches the answers by containee RID. getContainerInfo
 * serves cached entries first. It groups the remaining RIDs by the EClass that RIDResolver
 * reports. For each group it asks QueryExecutor about every container reference of that class,
 * stopping once all RIDs in the group are answered. getContainerRIDs reduces the resulting
 * ContainerInfo map to plain container RIDs.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.util.RIDResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class ContainerResolver {

    private ClassNameMapper classNameMapper_ = new ClassNameMapper();
    /**
     * Maps a containee RID to its ContainerInfo; a key mapped to null marks a RID already known to
     * have no container, so it is neither queried again nor returned.
     */
    private HashMap containeeToContainer_ = new HashMap();  
    private QueryExecutor queryExecutor_;
    private RIDResolver ridResolver_;
    
    public ContainerResolver(QueryExecutor queryExecutor, RIDResolver ridResolver) {
       queryExecutor_ = queryExecutor;
       ridResolver_ = ridResolver;
    }
    
    /**
     * Add container info to the cache
     * @param containeeRID String
     * @param containerInfo ContainerInfo
     */
    public void addContainerInfo(String containeeRID, ContainerInfo containerInfo) { 
        containeeToContainer_.put(containeeRID, containerInfo);
    }
    
    /**
     * Get container info of object
     * @param containeeRIDs Collection
     * @return Map
     * @throws AnalysisException
     */
    public Map getContainerInfo(Collection containeeRIDs) throws AnalysisException {
        Map results = new HashMap();

        // An empty collection yields an empty map without touching the resolver or the query
        // executor.
        if (containeeRIDs.size() > 0) {
            Map containeesToQuery = new HashMap();
            
            Iterator it = containeeRIDs.iterator();
            
            while (it.hasNext()) {
               String containeeRID = (String) it.next();
               // containsKey, not get, is used so that a cached null answer counts as resolved
               // rather than as a cache miss.
               if (containeeToContainer_.containsKey(containeeRID)) {
                   ContainerInfo containerInfo =  (ContainerInfo) containeeToContainer_.get(containeeRID);
                   if (containerInfo != null) {
                       results.put(containeeRID, containerInfo);
                   }   
               } else {
                   EClass eClass = getEClassFromRID(containeeRID);
                   // Objects of a project object class are cached with a null container, which
                   // keeps them out of both the query and the results.
                   if (classNameMapper_.isProjectObjectClass(eClass)) {
                       addContainerInfo(containeeRID, null);
                   } else if (containeesToQuery.containsKey(eClass)) {
                       ((Collection) containeesToQuery.get(eClass)).add(containeeRID);
                   } else {
                       // A HashSet per EClass drops duplicate RIDs given in the same call, so each
                       // RID is queried at most once per group.
                       containeesToQuery.put(eClass, new HashSet());
                       ((Collection) containeesToQuery.get(eClass)).add(containeeRID);
                   }
               }
            }
            
            if (containeesToQuery.size() > 0) {
                // Query and look for remaining
                Iterator itContaineeRIDs = containeesToQuery.values().iterator();
                while (itContaineeRIDs.hasNext()) {
                    Collection containeeRIDsToQuery = (Collection) itContaineeRIDs.next();
                    // Every group holds RIDs of one EClass, which queryForContainerRIDs needs
                    // because it takes the class from the first RID only.
                    Map queryResults = queryForContainerRIDs(new ArrayList(containeeRIDsToQuery));
                    Iterator it1 = queryResults.keySet().iterator();
                    while (it1.hasNext()) {
                        String containeeRID = (String) it1.next();
                        ContainerInfo containerInfo = (ContainerInfo) queryResults.get(containeeRID);
                        // Only RIDs that came back in some query row are cached here; a RID with
                        // no row is left out of both the cache and the results, so a later call
                        // queries it again.
                        addContainerInfo(containeeRID, containerInfo);
                        if (containerInfo != null) {
                            results.put(containeeRID, containerInfo);
                        }
                    }                
                }
            }
        } 
        
        return results;
    }
    
    /**
     * Get container RID of object
     * @param containeeRIDs
     * @return Map
     * @throws AnalysisException
     */
    public Map getContainerRIDs(Collection containeeRIDs) throws AnalysisException{
    	Map containerInfoResults = getContainerInfo(containeeRIDs);
    	Map results = new HashMap(containerInfoResults.size());
    	
        Iterator it = containerInfoResults.keySet().iterator();
        while (it.hasNext()) {
            String containeeRID = (String) it.next();
            ContainerInfo containerInfo = (ContainerInfo) containerInfoResults.get(containeeRID);
            // getContainerInfo only puts non-null values into its results, so this dereference
            // cannot see a cached null.
            results.put(containeeRID, containerInfo.getContainerRID());
        }
        
        return results;
    }
    
    /**
     * Gets EClass from object RID.
     * @param RID
     * @return EClass
     * @throws AnalysisException
     */
    private EClass getEClassFromRID(String RID) throws AnalysisException {
        EClass eClass;
        try{
           eClass = ridResolver_.getEClassFromRID(RID);
        } catch (DSException e) {
           String msg=MessageFormat.format(Messages.getString("ImpactAnalysisHelper_NO_PACKAGEORCLASS"), RID);//$NON-NLS-1$
           throw new AnalysisException(msg,e);
        }

        return eClass;
    }    
    
    /**
     * Check if object has any container info
     * @param containeeRIDs List
     * @return Map
     * @throws AnalysisException
     */
    private Map queryForContainerRIDs(List containeeRIDs) throws AnalysisException {
        // Precondition: the list is non-empty and all of its RIDs share this EClass; an empty list
        // makes next() throw NoSuchElementException.
        EClass eClass = getEClassFromRID((String) containeeRIDs.iterator().next());

        Map results = new HashMap();

        HashSet remaining = new HashSet(containeeRIDs);
        // Try finding references from containee to container by checking all
        // references related to containee (i.e., if "k" is contained by "j",
        // then look at all references for "k")
        Iterator itRefs = eClass.getEAllReferences().iterator();
        while (itRefs.hasNext()) {
            EReference ref = (EReference) itRefs.next();
            // Only container references point from a containee to its container, so the other
            // references are skipped.
            if (!ref.isContainer()) {
                continue;
            }

            // The whole group is queried on each reference, not only the RIDs still unanswered.
            Map refResults = queryForContainerRIDs(ref, containeeRIDs);

            results.putAll(refResults);
            remaining.removeAll(refResults.keySet());
            // Stops early once every RID has an answer; for the group {a, b}, if the first
            // reference returns a, remaining is {b}, and when the next returns b it becomes empty
            // and the loop ends.
            if (remaining.size() == 0) {
                break;
            }
        }

        return results;
    }    
    
    private Map queryForContainerRIDs(EReference referenceToContainer,
                                      List containeeRIDs) throws AnalysisException{
        List results = queryExecutor_.executeRelationshipRIDQuery(referenceToContainer, containeeRIDs);
                       
        Map mapRidsToContainer=new HashMap();

        Iterator iter = results.iterator();
        while (iter.hasNext()) {
            // Each row holds the containee RID, then the container RID, and optionally a third
            // column with the container name.
            Object[] row = (Object[])iter.next();
            String containeeRID=(String) row[0];
            String containerRID=(String) row[1];
            
            String name = null;
            if (row.length == 3) {
               // A null name column stays null instead of becoming the text "null" that
               // String.valueOf would produce.
               name = row[2] == null ? null : String.valueOf(row[2]);
            }
            mapRidsToContainer.put(containeeRID, new ContainerInfo(containerRID, referenceToContainer, name));
        }
       
        return mapRidsToContainer;                                               
                        
    }
}
