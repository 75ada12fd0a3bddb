package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPathLink;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.analysis.service.util.AnalysisReferenceAnnotation;
import com.ibm.datastage.analysis.service.util.AnalysisSettings;
import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.impactanalysis.service.path.ImpactAnalysisPathLinkType;
import com.ibm.datastage.impactanalysis.service.path.ImpactAnalysisPathNode;
import com.ibm.datastage.util.MemoryMonitor;
import com.ibm.datastage.util.MemoryThresholdExceededException;
import com.ibm.datastage.util.RIDResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds an ImpactAnalysisPathNode graph from an ObjectNode graph or from a dependents map. Within
 * one build it keeps one node per RID, and it records every created node under its full class
 * name. The per-build state lives in fields that each create call resets, so one instance builds
 * one path at a time.
 */
public class AnalysisNodePathBuilder {
	
	// Holds analyzed classes in each analysis path
	private Map createdNodesByClass_;
	/**
	 * Maps a link type code (Byte) to its list of type strings, so each code is converted only
	 * once.
	 */
	private Map linkTypeCache_;
	private MemoryMonitor memoryMonitor_;	
	private RIDResolver ridResolver_;
	private StringPool stringPool_;	
	private StringBuffer stringBuffer_;
	
	private static final String KEY_SEP="_";
	
	public AnalysisNodePathBuilder(StringPool stringPool, RIDResolver ridResolver) {
		this(stringPool, ridResolver, 100);
	}
	
	
	public AnalysisNodePathBuilder(StringPool stringPool, RIDResolver ridResolver,int monitorThreshold) {
		stringPool_=stringPool;
		createdNodesByClass_ = new HashMap();
		linkTypeCache_=new HashMap();
		memoryMonitor_=new MemoryMonitor(monitorThreshold);
		// The test interval of 25 is set only when the threshold is below 100.
		if (monitorThreshold<100) {
			memoryMonitor_.setTestInterval(25);
		}
		ridResolver_=ridResolver;
	}

