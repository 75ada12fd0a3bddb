package com.ibm.datastage.external.runtime;

import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.RTConfigProperties;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.dtos.results.JobControlResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResult;
import com.ibm.datastage.external.dtos.results.JobExecutableResults;
import com.ibm.datastage.external.dtos.results.JobRunCountResult;
import com.ibm.datastage.external.dtos.results.JobRunLinkResults;
import com.ibm.datastage.external.dtos.results.JobRunLiveLogResults;
import com.ibm.datastage.external.dtos.results.JobRunLogResults;
import com.ibm.datastage.external.dtos.results.JobRunPXConfigResults;
import com.ibm.datastage.external.dtos.results.JobRunParameterResults;
import com.ibm.datastage.external.dtos.results.JobRunStatusResult;
import com.ibm.datastage.external.dtos.results.JobRunStatusResults;
import com.ibm.datastage.external.dtos.results.JobRunTimesliceResults;
import com.ibm.datastage.external.dtos.results.RTEngineResult;
import com.ibm.datastage.external.dtos.results.RTProjectEnvVarResults;
import com.ibm.datastage.external.dtos.results.RTProjectResults;
import com.ibm.datastage.external.dtos.results.RTServiceResults;
import com.ibm.datastage.external.dtos.results.WLMJSONResults;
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
 * This is the interface into the runtime executable set of services.
 * 
 */
