/*
 * Exposes ImportService to local callers by forwarding each of its five operations to the
 * implementation that LocalServiceFactory supplies when this object is built. Each operation
 * follows the same path. It checks that the session holds the SuiteUser role, copies its arguments
 * into final locals, and calls the matching method on that implementation inside a
 * TransactionalAction. That action is passed to runUnderNoTransaction on the current server's
 * transaction manager. The result is cast to ImportResponse, except in completeImport, which
 * returns nothing. Checked exceptions from the throws clause are rethrown as they are, and any
 * other Throwable is wrapped in a RemoteException.
 */
package com.ibm.datastage.importer.service.local;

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
import com.ibm.datastage.importer.service.ImportService;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;

import java.rmi.RemoteException;

public class LocalImportService implements ImportService
{
	
	/**
	 * This is the delegate behind every operation. It is assigned only in the constructor, so one
	 * instance always forwards to the same implementation.
	 */
	private com.ibm.datastage.importer.service.ImportService  _service = null;	
	public LocalImportService(){
		
		// The implementation is looked up by the ImportService interface and then cast. If the
		// factory returns an object that does not implement the interface, construction fails with
		// ClassCastException.
		_service =  (com.ibm.datastage.importer.service.ImportService)LocalServiceFactory.getInstance().getServiceImpl(com.ibm.datastage.importer.service.ImportService.class); 
	}
	
	
	
	public ImportResponse initiateImport
	(
		IDSEngineSessionInfo _sessionInfo
	) throws RemoteException, DSLicenseException, DSServiceException, DSProtectedProjectException, DataStageServerNotFoundException, UniverseAuthorizationException, InvalidUserRoleException, DSNoConnectionException, DSProjectNotFoundException, DSException
	{
		  // The role list holds only SuiteUser. The check sits before the try block, so any
		  // exception from checkAccess reaches the caller unwrapped instead of becoming a
		  // RemoteException.
		  String[] rolesAllowed = {"SuiteUser"};
	         SessionManager.checkAccess(rolesAllowed);
		
	  Object returnObj  =  null;
	  
	try{
				 	 // The anonymous TransactionalAction reads its inputs through final locals, so
				 	 // the argument is copied into one before the action is built.
				 	 final IDSEngineSessionInfo _sessionInfo1			 = _sessionInfo;
		       		 
		       		// Whatever run returns comes back from runUnderNoTransaction and is kept in
		       		// returnObj until the cast below.
		       		returnObj  =   (Object)(J2EEFactory.getCurrentServer().getTransactionManager().runUnderNoTransaction(new TransactionalAction()
						{
							public Object run() throws Exception 
							{ 
								 return    _service.initiateImport 
							(
								_sessionInfo1
							) ; 
							
							
							
					    	}

						})
		       		);
		       		
					// A null result is returned as null. A result of any other type throws
					// ClassCastException here, inside the try, so the catch-all turns it into a
					// RemoteException whose cause is that ClassCastException.
					return (ImportResponse) returnObj;
	
			}
			catch (RemoteException exp)
			{
					
					// Each of these handlers rethrows the same object, so an exception that
					// reaches them keeps its type and stack trace. The handlers mirror the throws
					// clause one for one.
					throw exp;
			}
			catch (DSLicenseException exp)
			{
					
					throw exp;
			}
			catch (DSServiceException exp)
			{
					
					throw exp;
			}
			catch (DSProtectedProjectException exp)
			{
					
					throw exp;
			}
			catch (DataStageServerNotFoundException exp)
			{
					
					throw exp;
			}
			catch (UniverseAuthorizationException exp)
			{
					
					throw exp;
			}
			catch (InvalidUserRoleException exp)
			{
					
					throw exp;
			}
			catch (DSNoConnectionException exp)
			{
					
					throw exp;
			}
			catch (DSProjectNotFoundException exp)
			{
					
					throw exp;
			}
			catch (DSException exp)
			{
					
					throw exp;
			}
			
		
			catch (Throwable exp)
			{
					// For example, an IllegalStateException with message "x" leaves this method as
					// a RemoteException with detail "x" and the IllegalStateException as its
					// cause. Runtime exceptions and errors take this path as well.
					throw new RemoteException( exp.getMessage(),exp);

			}
			
	
	}

