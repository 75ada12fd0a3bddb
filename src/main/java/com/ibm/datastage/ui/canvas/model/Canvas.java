package com.ibm.datastage.ui.canvas.model;

/**
 * Represents a canvas with all its objects.  Objects (ie stages, links etc)
 * do NOT know what canvas they are part of, so this acts like a container.
 */
public class Canvas
{
    /**
     * The DSC_JOBTYPE mainframe value.
     */
    public static final int DSC_JOBTYPE_MAINFRAME = 1;

    /**
     * The DSC_JOBTYPE parallel server value
     */
    public static final int DSC_JOBTYPE_PARALLELSERVER = 3;

    /**
     * The DSC_JOBTYPE sequence value
     */
    public static final int DSC_JOBTYPE_SEQUENCE = 2;

    /**
     * The DSC_JOBTYPE server value
     */
    public static final int DSC_JOBTYPE_SERVER = 0;

    /**
     * The annotations on the canvas.
     */
    private CanvasObjectCollection  annotations_ = new CanvasObjectCollection();

    /**
     * The links between the stages.
     */
    private CanvasObjectCollection  links_ = new CanvasObjectCollection();

    /**
     * The stage objects on the canvas.
     */
    private CanvasObjectCollection  stages_ = new CanvasObjectCollection();

    /**
     * The job type for this canvas. 
     */
    private int                     jobType_ = -1;

    /**
     * Obtains the annotations for the canvas.
     * 
     * @return the annotations.
     */
    public CanvasObjectCollection getAnnotations()
    {
        // Returns the live collection, never null, so changes made through it change this canvas.
        return annotations_;
    }

    /**
     * Returns the job type for this canvas.
     * 
     * @return the job type for this canvas. 
     */
    public int getJobType()
    {
        // Stays -1 until setJobType is called, and -1 matches none of the DSC_JOBTYPE constants.
        return jobType_;
    }

    /**
     * Obtains the links between the stages.
     * 
     * @return the links.
     */
    public CanvasObjectCollection getLinks()
    {
        return links_;
    }

    /**
     * Obtains the stages for this canvas.
     * 
     * @return the stages.
     */
    public CanvasObjectCollection getStages()
    {
        return stages_;
    }

    /**
     * Sets the job type for this canvas.
     * 
     * @param jobType the job type for this canvas.
     * 
     * @see #DSC_JOBTYPE_MAINFRAME
     * @see #DSC_JOBTYPE_PARALLELSERVER
     * @see #DSC_JOBTYPE_SEQUENCE
     * @see #DSC_JOBTYPE_SERVER
     */
    public void setJobType( int jobType )
    {
        // The value is not checked against the DSC_JOBTYPE constants. Any int is accepted.
        jobType_ = jobType;
    }
}
