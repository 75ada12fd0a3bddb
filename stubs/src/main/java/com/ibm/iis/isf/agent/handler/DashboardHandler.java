// Stand-in for the remote agent's dashboard handler on the engine host (the router "agent.router"): it
// answers the requests of the usage, operations-database and runtime services (the runtime ones in
// RuntimeAnswers), each operation code
// (DashboardHandlerOpCodes) from the agent store (AgentStore) and the request's arguments. It runs in
// this process: ConnectionFactoryFactory hands it the requests while the configuration names a store.
package com.ibm.iis.isf.agent.handler;

import com.ibm.datastage.external.admin.CompareCommandLineOptions;
import com.ibm.datastage.external.admin.ImportCommandParams;
import com.ibm.datastage.external.admin.ImportedJobsFilter;
import com.ibm.datastage.external.admin.ODBCompareFailureCode;
import com.ibm.datastage.external.admin.ODBCompareReport;
import com.ibm.datastage.external.admin.ODBPurgeReport;
import com.ibm.datastage.external.admin.PurgeFilter;
import com.ibm.datastage.external.dtos.DataLocator;
import com.ibm.datastage.external.dtos.DiskUsageInfo;
import com.ibm.datastage.external.dtos.HostInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunLinkInfo;
import com.ibm.datastage.external.dtos.JobRunParameterInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.dtos.JobRunTotalRowUsageInfo;
import com.ibm.datastage.external.dtos.ODBHostInfo;
import com.ibm.datastage.external.dtos.ODBImportedJobInfo;
import com.ibm.datastage.external.dtos.ODBLocatorInfo;
import com.ibm.datastage.external.dtos.ODBProjectInfo;
import com.ibm.datastage.external.dtos.ODBTableInfo;
import com.ibm.datastage.external.dtos.SystemUsageInfo;
import com.ibm.datastage.external.dtos.results.DiskUsageResults;
import com.ibm.datastage.external.dtos.results.HostResult;
import com.ibm.datastage.external.dtos.results.HostResults;
import com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults;
import com.ibm.datastage.external.dtos.results.ODBHostResults;
import com.ibm.datastage.external.dtos.results.ODBImportedJobsResults;
import com.ibm.datastage.external.dtos.results.ODBLocatorResult;
import com.ibm.datastage.external.dtos.results.ODBProjectResults;
import com.ibm.datastage.external.dtos.results.SystemUsageResult;
import com.ibm.datastage.external.dtos.results.SystemUsageResults;
import com.ibm.datastage.external.enumerations.CompareFailureReasonCode;
import com.ibm.datastage.external.enumerations.UsageAggregateType;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.datastage.external.usage.JobRunUsageFilter;
import com.ibm.iis.isf.agent.handler.AgentStore.Record;
import com.ibm.iis.isf.agent.ra.AgentHandler;
import com.ibm.iis.isf.config.StandInConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * How the answers are computed:
 * <ul>
 * <li>A usage request reads the samples of the context's engine and host. The latest reading is the
 * newest sample; a host reading at a date is the newest one taken at or before it.</li>
 * <li>A time-slice filter keeps the samples that lie inside it (start not before its start, end not
 * after its end; either may be open). The aggregate type groups them into slices counted from the
 * filter's start (or the first sample): per sample, per minute, hourly or daily; with
 * CPUAGRREGATEDNONE, or none, the filter's timeslice seconds, else each sample alone. A slice reports
 * from its first start to its last end the average of each reading, but the paging counts (pageNum*),
 * which are summed. Disk samples are sliced per monitored path.</li>
 * <li>The resource type mask selects the readings reported: 1 CPU, 2 processes, 4 memory, 8 paging;
 * the others stay -1 (not reported).</li>
 * <li>The row usage of a run is taken at each time a link of the run reports rows (within the filter's
 * elapsed range, the last one in each timeslice): rows consumed is the sum over its source links, rows
 * produced over its target links. Users who are not administrators see the runs of their projects.</li>
 * <li>A purge removes the records that it selects (a run with its links) and reports their number and
 * the earliest and latest of their dates. A purge filter selects by engine, project and up to date; for
 * runs also only imported ones, or only those of jobs that still exist.</li>
 * <li>The inventory tables are the store's record kinds, counted as the filter selects them.</li>
 * <li>Importing source data records the job as imported (not marked) and its run, with its
 * parameters, links and locators, as the job's imported run, in place of any imported before.</li>
 * <li>A comparison compares the imported run of each imported job that the options name with the
 * job's latest run on the engine, on what the options check. Persisting it stores it, marks the job
 * when it compares equal and the options say markChecked, and unmarks it when it differs and they
 * say markUnchecked.</li>
 * </ul>
 */
