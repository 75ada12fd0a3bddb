/*
 * Local entry point for the asset upgrade service. It checks that the caller holds the SuiteUser
 * role. It then runs the implementation from LocalServiceFactory with no transaction, through the
 * current server's transaction manager. Each checked exception the interface declares is rethrown
 * as it is, and any other throwable becomes a RemoteException.
 */
package com.ibm.datastage.assetupgrade.service.local;

import com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse;
import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.assetupgrade.service.AssetUpgradeService;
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
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

public class LocalAssetUpgradeService implements AssetUpgradeService {

	/**
	 * Looked up once when this object is created, and used by every call made on it.
	 */
	private AssetUpgradeService _service = (AssetUpgradeService) LocalServiceFactory.getInstance()
			.getServiceImpl(AssetUpgradeService.class);

	public AssetUpgradeResponse upgradeAsset(final AssetUpgradeState _state, final String _rid, final String _fromProdVer)
			throws DSServiceException, SessionExpiredException, DSNoConnectionException, DSLicenseException,
			InvalidUserRoleException, AssetUpgradeException, DSObjectNotFoundException,
			DSUniqueConstraintViolationException, DSSessionLockException, DataStageServerNotFoundException,
			UniverseAuthorizationException, DSProjectNotFoundException, TransactionException, DSException,
			RemoteException {
		
		String rolesAllowed[] = { "SuiteUser" };
		// Runs before the try block, so a failure of the access check is not caught or wrapped by
		// the handlers below.
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			// The action's return value, the implementation's response, becomes returnObj.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
					.runUnderNoTransaction(new TransactionalAction() {
						public Object run() throws Exception {
							// The parameters are final so the anonymous action can capture them.
							return _service.upgradeAsset(_state, _rid, _fromProdVer);
						}
					});
			
		} catch (DSServiceException exp) {
			// Each declared checked exception is rethrown unchanged, so callers see the same types
			// the interface declares rather than a wrapper.
			throw exp;
		} catch (SessionExpiredException exp) {
			throw exp;
		} catch (DSNoConnectionException exp) {
			throw exp; 
		} catch (DSLicenseException exp) { 
			throw exp;
		} catch (InvalidUserRoleException exp) { 
			throw exp;
		} catch (AssetUpgradeException exp) { 
			throw exp;
		} catch (DSObjectNotFoundException exp) { 
			throw exp;
		} catch (DSUniqueConstraintViolationException exp) { 
			throw exp;
		} catch (DSSessionLockException exp) { 
			throw exp;
		} catch (DataStageServerNotFoundException exp) { 
			throw exp;
		} catch (UniverseAuthorizationException exp) { 
			throw exp;
		} catch (DSProjectNotFoundException exp) { 
			throw exp;
		} catch (TransactionException exp) { 
			throw exp;
		} catch (DSException exp) { 
			throw exp;
		} catch (RemoteException exp) { 
			throw exp;
		} catch (Throwable exp) {
			// Everything else, including runtime exceptions and errors, is wrapped with its
			// message and kept as the cause.
			throw new RemoteException(exp.getMessage(), exp);
		}   		
		// The cast holds because the action returns upgradeAsset's result.
		return (AssetUpgradeResponse) returnObj;
	}

}
