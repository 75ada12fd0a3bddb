package com.ibm.datastage.ui.canvas.model;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Represents an annotation on the canvas.
 */
public class AnnotationCanvasObject extends BaseCanvasObject
{
    /**
     * Stage TypeId for Job Annotation designobject.
     */
    public static final String ID_PALETTEJOBANNOTATION = "ID_PALETTEJOBANNOTATION"; //$NON-NLS-1$
    /**
     * Stage TypeId for Annotation designobject.
     */
    public static final String ID_PALETTEANNOTATION = "ID_PALETTEANNOTATION"; //$NON-NLS-1$

    /**
     * Vertical justification of annotation text flushed to the top.
     */
    public static final int JUSTIFICATION_TOP = 0;

    /**
     * Vertical/horizontal justification of the annotation text to the center.
     */
    public static final int JUSTIFICATION_CENTRE = 1;

    /**
     * Vertical justification of the annotation text flushed to the bottom.
     */
    public static final int JUSTIFICATION_BOTTOM = 2;

    /**
     * Horizontal justification of the annotation text flush to the left.
     */
    public static final int JUSTIFICATION_LEFT = 0;

    /**
     * Horizontal justification of the annotation text flush to the right.
     */
    public static final int JUSTIFICATION_RIGHT = 2;

    /**
     * The colour to use for the background of the annotation.
     */
    private Color backgroundColour_;
    /**
     * Should the background of the annotation be transparent.
     */
    private boolean backgroundTransparent_;
    /**
     * Should the annotation border be visible?
     */
    private boolean borderVisible_;
    /**
     * The horizontal justification of the annotation text.
     */
    private int horizontalJustified_;
    /**
     * The colour to use for the annotation text.
     */
    private Color textColour_;
    /**
     * The encoded font details for the text font.
     */
    private String textFont_;
    /**
     * The vertical justification of the annotation text.
     */
    private int verticalJustified_;

    /**
     * Creates a new <code>AnnotationCanvasObject</code>.
     */
    public AnnotationCanvasObject()
    {
        // The default box is 30,30 with size 50x50. It applies only when useDefaultPosition is
        // true. For example, x=-1 makes every getter report 30,30,50,50, whatever width and height
        // were set.
        defaultPosition_ = new Rectangle( 30, 30, 50, 50 );
    }

    /**
     * Returns the colour to use for the background.
     * 
     * @return the colour to use for the background.
     */
    public Color getBackgroundColour()
    {
        // Null until set. No default colour is supplied here.
        return backgroundColour_;
    }

    /**
     * Returns <code>true</code> if the annotation should have a transparent
     * background, <code>false</code> if not.
     * 
     * @return <code>true</code> if the annotation should have a transparent
     *         background, <code>false</code> if not.
     */
    public boolean isBackgroundTransparent()
    {
        // False until set, so the background is opaque by default.
        return backgroundTransparent_;
    }

    /**
     * Returns <code>true</code> if the border should be visible.
     * 
     * @return <code>true</code> if the border should be visible.
     */
    public boolean isBorderVisible()
    {
        // False until set, so no border is shown by default.
        return borderVisible_;
    }

    /**
     * Returns the horizontal justification for the text.
     * 
     * @return the horizontal justification for the text.
     */
    public int getHorizontalJustified()
    {
        return horizontalJustified_;
    }

    /**
     * Returns the text colour.
     * 
     * @return the text colour.
     */
    public Color getTextColour()
    {
        return textColour_;
    }

    /**
     * Returns the encoded font details for the text font.
     * 
     * @return the encoded font details for the text font.
     */
    public String getTextFont()
    {
        // Returned exactly as stored. The encoding is not parsed or checked in this class.
        return textFont_;
    }

    /**
     * Returns the vertical justification for the text.
     * 
     * @return the vertical justification for the text.
     */
    public int getVerticalJustified()
    {
        return verticalJustified_;
    }

    /**
     * Sets the colour to use for the background.
     * 
     * @param backgroundColour the colour to use for the background.
     */
    public void setBackgroundColour( Color backgroundColour )
    {
        backgroundColour_ = backgroundColour;
    }

    /**
     * Sets whether the background is transparent, making the canvas show
     * through.
     * 
     * @param backgroundTransparent the background transparent setting.
     */
    public void setBackgroundTransparent( boolean backgroundTransparent )
    {
        backgroundTransparent_ = backgroundTransparent;
    }

    /**
     * Sets whether the border is visible.
     * 
     * @param borderVisible the border visible setting.
     */
    public void setBorderVisible( boolean borderVisible )
    {
        borderVisible_ = borderVisible;
    }

    /**
     * Sets the horizontal justification of the text.
     * 
     * @param horizontalJustified the horizontal justification.
     */
    public void setHorizontalJustified( int horizontalJustified )
    {
        // Expected values are JUSTIFICATION_LEFT, JUSTIFICATION_CENTRE or JUSTIFICATION_RIGHT, but
        // any int is stored unchecked. The default is 0, which is LEFT.
        horizontalJustified_ = horizontalJustified;
    }

    /**
     * Sets the colour of the annotation text.
     * 
     * @param textColour the colour of the annotation text.
     */
    public void setTextColour( Color textColour )
    {
        textColour_ = textColour;
    }

    /**
     * Sets the encoded font details for the text font.
     * 
     * @param textFont the encoded font details for the text font.
     */
    public void setTextFont( String textFont )
    {
        textFont_ = textFont;
    }

    /**
     * Sets the vertical justification for the text.
     * 
     * @param verticalJustified the vertical justification for the text.
     */
    public void setVerticalJustified( int verticalJustified )
    {
        // Expected values are TOP, CENTRE or BOTTOM. TOP shares 0 with LEFT and BOTTOM shares 2
        // with RIGHT, so the number alone does not say which axis it belongs to. The default is 0,
        // which is TOP.
        verticalJustified_ = verticalJustified;
    }

    /**
     * {@inheritDoc}
     * 
     * Note that for an annotation the default position is used if either the
     * x or y position is negative.
     */
    @Override
    protected boolean useDefaultPosition()
    {
        // One negative coordinate is enough to replace all four values, including width and
        // height. For example, x=100 with y=-5 gives 30,30,50,50. Zero counts as a real position.
        return ( ( x_ < 0 ) || ( y_ < 0 ) );
    }
}