public class DashboardHandler implements AgentHandler {

	static final Comparator<Record> OLDEST_FIRST = Comparator.comparing(Record::when,
			Comparator.nullsFirst(Comparator.naturalOrder()));

	public Object handle(String agentId, String routerId, Object[] args) throws Exception {
		if (!routerId.equals(StandInConfig.get("agent.router"))) {
			throw new IllegalArgumentException("Agent " + agentId + " has no handler for router " + routerId);
		}
		synchronized (DashboardHandler.class) {
			AgentStore store = AgentStore.load();
			Object answer = answer(store, ((Integer) args[0]).intValue(), args);
			if (store.changed) {
				store.save();
			}
			return answer;
		}
	}

	@SuppressWarnings("unchecked")
	private static Object answer(AgentStore store, int operation, Object[] args) throws Exception {
		switch (operation) {
		case 13:
			return new JobRunTotalRowUsageResults(rowUsage(store, (JobRunInfo) args[1], (JobRunUsageFilter) args[2],
					(List<String>) args[4], Boolean.TRUE.equals(args[5])));
		case 21:
		case 22:
			return new HostResult(hostReading(store, (HostInfo) args[1], operation == 21 ? (Date) args[2] : null));
		case 23:
			return new DiskUsageResults(latestDisks(store, (HostInfo) args[1]));
		case 24:
			List<Record> samples = ofHost(store, "system", (HostInfo) args[1]);
			return new SystemUsageResult(samples.isEmpty() ? null : aggregate(
					samples.subList(samples.size() - 1, samples.size()), Integer.parseInt((String) args[3]))
					.fill(new SystemUsageInfo()));
		case 25:
			return new HostResults(remoteHosts(store, (String) args[1]));
		case 26:
			List<SystemUsageInfo> usage = new ArrayList<SystemUsageInfo>();
			for (List<Record> slice : slices(ofHost(store, "system", (HostInfo) args[1]), (TimesliceFilter) args[2],
					(UsageAggregateType) args[3], null)) {
				usage.add(aggregate(slice, Integer.parseInt((String) args[5])).fill(new SystemUsageInfo()));
			}
			return new SystemUsageResults(usage.toArray(new SystemUsageInfo[0]));
		case 27:
			List<DiskUsageInfo> disks = new ArrayList<DiskUsageInfo>();
			for (List<Record> slice : slices(ofHost(store, "disk", (HostInfo) args[1]), (TimesliceFilter) args[2],
					(UsageAggregateType) args[3], "diskPathMonitored")) {
				disks.add(aggregate(slice, 16).fill(new DiskUsageInfo()));
			}
			return new DiskUsageResults(disks.toArray(new DiskUsageInfo[0]));
		case 28:
			return purge(store, select(store, null, null, (String) args[1], "host", "system", "disk"));
		case 29:
			return purge(store, select(store, (PurgeFilter) args[1], null, (String) args[2], "system", "disk"));
		case 30:
			return purge(store, unusedJobs(store, (PurgeFilter) args[1]));
		case 31:
			List<Record> runs = runs(store, (PurgeFilter) args[1]);
			for (Record run : runs) {
				store.remove(links(store, run));
			}
			return purge(store, runs);
		case 32:
			return new ODBHostResults(odbHosts(store, (PurgeFilter) args[1]));
		case 33:
			return new ODBProjectResults(odbProjects(store, (PurgeFilter) args[1]));
		case 34:
			ODBLocatorInfo locators = new ODBLocatorInfo();
			locators.setTableInfo(table("locator", store.all("locator")));
			locators.setNumUnreferenced(unusedLocators(store).size());
			return new ODBLocatorResult(locators);
		case 35:
			return purge(store, unusedLocators(store));
		case 50:
			insertSourceData(store, (String) args[1], (ImportCommandParams) args[3]);
			return null;
		case 51:
		case 52:
			return compare(store, (String) args[1], (CompareCommandLineOptions) args[3], operation == 52);
		case 53:
			return new ODBImportedJobsResults(importedJobs(store, (ImportedJobsFilter) args[3]));
		default:
			return new RuntimeAnswers(store, args).answer(operation, args);
		}
	}

