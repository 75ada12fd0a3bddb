package com.ibm.datastage.ui.canvas.model;

import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;
import com.ibm.datastage.unmodelled.enumerations.PartColModeEnum;
import com.ibm.datastage.unmodelled.enumerations.SortModeEnum;

/**
 * Represents a link between two stages in the canvas.
 */
public class LinkCanvasObject extends BaseCanvasObject
{
    /**
     * A sequence loop link below the sequence job stages.
     * 
     * @see #getLinkType()
     */
    public static final int DSC_LINK_SEQLOOP = 4;

    /**
     * The output link of a stage.
     * 
     * @see #getLinkType()
     */
    public static final int DSC_LINK_STREAM = 1;

    /**
     * The link type is unknown or not applicable.
     * 
     * @see #getLinkType()
     */
    public static final int DSC_LINK_NONE = 0;

    /**
     * The reference link of a lookup and lookup_parallel stages.
     * 
     * @see #getLinkType()
     */
    public static final int DSC_LINK_REFERENCE = 2;

    /**
     * The output link of a stage that has reject output.
     * 
     * @see #getLinkType()
     */
    public static final int DSC_LINK_REJECT = 3;

    /**
     * Flag for the existence of meta data for this link.
     */
    private boolean hasMetadata_;

    /**
     * The type of the link.
     * 
     * @see #DSC_LINK_NONE
     * @see #DSC_LINK_STREAM
     * @see #DSC_LINK_REFERENCE
     * @see #DSC_LINK_REJECT
     * @see #DSC_LINK_SEQLOOP
     */
    private int linkType_;

    /**
     * This specifies the partitioning and collection method.
     */
    private PartColModeEnum partColMode_;

    /**
     * Flag for the sequential sort, which is an extra option for the sort mode.
     */
    private boolean sequentialSort_;

    /**
     * Specifies whether a single operator is used per Lookup.
     */
    private boolean singleOperatorLookup_;

    /**
     * This specifies the way sorting will be performed.
     */
    private SortModeEnum sortMode_;

    /**
     * The stage at the source end of the link.
     */
    private StageCanvasObject sourceStage_;

    /**
     * The type of execution used at the source stage.
     */
    private ExecutionModeEnum sourceStageRuntimeExecutionMode_;

    /**
     * The stage at the target end of the link.
     */
    private StageCanvasObject targetStage_;

    /**
     * The type of execution used at the target stage.
     */
    private ExecutionModeEnum targetStageRuntimeExecutionMode_;

    /**
     * The top left x co-ordinate of the text field, corresponding to the link
     * stage properties.
     */
    private int textX_;

    /**
     * The top left y co-ordinate of the text field, corresponding to the link
     * stage properties.
     */
    private int textY_;

    /**
     * Creates a new <code>LinkCanvasObject</code>.
     */
    public LinkCanvasObject()
    {
    }

    /**
     * Returns whether there is metadata on this link.
     * 
     * @return true if the link has metadata.
     */
    public boolean isHasMetadata()
    {
        // False until set. The flag is stored only and does not inspect any column metadata.
        return hasMetadata_;
    }

    /**
     * Gets the type of the link.
     * 
     * @return The type of the link.
     * 
     * @see #DSC_LINK_NONE
     * @see #DSC_LINK_STREAM
     * @see #DSC_LINK_REFERENCE
     * @see #DSC_LINK_REJECT
     * @see #DSC_LINK_SEQLOOP
     */
    public int getLinkType()
    {
        // Reads 0, which is DSC_LINK_NONE, until setLinkType is called.
        return linkType_;
    }

    /**
     * This specifies the partitioning and collection method.
     * 
     * @return parallel stage link partition / collection mode.
     */
    public PartColModeEnum getPartColMode()
    {
        // Null until set. The same holds for the sort mode and both execution modes.
        return partColMode_;
    }

    /**
     * This specifies the way sorting will be performed.
     * 
     * @return parallel stage link sort mode.
     */
    public SortModeEnum getSortMode()
    {
        return sortMode_;
    }

    /**
     * Returns the stage at the source end of this link.  This may return
     * <code>null</code> if the link is invalid.
     * 
     * @return the stage which is the source for the link.
     */
    public StageCanvasObject getSourceStage()
    {
        return sourceStage_;
    }

    /**
     * @return the type of execution used at the source stage.
     */
    public ExecutionModeEnum getSourceStageRuntimeExecutionMode()
    {
        // The execution mode is held on the link for each end. It is separate from the stage
        // objects and is not read from them.
        return sourceStageRuntimeExecutionMode_;
    }

