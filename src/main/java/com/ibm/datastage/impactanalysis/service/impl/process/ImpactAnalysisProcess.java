/*
 * Builds an impact-analysis tree of ObjectNode's from one object RID or, in dependency-only mode,
 * only decides whether any dependency exists. doTraversals runs a loop over two work queues held
 * by ImpactAnalysisHelper. Container work items walk each node up to its container until a
 * top-level is reached, and reference work items expand nodes along the references that linkType
 * selects; container work is always taken first. Once both queues are empty, setAcceptedPaths
 * marks paths that reach a different included top-level, repeated leaves are accepted by comparing
 * them with accepted twins, and copyContainerQualifierNodes attaches containedIn links to accepted
 * nested instances. The adapter supplies persistence queries, the container resolver cache and the
 * class and reference filters, while the helper holds the queues, the instance-to-container map
 * and the top-level lookups used by every step.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.util.AnalysisReferenceAnnotation;
import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.MemoryThresholdExceededException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * Holds only static methods and keeps no traversal state of its own; each traversal's state lives
 * in the ImpactAnalysisHelper and adapter passed to doTraversals.
 */
public class ImpactAnalysisProcess
{
    /**
     * Shared by all traversals; debug messages are built only inside isDebugEnabled checks, so
     * their MessageFormat cost is paid only when debug logging is on.
     */
    private static DSJulLogger logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");

    /**
     * Constant that is the root for indicating the instance has at least one dependency.
     */
    public static final ObjectNode DEPENDENCY_FOUND = new ObjectNode(null);

