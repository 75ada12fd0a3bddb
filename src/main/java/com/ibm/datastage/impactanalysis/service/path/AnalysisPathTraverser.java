package com.ibm.datastage.impactanalysis.service.path;

import com.ibm.datastage.analysis.service.path.AnalysisPathLink;
import com.ibm.datastage.mapping.util.ClassNameMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Traverse a path and identify any parent containers of the current node.
 */
class AnalysisPathTraverser
{
	private ClassNameMapper classNameMapper_;
	// Caches of results
	private HashMap containerInfoCache_;
	/**
	 * Both caches are keyed by RID and last as long as this traverser. Results therefore reflect
	 * the graph as it was first seen.
	 */
	private HashMap rootContainerNodeCache_;

	/**
	 * Constructor.
	 */
	public AnalysisPathTraverser()
	{
		classNameMapper_ = new ClassNameMapper();
		containerInfoCache_ = new HashMap(500);
		rootContainerNodeCache_ = new HashMap(500);
	}



	/**
	 * Check to see if the supplied path node has a containing node in its relationship
	 * and if so, build an object to contain the information about the connecting link.
	 * Return null if no linked container is present.
	 * @param node the node to traverse on
	 * @return the link information
	 */
	public AnalysisPathNodeContainerInfo getContainerInfo(ImpactAnalysisPathNode node)
	{
		AnalysisPathNodeContainerInfo containerInfo;
		AnalysisPathLink backLink, link;
		String nodeRID;
		Set backLinks, links;
		
		// Don't do project objects
		if (classNameMapper_.isProjectObjectClassName(node.getClassName()))
			return null;
		
		// See if we've done this one before
		nodeRID = node.getRID();
		// The cache also stores null for nodes without a container. containsKey, not get, tells a
		// computed miss apart from an uncomputed entry. Project object classes are checked before
		// the cache, are never stored, and are always their own root.
		if (containerInfoCache_.containsKey(nodeRID))
			return (AnalysisPathNodeContainerInfo)containerInfoCache_.get(nodeRID);
		
		// Check for any contains backlinks from a container
		containerInfo = null;
		// A CONTAINS backlink has the container as its source and is preferred. Only when there is
		// none is a CONTAINED_IN link checked, whose target is the container. When several
		// qualify, the first one the set's iterator yields is used.
		backLinks = node.findBackLinksByType(ImpactAnalysisNodeWalker.LINKTYPE_CONTAINS);
		if (backLinks != null && backLinks.size() > 0)
		{
			backLink = (AnalysisPathLink)backLinks.iterator().next();
			containerInfo =
				new AnalysisPathNodeContainerInfo((ImpactAnalysisPathNode)backLink.getSource(), backLink);
		}
		
		if (containerInfo == null)
		{
			// Now check for any contained_in links.
			links = node.findLinksByType(ImpactAnalysisNodeWalker.LINKTYPE_CONTAINED_IN);
			if (links != null && links.size() > 0)
			{
				link = (AnalysisPathLink)links.iterator().next();
				containerInfo =
					new AnalysisPathNodeContainerInfo((ImpactAnalysisPathNode)link.getTarget(), link);
			}
		}
		
		// Store result in cache
		containerInfoCache_.put(nodeRID, containerInfo);
		
		return containerInfo;
	}



	/**
	 * Traverse up the container path and return the root node. 
	 * This may return the same node that was passed in.
	 * @param node the current node
	 */
	public ImpactAnalysisPathNode getRootContainer(ImpactAnalysisPathNode node)
	{
		ImpactAnalysisPathNode currentNode =  node, rootNode;
		AnalysisPathNodeContainerInfo containerInfo;
		String nodeRID;
		
		// Shortcut if we already have the result in the cache
		nodeRID = node.getRID();
		if (rootContainerNodeCache_.containsKey(nodeRID))
			return (ImpactAnalysisPathNode)rootContainerNodeCache_.get(nodeRID);
		
		// Work our way up the container path
		containerInfo = getContainerInfo(node);
		// Stops at the first node with no container, which may be the starting node. Only the
		// starting RID goes into the root cache. The lookups on the way are cached by
		// getContainerInfo.
		while (containerInfo != null)
		{
			currentNode = containerInfo.getNode();
			containerInfo = getContainerInfo(currentNode);
		}
		
		// Set the result in our cache
		rootNode = currentNode;
		rootContainerNodeCache_.put(nodeRID, rootNode);
		
		return rootNode;
	}



	/**
	 * Get a list of all of the containing nodes, starting with the node itself and
	 * followed by each link to a container and that container.
	 * @param node the node to get the container path for
	 * @return the path from the node to the root container
	 */
	public ArrayList getRootContainerPath(ImpactAnalysisPathNode node)
	{
		ArrayList result;
		AnalysisPathNodeContainerInfo containerInfo;
		ImpactAnalysisPathNode currentNode;

		result = new ArrayList();
		
		// Work our way up the container path
		currentNode = null;
		// The result alternates node, link, node and ends at the root container, e.g. [node, link,
		// container] for one level. A node without a container gives a one-element list.
		result.add(node);
		containerInfo = getContainerInfo(node);
		
		while (containerInfo != null)
		{
			result.add(containerInfo.getLinkToContainer());
			result.add(containerInfo.getNode());
			currentNode = containerInfo.getNode();
			containerInfo = getContainerInfo(currentNode);
		}
		
		return result;
	}

}
