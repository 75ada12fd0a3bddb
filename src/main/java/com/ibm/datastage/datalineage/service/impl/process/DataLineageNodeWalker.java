package com.ibm.datastage.datalineage.service.impl.process;

import ASCLModel.ASCLModelPackage;

import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.analysis.service.path.AnalysisPathLink;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.datalineage.service.DataLineageRelationshipSummary;
import com.ibm.datastage.datalineage.service.DataLineageResultItem;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.datalineage.service.path.DataLineageFlowVariablePathNode;
import com.ibm.datastage.datalineage.service.path.DataLineagePathNode;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.ReposObjectDetails;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * DataLineageNodeWalker is a utility class that performs additional
 * filtering and post-processing on the AnalysisPath results graph.
 * 
 * <p>It is used to filter out only the desired link sets and generate data 
 * that makes sense alongside the source and target column that were
 * requested.</p>
 *
 */

public class DataLineageNodeWalker {
	
	private AnalysisPath analysisPath_;
	private ASCLModelPackage asPackage_ = ASCLModelPackage.eINSTANCE;
	/**
	 * Holds result items keyed by composite node key and ReposObjectDetails keyed by root
	 * container RID. It is cleared after every walk, so objects are shared only within one
	 * doNodeWalk.
	 */
	private Hashtable createdObjectCache_ = new Hashtable();
	/**
	 * This is the name of the virtual link from a synthetic node to the root. processAnalysisPath
	 * handles it like a lineage link, so the root gets its own result item.
	 */
	private static String SOURCE_LINK = "SOURCE";

	/**
	 * Default constructor
	 */
	public DataLineageNodeWalker() {
		// Do nothing
	}
	
	/**
	 * Walks the configured analysis path and collects the results.
	 * @return List of com.ibm.datastage.datalineage.service.DataLineageResultItem
	 * objects holding the various target locations found in the analysis path.
	 * 
	 * @throws StaticDataLineageException if unexpected exception is encountered.
	 */
	public List doNodeWalk() throws StaticDataLineageException {
		
		ArrayList results = new ArrayList(50);
		
		// No path or no root node yields an empty list, not an exception.
		if (analysisPath_ == null || analysisPath_.getRootNode() == null) {
			return results;
		}
		
		// Seed the path walking.  Start a new virtual root node source and new link
		// to the actual root node that was provided.
		DataLineagePathNode sourceNode = new DataLineagePathNode();
		// getResultItem later casts this root to DataLineagePathNode; any other node type ends as
		// a StaticDataLineageException.
		AnalysisPathNode targetNode = analysisPath_.getRootNode();
		AnalysisPathLink sourceToTargetLink = new AnalysisPathLink();
		sourceToTargetLink.setLinkName(SOURCE_LINK);
		sourceToTargetLink.setSource(sourceNode);
		sourceToTargetLink.setTarget(targetNode);
		
		// The finally block removes the virtual link from both nodes, so the caller's graph is
		// left without it even when the walk fails.
		try {
			
			// Start by processing nodes looking for link paths that really mean something.
			processAnalysisPath(sourceNode, results, new HashSet());
			
		} finally {
			// Clear our object cache.  Done with it.
			createdObjectCache_.clear();
		
			// Make sure we cleanup the temporary structures we added into the original graph.
			if (sourceNode.getLinks() != null) {
				sourceNode.getLinks().remove(sourceToTargetLink);
			}
			if (targetNode != null && targetNode.getBackLinks() != null) {
				targetNode.getBackLinks().remove(sourceToTargetLink);
			}
		}
		
		return results;
	}

	public AnalysisPath getAnalysisPath() {
		return analysisPath_;
	}
	