    /**
     * Populate the impact analysis tree from the given root object RID.
     *
     * @param rootRid RID of the object root of the traversals.
     *
     * @param linkType Specification of when reference are traversed for impact analysis.
     *        see AnalysisReferenceAnnotation.
     *
     * @param hasDependencyOnly Cut-off traversals if there is at least one dependency.
     *
     * @param traverseNested Continue traversal when a dependency link is found
     *        when the top-level of the dependent instance is already in the path.
     *
     * @param helper Impact analysis helper data structures provider.
     *
     * @param adapter Impact analysis adapter with persistence access.
     *
     * @return ObjectNode as the root of the impact analysis tree.
     *         DEPENDENCY_FOUND if called with hasDependencyOnly=true and
     *         there is at least one dependency. null if called with
     *         hasDependencyOnly=true and there is no dependency.
     *
     * Top-level can be defined as follows: If instance_x belongs to
     * top_level_y container, and if it is contained through one or more
     * non-containment levels in top_level_y, the top_level_y is its
     * "top-level". If instance_x itself is top-level, it is itself the
     * top-level.
     */
    public static ObjectNode doTraversals(String rootRid,
                                          AnalysisReferenceAnnotation linkType,
                                          boolean hasDependencyOnly,
                                          boolean traverseNested,
                                          ImpactAnalysisHelper helper,
                                          IImpactAnalysisAdapter adapter)
        throws AnalysisException, MemoryThresholdExceededException
    {
        ObjectToken rootToken =
            ObjectToken.create(rootRid);
        // The root token is checked against persistence before any node or queue entry is made.
        adapter.getTokenQueryProcessor().assertObjectTokenExists(rootToken);
        ObjectNode rootNode = new ObjectNode(rootToken);

        // queryContainers takes a collection, so the single root token is wrapped in a set; the
        // returned map is keyed by containee RID, as the lookup by rootRid below shows.
        Collection tokens = new HashSet();
        tokens.add(rootToken);
        Map mapContainers = adapter.getTokenQueryProcessor().queryContainers(tokens);
        // A non-empty map means the root has a container, whose RID becomes the starting root
        // container, and the root goes straight to reference expansion. With no container the root
        // goes to the container queue like any other node, and handleTopLevelContainer then
        // records it as the starting root container.
        if (mapContainers.size() > 0)
        {
            ObjectToken rootObjectContainer = (ObjectToken) mapContainers.get(rootRid);
            helper.setStartingRootContainerRID(rootObjectContainer.getObjRid());
            helper.addObjNodeToReferenceQueue(rootNode);
            helper.addObjectMapToContainer(rootRid, rootObjectContainer);
        }
        else
        {
            helper.addObjNodeToContainerQueue(rootNode);
        }

        // Each pass takes one work item, and a pass that finds both queues empty ends the loop.
        // Because container items are always taken before reference items, pending container
        // chains are resolved before any further reference expansion.
        boolean itemsToProcess = true;
        while (itemsToProcess)
        {
            // Checked once per work item, so an oversized traversal can stop with
            // MemoryThresholdExceededException while it is still running.
            helper.getMemoryMonitor().assertMemoryThresholdNotExceeded(false);
            itemsToProcess = false;
            WorkItem entry = helper.popNodesFromContainerQueue();
            if ( entry != null )
            {
                itemsToProcess = true;
                // In dependency-only mode the first dependency ends the whole traversal; the
                // partly built tree is dropped and the sentinel returned.
                boolean foundDependency = doContainerTraversals(entry, helper, hasDependencyOnly, traverseNested, adapter);
                if (hasDependencyOnly && foundDependency)
                {
                    return DEPENDENCY_FOUND;
                }
            }
            else
            {
                entry = helper.popNodesFromReferenceQueue();
                if ( entry != null )
                {
                    itemsToProcess = true;
                    // Without nested traversal, nodes whose path already passed an accepted node
                    // of another top-level are not expanded; they stay in the tree but get no
                    // reference links.
                    if (!traverseNested)
                    {
                        /**
                            remove instances with previous accepted in path.
                            TODO: improve...
                            if one of the instances detects no previous accepted in path,
                            other instances under the same class should also detect.
                         */
                        Collection removeNodes = new HashSet();
                        Collection nodes = entry.getItems();
                        Iterator it = nodes.iterator();
                        while (it.hasNext())
                        {
                            ObjectNode node = (ObjectNode) it.next();
                            if (hasPrevAcceptedNodeInPath(node, helper))
                            {
                                removeNodes.add(node);
                            }
                        }
                        if (removeNodes.size() > 0)
                        {
                            // Removing from the entry's own collection changes the work item
                            // itself, so only the remaining nodes reach doReferencesTraversals.
                            nodes.removeAll(removeNodes);
                        }
                        // continue leaves itemsToProcess true, so both queues are checked again on
                        // the next pass.
                        if (nodes.size() == 0)
                        {
                            continue;
                        }
                    }
                    // Expanded nodes push their targets back onto both queues, which keeps the
                    // loop running until no new targets appear.
                    boolean foundDependency = doReferencesTraversals(entry, helper, linkType, hasDependencyOnly, adapter);
                    if (hasDependencyOnly && foundDependency)
                    {
                        return DEPENDENCY_FOUND;
                    }
                }
            }
        }
        // Reaching here in dependency-only mode means both queues emptied without a hit, which the
        // caller sees as null.
        if (hasDependencyOnly)
        {
            return null;
        }

        /**
         * Workaround to deal with recursive references through containment.
         */
        boolean skipFindRepeatedLeafs = ImpactAnalysisHelper.isSkipFindRepeatedLeafs();

        // Stays null when the repeated-leaf step is switched off, which setAcceptedPaths reads as
        // a request not to collect leaves.
        Map unacceptedLeafs = null;

        if (!skipFindRepeatedLeafs)
        {
            /**
             * map for leaves with the same rids which are not accepted.
             */
            unacceptedLeafs = new HashMap();
        }

        /**
         * Map for parental containment references to be copied,
         * i.e. references on leaf references that are accepted paths.
         * The value for each container RID key is list of ObjectNode's
         * for which the corresponding ObjectLink is to be copied
         * if there is a target accepted instance from the empty container reference.
         */
        Map unqualifiedContainees = new HashMap();

        // Marks accepted paths top-down and fills both maps as a side effect; the steps below read
        // those maps, so this call must come first.
        setAcceptedPaths(rootNode, traverseNested, helper, unqualifiedContainees, unacceptedLeafs, adapter);

        // Leaves are handled only after the full walk, since findRepeatedLeafsToAccept relies on
        // the accepted flags set by setAcceptedPaths to find each leaf's accepted twins.
        if ((unacceptedLeafs != null) && (unacceptedLeafs.size() > 0))
        {
            List leafsToAccept = new ArrayList();
            findRepeatedLeafsToAccept(rootNode, helper, unacceptedLeafs, leafsToAccept);
            if (leafsToAccept.size() > 0)
            {
                Iterator it = leafsToAccept.iterator();
                while (it.hasNext())
                {
                    ObjectNode node = (ObjectNode) it.next();
                    // Accepting a leaf also accepts every ancestor up to the root, so the leaf
                    // becomes part of an accepted path.
                    setAcceptedPathBackToRoot(node);
                }
            }
        }
        unacceptedLeafs = null; // release memory

        // Each pass may record new unqualified containees under container RIDs the walk has
        // already passed, so passes repeat until one adds nothing. Example: a containee is given a
        // copy of its container C, and C itself has container D; the copy of C is recorded under
        // C's RID, and the next pass attaches D to it.
        boolean repeat;
        do
        {
            repeat = copyContainerQualifierNodes(rootNode, unqualifiedContainees, helper);
        } while (repeat);

        return rootNode;
    }