	/**
	 * Builds a path
	 * @param onode ObjectNode
	 * @param pnode ImpactAnalysisPathNode
	 * @param dependencyType AnalysisReferenceAnnotation
	 * @param createdNodes HashMap	
	 * @throws MemoryThresholdExceededException
	 */
	private void buildPathWithIntermediates(ObjectNode onode, 
			ImpactAnalysisPathNode pnode,
			AnalysisReferenceAnnotation dependencyType, 
					HashMap createdNodes) throws MemoryThresholdExceededException {
		
		// Walks the object graph depth-first. Each link checks the memory threshold, and exceeding
		// it throws and abandons the whole build.
		List links = onode.getLinks();
		
		if (links==null) {
			return;
		}
		
		Iterator it = links.iterator();
		while (it.hasNext()) {
			memoryMonitor_.assertMemoryThresholdNotExceeded(false);					
			ObjectLink olink = (ObjectLink) it.next();
			ObjectNode[] targetNodes = olink.getNext();
			
			if (targetNodes == null || targetNodes.length == 0) {
				continue;
			}
			
			List linkTypes= getLinkTypes(olink,dependencyType);
			
			for (int i = 0; i < targetNodes.length; i++) {
				
				// A target that is not accepted is skipped together with its subtree, because the
				// recursive call below is skipped too.
				if (!targetNodes[i].isAccepted()) {
					continue;
				}
				
				ObjectToken token=targetNodes[i].getToken();
				String lookupKey=token.getObjRid();
				ImpactAnalysisPathNode targetNode;
					
				// Nodes are shared by RID, so a target reached by several routes gets one path
				// node with several incoming links.
				if (createdNodes.containsKey(lookupKey)) {
					targetNode = (ImpactAnalysisPathNode) createdNodes.get(lookupKey);		
				} else {	
									
				    targetNode = createAnalysisNode(token);
				    createdNodes.put(lookupKey, targetNode);
				}
				
				String referenceName=olink.getReferenceName();
				// build the lookup key
				stringBuffer_=new StringBuffer();
				stringBuffer_.append(pnode.hashCode()).append(KEY_SEP);
				stringBuffer_.append(linkTypes).append(KEY_SEP);
				stringBuffer_.append(referenceName).append(KEY_SEP);
				stringBuffer_.append(targetNode.hashCode()).append(KEY_SEP);
				String cacheKey=stringBuffer_.toString();
				AnalysisPathLink link = null;
				
				// A cached key skips the link search. Only a link found by the search is cached; a
				// newly created link is found again by the search on a repeat.
				if (!createdNodes.containsKey(cacheKey)) {
					
					Set matchingLinks= pnode.findLinksByNameTypesAndTarget(linkTypes,referenceName, targetNode);
					boolean createLink=matchingLinks==null || matchingLinks.size()==0;
					
					if (createLink) {
						AnalysisPathLink plink = new AnalysisPathLink();
						plink.addLinkTypes(linkTypes);
						plink.setLinkName(referenceName);
						plink.setReverseLinkName(olink.getOppositeReferenceName());
						plink.setTarget(targetNode);
						pnode.addLink(plink);
					}
					else {
						link = (AnalysisPathLink) matchingLinks.iterator().next();
						// cache the link
						createdNodes.put(cacheKey, link);
					}
				}
				// This recurses even into a node that already existed, with no visited check here.
				// Termination therefore depends on the ObjectNode graph.
				buildPathWithIntermediates(targetNodes[i], targetNode, dependencyType, createdNodes);
				
			}//end for
		}	//end outer while loop	
	}	//end method


	
	/**
	 * Builds an analysis path without intermediates (i.e., a "flat" or "nested" direct dependents query)
	 * @param token ObjectToken
	 * @param node ImpactAnalysisPathNode
	 * @param mapDependents Map
	 * @param nested boolean
	 * @param createdNodes HashMap	
	 * @throws MemoryThresholdExceededException
	 */
	private void buildPathWithoutIntermediates( ObjectToken token, 
				ImpactAnalysisPathNode node, 
			            Map mapDependents,
							boolean nested,
								HashMap createdNodes) throws MemoryThresholdExceededException {
		
		// mapDependents maps an object RID to the List of ObjectTokens that depend on it.
		String currRID= token.getObjRid();
		List dependents=(List) mapDependents.get(currRID);
		
		if (dependents==null || dependents.size()==0) {
			return;
		}
		
		Iterator it=dependents.iterator();
				
		while (it.hasNext()) {
			memoryMonitor_.assertMemoryThresholdNotExceeded(false);			
			ObjectToken target=(ObjectToken) it.next();
			String targetRID=target.getObjRid();
		
            //no loops
			if (currRID.equals(targetRID)) {
				continue;
			}
			
			ImpactAnalysisPathNode newNode;

			if (createdNodes.containsKey(targetRID)) {
				newNode = (ImpactAnalysisPathNode) createdNodes.get(targetRID);	
			} else {				
				
				newNode=createAnalysisNode(target);
			
				// cache the node
				createdNodes.put(targetRID,newNode);
			}
			
			//build the link
			//check if link exists
			Set matchingLinks= node.findLinksByNameTypeAndTarget(null, null, newNode);
			boolean createLink=matchingLinks==null || matchingLinks.size()==0;

			if (createLink) {
				AnalysisPathLink newLink=new AnalysisPathLink(); 
				newLink.setTarget(newNode);
				node.addLink(newLink);	
			}
					
			//run recursive if nested
			if (nested) {
								
				// Descends only if targetRID is not already an ancestor through back links. With A
				// depends on B and B on A, at B the target A is an ancestor, so the recursion
				// stops.
				if (!existsRIDInPreviousNodes(targetRID, node)) {
					buildPathWithoutIntermediates( target, newNode,mapDependents, nested, createdNodes);
				}
				
			}
				
		} //end while				
	} //end method
	
	
	/**
	 * Creates an analysis node
	 * @param token ObjectToken
	 * @return ImpactAnalysisPathNode
	 */
	private ImpactAnalysisPathNode createAnalysisNode(
			ObjectToken token) {
		
		// Always creates a new node and adds it to the per-class list. Callers deduplicate by RID
		// before calling.
		ImpactAnalysisPathNode node= new ImpactAnalysisPathNode();
		node.setClassPackage(token.getPkgNsUri(ridResolver_));
		node.setClassName(token.getClassName(ridResolver_));
		node.setRID(token.getObjRid());
		node.setNodeName(token.getName());

        // Maintain lists of nodes of each class
		String fullClassName = ECoreHelper.getFullClassName(node.getClassPackage(), node.getClassName());
		List listNodes = (List) createdNodesByClass_.get(fullClassName);
        if (listNodes == null) {
            listNodes = new ArrayList(1);
            // The class-name key is pooled only when its list is first created; later lookups
            // match by equals.
            fullClassName=stringPool_.getPooledString(fullClassName);            
            createdNodesByClass_.put(fullClassName, listNodes);
        }
        listNodes.add(node);
        return node;
	}
	
