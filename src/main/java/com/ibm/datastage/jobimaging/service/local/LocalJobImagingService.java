/*
 * Wraps the JobImagingService implementation that LocalServiceFactory returns. Each call first
 * checks that the current session holds the SuiteUser role, then runs the real call inside a
 * transaction through the current server's transaction manager. RemoteException and
 * CanvasException pass through unchanged; any other Throwable is wrapped in a RemoteException.
 */
package com.ibm.datastage.jobimaging.service.local;

import com.ibm.datastage.jobimaging.service.JobImagingService;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;

public class LocalJobImagingService implements JobImagingService {

	/**
	 * Looked up once, when this object is constructed, and shared by both overloads.
	 */
	private JobImagingService _service = (JobImagingService) LocalServiceFactory
			.getInstance().getServiceImpl(JobImagingService.class);

	@Override
	public byte[] generateImage(final String _rid) throws RemoteException,
			CanvasException {
		String[] rolesAllowed = new String[] { "SuiteUser" };
		// The role check runs before any transaction is started.
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
					.runUnderTransaction(true, new TransactionalAction() {
						public Object run() throws Exception {
							return _service.generateImage(_rid);
						}
					});

			// When the implementation finds no image it returns null, and that null is passed
			// through unchanged.
			return (byte[]) returnObj;
		} catch (RemoteException exp) {
			throw exp;
		} catch (CanvasException exp) {
			throw exp;
		} catch (Throwable exp) {
			// Unchecked exceptions and errors are wrapped here too, with the original kept as the
			// cause.
			throw new RemoteException(exp.getMessage(), exp);
		}
	}

	@Override
	public byte[] generateImage(final String _className,
			final String _objectName, final String _namespace)
			throws RemoteException, CanvasException {
		String[] rolesAllowed = new String[] { "SuiteUser" };
		// Same role check and transaction wrapping as the single-argument overload.
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
					.runUnderTransaction(true, new TransactionalAction() {
						public Object run() throws Exception {
							return _service.generateImage(_className,
									_objectName, _namespace);
						}
					});

			return (byte[]) returnObj;
		} catch (RemoteException exp) {
			throw exp;
		} catch (CanvasException exp) {
			throw exp;
		} catch (Throwable exp) {
			// Keeps the original message so callers see why the failure happened.
			throw new RemoteException(exp.getMessage(), exp);
		}
	}

}
