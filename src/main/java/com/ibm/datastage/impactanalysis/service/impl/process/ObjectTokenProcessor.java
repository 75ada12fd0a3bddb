package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.ObjectNotFoundException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.util.RIDResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EReference;

/**
 * The ObjectTokenProcessor is responsible for deciphering, resolving and analyzing specific, unique
 * {@link ObjectToken} information within the {@link ImpactAnalysisProcess} and its
 * sub-processes. 
 */
public class ObjectTokenProcessor
{
    private ContainerResolver containerResolver_;
    
    private QueryExecutor queryExecutor_;
    
    private StringPool stringPool_;
    
    private RIDResolver ridResolver_;
    
    private DSJulLogger logger_;
    
    /**
     * Constructor.
     * @param containerResolver
     *          Used as the container resolver.
     * @param queryExecutor
     *          The query executor.
     * @param ridResolver
     *          The RID resolver.
     * @param stringPool
     *          The string pool.
     */
    public ObjectTokenProcessor(ContainerResolver containerResolver, QueryExecutor queryExecutor,
                    RIDResolver ridResolver, StringPool stringPool)
    {
        containerResolver_ = containerResolver;
        // All processors log under this one category name.
        logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS"); //$NON-NLS-1$
        queryExecutor_ = queryExecutor;
        ridResolver_ = ridResolver;
        stringPool_ = stringPool;
    }
    
    /**
     * Assert that the given object token represents an object that actually exists the repository,
     * i.e. to assure no phantom analysis junk data enters the identification processes of
     * {@link ImpactAnalysisProcess}. 
     * @param token
     *          The object token.
     * @throws AnalysisException
     *          Thrown if it is not found, or if any other error occurs during the analysis.
     */
    public void assertObjectTokenExists(ObjectToken token) throws AnalysisException
    {
        String rid = token.getObjRid();
        // The RID is placed between double quotes in the query text. A null RID, or one with a
        // quote or backslash, is reported as not found without any query. This is the same rule
        // QueryExecutor uses to drop RIDs from batched queries.
        if (rid == null || rid.indexOf('"') >= 0 || rid.indexOf('\\') >= 0)
        {
            String msg = MessageFormat.format(Messages.getString("ImpactAnalysisProcess_NOTFOUND"), //$NON-NLS-1$
                            rid);
            throw new ObjectNotFoundException(msg, rid);
        }

        // The class name and the package URI below each resolve the RID again through the shared
        // resolver.
        String query = "select count(x) from x in " + token.getClassName(ridResolver_)
                        + " where rid(x) = \"" + token.getObjRid() + '"';

        long numObjs = queryExecutor_.executeIntegerResultQuery(query, token.getPkgNsUri(ridResolver_));
        // Exactly one match is required. An empty query result counts as 0 and so as not found.
        // More than one match is a different error that carries the count.
        if (numObjs < 1L)
        {
            String msg = MessageFormat.format(Messages.getString("ImpactAnalysisProcess_NOTFOUND"), //$NON-NLS-1$
                            token.getObjRid());
            throw new ObjectNotFoundException(msg, token.getObjRid());
        }
        else if (numObjs > 1L)
        {
            String msg = MessageFormat.format(Messages
                            .getString("ImpactAnalysisProcess_MULTIPLERIDRESULTS"), //$NON-NLS-1$
                            String.valueOf(numObjs), token
                                            .getObjRid());
            throw new AnalysisException(msg);
        }
    }
    
    /**
     * Create a batch of node instances, given group of object RIDs.
     * @param objRids
     *          The object RID items.
     * @return
     *          A map of object RIDs to {@link ObjectToken} objects. The returned map includes 
     *          the RIDs that the RID resolver was able to resolve.
     * @throws AnalysisException
     *          Thrown if an error occurs performing the operation.
     */
    public Map createObjectTokensForInstances(Collection objRids) throws AnalysisException
    {
        // Only RIDs that the resolver returns become keys, so unresolved RIDs are left out. The
        // resolved EClass values are not used, because tokens resolve their class again when
        // asked.
        Map resolved = ridResolver_.getEClassFromRIDs(objRids);
        Map result = new HashMap();

        Iterator it = resolved.entrySet().iterator();
        Map.Entry entry;
        String rid;

        while (it.hasNext())
        {
            entry = (Map.Entry) it.next();
            rid = (String) entry.getKey();
            // Tokens made here have a null name.
            result.put(rid, ObjectToken.create(rid));
        }

        return result;
    }
    
    /**
     * Get object tokens from the object nodes.
     * @param objNodes
     *          A collection of {@link ObjectNode}s.
     * @return
     *          A collection of tokens for each
     *          element in the input collection.
     */
    public Collection getObjectTokensFromNodes(Collection objNodes)
    {
        // A HashSet merges tokens with equal RIDs, so the result can be smaller than the input,
        // and input order is not kept.
        Collection tokens = new HashSet(objNodes.size());
        Iterator it = objNodes.iterator();
        ObjectNode node;
        
        while (it.hasNext())
        {
            node = (ObjectNode) it.next();
            tokens.add(node.getToken());
        }
        
        return tokens;
    }
    