    /**
     * Called for a node whose container query found nothing, so the node is a top-level. While no
     * starting root container is set, as when the root itself has no container, the node becomes
     * it and is expanded by references. Later top-levels are accepted when their class passes the
     * filter, and expanded further when it does not. Returns true only in dependency-only mode,
     * when an included top-level differs from the nearest earlier top-level in the path; e.g.
     * starting under T1 and reaching T2 returns true, while reaching T1 again does not.
     */
    private static boolean handleTopLevelContainer(String rid,
                                                   ObjectNode node,
                                                   ImpactAnalysisHelper helper,
                                                   boolean hasDependencyOnly,
                                                   boolean traverseNested,
                                                   IImpactAnalysisAdapter adapter)
        throws AnalysisException
    {
        helper.addObjectMapToContainer(rid, ImpactAnalysisHelper.NO_CONTAINER);

        String rootContainerRID = helper.getStartingRootContainerRID();
        if (rootContainerRID != null)
        {
            boolean acceptClass = adapter.getFilterHandler().isClassIncluded(node);

            /**
                Get the nearest previous top-level before this node in the path.
             */
            if (acceptClass)
            {
                if (hasDependencyOnly)
                {
                    String prevTopLevelRID = helper.getPrevTopLevelRIDInPath(node);
                    if ((prevTopLevelRID == null) || (!prevTopLevelRID.equals(rid)))
                    {
                        return true; // has at least one dependency
                    }
                }
                // An accepted top-level is expanded further only with nested traversal; otherwise
                // its subtree ends here.
                if (traverseNested)
                {
                    helper.addObjNodeToReferenceQueue(node);
                }
                setAcceptedPathBackToRoot(node);
            }
            else
            {
                // A top-level excluded by the class filter is not a result itself, but its
                // references are still followed, so included objects beyond it can be reached.
                helper.addObjNodeToReferenceQueue(node);
            }
        }
        else
        {
            helper.setStartingRootContainerRID(rid);
            helper.addObjNodeToReferenceQueue(node);
        }
        return false;
    }

    /**
     * @return whether traversals should stop because at least one dependency found.
     */
    private static boolean handleNextContainer(ObjectNode node,
                                               String rid,
                                               ImpactAnalysisHelper helper,
                                               ObjectToken container,
                                               EReference ref,
                                               boolean hasDependencyOnly,
                                               IImpactAnalysisAdapter adapter)
        throws AnalysisException
    {
        // Called when the node's container is known. The container becomes a child node reached
        // through ref, which is the resolver's reverse containment reference, or null when the
        // container came from queryContainers. The container node is then queued so the walk
        // continues upward.
        helper.addObjectMapToContainer(rid, container);

        ObjectNode containerNode = new ObjectNode(container);

        ObjectLink link = new ObjectLink(ref);
        link.setNext(new ObjectNode[] {containerNode});
        node.addLink(link);

        // Uses the same test as handleTopLevelContainer, applied to the container's cached
        // top-level. A hit returns before the container node is queued.
        if (hasDependencyOnly)
        {
            ObjectToken topLevel = helper.getCachedTopLevelForInstance(container);
            if ((topLevel != null)
                && (adapter.getFilterHandler().isClassIncluded(topLevel)))
            {
                String prevTopLevelRID = helper.getPrevTopLevelRIDInPath(node);
                if ((prevTopLevelRID == null) || (!prevTopLevelRID.equals(topLevel.getObjRid())))
                {
                    return true; // has at least one dependency
                }
            }
        }

        helper.addObjNodeToContainerQueue(containerNode);
        return false;
    }

    /**
     * @return whether traversals should stop because at least one dependency found.
     */
    private static boolean doContainerTraversals(WorkItem entry,
                                                 ImpactAnalysisHelper helper,
                                                 boolean hasDependencyOnly,
                                                 boolean traverseNested,
                                                 IImpactAnalysisAdapter adapter)
        throws AnalysisException
    {
        // Finds each node's container in two steps: first the container resolver, which holds
        // entries that doReferencesTraversals added for containment targets, then a persistence
        // query for the rest. Nodes with a container get a container child and are queued again,
        // and nodes without one are top-levels. In dependency-only mode the first hit returns true
        // and skips the remaining nodes.
        Collection items = entry.getItems();
        // Copied into a new set, so nodes removed below are dropped from this local view only and
        // not from the work item.
        Collection nodes = new HashSet(items);

        Collection tokens = adapter.getTokenQueryProcessor().getObjectTokensFromNodes(nodes);

        /**
         * querying container resolver
         */
        Collection containeeRIDs = new HashSet();
        // The resolver is keyed by RID, so tokens are reduced to their RIDs first.
        Iterator it = tokens.iterator();
        while (it.hasNext())
        {
            containeeRIDs.add(((ObjectToken) it.next()).getObjRid());
        }
        Map containerInfoMap = adapter.getContainerResolver().getContainerInfo(containeeRIDs);
        if (containerInfoMap.size() > 0)
        {
            it = nodes.iterator();
            Collection found = new HashSet();
            while (it.hasNext())
            {
                ObjectNode node = (ObjectNode) it.next();
                String rid = node.getToken().getObjRid();
                if (containerInfoMap.containsKey(rid))
                {
                    ContainerInfo containerInfo = (ContainerInfo) containerInfoMap.get(rid);
                    EReference ref = containerInfo.getReferenceToContainer();
                    found.add(node);

                    ObjectToken container =
                        ObjectToken.create(containerInfo.getContainerRID(),
                                                                containerInfo.getContainerName(),
                                                                adapter.getStringPool());

                    boolean ret = handleNextContainer(node, rid, helper, container, ref, hasDependencyOnly, adapter);
                    if (ret)
                    {
                        return true; // has at least one dependency
                    }
                }
            }
            // Nodes answered by the resolver are removed, so the persistence query below covers
            // only the rest.
            nodes.removeAll(found);
        }
        /**
         * querying the remaining containees
         */
        tokens = adapter.getTokenQueryProcessor().getObjectTokensFromNodes(nodes);

        Map mapContainers = adapter.getTokenQueryProcessor().queryContainers(tokens);

        it = nodes.iterator();
        while (it.hasNext())
        {
            ObjectNode node = (ObjectNode) it.next();
            String rid = node.getToken().getObjRid();
            // A missing map entry means the query found no container, which makes the node a
            // top-level.
            ObjectToken container = (ObjectToken) mapContainers.get(rid);
            if (container == null)
            {
                boolean ret = handleTopLevelContainer(rid, node, helper, hasDependencyOnly, traverseNested, adapter);
                if (ret)
                {
                    return true; // has at least one dependency
                }
            }
            else
            {
                // The reference is passed as null because queryContainers returns only the
                // container token, not the reference that holds the node.
                boolean ret = handleNextContainer(node, rid, helper, container, null, hasDependencyOnly, adapter);
                if (ret)
                {
                    return true; // has at least one dependency
                }
            }
        }

        return false; // no dependency
    }

