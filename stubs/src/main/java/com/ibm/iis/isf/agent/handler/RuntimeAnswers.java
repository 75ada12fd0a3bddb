// Stand-in for the remote agent's dashboard handler on the engine host: its answers to the runtime
// service's requests (the engine, its services, projects and executables; job runs with their status,
// parameters, log, links and nodes; workload management; job control), from the agent store.
package com.ibm.iis.isf.agent.handler;

import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.common.DashboardHandlerOpCodes;
import com.ibm.datastage.external.dtos.DataLocator;
import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobParameterInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunLinkInfo;
import com.ibm.datastage.external.dtos.JobRunLogInfo;
import com.ibm.datastage.external.dtos.JobRunPXConfigInfo;
import com.ibm.datastage.external.dtos.JobRunParameterInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.dtos.JobRunTimesliceInfo;
import com.ibm.datastage.external.dtos.RTConfigProperties;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectEnvVarInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.dtos.WLMActiveJobInfo;
import com.ibm.datastage.external.dtos.WLMJSONOutputInfo;
import com.ibm.datastage.external.dtos.WLMJobManagementInfo;
import com.ibm.datastage.external.dtos.WLMMainConfig;
import com.ibm.datastage.external.dtos.WLMQueueConfigInfo;
import com.ibm.datastage.external.dtos.WLMQueueRTInfo;
import com.ibm.datastage.external.dtos.WLMResource;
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
import com.ibm.datastage.external.enumerations.ExecutableType;
import com.ibm.datastage.external.enumerations.LinkType;
import com.ibm.datastage.external.enumerations.LogPatternType;
import com.ibm.datastage.external.enumerations.LogType;
import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.enumerations.RunType;
import com.ibm.datastage.external.enumerations.ServiceStatusCode;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.JobExecutableFilter;
import com.ibm.datastage.external.runtime.JobRunLinkFilter;
import com.ibm.datastage.external.runtime.JobRunLogFilter;
import com.ibm.datastage.external.runtime.JobRunParameterFilter;
import com.ibm.datastage.external.runtime.JobRunStatusFilter;
import com.ibm.datastage.external.runtime.PagingFilter;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.datastage.external.util.DBNormalizer;
import com.ibm.datastage.external.util.TimezoneConverter;
import com.ibm.iis.isf.agent.handler.AgentStore.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The request's slots 1 to 4 hold the operation's own arguments (the context, then the filters of the
 * runtime accessor's method, null for those it does not take), slot 5 the engine name, slot 6 the
 * projects that the user may see and slot 7 whether the user is an administrator (who sees every
 * project). How the answers are computed:
 * <ul>
 * <li>The runs of a context are those of its engine (not imported from another system), and of the
 * project, job and invocation that it names; a created date names the run that started then. A
 * status filter keeps those of its statuses, started in its time range. A request about one run
 * reads the latest run so selected.</li>
 * <li>A run's major status follows from its minor status (SUBMITTED_*, RUNNING_*, FINISHED_*). Its
 * rows are those of its links, its nodes those of its node records.</li>
 * <li>A log filter keeps the entries of its types, whose selected fields contain its pattern, written
 * in its time range, after its last event read. A paging filter returns its page of what is
 * selected; the total count is the number selected.</li>
 * <li>The workload management queues are the queue records; their jobs the runs with a queue name:
 * active while running, pending while submitted. Times in its JSON are local times.</li>
 * <li>Job control runs a job that has an executable and no run in progress: it adds a run (queued when
 * a queue is named) with the parameters of the job's latest run and those given, and a control
 * entry in its log; it stops the run in progress; a reset adds a finished reset run.</li>
 * </ul>
 */
final class RuntimeAnswers {

	private final AgentStore store;
	private final String engine;
	/** The projects that the user may see, or null for all. */
	private final List<String> projects;

	@SuppressWarnings("unchecked")
	RuntimeAnswers(AgentStore store, Object[] args) {
		this.store = store;
		this.engine = (String) args[5];
		this.projects = Boolean.TRUE.equals(args[7]) ? null : (List<String>) args[6];
	}

	Object answer(int operation, Object[] args) throws Exception {
		switch (operation) {
		case DashboardHandlerOpCodes.PROJECT_ENV_VAR:
			List<RTProjectEnvVarInfo> variables = new ArrayList<RTProjectEnvVarInfo>();
			for (Record variable : visible("envvar")) {
				if (variable.is("projectName", ((RTProjectInfo) args[1]).getName())) {
					variables.add(variable.fill(new RTProjectEnvVarInfo()));
				}
			}
			return new RTProjectEnvVarResults(variables.toArray(new RTProjectEnvVarInfo[0]));
		case DashboardHandlerOpCodes.PROJECT_INFO:
			List<RTProjectInfo> projectInfos = new ArrayList<RTProjectInfo>();
			for (Record project : visible("project")) {
				if (project.is("projectName", ((RTProjectInfo) args[1]).getName())) {
					RTProjectInfo info = project.fill(new RTProjectInfo());
					info.setName(project.get("projectName"));
					projectInfos.add(info);
				}
			}
			return new RTProjectResults(projectInfos.toArray(new RTProjectInfo[0]));
		case DashboardHandlerOpCodes.CUR_JOB_INFO:
			List<JobExecutableInfo> compiled = executables((JobExecutableInfo) args[1], null);
			return new JobExecutableResult(compiled.isEmpty() ? null : compiled.get(compiled.size() - 1));
		case DashboardHandlerOpCodes.JOB_EXEC_INFO:
			return new JobExecutableResults(executables((JobExecutableInfo) args[1], (JobExecutableFilter) args[2])
					.toArray(new JobExecutableInfo[0]));
		case DashboardHandlerOpCodes.SERVICE_INFO:
			List<RTServiceInfo> services = new ArrayList<RTServiceInfo>();
			for (Record service : visible("service")) {
				if (service.is("name", ((RTServiceInfo) args[1]).getName())) {
					RTServiceInfo info = service.fill(new RTServiceInfo());
					info.setStatusCode(constant(ServiceStatusCode.class, service.get("statusCode")));
					info.setPortNumber(Boolean.TRUE.equals(args[2]) ? info.getPortNumber() : 0);
					services.add(info);
				}
			}
			return new RTServiceResults(services.toArray(new RTServiceInfo[0]));
		case DashboardHandlerOpCodes.ENGINE_INFO:
			List<Record> engines = visible("engine");
			return new RTEngineResult(engines.isEmpty() ? null : engines.get(0).fill(new RTEngineInfo()));
		case DashboardHandlerOpCodes.ENGINE_DSODB_CONFIG:
			Properties properties = new Properties();
			for (Record config : visible("config")) {
				properties.putAll(config.fields);
			}
			properties.remove("engineName");
			return new RTConfigProperties(properties);
		case DashboardHandlerOpCodes.JOB_RUN_STATUS_INFO:
		case DashboardHandlerOpCodes.PAGING_JOB_RUN_STATUS_INFO:
			return statuses(runs((JobRunInfo) args[1]), (JobRunStatusFilter) args[2], (PagingFilter) args[3]);
		case DashboardHandlerOpCodes.CHILD_JOB_RUN_STATUS_INFO:
			Record parent = run((JobRunInfo) args[1], null);
			List<Record> children = visible("run");
			children.removeIf(child -> parent == null || !parent.get("id").equals(child.get("parent")));
			children.sort(DashboardHandler.OLDEST_FIRST);
			return statuses(children, null, null);
		case DashboardHandlerOpCodes.LATEST_JOB_RUN_STATUS_INFO:
			Record latest = run((JobRunInfo) args[1], null);
			return new JobRunStatusResult(latest == null ? null : status(latest));
		case DashboardHandlerOpCodes.COUNT_JOB_INFO:
			return Long.valueOf(selected((JobRunInfo) args[1], (JobRunStatusFilter) args[2]).size());
		case DashboardHandlerOpCodes.JOB_RUN_COUNT:
			JobRunCountResult count = new JobRunCountResult();
			for (Record run : selected((JobRunInfo) args[1], (JobRunStatusFilter) args[2])) {
				count.incrementCount(major(minor(run)), minor(run));
			}
			return count;
		case DashboardHandlerOpCodes.JOB_RUN_PARAM_INFO:
		case DashboardHandlerOpCodes.JOB_RUN_PARAM_INFO_WITH_FILTER:
			return new JobRunParameterResults(parameters(run((JobRunInfo) args[1], (JobRunStatusFilter) args[2]),
					(JobRunParameterFilter) args[3]));
		case DashboardHandlerOpCodes.JOB_RUN_LOG_INFO:
		case DashboardHandlerOpCodes.JOB_RUN_LOG_INFO_WITH_FILTER:
		case DashboardHandlerOpCodes.PAGING_JOB_RUN_LOG_INFO:
		case DashboardHandlerOpCodes.PAGING_JOB_RUN_LOG_INFO_WITH_FILTER:
			List<JobRunLogInfo> entries = log(run((JobRunInfo) args[1], (JobRunStatusFilter) args[2]));
			entries.removeIf(entry -> !selects((JobRunLogFilter) args[3], entry));
			JobRunLogResults log = new JobRunLogResults(page(entries, (PagingFilter) args[4]).toArray(new JobRunLogInfo[0]));
			log.setTotalCount(entries.size());
			return log;
		case DashboardHandlerOpCodes.LIVE_JOB_RUN_LOG_INFO:
			return liveLog(run((JobRunInfo) args[1], null), ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
		case DashboardHandlerOpCodes.JOB_RUN_LINK_INFO:
			return new JobRunLinkResults(links(run((JobRunInfo) args[1], (JobRunStatusFilter) args[2]),
					(JobRunLinkFilter) args[3]));
		case DashboardHandlerOpCodes.JOB_RUN_PX_CONFIG_INFO:
			Record run = run((JobRunInfo) args[1], null);
			List<JobRunPXConfigInfo> nodes = new ArrayList<JobRunPXConfigInfo>();
			for (Record node : of("node", run)) {
				nodes.add(node.fill(identity(run, new JobRunPXConfigInfo())));
			}
			return new JobRunPXConfigResults(nodes.toArray(new JobRunPXConfigInfo[0]));
		case DashboardHandlerOpCodes.JOB_RUN_TIME_SLICE_INFO:
			return new JobRunTimesliceResults(timeslices(runs((JobRunInfo) args[1]), (TimesliceFilter) args[2]));
		case DashboardHandlerOpCodes.WLM_QUEUE_NAMES_INFO:
			return queueNames((Object[]) args[2]);
		case DashboardHandlerOpCodes.WLM_ACTIVE_JOBS_INFO:
		case DashboardHandlerOpCodes.WLM_PENDING_JOBS_INFO:
			return queuedJobs((String) ((Object[]) args[2])[0], operation == DashboardHandlerOpCodes.WLM_PENDING_JOBS_INFO);
		case DashboardHandlerOpCodes.WLM_JOBCONTROL_INFO:
			return manageQueuedJobs(Json.parse((String) ((Object[]) args[2])[1]));
		case DashboardHandlerOpCodes.WLM_GETCONFIG_INFO:
			Object[] params = (Object[]) args[2];
			return wlm(Json.write(queueConfig(params.length > 1 ? (String) params[1] : null)), 0);
		case DashboardHandlerOpCodes.WLM_SAVECONFIG_INFO:
			return saveQueueConfig(Json.parse((String) ((Object[]) args[2])[1]));
		case DashboardHandlerOpCodes.JOB_CONTROL_INFO:
			return control((JobControlInfo) ((Object[]) args[2])[0]);
		case DashboardHandlerOpCodes.JOB_RUN_SETTINGS:
			return settings((JobControlInfo) ((Object[]) args[2])[0]);
		default:
			throw new IllegalArgumentException("The agent answers no operation " + operation);
		}
	}

	/** The records of the kind of the request's engine, and of the projects that the user may see. */
	private List<Record> visible(String kind) {
		List<Record> found = new ArrayList<Record>();
		for (Record record : store.all(kind)) {
			if (record.is("engineName", engine) && (projects == null || record.get("projectName") == null
					|| projects.contains(record.get("projectName")))) {
				found.add(record);
			}
		}
		return found;
	}

	/** The records of the kind (log, link, node) that belong to the run. */
	private List<Record> of(String kind, Record run) {
		List<Record> found = new ArrayList<Record>();
		for (Record record : store.all(kind)) {
			if (run != null && record.is("run", run.get("id"))) {
				found.add(record);
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T> T constant(Class<T> type, String name) throws Exception {
		return name == null ? null : (T) type.getField(name).get(null);
	}

	private static RunMinorStatus minor(Record run) throws Exception {
		return constant(RunMinorStatus.class, run.get("status"));
	}

	private static RunMajorStatus major(RunMinorStatus minor) {
		return minor.getValue() < RunMinorStatus.RUNNING_OK.getValue() ? RunMajorStatus.SUBMITTED
				: minor.getValue() < RunMinorStatus.FINISHED_OK.getValue() ? RunMajorStatus.STARTED : RunMajorStatus.FINISHED;
	}

	/** The executables of the context's project (and name, if it has one) that the filter selects, oldest compilation first. */
	private List<JobExecutableInfo> executables(JobExecutableInfo context, JobExecutableFilter filter) throws Exception {
		List<Record> found = visible("executable");
		found.removeIf(executable -> !executable.is("projectName", context.getProjectName())
				|| !executable.is("name", context.getName()) || filter != null && (!executable.is("name", filter.getName())
						|| filter.getFolderPath() != null && (executable.get("folderPath") == null
								|| !executable.get("folderPath").startsWith(filter.getFolderPath()))));
		found.sort(Comparator.comparing(executable -> executable.date("compilationDate"),
				Comparator.nullsFirst(Comparator.naturalOrder())));
		List<JobExecutableInfo> executables = new ArrayList<JobExecutableInfo>();
		for (Record executable : found) {
			JobExecutableInfo info = executable.fill(new JobExecutableInfo());
			info.setExecutableType(constant(ExecutableType.class, executable.get("executableType")));
			if (filter == null || info.getExecutableType() == null
					|| (filter.getExecutableTypeMask() & info.getExecutableType().getValue()) != 0) {
				executables.add(info);
			}
		}
		return executables;
	}

	/** The runs of the context, oldest first. */
	private List<Record> runs(JobRunInfo context) {
		List<Record> runs = new ArrayList<Record>();
		for (Record run : visible("run")) {
			if (!run.flag("imported") && run.is("projectName", context.getProjectName())
					&& run.is("jobName", context.getJobname()) && (context.getInvocationID() == null || context
							.getInvocationID().equals(DBNormalizer.invocationIDfromDB(run.get("invocationID"))))
					&& (context.getCreatedDate() == null || run.get("createdDate") != null
							&& run.date("createdDate").getTime() / 1000 == context.getCreatedDate().getTime() / 1000)) {
				runs.add(run);
			}
		}
		runs.sort(DashboardHandler.OLDEST_FIRST);
		return runs;
	}

	private static boolean selects(JobRunStatusFilter filter, Record run) throws Exception {
		RunMinorStatus minor = minor(run);
		return filter == null || (filter.getMajorStatusMask() & major(minor).getValue()) != 0
				&& (filter.getMinorStatusMask() & minor.getValue()) != 0
				&& (filter.getStartDate() == null || !run.date("createdDate").before(filter.getStartDate()))
				&& (filter.getEndDate() == null || !run.date("createdDate").after(filter.getEndDate()));
	}

	/** The runs of the context that the filter selects, oldest first. */
	private List<Record> selected(JobRunInfo context, JobRunStatusFilter filter) throws Exception {
		List<Record> selected = new ArrayList<Record>();
		for (Record run : runs(context)) {
			if (selects(filter, run)) {
				selected.add(run);
			}
		}
		return selected;
	}

	/** The latest run of the context that the filter selects, or null. */
	private Record run(JobRunInfo context, JobRunStatusFilter filter) throws Exception {
		List<Record> selected = selected(context, filter);
		return selected.isEmpty() ? null : selected.get(selected.size() - 1);
	}

	private static <T> List<T> page(List<T> all, PagingFilter paging) {
		if (paging == null) {
			return all;
		}
		int from = Math.min(Math.max(paging.getStartOffset(), 0), all.size());
		return all.subList(from, paging.getNumRecords() < 0 ? all.size() : Math.min(all.size(), from + paging.getNumRecords()));
	}

	/** The run's job, invocation and start (its created date), and what the dto takes of the run's fields. */
	private static <T extends JobRunInfo> T identity(Record run, T info) throws Exception {
		run.fill(info);
		info.setInvocationID(DBNormalizer.invocationIDfromDB(run.get("invocationID")));
		return info;
	}

	private Record byId(String id) {
		for (Record run : store.all("run")) {
			if (id != null && id.equals(run.get("id"))) {
				return run;
			}
		}
		return null;
	}

	private JobRunStatusInfo status(Record run) throws Exception {
		JobRunStatusInfo info = identity(run, new JobRunStatusInfo());
		RunMinorStatus minor = minor(run);
		info.setMinorRunStatus(minor);
		info.setMajorRunStatus(major(minor));
		info.setRunType(constant(RunType.class, run.get("runType") == null ? "RUN_NORMAL" : run.get("runType")));
		Date end = run.get("endDate") == null ? new Date() : run.date("endDate");
		info.setRunStartDate(run.date("createdDate"));
		info.setRunEndDate(run.date("endDate"));
		info.setElapsedRunSecs((end.getTime() - run.date("createdDate").getTime()) / 1000);
		List<Record> links = DashboardHandler.links(store, run);
		info.setTotalRowsConsumed(DashboardHandler.rows(links, "isSource", Long.MAX_VALUE));
		info.setTotalRowsProduced(DashboardHandler.rows(links, "isTarget", Long.MAX_VALUE));
		int logicalNodes = 0;
		for (Record node : of("node", run)) {
			logicalNodes += (int) node.number("numLogicalNodes");
		}
		info.setTotalPhysicalNodes(of("node", run).size());
		info.setTotalLogicalNodes(logicalNodes);
		Record parent = byId(run.get("parent"));
		info.setParentRun(parent == null ? null : identity(parent, new JobRunInfo()));
		return info;
	}

	/** The status of the runs that the filter selects (of which the page), the others counted as omitted. */
	private JobRunStatusResults statuses(List<Record> runs, JobRunStatusFilter filter, PagingFilter paging)
			throws Exception {
		JobRunStatusResults results = new JobRunStatusResults();
		List<Record> selected = new ArrayList<Record>();
		for (Record run : runs) {
			if (selects(filter, run)) {
				selected.add(run);
			} else {
				results.incrementOmittedCount(major(minor(run)), minor(run));
			}
		}
		List<JobRunStatusInfo> statuses = new ArrayList<JobRunStatusInfo>();
		for (Record run : page(selected, paging)) {
			statuses.add(status(run));
		}
		results.setInfo(statuses.toArray(new JobRunStatusInfo[0]));
		results.setTotalCount(selected.size());
		return results;
	}

	private static JobRunParameterInfo[] parameters(Record run, JobRunParameterFilter filter) throws Exception {
		List<JobRunParameterInfo> parameters = new ArrayList<JobRunParameterInfo>();
		for (Map.Entry<String, String> field : run == null ? new ArrayList<Map.Entry<String, String>>()
				: run.fields.entrySet()) {
			String name = field.getKey().startsWith("param.") ? field.getKey().substring(6) : null;
			if (name != null && (filter == null || filter.getParamNames() == null
					|| Arrays.asList(filter.getParamNames()).contains(name))) {
				JobRunParameterInfo parameter = identity(run, new JobRunParameterInfo());
				parameter.setParamName(name);
				parameter.setParamValue(field.getValue());
				parameters.add(parameter);
			}
		}
		return parameters.toArray(new JobRunParameterInfo[0]);
	}

	/** The run's log entries, in the order of their event ids. */
	private List<JobRunLogInfo> log(Record run) throws Exception {
		List<Record> found = of("log", run);
		found.sort(Comparator.comparingLong(entry -> entry.number("eventId")));
		List<JobRunLogInfo> entries = new ArrayList<JobRunLogInfo>();
		for (Record entry : found) {
			JobRunLogInfo info = entry.fill(identity(run, new JobRunLogInfo()));
			info.setLogType(constant(LogType.class, entry.get("logType") == null ? "OTHER" : entry.get("logType")));
			entries.add(info);
		}
		return entries;
	}

	private static boolean selects(JobRunLogFilter filter, JobRunLogInfo entry) {
		if (filter == null) {
			return true;
		}
		boolean found = filter.getPattern() == null;
		String[] fields = { entry.getMessageId(), entry.getContentType(), entry.getMessageText() };
		LogPatternType[] types = { LogPatternType.MESSAGE_ID, LogPatternType.CONTENT_TYPE, LogPatternType.MESSAGE_TEXT };
		for (int i = 0; !found && i < fields.length; i++) {
			found = (filter.getPatternTypeMask() & types[i].getValue()) != 0 && fields[i] != null
					&& fields[i].contains(filter.getPattern());
		}
		return found && (filter.getLogTypeMask() & entry.getLogType().getValue()) != 0
				&& (filter.getEventStartDate() == null || !entry.getLogDate().before(filter.getEventStartDate()))
				&& (filter.getEventEndDate() == null || !entry.getLogDate().after(filter.getEventEndDate()))
				&& entry.getEventId() > filter.getLastEventId();
	}

	/** The log entries from the offset (at most limit of them, none: all), and whether more are or will be there. */
	private JobRunLiveLogResults liveLog(Record run, int startOffset, int limit) throws Exception {
		List<JobRunLogInfo> entries = log(run);
		PagingFilter paging = new PagingFilter();
		paging.setStartOffset(startOffset);
		paging.setNumRecords(limit > 0 ? limit : -1);
		List<JobRunLogInfo> page = page(entries, paging);
		JobRunLiveLogResults live = new JobRunLiveLogResults(page.toArray(new JobRunLogInfo[0]));
		live.setTotalLiveLogs(entries.size());
		live.setTotalCount(entries.size());
		live.setPage(limit > 0 ? startOffset / limit : 0);
		live.setHasMoreData(startOffset + page.size() < entries.size()
				|| run != null && !RunMajorStatus.FINISHED.equals(major(minor(run))));
		return live;
	}

	private JobRunLinkInfo[] links(Record run, JobRunLinkFilter filter) throws Exception {
		List<JobRunLinkInfo> links = new ArrayList<JobRunLinkInfo>();
		for (Record link : run == null ? new ArrayList<Record>() : DashboardHandler.links(store, run)) {
			JobRunLinkInfo info = link.fill(identity(run, new JobRunLinkInfo()));
			info.setLinkType(constant(LinkType.class, link.get("linkType") == null ? "PRIMARY" : link.get("linkType")));
			info.setFromContainerPath(DBNormalizer.containerPathfromDB(link.get("fromContainerPath")));
			info.setToContainerPath(DBNormalizer.containerPathfromDB(link.get("toContainerPath")));
			Map.Entry<Long, Long> rows = DashboardHandler.rows(link).lastEntry();
			info.setTotalRows(rows == null ? 0 : rows.getValue());
			String[] instances = link.get("instanceRows") == null ? new String[] { String.valueOf(info.getTotalRows()) }
					: link.get("instanceRows").split(",");
			info.setInstanceRowsList(Arrays.stream(instances).mapToLong(Long::parseLong).toArray());
			if (link.get("locator") != null) {
				String[] parts = Arrays.copyOf(link.get("locator").split("/"), 4);
				DataLocator locator = new DataLocator();
				locator.setComputerName(DBNormalizer.locatorFieldfromDB(parts[0]));
				locator.setDataStoreName(DBNormalizer.locatorFieldfromDB(parts[1]));
				locator.setDataSchemaName(DBNormalizer.locatorFieldfromDB(parts[2]));
				locator.setDataCollectionName(DBNormalizer.locatorFieldfromDB(parts[3]));
				info.setDataLocator(locator);
			}
			if (filter == null || (filter.getLinkTypeMask() & info.getLinkType().getValue()) != 0
					&& link.is("linkName", filter.getLinkName()) && (filter.getStageName() == null
							|| link.is("fromStageName", filter.getStageName()) || link.is("toStageName", filter.getStageName()))) {
				links.add(info);
			}
		}
		return links.toArray(new JobRunLinkInfo[0]);
	}

	/**
	 * Each run (that the filter's time range meets) in slices of the filter's length (none: the run
	 * whole), each with the run's major status at its end.
	 */
	private static JobRunTimesliceInfo[] timeslices(List<Record> runs, TimesliceFilter filter) throws Exception {
		List<JobRunTimesliceInfo> slices = new ArrayList<JobRunTimesliceInfo>();
		for (Record run : runs) {
			long start = run.date("createdDate").getTime();
			long end = run.get("endDate") == null ? System.currentTimeMillis() : run.date("endDate").getTime();
			if (filter != null && (filter.getStartDate() != null && end < filter.getStartDate().getTime()
					|| filter.getEndDate() != null && start > filter.getEndDate().getTime())) {
				continue;
			}
			long length = Math.max(1, filter == null || filter.getTimesliceSecs() <= 0 ? end - start
					: filter.getTimesliceSecs() * 1000L);
			long t = start;
			do {
				JobRunTimesliceInfo slice = new JobRunTimesliceInfo();
				slice.setEngineName(run.get("engineName"));
				slice.setRunStartDate(new Date(t));
				slice.setRunEndDate(new Date(Math.min(end, t + length)));
				slice.setMajorRunStatus(t + length >= end ? major(minor(run)) : RunMajorStatus.STARTED);
				slices.add(slice);
				t += length;
			} while (t < end);
		}
		return slices.toArray(new JobRunTimesliceInfo[0]);
	}

	/** An answer of the workload management: its JSON, and how many entries the user may not see. */
	private WLMJSONResults wlm(String output, int omitted) {
		WLMJSONOutputInfo info = new WLMJSONOutputInfo();
		info.setEngineName(engine);
		info.setOutput(output);
		info.setOmit(omitted);
		WLMJSONResults results = new WLMJSONResults(new WLMJSONOutputInfo[] { info });
		results.setProjectFilter(projects);
		results.setReturnStatus("0");
		return results;
	}

	/** params[1] true: the queues as JSON (name, average queued seconds, id); else their names, comma separated. */
	private WLMJSONResults queueNames(Object[] params) {
		List<Object> queues = new ArrayList<Object>();
		List<String> names = new ArrayList<String>();
		for (Record queue : visible("queue")) {
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			info.put(WLMQueueRTInfo.JSON_PROP_ENGINENAME, engine);
			info.put(WLMQueueRTInfo.JSON_PROP_QUEUENAME, queue.get("queueName"));
			info.put(WLMQueueRTInfo.JSON_PROP_AVGQUEUETIME, queue.number("avgQueueTime"));
			info.put(WLMQueueRTInfo.JSON_PROP_ID, queue.get("queueName"));
			queues.add(info);
			names.add(queue.get("queueName"));
		}
		boolean asJSON = params.length > 1 && Boolean.parseBoolean(String.valueOf(params[1]));
		return wlm(asJSON ? Json.write(queues) : String.join(",", names), 0);
	}

	/** The runs in the queue (null: in any) that are running (active) or waiting (pending), as JSON. */
	private WLMJSONResults queuedJobs(String queueName, boolean pending) throws Exception {
		List<Object> jobs = new ArrayList<Object>();
		Map<String, Integer> positions = new LinkedHashMap<String, Integer>();
		int omitted = 0;
		TimezoneConverter localTime = new TimezoneConverter();
		for (Record run : store.all("run")) {
			RunMajorStatus major = run.get("queueName") == null || run.flag("imported") ? null : major(minor(run));
			if (!run.is("engineName", engine) || !run.is("queueName", queueName)
					|| !(pending ? RunMajorStatus.SUBMITTED : RunMajorStatus.STARTED).equals(major)) {
				continue;
			}
			int position = positions.merge(run.get("queueName"), 1, Integer::sum);
			if (projects != null && !projects.contains(run.get("projectName"))) {
				omitted++;
				continue;
			}
			Record parent = byId(run.get("parent"));
			long elapsed = (System.currentTimeMillis() - run.date("createdDate").getTime()) / 1000;
			Map<String, Object> job = new LinkedHashMap<String, Object>();
			job.put(WLMActiveJobInfo.JSONOUT_PROP_ENGINENAME, engine);
			job.put(WLMActiveJobInfo.JSONOUT_PROP_QUEUENAME, run.get("queueName"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_POSITION, position);
			job.put(WLMActiveJobInfo.JSONOUT_PROP_JOBNAME, run.get("jobName"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_ID, run.get("id"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_INVOCATION, DBNormalizer.invocationIDfromDB(run.get("invocationID")));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_PROJECT, run.get("projectName"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_PARENTJOB, parent == null ? "" : parent.get("jobName"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_WORKLOADID, run.get("id"));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_SUBMITTIME, localTime.dateToLocalTimestamp(run.date("createdDate")));
			job.put(WLMActiveJobInfo.JSONOUT_PROP_QUEUEDTIME, pending ? elapsed : 0);
			job.put(WLMActiveJobInfo.JSONOUT_PROP_ELAPSEDTIME, elapsed);
			job.put(WLMActiveJobInfo.JSONOUT_PROP_PROCESSID, run.number("masterPid"));
			if (!pending) {
				job.put(WLMActiveJobInfo.JSONOUT_PROP_STARTUPTIME, localTime.dateToLocalTimestamp(run.date("createdDate")));
				job.put(WLMActiveJobInfo.JSONOUT_PROP_RUNNINGTIME, elapsed);
				job.put(WLMActiveJobInfo.JSONOUT_PROP_STATUS, run.get("status"));
			}
			jobs.add(job);
		}
		return wlm(Json.write(jobs), omitted);
	}

	/** Moves queued runs (by their workload ids, the run ids) to the top or to another queue, or removes them. */
	@SuppressWarnings("unchecked")
	private WLMJSONResults manageQueuedJobs(Object json) throws Exception {
		Map<String, Object> request = (Map<String, Object>) json;
		String action = (String) request.get(WLMJobManagementInfo.JSONIN_PROP_ACTION);
		Object ids = request.get(WLMJobManagementInfo.JSONIN_PROP_WORKLOADID);
		List<Object> done = new ArrayList<Object>();
		for (Object id : ids instanceof List ? (List<Object>) ids : Arrays.asList(ids)) {
			Record run = byId(String.valueOf(id));
			if (run == null || run.get("queueName") == null || !visible("run").contains(run)
					|| RunMajorStatus.FINISHED.equals(major(minor(run)))) {
				continue;
			}
			if (WLMJobManagementInfo.JSONIN_ACTION_WLMMOVETOP.equals(action)) {
				int first = store.records.indexOf(store.all("run").get(0));
				store.records.remove(run);
				store.records.add(first, run);
			} else if (WLMJobManagementInfo.JSONIN_ACTION_WLMMOVEQUEUE.equals(action)) {
				run.put("queueName", request.get(WLMJobManagementInfo.JSONIN_PROP_TARGETQUEUE));
			} else if (WLMJobManagementInfo.JSONIN_ACTION_WLMREMOVE.equals(action)) {
				run.put("status", RunMinorStatus.FINISHED_STOPPED).put("endDate", new Date());
			} else {
				throw new IllegalArgumentException("The workload management has no action " + action);
			}
			store.changed = true;
			done.add(id);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(WLMJobManagementInfo.JSONIN_PROP_ACTION, action);
		answer.put(WLMJobManagementInfo.JSONIN_PROP_WORKLOADID, done);
		return wlm(Json.write(answer), 0);
	}

	/** The queues (the one so named, or all): name, default, priority, description, job count limit. */
	private Map<String, Object> queueConfig(String queueName) {
		List<Object> queues = new ArrayList<Object>();
		for (Record queue : visible("queue")) {
			if (queue.is("queueName", queueName)) {
				Map<String, Object> resource = new LinkedHashMap<String, Object>();
				resource.put(WLMResource.JSON_PROP_NAME, WLMResource.JSON_JOBCOUNT_RESOURCE);
				resource.put(WLMResource.JSON_PROP_JOBMAX, queue.number("maxJobs"));
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put(WLMQueueConfigInfo.JSON_PROP_ENGINENAME, engine);
				info.put(WLMQueueConfigInfo.JSON_PROP_QUEUENAME, queue.get("queueName"));
				info.put(WLMQueueConfigInfo.JSON_PROP_DEFAULT, queue.flag("defaultQueue"));
				info.put(WLMQueueConfigInfo.JSON_PROP_PRIORITY, queue.get("priority"));
				info.put(WLMQueueConfigInfo.JSON_PROP_DESCRIPTION, queue.get("description"));
				info.put(WLMQueueConfigInfo.JSON_PROP_RESOURCE, Arrays.asList(resource));
				queues.add(info);
			}
		}
		Map<String, Object> config = new LinkedHashMap<String, Object>();
		config.put(JobControlInfo.JSONOUT_PROP_QUEUES, queues);
		return config;
	}

	/** Creates, updates or deletes a queue; answers with the queues then configured. */
	@SuppressWarnings("unchecked")
	private WLMJSONResults saveQueueConfig(Object json) {
		Map<String, Object> request = (Map<String, Object>) json;
		String action = (String) request.get(WLMMainConfig.JSONIN_PROP_ACTION);
		String name = (String) request.get(WLMMainConfig.JSONIN_PROP_QUEUENAME);
		Record queue = null;
		for (Record known : visible("queue")) {
			queue = known.is("queueName", name) ? known : queue;
		}
		boolean create = WLMMainConfig.JSONIN_ACTION_CREATEQUEUE.equals(action);
		if (name == null || create == (queue != null) || !create && !WLMMainConfig.JSONIN_ACTION_UPDATEQUEUE.equals(action)
				&& !WLMMainConfig.JSONIN_ACTION_DELETEQUEUE.equals(action)) {
			throw new IllegalArgumentException("The workload management cannot " + action + " the queue " + name);
		}
		if (WLMMainConfig.JSONIN_ACTION_DELETEQUEUE.equals(action)) {
			store.remove(Arrays.asList(queue));
			return wlm(Json.write(queueConfig(null)), 0);
		}
		if (create) {
			queue = new Record("queue").put("engineName", engine).put("queueName", name);
			store.add(queue);
		}
		for (String field : new String[] { WLMMainConfig.JSONIN_PROP_PRIORITY, WLMMainConfig.JSONIN_PROP_DESCRIPTION,
				WLMMainConfig.JSONIN_PROP_DEFAULT }) {
			if (request.containsKey(field)) {
				queue.put(field, request.get(field));
			}
		}
		if (Boolean.TRUE.equals(request.get(WLMMainConfig.JSONIN_PROP_DEFAULT))) {
			for (Record other : visible("queue")) {
				other.put("defaultQueue", other == queue);
			}
		}
		for (Object policy : request.get(WLMMainConfig.JSONIN_PROP_RESOURCES) instanceof List
				? (List<Object>) request.get(WLMMainConfig.JSONIN_PROP_RESOURCES) : new ArrayList<Object>()) {
			Map<String, Object> resource = (Map<String, Object>) policy;
			if (WLMResource.JSON_JOBCOUNT_RESOURCE.equals(resource.get(WLMResource.JSON_PROP_NAME))) {
				queue.put("maxJobs", resource.get(WLMResource.JSON_PROP_JOBMAX));
			}
		}
		store.changed = true;
		return wlm(Json.write(queueConfig(null)), 0);
	}

	/** The runs of the job and invocation that the job control names, oldest first. */
	private List<Record> runs(JobControlInfo control) {
		JobRunInfo context = new JobRunInfo();
		context.setProjectName(control.getProjectName());
		context.setJobName(control.getJobName());
		context.setInvocationID(control.getInvocation() == null ? "" : control.getInvocation());
		return runs(context);
	}

	private JobControlResult control(JobControlInfo control) throws Exception {
		List<Record> runs = runs(control);
		Record latest = runs.isEmpty() ? null : runs.get(runs.size() - 1);
		boolean inProgress = latest != null && !RunMajorStatus.FINISHED.equals(major(minor(latest)));
		boolean reset = JobControlInfo.CONTROL_ACTIONS_RESET.equals(control.getAction());
		Record run = latest;
		if (JobControlInfo.CONTROL_ACTIONS_STOP.equals(control.getAction())) {
			if (!inProgress) {
				throw refused(Constants.ERR_CD_JC_STOP_FAILED, "The job " + control.getJobName() + " is not running.");
			}
			run.put("status", RunMinorStatus.FINISHED_STOPPED).put("endDate", new Date());
		} else if (reset || JobControlInfo.CONTROL_ACTIONS_RUN.equals(control.getAction())) {
			if (executables(executable(control), null).isEmpty() || inProgress) {
				throw refused(reset ? Constants.ERR_CD_JC_RESET_FAILED : Constants.ERR_CD_JC_RUN_FAILED, "The job "
						+ control.getJobName() + (inProgress ? " is running." : " has no executable in the project."));
			}
			long id = 1;
			for (Record known : store.all("run")) {
				id = Math.max(id, known.number("id") + 1);
			}
			boolean queued = !reset && control.getQueueName() != null && !control.getQueueName().isEmpty();
			run = new Record("run").put("id", id).put("engineName", engine).put("projectName", control.getProjectName())
					.put("jobName", control.getJobName())
					.put("invocationID", DBNormalizer.invocationIDtoDB(control.getInvocation()))
					.put("createdDate", new Date()).put("endDate", reset ? new Date() : null)
					.put("status", reset ? RunMinorStatus.FINISHED_OK : queued ? RunMinorStatus.SUBMITTED_QUEUED
							: RunMinorStatus.RUNNING_OK)
					.put("runType", reset ? RunType.RUN_RESET : control.getValidate() ? RunType.RUN_VALIDATE : RunType.RUN_NORMAL)
					.put("queueName", queued ? control.getQueueName() : null);
			for (Map.Entry<String, String> field : latest == null ? new ArrayList<Map.Entry<String, String>>()
					: latest.fields.entrySet()) {
				if (field.getKey().startsWith("param.")) {
					run.put(field.getKey(), field.getValue());
				}
			}
			for (JobParameterInfo parameter : control.getParameters() == null ? new JobParameterInfo[0]
					: control.getParameters()) {
				run.put("param." + parameter.getParamName(), parameter.getParamValue());
			}
			store.add(run);
		} else {
			throw new IllegalArgumentException("Job control has no action " + control.getAction());
		}
		long eventId = 0;
		for (Record entry : of("log", run)) {
			eventId = Math.max(eventId, entry.number("eventId"));
		}
		store.add(new Record("log").put("run", run.get("id")).put("eventId", eventId + 1).put("logDate", new Date())
				.put("logType", LogType.CONTROL).put("messageText", "Job " + control.getJobName() + " "
						+ (reset ? "reset." : run == latest ? "stopped." : "started.")));
		JobControlResult result = new JobControlResult();
		result.setReturnStatus(run.get("status"));
		return result;
	}

	private static JobExecutableInfo executable(JobControlInfo control) {
		JobExecutableInfo executable = new JobExecutableInfo();
		executable.setProjectName(control.getProjectName());
		executable.setName(control.getJobName());
		return executable;
	}

	private static AccessorException refused(String code, String message) {
		AccessorException refused = new AccessorException(message, message);
		refused.setErrorCode(Constants.Error_Code_STRING + code);
		return refused;
	}

	/** The queue (the default queue when it had none) and the parameter values of the job's latest run. */
	private JobControlInfo settings(JobControlInfo control) {
		List<Record> runs = runs(control);
		Record latest = runs.isEmpty() ? null : runs.get(runs.size() - 1);
		JobControlInfo settings = new JobControlInfo();
		settings.setEngineName(engine);
		settings.setProjectName(control.getProjectName());
		settings.setJobName(control.getJobName());
		settings.setInvocation(control.getInvocation());
		String queue = latest == null ? null : latest.get("queueName");
		for (Record known : visible("queue")) {
			queue = queue == null && known.flag("defaultQueue") ? known.get("queueName") : queue;
		}
		settings.setQueueName(queue == null ? "" : queue);
		List<JobParameterInfo> parameters = new ArrayList<JobParameterInfo>();
		for (Map.Entry<String, String> field : latest == null ? new ArrayList<Map.Entry<String, String>>()
				: latest.fields.entrySet()) {
			if (field.getKey().startsWith("param.")) {
				JobParameterInfo parameter = new JobParameterInfo();
				parameter.setProjectName(control.getProjectName());
				parameter.setJobName(control.getJobName());
				parameter.setParamName(field.getKey().substring(6));
				parameter.setParamValue(field.getValue());
				parameters.add(parameter);
			}
		}
		settings.setParameters(parameters.toArray(new JobParameterInfo[0]));
		return settings;
	}
}
