package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.ProjectObjectType;

/**
 * Provides general information about objects in a project.
 * Abstract class.
*/

public abstract class ProjectObjectInfo extends FolderedObjectInfo
{
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -551244862019059638L;

    // Local data members...
    private ProjectObjectType   m_objectType = null;
    /**
     * Both descriptions stay null until set.
     */
    private String              m_shortDescription = null;
    private String              m_longDescription = null;


    /** Create an instance of ProjectObjectInfo. */
    public ProjectObjectInfo()
    { /* member initialization done by user supplied setter methods */ }
    
    /** Sets the InfoSphere DataStage object type represented by this object. */
    public void setObjectType(ProjectObjectType objType)
    { m_objectType = objType; }
    
    public ProjectObjectType getObjectType()
    { return m_objectType; }

    /** Sets a short description of the InfoSphere DataStage object. */
    public void setShortDescription(String shortDescription)
    { m_shortDescription = shortDescription; }
    
    public String getShortDescription()
    { return m_shortDescription; }

    /** Sets an in-depth description of the InfoSphere DataStage object. */
    public void setLongDescription(String longDescription)
    { m_longDescription = longDescription; }
    
    public String getLongDescription()
    { return m_longDescription; }

    /** Indicates if the object represents an InfoSphere DataStage job. */
    public boolean isJob() 
    { return (this instanceof JobInfo); }
}
