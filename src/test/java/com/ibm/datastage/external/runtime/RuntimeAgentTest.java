/*
 * Exercises the runtime accessor from the service factory against the runtime store the rule
 * loads. It covers engine metadata, executables, run status and counts, run details, paging and
 * filter rules, workload management and job control, and argument checks. A shared LoadOrders run
 * context and two status filters, one for OK runs and one for fatal or crashed runs, are set up
 * before each test. Job control changes the store, so in that test each later count and latest-run
 * check depends on the calls before it. A private helper checks the code and message of refused
 * calls.
 */
package com.ibm.datastage.external.runtime;

import static com.ibm.iis.isf.agent.handler.AgentStoreSignIn.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.dtos.JobControlInfo;
import com.ibm.datastage.external.dtos.JobExecutableInfo;
import com.ibm.datastage.external.dtos.JobParameterInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunLinkInfo;
import com.ibm.datastage.external.dtos.JobRunLogInfo;
import com.ibm.datastage.external.dtos.JobRunParameterInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.dtos.JobRunTimesliceInfo;
import com.ibm.datastage.external.dtos.RTEngineInfo;
import com.ibm.datastage.external.dtos.RTProjectEnvVarInfo;
import com.ibm.datastage.external.dtos.RTProjectInfo;
import com.ibm.datastage.external.dtos.RTServiceInfo;
import com.ibm.datastage.external.dtos.results.JobRunCountResult;
import com.ibm.datastage.external.dtos.results.JobRunLiveLogResults;
import com.ibm.datastage.external.dtos.results.JobRunLogResults;
import com.ibm.datastage.external.dtos.results.JobRunStatusResults;
import com.ibm.datastage.external.enumerations.ExecutableType;
import com.ibm.datastage.external.enumerations.LinkType;
import com.ibm.datastage.external.enumerations.LogPatternType;
import com.ibm.datastage.external.enumerations.LogType;
import com.ibm.datastage.external.enumerations.RunMajorStatus;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.agent.handler.AgentStoreSignIn;
import com.ibm.iis.isf.service.ServiceFactory;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The runtime service's Local front on the agent stand-in's runtime test store (agent/runtime-store.txt):
 * the job LoadOrders with a run finished OK (1 May 02:00, started by a run of the sequence Nightly) and
 * a failed one (2 May 02:00), and a run of Nightly waiting in a workload management queue.
 */
public class RuntimeAgentTest {

	/**
	 * Loads the runtime store named here instead of the rule's default one.
	 */
	@Rule
	public AgentStoreSignIn signIn = new AgentStoreSignIn("/agent/runtime-store.txt");

	private RuntimeAccessor runtime;
	/**
	 * Carries no created date, so run-detail calls read the latest run. That is why unfiltered
	 * parameters give APAC here, and AMER once job control starts a new run.
	 */
	private final JobRunInfo job = new JobRunInfo();
	private final JobRunStatusFilter ok = new JobRunStatusFilter();
	private final JobRunStatusFilter failed = new JobRunStatusFilter();

	@Before
	public void front() throws Exception {
		runtime = (RuntimeAccessor) ServiceFactory.getInstance().getService(RuntimeAccessor.class);
		// Lowercase here while other contexts use DSHOST; both reach the same engine in these
		// tests.
		job.setEngineName("dshost");
		job.setProjectName("dstage1");
		job.setJobName("LoadOrders");
		// Status masks are bit values OR-ed together, so "failed" matches either a fatal or a
		// crashed run.
		ok.setMinorStatusMask(RunMinorStatus.FINISHED_OK.getValue());
		failed.setMinorStatusMask(RunMinorStatus.FINISHED_FATAL.getValue() | RunMinorStatus.FINISHED_CRASHED.getValue());
	}