	/** The records of the kind that belong to the context's engine and host, oldest first. */
	private static List<Record> ofHost(AgentStore store, String kind, HostInfo context) {
		List<Record> found = new ArrayList<Record>();
		for (Record record : store.all(kind)) {
			if (record.is("engineName", context.getEngineName()) && record.is("hostName", context.getHostName())) {
				found.add(record);
			}
		}
		found.sort(OLDEST_FIRST);
		return found;
	}

	private static HostInfo hostReading(AgentStore store, HostInfo context, Date date) throws Exception {
		Record found = null;
		for (Record reading : ofHost(store, "host", context)) {
			if (date == null || !reading.when().after(date)) {
				found = reading;
			}
		}
		return found == null ? null : found.fill(new HostInfo());
	}

	/** The latest reading of each host of the engine so named, or of the host so named. */
	private static HostInfo[] remoteHosts(AgentStore store, String name) throws Exception {
		Map<String, Record> latest = new LinkedHashMap<String, Record>();
		List<Record> readings = store.all("host");
		readings.sort(OLDEST_FIRST);
		for (Record reading : readings) {
			if (reading.is("engineName", name) || reading.is("hostName", name)) {
				latest.put(reading.get("hostName").toUpperCase(), reading);
			}
		}
		List<HostInfo> hosts = new ArrayList<HostInfo>();
		for (Record reading : latest.values()) {
			hosts.add(reading.fill(new HostInfo()));
		}
		return hosts.toArray(new HostInfo[0]);
	}

	private static DiskUsageInfo[] latestDisks(AgentStore store, HostInfo context) throws Exception {
		Map<String, Record> latest = new LinkedHashMap<String, Record>();
		for (Record sample : ofHost(store, "disk", context)) {
			latest.put(sample.get("diskPathMonitored"), sample);
		}
		List<DiskUsageInfo> disks = new ArrayList<DiskUsageInfo>();
		for (Record sample : latest.values()) {
			disks.add(sample.fill(new DiskUsageInfo()));
		}
		return disks.toArray(new DiskUsageInfo[0]);
	}

	/** The samples (oldest first) inside the filter, in the slices of the aggregate type, per group field. */
	private static Collection<List<Record>> slices(List<Record> samples, TimesliceFilter filter, UsageAggregateType type,
			String group) {
		long seconds = UsageAggregateType.CPUAGGREGATEDPERMINUTE.equals(type) ? 60
				: UsageAggregateType.CPUAGGREGATEDHOURLY.equals(type) ? 3600
				: UsageAggregateType.CPUAGGREGATEDDAILY.equals(type) ? 86400
				: UsageAggregateType.CPUAGGREGATEDPERSAMPLE.equals(type) || filter == null ? 0 : filter.getTimesliceSecs();
		Date from = filter == null ? null : filter.getStartDate();
		Date to = filter == null ? null : filter.getEndDate();
		Map<String, List<Record>> slices = new LinkedHashMap<String, List<Record>>();
		int n = 0;
		for (Record sample : samples) {
			Date start = sample.date("startDate");
			Date end = sample.get("endDate") == null ? start : sample.date("endDate");
			if (from != null && start.before(from) || to != null && end.after(to)) {
				continue;
			}
			from = from == null ? start : from;
			long slice = seconds > 0 ? (start.getTime() - from.getTime()) / (seconds * 1000) : n++;
			slices.computeIfAbsent(slice + "/" + (group == null ? "" : sample.get(group)), k -> new ArrayList<Record>())
					.add(sample);
		}
		return slices.values();
	}

	/** The mask bit of a reading: 1 CPU, 2 processes, 4 memory, 8 paging, 16 disk; 0 for other fields. */
	private static int reading(String field) {
		String f = field.toLowerCase();
		return f.startsWith("cpupct") ? 1 : f.startsWith("procnum") ? 2 : f.startsWith("memfree") ? 4
				: f.startsWith("pagenum") ? 8 : f.startsWith("disk") && f.endsWith("kb") ? 16 : 0;
	}

	/** One sample for the samples (oldest first): the readings the mask selects averaged, paging summed. */
	private static Record aggregate(List<Record> samples, int mask) {
		Record total = new Record(samples.get(0).kind);
		Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
		for (Record sample : samples) {
			for (Map.Entry<String, String> field : sample.fields.entrySet()) {
				int reading = reading(field.getKey());
				if (reading == 0 && !total.fields.containsKey(field.getKey())) {
					total.put(field.getKey(), field.getValue());
				} else if ((reading & mask) != 0) {
					double[] sum = sums.computeIfAbsent(field.getKey(), k -> new double[2]);
					sum[0] += Double.parseDouble(field.getValue());
					sum[1]++;
				}
			}
		}
		for (Map.Entry<String, double[]> sum : sums.entrySet()) {
			double[] s = sum.getValue();
			total.put(sum.getKey(), reading(sum.getKey()) == 8 ? s[0] : s[0] / s[1]);
		}
		Record last = samples.get(samples.size() - 1);
		return total.put("endDate", last.get("endDate") != null ? last.get("endDate") : last.get("startDate"));
	}