    /**
     * @return whether traversals should stop because at least one dependency found.
     */
    private static boolean doReferencesTraversals(WorkItem entry,
                                                  ImpactAnalysisHelper helper,
                                                  AnalysisReferenceAnnotation linkType,
                                                  boolean hasDependencyOnly,
                                                  IImpactAnalysisAdapter adapter)
        throws AnalysisException, MemoryThresholdExceededException
    {
        // Expands every node of the work item along each reference of one class, given by the
        // entry's class name and package namespace URI, so one target query per reference covers
        // all the nodes at once.
        String className = entry.getClassName();
        String classPkg = entry.getPackageNsUri();

        EClass eclazz = ECoreHelper.getEClassByName(classPkg, className);

        Collection nodes = entry.getItems();
        Collection tokens = adapter.getTokenQueryProcessor().getObjectTokensFromNodes(nodes);
        // getEAllReferences includes inherited references, so references declared on superclasses
        // are followed too.
        Iterator refs = eclazz.getEAllReferences().iterator();
        while (refs.hasNext())
        {
            // Checked per reference as well, because a single reference query can return a large
            // batch of targets.
            helper.getMemoryMonitor().assertMemoryThresholdNotExceeded(false);
            EReference ref = (EReference) refs.next();

            // Container references point back to the owner, and container traversals walk that
            // direction, so they are not expanded here.
            if (ref.isContainer())
            {
                continue;
            }

            // linkType decides from the reference's annotation whether the reference is followed;
            // references it rejects are skipped.
            boolean refIsDepType = linkType.isOnEReference(ref);
            boolean refIsContainment = ref.isContainment();

            if (!refIsDepType)
            {
                continue;
            }

            if (!adapter.getFilterHandler().isReferenceIncluded(ref))
            {
                if (logger_.isDebugEnabled())
                {
                    String msg = MessageFormat.format("ignoring reference {0} in traversals",
                        ECoreHelper.getFullFeatureName(ref));
                    logger_.debug(msg);
                }
                continue;
            }

            // Maps each source RID to its list of target tokens; a node absent from the map has no
            // targets through this reference and gets no link.
            Map mapTargets = adapter.getTokenQueryProcessor().queryTargetTokens(tokens, ref);

            Iterator it = nodes.iterator();
            while (it.hasNext())
            {
                ObjectNode node = (ObjectNode) it.next();
                String rid = node.getToken().getObjRid();
                List targets = (List) mapTargets.get(rid);
                if (targets == null)
                {
                    continue;
                }
                int size = targets.size();
                ObjectNode[] targs = new ObjectNode[size];
                for (int i=0; i<size; i++)
                {
                    // Each target gets a fresh node even if the same object is already in the
                    // tree, so one object can appear on several paths.
                    ObjectNode targNode = new ObjectNode((ObjectToken) targets.get(i));
                    targs[i] = targNode;
                    // A containment target's container is the current node, so this is stored in
                    // the resolver and the container map instead of queueing the target for a
                    // container lookup. The ContainerInfo carries the opposite reference, which
                    // may be null.
                    if (refIsContainment)
                    {
                        String targetRID = targNode.getToken().getObjRid();
                        adapter.getContainerResolver().addContainerInfo(targetRID,
                                new ContainerInfo(node.getToken().getObjRid(),
                                                       ref.getEOpposite(),
                                                       node.getToken().getName()));
                        helper.addObjectMapToContainer(targetRID, node.getToken());
                        /**
                         * adding containedIn reference only if opposite feature exists
                         */
                        if (ref.getEOpposite() != null)
                        {
                            // This containedIn link is what addUnqualifiedContainee and
                            // copyContainerQualifierNodes later follow; without an opposite
                            // feature the target gets no such link.
                            ObjectLink parentLink = new ObjectLink(ref.getEOpposite());
                            parentLink.setNext(new ObjectNode[] {new ObjectNode(node.getToken())});
                            targNode.addLink(parentLink);
                        }
                    }
                    else
                    {
                        // A non-containment target's container is unknown, so it goes through the
                        // container queue.
                        helper.addObjNodeToContainerQueue(targNode);
                    }
                    // Every target, containment or not, is also queued for reference expansion.
                    helper.addObjNodeToReferenceQueue(targNode);
                }
                // The link is added only after all targets are built, so it holds the complete
                // target array.
                ObjectLink link = new ObjectLink(ref);
                link.setNext(targs);
                node.addLink(link);
                if (refIsDepType)
                {
                    /**
                        Get the nearest previous top-level before this node in the path.
                     */
                    if (hasDependencyOnly)
                    {
                        // Each target is tested like a container in handleNextContainer. Example:
                        // a target under included top-level Q returns true when the nearest
                        // earlier top-level in its path is P, but not when it is Q.
                        for (int i=0; i<size; i++)
                        {
                            ObjectNode target = targs[i];
                            ObjectToken topLevel = helper.getCachedTopLevelForInstance(target.getToken());
                            if ((topLevel != null)
                                && (adapter.getFilterHandler().isClassIncluded(topLevel)))
                            {
                                String prevTopLevelRID = helper.getPrevTopLevelRIDInPath(target);
                                if ((prevTopLevelRID == null) || (!prevTopLevelRID.equals(topLevel.getObjRid())))
                                {
                                    return true; // has at least one dependency
                                }
                            }
                        }
                    }
                }
            }
        }
        return false; // no dependency
    }