	@Test
	public void engineServicesAndProjects() throws Exception {
		assertEquals("2", runtime.getInterfaceVersion());
		// The association returns an array; element 1 carries the agent name.
		assertEquals("DSAgent1", runtime.internal_associateASBAgentWithServerName("DSHOST")[1].getValue());
		RTEngineInfo engine = new RTEngineInfo();
		engine.setEngineName("DSHOST");
		assertEquals("11.7.1.0", runtime.getRTEngineInfo(engine).getInfo().getVersion());
		assertEquals("1", runtime.getRTConfigProperties(engine).getProperties().getProperty("DSODBON"));

		RTServiceInfo service = new RTServiceInfo();
		service.setEngineName("DSHOST");
		// With no name given, both services come back. With dsrpcd named and the flag true, its
		// display name, quick-OK status and port 31538 are filled in, while the flag false reports
		// port 0 for the same service.
		assertEquals(2, runtime.getRTServiceInfo(service, false).getInfo().length);
		service.setName("dsrpcd");
		RTServiceInfo dsrpcd = runtime.getRTServiceInfo(service, true).getInfo()[0];
		assertEquals(Constants.DSRPCD_DISPLAY_NAME, dsrpcd.getDisplayName());
		assertEquals(Constants.SERVICE_STATUS_QUICK_OK, dsrpcd.getStatusMessage());
		assertEquals(31538, dsrpcd.getPortNumber());
		assertEquals(0, runtime.getRTServiceInfo(service, false).getInfo()[0].getPortNumber());

		RTProjectInfo project = new RTProjectInfo();
		project.setEngineName("DSHOST");
		// Two projects: dstage2 is protected, and dstage1 has two environment variables in the
		// order shown, with DSODB_ON set to "1".
		assertEquals(2, runtime.getRTProjectInfo(project).getInfo().length);
		project.setName("dstage2");
		assertTrue(runtime.getRTProjectInfo(project).getInfo()[0].getIsProtectedProject());
		project.setName("dstage1");
		RTProjectEnvVarInfo[] variables = runtime.getRTProjectEnvVarInfo(project).getInfo();
		assertEquals(2, variables.length);
		assertEquals("APT_CONFIG_FILE", variables[0].getName());
		assertEquals("DSODB_ON", variables[1].getName());
		assertEquals("1", variables[1].getValue());
	}

	@Test
	public void executables() throws Exception {
		JobExecutableInfo executable = new JobExecutableInfo();
		executable.setEngineName("DSHOST");
		executable.setProjectName("dstage1");
		JobExecutableFilter filter = new JobExecutableFilter();
		// The JOB_PARALLEL mask keeps only LoadOrders. The new filter set to \Jobs drops that
		// mask, so both jobs appear, and naming Nightly shows it is a sequence.
		filter.setExecutableTypeMask(ExecutableType.JOB_PARALLEL.getValue());
		JobExecutableInfo[] parallel = runtime.getJobExecutableInfo(executable, filter).getInfo();
		assertEquals(1, parallel.length);
		assertEquals("LoadOrders", parallel[0].getName());
		assertEquals(at("2024-04-28T10:00:00"), parallel[0].getCompilationDate());
		filter = new JobExecutableFilter();
		filter.setFolderPath("\\Jobs");
		assertEquals(2, runtime.getJobExecutableInfo(executable, filter).getInfo().length);
		executable.setName("Nightly");
		assertEquals(ExecutableType.JOB_SEQUENCE, runtime.getCurJobExecutableInfo(executable).getInfo().getExecutableType());
	}

