/*
 * Holds the state shared by one traversal. It keeps two work queues: one for instances whose
 * containers must be looked up and one for instances whose references must be followed. It also
 * caches each RID's direct container and keeps a set of RIDs already queued for references.
 * Callers push ObjectNodes, pop WorkItems and record containers as they are found. The path
 * methods use that cache to climb from an instance to its top level or to walk
 * ObjectNode/ObjectLink paths backwards and forwards. NO_CONTAINER marks a top level and is
 * compared by identity, so a null from the cache means the container is still unknown.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.util.AnalysisSettings;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.MemoryMonitor;
import com.ibm.datastage.util.RIDResolver;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImpactAnalysisHelper
{
	private static DSJulLogger logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");

	/**
	 * The sentinel is compared with == throughout, never with equals.
	 */
	protected static final ObjectToken NO_CONTAINER = ObjectToken.create("",null,null);
	protected static final ObjectToken[] NO_TARGETS = new ObjectToken[0];
	
	private String startingRootContainerRID_ = null;
	private Map mapRidsToContainers_ = new HashMap();
	/**
	 * RIDs ever pushed to the reference queue; the set is never cleared, so an instance is queued
	 * for references at most once per helper.
	 */
	private Set setProcessedRIDs_ = new HashSet();
	private WorkQueue queueForContainer_;
	private WorkQueue queueForReferences_;
	
	private StringPool stringPool_;
	private RIDResolver ridResolver_;
	
	private MemoryMonitor memoryMonitor_; 
	
	public ImpactAnalysisHelper(StringPool stringPool, RIDResolver ridResolver)
	{
		this(stringPool, ridResolver, 100);
	}
	
	public ImpactAnalysisHelper(StringPool stringPool, RIDResolver ridResolver, int monitorThreshold)
	{
		stringPool_ = stringPool;
		ridResolver_ = ridResolver;
		// Both queues share the helper's string pool and RID resolver.
		queueForContainer_ = new WorkQueue(stringPool_, ridResolver_);
		queueForReferences_ = new WorkQueue(stringPool_, ridResolver_);
		memoryMonitor_ = new MemoryMonitor(monitorThreshold);
	}
	
	public MemoryMonitor getMemoryMonitor()
	{
		return memoryMonitor_;
	}
	
	public String getStartingRootContainerRID()
	{
		return startingRootContainerRID_;
	}
	
	public RIDResolver getRidResolver()
	{
		return ridResolver_;
	}
	public String getPooledString(String str)
	{
		return stringPool_.getPooledString(str);
	}
	
	public void addObjNodeToReferenceQueue(ObjectNode node)
	{
		String rid = node.getToken().getObjRid();
		if (setProcessedRIDs_.contains(rid))
		{
			if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("skipping already encountered instance from references queue: {0}, {1}", rid, node);
				logger_.debug(msg);
			}
			return;
		}
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format("adding instance to references queue: {0}, {1}", rid, node);
			logger_.debug(msg);
		}

		setProcessedRIDs_.add(rid);
		queueForReferences_.push(node);
	}

	public WorkItem popNodesFromReferenceQueue()
	{
		WorkItem result = queueForReferences_.pop();		
		if (logger_.isDebugEnabled())
		{
			if (result == null)
			{
				logger_.debug("pop references queue: null"); 
			}
			else if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("pop references queue: {0} with {1} item(s)", result.getClassName(), String.valueOf(result.getItems().size())); 
				logger_.debug(msg);
			}
		}
		
		return result;
	}

	public void addObjNodeToContainerQueue(ObjectNode node)
	{
		String rid = node.getToken().getObjRid();
		// Skipping depends on the container cache rather than on a set of queued RIDs, so a RID
		// pushed again before its container is cached is queued again.
		if (mapRidsToContainers_.get(rid) != null)
		{
			if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("skipping already encountered instance from container queue: {0}, {1}", rid, node);
				logger_.debug(msg);
			}
			return;
		}
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format("adding instance to container queue: {0}, {1}", rid, node);
			logger_.debug(msg);
		}

		queueForContainer_.push(node);
	}

	public WorkItem popNodesFromContainerQueue()
	{
		WorkItem result = queueForContainer_.pop();		
		if (logger_.isDebugEnabled())
		{
			if (result == null)
			{
				logger_.debug("pop container queue: null"); 
			}
			else if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("pop container queue: {0} with {1} item(s)", result.getClassName(), String.valueOf(result.getItems().size())); 
				logger_.debug(msg);
			}
		}
		
		return result;
	}
	
	public void addObjectMapToContainer(String rid, ObjectToken container)
	{
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format("caching {0}'s container {1}", rid, container == null ? null : container.getObjRid());
			logger_.debug(msg);
		}

		// null is stored as NO_CONTAINER so that a cache miss, a null from getObjectMapContainer,
		// stays distinct from a known top level.
		mapRidsToContainers_.put(rid, container == null ? NO_CONTAINER : container);
	}

	public ObjectToken getObjectMapContainer(String rid)
	{
		return (ObjectToken)mapRidsToContainers_.get(rid);
	}
	
	public Collection getTopLevelRIDs()
	{
		// Collects the RIDs whose cached container is the sentinel, that is, instances known to be
		// top level.
		Collection result = new HashSet();
		Iterator it = mapRidsToContainers_.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			ObjectToken container = (ObjectToken)entry.getValue();
			if (container == NO_CONTAINER)
				result.add(entry.getKey());
		}
		
		return result;
	}
	
	public ObjectToken getCachedTopLevelForInstance(ObjectToken token)
	{
		// Climbs the cached chain and returns the first token whose entry is NO_CONTAINER, which
		// is the token itself when it is top level. For example, with A->B and B->NO_CONTAINER, A
		// yields B's token. Null is returned if any step is not cached.
		for (ObjectToken container = getObjectMapContainer(token.getObjRid()); container != null; container = getObjectMapContainer(token.getObjRid()))
		{
			if (container == NO_CONTAINER)
				return token;
			token = container;
		}
		
		return null;
	}
	
	public String getPrevTopLevelRIDInPath(ObjectNode node)
	{
		// A node's prev is its incoming link, and that link's prev is the parent node, so each
		// step moves up one level; the starting node itself is never tested.
		for (ObjectLink prevLink = node.getPrev(); prevLink != null; prevLink = node.getPrev())
		{
			node = prevLink.getPrev(); 
			String prevRID = node.getToken().getObjRid();
			ObjectToken container = getObjectMapContainer(prevRID);
			if (container == NO_CONTAINER)
				return prevRID;
		}
		return null;
	}
	
	/**
	 * Depth-first over accepted targets only. An accepted target in another top level adds that
	 * top level's RID and ends the descent there, while one in the same top level is searched
	 * further. Non-accepted targets and their subtrees are skipped, and every accepted target
	 * needs a cached top level.
	 */
	public void getNextAcceptedTopLevelRIDsInPath(ObjectNode node, String fromTopLevelRID, Collection nextRIDs)
	{
		List links = node.getLinks();
		if (links == null || links.size() == 0)
			return;
		
		Iterator it = links.iterator();
		while (it.hasNext())
		{
			ObjectLink olink = (ObjectLink)it.next();
			ObjectNode[] targets = olink.getNext();
			if (targets == null)
				continue;
			for (int i = 0; i < targets.length; ++i)
			{
				if (targets[i].isAccepted())
				{
					ObjectToken top = getCachedTopLevelForInstance(targets[i].getToken());
					if (!fromTopLevelRID.equals(top.getObjRid())) //instance belongs to another top level
						nextRIDs.add(top.getObjRid());
					else
						getNextAcceptedTopLevelRIDsInPath(targets[i], fromTopLevelRID, nextRIDs);
				}
			}
		}
	}
	
	/**
	 * Checks only the ancestors of node, not node itself; a null node gives false.
	 */
	public static boolean existsRidPrevInPath(String rid, ObjectNode node)
	{
		if (node != null)
		{
			for (ObjectLink link = node.getPrev(); link != null; link = node.getPrev())
			{
				node = link.getPrev();
				if (node.getToken().getObjRid().equals(rid))
					return true;
			}
		}
		return false;
	}
	
	public static boolean isSkipFindRepeatedLeafs()
	{
		return AnalysisSettings.getInstance().isSkipFindRepeatedLeafs();
	}
	
	protected void setStartingRootContainerRID(String rid)
	{
		startingRootContainerRID_ = rid;
	}

}
