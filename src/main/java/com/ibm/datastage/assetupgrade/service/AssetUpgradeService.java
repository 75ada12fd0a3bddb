/*
 * Declares the remote contract for upgrading one DataStage asset, which is identified by name and
 * path and carries a request state, and returns an upgrade response. The annotations register the
 * contract as a named service in the DataStage application and name its implementation class. They
 * also expose it over Java-over-HTTP and allow only callers in the SuiteUser role. The long throws
 * list passes session, licence, role, connection, lookup, uniqueness, lock and transaction
 * failures to the caller as checked exceptions.
 */
package com.ibm.datastage.assetupgrade.service;

import com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse;
import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.exception.AssetUpgradeException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;

@Service(name = "AssetUpgradeService", applicationName = "DataStage")
@PojoImpl(implClassName = "com.ibm.datastage.assetupgrade.service.impl.AssetUpgradeServiceImpl")
@TransactionManagement(TransactionManagementType.BEAN)
@JavaOverHttp
@RolesAllowed("SuiteUser")
public interface AssetUpgradeService {
	/**
	 * <p>This service is used to upgrade an asset</p>
	 *
	 * @param assetUpgradeState  the state of the upgrade request
	 * @param assetName  the asset name
	 * @param assetPath  the asset path
	 * @return <parameter-type>: <b>com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse</b>
	*/
    public AssetUpgradeResponse upgradeAsset(AssetUpgradeState assetUpgradeState, String assetName, String assetPath)
    	throws DSServiceException, SessionExpiredException, DSNoConnectionException, DSLicenseException,
    	InvalidUserRoleException, AssetUpgradeException, DSObjectNotFoundException, DSUniqueConstraintViolationException, DSSessionLockException,
    	DataStageServerNotFoundException, UniverseAuthorizationException, DSProjectNotFoundException, TransactionException, DSException,
    	RemoteException;
}
