package com.ibm.datastage.export.service;

import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.export.exception.DSNoDesignException;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.export.response.ExportResponse;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;

/**
 * The DataStage export service.
 */
@Service(name = "DSExportService", applicationName = "DSServices")
@PojoImpl(implClassName = "com.ibm.datastage.export.service.impl.ExportServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed("SuiteUser")
public interface ExportService {

	/**
	 * API wrapper for exporting design.
	 * 
	 * @param authenticatedSessionInfo
	 *            The returned result from an <code>AuthenticateService</code>
	 * @param idList
	 *            The list of IDs of objects to export.
	 * @return The server's response, which contains the exported data.
	 * @throws com.ibm.datastage.exception.DSException
	 * @throws com.ibm.datastage.exception.DSServiceException
	 * @throws com.ibm.iis.isf.security.auth.DataStageServerNotFoundException
	 * @throws com.ibm.datastage.exception.InvalidUserRoleException
	 * @throws com.ibm.datastage.repository.exception.UniverseAuthorizationException
	 * @throws com.ibm.datastage.export.exception.DSRepositoryExportException
	 * @throws com.ibm.datastage.export.exception.DSNoDesignException
	 */
	ExportResponse exportDesign(final IDSEngineSessionInfo authenticatedSessionInfo, final String idList)
			throws RemoteException, DSServiceException, DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException,
			DSRepositoryExportException, DSNoDesignException, DSNoConnectionException, DSObjectNotFoundException, DSProjectNotFoundException,
			DSException;

	/**
	 * API wrapper for exporting runtime.
	 * 
	 * @param authenticatedSessionInfo
	 *            The returned result from an <code>AuthenticateService</code>
	 * @param idList
	 *            The list of IDs of objects to export.
	 * @return The server's response, which contains the exported data.
	 * @throws com.ibm.datastage.exception.DSException
	 * @throws com.ibm.datastage.exception.DSServiceException
	 * @throws com.ibm.iis.isf.security.auth.DataStageServerNotFoundException
	 * @throws com.ibm.datastage.exception.InvalidUserRoleException
	 * @throws com.ibm.datastage.repository.exception.UniverseAuthorizationException
	 * @throws com.ibm.datastage.export.exception.DSRepositoryExportException
	 * @throws com.ibm.datastage.repository.exception.DSRuntimeAccessException
	 * @throws com.ibm.datastage.export.exception.DSNoRuntimeException
	 */
	ExportResponse exportRuntime(final IDSEngineSessionInfo authenticatedSessionInfo, final String idList)
			throws RemoteException, DSServiceException, DataStageServerNotFoundException, InvalidUserRoleException, UniverseAuthorizationException,
			DSRepositoryExportException, DSRuntimeAccessException, DSNoRuntimeException, DSNoConnectionException, DSObjectNotFoundException,
			DSProjectNotFoundException, DSException;
}
