package com.ibm.datastage.external.runtime.server.impl;

import com.ibm.datastage.external.common.CommonUtil;
import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.common.DashboardHandlerOpCodes;
import com.ibm.datastage.external.common.LoggingConstants;
import com.ibm.datastage.external.common.SessionHolder;
import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunLogInfo;
import com.ibm.datastage.external.dtos.RTConfigProperties;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTObjectInfo;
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
import com.ibm.datastage.external.runtime.JobExecutableFilter;
import com.ibm.datastage.external.runtime.JobRunLinkFilter;
import com.ibm.datastage.external.runtime.JobRunLogFilter;
import com.ibm.datastage.external.runtime.JobRunParameterFilter;
import com.ibm.datastage.external.runtime.JobRunStatusFilter;
import com.ibm.datastage.external.runtime.PagingFilter;
import com.ibm.datastage.external.runtime.RuntimeAccessor;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.agent.config.AgentConfiguration;
import com.ibm.iis.isf.agent.config.AgentConfigurationException;
import com.ibm.iis.isf.agent.config.AgentMetaData;
import com.ibm.iis.isf.agent.config.RouterMetaData;
import com.ibm.iis.isf.agent.ra.Connection;
import com.ibm.iis.isf.agent.ra.ConnectionFactory;
import com.ibm.iis.isf.agent.ra.ConnectionFactoryFactory;
import com.ibm.iis.isf.agent.ra.Response;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.util.format.ErrorMessage;
import com.ibm.iis.isf.util.logging.JavaLogHelper;
import com.ibm.iis.isf.util.security.CachedObject;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.transaction.TransactionRolledbackException;

/**
 * Implementation of runtime accessor logic; uses agent connections to distributed agents.
 * <p>
 * Every request to the agent carries the operation code (DashboardHandlerOpCodes) in slot 0, the
 * operation's own arguments in slots 1 to 4 (the context first, then its filters in the order of the
 * interface method; a filter that the method does not take stays null), then the upper-cased engine
 * name, the project filter list (empty for admins), the admin flag and the locale in slots 5 to 8.
 */
public class RuntimeAccessorImpl implements RuntimeAccessor, Constants {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared argument buffer reused by every request on this instance, cleared before each one.
	 */
	private Object[] handlerArgs = new Object[20];
	public static String LOGGING_CONFIGURATION_ID = "ServiceStatus";
	private static JavaLogHelper log = null;

	AgentConfiguration agentConfig = null;
	SessionService sessionService = null;
	private ConnectionFactory asbcf = null;

	/**
	 * Returns the shared logger for this component, creating it on first use.
	 * 
	 * @return the component logger
	 */
	public static JavaLogHelper getLog() {
		if (log == null) {
			log = new JavaLogHelper(LOGGING_CONFIGURATION_ID);
		}
		return log;
	}

	/**
	 * Uses the default connection factory from ConnectionFactoryFactory. The agent configuration
	 * and the session service are looked up when first needed.
	 */
	public RuntimeAccessorImpl() {
		this.asbcf = ConnectionFactoryFactory.getConnectionFactory();
	}

	/**
	 * Returns this instance.
	 * @return RuntimeAccessor - this particular instance
	 */
	private RuntimeAccessor getEJBObject() {
		return this;
	}

	/**
	 * Returns the version of the interface implemented by this runtime accessor.
	 */
	@Override
	public String getInterfaceVersion() {
		// Fixed version string, returned without contacting any agent.
		return InterfaceVersion;
	}

