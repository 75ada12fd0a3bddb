package com.ibm.datastage.ui.canvas.rendering;

import java.awt.Color;

/**
 * This class contains constants used for rendering.
 *
 */
public class RenderingProperties
{
    /** The colour to fill the background of the job design canvas. */
    public final static Color COLOUR_STANDARD_CANVAS_BACKGROUND = new Color(181,190,214);
    /** The colour to fill the background of the job sequence canvas. */
    public final static Color COLOUR_SEQUENCE_CANVAS_BACKGROUND = new Color(212,217,192);
    /** The colour for unattached links. */
    public final static Color COLOUR_LINK_UNATTACHED = new Color(255, 0, 0);
    /** The colour for attached links. */
    public final static Color COLOUR_LINK_NORMAL = new Color(0, 0, 0);
    /** The colour for drawing link text on the canvas. */
    public final static Color COLOUR_LINK_TEXT = new Color(0, 0, 0);
    /** The background colour made transparent when loading stage images. */
    public final static Color COLOUR_STAGEIMAGE_BACKGROUND = new Color(204, 255, 255);
    /** The colour for drawing the top left border of stages which are bigger than standard size. */
    public final static Color COLOUR_STAGEBORDER_TOPLEFT = new Color(255, 255, 255);
    /** The colour for drawing the bottom right border of stages which are bigger than standard size. */
    public final static Color COLOUR_STAGEBORDER_BOTTOMRIGHT = new Color(128, 128, 128);

    /** The default font size used for all text on the canvas. */
    public final static float DEFAULT_FONT_SIZE = 14;
    /** The default font used for all text on the canvas (the name of the logical font) */
    public final static String DEFAULT_FONT = "SansSerif";
    /** The border around the canvas. */
    public final static int CANVAS_BORDER = 15;
    /** The horizontal border around the text displayed on an annotation. */
    public final static int ANNOTATION_TEXT_HORIZONTAL_BORDER = 2;
    /** The vertical border around the text displayed on an annotation. */
    public final static int ANNOTATION_TEXT_VERTICAL_BORDER = 2;
    
    /** The standard stage size. */
    public final static int DEFAULT_STAGE_WIDTH = 48;
    /**
     * Stages wider or taller than these sizes get the bevelled border drawn by StageRenderer.
     */
    public final static int DEFAULT_STAGE_HEIGHT = 48;

    /** The standard stage image size. */
    public final static int STAGE_IMAGE_WIDTH = 45;
    /**
     * These sizes fit within the standard 48x48 stage. StageRenderer centres a loaded image using
     * the image's own width and height, not these values.
     */
    public final static int STAGE_IMAGE_HEIGHT = 45;
}
