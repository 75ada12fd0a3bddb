package com.ibm.datastage.external.dtos;

import java.io.Serializable;
import java.util.Locale;

/** 
 * Provides the base class object for returned information objects.
 * This class is abstract, since it is never constructed directly.
*/

public abstract class RTObjectInfo implements Serializable
{

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 2332589328143011840L;
    // base data members
    private String m_engineName;

    /** Creates an instance of RTObjectInfo. */
    protected RTObjectInfo()
    { /* empty */ }

    /** Sets the server name that uniquely identifies the InfoSphere DataStage server. */
    public void setEngineName(String engineName)
    { m_engineName = (engineName == null) ? null : engineName.toUpperCase(Locale.ROOT); } 

    public String getEngineName()
    {
        return m_engineName;
    }
}
