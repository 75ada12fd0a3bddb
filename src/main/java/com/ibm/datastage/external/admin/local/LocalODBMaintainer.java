/*
 * Serves ODBMaintainer calls made inside the same server by wrapping a service implementation
 * obtained from LocalServiceFactory. Each method follows the same sequence: check that the caller
 * holds the SuiteUser role, run the delegate call inside a TransactionalAction through the current
 * server's transaction manager, then cast the Object result back to the interface's return type.
 * AccessorException and RemoteException pass through unchanged. Any other Throwable, including a
 * failed cast, is rethrown as a RemoteException that keeps the original message and cause.
 */
package com.ibm.datastage.external.admin.local;

import com.ibm.datastage.external.admin.CompareCommandLineOptions;
import com.ibm.datastage.external.admin.ImportCommandParams;
import com.ibm.datastage.external.admin.ImportedJobsFilter;
import com.ibm.datastage.external.admin.ODBCompareReport;
import com.ibm.datastage.external.admin.ODBMaintainer;
import com.ibm.datastage.external.admin.ODBPurgeReport;
import com.ibm.datastage.external.admin.PurgeFilter;
import com.ibm.datastage.external.dtos.results.ODBHostResults;
import com.ibm.datastage.external.dtos.results.ODBImportedJobsResults;
import com.ibm.datastage.external.dtos.results.ODBLocatorResult;
import com.ibm.datastage.external.dtos.results.ODBProjectResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

public class LocalODBMaintainer implements ODBMaintainer
{
	/**
	 * Resolved once, when this object is constructed, and shared by every method; each method
	 * hands its work to this instance.
	 */
	private ODBMaintainer _service = (ODBMaintainer)(LocalServiceFactory.getInstance().getServiceImpl(ODBMaintainer.class));

	public String getInterfaceVersion() throws AccessorException, RemoteException 
	{
		// The role check runs before the try block, so whatever checkAccess throws on denial is
		// not wrapped, and no transaction is started for that caller.
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		// The catch clauses below keep AccessorException and RemoteException as they are and turn
		// every other Throwable into a RemoteException with the same message and the original as
		// cause.
		try
		{
			// The anonymous action's return value is handed back by runUnderTransaction, here
			// always invoked with true; a null result casts to null without error.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.getInterfaceVersion(); }});
			// The cast sits inside the try, so a result of the wrong type raises a
			// ClassCastException that the Throwable clause rethrows as a RemoteException.
			return (String)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	/**
	 * The parameters are final because the anonymous TransactionalAction captures them; the same
	 * holds for every method below.
	 */
	public ODBHostResults getODBHostInfo(final String _serverName, final PurgeFilter _filter) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.getODBHostInfo(_serverName, _filter); }});
			return (ODBHostResults)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBProjectResults getODBProjectInfo(final String _serverName, final PurgeFilter _filter) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.getODBProjectInfo(_serverName, _filter); }});
			return (ODBProjectResults)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBLocatorResult getODBLocatorInfo(final String _serverName) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.getODBLocatorInfo(_serverName); }});
			return (ODBLocatorResult)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBPurgeReport purgeRuns(final String _serverName, final PurgeFilter _filter) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// The delegate runs inside the transaction, so the purge report reflects only work
			// done within that transaction.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.purgeRuns(_serverName, _filter); }});
			return (ODBPurgeReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBPurgeReport purgeUnusedJobs(final String _serverName, final PurgeFilter _filter) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.purgeUnusedJobs(_serverName, _filter); }});
			return (ODBPurgeReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBPurgeReport purgeUnusedLocators(final String _serverName) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.purgeUnusedLocators(_serverName); }});
			return (ODBPurgeReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBPurgeReport purgeResources(final String _serverName, final PurgeFilter _filter, final String _remoteNodeName) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// All three parameters are passed to the delegate in interface order, with the node
			// name last.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.purgeResources(_serverName, _filter, _remoteNodeName); }});
			return (ODBPurgeReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBPurgeReport purgeHost(final String _serverName, final String _hostName) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// The host name is forwarded as given, with no check here for null or empty values.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.purgeHost(_serverName, _hostName); }});
			return (ODBPurgeReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public CachedObject[] internal_associateASBAgentWithServerName(final String _serverName) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// The delegate's array comes back through the Object-typed transaction result and is
			// cast to CachedObject[]; a null array stays null.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.internal_associateASBAgentWithServerName(_serverName); }});
			return (CachedObject[])(CachedObject[])returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	/**
	 * No result variable is kept here because the delegate is void.
	 */
	public void insertSourceData(final String _serverName, final ImportCommandParams _importParams) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		try
		{
			// run must return an Object, so the action returns null after the void delegate
			// finishes, and the value returned by runUnderTransaction is discarded.
			J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { _service.insertSourceData(_serverName, _importParams);return null; }});
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBCompareReport compareJobRun(final String _serverName, final CompareCommandLineOptions _compareCommandOptions) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// Same wrapping as persistJobRunComparison below; the two methods differ only in the
			// delegate method they call.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.compareJobRun(_serverName, _compareCommandOptions); }});
			return (ODBCompareReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBCompareReport persistJobRunComparison(final String _serverName, final CompareCommandLineOptions _compareCommandOptions) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// Any storing of the comparison is done by the delegate within the same transaction,
			// so a failure raised there goes through the same exception mapping.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.persistJobRunComparison(_serverName, _compareCommandOptions); }});
			return (ODBCompareReport)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

	public ODBImportedJobsResults getODBImportedJobs(final String _serverName, final ImportedJobsFilter _importedJobsFilter) throws AccessorException, RemoteException 
	{
		String[] rolesAllowed = {"SuiteUser"};
		SessionManager.checkAccess(rolesAllowed);
		Object returnObj = null;
		try
		{
			// A null filter is passed straight to the delegate; any scoping of the report is left
			// to the implementation.
			returnObj = J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, new TransactionalAction() { public Object run() throws Exception { return _service.getODBImportedJobs(_serverName, _importedJobsFilter); }});
			return (ODBImportedJobsResults)returnObj;
		}
		catch (AccessorException exp) {  throw exp; } 
		catch (RemoteException exp) { throw exp; } 
		catch (Throwable exp) { throw new RemoteException(exp.getMessage(), exp); } 
	}

}
