package com.ibm.datastage.ui.canvas.model;

import java.awt.Rectangle;

/**
 * The base class for link and stage canvas objects.
 */
public abstract class BaseCanvasObject
{
    /**
     * The display name for the canvas object.
     */
    protected String    displayName_;

    /**
     * The height of the canvas object.
     */
    protected int       height_;

    /**
     * The ID of the canvas object.
     */
    protected String    id_;

    /**
     * The width of the canvas object.
     */
    protected int       width_;

    /**
     * The x coordinate of the canvas object.
     */
    protected int       x_;

    /**
     * The y coordinate of the canvas object.
     */
    protected int       y_;

    /**
     * The default position values.  These are not used directly.  Instead they
     * are used when sub-classes are asked for a location, size, width, height,
     * x or y value and the object indicates it they should be used.
     */
    protected Rectangle defaultPosition_ = null;

    /**
     * Returns the name to be displayed for the canvas object.
     * 
     * @return the name to be displayed for the canvas object.
     */
    public String getDisplayName()
    {
        return displayName_;
    }

    /**
     * Returns the height of the canvas object.
     * 
     * @return the height of the canvas object.
     */
    public int getHeight()
    {
        // When useDefaultPosition returns true, defaultPosition_ must already be set, otherwise
        // this throws NullPointerException. The same rule holds in all four getters.
        if ( useDefaultPosition() ) {
            return defaultPosition_.height;
        }
        else {
            return height_;
        }
    }

    /**
     * Returns the ID of the canvas object.
     * 
     * @return the ID of the canvas object.
     */
    public String getId()
    {
        return id_;
    }

    /**
     * Returns the position (as a rectangle) of the canvas object.
     * 
     * @return the position (as a rectangle) of the canvas object.
     */
    public Rectangle getPosition()
    {
        // A new Rectangle is built on each call, so changing it does not move the object. The
        // values are default or assigned according to useDefaultPosition.
        return new Rectangle( getX(), getY(), getWidth(), getHeight() );
    }

    /**
     * Returns the width of the canvas object.
     * 
     * @return the width of the canvas object.
     */
    public int getWidth()
    {
        if ( useDefaultPosition() ) {
            return defaultPosition_.width;
        }
        else {
            return width_;
        }
    }

    /**
     * Returns the x coordinate of the canvas object.
     * 
     * @return the x coordinate of the canvas object.
     */
    public int getX()
    {
        if ( useDefaultPosition() ) {
            return defaultPosition_.x;
        }
        else {
            return x_;
        }
    }

    /**
     * Returns the y coordinate of the canvas object.
     * 
     * @return the y coordinate of the canvas object.
     */
    public int getY()
    {
        if ( useDefaultPosition() ) {
            return defaultPosition_.y;
        }
        else {
            return y_;
        }
    }

    /**
     * Sets the display name for the canvas object.
     * 
     * @param displayName the display name for the canvas object.
     */
    public void setDisplayName( String displayName )
    {
        displayName_ = displayName;
    }

    /**
     * Sets the height of the canvas object.
     * 
     * @param height the height of the canvas object.
     */
    public void setHeight( int height )
    {
        height_ = height;
    }

    /**
     * Sets the ID of the canvas object.
     * 
     * @param id the ID of the canvas object.
     */
    public void setId( String id )
    {
        id_ = id;
    }

    /**
     * Sets the width of the canvas object.
     * 
     * @param width the width of the canvas object.
     */
    public void setWidth( int width )
    {
        width_ = width;
    }

    /**
     * Sets the x coordinate of the canvas object.
     * 
     * @param x the x coordinate of the canvas object.
     */
    public void setX( int x )
    {
        // Setters always store the raw value. A getter may still return the default instead, so a
        // negative x on an annotation is kept but not reported.
        x_ = x;
    }

    /**
     * Sets the y coordinate of the canvas object.
     * 
     * @param y the y coordinate of the canvas object.
     */
    public void setY( int y )
    {
        y_ = y;
    }

    /**
     * Determines whether the default position should be used (as opposed to
     * the assigned values).  Sub-classes should override this if necessary.
     * <p>
     * This method is called by the get methods.
     * 
     * @return
     *   <code>true</code> if the default position should be used, 
     *   <code>false</code> if not.
     */
    protected boolean useDefaultPosition()
    {
        // Base objects always report their assigned values. A subclass that returns true here must
        // set defaultPosition_ in its constructor.
        return false;
    }
}
