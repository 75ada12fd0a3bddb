/*
 * Implements UsageAccessor for in-process callers by delegating each operation to the
 * implementation obtained from LocalServiceFactory. Every method follows the same three steps. It
 * checks that the session holds the SuiteUser role, runs the delegate call inside a
 * TransactionalAction through the current server's transaction manager, and casts the returned
 * Object back to the declared result type. AccessorException and RemoteException pass through
 * unchanged, while any other Throwable is wrapped in a RemoteException, so callers see only the
 * two checked exceptions the interface declares. The delegate is looked up once in the constructor
 * and shared by all methods.
 */
package com.ibm.datastage.external.usage.local;

import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.usage.UsageAccessor;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

public class LocalUsageAccessor implements com.ibm.datastage.external.usage.UsageAccessor {
	/**
	 * Delegate that does the actual work. It is set once in the constructor and afterwards only
	 * read, from inside each TransactionalAction.
	 */
	private UsageAccessor _service = null;

	// Class constructor
	public LocalUsageAccessor() {
		// Looks the implementation up by the UsageAccessor interface type, and the cast relies on
		// the factory returning an object of that type. A failed lookup surfaces from the
		// constructor, not from the first method call.
		_service = (UsageAccessor) LocalServiceFactory.getInstance().getServiceImpl(UsageAccessor.class);
	}

	@Override
	public String getInterfaceVersion() throws AccessorException, RemoteException {
		// The role list repeats the SuiteUser role declared by RolesAllowed on UsageAccessor. The
		// check runs before any transaction work or delegate call.
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			// The delegate call runs inside run(), and whatever it returns comes back as an
			// Object, which is why the result is cast afterwards.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getInterfaceVersion());
				}
			});
			// A ClassCastException here, like any other undeclared Throwable, is caught below and
			// rethrown as a RemoteException.
			return((String) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			// The wrapper keeps the original throwable as its cause and reuses its message, which
			// is null if the original had none.
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults getJobRunTotalRowUsageInfo(final com.ibm.datastage.external.dtos.JobRunInfo _context, final com.ibm.datastage.external.usage.JobRunUsageFilter _filter) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getJobRunTotalRowUsageInfo(_context, _filter));
				}
			});
			return((com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.HostResult getLatestHostInfo(final com.ibm.datastage.external.dtos.HostInfo _context) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getLatestHostInfo(_context));
				}
			});
			return((com.ibm.datastage.external.dtos.results.HostResult) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.HostResult getHostInfo(final com.ibm.datastage.external.dtos.HostInfo _context, final java.util.Date _date) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getHostInfo(_context, _date));
				}
			});
			return((com.ibm.datastage.external.dtos.results.HostResult) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.HostResults getRemoteHostInfo(final String _engineName) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getRemoteHostInfo(_engineName));
				}
			});
			return((com.ibm.datastage.external.dtos.results.HostResults) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.SystemUsageResult getLatestSystemUsageInfo(final com.ibm.datastage.external.dtos.HostInfo _context, final int _resTypeMask) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getLatestSystemUsageInfo(_context, _resTypeMask));
				}
			});
			return((com.ibm.datastage.external.dtos.results.SystemUsageResult) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.SystemUsageResults getSystemUsageInfo(final com.ibm.datastage.external.dtos.HostInfo _context, final com.ibm.datastage.external.runtime.TimesliceFilter _filter, final com.ibm.datastage.external.enumerations.UsageAggregateType _aggType, final int _resTypeMask) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getSystemUsageInfo(_context, _filter, _aggType, _resTypeMask));
				}
			});
			return((com.ibm.datastage.external.dtos.results.SystemUsageResults) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.DiskUsageResults getLatestDiskUsageInfo(final com.ibm.datastage.external.dtos.HostInfo _context) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getLatestDiskUsageInfo(_context));
				}
			});
			return((com.ibm.datastage.external.dtos.results.DiskUsageResults) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public com.ibm.datastage.external.dtos.results.DiskUsageResults getDiskUsageInfo(final com.ibm.datastage.external.dtos.HostInfo _context, final com.ibm.datastage.external.runtime.TimesliceFilter _filter, final com.ibm.datastage.external.enumerations.UsageAggregateType _aggType) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.getDiskUsageInfo(_context, _filter, _aggType));
				}
			});
			return((com.ibm.datastage.external.dtos.results.DiskUsageResults) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

	@Override
	public CachedObject[] internal_associateASBAgentWithServerName(final String _serverName) throws AccessorException, RemoteException {
		String rolesAllowed[] = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try {
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() {
				@Override
				public Object run() throws Exception {
					return (_service.internal_associateASBAgentWithServerName(_serverName));
				}
			});
			// Casting a null result yields null, so a null array from the delegate reaches the
			// caller unchanged.
			return((CachedObject[]) (CachedObject[]) returnObj);
		} catch (AccessorException exp) {
			throw(exp);
		} catch (RemoteException exp) {
			throw(exp);
		} catch (Throwable exp) {
			throw(new RemoteException(exp.getMessage(), exp));
		}
	}

}
