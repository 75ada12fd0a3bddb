package com.ibm.datastage.export.service.impl;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.export.exception.DSNoDesignException;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.export.exporter.DSExporter;
import com.ibm.datastage.export.response.ExportResponse;
import com.ibm.datastage.export.service.ExportService;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;

import java.rmi.RemoteException;

/**
 * This class is the server implementation for export service.
 */
public class ExportServiceImpl implements ExportService
{
	private static final long serialVersionUID = 91443454976177234L;

	/**
	 * Not serialized because it is transient, so it is null after deserialization; getLogger()
	 * recreates it on first use.
	 */
	private transient DSJulLogger _logger = null;

	/**
	 * @param dsSessionInfo DSEngineSession information e.g. username, password encryption type etc.
	 * 
	 * @param objectRid String of required object rid
	 * 
	 * @return ExportResponse object containing byte array of exported object and sessionInfo
	 * 
	 * @throws RemoteException if transport error occurs.
	 * @throws DSServiceException if cannot create DSEngineSession
	 * @throws DataStageServerNotFoundException DS server could not be found
	 * @throws InvalidUserRoleException if user role does not permit export operation
	 * @throws DSRepositoryExportException if the repository export fails
	 * @throws DSNoDesignException if there is no design binary
	 * @throws DSNoConnectionException if no connection to DS server
	 * @throws DSObjectNotFoundException if the rid cannot be found
	 * @throws DSProjectNotFoundException if the project cannot be found or accessed
	 * @throws DSException if an unknown exception occurrs
	 */
	public ExportResponse exportDesign (IDSEngineSessionInfo dsSessionInfo, String objectRid) throws RemoteException, DSServiceException,
	    DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException, DSRepositoryExportException,
	    DSNoDesignException, DSNoConnectionException, DSObjectNotFoundException, DSProjectNotFoundException, DSException
	{
		// Declared outside the try so that the finally block and the final return can both see
		// them.
		DSEngineSessionInfo dsengineSessionInfo = null;
		DSExporter dsExporter = null;
		byte exported[] = null;
		if(getLogger().isDebugEnabled())
				getLogger().debug("ExportService.exportDesign(" + objectRid + ")");
		try
		{
			// A session object of another IDSEngineSessionInfo type fails this cast with
			// ClassCastException, which the last catch turns into DSException.
			dsengineSessionInfo = (DSEngineSessionInfo)dsSessionInfo;
			// If this constructor throws, dsExporter stays null and the finally block skips
			// disconnect().
			dsExporter = new DSExporter(dsengineSessionInfo, true); // create DSEngineSession
			UVAccessor uvAccessor = dsExporter.getUVAccessor();
			// Session-level authorisation runs only once per session object; an already authorised
			// session skips it.
			if(dsengineSessionInfo.isAuthorised() == false)
			{
				dsengineSessionInfo.authorise(dsExporter.getDSAccess(), uvAccessor);
				if(getLogger().isDebugEnabled())
					getLogger().debug("ExportService.exportDesign session is now authorised");
			}
			if(getLogger().isDebugEnabled())
				getLogger().debug("ExportService.exportDesign authorised as " + dsengineSessionInfo.getUserName());
			// Now login to universe
			uvAccessor.setDSUser(dsengineSessionInfo.getUserName());
			uvAccessor.setDSEncryptedPassword(dsengineSessionInfo.getEncryptedPassword());

			dsExporter.authorise(); // validate session info
			// A role of 0 is treated as not yet fetched. Once set, it travels back to the caller
			// in the response and is not queried again. A role that really is 0 is re-queried on
			// every call.
			if(dsengineSessionInfo.getUserProjectRole() == 0)
			{ // get DS user role if necessary
				dsengineSessionInfo.setUserProjectRole(dsExporter.getDSUserRole());				
			}
			
			// The result may be null; the log line below reports that as 0 bytes and the response
			// carries it as is.
			exported = dsExporter.exportDesign(objectRid);
		}
		catch(SessionExpiredException e)
		{
			// SessionExpiredException is wrapped so the caller sees it as the declared
			// DSServiceException.
			logError(e);
			throw new DSServiceException(e);
		}
		catch(DSRuntimeAccessException e)
		{
			// Each handler logs once and rethrows the same exception unchanged. Java requires
			// subclass catches before their superclasses, so any new handler must go above the
			// DSException and Exception handlers.
			logError(e);
			throw e;
		}
		catch(DSNoDesignException e)
		{
			logError(e);
			throw e;
		}
		catch(DSNoConnectionException e)
		{
			logError(e);
			throw e;
		}
		catch(DSRepositoryExportException e)
		{
			logError(e);
			throw e;
		}
		catch(DataStageServerNotFoundException e)
		{ // allow these derived exceptions to be seen at front end
			logError(e);
			throw e;
		}
		catch(InvalidUserRoleException e)
		{
			logError(e);
			throw e;
		}
		catch(DSServiceException e)
		{ // allow these derived exceptions to be seen at front-end
			logError(e);
			throw e;
		}
		catch(DSObjectNotFoundException e)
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
		{ // any unhandled exception thrown from above
			// Anything not matched above, including runtime exceptions, is logged and wrapped so
			// only DSException types leave this method.
			logError(e);
			throw new DSException(e);
		}
		finally
		{
			// Runs on success and on every failure path, so each DSExporter created here is
			// disconnected.
			if (dsExporter!=null) // destroy DSEngineSession
			{
				dsExporter.disconnect();
				if(getLogger().isDebugEnabled())
		    		getLogger().debug("ExportService.exportDesign - disconnected DSEngineSession");
			}
		}
		if(getLogger().isDebugEnabled())
			getLogger().debug("ExportService.exportDesign result = "+(exported==null?"0":String.valueOf(exported.length))+" bytes");
		// The session info is returned with the bytes so the caller can reuse its authorised state
		// and cached role on later calls.
		return new ExportResponse(dsengineSessionInfo, exported);
	}
	
