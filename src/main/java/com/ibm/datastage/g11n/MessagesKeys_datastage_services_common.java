/*
 * Holds string constants that serve as message bundle keys; each key's value equals its own name,
 * so DSEngineSessionInfo can pass the same literal to Messages.getString. The class is abstract
 * and has only static fields.
 */
package com.ibm.datastage.g11n;

/**
 * Messages keys class for the Messages for this bundle. 
 */
public abstract class MessagesKeys_datastage_services_common {
	
    /**
     * Holds a package name rather than a message key, and heads the group of keys that follow it.
     */
    public static final String PACKAGE_SERVICES_COMMON_UTIL = "com.ibm.datastage.servicesutil"; //$NON-NLS-1$

    public static final String TransactionHelper_BEGIN_TRANSACTION_ERROR = "TransactionHelper_BEGIN_TRANSACTION_ERROR"; //$NON-NLS-1$
    
    public static final String TransactionHelper_COMMIT_TRANSACTION_ERROR = "TransactionHelper_COMMIT_TRANSACTION_ERROR"; //$NON-NLS-1$
    
    public static final String TransactionHelper_ABORT_TRANSACTION_ERROR = "TransactionHelper_ABORT_TRANSACTION_ERROR"; //$NON-NLS-1$
    
    public static final String GeneralHelper_NO_CONNECTION = "GeneralHelper_NO_CONNECTION"; //$NON-NLS-1$
    
    
    /**
     * Names the authentication package; the three keys below are the literals DSEngineSessionInfo
     * looks up for its errors.
     */
    public static final String PACKAGE_SERVICES_COMMON_AUTHENTICATION = "com.ibm.datastage.authentication"; //$NON-NLS-1$
    
    /**
     * Scope: {@link com.ibm.datastage.authentication.DSEngineSessionInfo}
     */
    public static final String DSEngineSessionInfo_PROJECT_NOT_FOUND = "DSEngineSessionInfo_PROJECT_NOT_FOUND"; //$NON-NLS-1$
    
 
    /**
     * Scope: {@link com.ibm.datastage.authentication.DSEngineSessionInfo}
     */
    public static final String DSEngineSessionInfo_NO_PROJECT_DETAILS = "DSEngineSessionInfo_NO_PROJECT_DETAILS"; //$NON-NLS-1$
   
    /**
     * Scope: {@link com.ibm.datastage.authentication.DSEngineSessionInfo}
     */
    public static final String DSEngineSessionInfo_INVALID_SESSION_DETAILS = "DSEngineSessionInfo_INVALID_SESSION_DETAILS"; //$NON-NLS-1$   

}
