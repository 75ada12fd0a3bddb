package com.ibm.datastage.impactanalysis.service.impl.process;

import java.util.Collection;

/**
 * This class represents a unit of work on typed objects for {@link WorkQueue}.
 */
public class WorkItem
{

    private String pkgNsUri_;
    
    private String className_;
    
    /**
     * Items are held as passed, not copied. WorkQueue hands over the list it has just removed from
     * its map.
     */
    private Collection items_;
    
    /**
     * Constructor.
     * @param pkgNsUri
     *          The package namespace URI.
     * @param className
     *          The class name.
     * @param items
     *          The items to be worked on.
     */
    private WorkItem(String pkgNsUri, String className, Collection items)
    {
        pkgNsUri_ = pkgNsUri;
        className_ = className;
        items_ = items;
    }
    
    /**
     * Create a work item given package namespace URI and class name.
     * @param pkgNsUri
     *          The package namespace URI.
     * @param className
     *          The class name.
     * @param items
     *          The items to be work on.
     * @param pool
     *          A pool of pooled strings used to keep memory usage low.
     * @return
     *          The work item.
     */
    public static WorkItem create(String pkgNsUri, String className, Collection items,
                    StringPool pool)
    {
        // The pool must be non-null here, unlike ObjectToken.create, which accepts a null pool.
        pkgNsUri = pool.getPooledString(pkgNsUri);
        className = pool.getPooledString(className);
        return new WorkItem(pkgNsUri, className, items);

    }

    /**
     * Get the class name associated with this item.
     * @return
     *          The class name.
     */
    public String getClassName()
    {
        return className_;
    }

    /**
     * Get the items available for this work item.
     * @return
     *          The items.
     */
    public Collection getItems()
    {
        return items_;
    }

    /**
     * Get the namespace URI associated with this item.
     */
    public String getPackageNsUri()
    {
        return pkgNsUri_;
    }


}