	/**
	 * @param dsSessionInfo DSEngineSession information e.g. username, password encryption type etc.
	 * 
	 * @param objectRid String of required object rid
	 * 
	 * @return ExportResponse object containing byte array of exported object and sessionInfo
	 * 
	 * @throws RemoteException if transport error occurs.
	 * @throws DSServiceException if cannot create DSEngineSession
	 * @throws DataStageServerNotFoundException DS server could not be found
	 * @throws InvalidUserRoleException if user role does not permit export operation
	 * @throws DSRepositoryExportException if the repository export fails
	 * @throws DSRuntimeAccessException if there is no access to the DS runtime
	 * @throws DSNoRuntimeException if there is no runtime binary
	 * @throws DSNoConnectionException if no connection to DS server
	 * @throws DSObjectNotFoundException if the rid cannot be found
	 * @throws DSProjectNotFoundException if the project cannot be found or accessed
	 * @throws DSException if an unknown exception occurrs
	 */
	public ExportResponse exportRuntime (IDSEngineSessionInfo dsSessionInfo, String objectRid) throws RemoteException, DSServiceException,
	    DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException, DSRepositoryExportException,DSRuntimeAccessException,
	    DSNoRuntimeException, DSNoConnectionException, DSObjectNotFoundException, DSProjectNotFoundException, DSException
	{
		DSEngineSessionInfo dsengineSessionInfo = null;
		DSExporter dsExporter = null;
		byte exported[] = null;
		
		if(getLogger().isDebugEnabled())
				getLogger().debug("ExportService.exportRuntime(" + objectRid + ")");
		try
		{
			// Same sequence as exportDesign: authorise the session if needed, set the accessor
			// credentials, validate, fetch the role if unset, then export.
			dsengineSessionInfo = (DSEngineSessionInfo)dsSessionInfo;
			dsExporter = new DSExporter(dsengineSessionInfo, true); // create DSEngineSession
			UVAccessor uvAccessor = dsExporter.getUVAccessor();
			if(dsengineSessionInfo.isAuthorised() == false)
			{
				dsengineSessionInfo.authorise(dsExporter.getDSAccess(), uvAccessor);
				if(getLogger().isDebugEnabled())
					getLogger().debug("ExportService.exportRuntime session is now authorised");
			}
			if(getLogger().isDebugEnabled())
				getLogger().debug("ExportService.exportRuntime authorised as "+dsengineSessionInfo.getUserName());
			// Now login to universe
			uvAccessor.setDSUser(dsengineSessionInfo.getUserName());
			uvAccessor.setDSEncryptedPassword(dsengineSessionInfo.getEncryptedPassword());
			
			dsExporter.authorise(); // validate session info
			if(dsengineSessionInfo.getUserProjectRole() == 0)
			{ // get DS user role if necessary
				dsengineSessionInfo.setUserProjectRole(dsExporter.getDSUserRole());
			}
				
			exported = dsExporter.exportRuntime(objectRid);
		}
		catch(SessionExpiredException e)
		{
			// Wrapped so the caller sees the declared DSServiceException.
			logError(e);
			throw new DSServiceException(e);
		}
		catch(DSRuntimeAccessException e)
		{
			logError(e);
			throw e;
		}
		catch(DSRepositoryExportException e)
		{
			logError(e);
			throw e;
		}
		catch(UniverseAuthorizationException e)
		{
			logError(e);
			throw e;
		}
		catch(DataStageServerNotFoundException e)
		{ // allow these derived exceptions to be seen at front end
			logError(e);
			throw e;
		}
		catch(DSServiceException e)
		{ // allow these derived exceptions to be seen at front end
			logError(e);
			throw e;
		}
		catch(DSNoRuntimeException e)
		{
			logError(e);
			throw e;
		}
		catch(DSNoConnectionException e)
		{
			logError(e);
			throw e;
		}
		catch(DSObjectNotFoundException e)
		{
			logError(e);
			throw e;
		}
		catch(InvalidUserRoleException e)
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
		{ // any unhandled exception thrown from above
			// Any exception not matched above is wrapped so only DSException types leave this
			// method.
			logError(e);
			throw new DSException(e);
		}
		finally
		{
			// Each DSExporter created above is disconnected, whether the export succeeded or
			// failed.
			if (dsExporter!=null) // destroy DSEngineSession
			{
				dsExporter.disconnect();
				if(getLogger().isDebugEnabled())
		    		getLogger().debug("ExportService.exportDesign - disconnected DSEngineSession");
			}
		}
		if(getLogger().isDebugEnabled())
			getLogger().debug("ExportService.exportDesign result = "+(exported==null?"0":String.valueOf(exported.length))+" bytes");
		return new ExportResponse(dsengineSessionInfo, exported);
	}

	private void logError(Exception e)
	{
		// Logs the localized message together with the full stack trace.
		getLogger().error(e.getLocalizedMessage(), e);
	}

	private DSJulLogger getLogger()
	{
		// Created on first use, which also covers an instance whose transient field was cleared by
		// deserialization.
		if(_logger == null)
			_logger = DSJulLogger.getLogger("IIS-DSTAGE-EXPORT");
		return _logger;
	}
}