	private static JobRunTotalRowUsageInfo[] rowUsage(AgentStore store, JobRunInfo context, JobRunUsageFilter filter,
			List<String> projects, boolean admin) {
		List<JobRunTotalRowUsageInfo> usage = new ArrayList<JobRunTotalRowUsageInfo>();
		for (Record run : store.all("run")) {
			if (!run.is("engineName", context.getEngineName()) || !run.is("projectName", context.getProjectName())
					|| !run.is("jobName", context.getJobname()) || !run.is("invocationID", context.getInvocationID())
					|| run.get("createdDate") == null
					|| run.date("createdDate").getTime() / 1000 != context.getCreatedDate().getTime() / 1000
					|| !admin && (projects == null || !projects.contains(run.get("projectName")))) {
				continue;
			}
			List<Record> links = links(store, run);
			TreeMap<Long, Long> times = new TreeMap<Long, Long>();
			for (Record link : links) {
				times.putAll(rows(link));
			}
			Map<Long, Long> snapshots = new LinkedHashMap<Long, Long>();
			for (long t : times.keySet()) {
				if (filter == null || (filter.getElapsedStart() < 0 || t >= filter.getElapsedStart())
						&& (filter.getElapsedEnd() < 0 || t <= filter.getElapsedEnd())) {
					snapshots.put(filter != null && filter.getTimesliceSecs() > 0 ? t / filter.getTimesliceSecs() : t, t);
				}
			}
			for (long t : snapshots.values()) {
				JobRunTotalRowUsageInfo info = new JobRunTotalRowUsageInfo();
				info.setSnapshotDate(new Date(run.date("createdDate").getTime() + t * 1000));
				info.setElapsedSecs((int) t);
				info.setTotalRowsConsumed(rows(links, "isSource", t));
				info.setTotalRowsProduced(rows(links, "isTarget", t));
				usage.add(info);
			}
		}
		return usage.toArray(new JobRunTotalRowUsageInfo[0]);
	}

	/** The rows of the link so far, by seconds since the start of the run. */
	static TreeMap<Long, Long> rows(Record link) {
		TreeMap<Long, Long> rows = new TreeMap<Long, Long>();
		for (String point : link.get("rows") == null ? new String[0] : link.get("rows").split(",")) {
			String[] p = point.trim().split(":");
			rows.put(Long.valueOf(p[0].trim()), Long.valueOf(p[1].trim()));
		}
		return rows;
	}

	/** The rows that passed the links of the side (isSource or isTarget) until the second. */
	static long rows(List<Record> links, String side, long second) {
		long total = 0;
		for (Record link : links) {
			Map.Entry<Long, Long> rows = rows(link).floorEntry(second);
			total += link.flag(side) && rows != null ? rows.getValue() : 0;
		}
		return total;
	}

	static List<Record> links(AgentStore store, Record run) {
		List<Record> links = new ArrayList<Record>();
		for (Record link : store.all("link")) {
			if (link.is("run", run.get("id"))) {
				links.add(link);
			}
		}
		return links;
	}

	/** The runs of the job (engine, project, job name of the record), imported or not, oldest first. */
	private static List<Record> runsOf(AgentStore store, Record job, Boolean imported) {
		List<Record> runs = new ArrayList<Record>();
		for (Record run : store.all("run")) {
			if (run.is("engineName", job.get("engineName")) && run.is("projectName", job.get("projectName"))
					&& run.is("jobName", job.get("jobName")) && (imported == null || imported == run.flag("imported"))) {
				runs.add(run);
			}
		}
		runs.sort(OLDEST_FIRST);
		return runs;
	}

	/** True when the filter (none: all) selects the record by engine, project (if it has one) and date. */
	private static boolean selects(PurgeFilter filter, Record record) {
		return filter == null || record.is("engineName", filter.getEngineName())
				&& (record.get("projectName") == null || record.is("projectName", filter.getProjectName()))
				&& (filter.getUptoDate() == null || record.when() == null || !record.when().after(filter.getUptoDate()));
	}

