package com.ibm.datastage.ui.canvas.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage object text information used to render a stage on the canvas.
 */
public class StageCanvasObject extends BaseCanvasObject
{
    /**
     * Palette ID for an unattached link destination.
     */
    public static final String ID_PALETTEUNATTACHEDDST = "ID_PALETTEUNATTACHEDDST"; //$NON-NLS-1$
    /**
     * Palette ID for an unattached link source.
     */
    public static final String ID_PALETTEUNATTACHEDSRC = "ID_PALETTEUNATTACHEDSRC"; //$NON-NLS-1$
    /**
     * Stage TypeId for Container Stage.
     */
    public static final String ID_PALETTECONTAINER = "ID_PALETTECONTAINER"; //$NON-NLS-1$
    /**
     * Stage TypeId for PXShared Container Stage.
     */
    public static final String ID_PALETTEPXSHAREDCONTAINER = "ID_PALETTEPXSHAREDCONTAINER"; //$NON-NLS-1$
    /**
     * Stage TypeId for Shared Container Stage.
     */
    public static final String ID_PALETTESHAREDCONTAINER = "ID_PALETTESHAREDCONTAINER"; //$NON-NLS-1$
    /**
     * Stage TypeId for Container Input Stage.
     */
    public static final String ID_PALETTEINPUT = "ID_PALETTEINPUT"; //$NON-NLS-1$
    /**
     * Stage TypeId for Container Output Stage.
     */
    public static final String ID_PALETTEOUTPUT = "ID_PALETTEOUTPUT"; //$NON-NLS-1$
    /**
     * Generic StageTypeId used for Build/Wrapped Stages.
     */
    public static final String ID_CUSTOMSTAGE = "CCustomStage"; //$NON-NLS-1$

    /**
     * List of links associated with this stage.
     */
    private List links_ = new ArrayList();

    /**
     * The type of ole for this stage which is used to determine the stage icon.
     * 
     * @see #ID_PALETTECONTAINER
     * @see #ID_PALETTEPXSHAREDCONTAINER
     */
    private String oleType_;

    /**
     * The type of the stage.
     * 
     * @see #getStageTypeId()
     */
    private String stageTypeId_;

    /**
     * Creates a new <code>StageCanvasObject</code>.
     */
    public StageCanvasObject()
    {
    }

    /**
     * Returns the links associated with this stage.
     * 
     * @return the links associated with this stage.
     */
    public List getLinks()
    {
        // Returns the live, untyped list. Callers add links to it directly, and linking a
        // LinkCanvasObject to this stage does not add it here.
        return links_;
    }

    /**
     * Returns the stage ole type for this stage..
     * 
     * @return the stage ole type for this stage.
     */
    public String getOleType()
    {
        return oleType_;
    }

    /**
     * Obtains the stage type ID for this stage.
     * 
     * @return the stage type ID for this stage.
     */
    public String getStageTypeId()
    {
        return stageTypeId_;
    }

    /**
     * Sets the stage ole type for this stage.
     * 
     * @param oleType the stage ole type for this stage.
     */
    public void setOleType( String oleType )
    {
        oleType_ = oleType;
    }

    /**
     * Sets the stage type ID for this stage.
     * 
     * @param stageTypeId the stage type ID for this stage.
     */
    public void setStageTypeId( String stageTypeId )
    {
        stageTypeId_ = stageTypeId;
    }

    /**
     * Returns the image to represent this stage..
     * <p>
     * Container stages use fixed images chosen by their ole type; any other
     * stage uses its stage type ID with a ".bmp" extension.
     * 
     * @return the image resource name for this stage.
     */
    public String getStageImageName()
    {
        // Starts empty, and exactly one branch below appends to it, so the result is a single file
        // name.
        String imageName = ""; //$NON-NLS-1$

        // The ole type must be set before this is called, or equals throws NullPointerException.
        // Matching is exact and case-sensitive.
        if ( getOleType().equals( StageCanvasObject.ID_PALETTECONTAINER ) ) {
            imageName += "dscontainer.bmp"; //$NON-NLS-1$
        }
        else if ( getOleType().equals(
            StageCanvasObject.ID_PALETTEPXSHAREDCONTAINER ) ) {
            imageName += "dspxshcontainer.bmp"; //$NON-NLS-1$
        }
        else if ( getOleType().equals(
            StageCanvasObject.ID_PALETTESHAREDCONTAINER ) ) {
            imageName += "dsshcontainer.bmp"; //$NON-NLS-1$
        }
        else if ( getOleType().equals( StageCanvasObject.ID_PALETTEINPUT ) ) {
            imageName += "dscontainerinp.bmp"; //$NON-NLS-1$
        }
        else if ( getOleType().equals( StageCanvasObject.ID_PALETTEOUTPUT ) ) {
            imageName += "dscontainerout.bmp"; //$NON-NLS-1$
        }
        else {
            // For example, stage type CCustomStage gives CCustomStage.bmp. A null stage type gives
            // null.bmp through string concatenation.
            imageName += getStageTypeId() + ".bmp"; //$NON-NLS-1$
        }

        return imageName;
    }
}
