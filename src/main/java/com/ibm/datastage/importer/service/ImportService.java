package com.ibm.datastage.importer.service;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.exception.CharacterSetException;
import com.ibm.datastage.importer.exception.DesignItemModifiedException;
import com.ibm.datastage.importer.exception.DesignItemNotImportedException;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.ExistingItemReadOnlyException;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.importer.exception.InvalidPlatformTypeException;
import com.ibm.datastage.importer.exception.InvalidReadOnlyStatusException;
import com.ibm.datastage.importer.exception.MultipleImportItemsException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.exception.RuntimeItemNotFoundException;
import com.ibm.datastage.importer.exception.ServerVersionException;
import com.ibm.datastage.importer.exception.UnableToSetReadOnlyException;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.importer.response.ImportStatus;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;

import java.rmi.RemoteException;

/**
 * A POJO Service providing access to import data to the IS system.
 */

@Service(name="DSImportService" , applicationName="DSServices")
@PojoImpl(implClassName="com.ibm.datastage.importer.service.impl.ImportServiceImpl")
@TransactionManagement(TransactionManagementType.BEAN)
@JavaOverHttp
@RolesAllowed({"SuiteUser"})

public interface ImportService { 

    /**
     * Starts the import process.
     * @param sessionInfo
     * @return
     * @throws RemoteException
     * @throws DSServiceException
     * @throws DataStageServerNotFoundException
     * @throws UniverseAuthorizationException
     * @throws InvalidUserRoleException
     * @throws DSLicenseException
     * @throws DSProtectedProjectException
     * @throws DSNoConnectionException
     * @throws DSProjectNotFoundException
     * @throws DSException
     */
	public ImportResponse initiateImport(IDSEngineSessionInfo sessionInfo) 
            throws RemoteException, 
                   DSServiceException, 
                   DataStageServerNotFoundException, 
                   UniverseAuthorizationException, 
                   InvalidUserRoleException, 
                   DSLicenseException, 
                   DSProtectedProjectException, 
                   DSNoConnectionException, 
                   DSProjectNotFoundException, 
                   DSException;

    /**
     * Completes the import process.
     * @param importStatus
     * @throws RemoteException
     * @throws DSSessionLockException
     * @throws DSServiceException
     * @throws DSNoConnectionException
     * @throws DSException
     */
    void completeImport(ImportStatus importStatus)
            throws RemoteException,
                   DSSessionLockException,
                   DSServiceException,
                   DSNoConnectionException,
                   DSException;

    /**
     * Imports DataStageX document content into the design repository
     * @param importStatus
     * @param dsxType
     * @param overwrite
     * @param runtime
     * @return A response object which identifies the content imported
     * @throws RemoteException
     * @throws DataStageServerNotFoundException
     * @throws InvalidIdentifierLengthException
     * @throws DSServiceException
     * @throws UniverseAuthorizationException
     * @throws RepositoryImportException
     * @throws UpgradeNotSupportedException
     * @throws ExistingItemReadOnlyException
     * @throws DSSessionLockException
     * @throws DesignItemModifiedException
     * @throws DesignItemNotImportedException
     * @throws DSLicenseException
     * @throws DSUniqueConstraintViolationException
     * @throws DSUVServerLockException
     * @throws InvalidPlatformTypeException
     * @throws ExistingItemException
     * @throws TransactionException
     * @throws DSRuntimeAccessException
     * @throws DSNoConnectionException
     * @throws ServerVersionException
     * @throws UnableToSetReadOnlyException
     * @throws CharacterSetException
     * @throws InvalidReadOnlyStatusException
     * @throws DSException
     */
    ImportResponse importDSX(ImportStatus importStatus,
                             DSXType dsxType,
                             Boolean overwrite,
                             Boolean runtime)
            throws RemoteException,
                   DataStageServerNotFoundException,
                   InvalidIdentifierLengthException,
                   DSServiceException,
                   UniverseAuthorizationException,
                   RepositoryImportException,
                   UpgradeNotSupportedException,
                   ExistingItemReadOnlyException,
                   DSSessionLockException,
                   DesignItemModifiedException,
                   DesignItemNotImportedException,
                   DSLicenseException,
                   DSUniqueConstraintViolationException,
                   DSUVServerLockException,
                   InvalidPlatformTypeException,
                   ExistingItemException,
                   TransactionException,
                   DSRuntimeAccessException,
                   DSNoConnectionException,
                   ServerVersionException,
				UnableToSetReadOnlyException,
                   CharacterSetException,
				InvalidReadOnlyStatusException,
                   DSException;