	/** The records of the kinds that the filter selects, of the host (if named). */
	private static List<Record> select(AgentStore store, PurgeFilter filter, String project, String host,
			String... kinds) {
		List<Record> found = new ArrayList<Record>();
		for (String kind : kinds) {
			for (Record record : store.all(kind)) {
				if (selects(filter, record) && record.is("projectName", project) && record.is("hostName", host)) {
					found.add(record);
				}
			}
		}
		return found;
	}

	private static List<Record> runs(AgentStore store, PurgeFilter filter) {
		List<Record> runs = new ArrayList<Record>();
		for (Record run : select(store, filter, null, null, "run")) {
			if (filter == null || (!filter.isImportedOnly() || run.flag("imported"))
					&& (!filter.isExistingOnly() || store.all("job").stream().anyMatch(job -> job.is("engineName",
							run.get("engineName")) && job.is("projectName", run.get("projectName"))
							&& job.is("jobName", run.get("jobName"))))) {
				runs.add(run);
			}
		}
		return runs;
	}

	private static List<Record> unusedJobs(AgentStore store, PurgeFilter filter) {
		List<Record> jobs = new ArrayList<Record>();
		for (Record job : select(store, filter, null, null, "job")) {
			if ((filter == null || !filter.isImportedOnly() || job.get("importedTimeStamp") != null)
					&& runsOf(store, job, null).isEmpty()) {
				jobs.add(job);
			}
		}
		return jobs;
	}

	private static List<Record> unusedLocators(AgentStore store) {
		List<Record> locators = new ArrayList<Record>();
		for (Record locator : store.all("locator")) {
			if (store.all("link").stream().noneMatch(link -> link.is("locator", locator.get("name")))) {
				locators.add(locator);
			}
		}
		return locators;
	}

	private static ODBPurgeReport purge(AgentStore store, List<Record> purged) {
		ODBPurgeReport report = new ODBPurgeReport();
		report.setNumPurged(purged.size());
		for (Record record : purged) {
			Date when = record.when();
			if (when != null && (report.getStartDate() == null || when.before(report.getStartDate()))) {
				report.setStartDate(when);
			}
			if (when != null && (report.getEndDate() == null || when.after(report.getEndDate()))) {
				report.setEndDate(when);
			}
		}
		store.remove(purged);
		return report;
	}

	/** A table of the operations database: the records of one kind, their number, earliest and latest date. */
	private static ODBTableInfo table(String name, List<Record> records) {
		ODBTableInfo table = new ODBTableInfo();
		table.setTableName(name);
		table.setNumRows(records.size());
		for (Record record : records) {
			Date when = record.when();
			if (when != null && (table.getEarliestDate() == null || when.before(table.getEarliestDate()))) {
				table.setEarliestDate(when);
				table.setEarliestDateLabel(AgentStore.text(when));
			}
			if (when != null && (table.getLatestDate() == null || when.after(table.getLatestDate()))) {
				table.setLatestDate(when);
				table.setLatestDateLabel(AgentStore.text(when));
			}
		}
		return table;
	}

	/** Each engine's host (the one named like the engine, else its first) with the others as its nodes. */
	private static ODBHostInfo[] odbHosts(AgentStore store, PurgeFilter filter) {
		Map<String, Map<String, List<Record>>> engines = new TreeMap<String, Map<String, List<Record>>>();
		for (Record record : select(store, filter, null, null, "host", "system", "disk")) {
			engines.computeIfAbsent(record.get("engineName").toUpperCase(), k -> new TreeMap<String, List<Record>>())
					.computeIfAbsent(record.get("hostName").toUpperCase(), k -> new ArrayList<Record>()).add(record);
		}
		List<ODBHostInfo> hosts = new ArrayList<ODBHostInfo>();
		for (Map.Entry<String, Map<String, List<Record>>> engine : engines.entrySet()) {
			ODBHostInfo head = null;
			List<ODBHostInfo> nodes = new ArrayList<ODBHostInfo>();
			for (Map.Entry<String, List<Record>> host : engine.getValue().entrySet()) {
				ODBHostInfo info = new ODBHostInfo();
				info.setEngineName(engine.getKey());
				info.setHostName(host.getKey());
				List<ODBTableInfo> tables = new ArrayList<ODBTableInfo>();
				for (String kind : new String[] { "host", "system", "disk" }) {
					List<Record> records = new ArrayList<Record>(host.getValue());
					records.removeIf(record -> !record.kind.equals(kind));
					tables.add(table(kind, records));
				}
				info.setTableList(tables.toArray(new ODBTableInfo[0]));
				if (host.getKey().equals(engine.getKey())) {
					head = info;
				} else {
					nodes.add(info);
				}
			}
			head = head != null ? head : nodes.remove(0);
			head.setNodeList(nodes.toArray(new ODBHostInfo[0]));
			hosts.add(head);
		}
		return hosts.toArray(new ODBHostInfo[0]);
	}