    /**
     * Get the RIDs from the tokens in the given list of object tokens.
     * @param tokens
     *          A collection of object tokens.
     * @return
     *          A list of RIDs representing each object token in the collection.
     */
    private List getRIDsFromTokens(Collection tokens)
    {
        List rids = new ArrayList();
        Iterator it = tokens.iterator();
        
        while (it.hasNext())
        {
            Object item = it.next();
            // Input order and duplicates are kept, since this is a list.
            rids.add(((ObjectToken) item).getObjRid()); 
        }
        
        return rids;
    }
    
    /**
     * Query the object tokens that represent the containers for the supplied object token nodes.
     * @param objTokens
     *          The object token nodes.
     * @return
     *          A map with object RIDs (keys) to the object tokens of their containers (values).
     *          RIDs with no container are not included in the map. RIDs whose containers cannot
     *          be resolved to valid tokens are still included in the map (with a null
     *          corresponding object token value). 
     * @throws AnalysisException
     *          Thrown if an error occurs while querying the containee tokens from the repository.
     */
    public Map queryContainers(Collection objTokens) throws AnalysisException
    {
        Map result = new HashMap();
        // A set, so each RID is sent to the container resolver only once.
        Collection containeeRIDs = new HashSet();

        //
        // Look for container information.
        //
        Iterator it = objTokens.iterator();

        while (it.hasNext())
        {
            containeeRIDs.add(((ObjectToken) it.next()).getObjRid());
        }

        Map mapContainers = containerResolver_.getContainerRIDs(containeeRIDs);

        // With no containers at all, an empty map is returned and no token lookup runs.
        if (mapContainers == null || mapContainers.size() == 0)
        {
            return result;
        }

        //
        // For each container, get its object token so we know its class
        // information. Map the container RIDs to the object tokens.
        //
        Map mapContainerTokens = createObjectTokensForInstances(mapContainers.values());
        // Several containees can share one container. The token map is keyed by container RID, so
        // each of them gets the same token instance.
        Iterator containerIt = mapContainers.entrySet().iterator();
        Map.Entry entry;
        String objRid;
        String containerRid;
        ObjectToken containerToken;

        while (containerIt.hasNext())
        {

            entry = (Map.Entry) containerIt.next();
            objRid = (String) entry.getKey();
            containerRid = (String) entry.getValue();
            containerToken = (ObjectToken) mapContainerTokens.get(containerRid);

            // An unresolved container is only logged. Its containee is still put in the map with a
            // null value, so callers must handle null values.
            if (containerToken == null)
            {
                String msg = MessageFormat.format("No class information found for container {0}", //$NON-NLS-1$
                                containerRid);
                logger_.warn(msg);
            }

            result.put(objRid, containerToken);
        }

        return result;
    }    
    
    /**
     * Query all object tokens that relate to all object tokens as follows:
     * <ul>
     * <li><code>x</code> is the <code>objRid</code></li>
     * <li><code>xObj</code> is the object encoded as <code>objRid</code></li>
     * <li><code>y</code> is some object where <code>xObj->eReference->y</code></li>
     * </ul>
     * <p>
     * <i><b>Note:</b> There is only one reference being followed in each query</i>.
     * @param objTokens
     *          Objects to obtain target tokens for.
     * @param ref
     *          The reference to follow.
     * @return
     *          A map where each source object RID points to a list of the target object tokens
     *          whose RIDs were found in the query result. Only source RIDs with at least one
     *          result row are keys in the map. A list of length n corresponds to n query rows
     *          for the source RID. The map will be empty if there are no results.
     * @throws AnalysisException
     *           Thrown on all other errors.
     */
    public Map queryTargetTokens(Collection objTokens, EReference ref) throws AnalysisException
    {
        List rids = getRIDsFromTokens(objTokens);         
        // The executor drops RIDs that cannot be quoted, so their tokens produce no rows and no
        // map entry.
        List results = queryExecutor_.executeRelationshipRIDQuery(ref, rids);
        Map mapTargets = new HashMap();
        
        if (results != null && results.size() > 0)
        {
            String sourceRid;
            String targetRid;
            String targetName;
            List targets;
            
            for(Iterator rows = results.iterator(); rows.hasNext();)
            {
                Object[] row = (Object[]) rows.next();
                sourceRid = (String) row[0];
                targetRid = (String) row[1];
                // A third column exists only when the target class has a displays attribute.
                // A null column value gives no name.
                targetName = row.length == 3 && row[2] != null ? String.valueOf(row[2]) : null;
                
                // Pooling shares name strings that repeat across many rows.
                ObjectToken target = ObjectToken.create(targetRid, targetName, stringPool_);
                // This guard avoids two extra RID resolutions per row when debug logging is off.
                if (logger_.isDebugEnabled())
                {
                    String msg = MessageFormat.format("got {0} target ({1}, {2}:{3})", sourceRid,  //$NON-NLS-1$
                                    targetRid, target.getPkgNsUri(ridResolver_), target.getClassName(ridResolver_));
                    logger_.debug(msg);
                }
                targets = (List) mapTargets.get(sourceRid);
                
                if (targets == null)
                {
                    // by default, the common case is 1:1 results
                    targets = new ArrayList(1);
                    mapTargets.put(sourceRid, targets);
                }
                
                // Duplicate rows are kept, so a list's length equals the number of rows for that
                // source RID.
                targets.add(target);
            }
        }
        
        return mapTargets;
    }
}
