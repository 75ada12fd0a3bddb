package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.util.RIDResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used as a queue to perform work.
 */
public class WorkQueue
{    
    
    /**
     * Map of full class name, and a collection of {@link ObjectNode}s contained within the same
     * full class name objects that are ready to be fetched and processed.
     */
    private Map queue_;
    
    private RIDResolver ridResolver_;
    
    private StringPool stringPool_;
    
    /**
     * Constructor.
     * @param stringPool
     *          A string pool used for reducing memory usage.
     * @param ridResolver
     *          A rid resolver.
     */
    public WorkQueue(StringPool stringPool, RIDResolver ridResolver)
    {
        queue_ = new HashMap();
        ridResolver_ = ridResolver;
        stringPool_ = stringPool;
    }
    
    /**
     * This method adds items of a particular class onto the queue.
     * <p>
     * <i>Note the caller must ensure the item has not alrady been added to the queue.</i> 
     * @param node
     *          The node to push.
     */
    public void push(ObjectNode node)
    {
        ObjectToken token = node.getToken();
        // Nodes are grouped by a key built from both the package URI and the class name. pop()
        // splits that key back into the two parts.
        String fullClassName =
            ECoreHelper.getFullClassName(token.getPkgNsUri(ridResolver_), token
                            .getClassName(ridResolver_));
        Collection coll = (Collection) queue_.get(fullClassName);

        if (coll == null)
        {
            // Starts small, since many classes hold only one node.
            coll = new ArrayList(1);
            queue_.put(fullClassName, coll);
        }

        // No duplicate check is done, so a node pushed twice is processed twice.
        coll.add(node);
    }
    
    /**
     * Pop all elements associated with a particular class name.
     * @return
     *          The group of elements associated with the class name. If there is no
     *          data, <code>null</code> is returned.
     */
    public WorkItem pop()
    {
        // get the next possible class
        String fullClassName = null;
        // HashMap order is unspecified, so classes come out in no fixed order. Each pop drains all
        // nodes of one class.
        Iterator it = queue_.keySet().iterator();

        if (it.hasNext())
        {
            fullClassName = (String) it.next();
        }

        if (fullClassName != null)
        {
            // The entry is removed, so a later push for this class starts a new list and does not
            // change the returned one.
            List coll = (List) queue_.remove(fullClassName);

            String pkgNsUri = ECoreHelper.getPackageNsUri(fullClassName);
            String className = ECoreHelper.getClassName(fullClassName);

            return WorkItem.create(pkgNsUri, className, coll, stringPool_);
        }

        // An empty queue returns null.
        return null;
    }
}
