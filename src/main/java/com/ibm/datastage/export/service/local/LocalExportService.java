package com.ibm.datastage.export.service.local;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.export.exception.DSNoDesignException;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.export.response.ExportResponse;
import com.ibm.datastage.export.service.ExportService;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

/**
 * This class is the local implementation (i.e. where client and server are running together - in the same jvm) for the ExportService class.
 */
public class LocalExportService implements ExportService
{
	/**
	 * The server implementation that every call here delegates to. It is looked up once, per
	 * instance, in the constructor.
	 */
	private ExportService _service = null;

	public LocalExportService()
	{
		_service = (ExportService)LocalServiceFactory.getInstance().getServiceImpl(ExportService.class);
	}
	
	/**
	 * This method returns the dsx export for specified design object. 
	 * 
	 * @param   _sessionInfo	The engine session info object 
	 * 
	 * @param   _objectRid		The UV RID of the object 
	   
	 * @return	ExportResponse exported object
	 * 
	 * @throws <code>DataStageServerNotFoundException</code> if the requested DataStage server could not be found.
	 * 		   <code>DSRepositoryExportException</code> if dsx export can not be invoked.
	 * 		   <code>UniverseAuthorizationException</code> if could not be logged in.
	 * 		   <code>DSException</code> if session could not be authorized.
	 *         <code>RemoteException</code> If a transport error occurs.
	 * 		   <code>DSNoDesignException</code> if object has no valid design associated with it
	 * 		   <code>DSNoConnectionException</code> if connection to server could not be obtained
	 * 		   <code>DsObjectNotFoundException</code> if specified object not found
	 * 		   <code>DsProjectNotFoundException</code> if specified project not found
	 * 		   <code>InvalidUserRoleException</code> if specified user is not allowed to perform the operation
     *         <code>DSException</code> if unknown exception occurred 
	 * 
	 */
	public ExportResponse exportDesign(final IDSEngineSessionInfo _sessionInfo, final String _objectRid) throws RemoteException,
	    DSServiceException, DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException, DSRepositoryExportException,DSNoDesignException, DSNoConnectionException, DSObjectNotFoundException, DSProjectNotFoundException, DSException
	{
		// The role check runs before the transaction and outside the try, so a failed check is not
		// wrapped in RemoteException.
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);

		Object returnObj = null;
		try
		{
			// The parameters are final because the anonymous TransactionalAction reads them. The
			// delegate call runs inside a transaction.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run() throws Exception
				{
					return _service.exportDesign(_sessionInfo, _objectRid);
				}
			});
			// The delegate's exportDesign returns an ExportResponse, so this cast holds for every
			// value run() returns.
			return (ExportResponse)returnObj;
		}
		catch (RemoteException exp)
		{
			// Each declared exception is rethrown unchanged. Subclass catches must stay above the
			// DSException handler.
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
		catch (InvalidUserRoleException exp)
		{
			throw exp;
		}
		catch (UniverseAuthorizationException exp)
		{
			throw exp;
		}
		catch (DSRepositoryExportException exp)
		{
			throw exp;
		}
		catch (DSNoDesignException exp)
		{
			throw exp;
		}
		catch (DSNoConnectionException exp)
		{
			throw exp;
		}
		catch (DSObjectNotFoundException exp)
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
			// Any other Throwable, including runtime exceptions and errors, reaches the caller as
			// RemoteException with the original as its cause.
			throw new RemoteException(exp.getMessage(), exp);
		} 
	}
	
	/**
	 * This method returns the runtime export for specified object. 
	 * 
	 * @param   _sessionInfo	The engine session info object 
	 * 
	 * @param   _objectRid		The UV RID of the object 
	   
	 * @return	ExportResponse exported object
	 * 
	 * @throws <code>DataStageServerNotFoundException</code> if the requested DataStage server could not be found.
	 * 		   <code>DSRepositoryExportException</code> if dsx export can not be invoked.
	 * 		   <code>UniverseAuthorizationException</code> if could not be logged in.
	 * 		   <code>DSException</code> if session could not be authorized.
	 *         <code>RemoteException</code> If a transport error occurs.
	 * 		   <code>DSRuntimeAccessException</code> if there is no access to the DS runtime
	 * 		   <code>DSNoRuntimeException</code> if the DS runtime is not available
	 * 		   <code>DSNoConnectionException</code> if connection to server could not be obtained
	 * 		   <code>DsObjectNotFoundException</code> if specified object not found
	 * 		   <code>DsProjectNotFoundException</code> if specified project not found
	 * 		   <code>InvalidUserRoleException</code> if specified user is not allowed to perform the operation
     *         <code>DSException</code> if unknown exception occurred 
	 * 
	 */
	public ExportResponse exportRuntime(final IDSEngineSessionInfo _sessionInfo, final String _objectRid) throws RemoteException,
	    DSServiceException, DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException, DSRepositoryExportException,
	    DSRuntimeAccessException, DSNoRuntimeException, DSNoConnectionException, DSObjectNotFoundException, DSProjectNotFoundException, DSException
	{
		// The role check runs before the transaction and outside the try, so a failed check is not
		// wrapped in RemoteException.
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);

		Object returnObj = null;
		try
		{
			// Same transactional delegation as exportDesign, calling the runtime export instead.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run() throws Exception
				{
					return _service.exportRuntime(_sessionInfo, _objectRid);
				}
			});
			return (ExportResponse)returnObj;
		}
		catch (RemoteException exp)
		{
			// Each declared exception is rethrown unchanged. Subclass catches must stay above the
			// DSException handler.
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
		catch (InvalidUserRoleException exp)
		{
			throw exp;
		}
		catch (UniverseAuthorizationException exp)
		{
			throw exp;
		}
		catch (DSRepositoryExportException exp)
		{
			throw exp;
		}
		catch (DSRuntimeAccessException exp)
		{
			throw exp;
		}
		catch (DSNoRuntimeException exp)
		{
			throw exp;
		}
		catch (DSNoConnectionException exp)
		{
			throw exp;
		}
		catch (DSObjectNotFoundException exp)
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
			// Any other Throwable reaches the caller as RemoteException with the original as its
			// cause.
			throw new RemoteException(exp.getMessage(), exp);
		} 
	}
}