	/**
	 * Forwards the DSX type and the two overwrite flags unchanged. The flags are Boolean objects,
	 * so a null value reaches the delegate as null and is not read here.
	 */
	public ImportResponse importDSX
	(
		ImportStatus _importStatus,
		DSXType _dsxType,
		Boolean _overwrite, 
		Boolean _overwriteReadOnly
	) throws RemoteException, InvalidReadOnlyStatusException, UnableToSetReadOnlyException, CharacterSetException, DataStageServerNotFoundException, InvalidIdentifierLengthException, DSLicenseException, DSServiceException, UniverseAuthorizationException, RepositoryImportException, UpgradeNotSupportedException, ExistingItemReadOnlyException, DSSessionLockException, DesignItemModifiedException, DesignItemNotImportedException, DSUniqueConstraintViolationException, DSUVServerLockException, InvalidPlatformTypeException, ExistingItemException, TransactionException, DSRuntimeAccessException, DSNoConnectionException, ServerVersionException, DSException
	{

		
	
		  // Same role list and check as initiateImport, again run before the try so its failures
		  // are not wrapped.
		  String[] rolesAllowed = {"SuiteUser"};
	         SessionManager.checkAccess(rolesAllowed);
	
	  Object returnObj  =  null;
	  
	try{
				 	 // Each of the four arguments gets a final copy so the anonymous action below
				 	 // can read it.
				 	 final ImportStatus _importStatus1			 = _importStatus;
				final DSXType _dsxType1			 = _dsxType;
				final Boolean _overwrite1			 = _overwrite;
				final Boolean _overwriteReadOnly1			 = _overwriteReadOnly;
		       		 
		       		returnObj  =   (Object)(J2EEFactory.getCurrentServer().getTransactionManager().runUnderNoTransaction(new TransactionalAction()
						{
							public Object run() throws Exception 
							{ 
								 return    _service.importDSX 
							(
								_importStatus1,
								_dsxType1,
								_overwrite1,
								_overwriteReadOnly1
							) ; 
							
							
							
					    	}

						})
		       		);
		       		
					// The same cast rule as initiateImport applies: null passes through, and a
					// wrong type ends in the catch-all as a RemoteException.
					return (ImportResponse) returnObj;
	
			}
			catch (RemoteException exp)
			{
					
					// This method declares many more checked exceptions than initiateImport. Each
					// one has its own rethrowing handler so none of them is wrapped by the
					// catch-all.
					throw exp;
			}
			catch (InvalidReadOnlyStatusException exp)
			{
					
					throw exp;
			}
			catch (UnableToSetReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (CharacterSetException exp)
			{
					
					throw exp;
			}
			catch (DataStageServerNotFoundException exp)
			{
					
					throw exp;
			}
			catch (InvalidIdentifierLengthException exp)
			{
					
					throw exp;
			}
			catch (DSLicenseException exp)
			{
					
					throw exp;
			}
			catch (DSServiceException exp)
			{
					
					throw exp;
			}
			catch (UniverseAuthorizationException exp)
			{
					
					throw exp;
			}
			catch (RepositoryImportException exp)
			{
					
					throw exp;
			}
			catch (UpgradeNotSupportedException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (DSSessionLockException exp)
			{
					
					throw exp;
			}
			catch (DesignItemModifiedException exp)
			{
					
					throw exp;
			}
			catch (DesignItemNotImportedException exp)
			{
					
					throw exp;
			}
			catch (DSUniqueConstraintViolationException exp)
			{
					
					throw exp;
			}
			catch (DSUVServerLockException exp)
			{
					
					throw exp;
			}
			catch (InvalidPlatformTypeException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemException exp)
			{
					
					throw exp;
			}
			catch (TransactionException exp)
			{
					
					throw exp;
			}
			catch (DSRuntimeAccessException exp)
			{
					
					throw exp;
			}
			catch (DSNoConnectionException exp)
			{
					
					throw exp;
			}
			catch (ServerVersionException exp)
			{
					
					throw exp;
			}
			catch (DSException exp)
			{
					
					// A checked exception missing from the handlers above still reaches the
					// catch-all, since Throwable matches anything.
					throw exp;
			}
			
		
			catch (Throwable exp)
			{
					// The wrapping keeps the original as cause, so callers can still inspect it
					// through getCause.
					throw new RemoteException( exp.getMessage(),exp);

			}
	
	}

	/**
	 * Forwards a byte array of design content with the two overwrite flags. The array is handed on
	 * by reference, with no copy made in this method.
	 */
	public ImportResponse importDesign
	(
		ImportStatus _importStatus,
		byte[] _xmi,
		Boolean _overwrite, 
		Boolean _overwriteReadOnly
	) throws RemoteException, UnableToSetReadOnlyException, InvalidReadOnlyStatusException, DSLicenseException, DSServiceException, DataStageServerNotFoundException, RepositoryImportException, ExistingItemReadOnlyException, DSUniqueConstraintViolationException, DSUVServerLockException, TransactionException, UniverseAuthorizationException, MultipleImportItemsException, DSSessionLockException, ExistingItemException, DSRuntimeAccessException, DSNoConnectionException, DataAccessException, DSException
	{

		
	
		  // The access check runs first, before any argument is read, so a caller without the role
		  // never reaches the delegate through this path.
		  String[] rolesAllowed = {"SuiteUser"};
	         SessionManager.checkAccess(rolesAllowed);
	
	  Object returnObj  =  null;
	  
	try{
				 	 final ImportStatus _importStatus1			 = _importStatus;
				// A final copy holds the same array reference, not a copy of its bytes.
				final byte[] _xmi1			 = _xmi;
				final Boolean _overwrite1			 = _overwrite;
				final Boolean _overwriteReadOnly1			 = _overwriteReadOnly;
		       		 
		       		// The delegate's return value is passed back through run and
		       		// runUnderNoTransaction into returnObj.
		       		returnObj  =   (Object)(J2EEFactory.getCurrentServer().getTransactionManager().runUnderNoTransaction(new TransactionalAction()
						{
							public Object run() throws Exception 
							{ 
								 return    _service.importDesign 
							(
								_importStatus1,
								_xmi1,
								_overwrite1,
								_overwriteReadOnly1
							) ; 
							
							
							
					    	}

						})
		       		);
		       		
					// The same cast rule as initiateImport applies: null passes through, and a
					// wrong type ends in the catch-all as a RemoteException.
					return (ImportResponse) returnObj;
	
			}
			catch (RemoteException exp)
			{
					
					throw exp;
			}
			catch (UnableToSetReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (InvalidReadOnlyStatusException exp)
			{
					
					throw exp;
			}
			catch (DSLicenseException exp)
			{
					
					throw exp;
			}
			catch (DSServiceException exp)
			{
					
					throw exp;
			}
			catch (DataStageServerNotFoundException exp)
			{
					
					throw exp;
			}
			catch (RepositoryImportException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (DSUniqueConstraintViolationException exp)
			{
					
					throw exp;
			}
			catch (DSUVServerLockException exp)
			{
					
					throw exp;
			}
			catch (TransactionException exp)
			{
					
					throw exp;
			}
			catch (UniverseAuthorizationException exp)
			{
					
					throw exp;
			}
			catch (MultipleImportItemsException exp)
			{
					
					throw exp;
			}
			catch (DSSessionLockException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemException exp)
			{
					
					throw exp;
			}
			catch (DSRuntimeAccessException exp)
			{
					
					throw exp;
			}
			catch (DSNoConnectionException exp)
			{
					
					throw exp;
			}
			catch (DataAccessException exp)
			{
					
					// DataAccessException appears only in this method's throws clause, and it is
					// rethrown as it is like the other declared exceptions.
					throw exp;
			}
			catch (DSException exp)
			{
					
					throw exp;
			}
			
		
			catch (Throwable exp)
			{
					// Same wrapping as the other methods: the message is copied and the original
					// becomes the cause.
					throw new RemoteException( exp.getMessage(),exp);

			}
	
	}

	/**
	 * Takes the runtime content as a byte array and a single overwrite flag; unlike importDSX and
	 * importDesign, it has no read-only overwrite flag.
	 */
	public ImportResponse importRuntime
	(
		ImportStatus _importStatus,
		byte[] _dsx,
		Boolean _overwrite
	) throws RemoteException, CharacterSetException, UnableToSetReadOnlyException, InvalidReadOnlyStatusException, DSServiceException, DataStageServerNotFoundException, InvalidIdentifierLengthException, DSLicenseException, UniverseAuthorizationException, RepositoryImportException, UpgradeNotSupportedException, ExistingItemReadOnlyException, DSSessionLockException, DesignItemModifiedException, DesignItemNotImportedException, DSUniqueConstraintViolationException, DSUVServerLockException, InvalidPlatformTypeException, ExistingItemException, TransactionException, MultipleImportItemsException, RuntimeItemNotFoundException, DSRuntimeAccessException, DSNoConnectionException, ServerVersionException, DSException
	{

		
	
		  // This check also runs outside the try, so any failure escapes as it is.
		  String[] rolesAllowed = {"SuiteUser"};
	         SessionManager.checkAccess(rolesAllowed);
	
	  Object returnObj  =  null;
	  
	try{
				 	 // The three arguments are copied into finals for the anonymous action.
				 	 final ImportStatus _importStatus1			 = _importStatus;
				final byte[] _dsx1			 = _dsx;
				final Boolean _overwrite1			 = _overwrite;
		       		 
		       		returnObj  =   (Object)(J2EEFactory.getCurrentServer().getTransactionManager().runUnderNoTransaction(new TransactionalAction()
						{
							public Object run() throws Exception 
							{ 
								 return    _service.importRuntime 
							(
								_importStatus1,
								_dsx1,
								_overwrite1
							) ; 
							
							
							
					    	}

						})
		       		);
		       		
					// The same cast rule as initiateImport applies: null passes through, and a
					// wrong type ends in the catch-all as a RemoteException.
					return (ImportResponse) returnObj;
	
			}
			catch (RemoteException exp)
			{
					
					throw exp;
			}
			catch (CharacterSetException exp)
			{
					
					throw exp;
			}
			catch (UnableToSetReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (InvalidReadOnlyStatusException exp)
			{
					
					throw exp;
			}
			catch (DSServiceException exp)
			{
					
					throw exp;
			}
			catch (DataStageServerNotFoundException exp)
			{
					
					throw exp;
			}
			catch (InvalidIdentifierLengthException exp)
			{
					
					throw exp;
			}
			catch (DSLicenseException exp)
			{
					
					throw exp;
			}
			catch (UniverseAuthorizationException exp)
			{
					
					throw exp;
			}
			catch (RepositoryImportException exp)
			{
					
					throw exp;
			}
			catch (UpgradeNotSupportedException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemReadOnlyException exp)
			{
					
					throw exp;
			}
			catch (DSSessionLockException exp)
			{
					
					throw exp;
			}
			catch (DesignItemModifiedException exp)
			{
					
					throw exp;
			}
			catch (DesignItemNotImportedException exp)
			{
					
					throw exp;
			}
			catch (DSUniqueConstraintViolationException exp)
			{
					
					throw exp;
			}
			catch (DSUVServerLockException exp)
			{
					
					throw exp;
			}
			catch (InvalidPlatformTypeException exp)
			{
					
					throw exp;
			}
			catch (ExistingItemException exp)
			{
					
					throw exp;
			}
			catch (TransactionException exp)
			{
					
					throw exp;
			}
			catch (MultipleImportItemsException exp)
			{
					
					throw exp;
			}
			catch (RuntimeItemNotFoundException exp)
			{
					
					// RuntimeItemNotFoundException is declared and rethrown here only, among the
					// five operations.
					throw exp;
			}
			catch (DSRuntimeAccessException exp)
			{
					
					throw exp;
			}
			catch (DSNoConnectionException exp)
			{
					
					throw exp;
			}
			catch (ServerVersionException exp)
			{
					
					throw exp;
			}
			catch (DSException exp)
			{
					
					throw exp;
			}
			
		
			catch (Throwable exp)
			{
					// Anything not matched above, checked or unchecked, is wrapped here with its
					// message and cause.
					throw new RemoteException( exp.getMessage(),exp);

			}
	
	}

	/**
	 * Forwards the status to the delegate and returns nothing. It declares the fewest checked
	 * exceptions of the five operations.
	 */
	public void completeImport
	(
		ImportStatus _importStatus
	) throws RemoteException, DSServiceException, DSSessionLockException, DSNoConnectionException, DSException
	{

		
	
		  // Same SuiteUser check as the other operations, kept outside the try.
		  String[] rolesAllowed = {"SuiteUser"};
	         SessionManager.checkAccess(rolesAllowed);
	
	  
	try{
				 	 final ImportStatus _importStatus1			 = _importStatus;
				 	      		 
		       		// The value returned by runUnderNoTransaction is discarded, since there is no
		       		// response to pass back.
		       		J2EEFactory.getCurrentServer().getTransactionManager().runUnderNoTransaction(new TransactionalAction()
						{
							public Object run() throws Exception 
							{    _service.completeImport 
							(
								_importStatus1
							) ;  
							
							
							
							  // run has to return an Object, so null stands in for the void
							  // delegate call.
							  return null;
					         }

						})
		       		;
		       		
					return ;
	
			}
			catch (RemoteException exp)
			{
					
					throw exp;
			}
			catch (DSServiceException exp)
			{
					
					throw exp;
			}
			catch (DSSessionLockException exp)
			{
					
					throw exp;
			}
			catch (DSNoConnectionException exp)
			{
					
					throw exp;
			}
			catch (DSException exp)
			{
					
					throw exp;
			}
			
		
			catch (Throwable exp)
			{
					// Any other Throwable, including a runtime failure from the delegate, leaves
					// this method as a RemoteException carrying the original as cause.
					throw new RemoteException( exp.getMessage(),exp);

			}
	
	}
}