    /**
     * Returns true if there is a node accepted with a different
     * top-level RID than this in the path.
     */
    private static boolean hasPrevAcceptedNodeInPath(ObjectNode node,
                                                     ImpactAnalysisHelper helper)
    {
        // Walks back from the node through pairs of prev link and prev node toward the root. An
        // instance with no cached top-level always yields false. Example: on path R -> A -> B with
        // A accepted, B returns true when A's top-level differs from B's, and keeps walking when
        // they match.
        ObjectToken nodeContainer = helper.getCachedTopLevelForInstance(node.getToken());
        if (nodeContainer == null)
        {
            return false;
        }
        String containerRID = nodeContainer.getObjRid();

        ObjectNode prvNode;
        ObjectLink prvLink = node.getPrev();
        while (prvLink != null)
        {
            // A link without a source node ends the walk, as the root's position does.
            prvNode = prvLink.getPrev();
            if (prvNode == null)
            {
                break;
            }

            if (prvNode.isAccepted())
            {
                ObjectToken container = helper.getCachedTopLevelForInstance(prvNode.getToken());
                if (   (container != null)
                       && (!containerRID.equals(container.getObjRid())))
                {
                    return true;
                }
            }

            prvLink = prvNode.getPrev();
        }
        return false;
    }

    /**
     * Sets accepted=true on the path backwards until the root.
     * The given node should never be null.
     */
    private static void setAcceptedPathBackToRoot(ObjectNode node)
    {
        // Follows the same prev-link chain as hasPrevAcceptedNodeInPath and stops after the node
        // whose prev link is null. Afterwards every node on the chain is accepted, which is what
        // lets root-down walks that skip unaccepted nodes still reach this node.
        ObjectNode backToRoot = node;
        while (backToRoot != null)
        {
            backToRoot.setAccepted(true);
            ObjectLink prevLink = backToRoot.getPrev();
            if (prevLink != null)
            {
                backToRoot = prevLink.getPrev();
            }
            else
            {
                backToRoot = null;
            }
        }
        return;
    }

    /**
     * Adds the node to the map if instance is different from top-level RID,
     * iteratively goes up until top-level RID if the reference is containedIn.
     * Example where this occurs:
     * OdbcReaderOperator.inputColumns (composite) -> OdbcColumn (composite) -> Column.derivedOriginal (normal)
     *    unqualifiedContainee = OdbcColumn (Column ignored since derivedOriginal is normal)
     * StageReaderOutputPin.columns (composite) -> StageReaderColumn (composite) -> ReaderColumn
     * (containedIn) -> OdbcColumn (composite) -> Column.derivedOriginal (normal)
     *    unqualifiedContainees = ReaderColumn, StageReaderColumn, OdbcColumn
     */
    private static void addUnqualifiedContainee(ObjectNode node,
                                                ObjectToken topLevel,
                                                Map unqualified)
    {
        // Recursion ends at the top-level itself, which needs no container qualifier.
        String nodeRID = node.getToken().getObjRid();
        if (nodeRID.equals(topLevel.getObjRid()))
        {
            return;
        }

        // Only a node reached by a link that is not a containment link is handled; a node reached
        // through containment already has its container as the previous node in the path.
        ObjectLink prvLink = node.getPrev();
        if ((prvLink != null) && !prvLink.isRefContains())
        {
            if (node.getLinks() != null)
            {
                Iterator it = node.getLinks().iterator();
                while (it.hasNext())
                {
                    ObjectLink link = (ObjectLink) it.next();
                    // An existing containedIn child means the container is already present below
                    // this node, so it is accepted and the climb continues from it; the first node
                    // without such a link is the one recorded.
                    if (link.isRefContainedIn())
                    {
                        ObjectNode[] next = link.getNext();
                        if ((next != null) && (next.length == 1))
                        {
                            ObjectNode nextNode = next[0];

                            if (logger_.isDebugEnabled())
                            {
                                String msg =
                                    MessageFormat.format("setting accepted container node {0} from instance {1}",
                                                         nextNode.getToken().getObjRid(), nodeRID);
                                logger_.debug(msg);
                            }

                            nextNode.setAccepted(true);
                            addUnqualifiedContainee(nextNode, topLevel, unqualified);
                            return;
                        }

                        // A containedIn link with zero or several targets is only logged; the loop
                        // stops and the node is recorded as if it had no containedIn link.
                        String msg = MessageFormat.format("detected containedIn reference from {0} with {1} targets",
                                                          nodeRID, (String.valueOf(next == null ? 0 : next.length)));
                        logger_.error(msg);
                        break;
                    }
                }
            }
            // One RID can collect several nodes, one for each path on which that instance was
            // reached.
            List l = (List) unqualified.get(nodeRID);
            if (l == null)
            {
                l = new LinkedList();
                unqualified.put(nodeRID, l);
            }
            l.add(node);
            return;
        }
        return;
    }

