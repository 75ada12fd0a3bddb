package com.ibm.datastage.external.dtos;

import com.ibm.datastage.external.enumerations.ServiceStatusCode;

/** 
 * Encapsulates information about a service.
*/

public class RTServiceInfo extends RTObjectInfo
{
    private static final long serialVersionUID = -8771025939631390928L;

    /**
     * Plain and localized text are kept in separate fields. Setting one never fills the other, so
     * either may be null on its own.
     */
    private String                  m_name;
    private String                  m_displayName;
    private String                  m_localizedDisplayName;
    private String                  m_description;
    private String                  m_localizedDescription;
    /**
     * Null until setStatusCode is called. The status messages are independent of it.
     */
    private ServiceStatusCode       m_statusCode = null;
    private String                  m_statusMessage;
    private String                  m_localizedStatusMessage;
    /**
     * Defaults to 0 when no port was set.
     */
    private int                     m_portNumber = 0;
    /**
     * The error message, its localized form, the ID and the arguments are all set separately.
     * Nothing ties them to the status code.
     */
    private String                  m_errorMessage;
    private String                  m_localizedErrorMessage;
    private String                  m_errorID;
    /**
     * The array is stored by reference, not copied.
     */
    private String[]                m_errorArgs;


    /** Constructs an instance of RTServiceInfo. */
    public RTServiceInfo()
    { /* data members initialized by user */ }

    /** Sets the name of the service. */
    public void setName(String name)
    { m_name = name; }

    public String getName()
    {
        return m_name;
    }

    /** Sets the natural language name of the service that is presented to the user. */
    public void setDisplayName(String displayName)
    { m_displayName = displayName; }

    public String getDisplayName()
    {
        return m_displayName;
    }

    /**
     * Sets the localized display name of the natural language name of the service that is presented to the user.
     */
    public void setLocalizedDisplayName(String localizedDisplayName)
    { m_localizedDisplayName = localizedDisplayName; }

    public String getLocalizedDisplayName()
    {
        return m_localizedDisplayName;
    }

    /** 
     * Sets the description of the service that is presented to the user.
     */
    public void setDescription(String description)
    { m_description = description; }

    public String getDescription()
    {
        return m_description;
    }

    /** 
     * Sets the localized description of the service that is presented to the user.
     */
    public void setLocalizedDescription(String localizedDescription)
    { m_localizedDescription = localizedDescription; }

    public String getLocalizedDescription()
    {
        return m_localizedDescription;
    }

    /** Sets the status of the service. */
    public void setStatusCode(ServiceStatusCode statusCode)
    { m_statusCode = statusCode; }

    public ServiceStatusCode getStatusCode()
    {
        return m_statusCode;
    }

    /** Sets informational message about the service status. */
    public void setStatusMessage(String statusMessage)
    { m_statusMessage = statusMessage; }

    public String getStatusMessage()
    {
        return m_statusMessage;
    }

    /** Sets localized informational message about the service status. */
    public void setLocalizedStatusMessage(String localizedStatusMessage)
    { m_localizedStatusMessage = localizedStatusMessage; }

    public String getLocalizedStatusMessage()
    {
        return m_localizedStatusMessage;
    }

    /** Sets the port number of the service. */
    public void setPortNumber(int portNumber)
    { m_portNumber = portNumber; }

    public int getPortNumber()
    {
        return m_portNumber;
    }

    /** Sets the error message. */
    public void setErrorMessage(String errorMessage)
    { m_errorMessage = errorMessage; }

    public String getErrorMessage()
    {
        return m_errorMessage;
    }

    /** Sets the localized error message. */
    public void setLocalizedErrorMessage(String localizedErrorMessage)
    { m_localizedErrorMessage = localizedErrorMessage; }

    public String getLocalizedErrorMessage()
    {
        return m_localizedErrorMessage;
    }

    /** Sets the error ID. */
    public void setErrorID(String errorID)
    { m_errorID = errorID; }

    public String getErrorID()
    {
        return m_errorID;
    }

    /** Sets the error arguments. */
    public void setErrorArgs(String[] errorArgs)
    { m_errorArgs = errorArgs; }

    /**
     * Returns the stored array itself, so writing into it changes this object's arguments.
     */
    public String[] getErrorArgs()
    {
        return m_errorArgs;
    }
}
