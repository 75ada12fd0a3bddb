package com.ibm.datastage.external.admin;

import com.ibm.datastage.external.dtos.results.ODBHostResults;
import com.ibm.datastage.external.dtos.results.ODBImportedJobsResults;
import com.ibm.datastage.external.dtos.results.ODBLocatorResult;
import com.ibm.datastage.external.dtos.results.ODBProjectResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;
import com.ibm.iis.isf.util.security.CachedObject;

import java.rmi.RemoteException;

/**
 * ODBMaintainer defines the DataStage administration and maintenance API for accessing
 * the Operations Database
 */

@Service( name  = "ODBMaintainer", applicationName = "DataStageAPIServices" )

@PojoImpl( 
	   implClassName = "com.ibm.datastage.external.admin.server.impl.ODBMaintainerImpl"
)

@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)

@JavaOverHttp
@RolesAllowed({"SuiteUser"})
public interface ODBMaintainer
{

	/**
	 * The ODBMaintainer API interface version
	 */
	public static final String InterfaceVersion = "1";
	
	/**
	 * Will return the API version a server is implementing
	 * 
	 * @return the API version the server is implementing
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public String getInterfaceVersion() 
		throws AccessorException, RemoteException;

	/**
	 * Will return the collective information about all hosts and job information
	 * found in the Operations Database for this server
	 * 
	 * @param _serverName - Server Name
	 * @param _filter - Filter object describing what information is to be retrieved 
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBHostResults getODBHostInfo(
		String _serverName, PurgeFilter _filter
	) throws AccessorException, RemoteException;

	/**
	 * Will return the collective information about all projects and job information
	 * found in the Operations Database for this server
	 * 
	 * @param _serverName - Server Name
	 * @param _filter - Filter object describing what information is to be retrieved 
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBProjectResults getODBProjectInfo(
		String _serverName, PurgeFilter _filter
	) throws AccessorException, RemoteException;

	/**
	 * Will return a set of information about all locators located in the Operations Database 
	 * for this server
	 * 
	 * @param _serverName - Server Name
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBLocatorResult getODBLocatorInfo(
		String _serverName	
	) throws AccessorException, RemoteException;

	/**
	 * Will purge the various User Run information from the Operations Database
	 * for this server 
	 * 
	 * @param _serverName - Server Name
	 * @param _filter - Filter object describing what information is to be retrieved 
	 * @return the results from the operation 
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBPurgeReport purgeRuns(
		String _serverName, PurgeFilter _filter
	) throws AccessorException, RemoteException;
	
	/**
	 * Will purge the job information from the Operations Database for this server that are not
	 * associated with a Project
	 * 
	 * @param _serverName - Server Name
	 * @param _filter - Filter object describing what information is to be retrieved
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBPurgeReport purgeUnusedJobs(
		String _serverName, PurgeFilter _filter
	) throws AccessorException, RemoteException;

	/**
	 * Will purge all locators with no references from the Operations Database for this server
	 * 
	 * @param _serverName - Server Name
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBPurgeReport purgeUnusedLocators(
		String _serverName
	) throws AccessorException, RemoteException;

	/**
	 * Will purge information from the Operations Database for the specified host in
	 * this server
	 * 
	 * @param _serverName - Server Name
	 * @param _filter - Filter object describing what information is to be retrieved
	 * @param _remoteNodeName - The host machine where the ASB agent resides  
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBPurgeReport purgeResources(
		String _serverName, PurgeFilter _filter, String _remoteNodeName
	) throws AccessorException, RemoteException;

	/**
	 * Will purge a specific host and all the information (run information, hosts, projects, jobs, etc) associated to
	 * it from the Operations Database for this server
	 * 
	 * @param _serverName - Server Name
	 * @param _hostName - An expression concerning the hosts from which to remove the job(s)
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public ODBPurgeReport purgeHost(
		String _serverName, String _hostName
	) throws AccessorException, RemoteException;

	/**
	 * Will associate the host machine ASB agent name with the specific server name
	 * 
	 * @param _serverName - Server Name
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public CachedObject[] internal_associateASBAgentWithServerName(
		String _serverName 
	) throws AccessorException, RemoteException;

	/**
	 * Will import the results produced for a list of input mask files 
	 * 
	 * @param _serverName
	 * @param _importParams
	 * @throws AccessorException
	 * @throws RemoteException
	 */
	public void insertSourceData(
		String _serverName, ImportCommandParams _importParams 
	) throws AccessorException, RemoteException;

	/**
	 * Will compare two DataStage job runs and will return the differences in ODBCompareReport
	 * 
	 * @param _serverName - Server name
	 * @param _compareCommandOptions - The set of parameters used to describe each Source and Target
	 *                               job
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
    public ODBCompareReport compareJobRun(
    	String _serverName, CompareCommandLineOptions _compareCommandOptions 
	) throws AccessorException, RemoteException;
    
    /**
	 * Will compare two DataStage job runs and will return the differences in ODBCompareReport.
	 * These comparison transactions are persisted in the ODB repository
	 * 
	 * @param _serverName - Server name
	 * @param _compareCommandOptions - The set of parameters used to describe each Source and Target
	 *                               job
	 * @return the results from the operation
	 * @throws AccessorException
	 * @throws RemoteException
	 */
    public ODBCompareReport persistJobRunComparison(
    	String _serverName, CompareCommandLineOptions _compareCommandOptions 
	) throws AccessorException, RemoteException;
    

	/**
     * Gets a report of the jobs that were imported into the ETL tool.
     * 
     * @param _serverName - The name of the server to connect to.
	 * 
     * @param _importedJobsFilter can be used to limit the scope of the report.
	 * 
     * @return an object ODBImportedJobsResults that can be queried to get the resulting report.
	 * 
     * @throws AccessorException
     * @throws RemoteException
	 */

	public ODBImportedJobsResults getODBImportedJobs(
		String _serverName, ImportedJobsFilter _importedJobsFilter
	) throws AccessorException, RemoteException;

}