    /**
     * Depth-first walk from the root that accepts a node, together with its path back to the root,
     * when its top-level passes the class filter and differs from the nearest earlier top-level in
     * the path. Without nested traversal the walk stops below the first accepted node of each
     * path, and below an already accepted node whose top-level differs from a non-null earlier
     * one. Unaccepted leaves are collected in unacceptedLeafs when that map is given.
     */
    private static void setAcceptedPaths(ObjectNode node,
                                         boolean traverseNested,
                                         ImpactAnalysisHelper helper,
                                         Map unqualifiedContainees,
                                         Map unacceptedLeafs,
                                         IImpactAnalysisAdapter adapter)
        throws AnalysisException
    {
        if (!node.isAccepted())
        {
            if (logger_.isDebugEnabled())
            {
                String msg = MessageFormat.format("checking non-accepted instance {0} node {1}",
                                                  node.getToken().getObjRid(), node);
                logger_.debug(msg);
            }

            ObjectToken topLevel = helper.getCachedTopLevelForInstance(node.getToken());
            if (topLevel != null)
            {
                if (logger_.isDebugEnabled())
                {
                    String msg = MessageFormat.format("got top level {0} for instance {1}",
                                                      topLevel.getObjRid(), node.getToken().getObjRid());
                    logger_.debug(msg);
                }

                String prevTopLevelRID = helper.getPrevTopLevelRIDInPath(node);

                if (logger_.isDebugEnabled())
                {
                    String msg = MessageFormat.format("got prev top level in path {0} for instance {1}",
                                                      prevTopLevelRID, node.getToken().getObjRid());
                    logger_.debug(msg);
                }

                // equals(null) is false, so a node with no earlier top-level in the path is
                // accepted if its class is included. Example: earlier T1 and node top-level T2 is
                // accepted; earlier T1 and node top-level T1 is not.
                if (   (!topLevel.getObjRid().equals(prevTopLevelRID))
                    && adapter.getFilterHandler().isClassIncluded(topLevel))
                {
                    if (logger_.isDebugEnabled())
                    {
                        String msg = MessageFormat.format("setting accepted path to {0} from previous {1}",
                                                          node.getToken().getObjRid(), prevTopLevelRID);
                        logger_.debug(msg);
                    }
                    setAcceptedPathBackToRoot(node);
                    // Recorded so copyContainerQualifierNodes can later attach the containers of
                    // this accepted instance.
                    addUnqualifiedContainee(node, topLevel, unqualifiedContainees);
                    if (!traverseNested)
                    {
                        return;
                    }
                }
            }
            else
            {
                // An instance without a top-level is only logged, and its subtree is still walked.
                String msg = MessageFormat.format("found no top level container for instance {0} ({1}.{2}",
                                                  node.getToken().getObjRid(),
                                                  node.getToken().getPkgNsUri(adapter.getRIDResolver()),
                                                  node.getToken().getClassName(adapter.getRIDResolver()));
                logger_.warn(msg);
            }
        }
        else if (!traverseNested)
        {
            /* Check if top level of current accepted instance is not repeated.
             * Example of how this can happen:
             * Workspace (1)
             *    - Project (2)
             *       - EntireProjectReport (3)
             *       - Reference stage (4) has reference to another Workspace (1a)
             *          - Project (2a) <- COMES HERE
             *             - many other nodes
             */
            ObjectToken topLevel = helper.getCachedTopLevelForInstance(node.getToken());
            // Unlike the branch above, a null earlier top-level does not stop the walk here.
            if (topLevel != null)
            {
                String prevTopLevelRID = helper.getPrevTopLevelRIDInPath(node);
                if (   (prevTopLevelRID != null)
                    && (!topLevel.getObjRid().equals(prevTopLevelRID))
                    && adapter.getFilterHandler().isClassIncluded(topLevel))
                {
                    if (logger_.isDebugEnabled())
                    {
                        String msg = MessageFormat.format("return from non-nested setAcceptedRepeatedPaths at instance {0}",
                                                          node.getToken().getObjRid());
                        logger_.debug(msg);
                    }
                    return;
                }
            }
        }

        List links = node.getLinks();
        if ((links == null) || (links.size() == 0))
        {
            // Collects only unaccepted leaves that lie inside some other top-level and whose RID
            // does not appear earlier on the same path.
            if ((unacceptedLeafs != null) && (!node.isAccepted()))
            {
                String rid = node.getToken().getObjRid();
                ObjectToken ot = helper.getCachedTopLevelForInstance(node.getToken());
                if ((ot != null) &&
                    !ot.getObjRid().equals(rid) &&
                    !ImpactAnalysisHelper.existsRidPrevInPath(rid, node))
                {
                    // The value is a single node for the first leaf with a RID and becomes a
                    // LinkedList once a second one arrives, so readers must handle both shapes.
                    Object obj = unacceptedLeafs.get(rid);
                    if (obj == null)
                    {
                        unacceptedLeafs.put(rid, node);
                    }
                    else if (obj instanceof List)
                    {
                        ((List)obj).add(node);
                    }
                    else
                    {
                        List l = new LinkedList();
                        l.add(obj);
                        l.add(node);
                        unacceptedLeafs.put(rid, l);
                    }
                }
            }
            return;
        }
        // Recurses into every target of every link; a link with no target array is skipped.
        Iterator it = links.iterator();
        while (it.hasNext())
        {
            ObjectLink olink = (ObjectLink) it.next();
            ObjectNode[] targets = olink.getNext();
            if (targets == null)
            {
                continue;
            }
            for (int i=0; i<targets.length; i++)
            {
                setAcceptedPaths(targets[i], traverseNested, helper, unqualifiedContainees, unacceptedLeafs, adapter);
            }
        }
        return;
    }

