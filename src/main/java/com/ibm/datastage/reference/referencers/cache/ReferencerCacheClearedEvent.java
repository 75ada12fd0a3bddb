package com.ibm.datastage.reference.referencers.cache;

import java.util.EventObject;

/**
 * Event to inform listeners that the cache has been cleared.
 *
 */
public class ReferencerCacheClearedEvent extends EventObject  {
	private static final long serialVersionUID = 1848765566322207141L;

	/**
     * Constructor
     * @param source The object on which the event occurred.
     */
    public ReferencerCacheClearedEvent(Object source)
    {
        // In ReferencerCache.clear, the source is the cache that was cleared.
        super(source);
    }
}
