/*
 * Wraps the MDSharingService implementation obtained from LocalServiceFactory so that every
 * operation first checks that the caller holds the SuiteUser role and then runs inside a
 * transaction from the current server's transaction manager. All three methods follow the same
 * shape: access check, delegate call inside an anonymous TransactionalAction, cast of the result
 * to String, and exception translation.
 */
package com.ibm.datastage.mdsharing.service.local;

import com.ibm.datastage.mdsharing.service.MDSharingService;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

/** 
 * Local wrapper for the MDSharingService that checks access and runs each call under a transaction
 *
 */
public class LocalMDSharingService implements MDSharingService {
	private MDSharingService _service;
	
	public LocalMDSharingService () {
		// Looked up once at construction; every call on this wrapper goes to the same
		// implementation object.
		_service = (MDSharingService) LocalServiceFactory.getInstance().getServiceImpl(MDSharingService.class);
	}
	
	/**
	 * Parameters are final so the anonymous TransactionalAction can read them.
	 */
	@Override
	public String convertDataCollection(final String _nameSpace, final String _dataCollectionRID, final String _categoryPath, final String _dataConnectionRid, final boolean _convertReservedCharacters)
            throws RemoteException, Exception {
		String[] rolesAllowed = {"SuiteUser"};
		// Checked before any transaction is opened or the delegate is called.
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
				new TransactionalAction() {
					public Object run() throws Exception {
						return _service.convertDataCollection(_nameSpace, _dataCollectionRID, _categoryPath, _dataConnectionRid, _convertReservedCharacters);
					}
				});
			// The delegate returns a String, so the cast holds for a normal result, and a null
			// result stays null.
			return (String) returnObj;
		} catch (RemoteException exp) {
			throw exp;
		} catch (Exception exp) {
			throw exp;
		} catch (Throwable exp) {
			throw new RemoteException(exp.getMessage(), exp);
		}
	}
	
	@Override
	public String reconcileWithDataCollection(final String _nameSpace, final String _dataCollectionRID, final String _dsTableDefRID, final String _dataConnectionRid, final boolean _convertReservedCharacters)
			throws RemoteException, Exception {
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
				new TransactionalAction() {
					public Object run() throws Exception {
						return _service.reconcileWithDataCollection(_nameSpace, _dataCollectionRID, _dsTableDefRID, _dataConnectionRid, _convertReservedCharacters);
					}
				});
			return (String) returnObj;
		} catch (RemoteException exp) {
			throw exp;
		} catch (Exception exp) {
			throw exp;
		} catch (Throwable exp) {
			throw new RemoteException(exp.getMessage(), exp);
		}
	}

	@Override
	public String getConvertedId(final String _nameSpace, final String _dataCollectionRID, final boolean _convertReservedCharacters)
			throws RemoteException, Exception {
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			// Same pattern as the other two methods; only the delegate call and its three
			// arguments differ.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
				new TransactionalAction() {
					public Object run() throws Exception {
						return _service.getConvertedId(_nameSpace, _dataCollectionRID, _convertReservedCharacters);
					}
				});
			return (String) returnObj;
		} catch (RemoteException exp) {
			throw exp;
		} catch (Exception exp) {
			throw exp;
		} catch (Throwable exp) {
			throw new RemoteException(exp.getMessage(), exp);
		}
	}

}