    /**
     * Recursively traverses from root of the tree to get accepted
     * leaf duplicates.
     */
     private static void findRepeatedLeafsToAccept(ObjectNode node,
                                                   ImpactAnalysisHelper helper,
                                                   Map unacceptedLeafs,
                                                   Collection leafsToAccept)
    {
        /**
            Note: When traversing from the root, it is only
            possible to get to an accepted instance.
         */
        if (!node.isAccepted())
        {
            // Unaccepted subtrees are skipped entirely, because accepting a node always accepts
            // its ancestors, so no accepted node lies below an unaccepted one.
            return;
        }

        // An accepted node whose RID matches collected leaves acts as their accepted twin, and
        // those leaves are judged against the accepted top-levels that follow it. The walk then
        // continues into all children either way.
        String rid = node.getToken().getObjRid();
        Object leaf = unacceptedLeafs.get(rid);

        if (leaf != null)
        {
            if (logger_.isDebugEnabled())
            {
                String msg = MessageFormat.format("processing unaccepted leaf(s) {0}", rid);
                logger_.debug(msg);
            }

            // An accepted twin with no earlier top-level in its path gives nothing to compare
            // against, so its leaves are left unaccepted by it.
            String topLevelRID = helper.getPrevTopLevelRIDInPath(node);
            if (topLevelRID != null)
            {
                Set nextRIDs = new HashSet();
                // Fills nextRIDs with accepted top-level RIDs found after this node, starting from
                // topLevelRID; the one set is reused for every leaf with this RID.
                helper.getNextAcceptedTopLevelRIDsInPath(node, topLevelRID, nextRIDs);

                if (logger_.isDebugEnabled())
                {
                    String msg = MessageFormat.format("found accepted subsequent {0} from {1}", nextRIDs, rid);
                    logger_.debug(msg);
                }

                if (leaf instanceof List)
                {
                    Iterator it = ((List) leaf).iterator();
                    while (it.hasNext())
                    {
                        ObjectNode leafNode = (ObjectNode) it.next();
                        // A leaf can be added again by another accepted twin with the same RID;
                        // accepting it twice changes nothing.
                        addLeafToAcceptSet(leafNode, nextRIDs, leafsToAccept, helper);
                    }
                }
                else
                {
                    addLeafToAcceptSet((ObjectNode)leaf, nextRIDs, leafsToAccept, helper);
                }
            }
        }

        List links = node.getLinks();
        if ((links == null) || (links.size() == 0))
        {
            return;
        }

        Iterator it = links.iterator();
        while (it.hasNext())
        {
            ObjectLink olink = (ObjectLink) it.next();
            ObjectNode[] targets = olink.getNext();
            if (targets == null)
            {
                continue;
            }
            for (int i=0; i<targets.length; i++)
            {
                findRepeatedLeafsToAccept(targets[i], helper, unacceptedLeafs, leafsToAccept);
            }
        }
    }