	private static ODBProjectInfo[] odbProjects(AgentStore store, PurgeFilter filter) {
		List<ODBProjectInfo> projects = new ArrayList<ODBProjectInfo>();
		for (Record project : store.all("project")) {
			if (filter != null && (!project.is("engineName", filter.getEngineName())
					|| !project.is("projectName", filter.getProjectName()))) {
				continue;
			}
			List<Record> runs = select(store, filter, project.get("projectName"), null, "run");
			runs.removeIf(run -> !run.is("engineName", project.get("engineName")));
			List<Record> links = new ArrayList<Record>();
			for (Record run : runs) {
				links.addAll(links(store, run));
			}
			List<Record> jobs = select(store, filter, project.get("projectName"), null, "job");
			jobs.removeIf(job -> !job.is("engineName", project.get("engineName")));
			List<Record> comparisons = select(store, filter, project.get("projectName"), null, "compare");
			comparisons.removeIf(comparison -> !comparison.is("engineName", project.get("engineName")));
			ODBProjectInfo info = new ODBProjectInfo();
			info.setEngineName(project.get("engineName"));
			info.setProjectName(project.get("projectName"));
			info.setTableList(new ODBTableInfo[] { table("job", jobs), table("run", runs), table("link", links),
					table("compare", comparisons) });
			projects.add(info);
		}
		return projects.toArray(new ODBProjectInfo[0]);
	}

	private static ODBImportedJobInfo[] importedJobs(AgentStore store, ImportedJobsFilter filter) throws Exception {
		List<ODBImportedJobInfo> jobs = new ArrayList<ODBImportedJobInfo>();
		for (Record job : store.all("job")) {
			if (job.get("importedTimeStamp") != null && (filter == null || job.is("engineName", filter.getEngineName())
					&& job.is("projectName", filter.getImportedProjectName()) && (filter.isAllJobs()
							|| filter.isMarkedJobs() == filter.isUnmarkedJobs()
							|| filter.isMarkedJobs() == job.flag("marked")))) {
				jobs.add(job.fill(new ODBImportedJobInfo()));
			}
		}
		return jobs.toArray(new ODBImportedJobInfo[0]);
	}

	private static void insertSourceData(AgentStore store, String server, ImportCommandParams params) {
		Date now = new Date();
		String engine = (params.getEngineName() != null ? params.getEngineName() : server).toUpperCase();
		if (select(store, null, params.getProjectName(), null, "project").stream()
				.noneMatch(project -> project.is("engineName", engine))) {
			store.add(new Record("project").put("engineName", engine).put("projectName", params.getProjectName())
					.put("createdDate", now));
		}
		Record job = null;
		for (Record known : select(store, null, params.getProjectName(), null, "job")) {
			job = known.is("engineName", engine) && known.is("jobName", params.getJobName()) ? known : job;
		}
		if (job == null) {
			job = new Record("job").put("engineName", engine).put("projectName", params.getProjectName())
					.put("jobName", params.getJobName());
			store.add(job);
		}
		job.put("folderPath", params.getJobExecutableInfo() == null ? null : params.getJobExecutableInfo().getFolderPath())
				.put("createdDate", null).put("importedTimeStamp", now).put("importedUser", params.getUserName())
				.put("sourceHost", params.getSourceHost()).put("sourceProject", params.getSourceProject())
				.put("sourceVersion", params.getSourceVersion()).put("marked", false).put("checkedTimeStamp", null)
				.put("checkedUser", null);
		store.changed = true;
		for (Record old : runsOf(store, job, true)) {
			store.remove(links(store, old));
			store.remove(List.of(old));
		}
		JobRunStatusInfo status = params.getJobRunStatusInfo();
		if (status == null) {
			return;
		}
		long id = 1;
		for (Record known : store.records) {
			id = Math.max(id, Math.max(known.number("id"), Math.max(known.number("source"), known.number("target"))) + 1);
		}
		Record run = new Record("run").put("id", id).put("engineName", engine).put("projectName", params.getProjectName())
				.put("jobName", params.getJobName()).put("invocationID", status.getInvocationID())
				.put("createdDate", status.getRunStartDate()).put("endDate", status.getRunEndDate())
				.put("status", status.getMinorRunStatus()).put("numMessagesTotal", status.getNumMessagesTotal())
				.put("numMessagesWarning", status.getNumMessagesWarning())
				.put("numMessagesFatal", status.getNumMessagesFatal()).put("imported", true);
		for (JobRunParameterInfo parameter : params.getJobRunParameterInfo() == null ? new JobRunParameterInfo[0]
				: params.getJobRunParameterInfo()) {
			run.put("param." + parameter.getParamName(), parameter.getParamValue());
		}
		store.add(run);
		long elapsed = elapsed(run);
		for (JobRunLinkInfo link : params.getjobRunLinkInfo() == null ? List.<JobRunLinkInfo>of()
				: params.getjobRunLinkInfo()) {
			String locator = locator(link.getDataLocator());
			store.add(new Record("link").put("run", id).put("linkName", link.getLinkName())
					.put("fromStageName", link.getFromStageName()).put("toStageName", link.getToStageName())
					.put("isSource", link.getIsSource()).put("isTarget", link.getIsTarget()).put("locator", locator)
					.put("rows", elapsed + ":" + link.getTotalRows()));
			if (locator != null && store.all("locator").stream().noneMatch(known -> known.is("name", locator))) {
				store.add(new Record("locator").put("name", locator).put("date", now));
			}
		}
	}