	@Test
	public void runs() throws Exception {
		// Only the failed run passes the mask; getOmittedCount reports the OK run it left out, by
		// major and minor status.
		JobRunStatusResults results = runtime.getJobRunStatusInfo(job, failed);
		assertEquals(1, results.getInfo().length);
		assertEquals(at("2024-05-02T02:00:00"), results.getInfo()[0].getRunStartDate());
		assertEquals(RunMinorStatus.FINISHED_FATAL, results.getInfo()[0].getMinorRunStatus());
		assertEquals(1, results.getInfo()[0].getNumMessagesFatal());
		assertEquals(1, results.getOmittedCount(RunMajorStatus.FINISHED, RunMinorStatus.FINISHED_OK));

		// The latest run is the failed one, lasting 90 seconds.
		JobRunStatusInfo latest = runtime.getLatestJobRunStatusInfo(job).getInfo();
		assertEquals(at("2024-05-02T02:00:00"), latest.getCreatedDate());
		assertEquals(90, latest.getElapsedRunSecs());
		// A null filter counts both runs and the failed filter counts one; getJobRunCount gives
		// the same total broken down by status.
		assertEquals(2, runtime.countJobRuns(job, null));
		assertEquals(1, runtime.countJobRuns(job, failed));
		JobRunCountResult count = runtime.getJobRunCount(job, null);
		assertEquals(2, count.getTotal());
		assertEquals(1, count.getCount(RunMajorStatus.FINISHED, RunMinorStatus.FINISHED_OK));

		JobRunInfo nightly = new JobRunInfo();
		nightly.setEngineName("DSHOST");
		nightly.setProjectName("dstage1");
		nightly.setJobName("Nightly");
		// Nightly's run is named by its created date, one minute before LoadOrders started, and
		// the child run returned points back to Nightly as its parent.
		nightly.setCreatedDate(at("2024-05-01T01:59:00"));
		JobRunStatusInfo child = runtime.getChildJobRunStatusInfo(nightly).getInfo()[0];
		assertEquals("LoadOrders", child.getJobname());
		assertEquals("Nightly", child.getParentRun().getJobname());
		assertEquals(4, child.getTotalLogicalNodes());

		TimesliceFilter minutes = new TimesliceFilter();
		// With one-minute slices, the OK run gives five slices: slice 3 is still STARTED, and
		// slice 4 ends at 02:05 as FINISHED. The failed run's 90 seconds then fill two more
		// slices, giving 5 + 2.
		minutes.setTimesliceSecs(60);
		JobRunTimesliceInfo[] slices = runtime.getJobRunTimesliceInfo(job, minutes).getInfo();
		assertEquals(5 + 2, slices.length);
		assertEquals(RunMajorStatus.STARTED, slices[3].getMajorRunStatus());
		assertEquals(at("2024-05-01T02:05:00"), slices[4].getRunEndDate());
		assertEquals(RunMajorStatus.FINISHED, slices[4].getMajorRunStatus());
	}

	@Test
	public void runDetails() throws Exception {
		assertEquals("APAC", runtime.getJobRunParameterInfo(job).getInfo()[0].getParamValue());
		JobRunParameterFilter region = new JobRunParameterFilter();
		// Limiting to Region and to the OK run returns that run's EMEA, not the latest run's APAC.
		region.setParamNames(new String[] { "Region" });
		JobRunParameterInfo[] parameters = runtime.getJobRunParameterInfo(job, ok, region).getInfo();
		assertEquals(1, parameters.length);
		assertEquals("EMEA", parameters[0].getParamValue());

		JobRunLogFilter problems = new JobRunLogFilter();
		// The latest run has two warning or fatal entries, the warning first and then the fatal
		// message with the id shown. The OK run has none.
		problems.setLogTypeMask(LogType.WARNING.getValue() | LogType.FATAL.getValue());
		JobRunLogInfo[] entries = runtime.getJobRunLogInfo(job, problems).getInfo();
		assertEquals(2, entries.length);
		assertEquals(LogType.WARNING, entries[0].getLogType());
		assertEquals("IIS-DSEE-TFPM-00253", entries[1].getMessageId());
		assertEquals(0, runtime.getJobRunLogInfo(job, ok, problems).getInfo().length);
		// Two of the five live log entries come back, and no more data is flagged.
		JobRunLiveLogResults live = runtime.getLiveJobRunLogInfo(job, 3, 2, 5);
		assertEquals(2, live.getInfo().length);
		assertEquals(5, live.getTotalLiveLogs());
		assertEquals(false, live.getHasMoreData());

		JobRunLinkFilter rejects = new JobRunLinkFilter();
		// The reject mask keeps one link of the OK run, lnkRejects with 12 rows. With no link
		// filter, the orders link comes first, with 9000 rows over two instance entries and a data
		// locator naming ORDERS.
		rejects.setLinkTypeMask(LinkType.REJECT.getValue());
		JobRunLinkInfo[] links = runtime.getJobRunLinkInfo(job, ok, rejects).getInfo();
		assertEquals(1, links.length);
		assertEquals("lnkRejects", links[0].getLinkName());
		assertEquals(12, links[0].getTotalRows());
		JobRunLinkInfo orders = runtime.getJobRunLinkInfo(job, ok, null).getInfo()[0];
		assertEquals(9000, orders.getTotalRows());
		assertEquals(2, orders.getInstanceRowsList().length);
		assertEquals("ORDERS", orders.getDataLocator().getDataCollectionName());

		assertEquals(1, runtime.getJobRunPXConfigInfo(job).getInfo().length);
		// Setting the created date selects the OK run, which has two configuration entries against
		// the latest run's one. JUnit builds a new instance for each test, so this change does not
		// reach other tests.
		job.setCreatedDate(at("2024-05-01T02:00:00"));
		assertEquals(2, runtime.getJobRunPXConfigInfo(job).getInfo().length);
	}