	/**
	 * Creates an analysis path
	 * @param root ObjectNode
	 * @param dependencyType AnalysisReferenceAnnotation
	 * @return ImpactAnalysisPathNode
	 * @throws AnalysisException
	 * @throws MemoryThresholdExceededException
	 */
	public ImpactAnalysisPathNode createAnalysisPath( ObjectNode root,
						 AnalysisReferenceAnnotation dependencyType ) throws AnalysisException, MemoryThresholdExceededException {

		// getCreatedNodesByClass returns this same map, so the previous build's per-class results
		// are cleared here.
		createdNodesByClass_.clear();
		linkTypeCache_.clear();
		
		ImpactAnalysisPathNode node= createAnalysisNode(root.getToken());
		
		//First node in the path
		HashMap createdNodes = new HashMap();		
		// The root is registered so that links leading back to it reuse the root node.
		createdNodes.put(root.getToken().getObjRid(), node);
		
		buildPathWithIntermediates(root, node, dependencyType, createdNodes);
		return node;
	}
	
	
	/**
	 * Creates an analysis path without intermediates
	 * @param rootToken ObjectToken
	 * @param mapDependents Map
	 * @param nested boolean
	 * @return ImpactAnalysisPathNode
	 * @throws AnalysisException
	 * @throws MemoryThresholdExceededException
	 */
	public ImpactAnalysisPathNode createAnalysisPathWithoutIntermediates( ObjectToken rootToken,
            Map mapDependents,boolean nested ) throws AnalysisException, MemoryThresholdExceededException {

				
		// linkTypeCache_ is not cleared here because this path never computes link types.
		createdNodesByClass_.clear();
		ImpactAnalysisPathNode node= createAnalysisNode(rootToken);
		HashMap createdNodes = new HashMap();		
		createdNodes.put(rootToken.getObjRid(), node);
		
		buildPathWithoutIntermediates(rootToken, node, mapDependents, nested, createdNodes);
		return node;
	}
	
	private boolean existsRIDInPreviousNodes(String rid, AnalysisPathNode node) {
		return existsRIDInPreviousNodes(rid, node, new HashSet());
	}
	
	/**
	 * For nested queries insuring that blowup does not occur by checking
	 * if a RID exists in previous node tree path
	 * @param rid String
	 * @param node ImpactAnalysisPathNode	
	 * @param processedNodes HashSet
	 * @return boolean
	 */
	private boolean existsRIDInPreviousNodes(String rid, AnalysisPathNode node, HashSet processedNodes) {
		// processedNodes stops revisiting nodes on back-link cycles. A node seen before counts as
		// not matching.
		if (processedNodes.contains(node.getRID())) {
			return false;
		}
		// Add node RID to set of nodes processed so far
		processedNodes.add(node.getRID());		
		
		//Checks if links exist
		if (node.getBackLinks() == null) {
			return false;
		}
		
		Iterator it = node.getBackLinks().iterator();

		while (it.hasNext()) {
			AnalysisPathLink backLink = (AnalysisPathLink) it.next(); 
			AnalysisPathNode prev=backLink.getSource();
			if (prev==null) {
				return false;
			}
			
			if (rid.equals(prev.getRID())) {
				return true;
			}
			else {
				if (existsRIDInPreviousNodes(rid, prev, processedNodes)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Gets a Map of fully qualified class names to created class-dependent nodes
	 * @return Map
	 */
	public Map getCreatedNodesByClass(){
		return createdNodesByClass_;
	}
	
	/**
	 * Maps a byte code to link types list
	 * @param link ObjectLink
	 * @param dType AnalysisReferenceAnnotation
	 * @return List
	 */
	private List getLinkTypes(ObjectLink link, AnalysisReferenceAnnotation dType){
	
		// The code combines the containment flags with whether this annotation applies to the
		// reference, for the used-by and depends-on directions. The annotation is compared to the
		// settings constants by identity.
		Byte linkTypeCode=new Byte(ImpactAnalysisPathLinkType.getTypeCode(link.isRefContainedIn(), 
				link.isRefContains(),
				dType==AnalysisSettings.DS_USED_BY && dType.isOnEReference(link.getEReference()),
				dType==AnalysisSettings.DS_DEPENDS_ON && dType.isOnEReference(link.getEReference())
				));
						
		if (linkTypeCache_.containsKey(linkTypeCode)) {
			return (List) linkTypeCache_.get(linkTypeCode);
		}

		ImpactAnalysisPathLinkType linkType=new ImpactAnalysisPathLinkType(linkTypeCode);
		List linkTypeStrings=linkType.getTypeStrings();
		linkTypeCache_.put(linkTypeCode, linkTypeStrings);	
		return linkTypeStrings;
	}
	
}