	/** The locator's name: its computer, data store, schema and collection names, as a path. */
	private static String locator(DataLocator locator) {
		if (locator == null) {
			return null;
		}
		StringBuilder name = new StringBuilder();
		for (String part : new String[] { locator.getComputerName(), locator.getDataStoreName(),
				locator.getDataSchemaName(), locator.getDataCollectionName() }) {
			name.append(part == null ? "" : (name.length() > 0 ? "/" : "") + part);
		}
		return name.toString();
	}

	private static long elapsed(Record run) {
		return run.get("createdDate") == null || run.get("endDate") == null ? 0
				: (run.date("endDate").getTime() - run.date("createdDate").getTime()) / 1000;
	}

	private static ODBCompareReport compare(AgentStore store, String server, CompareCommandLineOptions options,
			boolean persist) {
		ODBCompareReport report = new ODBCompareReport();
		report.setStartDate(new Date());
		String engine = options.getEngineName() != null ? options.getEngineName() : server;
		List<ODBCompareFailureCode> failures = new ArrayList<ODBCompareFailureCode>();
		int compared = 0;
		for (Record job : store.all("job")) {
			if (job.get("importedTimeStamp") == null || !job.is("engineName", engine)
					|| !job.is("projectName", options.getProjectName()) || !job.is("jobName", options.getJobName())) {
				continue;
			}
			List<Record> sources = runsOf(store, job, true);
			List<Record> targets = runsOf(store, job, false);
			Record source = sources.isEmpty() ? null : sources.get(sources.size() - 1);
			Record target = targets.isEmpty() ? null : targets.get(targets.size() - 1);
			List<ODBCompareFailureCode> found = new ArrayList<ODBCompareFailureCode>();
			if (source == null || target == null) {
				fail(found, source == null ? CompareFailureReasonCode.SRC_RUN_MISSING
						: CompareFailureReasonCode.TGT_RUN_MISSING, job.get("jobName") + ": no "
						+ (source == null ? "imported" : "target") + " run");
			} else {
				differences(store, options, job.get("jobName"), source, target, found);
				report.setTargetInvocationId(target.get("invocationID"));
				report.setTargetStartTimeStamp(target.get("createdDate"));
			}
			compared++;
			report.setTargetJobPath(job.get("folderPath"));
			report.setSourceVersion(job.get("sourceVersion"));
			if (persist) {
				StringBuilder codes = new StringBuilder();
				for (ODBCompareFailureCode failure : found) {
					codes.append(codes.length() > 0 ? "," : "").append(failure.getCompareFailureReasonCode());
				}
				store.add(new Record("compare").put("engineName", job.get("engineName"))
						.put("projectName", job.get("projectName")).put("jobName", job.get("jobName"))
						.put("source", source == null ? null : source.get("id"))
						.put("target", target == null ? null : target.get("id")).put("date", new Date())
						.put("result", found.isEmpty()).put("failures", codes.length() > 0 ? codes : null));
				if (found.isEmpty() && options.getMarkChecked()) {
					job.put("marked", true).put("checkedTimeStamp", new Date()).put("checkedUser", options.getUserName());
				} else if (!found.isEmpty() && options.getMarkUnchecked()) {
					job.put("marked", false);
				}
			}
			failures.addAll(found);
		}
		if (compared == 0) {
			fail(failures, CompareFailureReasonCode.SRC_JOB_MISSING, options.getJobName() + ": no imported job");
		}
		report.setJobName(options.getJobName());
		report.setNumPurged(compared);
		report.setCompareResult(failures.isEmpty());
		report.setFailureCodeList(failures);
		report.setComparePersistenceResult(persist);
		report.setEndDate(new Date());
		return report;
	}