	@Test
	public void filterAndPagingRules() throws Exception {
		// Offset 1 with one record returns the second run, the fatal one, while the total still
		// counts both. Offsets therefore start at zero and runs come oldest first.
		PagingFilter second = new PagingFilter();
		second.setStartOffset(1);
		second.setNumRecords(1);
		JobRunStatusResults page = runtime.getJobRunStatusInfo(job, new JobRunStatusFilter(), second);
		assertEquals(2, page.getTotalCount());
		assertEquals(1, page.getInfo().length);
		assertEquals(RunMinorStatus.FINISHED_FATAL, page.getInfo()[0].getMinorRunStatus());
		JobRunStatusFilter since = new JobRunStatusFilter();
		// A start date at noon, after the OK run, leaves only the failed run.
		since.setStartDate(at("2024-05-01T12:00:00"));
		assertEquals(1, runtime.countJobRuns(job, since));

		PagingFilter entries = new PagingFilter();
		// The OK run has four log entries; offset 2 with two records skips the first two and
		// returns events 3 and 4.
		entries.setStartOffset(2);
		entries.setNumRecords(2);
		JobRunLogResults log = runtime.getJobRunLogInfo(job, ok, new JobRunLogFilter(), entries);
		assertEquals(4, log.getTotalCount());
		assertEquals(3, log.getInfo()[0].getEventId());
		assertEquals(4, log.getInfo()[1].getEventId());

		JobRunLogFilter text = new JobRunLogFilter();
		text.setPattern("SQL0911N");
		// The pattern type decides where the text is sought: as message text it finds event 4, as
		// a message id it finds nothing.
		text.setPatternTypeMask(LogPatternType.MESSAGE_TEXT.getValue());
		assertEquals(4, runtime.getJobRunLogInfo(job, text).getInfo()[0].getEventId());
		text.setPatternTypeMask(LogPatternType.MESSAGE_ID.getValue());
		assertEquals(0, runtime.getJobRunLogInfo(job, text).getInfo().length);

		JobRunLogFilter range = new JobRunLogFilter();
		// The range runs from one second after the failed run's start to now. The first call finds
		// four entries and writes the last event id, 5, back into the filter, so asking again with
		// the same filter returns nothing.
		range.setEventStartDate(at("2024-05-02T02:00:01"));
		range.setEventEndDate(new Date());
		assertEquals(4, runtime.getJobRunLogInfo(job, range).getInfo().length);
		assertEquals(5, range.getLastEventId());
		assertEquals(0, runtime.getJobRunLogInfo(job, range).getInfo().length);
	}

