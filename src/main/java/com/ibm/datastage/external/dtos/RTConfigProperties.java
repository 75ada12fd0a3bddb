package com.ibm.datastage.external.dtos;

import java.util.Properties;

/** 
 * Holds a collection of key-value pairs that represent the DataStage 
 * server configuration.
*/

public class RTConfigProperties extends RTObjectInfo
{
    private static final long serialVersionUID = 5519432751861328274L;

    /**
     * The no-arg constructor leaves this null, so getProperties may return null.
     */
    private Properties properties_ = null;

    /** Creates an instance of RTConfigProperties. */
    public RTConfigProperties(Properties p)
    {
        // Keeps the caller's Properties object itself, so changes made through either reference
        // are visible to the other.
        this.properties_ = p;
    } // end of RTConfigProperties(Properties)

    public RTConfigProperties()
    {
    } // end of RTConfigProperties()

    /** 
     * Gets a collection of key-value pairs that represent the DataStage server
     * configuration
     */
    public Properties getProperties()
    { return this.properties_; }

    public void setProperties(Properties p)
    { this.properties_ = p; }
}