	/** Adds a failure for each difference between the runs that the options check. */
	private static void differences(AgentStore store, CompareCommandLineOptions options, String job, Record source,
			Record target, List<ODBCompareFailureCode> found) {
		List<Record> sourceLinks = links(store, source);
		List<Record> targetLinks = links(store, target);
		double[] sourceValues = { rows(sourceLinks, "isSource", Long.MAX_VALUE),
				rows(sourceLinks, "isTarget", Long.MAX_VALUE), elapsed(source) };
		double[] targetValues = { rows(targetLinks, "isSource", Long.MAX_VALUE),
				rows(targetLinks, "isTarget", Long.MAX_VALUE), elapsed(target) };
		String[] allowed = { options.getCheckRowsInDeviation(), options.getCheckRowsOutDeviation(),
				options.getCheckElapsedTimeDeviation(), options.getCheckRowsInPerSecDeviation(),
				options.getCheckRowsOutPerSecDeviation() };
		CompareFailureReasonCode[] codes = { CompareFailureReasonCode.ROWS_IN_MISMATCH,
				CompareFailureReasonCode.ROWS_OUT_MISMATCH, CompareFailureReasonCode.ELAPSED_TIME_MISMATCH,
				CompareFailureReasonCode.ROWS_IN_PER_SEC_MISMATCH, CompareFailureReasonCode.ROWS_OUT_PER_SEC_MISMATCH };
		for (int i = 0; i < allowed.length; i++) {
			double s = i < 3 ? sourceValues[i] : sourceValues[i - 3] / Math.max(1, sourceValues[2]);
			double t = i < 3 ? targetValues[i] : targetValues[i - 3] / Math.max(1, targetValues[2]);
			if (allowed[i] != null
					&& Math.abs(t - s) > Math.abs(s) * Double.parseDouble(allowed[i].replace("%", "").trim()) / 100) {
				fail(found, codes[i], job + ": " + s + " in the imported run, " + t + " in the target run, more than "
						+ allowed[i] + " percent apart");
			}
		}
		String[] fields = { "status", "numMessagesTotal", "numMessagesWarning", "numMessagesFatal" };
		boolean[] checked = { options.getCheckStatus(), options.getCheckMessageNumber(),
				options.getCheckWarningMessageNumber(), options.getCheckFatalMessageNumber() };
		CompareFailureReasonCode[] fieldCodes = { CompareFailureReasonCode.STATUS_MISMATCH,
				CompareFailureReasonCode.MSG_NUM_MISMATCH, CompareFailureReasonCode.WARNING_MSG_NUM_MISMATCH,
				CompareFailureReasonCode.FATAL_MSG_NUM_MISMATCH };
		for (int i = 0; i < fields.length; i++) {
			if (checked[i] && !Objects.equals(source.get(fields[i]), target.get(fields[i]))) {
				fail(found, fieldCodes[i], job + ": " + fields[i] + " " + source.get(fields[i]) + " in the imported run, "
						+ target.get(fields[i]) + " in the target run");
			}
		}
		if (options.getCheckParameters() && !parameters(source).equals(parameters(target))) {
			fail(found, CompareFailureReasonCode.PARAMETER_MISMATCH, job + ": parameters " + parameters(source)
					+ " in the imported run, " + parameters(target) + " in the target run");
		}
	}

	private static Map<String, String> parameters(Record run) {
		Map<String, String> parameters = new TreeMap<String, String>();
		for (Map.Entry<String, String> field : run.fields.entrySet()) {
			if (field.getKey().startsWith("param.")) {
				parameters.put(field.getKey().substring(6), field.getValue());
			}
		}
		return parameters;
	}

	private static void fail(List<ODBCompareFailureCode> failures, CompareFailureReasonCode code, String reason) {
		ODBCompareFailureCode failure = new ODBCompareFailureCode();
		failure.setCompareFailureReasonCode(code);
		failure.setComparisonFailureReasonString(reason);
		failures.add(failure);
	}
}
