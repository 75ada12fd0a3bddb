/*
 * Declares the remote contract for one operation, deleting a DataStage object given its oid.
 * Callers pass a DSUtilsState carrying the engine session info and get back a DSUtilsResponse,
 * which wraps a DSUtilsState. The class-level annotations bind the interface to an implementation
 * class and set its service name, transaction settings, transport and allowed role. Because the
 * interface extends java.rmi.Remote, its method declares RemoteException alongside the checked
 * DataStage, repository and server-lookup exceptions. Any of these can reach callers, so each one
 * needs handling or declaring.
 */
package com.ibm.datastage.dsutils.service;

import com.ibm.datastage.dsutils.exception.DSUtilsException;
import com.ibm.datastage.dsutils.response.DSUtilsResponse;
import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The service is registered as DSUtilsService under application DataStage. Its implementation is
 * named by a plain string, which the compiler does not check, so moving or renaming
 * DSUtilsServiceImpl means updating implClassName by hand. The annotations also request
 * container-managed transactions with attribute REQUIRED, mark the interface for Java over HTTP,
 * and allow the SuiteUser role.
 */
@Service(name = "DSUtilsService", applicationName = "DataStage")
@PojoImpl(implClassName = "com.ibm.datastage.dsutils.service.impl.DSUtilsServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
/**
 * This service exposes methods for working with information in DataStage.
 */
@JavaOverHttp
@RolesAllowed(value = {"SuiteUser"})
public interface DSUtilsService extends Remote {
    
    /**
     * Delete an object from a DataStage project
     *  
     * @param state
     * @param oid the object id
     * @return the operation response
     * @throws java.rmi.RemoteException
     * @throws com.ibm.datastage.exception.InvalidUserRoleException
     * @throws com.ibm.datastage.repository.exception.DSRuntimeAccessException
     * @throws com.ibm.datastage.repository.exception.DSNoConnectionException
     * @throws com.ibm.datastage.repository.exception.DSObjectNotFoundException
     * @throws com.ibm.iis.isf.security.auth.DataStageServerNotFoundException
     * @throws com.ibm.datastage.exception.DSProtectedProjectException
     * @throws com.ibm.datastage.exception.DSServiceException
     * @throws com.ibm.datastage.dsutils.exception.DSUtilsException
     * @throws com.ibm.datastage.repository.exception.DSProjectNotFoundException
     * @throws com.ibm.datastage.exception.DSException
     */
    DSUtilsResponse deleteObject(DSUtilsState state, String oid) 
        throws RemoteException, 
        InvalidUserRoleException, 
        DSRuntimeAccessException, 
        DSNoConnectionException,
        DSObjectNotFoundException, 
        DataStageServerNotFoundException, 
        DSProtectedProjectException, 
        DSServiceException, 
        DSUtilsException, 
        DSProjectNotFoundException, 
        DSException;
   
}