@Service(name="RuntimeAccessor", applicationName="DataStageAPIServices")
@PojoImpl(implClassName="com.ibm.datastage.external.runtime.server.impl.RuntimeAccessorImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed("SuiteUser")
public interface RuntimeAccessor {
    public static final String InterfaceVersion = "2";
    /**
     * Retrieves the interface version.
     * 
     * @return The version of the Runtime Accessor.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public String getInterfaceVersion() throws AccessorException,
                                               RemoteException;
    /**
     * Retrieves static information about the Engine.
     * 
     * @param _context the Engine context, for both RemoteEngine
     *            and LocalEngine - only fields used with this context are the hostname and port
     * @return info about the engine
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public RTConfigProperties getRTConfigProperties(RTEngineInfo _context) 
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves static information about the Remote Engine.
     * 
     * @param _context for a Local Engine context can be one of
     *                   Project
     *   or for Remote Engine contexts including
     *                   Service information in the "ServiceMode"
     *                   ProjectInfo information in the "ProjectMode"
     *        The argument may not be <code>null</code>.
     * 
     * @return information about the engine.
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public RTEngineResult getRTEngineInfo(RTEngineInfo _context) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves static information about the Remote Service.
     * 
     * @param _context for a Local Engine context can be one of
     *                   Project
     *   or for Remote Engine contexts including
     *                   Service information in the "ServiceMode"
     *                   ProjectInfo information in the "ProjectMode"
     *        The argument may not be <code>null</code>.
     * @param bRetrieveConfig whether to retrieve the configuration.
     * 
     * @return information about the service.
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public RTServiceResults getRTServiceInfo(RTServiceInfo _context, boolean bRetrieveConfig) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves static information about the Project or Projects.
     * 
     * @param _context for a Local Engine context can be one of
     *                   <none for multiple projects> or
     *                   Project
     *   or for Remote Engine contexts including
     *                   Service information in the "ServiceMode"
     *                   ProjectInfo information in the "ProjectMode"
     *        The argument may not be <code>null</code>.
     * 
     * @return information about the project(s).
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public RTProjectResults getRTProjectInfo(RTProjectInfo _context) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves static information about the project level environment variables.
     * 
     * @param _context for a Local Engine or for Remote Engine contexts including
     *                   Env Var information in the "ConfigurationMode"
     *                   Project information in the "ProjectMode" with additional
     *                   values "ProjectMode_IncludeUseEnv" and "ProjectMode_ExcludeUseEnv"
     *        The argument may not be <code>null</code>.
     * 
     * @return information about the Env Var default configuration.
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public RTProjectEnvVarResults getRTProjectEnvVarInfo(RTProjectInfo _context) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves static information about the Job Executable artifact. 
     * 
     * @param _arg     the artifact of interest.
     *        The argument may not be <code>null</code>,
     * @param _filter  the Job Executable filter options.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobExecutableResults information about the artifact(s) if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobExecutableResults getJobExecutableInfo(JobExecutableInfo _arg, JobExecutableFilter _filter) 
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves static information about the current compiled artifact.
     * 
     * @param executableContext the artifact of interest.
     *        The argument may not be <code>null</code>,
     * @return JobExecutableResult information about the artifact if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobExecutableResult getCurJobExecutableInfo(JobExecutableInfo executableContext) 
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the static metadata about a resulting job run based on the 
     *   provided filtering criteria.
     * 
     * @param _context   the run of interest.
     *        The argument may not be <code>null</code>.
     * @param _filter    the timeslice filter of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunTimesliceResults timeslice counts per interval of a job run
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunTimesliceResults getJobRunTimesliceInfo(JobRunInfo _context, TimesliceFilter _filter) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves the current status of a resulting job run or runs based on the 
     *   provided filtering criteria.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param filter        the filter of results of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunStatusResults the status of a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunStatusResults getJobRunStatusInfo(JobRunInfo jobrun,
                                        JobRunStatusFilter filter) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves paged current status of a resulting job run or runs based on the 
     *   provided filtering criteria.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param filter        the filter of results of interest.
     *        The argument may not be <code>null</code>.
     * @param pagingFilter    a PagingFilter containing starting offset and number of recs to send.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunStatusResults the status of a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunStatusResults getJobRunStatusInfo(JobRunInfo jobrun,
                                        JobRunStatusFilter filter, PagingFilter pagingFilter) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves any child job runs for a job run.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @return JobRunStatusResults the status of a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunStatusResults getChildJobRunStatusInfo(JobRunInfo jobrun) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves the parameters for a resulting job run based on the 
     * provided filtering criteria.
     * 
     * @param _jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunParameterResults the parameters for a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunParameterResults getJobRunParameterInfo(JobRunInfo _jobrun)
        throws AccessorException,
            RemoteException;

    /**
     * Retrieves the parameters for a resulting job run for a given run_id, based on the 
     * provided filtering criteria.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param statusFilter  the filter, only run_id and runtime_phase are read
     * @param paramFilter   the list of parameters to return - can be null for all parameters
     * 
     * @return JobRunParameterResults the parameters for a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunParameterResults getJobRunParameterInfo(JobRunInfo jobrun,
                                        JobRunStatusFilter statusFilter,
                                        JobRunParameterFilter paramFilter) 
                    throws AccessorException,
                        RemoteException;
    /**
     * Retrieves the first logs associated with a resulting job run 
     *  based on the provided filtering criteria.
     * 
     * This variation omits the completion event time from consideration
     * while retrieving entries for a time range.
     * 
     * If both an event start and end time are specified, on completion 
     * the filter information is modified such that only the latest 
     * log entries are returned for newly added entries since the last call.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param filter        the filter of results of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunLogResults the log details associated with the job run.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunLogResults getJobRunLogInfo(JobRunInfo jobrun, 
                                  JobRunLogFilter filter)
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the paged logs associated with a resulting job run 
     *  based on the provided filtering criteria.
     * 
     * This variation omits the completion event time from consideration
     * while retrieving entries for a time range.
     * 
     * If both an event start and end time are specified, on completion 
     * the filter information is modified such that only the latest 
     * log entries are returned for newly added entries since the last call.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param filter        the filter of results of interest.
     *        The argument may not be <code>null</code>.
     * @param pagingFilter  a PagingFilter containing starting offset and number of recs to send.
     * 
     * @return JobRunLogResults the log details associated with the job run.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunLogResults getJobRunLogInfo(JobRunInfo jobrun, 
                                  JobRunLogFilter filter, PagingFilter pagingFilter)
            throws AccessorException,
                   RemoteException;


    /**
     * Retrieves the logs associated with a resulting job run
     *  based on the provided filtering criteria.
     * 
     * This variation accepts an offset, limit and end time, which when used with using_count, 
     * allows paging through an incremental log.
     * 
     * @param jobRun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param statusFilter  Filter to start at a specific run_id
     *        The argument may not be <code>null</code>.
     * @param logFilter     Filter over log entries to return
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunLogResults the log details associated with the job run.
     * 
     * @throws AccessorException
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing
     *     message.
     */
    public JobRunLogResults getJobRunLogInfo(JobRunInfo jobRun, JobRunStatusFilter statusFilter, JobRunLogFilter logFilter)
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the logs associated with a resulting job run
     *  based on the provided filtering criteria.
     * 
     * This variation accepts an offset, limit and end time, which when used with using_count, 
     * allows paging through an incremental log and paged based on PagingFilter.
     * 
     * @param jobRun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param statusFilter  Filter to start at a specific run_id
     *        The argument may not be <code>null</code>.
     * @param logFilter     Filter over log entries to return
     *        The argument may not be <code>null</code>.
     * @param pagingFilter    a PagingFilter containing starting offset and number of recs to send.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunLogResults the log details associated with the job run.
     * 
     * @throws AccessorException
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing
     *     message.
     */
    public JobRunLogResults getJobRunLogInfo(JobRunInfo jobRun, JobRunStatusFilter statusFilter, JobRunLogFilter logFilter, PagingFilter pagingFilter)
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the compiled partition configuration for a resulting job run 
     *    based on the provided filtering criteria.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunPXConfigResults the compiled PX partition config associated with the job run.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunPXConfigResults getJobRunPXConfigInfo(JobRunInfo jobrun) 
            throws AccessorException,
                   RemoteException;
    /**
     * Retrieves the number of job runs based on the provided filter criteria.
     * 
     * @param _jobrun        the run of interest, optional.
     * @param statusFilter   the run status filter of interest, optional.
     * 
     * @return Count of the job runs.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public long countJobRuns(JobRunInfo _jobrun,
                             JobRunStatusFilter statusFilter) 
        throws AccessorException,
        RemoteException;

    /**
     * Retrieves the number of job runs based on the provided filter criteria.
     * 
     * @param _context        the run of interest, optional.
     * @param statusFilter   the run status filter of interest, optional.
     * 
     * @return Count of the job runs.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunCountResult getJobRunCount(JobRunInfo _context, JobRunStatusFilter statusFilter) 
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the latest run of a particular job. 
     * 
     * @param _context   the job of interest.
     *        The argument may not be <code>null</code>,
     * 
     * @return JobRunStatusResult latest status and metadata about a job run/artifact
     *   if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunStatusResult getLatestJobRunStatusInfo(JobRunInfo _context) 
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the logs associated with a specified job run.
     * 
     * This variation is intended to support paging when collecting log records,
     * as indicated by an offset and limit.
     * 
     * @param jobrun          the run of interest.
     *        The argument may not be <code>null</code>.
     * @param startOffset    starting offset of the log entries.
     * @param limit          maximum number of log entries.
     * @param pollInterval   polling interval to check job state
     * 
     * @return a subset of the requested log entries
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunLiveLogResults getLiveJobRunLogInfo(JobRunInfo jobrun, int startOffset, int limit, int pollInterval)
            throws AccessorException,
                   RemoteException;

    /**
     * Retrieves the dataset link information associated with a job executable, 
     *   run and runtime phase based on the provided job run identifiers and 
     *   runtime phase.
     * 
     * @param jobrun        the run of interest.
     *        The argument may not be <code>null</code>.
     * @param statfilter   status filters for interest.
     *        The argument may not be <code>null</code>.
     * @param linkfilter   link filters to the interface.
     *        The argument may not be <code>null</code>.
     * 
     * @return JobRunLinkResults information about links per job run
     *         if it was retrieved OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public JobRunLinkResults getJobRunLinkInfo(JobRunInfo jobrun,
                                                JobRunStatusFilter statfilter,
                                                JobRunLinkFilter linkfilter) 
            throws AccessorException,
                   RemoteException;

  /**
   * Declared on the service interface with no javadoc of its own. It is still covered by the
   * class-level SuiteUser role and REQUIRED transaction, and every implementation of
   * RuntimeAccessor must provide it. Renaming it or changing its String parameter changes the
   * service contract for all callers. The WLM and job-control methods that follow take an untyped
   * Object bearer and an Object[] params. For those methods the meaning, order and count of the
   * array entries are fixed only by their javadoc, and the compiler checks none of them.
   * Reordering or adding entries therefore has to be matched by every caller and every
   * implementation at the same time.
   */
  public CachedObject[] internal_associateASBAgentWithServerName(String serverName)
      throws AccessorException,
      RemoteException;

/**
     * Retrieves JSON for the Workload Management Service queue names
     * 
     * @param bearer the user bearer token.
     * @param params[0] - host including port for Workload Management Service
     * @param params[1] - whether to return asJSON
     * @return JSON formatted Queue Names
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
  public WLMJSONResults getWLMQueueNamesInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;

/**
     * Retrieves JSON for the Workload Management Service jobs in new, pending, running or completed states
     * 
 * @param bearer the user bearer token.
 * @param params[0] - queue name
 * @param params[1] - queue format
 * @param params[2] - host including port for Workload Management Service
 * 
     * @return JSON formatted Queue Jobs
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
  public WLMJSONResults getWLMJobsInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;
             
/**
     * Retrieves JSON modified Workload Management Service configuration
     * 
 * @param bearer the user bearer token.
 * @param params[0] - host including port for Workload Management Service
 * @param params[1] - json for control action
 * 
     * @return JSON formatted result
     * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
  public WLMJSONResults doWLMControlInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;
  
  /**
     * Retrieves JSON for the Workload Management Service configuration
     * 
 * @param bearer the user bearer token.
 * @param params[0] - host including port for Workload Management Service
 * @param params[1] - optional queue name
 * @param params[2] - optional queue format
 * @return JSON formatted Config
 * 
     * @throws AccessorException 
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception 
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
  public WLMJSONResults getWLMConfigInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;

  /**
     * Retrieves JSON to update the Workload Management Service configuration
     * 
     * @param bearer the user bearer token.
     * @param params[0] - host including port for Workload Management Service
     * @param params[1] - json of config file
     * 
     * @throws AccessorException
     *     If the caller defines a context that is not supported or contains invalid info or encountered an exception
     *     with the containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
  public WLMJSONResults putWLMConfigInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;
  /**
   * Performs a job control action.
   */
  public JobControlResult doJobControlInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;
  /**
   * Retrieves the current settings for a job run
   */
  public JobControlInfo getJobRunSettingsInfo(Object bearer, Object[] params)
      throws AccessorException,
             RemoteException;
}