    /**
     * Returns the stage at the target end of this link.  This may return
     * <code>null</code> if the link is invalid.
     * 
     * @return the stage which is the target for the link.
     */
    public StageCanvasObject getTargetStage()
    {
        return targetStage_;
    }

    /**
     * @return the type of execution used at the target stage.
     */
    public ExecutionModeEnum getTargetStageRuntimeExecutionMode()
    {
        return targetStageRuntimeExecutionMode_;
    }

    /**
     * Returns the top left x co-ordinate of the text field, corresponding to
     * the link stage properties.
     * 
     * @return the top left x co-ordinate of the text field.
     */
    public int getTextX()
    {
        // The text position is stored apart from the inherited x and y, and reads 0 until set.
        // Links never override useDefaultPosition, so their inherited getters always return the
        // assigned values.
        return textX_;
    }

    /**
     * Returns the top left y co-ordinate of the text field, corresponding to
     * the link stage properties.
     * 
     * @return the top left y co-ordinate of the text field.
     */
    public int getTextY()
    {
        return textY_;
    }

    /**
     * @return true if sequentialSort_ is set.
     */
    public boolean isSequentialSort()
    {
        return sequentialSort_;
    }

    /**
     * Specifies whether a single operator is used per Lookup.
     * 
     * @return true if singleOperatorLookup_ is set. 
     * 
     * @see #singleOperatorLookup_
     */
    public boolean isSingleOperatorLookup()
    {
        return singleOperatorLookup_;
    }

    /**
     * Sets whether there is metadata on this link.
     * 
     * @param hasMetadata whether there is metadata on the link.
     */
    public void setHasMetadata( boolean hasMetadata )
    {
        hasMetadata_ = hasMetadata;
    }

    /**
     * Sets the type of the link.
     * 
     * @param type the type associated with the link.
     * 
     * @see #DSC_LINK_NONE
     * @see #DSC_LINK_STREAM
     * @see #DSC_LINK_REFERENCE
     * @see #DSC_LINK_REJECT
     * @see #DSC_LINK_SEQLOOP
     */
    public void setLinkType( int type )
    {
        // The value is not checked against the DSC_LINK constants.
        linkType_ = type;
    }

    /**
     * @param partColMode the partition / collection mode. 
     */
    public void setPartColMode( PartColModeEnum partColMode )
    {
        partColMode_ = partColMode;    
    }

    /**
     * @param sequentialSort The sequentialSort_ to set.
     */
    public void setSequentialSort( boolean sequentialSort )
    {
        this.sequentialSort_ = sequentialSort;
    }

    /**
     * @param singleOperatorLookup The singleOperatorLookup_ to set.
     */
    public void setSingleOperatorLookup( boolean singleOperatorLookup )
    {
        this.singleOperatorLookup_ = singleOperatorLookup;
    }

    /**
     * @param sortMode the sort mode for the link.
     */
    public void setSortMode( SortModeEnum sortMode )
    {
        sortMode_ = sortMode;
    }

    /**
     * Sets the stage that is the source for this link.
     * 
     * @param sourceStage the stage that is the source of the link.
     */
    public void setSourceStage( StageCanvasObject sourceStage )
    {
        // Setting the source does not add this link to the stage's links list. Both sides must be
        // updated separately to stay consistent.
        sourceStage_ = sourceStage;
    }

    /**
     * Sets the type of execution to use at the link source stage.
     * 
     * @param executionMode the type of execution.
     */
    public void setSourceStageRuntimeExecutionMode(
        ExecutionModeEnum executionMode )
    {
        sourceStageRuntimeExecutionMode_ = executionMode;
    }

    /**
     * Sets the stage that is the target for this link.
     * 
     * @param targetStage the stage that is the target of the link.
     */
    public void setTargetStage( StageCanvasObject targetStage )
    {
        // As with the source, the target stage's links list is not touched here.
        targetStage_ = targetStage;
    }

    /**
     * Sets the type of execution to use at the link target stage.
     * 
     * @param executionMode the type of execution.
     */
    public void setTargetStageRuntimeExecutionMode(
        ExecutionModeEnum executionMode )
    {
        targetStageRuntimeExecutionMode_ = executionMode;
    }

    /**
     * Sets the top left x co-ordinate of the text field, corresponding to the
     * link stage properties.
     * 
     * @param textX the top left x co-ordinate of the text field.
     */
    public void setTextX( int textX )
    {
        textX_ = textX;
    }

    /**
     * Sets the top left y co-ordinate of the text field, corresponding to the
     * link stage properties.
     * 
     * @param textY the top left y co-ordinate of the text field.
     */
    public void setTextY( int textY )
    {
        textY_ = textY;
    }
}
