/*
 * Client-side stub for the ODB maintenance operations: each method forwards its arguments to a
 * remote operation through the inherited callOperation and casts the reply to its declared return
 * type. Each method names its target by a path made of /checked/, the interface name, then the
 * method name joined by dots to the simple names of its parameter types, so overloads get distinct
 * paths. Each argument goes through the inherited getWrapper before being packed into an Object
 * array. All methods share one error rule: AccessorException and RemoteException pass through
 * unchanged, and any other Throwable is rethrown as a RemoteException carrying its message and
 * cause.
 */
package com.ibm.datastage.external.admin.javahttp;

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
import com.ibm.iis.isf.binding.javahttp.runtime.JavaHttpServiceCreator;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

/**
 * JavaHttpServiceCreator extension.
 */
public class JavaHttpODBMaintainer extends JavaHttpServiceCreator implements ODBMaintainer {

    /**
     * getContextRoot returns this constant unchanged on every call.
     */
    public static final String CONTEXT_ROOT = "/ibm/iis/isf/javahttp";

    public String getContextRoot() {
        return CONTEXT_ROOT;
    }

    /**
     * Takes no arguments, so null is passed in place of the argument array; the reply is cast to
     * String, and a null reply comes back as null.
     */
    public String getInterfaceVersion() throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/getInterfaceVersion", null, false);
            return (String) ret;
         }
         catch(AccessorException ae) {
            // Rethrown unchanged so callers see the accessor error itself rather than a
            // RemoteException wrapper.
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            // Reached for any other failure, including a ClassCastException from the cast above
            // when the reply has an unexpected type, since the cast sits inside the try block.
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * The server name and filter are wrapped in that order, matching the String.PurgeFilter suffix
     * of the operation path.
     */
    public ODBHostResults getODBHostInfo(String _serverName, PurgeFilter _filter) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/getODBHostInfo.String.PurgeFilter", new Object[] { getWrapper(_serverName), getWrapper(_filter) }, false);
            return (ODBHostResults) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    public ODBProjectResults getODBProjectInfo(String _serverName, PurgeFilter _filter) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/getODBProjectInfo.String.PurgeFilter", new Object[] { getWrapper(_serverName), getWrapper(_filter) }, false);
            return (ODBProjectResults) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * Single-argument variant: the array holds only the wrapped server name, matching the .String
     * suffix.
     */
    public ODBLocatorResult getODBLocatorInfo(String _serverName) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/getODBLocatorInfo.String", new Object[] { getWrapper(_serverName) }, false);
            return (ODBLocatorResult) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * No checks are made on the server name or filter here, so null arguments are handed to
     * getWrapper as they are, and the ODBPurgeReport built by the remote side is returned.
     */
    public ODBPurgeReport purgeRuns(String _serverName, PurgeFilter _filter) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/purgeRuns.String.PurgeFilter", new Object[] { getWrapper(_serverName), getWrapper(_filter) }, false);
            return (ODBPurgeReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    public ODBPurgeReport purgeUnusedJobs(String _serverName, PurgeFilter _filter) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/purgeUnusedJobs.String.PurgeFilter", new Object[] { getWrapper(_serverName), getWrapper(_filter) }, false);
            return (ODBPurgeReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    public ODBPurgeReport purgeUnusedLocators(String _serverName) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/purgeUnusedLocators.String", new Object[] { getWrapper(_serverName) }, false);
            return (ODBPurgeReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * The array order (server name, filter, remote node name) must stay in step with the suffix
     * String.PurgeFilter.String; both strings share one type, so only their position tells them
     * apart.
     */
    public ODBPurgeReport purgeResources(String _serverName, PurgeFilter _filter, String _remoteNodeName) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/purgeResources.String.PurgeFilter.String", new Object[] { getWrapper(_serverName), getWrapper(_filter), getWrapper(_remoteNodeName) }, false);
            return (ODBPurgeReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * Both parameters are Strings, so the path suffix is String.String, and swapping the server
     * and host names in the array would not be caught by the compiler.
     */
    public ODBPurgeReport purgeHost(String _serverName, String _hostName) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/purgeHost.String.String", new Object[] { getWrapper(_serverName), getWrapper(_hostName) }, false);
            return (ODBPurgeReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * The reply is cast to a CachedObject array; a reply of any other type surfaces as a
     * RemoteException through the final catch.
     */
    public CachedObject[] internal_associateASBAgentWithServerName(String _serverName) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/internal_associateASBAgentWithServerName.String", new Object[] { getWrapper(_serverName) }, false);
            return (CachedObject[]) (CachedObject[]) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * Only void operation: the reply of callOperation is ignored and nothing is cast, so no
     * ClassCastException can arise here.
     */
    public void insertSourceData(String _serverName, ImportCommandParams _importParams) throws AccessorException, RemoteException {
         try {
            // Only call in the class that passes true as the third argument; every other operation
            // passes false.
            callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/insertSourceData.String.ImportCommandParams", new Object[] { getWrapper(_serverName), getWrapper(_importParams) }, true);
            return ;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * The server name and compare options are wrapped in that order, and the reply is cast to
     * ODBCompareReport.
     */
    public ODBCompareReport compareJobRun(String _serverName, CompareCommandLineOptions _compareCommandOptions) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/compareJobRun.String.CompareCommandLineOptions", new Object[] { getWrapper(_serverName), getWrapper(_compareCommandOptions) }, false);
            return (ODBCompareReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * Same arguments and return type as compareJobRun; the two differ only in the operation path
     * they call.
     */
    public ODBCompareReport persistJobRunComparison(String _serverName, CompareCommandLineOptions _compareCommandOptions) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/persistJobRunComparison.String.CompareCommandLineOptions", new Object[] { getWrapper(_serverName), getWrapper(_compareCommandOptions) }, false);
            return (ODBCompareReport) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

    /**
     * Wraps the server name and the imported-jobs filter, matching the String.ImportedJobsFilter
     * suffix, and casts the reply to ODBImportedJobsResults.
     */
    public ODBImportedJobsResults getODBImportedJobs(String _serverName, ImportedJobsFilter _importedJobsFilter) throws AccessorException, RemoteException {
        Object ret = null;
         try {
            ret = callOperation("/checked/com.ibm.datastage.external.admin.ODBMaintainer/getODBImportedJobs.String.ImportedJobsFilter", new Object[] { getWrapper(_serverName), getWrapper(_importedJobsFilter) }, false);
            return (ODBImportedJobsResults) ret;
         }
         catch(AccessorException ae) {
            throw ae; // as is
         }
         catch(RemoteException re) {
            throw re; // as is
         }
         catch(Throwable t) {
            throw new RemoteException(t.getMessage(), t);
         }
    }

}
