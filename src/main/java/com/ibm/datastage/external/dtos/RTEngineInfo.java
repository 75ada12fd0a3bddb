package com.ibm.datastage.external.dtos;

import java.util.Date;

/** Encapsulates the engine meta data provided by the DataStage
 * runtime.
*/

public class RTEngineInfo extends RTObjectInfo 
{
    /**
     * All fields here are null until set. The engine name inherited from RTObjectInfo is stored in
     * uppercase.
     */
    private static final long serialVersionUID = 5688945396491958711L;

    private String  m_itag = null;
    private String  m_directoryPath = null;
    private String  m_version = null;
    /**
     * Date is mutable and is stored by reference, so the caller changing it afterwards alters this
     * value.
     */
    private java.util.Date  m_engineStartDate = null;


    /** Creates an instance of RTEngineInfo. */
    public RTEngineInfo()
    { /* member initialization done by user supplied setter methods */ }

    /** Sets the InfoSphere DataStage engine ITAG name. */
    public void setItag(String itag)
    { m_itag = itag; }

    public String getItag()
    { return m_itag; }

    /** Sets the InfoSphere DataStage engine directory path. */
    public void setDirectoryPath(String directoryPath)
    { m_directoryPath = directoryPath; }

    public String getDirectoryPath()
    { return m_directoryPath; }

    /** Sets the InfoSphere DataStage engine version. */
    public void setVersion(String version)
    { m_version = version; }

    public String getVersion()
    { return m_version; }

    /** Sets the InfoSphere DataStage engine start date. */
    public void setEngineStartDate(java.util.Date engineStartDate)
    { m_engineStartDate = engineStartDate; }

    public java.util.Date getEngineStartDate()
    { return m_engineStartDate; }
}