	/**
	 * Returns a DataLineageResultItem populated based on the known
	 * relationship between the AnalysisPathLink supplied.
	 * 
	 * @param link          - Current link being walked.
	 * @return the cached or newly created result item with the link's relationship added.
	 */
	private DataLineageResultItem getResultItem(AnalysisPathLink link) {

		DataLineagePathNode referringNode = null;
		DataLineagePathNode targetNode = null;
		String relationshipName = null;
		
		// CreatedFrom points from the flow variable back to the data field. Source and target are
		// swapped and the reverse name is used, so the relationship reads in the same direction as
		// UsedAs.
		if (link.getLinkName().equals(ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField().getName())) {
			referringNode = (DataLineagePathNode) link.getTarget();
			targetNode = (DataLineageFlowVariablePathNode) link.getSource();
			relationshipName = link.getReverseLinkName();
		} else {
			referringNode = (DataLineagePathNode) link.getSource();
			targetNode = (DataLineagePathNode) link.getTarget();
			relationshipName = link.getLinkName();
		}
		
		// Build out the unique composite key information
		AnalysisPathNode rootContainerNode = targetNode.getRootContainer();
		// Example: root RID R1, node COL, flow variable view V, stage S and link L give
		// "R1.COL.V.S.L". With no root container and no flow variable the key is just "COL".
		String key = "";
		if (rootContainerNode != null) {
			key += rootContainerNode.getRID() + ".";
		}
		key += targetNode.getNodeName();
		DataLineageFlowVariablePathNode flowVariableTargetNode = null;
		if (targetNode instanceof DataLineageFlowVariablePathNode) {
			flowVariableTargetNode = (DataLineageFlowVariablePathNode) targetNode;
		}
		if (flowVariableTargetNode != null) {
			// Key field for flow variable column nodes.
			key += ".";
			key += flowVariableTargetNode.getContainerViewId() + ".";
			key += flowVariableTargetNode.getSourceStageInternalId() + ".";
			key += flowVariableTargetNode.getLinkName();
		}
		
		DataLineageResultItem result = null;
		
		// Links reaching the same target key add their relationships to one shared result item.
		if (createdObjectCache_.containsKey(key)) {
			result = (DataLineageResultItem) createdObjectCache_.get(key);
		} else {
			
			result = new DataLineageResultItem();
			if (flowVariableTargetNode != null) {
				result.setContainerViewId(flowVariableTargetNode.getContainerViewId());
				result.setLinkName(flowVariableTargetNode.getLinkName());
				result.setSourceStageInternalId(flowVariableTargetNode.getSourceStageInternalId());
			}
			result.setOutputColumnName(targetNode.getNodeName());
			ReposObjectDetails rootContainer = getRootContainerReposObjectDetails(targetNode);
			result.setRootContainer(rootContainer);
			
			// Cache by the composite key
			createdObjectCache_.put(key, result);
		}

		// Now cleaned up add in the relationship.
		DataLineageRelationshipSummary newRelationship = new DataLineageRelationshipSummary();
		newRelationship.setReferringColumnName(referringNode.getNodeName());
		ReposObjectDetails referringColumnRootContainer = getRootContainerReposObjectDetails(referringNode);
		newRelationship.setReferringColumnRootContainer(referringColumnRootContainer);
		newRelationship.setRelationshipName(relationshipName);
		
		// Do not allow relationships to be dupped.  Need to be very careful about this.
		// In some cases the link can be reversed for some multiple path segment ordering.
		Iterator it = result.getRelationships().iterator();
		while (it.hasNext()) {
			DataLineageRelationshipSummary existingRelationship = (DataLineageRelationshipSummary) it.next();
			if (existingRelationship.getSummaryInformation().equals(newRelationship.getSummaryInformation())) {
				return result; // Relationship already in list.  Pass up result.
			}
		}
		
		result.getRelationships().add(newRelationship);
		return result;
	}
	
