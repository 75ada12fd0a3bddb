package com.ibm.datastage.mdsharing.service;

import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Service for converting data collections and reconciling models with them.
 */
@Service(
        name="DSMDSharingService", 
        applicationName="DSServices"
)
@PojoImpl(implClassName = "com.ibm.datastage.mdsharing.service.impl.MDSharingServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed({"SuiteUser"})
public interface MDSharingService extends Serializable 
{
   /**
    * Returns the ID of the converted model.
    * 
    * @param projectName The name of the project.
    * @param modelZip The model ZIP file.
    * @param nlsMapFileZip The NLS map ZIP file.
    * @param nlsLocale The NLS locale.
    * @param readOnly Access mode.
    * @return Returns the model ID.
    * @throws RemoteException on a remote call failure
    * @throws Exception on any other failure
    */
    public String convertDataCollection(String projectName, String modelZip, String nlsMapFileZip, String nlsLocale, boolean readOnly) throws RemoteException, Exception;
    
    /**
     * Returns the ID of the reconciled model after reconciling with a data collection.
     * 
     * @param projectName The name of the project.
     * @param dataCollectionName The name of the data collection to reconcile against.
     * @param folderPath The folder path.
     * @param modelZip The model ZIP file.
     * @param readOnly Access mode.
     * @return Returns the model ID.
     * @throws RemoteException on a remote call failure
     * @throws Exception on any other failure
     */
    public String reconcileWithDataCollection(String projectName, String dataCollectionName, String folderPath,
    String modelZip, boolean readOnly) throws RemoteException, Exception;
    
    /**
     * Returns the ID of the converted model for the specified data collection name.
     * 
     * @param projectName The name of the project.
     * @param dataCollectionName The name of the data collection.
     * @param readOnly Access mode.
     * @return Returns the model ID.
     * @throws RemoteException on a remote call failure
     * @throws Exception on any other failure
     */
    public String getConvertedId(String projectName, String dataCollectionName, boolean readOnly) throws RemoteException, Exception;
}
