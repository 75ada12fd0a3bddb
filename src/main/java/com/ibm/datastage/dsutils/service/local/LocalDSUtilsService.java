/*
 * Fronts the server implementation of DSUtilsService within one JVM. Each call first requires the
 * SuiteUser role, then runs the implementation inside a transaction. RemoteException,
 * DataStageServerNotFoundException and DSException pass through unchanged. Any other throwable is
 * wrapped in a RemoteException.
 */
package com.ibm.datastage.dsutils.service.local;

import com.ibm.datastage.dsutils.exception.DSUtilsException;
import com.ibm.datastage.dsutils.response.DSUtilsResponse;
import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.dsutils.service.DSUtilsService;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

/**
 * This class is the local implementation (i.e. where client and server are running together - in the same jvm) for the DSUtilsService class.
 */
public class LocalDSUtilsService implements DSUtilsService
{
	private DSUtilsService _service = null;

	public LocalDSUtilsService()
	{
		// The implementation is looked up once, here, and every call reuses it.
		_service = (DSUtilsService)LocalServiceFactory.getInstance().getServiceImpl(DSUtilsService.class);
	}

	public DSUtilsResponse deleteObject(final DSUtilsState _state, final String _oid) throws RemoteException, InvalidUserRoleException,
		DSRuntimeAccessException, DSNoConnectionException, DSObjectNotFoundException, DataStageServerNotFoundException,
		DSProtectedProjectException, DSServiceException, DSUtilsException, DSProjectNotFoundException, DSException
	{
		String[] rolesAllowed = {"SuiteUser"};
		// The role check runs before any transaction is opened, so a refused call never reaches
		// the implementation.
		SessionManager.checkAccess(rolesAllowed);

		try
		{
			// run returns Object, so the result is cast back to DSUtilsResponse.
			return (DSUtilsResponse)J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction()
			{
				public Object run() throws Exception
				{
					return _service.deleteObject(_state, _oid);
				}
			});
		}
		catch (RemoteException exp)
		{
			throw exp;
		}
		catch (DataStageServerNotFoundException exp)
		{
			throw exp;
		}
		catch (DSException exp)
		{
			// InvalidUserRoleException extends DSException, so it reaches the client as itself.
			throw exp;
		}
		catch (Throwable exp)
		{
			// Every other throwable, including any raised by the transaction manager, becomes a
			// RemoteException that keeps the message and the cause.
			throw new RemoteException(exp.getMessage(), exp);
		}
	}
}
