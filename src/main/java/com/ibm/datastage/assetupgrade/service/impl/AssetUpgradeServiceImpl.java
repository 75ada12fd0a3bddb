/*
 * Runs one asset upgrade request for a session held in an AssetUpgradeState. It builds an
 * AssetUpgrade around the state's session info and authorises the session if needed. It checks
 * roles unless told not to, then upgrades the asset identified by rid. An encrypted properties map
 * travels between calls through the state: a map already in the state is handed to the upgrader,
 * and a map the upgrader creates is stored back only when the state had none. Any failure is
 * logged and surfaces as a DSException.
 */
package com.ibm.datastage.assetupgrade.service.impl;

import com.ibm.datastage.assetupgrade.AssetUpgrade;
import com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse;
import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.assetupgrade.response.DSAssetUpgradeSessionInfo;
import com.ibm.datastage.assetupgrade.service.AssetUpgradeService;
import com.ibm.datastage.exception.AssetUpgradeException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;

import java.rmi.RemoteException;
import java.util.HashMap;

public class AssetUpgradeServiceImpl implements AssetUpgradeService {

	/**
	 * Returns a response built from the incoming state. The state and its session info are changed
	 * in place, through the authorisation result, the cached project role and the props map, so a
	 * later call with the same state can skip work already done.
	 */
	public AssetUpgradeResponse upgradeAsset(AssetUpgradeState state, String rid, String fromProdVer)
			throws DSServiceException, SessionExpiredException, DSNoConnectionException, DSLicenseException,
			InvalidUserRoleException, AssetUpgradeException, DSObjectNotFoundException,
			DSUniqueConstraintViolationException, DSSessionLockException, DataStageServerNotFoundException,
			UniverseAuthorizationException, DSProjectNotFoundException, TransactionException, DSException,
			RemoteException {
		AssetUpgrade assetUpgrade = null;
		AssetUpgradeResponse response = new AssetUpgradeResponse(state);
		try {
			// Get Info from state
			DSAssetUpgradeSessionInfo sessionInfo = (DSAssetUpgradeSessionInfo) state.getIDSAssetUpgradeSessionInfo();
			// Both flags are read once from the session and steer the authorisation and role steps
			// below.
			boolean ignoreRoleCheck = sessionInfo.isRoleCheckIgnored();
			boolean ignoreUVCheck = sessionInfo.isUVCheckIgnored();

			// Create AssetUpgrade connector class
			assetUpgrade = new AssetUpgrade(null, null, sessionInfo, false);

			// Authorise or ISF check sessionType
			if (!sessionInfo.isAuthorised()) {
				// When the UV check is ignored, only the ISF check runs, and only if it has not
				// already passed. Otherwise the session is fully authorised against both the DS
				// access and the UV accessor.
				if (ignoreUVCheck) {
					if (!sessionInfo.isISFCheckedOK()) {
						sessionInfo.performISFCheck(assetUpgrade.getDSAccess());
					}
				} else {
					sessionInfo.authorise(assetUpgrade.getDSAccess(), assetUpgrade.getUVAccessor());
				}
			}

			// Verify Roles - always need assetUpgrade to do this.
			if (!ignoreRoleCheck) {
				// Role verification runs on every call unless ignored, even for an already
				// authorised session.
				assetUpgrade.verifyRoles();
				// 0 means the project role has not been set yet
				if (sessionInfo.getUserProjectRole() == 0) {
					// Only the first value is cached: once the role is non-zero, later calls leave
					// it as it is.
					sessionInfo.setUserProjectRole(assetUpgrade.getUserProjectRole());
				}
			}

			// Pass encrypted props map across from previous call to service
			HashMap encryptedPropsMap = state.getEncryptedPropsMap();
			if (encryptedPropsMap != null) {
				// Reuses the map from an earlier call so the upgrader works with the same
				// encrypted properties.
				assetUpgrade.setEncryptedPropsMap(state.getEncryptedPropsMap());
			}

			// Perform asset upgrade
			assetUpgrade.upgrade(rid, fromProdVer);

			// Pass props map back in state if it was not set before this call
			if (encryptedPropsMap == null) {
				// Stores the map this upgrade produced, so the next call with this state can pass
				// it in. A map already in the state is never replaced.
				encryptedPropsMap = assetUpgrade.getEncryptedPropsMap();
				if (encryptedPropsMap != null) {
					state.setEncryptedPropsMap(encryptedPropsMap);
				}
			}
		} catch (DSException dse) {
			logError(dse);
			// DSException and its subtypes pass through unchanged after logging.
			throw dse;
		} catch (Exception e) {
			logError(e);
			// Any other exception is wrapped with its localized message, and the original is kept
			// as the cause.
			throw new DSException(e.getLocalizedMessage(), e);
		}
		return response;
	}

	private void logError(Exception logException) {
		// The logger is looked up by name on each error, and logging is skipped if the lookup
		// returns null.
		DSJulLogger logger = DSJulLogger.getLogger("IIS-DSTAGE-ASSETUPGRADE");
		if (logger != null) {
			logger.error(logException.getLocalizedMessage(), logException);
		}
	}

}
