package com.ibm.datastage.external.usage;

import com.ibm.datastage.external.dtos.HostInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.results.DiskUsageResults;
import com.ibm.datastage.external.dtos.results.HostResult;
import com.ibm.datastage.external.dtos.results.HostResults;
import com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults;
import com.ibm.datastage.external.dtos.results.SystemUsageResult;
import com.ibm.datastage.external.dtos.results.SystemUsageResults;
import com.ibm.datastage.external.enumerations.UsageAggregateType;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.TimesliceFilter;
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
import java.util.Date;

/**
 * This interfaces is used to access usage reporting for DataStage jobs. 
 *
 */
@Service(name="UsageAccessor", applicationName="DataStageAPIServices")
@PojoImpl(implClassName="com.ibm.datastage.external.usage.server.impl.UsageAccessorImpl")
@TransactionManagement(value=TransactionManagementType.CONTAINER)
@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed({"SuiteUser"})
public interface UsageAccessor
{
	// Version of this service contract. As a static final String set from a literal it is a
	// compile-time constant, so it is copied into every class that uses it, and clients must be
	// recompiled to see a change. Every method below is exposed over HTTP under the UsageAccessor
	// service and requires the SuiteUser role. Each runs in a container-managed REQUIRED
	// transaction, joining the caller's transaction or starting one. Each can fail with
	// AccessorException or RemoteException.
	public static final String InterfaceVersion = "1";


	// Method: getInterfaceVersion()
	// This method returns the interface version
	// Returns:
	// interface version
	public String getInterfaceVersion () throws AccessorException, RemoteException;


	// Method: getJobRunTotalRowUsageInfo
	// This method returns job run total row usage usage information.
	// Parameters:
	// _context - Job run information that handler is used as context to retrieve job usage result
	// _filter - the information used to filter other records. Used for custom stage usage reporting.
	// Returns:
	// JobRunTotalRowUsageResults - information about job run total row usage usage.
	public JobRunTotalRowUsageResults getJobRunTotalRowUsageInfo (JobRunInfo _context, JobRunUsageFilter _filter) throws AccessorException, RemoteException;


	// Method: getLatestHostInfo
	// This method returns latest usage information about systems that have been 
	// used running DataStage jobs on. The result represents the attributes of the system. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve hosts result
	// Returns:
	// HostResult - the information about host system
	public HostResult getLatestHostInfo (HostInfo _context) throws AccessorException, RemoteException;

	
	// Method: getHostInfo
	// This method returns usage information about systems that have been used running 
	// DataStage jobs on. The result represents the attributes of the system at the _date time. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve hosts result
	// _date - date and time at which attributes of the system should be returned 
	// Returns:
	// HostResult - the information about host system
	public HostResult getHostInfo (HostInfo _context, Date _date) throws AccessorException, RemoteException;


	// Method: getRemoteHostInfo
	// This method returns system attributes from DataStage C++ engine. 
	// Parameters:
	// _engineName - name of DataStage C++ engine 
	// Returns:
	// HostResults - the system attrributes.
	public HostResults getRemoteHostInfo (String _engineName) throws AccessorException, RemoteException;

	
	// Method: getLatestSystemUsageInfo
	// This method returns latest usage information about system resources/services usage. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve system usage result
	// _resTypeMask - integer number that represent bit mask resource type mask (UsageResourceType).
	// Returns:
	// SystemUsageResult - the information about system usage 
	public SystemUsageResult getLatestSystemUsageInfo (HostInfo _context, int _resTypeMask) throws AccessorException, RemoteException;


	// Method: getSystemUsageInfo
	// This method returns system usage information about system resources/services usage. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve system usage result
	// _filter  - the information used to filter other records. Start time, end time, timeslice interval, custom filer.
	// _aggType - the aggregate function (average, count, max, min, sum) name
	// _resTypeMask - integer number represent bit mask resource type (UsageResourceType) value.
	// Returns:
	// SystemUsageResults - the information about system usage
	public SystemUsageResults getSystemUsageInfo (HostInfo _context, TimesliceFilter _filter, UsageAggregateType _aggType, int _resTypeMask) throws AccessorException, RemoteException;


	// Method: getLatestDiskUsageInfo
	// This method returns latest usage information about systems disk usage. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve disk utilization result
	// Returns:
	// DiskUsageResults - the information about disk utilization
	public DiskUsageResults getLatestDiskUsageInfo (HostInfo _context) throws AccessorException, RemoteException;


	// Method: getDiskUsageInfo
	// This method returns usage information about systems disk usage. 
	// Parameters:
	// _context - core services specific information that handler is used as context to retrieve disk utilization result
	// _filter  - the information used to filter other records. Start time, end time, timeslice interval, custom filer.
	// _aggType - the aggregate function (average, count, max, min, sum) name
	// Returns:
	// DiskUsageResults - the information about disk utilization
	public DiskUsageResults getDiskUsageInfo (HostInfo _context, TimesliceFilter _filter, UsageAggregateType _aggType) throws AccessorException, RemoteException;

	// Method: internal_associateASBAgentWithServerName
	// This method is used to associate asb agent (rpc connection and notifications) with a server name
	// This information updated infrastructure cached object, any reconnection logic should be here 
	// Parameters:
	// _serverName - unique ASB agent name (server)
	// Returns:
	// CachedObject[] cached objects. 
	public CachedObject[] internal_associateASBAgentWithServerName (String _serverName) throws AccessorException, RemoteException;

}