	@Override
	public RTConfigProperties getRTConfigProperties(RTEngineInfo _context) throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTConfigProperties_STARTS);
		String engineName = checkContext(_context, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTConfigProperties_EXCPTN);
		RTConfigProperties result = (RTConfigProperties) requestFromAgent(DashboardHandlerOpCodes.ENGINE_DSODB_CONFIG,
				engineName, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTConfigProperties_EXCPTN, _context);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTConfigProperties_ENDS);
		return result;
	}

	@Override
	public RTEngineResult getRTEngineInfo(RTEngineInfo _context) throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTEngineInfo_STARTS);
		String engineName = checkContext(_context, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTEngineInfo_EXCPTN);
		RTEngineResult result = (RTEngineResult) requestFromAgent(DashboardHandlerOpCodes.ENGINE_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetRTEngineInfo_EXCPTN, _context);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTEngineInfo_ENDS);
		return result;
	}

	/**
	 * The agent reports each service's name, status code, and its port when the configuration is
	 * asked for; the display name, the description and the status message are those that Constants
	 * holds for the service and the status code.
	 */
	@Override
	public RTServiceResults getRTServiceInfo(RTServiceInfo _context, boolean bRetrieveConfig)
			throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTServiceInfo_STARTS);
		String engineName = checkContext(_context, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTServiceInfo_EXCPTN);
		RTServiceResults results = (RTServiceResults) requestFromAgent(DashboardHandlerOpCodes.SERVICE_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetRTServiceInfo_EXCPTN, _context, Boolean.valueOf(bRetrieveConfig));
		for (RTServiceInfo info : results.getInfo()) {
			String name = info.getName().toUpperCase();
			info.setDisplayName(constant(name + "_DISPLAY_NAME"));
			info.setDescription(constant(name + "_DESCRIPTION"));
			if (info.getStatusCode() != null) {
				info.setStatusMessage(constant("SERVICE_STATUS_" + info.getStatusCode()));
			}
		}
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTServiceInfo_ENDS);
		return results;
	}

	@Override
	public RTProjectResults getRTProjectInfo(RTProjectInfo _context) throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectInfo_STARTS);
		String engineName = checkContext(_context, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectInfo_EXCPTN);
		RTProjectResults results = (RTProjectResults) requestFromAgent(DashboardHandlerOpCodes.PROJECT_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectInfo_EXCPTN, _context);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectInfo_ENDS);
		return results;
	}

	@Override
	public RTProjectEnvVarResults getRTProjectEnvVarInfo(RTProjectInfo _context) throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_STARTS);
		String engineName = checkContext(_context, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_EXCPTN);
		checkName(_context.getName(), "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTHREE,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_EXCPTN);
		RTProjectEnvVarResults results = (RTProjectEnvVarResults) requestFromAgent(DashboardHandlerOpCodes.PROJECT_ENV_VAR,
				engineName, LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_EXCPTN, _context);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_ENDS);
		return results;
	}

	@Override
	public JobExecutableResults getJobExecutableInfo(JobExecutableInfo _arg, JobExecutableFilter _filter)
			throws AccessorException, RemoteException {
		String engineName = checkContext(_arg, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobExecutableInfo_EXCPTN);
		checkName(_arg.getProjectName(), "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTHREE,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobExecutableInfo_EXCPTN);
		return (JobExecutableResults) requestFromAgent(DashboardHandlerOpCodes.JOB_EXEC_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobExecutableInfo_EXCPTN, _arg, _filter);
	}

	@Override
	public JobExecutableResult getCurJobExecutableInfo(JobExecutableInfo executableContext)
			throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_STARTS);
		ErrorMessage errMsg = LoggingConstants.T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_EXCPTN;
		String engineName = checkContext(executableContext, errMsg);
		checkName(executableContext.getProjectName(), "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTHREE,
				errMsg);
		checkName(executableContext.getName(), "BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYFOUR, errMsg);
		JobExecutableResult result = (JobExecutableResult) requestFromAgent(DashboardHandlerOpCodes.CUR_JOB_INFO,
				engineName, errMsg, executableContext);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_ENDS);
		return result;
	}

	@Override
	public JobRunTimesliceResults getJobRunTimesliceInfo(JobRunInfo _context, TimesliceFilter _filter)
			throws AccessorException, RemoteException {
		String engineName = checkJobRun(_context, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunTimeSliceInfo_EXCPTN);
		return (JobRunTimesliceResults) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_TIME_SLICE_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunTimeSliceInfo_EXCPTN, _context, _filter);
	}

	/**
	 * The runs of the context (all runs of the engine, project or job that it names) that the filter
	 * selects; the runs it leaves out are counted per status as omitted.
	 */
	@Override
	public JobRunStatusResults getJobRunStatusInfo(JobRunInfo jobrun, JobRunStatusFilter filter)
			throws AccessorException, RemoteException {
		return getJobRunStatusInfo(jobrun, filter, null);
	}

	/**
	 * As the unpaged form; the total count is the number of runs selected, of which the page is
	 * returned.
	 */
	@Override
	public JobRunStatusResults getJobRunStatusInfo(JobRunInfo jobrun, JobRunStatusFilter filter, PagingFilter pagingFilter)
			throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobrun, false, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunStatusInfo_EXCPTN);
		return (JobRunStatusResults) requestFromAgent(pagingFilter == null ? DashboardHandlerOpCodes.JOB_RUN_STATUS_INFO
				: DashboardHandlerOpCodes.PAGING_JOB_RUN_STATUS_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunStatusInfo_EXCPTN, jobrun, filter, pagingFilter);
	}

	/**
	 * The runs started by the run of the context: the run that it names by its created date, or the
	 * latest run of its job.
	 */
	@Override
	public JobRunStatusResults getChildJobRunStatusInfo(JobRunInfo jobrun) throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetChildJobRunStatusInfo_EXCPTN);
		return (JobRunStatusResults) requestFromAgent(DashboardHandlerOpCodes.CHILD_JOB_RUN_STATUS_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetChildJobRunStatusInfo_EXCPTN, jobrun);
	}

	@Override
	public JobRunParameterResults getJobRunParameterInfo(JobRunInfo _jobrun) throws AccessorException, RemoteException {
		String engineName = checkJobRun(_jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunParameterInfo_EXCPTN);
		return (JobRunParameterResults) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_PARAM_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunParameterInfo_EXCPTN, _jobrun);
	}

	/**
	 * The parameters of the latest run of the context that the status filter selects.
	 */
	@Override
	public JobRunParameterResults getJobRunParameterInfo(JobRunInfo jobrun, JobRunStatusFilter statusFilter,
			JobRunParameterFilter paramFilter) throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunParameterInfo_EXCPTN);
		return (JobRunParameterResults) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_PARAM_INFO_WITH_FILTER,
				engineName, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunParameterInfo_EXCPTN, jobrun, statusFilter,
				paramFilter);
	}

	@Override
	public JobRunLogResults getJobRunLogInfo(JobRunInfo jobrun, JobRunLogFilter filter)
			throws AccessorException, RemoteException {
		return getJobRunLogInfo(jobrun, filter, (PagingFilter) null);
	}

	/**
	 * When the filter has both an event start and an event end, it is advanced past the last entry
	 * returned, so that the next call with it returns only the entries added since.
	 */
	@Override
	public JobRunLogResults getJobRunLogInfo(JobRunInfo jobrun, JobRunLogFilter filter, PagingFilter pagingFilter)
			throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLogInfo_EXCPTN);
		JobRunLogResults results = (JobRunLogResults) requestFromAgent(pagingFilter == null
				? DashboardHandlerOpCodes.JOB_RUN_LOG_INFO : DashboardHandlerOpCodes.PAGING_JOB_RUN_LOG_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLogInfo_EXCPTN, jobrun, null, filter, pagingFilter);
		JobRunLogInfo[] entries = results.getInfo();
		if (filter != null && filter.getEventStartDate() != null && filter.getEventEndDate() != null
				&& entries.length > 0) {
			filter.setLastEventId(entries[entries.length - 1].getEventId());
		}
		return results;
	}

	/**
	 * The log of the latest run of the context that the status filter selects.
	 */
	@Override
	public JobRunLogResults getJobRunLogInfo(JobRunInfo jobRun, JobRunStatusFilter statusFilter, JobRunLogFilter logFilter)
			throws AccessorException, RemoteException {
		return getJobRunLogInfo(jobRun, statusFilter, logFilter, null);
	}

	@Override
	public JobRunLogResults getJobRunLogInfo(JobRunInfo jobRun, JobRunStatusFilter statusFilter, JobRunLogFilter logFilter,
			PagingFilter pagingFilter) throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobRun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLogInfo_EXCPTN);
		return (JobRunLogResults) requestFromAgent(pagingFilter == null
				? DashboardHandlerOpCodes.JOB_RUN_LOG_INFO_WITH_FILTER
				: DashboardHandlerOpCodes.PAGING_JOB_RUN_LOG_INFO_WITH_FILTER, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLogInfo_EXCPTN, jobRun, statusFilter, logFilter,
				pagingFilter);
	}

	@Override
	public JobRunPXConfigResults getJobRunPXConfigInfo(JobRunInfo jobrun) throws AccessorException, RemoteException {
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunPXConfigInfo_EXCPTN);
		return (JobRunPXConfigResults) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_PX_CONFIG_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunPXConfigInfo_EXCPTN, jobrun);
	}

	@Override
	public long countJobRuns(JobRunInfo _jobrun, JobRunStatusFilter statusFilter) throws AccessorException, RemoteException {
		String engineName = checkJobRun(_jobrun, false, LoggingConstants.T_RuntimeAccessor_BEAN_CountJobRuns_EXCPTN);
		return ((Long) requestFromAgent(DashboardHandlerOpCodes.COUNT_JOB_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_CountJobRuns_EXCPTN, _jobrun, statusFilter)).longValue();
	}

	@Override
	public JobRunCountResult getJobRunCount(JobRunInfo _context, JobRunStatusFilter statusFilter)
			throws AccessorException, RemoteException {
		String engineName = checkJobRun(_context, false, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunCount_EXCPTN);
		return (JobRunCountResult) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_COUNT, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunCount_EXCPTN, _context, statusFilter);
	}

	@Override
	public JobRunStatusResult getLatestJobRunStatusInfo(JobRunInfo _context) throws AccessorException, RemoteException {
		String engineName = checkJobRun(_context, true, LoggingConstants.T_RuntimeAccessor_BEAN_LatestJobRunStatusInfo_EXCPTN);
		return (JobRunStatusResult) requestFromAgent(DashboardHandlerOpCodes.LATEST_JOB_RUN_STATUS_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_LatestJobRunStatusInfo_EXCPTN, _context);
	}

	@Override
	public JobRunLiveLogResults getLiveJobRunLogInfo(JobRunInfo jobrun, int startOffset, int limit, int pollInterval)
			throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_STARTS);
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_EXCPTN);
		JobRunLiveLogResults results = (JobRunLiveLogResults) requestFromAgent(
				DashboardHandlerOpCodes.LIVE_JOB_RUN_LOG_INFO, engineName,
				LoggingConstants.T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_EXCPTN, jobrun, Integer.valueOf(startOffset),
				Integer.valueOf(limit), Integer.valueOf(pollInterval));
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_ENDS);
		return results;
	}

	@Override
	public JobRunLinkResults getJobRunLinkInfo(JobRunInfo jobrun, JobRunStatusFilter statfilter, JobRunLinkFilter linkfilter)
			throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_STARTS);
		String engineName = checkJobRun(jobrun, true, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_EXCPTN);
		JobRunLinkResults results = (JobRunLinkResults) requestFromAgent(DashboardHandlerOpCodes.JOB_RUN_LINK_INFO,
				engineName, LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_EXCPTN, jobrun, statfilter,
				linkfilter);
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_ENDS);
		return results;
	}

	/**
	 * params[0]: the host of the workload management service, with its port (host:port); the host
	 * names the engine. params[1]: Boolean.TRUE for the queues as JSON, else their names.
	 */
	@Override
	public WLMJSONResults getWLMQueueNamesInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return wlmRequest(DashboardHandlerOpCodes.WLM_QUEUE_NAMES_INFO, bearer, params, 0,
				LoggingConstants.T_RuntimeAccessorBean_GetWLMQueueNamesInfo_ERROR);
	}

	/**
	 * params[0]: the queue name (null for every queue); params[1]: the queue format, "pending" for the
	 * jobs waiting in the queues, else the active jobs; params[2]: the host, with its port.
	 */
	@Override
	public WLMJSONResults getWLMJobsInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		boolean pending = params != null && params.length > 1 && "pending".equalsIgnoreCase((String) params[1]);
		return wlmRequest(pending ? DashboardHandlerOpCodes.WLM_PENDING_JOBS_INFO
				: DashboardHandlerOpCodes.WLM_ACTIVE_JOBS_INFO, bearer, params, 2,
				LoggingConstants.T_RuntimeAccessorBean_GetWLMJobsInfo_ERROR);
	}

	@Override
	public WLMJSONResults doWLMControlInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return wlmRequest(DashboardHandlerOpCodes.WLM_JOBCONTROL_INFO, bearer, params, 0,
				LoggingConstants.T_RuntimeAccessorBean_DoWLMControlInfo_ERROR);
	}

	@Override
	public WLMJSONResults getWLMConfigInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return wlmRequest(DashboardHandlerOpCodes.WLM_GETCONFIG_INFO, bearer, params, 0,
				LoggingConstants.T_RuntimeAccessorBean_GetWLMConfigInfo_ERROR);
	}

	@Override
	public WLMJSONResults putWLMConfigInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return wlmRequest(DashboardHandlerOpCodes.WLM_SAVECONFIG_INFO, bearer, params, 0,
				LoggingConstants.T_RuntimeAccessorBean_PutWLMConfigInfo_ERROR);
	}

	/**
	 * params[0]: the JobControlInfo naming the engine, project, job and invocation, with the action
	 * (run, reset or stop), the queue and the parameter values of a run.
	 */
	@Override
	public JobControlResult doJobControlInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return (JobControlResult) jobControlRequest(DashboardHandlerOpCodes.JOB_CONTROL_INFO, bearer, params,
				LoggingConstants.T_RuntimeAccessorBean_DoJobControlInfo_ERROR);
	}

	/**
	 * params[0]: the JobControlInfo naming the engine, project, job and invocation; the answer holds
	 * the queue and the parameter values of the job's latest run.
	 */
	@Override
	public JobControlInfo getJobRunSettingsInfo(Object bearer, Object[] params) throws AccessorException, RemoteException {
		return (JobControlInfo) jobControlRequest(DashboardHandlerOpCodes.JOB_RUN_SETTINGS, bearer, params,
				LoggingConstants.T_RuntimeAccessor_BEAN_GeneralAPI_EXCPTN);
	}

	private WLMJSONResults wlmRequest(int opCode, Object bearer, Object[] params, int hostIndex, ErrorMessage errMsg)
			throws AccessorException {
		String host = params == null || params.length <= hostIndex ? null : (String) params[hostIndex];
		checkName(host, "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTWO, errMsg);
		return (WLMJSONResults) requestFromAgent(opCode, host.split(":")[0], errMsg, bearer, params);
	}

	private Object jobControlRequest(int opCode, Object bearer, Object[] params, ErrorMessage errMsg)
			throws AccessorException {
		JobControlInfo control = params == null || params.length == 0 ? null : (JobControlInfo) params[0];
		String engineName = checkContext(control, errMsg);
		checkName(control.getProjectName(), "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTHREE, errMsg);
		checkName(control.getJobName(), "BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYFOUR, errMsg);
		return requestFromAgent(opCode, engineName, errMsg, bearer, params);
	}

	/**
	 * Checks that the context is given and names its engine, and returns the engine name.
	 */
	private String checkContext(RTObjectInfo context, ErrorMessage errMsg) throws AccessorException {
		if (context == null) {
			throw accessorException(errMsg, "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN", ERR_CD_RANGE_THIRTYSEVEN);
		}
		checkName(context.getEngineName(), "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTWO, errMsg);
		return context.getEngineName();
	}

	/**
	 * Checks a run context as checkContext does and, for the requests about the runs of one job, that
	 * it names the project and the job.
	 */
	private String checkJobRun(JobRunInfo context, boolean ofJob, ErrorMessage errMsg) throws AccessorException {
		String engineName = checkContext(context, errMsg);
		if (ofJob) {
			checkName(context.getProjectName(), "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYTHREE, errMsg);
			checkName(context.getJobname(), "BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN", ERR_CD_RANGE_TWENTYFOUR, errMsg);
		}
		return engineName;
	}

	private void checkName(String name, String messageKey, String errorCode, ErrorMessage errMsg)
			throws AccessorException {
		if (name == null) {
			throw accessorException(errMsg, messageKey, errorCode);
		}
	}

	private AccessorException accessorException(ErrorMessage errMsg, String messageKey, String errorCode) {
		getLog().error(errMsg);
		AccessorException ace = new AccessorException(null, Messages.getString(BUNDLE_PKG_PATH, messageKey));
		ace.setErrorCode(Error_Code_STRING + errorCode);
		return ace;
	}

	/**
	 * The text that Constants holds under the name, or null when it holds none.
	 */
	private static String constant(String name) {
		try {
			return (String) Class.forName(CONSTANTS_CLASS_PATH).getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/**
	 * Sends the request to the agent serving the engine and returns its answer: the operation code,
	 * the operation's arguments (at most four), then the upper-cased engine name, the project filter
	 * list, the admin flag and the locale. A failure is logged with the message given.
	 */
	private Object requestFromAgent(int opCode, String engineName, ErrorMessage errMsg, Object... opArgs)
			throws AccessorException {
		try {
			engineName = engineName.toUpperCase();
			List<String> projectFilterList = null;
			boolean IsAdminFlag = SessionHolder.getInstance().IsAdminRole();
			// Non-admin users are restricted to the projects they may see
			if (!IsAdminFlag) {
				projectFilterList = new CommonUtil().populateProjectFilterList(engineName);
			} else {
				projectFilterList = new ArrayList<String>();
			}
			CachedObject[] coa = populateCachedObject(getEJBObject(), engineName);
			String routerID = (String) coa[0].getValue();
			String agentID = (String) coa[1].getValue();

			Object[] args = handlerArgs;
			Arrays.fill(args, null);
			args[0] = Integer.valueOf(opCode);
			System.arraycopy(opArgs, 0, args, 1, opArgs.length);
			args[5] = engineName;
			args[6] = projectFilterList;
			args[7] = IsAdminFlag;
			// pass the effective locale on to the agents
			args[8] = Messages.getLocale();
			return fetchDataFromAgent(agentID, routerID, args);
		} catch (AccessorException e) {
			getLog().error(errMsg, e);
			throw e;
		}
	}

	/**
	 * handles retrieving data from distributed agents.
	 * Uses RA connections.
	 *
	 * @param agentID the ID of the agent
	 * @param routerID the name of the router handler in the agent
	 * @param args operation-specific args to send to router
	 * @return object data returned by the handler
	 */
	private Object fetchDataFromAgent(String agentID, String routerID, Object[] args) throws AccessorException {
		Connection conn = null;
		try {
			conn = new CommonUtil(this.asbcf).getConnection();
			conn.sendRequest(agentID, routerID, args);
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);
			return handleExceptionResponse(resp);
		} catch (AccessorException e) {
			// An AccessorException, including one the agent sent back, is wrapped again under the
			// accessor message but keeps its error code. Any other exception becomes code 30019.
			AccessorException ace = new AccessorException(e.getMessage(), (MessageFormat.format(
					Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_ACCESSOR_EXCPTN"), new Object[] {e.getMessage()})), e);
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} catch (Exception e) {
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_GENERAL_EXCPTN"), new Object[] {e.getMessage()}), e);
			ace.setErrorCode(Error_Code_STRING + ERR_CD_RANGE_NINETEEN);
			throw ace;
		} finally {
			closeConnection(conn, null);
		}
	}

	/**
	 * if a response is an "exception response", then the data will contain
	 * an exception object.  We cast the data to an exception
	 * and throw it to make the exception information available to the calling client.
	 *
	 * @param resp
	 * @return the response data
	 */
	private Object handleExceptionResponse(Response resp) throws Exception {
		Object obj = resp.getData();
		if (resp.isException() && obj instanceof Exception) {
			throw (Exception) obj;
		}
		if (resp.isException()) {
			throw new AccessorException();
		}
		return obj;
	}

	/**
	 * populate cached object with router/agent ids that represent host we're talking to
	 *
	 * @param thisEJB
	 * @param engineName
	 * @throws AccessorException
	 * @return CachedObject[] representing routerIDs and agentIDs for a particular host
	 */
	public CachedObject[] populateCachedObject(RuntimeAccessor thisEJB, String engineName) throws AccessorException {
		CachedObject[] coa = null;
		try {
			coa = new CommonUtil(this.sessionService).getSessionService().getCachedObjects(
					new Serializable[] {ASB_ROUTER_ID_BASE_SESSION_KEY + engineName, ASB_AGENT_ID_BASE_SESSION_KEY + engineName});
			// A miss, an unexpected length or a missing router id all lead to a fresh lookup.
			if (coa == null || coa.length != 2 || coa[0].getValue() == null) {
				coa = thisEJB.internal_associateASBAgentWithServerName(engineName);
			}
			return coa;
		} catch (SessionExpiredException e) {
			AccessorException ace = new AccessorException(e.getMessage(), (MessageFormat.format(
					Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_SESSION_EXPIRED_EXCPTN"), new Object[] {e.getMessage()})), e);
			ace.setErrorCode(Error_Code_STRING + ERR_CD_RANGE_FIFTEEN);
			throw ace;
		} catch (RemoteException e) {
			if (e instanceof TransactionRolledbackException) {
				AccessorException ace = new AccessorException(e.getMessage(), (MessageFormat.format(
						Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_HANDLER_NOT_INSTALLED_EXCPTN"), new Object[] {e.getMessage()})), e);
				ace.setErrorCode(Error_Code_STRING + ERR_CD_RANGE_FIFTYONE);
				throw ace;
			} else {
				AccessorException ace = new AccessorException(e.getMessage(), (MessageFormat.format(
						Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_RMT_EXCPTN"), new Object[] {e.getMessage()})), e);
				ace.setErrorCode(Error_Code_STRING + ERR_CD_RANGE_TWELVE);
				throw ace;
			}
		}
	}

	/**
	 * Finds the router and the agent serving the given server, caches their ids in the session
	 * and returns them.
	 */
	@Override
	public CachedObject[] internal_associateASBAgentWithServerName(String serverName)
			throws AccessorException, RemoteException {
		getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_STARTS);
		try {
			agentConfig = new CommonUtil(agentConfig).getAgentConfig();
			RouterMetaData rmd = agentConfig.findRouterByName(ASB_HANDLER_ROUTER_NAME);
			String routerID = rmd.getId();
			AgentMetaData[] agents = agentConfig.getAllAgentsMetaData();
			String agentID = null;
			Integer agentPort = null;

			// First pass matches the requested name against each agent's configured server name.
			for (int index = 0; index < agents.length; index++) {
				if (serverName.equalsIgnoreCase(agents[index].getServerName())) {
					agentID = agents[index].getId();
					agentPort = Integer.valueOf(agents[index].getPort());
					break;
				}
			}

			// No match on just the literal serverName string.  Try resolving names.
			if (agentID == null) {
				Set<InetAddress> ipAddrs = new HashSet<InetAddress>(Arrays.asList(InetAddress.getAllByName(serverName)));
				for (int index = 0; index < agents.length && agentID == null; index++) {
					InetAddress[] agentAddrs;
					try {
						agentAddrs = InetAddress.getAllByName(agents[index].getServerName());
					} catch (UnknownHostException e) {
						// This agent's host does not resolve; go on with the other agents.
						continue;
					}
					for (InetAddress address : agentAddrs) {
						if (ipAddrs.contains(address)) {
							agentID = agents[index].getId();
							agentPort = Integer.valueOf(agents[index].getPort());
							break;
						}
					}
				}
			}

			if (agentID == null) {
				throw accessorException(LoggingConstants.T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN,
						"BEAN_MSG_AGENT_CONFIGURATION_EXCPTN", ERR_CD_RANGE_TWELVE);
			}
			// An agent that serves the host but is not registered for the dashboard router is
			// rejected with 30021.
			if (!Arrays.asList(agentConfig.getAgentsForRouter(routerID)).contains(agentID)) {
				throw accessorException(LoggingConstants.T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN,
						"BEAN_MSG_AGENT_NOT_CONFIGURED_EXCPTN", ERR_CD_RANGE_TWENTYONE);
			}

			CachedObject[] coa = new CachedObject[3];
			coa[0] = new CachedObject(ASB_ROUTER_ID_BASE_SESSION_KEY + serverName, routerID);
			coa[1] = new CachedObject(ASB_AGENT_ID_BASE_SESSION_KEY + serverName, agentID);
			coa[2] = new CachedObject(ASB_AGENT_PORT_BASE_SESSION_KEY + serverName, agentPort);
			new CommonUtil(this.sessionService).getSessionService().putCachedObjects(coa);

			getLog().trace(LoggingConstants.T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_ENDS);
			return coa;
		} catch (UnknownHostException e) {
			throw associationException(e, "BEAN_MSG_UNKNOWN_HOST_EXCPTN", ERR_CD_RANGE_THIRTEEN);
		} catch (AgentConfigurationException e) {
			throw associationException(e, "BEAN_MSG_AGENT_CONFIGURATION_EXCPTN", ERR_CD_RANGE_TWENTYFIVE);
		} catch (SessionExpiredException e) {
			throw associationException(e, "BEAN_MSG_SESSION_EXPIRED_EXCPTN", ERR_CD_RANGE_FIFTEEN);
		} catch (RemoteException e) {
			throw associationException(e, "BEAN_MSG_RMT_EXCPTN", ERR_CD_RANGE_TWELVE);
		}
	}

	private AccessorException associationException(Exception e, String messageKey, String errorCode) {
		getLog().error(LoggingConstants.T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
		AccessorException ace = new AccessorException(e.getMessage(), (MessageFormat.format(
				Messages.getString(BUNDLE_PKG_PATH, messageKey), new Object[] {e.getMessage()})), e);
		ace.setErrorCode(Error_Code_STRING + errorCode);
		return ace;
	}

	/**
	 * closes a RAExtension connection (not EJB)
	 *
	 * @param conn
	 * @param errMsg
	 * @throws AccessorException if remote exception encountered on close
	 */
	private void closeConnection(Connection conn, ErrorMessage errMsg) throws AccessorException {
		if (conn != null) {
			try {
				conn.close();
			} catch (RemoteException e) {
				if (errMsg != null) {
					getLog().error(errMsg, e);
				}
				AccessorException ace = new AccessorException(e.getMessage(),
						MessageFormat.format(Messages.getString(BUNDLE_PKG_PATH, "BEAN_MSG_RMT_EXCPTN"), new Object[] {e.getMessage()}), e);
				ace.setErrorCode(Error_Code_STRING + ERR_CD_RANGE_EIGHTEEN);
				throw ace;
			}
		}
	}
}