	/**
	 * Imports a design item to the design repository
	 * @param importStatus
	 * @param zipFileData
	 * @param overwrite
	 * @param runtime
	 * @return A response object which identifies the content imported
	 * @throws RemoteException
	 * @throws DSLicenseException
	 * @throws DSServiceException
	 * @throws DataStageServerNotFoundException
	 * @throws RepositoryImportException
	 * @throws ExistingItemReadOnlyException
	 * @throws DSUniqueConstraintViolationException
     * @throws DSUVServerLockException
     * @throws TransactionException
	 */
	ImportResponse importDesign(ImportStatus importStatus,
                                byte[] zipFileData,
                                Boolean overwrite,
                                Boolean runtime)
            throws RemoteException,
                   DSLicenseException,
                   DSServiceException,
                   DataStageServerNotFoundException,
                   RepositoryImportException,
                   ExistingItemReadOnlyException,
                   DSUniqueConstraintViolationException,
                   DSUVServerLockException,
                   TransactionException,
                   UniverseAuthorizationException,
                   MultipleImportItemsException,
                   DSSessionLockException,
                   ExistingItemException,
                   DSRuntimeAccessException,
                   DSNoConnectionException,
                   UnableToSetReadOnlyException,
                   DataAccessException,
                   InvalidReadOnlyStatusException,
                   DSException;
	 
    /**
     * Imports a runtime item into an existing design item
     * @param importStatus
     * @param zipFileData
     * @param overwrite
     * @return A response object which identifies the content imported
     * @throws RemoteException
     * @throws DSServiceException
     * @throws DataStageServerNotFoundException
     * @throws InvalidIdentifierLengthException
     * @throws UniverseAuthorizationException
     * @throws RepositoryImportException
     * @throws UpgradeNotSupportedException
     * @throws ExistingItemReadOnlyException
     * @throws DSSessionLockException
     * @throws DesignItemModifiedException
     * @throws DesignItemNotImportedException
     * @throws DSLicenseException
     * @throws DSUniqueConstraintViolationException
     * @throws DSUVServerLockException
     * @throws InvalidPlatformTypeException
     * @throws ExistingItemException
     * @throws TransactionException
     * @throws MultipleImportItemsException
     * @throws RuntimeItemNotFoundException
     * @throws DSRuntimeAccessException
     * @throws DSNoConnectionException
     * @throws ServerVersionException
     * @throws UnableToSetReadOnlyException
     * @throws CharacterSetException
     * @throws InvalidReadOnlyStatusException
     * @throws DSException
     */
    ImportResponse importRuntime(ImportStatus importStatus,
                                 byte[] zipFileData,
                                 Boolean overwrite)
            throws RemoteException,
                   DSServiceException,
                   DataStageServerNotFoundException,
                   InvalidIdentifierLengthException,
                   UniverseAuthorizationException,
                   RepositoryImportException,
                   UpgradeNotSupportedException,
                   ExistingItemReadOnlyException,
                   DSSessionLockException,
                   DesignItemModifiedException,
                   DesignItemNotImportedException,
                   DSLicenseException,
                   DSUniqueConstraintViolationException,
                   DSUVServerLockException,
                   InvalidPlatformTypeException,
                   ExistingItemException,
                   TransactionException,
                   MultipleImportItemsException,
                   RuntimeItemNotFoundException,
                   DSRuntimeAccessException,
                   DSNoConnectionException,
                   ServerVersionException,
				UnableToSetReadOnlyException,
                   CharacterSetException,
				InvalidReadOnlyStatusException,
                   DSException;
}
