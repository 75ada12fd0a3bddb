package com.ibm.datastage.ui.canvas.model;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The collection of canvas objects, keyed by their IDs.
 */
public class CanvasObjectCollection
{
    /**
     * The collection of canvas objects.
     */
    private HashMap objects_ = new HashMap();

    /**
     * Removes all the canvas objects from the collection making it empty.
     */
    public void clear()
    {
        objects_.clear();
    }

    /**
     * Obtains the canvas object with the given <var>id</var>.
     * 
     * @param id the ID of the canvas object.
     * 
     * @return the canvas object.
     */
    public BaseCanvasObject get( String id )
    {
        // Returns null when no object has this id.
        return ( BaseCanvasObject ) objects_.get( id );
    }

    /**
     * Returns an iterator over the <code>BaseCanvasObjects</code> in this
     * collection.
     * 
     * @return an iterator over the canvas objects.
     */
    public Iterator iterator()
    {
        // The order follows the HashMap and is not defined. It is unrelated to the order in which
        // objects were added.
        return objects_.values().iterator();
    }

    /**
     * Adds this canvas object into the collection.  Note that the collection
     * does not allow duplicate objects with the same ID to be added.
     * 
     * @param canvasObject the object to add to the collection.
     */
    public void put( BaseCanvasObject canvasObject )
    {
        // A second object with an id already present throws IllegalArgumentException and leaves
        // the collection unchanged. A null canvasObject throws NullPointerException here. A null
        // id is accepted once, because HashMap allows a null key.
        if ( get( canvasObject.getId() ) != null ) {
            throw new IllegalArgumentException( "canvasObject" ); //$NON-NLS-1$
        }

        objects_.put( canvasObject.getId(), canvasObject );
    }

    /**
     * Returns the number of canvas objects in this collection.
     * 
     * @return the number of canvas objects in this collection.
     */
    public int size()
    {
        return objects_.size();
    }
}
