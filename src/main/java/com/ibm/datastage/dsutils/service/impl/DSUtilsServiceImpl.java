package com.ibm.datastage.dsutils.service.impl;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo.ProtectedProjectCheck;
import com.ibm.datastage.dsutils.DSUtils;
import com.ibm.datastage.dsutils.exception.DSUtilsException;
import com.ibm.datastage.dsutils.response.DSUtilsResponse;
import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.dsutils.service.DSUtilsService;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;

import java.rmi.RemoteException;

/**
 * This class is the server implementation for the DSUtils service.
 */
public class DSUtilsServiceImpl implements DSUtilsService
{
	private transient DSJulLogger _logger = null;

	/**
	 * Deletes the object from the repository and its pieces from the engine. The session in the
	 * state is authorised if it is not yet, and the user's project role and the project's protected
	 * status are kept in it for later calls.
	 * 
	 * @param state holds the engine session info
	 * @param oid the rid of the object to delete
	 * @return DSUtilsResponse holding the state
	 */
	public DSUtilsResponse deleteObject(DSUtilsState state, String oid) throws RemoteException, InvalidUserRoleException,
		DSRuntimeAccessException, DSNoConnectionException, DSObjectNotFoundException, DataStageServerNotFoundException,
		DSProtectedProjectException, DSServiceException, DSUtilsException, DSProjectNotFoundException, DSException
	{
		DSUtils dsUtils = null;
		if(getLogger().isDebugEnabled())
			getLogger().debug("DSUtilsService.deleteObject(" + oid + ")");
		try
		{
			DSEngineSessionInfo sessionInfo = (DSEngineSessionInfo)state.getIDSEngineSessionInfo();
			dsUtils = new DSUtils(sessionInfo, true);
			UVAccessor uvAccessor = dsUtils.getUVAccessor();
			if(sessionInfo.isAuthorised() == false)
			{
				sessionInfo.authorise(dsUtils.getDSAccess(), uvAccessor);
			}
			// Now login to universe
			uvAccessor.setDSUser(sessionInfo.getUserName());
			uvAccessor.setDSEncryptedPassword(sessionInfo.getEncryptedPassword());

			dsUtils.verifyRoles();
			if(sessionInfo.getUserProjectRole() == 0)
			{
				sessionInfo.setUserProjectRole(dsUtils.getUserProjectRole());
			}
			if(sessionInfo.protectedProjectCheck() == ProtectedProjectCheck.NOT_CHECKED)
			{
				sessionInfo.setProjectProjectCheck(dsUtils.getProtectedProjectCheck());
			}

			dsUtils.deleteObject(oid);
		}
		catch(SessionExpiredException e)
		{
			logError(e);
			throw new DSServiceException(e);
		}
		catch(DataStageServerNotFoundException e)
		{
			logError(e);
			throw e;
		}
		catch(DSException e)
		{
			logError(e);
			throw e;
		}
		catch(Exception e)
		{
			logError(e);
			throw new DSException(e);
		}
		finally
		{
			if (dsUtils != null)
			{
				dsUtils.disconnect();
			}
		}
		return new DSUtilsResponse(state);
	}

	private void logError(Exception e)
	{
		getLogger().error(e.getLocalizedMessage(), e);
	}

	private DSJulLogger getLogger()
	{
		if(_logger == null)
			_logger = DSJulLogger.getLogger("IIS-DSTAGE-DSUTILS");
		return _logger;
	}
}
