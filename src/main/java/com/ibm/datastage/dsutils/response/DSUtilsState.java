package com.ibm.datastage.dsutils.response;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;

import java.io.Serializable;

/**
 * The state object for DSUtilsService methods.
 */
public class DSUtilsState implements Serializable 
{
	
    private static final long serialVersionUID = 8121185669392505471L;
    
    /**
     * Starts null and is written only by the constructor and the setter. Serializing this state
     * fails unless the session info's runtime class is also serializable.
     */
    private IDSEngineSessionInfo m_DSEngineSessionInfo = null;
    
    /**
     * Constructor of {@link DSUtilsState}
     * @param connectionToEngine Log-on information facilitating on-going access to engine
     */
    public DSUtilsState(IDSEngineSessionInfo connectionToEngine)
    {
        m_DSEngineSessionInfo = connectionToEngine;
    }
    
    /**
     * Get the {@link IDSEngineSessionInfo}
     * @return the engine connection to use
     */
    public IDSEngineSessionInfo getIDSEngineSessionInfo() 
    {
        return m_DSEngineSessionInfo;
    }
    
    /**
     * Set the {@link IDSEngineSessionInfo}
     * @param connectionToEngine Log-on information facilitating on-going access to engine
     */
    public void setDSEngineSessionInfo(IDSEngineSessionInfo connectionToEngine)
    {
        // No null check; the new session replaces the old one for later service calls.
        m_DSEngineSessionInfo = connectionToEngine;
    }
}