    /**
     * Accepts the leaf when its twin leads to more than one top-level, or when the set does not
     * contain the leaf's own nearest earlier top-level. Example: nextRIDs {A, B} accepts; {A}
     * rejects a leaf whose earlier top-level is A and accepts one whose earlier top-level is C; an
     * empty set always accepts, since contains then returns false.
     */
    private static void addLeafToAcceptSet(ObjectNode leafNode,
                                           Set nextRIDs,
                                           Collection leafsToAccept,
                                           ImpactAnalysisHelper helper)
    {
        boolean accept = (nextRIDs.size() > 1);
        if (!accept)
        {
            String prevTopRID = helper.getPrevTopLevelRIDInPath(leafNode);
            accept = !nextRIDs.contains(prevTopRID);
        }

        if (accept)
        {
            if (logger_.isDebugEnabled())
            {
                String msg = MessageFormat.format("accepting repeated leaf {0}", leafNode.getToken().getObjRid());
                logger_.debug(msg);
            }
            leafsToAccept.add(leafNode);
        }
    }

    /**
     * @return boolean true if any new ObjectLink got copied as final result.
     */
    private static boolean copyContainerQualifierNodes(ObjectNode node,
                                                       Map unqualifiedContainees,
                                                       ImpactAnalysisHelper helper)
    {
        // Walks the tree and, for each node whose RID has unqualified containees, copies the
        // node's containedIn link and its single container onto every recorded containee, with the
        // copy marked accepted. When that container is not a top-level itself, the copies are
        // recorded under the container's RID, so a later pass lifts them one level higher. Returns
        // true when such entries were added anywhere in the subtree.
        boolean toRepeat = false;

        // A snapshot is iterated, so adding copied links to a containee that is this same node
        // does not change the list being walked.
        List links = (node.getLinks() == null) ? null : new ArrayList(node.getLinks());

        String nodeRID = node.getToken().getObjRid();

        List l = (List) unqualifiedContainees.get(nodeRID);
        if ((l != null) && (links != null))
        {
            Iterator iter = links.iterator();
            while (iter.hasNext())
            {
                ObjectLink link = (ObjectLink) iter.next();
                if (link.isRefContainedIn())
                {
                    ObjectNode[] next = link.getNext();
                    if ((next != null) && (next.length == 1))
                    {
                        ObjectNode containerNode = next[0];

                        if (logger_.isDebugEnabled())
                        {
                            String msg =
                                MessageFormat.format("copying container node {0} from instance {1}",
                                                     containerNode.getToken().getObjRid(), nodeRID);
                            logger_.debug(msg);
                        }

                        List newContainees;

                        /**
                            If the container node is top-level, do not
                            unqualify the parent containees.
                         */
                        String containerRID = containerNode.getToken().getObjRid();
                        ObjectToken topLevel = helper.getCachedTopLevelForInstance(containerNode.getToken());
                        // A cached top-level that differs from the container itself means the
                        // container is nested too, so its copies need containers of their own.
                        if ((topLevel != null)
                            && (!containerRID.equals(topLevel.getObjRid())))
                        {
                            newContainees = new ArrayList();
                        }
                        else
                        {
                            newContainees = null;
                        }

                        Iterator containees = l.iterator();
                        while (containees.hasNext())
                        {
                            ObjectNode containee = (ObjectNode) containees.next();
                            // Each containee gets separate copies, so each copied container node
                            // hangs under exactly one containee.
                            ObjectNode containerCopy = containerNode.createCopy();
                            containerCopy.setAccepted(true);
                            ObjectLink linkCopy = link.createCopy();
                            linkCopy.setNext(new ObjectNode[] {containerCopy});
                            containee.addLink(linkCopy);

                            if (newContainees != null)
                            {
                                newContainees.add(containerCopy);
                            }
                        }
                        if (newContainees != null)
                        {
                            if (newContainees.size() > 0)
                            {
                                // New copies are appended to any list already recorded for the
                                // container RID, and toRepeat requests another pass because that
                                // RID may already have been visited in this walk.
                                List unqualified = (List) unqualifiedContainees.get(containerRID);
                                if (unqualified == null)
                                {
                                    unqualifiedContainees.put(containerRID, newContainees);
                                }
                                else
                                {
                                    unqualified.addAll(newContainees);
                                }
                                toRepeat = true;
                            }
                        }
                    }
                    else
                    {
                        String msg = MessageFormat.format("detected containedIn reference from {0} with {1} targets",
                                                          nodeRID, (String.valueOf(next == null ? 0 : next.length)));
                        logger_.error(msg);
                        break;
                    }
                }
            }
            // The entry is removed once handled, so later passes do not give these containees a
            // second copy.
            unqualifiedContainees.remove(nodeRID);
        }

        if (links != null)
        {
            Iterator it = links.iterator();
            while (it.hasNext())
            {
                ObjectLink link = (ObjectLink) it.next();
                ObjectNode[] next = link.getNext();
                for (int i=0; i<next.length; i++)
                {
                    boolean hasNew = copyContainerQualifierNodes(next[i],
                                                                 unqualifiedContainees,
                                                                 helper);
                    if (hasNew)
                    {
                        toRepeat = true;
                    }
                }
            }
        }

        return toRepeat;
    }
}