	@Test
	public void workloadManagementAndJobControl() throws Exception {
		// Workload calls take untyped argument arrays. Here a host with port and a false flag
		// return the queue names as one comma-separated output string.
		assertEquals("LowPriorityJobs,HighPriorityJobs",
				runtime.getWLMQueueNamesInfo("bearer", new Object[] { "DSHOST:9443", false }).getInfo()[0].getOutput());
		// Null goes where the later call passes a queue name. The pending list comes back as JSON
		// text, checked by substring, and the text itself is the failure message.
		String pending = runtime.getWLMJobsInfo("bearer", new Object[] { null, "pending", "DSHOST:9443" }).getInfo()[0].getOutput();
		assertTrue(pending, pending.contains("\"name\":\"Nightly\"") && pending.contains("\"createdDate\":\"2024-05-02 23:00:00\""));

		JobControlInfo control = new JobControlInfo();
		control.setEngineName("DSHOST");
		control.setProjectName("dstage1");
		control.setJobName("LoadOrders");
		// Running with Region AMER adds a third run, RUNNING_OK and now the latest, with AMER as
		// its parameter. A second run request while it is running is refused with 30063.
		control.setAction(JobControlInfo.CONTROL_ACTIONS_RUN);
		JobParameterInfo region = new JobParameterInfo();
		region.setParamName("Region");
		region.setParamValue("AMER");
		control.setParameters(new JobParameterInfo[] { region });
		assertEquals("RUNNING_OK", runtime.doJobControlInfo("bearer", new Object[] { control }).getReturnStatus());
		assertEquals(3, runtime.countJobRuns(job, null));
		assertEquals(RunMinorStatus.RUNNING_OK, runtime.getLatestJobRunStatusInfo(job).getInfo().getMinorRunStatus());
		assertEquals("AMER", runtime.getJobRunParameterInfo(job).getInfo()[0].getParamValue());
		refused("IIS-DS-API-30063", "The job LoadOrders is running.",
				() -> runtime.doJobControlInfo("bearer", new Object[] { control }));
		// Stopping ends the run as FINISHED_STOPPED, and the job's run settings name its queue.
		control.setAction(JobControlInfo.CONTROL_ACTIONS_STOP);
		assertEquals("FINISHED_STOPPED", runtime.doJobControlInfo("bearer", new Object[] { control }).getReturnStatus());
		assertEquals("LowPriorityJobs", runtime.getJobRunSettingsInfo("bearer", new Object[] { control }).getQueueName());

		// A JSON command creates the Urgent queue with a job-count policy, and reading it back
		// shows maxJobs 2. After the move command, Nightly is listed as pending in Urgent.
		runtime.putWLMConfigInfo("bearer", new Object[] { "DSHOST",
				"{\"action\":\"createQueue\",\"queueName\":\"Urgent\",\"policies\":[{\"name\":\"jobCount\",\"maxJobs\":2}]}" });
		String urgent = runtime.getWLMConfigInfo("bearer", new Object[] { "DSHOST", "Urgent" }).getInfo()[0].getOutput();
		assertTrue(urgent, urgent.contains("\"maxJobs\":2"));
		runtime.doWLMControlInfo("bearer", new Object[] { "DSHOST",
				"{\"action\":\"moveToQueue\",\"workloadID\":[\"4\"],\"targetQueueName\":\"Urgent\"}" });
		pending = runtime.getWLMJobsInfo("bearer", new Object[] { "Urgent", "pending", "DSHOST" }).getInfo()[0].getOutput();
		assertTrue(pending, pending.contains("\"name\":\"Nightly\""));
	}

	@Test
	public void argumentErrorsAreRefusedWithTheirCodes() throws Exception {
		String noContext = "The context cannot be null.";
		refused("IIS-DS-API-30037", noContext, () -> runtime.getJobRunStatusInfo(null, failed));
		refused("IIS-DS-API-30037", noContext, () -> runtime.getLatestJobRunStatusInfo(null));
		refused("IIS-DS-API-30037", noContext, () -> runtime.countJobRuns(null, null));
		refused("IIS-DS-API-30037", noContext, () -> runtime.getJobRunLogInfo(null, null, null, null));
		refused("IIS-DS-API-30037", noContext, () -> runtime.getRTEngineInfo(null));
		// A null control inside the argument array counts as a null context.
		refused("IIS-DS-API-30037", noContext, () -> runtime.doJobControlInfo("bearer", new Object[] { null }));
		// One context is filled a field at a time, so each call meets the next missing name:
		// engine, then project, then job.
		JobRunInfo run = new JobRunInfo();
		refused("IIS-DS-API-30022", "The context holds no engine name.", () -> runtime.getJobRunCount(run, null));
		refused("IIS-DS-API-30022", "The context holds no engine name.",
				() -> runtime.getWLMQueueNamesInfo("bearer", new Object[0]));
		run.setEngineName("DSHOST");
		refused("IIS-DS-API-30023", "The context holds no project name.", () -> runtime.getJobRunParameterInfo(run));
		run.setProjectName("dstage1");
		refused("IIS-DS-API-30024", "The context holds no job name.", () -> runtime.getJobRunLinkInfo(run, null, null));
	}

	/**
	 * fail throws an AssertionError, which the catch does not take, so a call that returns
	 * normally fails the test with the expected message in its text.
	 */
	private static void refused(String code, String message, Callable<?> call) throws Exception {
		try {
			call.call();
			fail("got through: " + message);
		} catch (AccessorException e) {
			assertEquals(code, e.getErrorCode());
			assertEquals(message, e.getMessage());
		}
	}
}
