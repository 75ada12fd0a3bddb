/*
 * Finds, for a root instance, the top-level containers that its contained instances reference, and
 * repeats this for each top level found when nested traversal is requested.
 * doNonIntermediateTraversals drives the run. The looping doTraversals keeps a stack of top-level
 * tokens, and the per-token doTraversals walks one top level's containment tree and collects its
 * outside references. getTopContainers and getContainers then climb each referenced instance's
 * container chain. Queries are batched by class name through addTokenToMapByClass. mapTopInstances
 * is shared across the whole run as a cache of instances known to have no container, so later
 * lookups skip querying them.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.analysis.service.util.AnalysisReferenceAnnotation;
import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.MemoryThresholdExceededException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class ImpactAnalysisContainersProcess
{
	private static DSJulLogger logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
	
	//returns the analysis path built from the root instance, or null if there is no root
	public static AnalysisPathNode doNonIntermediateTraversals(String rootRid, AnalysisReferenceAnnotation linkType, boolean traverseNested, Map mapNodesByClass, IImpactAnalysisAdapter adapter) throws AnalysisException, MemoryThresholdExceededException
	{
		// The helper is created per call and is used here only for string pooling and RID
		// resolution; mapDependents ends up mapping each traversed top-level RID to the list of
		// top-level tokens it references.
		ImpactAnalysisHelper helper = new ImpactAnalysisHelper(adapter.getStringPool(), adapter.getRIDResolver());
		
		Map mapDependents = new HashMap();
		Map mapTopInstances = new HashMap();

		// The returned token may be the root's outermost container rather than the instance for
		// rootRid, so the path is rooted at that top level.
		ObjectToken rootToken = doTraversals(mapDependents, rootRid, linkType, traverseNested, mapTopInstances, helper, adapter);
		if (rootToken == null)
			return null;

		//prevents from holding it and then from increasing the memory
		mapTopInstances = null;
		
		//create paths without including containers
		AnalysisNodePathBuilder nodeBuilder = new AnalysisNodePathBuilder(adapter.getStringPool(), adapter.getRIDResolver());
		// The builder reads mapDependents to link top levels directly to one another, without the
		// contained instances that carried each reference, and the caller's mapNodesByClass then
		// receives every node the builder created.
		AnalysisPathNode result = nodeBuilder.createAnalysisPathWithoutIntermediates(rootToken, mapDependents, traverseNested);
		
		//create map by class that contains AnalysisNode elements that were created, from the builder. 
		mapNodesByClass.putAll(nodeBuilder.getCreatedNodesByClass());
		
		return result;
	}

	//returns the root node's ObjectToken
	private static ObjectToken doTraversals(Map mapDependents, String rootRid, AnalysisReferenceAnnotation linkType, boolean traverseNested, Map mapTopInstances, ImpactAnalysisHelper helper, IImpactAnalysisAdapter adapter)throws AnalysisException
	{
		ObjectToken rootToken = ObjectToken.create(rootRid);
		// getTopContainers maps the root RID either to its outermost container or to NO_CONTAINER
		// when the root is already top level.
		Map mapTopContainers = getTopContainers(rootToken, mapTopInstances, helper, adapter);

		ObjectToken rootContainer = (ObjectToken)mapTopContainers.get(rootToken.getObjRid());
		// NO_CONTAINER is a shared sentinel, so comparing by identity is the test for "is top
		// level".
		if (rootContainer != ImpactAnalysisHelper.NO_CONTAINER)
			rootToken = rootContainer;
		mapTopContainers = null; //just so that the mapTopContainers can be gc
		
		// Seeding mapTopInstances with the root lets getContainers treat it as top level without
		// querying it again.
		mapTopInstances.put(rootToken.getObjRid(), rootToken);
		
		List topObjs = new ArrayList(1);
		topObjs.add(rootToken);

		// Depth-first worklist where the last added token is handled next. Without traverseNested
		// only the root's dependents are computed. With it, every reachable top level is traversed
		// once, and the mapDependents check below stops cycles between top levels from looping.
		while (topObjs.size() > 0)
		{
			ObjectToken token = (ObjectToken)topObjs.remove(topObjs.size() - 1);
			String tokenRID = token.getObjRid();
			
			if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("at {0} instance {1}", token.getClassName(helper.getRidResolver()), tokenRID);
				logger_.debug(msg);
			}
			
			List dependents = (List)mapDependents.get(tokenRID);
			if (dependents != null) //we already traversed for this instance
				continue;
			
			dependents = doTraversals(token, linkType, mapTopInstances, helper, adapter);
			mapDependents.put(tokenRID, dependents);
			if (logger_.isDebugEnabled())
			{
				String msg = MessageFormat.format("found {0} dependents for {1}", String.valueOf(dependents.size()), tokenRID);
				logger_.debug(msg);
			}
			
			if (traverseNested)
				topObjs.addAll(dependents);
		}
		return rootToken;
	}
	
	//returns the root's dependent object tokens. 
	private static List doTraversals(ObjectToken topObj, AnalysisReferenceAnnotation linkType, Map mapTopInstances, ImpactAnalysisHelper helper, IImpactAnalysisAdapter adapter)throws AnalysisException
	{
		// Holds every RID in topObj's containment tree, topObj included, so references pointing
		// back inside the same top level can be dropped later.
		Set containees = new HashSet();
		containees.add(topObj.getObjRid());

		Set nonContained = new HashSet();
		
		Map mapCurrObjs = new HashMap(); //class name to ObjectTokens 
		addTokenToMapByClass(mapCurrObjs, topObj, helper);
		
		// Each pass takes one class's pending tokens and queries each qualifying reference once
		// for all of them; contained targets are queued back under their own class, and the loop
		// ends when nothing is queued.
		while (mapCurrObjs.size() > 0)
		{
			String fullClassName = (String)mapCurrObjs.keySet().iterator().next();
			List tokens = (List)mapCurrObjs.remove(fullClassName);
			EClass eclazz = ECoreHelper.getEClassByName(fullClassName);
			
			Iterator refs = eclazz.getEAllReferences().iterator();
			while (refs.hasNext())
			{
				EReference ref = (EReference)refs.next();
				if (!linkType.isOnEReference(ref))
					continue;
				
				// Container references lead from a child back to its parent; following them would
				// climb out of the tree instead of down into it.
				if (ref.isContainer())
					continue;
				
				if (!adapter.getFilterHandler().isReferenceIncluded(ref))
				{
					if (logger_.isDebugEnabled())
					{
						String msg = MessageFormat.format("ignoring reference {0} in traversals", ECoreHelper.getFullFeatureName(ref));
						logger_.debug(msg);
						
					}
					continue;
				}

				// Only the value lists of the returned map are read below, so its keys do not
				// matter here.
				Map mapTargets = adapter.getTokenQueryProcessor().queryTargetTokens(tokens, ref);
				if (mapTargets == null || mapTargets.size() == 0)
					continue;
				Iterator targets = mapTargets.values().iterator();

				if (ref.isContainment()) //contained targets are traversed further as part of the same top level
				{
					while (targets.hasNext())
					{
						Iterator it = ((List)targets.next()).iterator();
						while (it.hasNext())
						{
							ObjectToken target = (ObjectToken)it.next();
							containees.add(target.getObjRid());
							addTokenToMapByClass(mapCurrObjs, target, helper);
						}
					}
				}
				else
				{
					while (targets.hasNext())
					{
						// Non-containment targets are only gathered now, because whether they lie
						// inside this top level is known only after the containment walk has
						// finished.
						nonContained.addAll((List)targets.next());
					}
				}
			}
		}
		
		mapCurrObjs = new HashMap();
		Set nonContainedTokens = new HashSet(); //we do this so that no 2 tokens with same identity exist 
		Iterator it = nonContained.iterator();
		while (it.hasNext())
		{
			ObjectToken token = (ObjectToken)it.next();
			// Targets inside the same containment tree are internal references and never become
			// dependents.
			if (!containees.contains(token.getObjRid()))
			{
				addTokenToMapByClass(mapCurrObjs, token, helper);
				nonContainedTokens.add(token);
			}
		}

		Map topContainers = new HashMap();
		while (mapCurrObjs.size() > 0)
		{
			String fullClassName = (String)mapCurrObjs.keySet().iterator().next();
			List tokens = (List)mapCurrObjs.remove(fullClassName);
			Map containers = getTopContainers(tokens, mapTopInstances, helper, adapter);
			topContainers.putAll(containers);
		}
		
		Set usedRIDs = new HashSet();
		usedRIDs.add(topObj.getObjRid());
		
		List result = new LinkedList();
		it = nonContainedTokens.iterator();
		while (it.hasNext())
		{
			ObjectToken nonContainedToken = (ObjectToken)it.next();
			ObjectToken containerToken = (ObjectToken)topContainers.get(nonContainedToken.getObjRid());
			// Every non-contained token was passed to getTopContainers, so a missing entry is
			// treated as inconsistent data and aborts the analysis.
			if (containerToken == null)
			{
				String msg = MessageFormat.format(Messages.getString("ImpactAnalysisContainersProcess_NO_TOP_LEVEL_CONTAINER"), 
						nonContainedToken.getClassName(adapter.getRIDResolver()), 
						nonContainedToken.getObjRid() 
						);
				throw new AnalysisException(msg);
			}
			
			// A referenced instance with no container is its own top level.
			if (containerToken == ImpactAnalysisHelper.NO_CONTAINER)
				containerToken = nonContainedToken;
			
			// usedRIDs starts with topObj, so references back to this top level are dropped, and
			// several instances in the same foreign top level yield it once; for example, tokens X
			// and Y both inside container C give the result [C]. Top levels rejected by the class
			// filter are left out.
			if (	!usedRIDs.contains(containerToken.getObjRid()) &&  
					adapter.getFilterHandler().isClassIncluded(containerToken) )
			{
				usedRIDs.add(containerToken.getObjRid());
				result.add(containerToken);
			}
		}
		return result;
	}

	//adds a token to a map by its full class name
	private static void addTokenToMapByClass(Map map, ObjectToken token, ImpactAnalysisHelper helper)
	{
		// Only the first token of a class pools its name, so each class gets a single pooled key.
		String fullClassName = token.getFullClassName(helper.getRidResolver());
		List l = (List)map.get(fullClassName);
		if (l == null)
		{
			l = new LinkedList();
			fullClassName = helper.getPooledString(fullClassName);
			map.put(fullClassName, l);
		}
		l.add(token);
	}
	
	//get top level containers for a token, helper map may be updated for re-use by different objects during same call
	private static Map getTopContainers(ObjectToken token, Map mapTopInstances, ImpactAnalysisHelper helper, IImpactAnalysisAdapter adapter)throws AnalysisException
	{
		List l = new ArrayList(1);
		l.add(token);
		
		return getTopContainers(l, mapTopInstances, helper, adapter);
	}

	
	//get top level containers for a group of tokens of same type, helper map may be updated for re-use by different objects during same call
	private static Map getTopContainers(List tokens, Map mapTopInstances, ImpactAnalysisHelper helper, IImpactAnalysisAdapter adapter)throws AnalysisException
	{
		// A fresh grouping is needed because getContainers removes entries from these per-class
		// lists, while the caller's tokens list is iterated again below.
		Map objsByClass = new HashMap();
		Iterator it = tokens.iterator();
		while (it.hasNext())
		{
			ObjectToken token = (ObjectToken)it.next();
			addTokenToMapByClass(objsByClass, token, helper);
		}
		
		// mapContainers holds the direct container, or NO_CONTAINER, for each token and for every
		// ancestor above it.
		Map mapContainers = getContainers(objsByClass, mapTopInstances, helper, adapter);		
		//now we use the mapContainers to create the path for each object until the top level is achieved. 
		
		Map result = new HashMap();
		it = tokens.iterator();
		while (it.hasNext())
		{
			ObjectToken token = (ObjectToken)it.next();
			String objRID = token.getObjRid();
			ObjectToken topContainer = null;
			
			// Climbs direct containers until the sentinel, keeping the last real token; for
			// example, A in B in C gives A->B, B->C, C->NO_CONTAINER, so A maps to C.
			for (  ObjectToken container = token; container != ImpactAnalysisHelper.NO_CONTAINER ;  container = (ObjectToken)mapContainers.get(container.getObjRid()) )
				topContainer = container;

			// A token that is already top level maps to NO_CONTAINER rather than to itself, which
			// callers test by identity.
			result.put(objRID, token == topContainer ? ImpactAnalysisHelper.NO_CONTAINER : topContainer);
		}
		return result;
	}

	//get containers for map of objects by class
	private static Map getContainers(Map objsByClass, Map mapTopInstances, ImpactAnalysisHelper helper, IImpactAnalysisAdapter adapter)throws AnalysisException
	{
		// Containers found for one batch are queued under their own class and looked up in later
		// passes, until every chain ends at a top level.
		Map result = new HashMap();
		while (objsByClass.size() > 0)
		{
			String fullClassName = (String)objsByClass.keySet().iterator().next();
			List tokens = (List)objsByClass.remove(fullClassName);

			// Iterates backwards so removing an element does not shift indices still to be
			// visited; instances already known to be top level skip the container query.
			for (int i = tokens.size() - 1; i >= 0; --i)
			{
				ObjectToken ot = (ObjectToken)tokens.get(i);
				String tokRID = ot.getObjRid();
				if (mapTopInstances.get(tokRID) != null)
				{
					tokens.remove(i);
					result.put(tokRID, ImpactAnalysisHelper.NO_CONTAINER);
				}
			}

			Map mapContainers = adapter.getTokenQueryProcessor().queryContainers(tokens);
			
			Iterator it = tokens.iterator();
			while (it.hasNext())
			{
				ObjectToken tok = (ObjectToken)it.next();
				String rid = tok.getObjRid();
				ObjectToken container = (ObjectToken)mapContainers.get(rid);
				if (container != null)
				{
					result.put(rid, container);
					
					// When the container already has its own entry, its chain is resolved;
					// otherwise it is queued for lookup.
					if (result.get(container.getObjRid()) != null) //already added its container
						continue;
					
					addTokenToMapByClass(objsByClass, container, helper);
					continue;
				}
				
				// No container means top level, and recording it in mapTopInstances lets later
				// calls in the same run skip querying it.
				result.put(rid, ImpactAnalysisHelper.NO_CONTAINER);
				mapTopInstances.put(rid, tok);
			}
		}
		return result;
	}
}