	/**
	 * <p>Returns a ReposObjectDetails that contains the basic elements from the target node's
	 * root container.  Base on the supplied node's root container RID does
	 * the resolving using an internal cache.</p>
	 * 
	 * <p>Returns null if the root container node is null.</p>
	 * 
	 * @param node - Node whose root container is resolved.
	 * @return the root container details, or null.
	 */
	private ReposObjectDetails getRootContainerReposObjectDetails(DataLineagePathNode node) {

		ReposObjectDetails rootContainer = null;
		
		AnalysisPathNode rootContainerNode = node.getRootContainer();
		if (rootContainerNode != null) {
			String rootContainerRID = rootContainerNode.getRID();
			// Caching by RID lets all items and relationships in one walk share one details
			// object; performAnalysis relies on that to map each class name once.
			if (createdObjectCache_.containsKey(rootContainerRID)) {
				rootContainer = (ReposObjectDetails) createdObjectCache_.get(rootContainerRID);
			} else {
				rootContainer = new ReposObjectDetails();
				rootContainer.className_ = rootContainerNode.getClassName();
				rootContainer.dataStageId_ = rootContainerNode.getNodeName();
				rootContainer.rid_ = rootContainerRID;
				createdObjectCache_.put(rootContainerRID, rootContainer);
			}
		}
		
		return rootContainer;
	}
	
	/**
	 * Recursively processes the results path looking for key links that
	 * make up a relationship that should be reported.
	 * 
	 * @param currentNode      - Node to evaluate.
	 * @param results          - Results list for which new DataLineageResultItems will be added. 
	 * @param previousObjects  - A set of nodes already processed to prevent circular path recursion.
	 * 
	 * @throws StaticDataLineageException Modeling exception is encountered in the result path graph.
	 */
	private void processAnalysisPath(AnalysisPathNode currentNode, ArrayList results, HashSet previousObjects) throws StaticDataLineageException {
		
		// previousObjects stops cycles, so each node is expanded at most once per walk.
		if (currentNode == null || previousObjects.contains(currentNode)) {
			return;
		}
		previousObjects.add(currentNode);
		
		if (currentNode.getLinks() == null) {
			return;
		}
		// Must first check each link for it's type.
		
		
		Iterator nodeIter = currentNode.getLinks().iterator();
		while (nodeIter.hasNext()) {
			AnalysisPathLink link = (AnalysisPathLink) nodeIter.next();
			
			DataLineageResultItem resultItem = null;
			try {
				// Only these link names produce result items; links with other names are neither
				// reported nor followed.
				if (link.getLinkName().equals(asPackage_.getDataField_UsedAs_FlowVariable().getName())) {
					// DataField ===> Flow Variable
					resultItem = getResultItem(link);
				} else if (link.getLinkName().equals(asPackage_.getFlowVariable_CreatedFrom_DataField().getName())) {
					// Flow Variable <=== DataField
					resultItem = getResultItem(link);
				} else if (link.getLinkName().equals(asPackage_.getFlowVariable_IsSourceOf_FlowVariable().getName()) || 
						   link.getLinkName().equals(asPackage_.getFlowVariable_HasSource_FlowVariable().getName())) {
					// Flow Variable alias ===> Flow Variable Current
					resultItem = getResultItem(link);
				} else if (link.getLinkName().equals(SOURCE_LINK)) {
					resultItem = getResultItem(link);
				}
			} catch(Exception e) {
				// Any failure here, such as a cast error on an unexpected node type, is wrapped
				// together with the link name.
				String msg = MessageFormat.format(Messages.getString("DataLineageNodeWalker_FAILED_TO_PARSE"), link != null? link.getLinkName() : "<null>");
				throw new StaticDataLineageException(msg, e);
			}
			
			// There should only be one link per key because we don't account for staging or branching paths.
			// So we never expect the same node to have multiple relationships when the DataLineageResultItem
			// is returned.  If this changes, will need to change this design.
			if (resultItem != null && results.contains(resultItem) == false) {
				results.add(resultItem);
				
				// Only walking the digraph for relationships we consider important.
				processAnalysisPath(link.getTarget(), results, previousObjects);
			}
		}
		

	}

	/**
	 * Sets the AnalysisPath instance used for filtering.
	 * 
	 * @param analysisPath - An AnalysisPath instance.
	 */
	public void setAnalysisPath(AnalysisPath analysisPath) {
		analysisPath_ = analysisPath;
	}
}
