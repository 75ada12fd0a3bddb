/*
 * Drives the operations-database maintainer, taken from the service factory, against a seeded
 * store that the sign-in rule loads before each test. Inventory calls read hosts, projects,
 * locators and imported jobs. Purge, import and compare calls change the store, and each test then
 * reads the inventory again to see what changed. The PurgeFilter built in the fixture names only
 * the engine and serves as the project-info filter in every test. A private helper checks the code
 * and message raised by calls that carry no server name.
 */
package com.ibm.datastage.external.admin;

import static com.ibm.iis.isf.agent.handler.AgentStoreSignIn.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.dtos.JobRunLinkInfo;
import com.ibm.datastage.external.dtos.JobRunParameterInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.dtos.ODBHostInfo;
import com.ibm.datastage.external.dtos.ODBImportedJobInfo;
import com.ibm.datastage.external.dtos.ODBProjectInfo;
import com.ibm.datastage.external.enumerations.CompareFailureReasonCode;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.agent.handler.AgentStoreSignIn;
import com.ibm.iis.isf.service.ServiceFactory;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Inventory, purges, the import of source data and run comparisons of the operations database, as the
 * ODBMaintainer's Local front gets them from the agent stand-in's test store (agent/agent-store.txt).
 */
public class ODBMaintainerAgentTest {

	/**
	 * The rule signs in against the default store before each test, and the expected numbers rely
	 * on its fixed contents, for example two projects, with three runs in the first.
	 */
	@Rule
	public AgentStoreSignIn signIn = new AgentStoreSignIn();

	/**
	 * Fetched from the service factory in the fixture, which JUnit runs inside the rule, so the
	 * lookup happens after sign-in.
	 */
	private ODBMaintainer odb;
	/**
	 * Holds only the engine name and is reused as the filter of every getODBProjectInfo call.
	 */
	private final PurgeFilter engine = new PurgeFilter();

	@Before
	public void front() throws Exception {
		odb = (ODBMaintainer) ServiceFactory.getInstance().getService(ODBMaintainer.class);
		engine.setEngineName("DSHOST");
	}

	@Test
	public void inventoryCountsTheStore() throws Exception {
		// The lowercase name still finds the host stored as DSHOST, as the next assertion shows.
		ODBHostInfo[] hosts = odb.getODBHostInfo("dshost", null).getInfo();
		assertEquals(1, hosts.length);
		assertEquals("DSHOST", hosts[0].getHostName());
		// Table-list positions are fixed in the report; index 1 of the host's list holds five rows
		// in this store.
		assertEquals(5, hosts[0].getTableList()[1].getNumRows());
		assertEquals("DSNODE1", hosts[0].getNodeList()[0].getHostName());
		ODBProjectInfo[] projects = odb.getODBProjectInfo("DSHOST", engine).getInfo();
		assertEquals(2, projects.length);
		// Index 1 of a project's table list is the run table, which the purge and import tests
		// also read to count runs.
		assertEquals("run", projects[0].getTableList()[1].getTableName());
		assertEquals(3, projects[0].getTableList()[1].getNumRows());
		assertEquals(at("2024-04-20T02:00:00"), projects[0].getTableList()[1].getEarliestDate());
		// The locator summary counts four rows in all, one of them reported as unreferenced.
		assertEquals(4, odb.getODBLocatorInfo("DSHOST").getInfo().getTableInfo().getNumRows());
		assertEquals(1, odb.getODBLocatorInfo("DSHOST").getInfo().getNumUnreferenced());
		// With a null filter the store's single imported job comes back.
		ODBImportedJobInfo[] imported = odb.getODBImportedJobs("DSHOST", null).getInfo();
		assertEquals(1, imported.length);
		assertEquals("LoadCustomers", imported[0].getJobName());
		assertEquals("OLDHOST", imported[0].getSourceHost());
	}

	@Test
	public void purgesRemoveWhatTheySelect() throws Exception {
		PurgeFilter filter = new PurgeFilter();
		filter.setEngineName("DSHOST");
		filter.setProjectName("dstage1");
		// Worked example: dstage1 has runs at 02:00 on two days and at 14:00 on the second day,
		// and a noon cutoff on that day takes the first two, so two are purged and the report
		// spans their start times.
		filter.setUptoDate(at("2024-05-01T12:00:00"));
		ODBPurgeReport runs = odb.purgeRuns("DSHOST", filter);
		assertEquals(2, runs.getNumPurged());
		assertEquals(at("2024-04-20T02:00:00"), runs.getStartDate());
		assertEquals(at("2024-05-01T02:00:00"), runs.getEndDate());
		// Index 0 is dstage1. Its run table drops from three rows to one, and the earliest date
		// moves to the surviving 14:00 run.
		ODBProjectInfo dstage1 = odb.getODBProjectInfo("DSHOST", engine).getInfo()[0];
		assertEquals(1, dstage1.getTableList()[1].getNumRows());
		assertEquals(at("2024-05-01T14:00:00"), dstage1.getTableList()[1].getEarliestDate());

		// Each count below is taken after the purges above it in this method, so reordering these
		// calls can change the expected numbers.
		assertEquals(2, odb.purgeUnusedLocators("DSHOST").getNumPurged());
		assertEquals(1, odb.purgeUnusedJobs("DSHOST", engine).getNumPurged());
		// Purging node DSNODE1 removes four rows and leaves the host with an empty node list.
		assertEquals(4, odb.purgeHost("DSHOST", "DSNODE1").getNumPurged());
		assertEquals(0, odb.getODBHostInfo("DSHOST", null).getInfo()[0].getNodeList().length);
	}

	@Test
	public void importedSourceDataIsAnImportedJobWithItsRun() throws Exception {
		// Builds the full source data of one imported run: the job's identity, the source host and
		// version, a status with start and end, one parameter and one source link.
		ImportCommandParams params = new ImportCommandParams();
		params.setEngineName("DSHOST");
		params.setProjectName("dstage1");
		params.setJobName("LoadOrders");
		params.setUserName("dsadm");
		params.setSourceHost("OLDHOST");
		params.setSourceVersion("8.5");
		JobRunStatusInfo status = new JobRunStatusInfo();
		status.setRunStartDate(at("2024-04-21T01:00:00"));
		status.setRunEndDate(at("2024-04-21T01:02:00"));
		status.setMinorRunStatus(RunMinorStatus.FINISHED_OK);
		params.setJobRunStatusInfo(status);
		JobRunParameterInfo parameter = new JobRunParameterInfo();
		parameter.setParamName("Region");
		parameter.setParamValue("APAC");
		params.setJobRunParameterInfo(new JobRunParameterInfo[] { parameter });
		JobRunLinkInfo link = new JobRunLinkInfo();
		link.setLinkName("lnkOrders");
		link.setIsSource(true);
		link.setTotalRows(700);
		params.setJobRunLinkInfo(Arrays.asList(link));
		// One call stores the imported job together with its run, parameter and link.
		odb.insertSourceData("DSHOST", params);

		ImportedJobsFilter unmarked = new ImportedJobsFilter();
		unmarked.setUnmarkedJobs(true);
		// The unmarked filter lists the new LoadOrders second, after the stored LoadCustomers, and
		// it is not yet marked.
		ODBImportedJobInfo[] imported = odb.getODBImportedJobs("DSHOST", unmarked).getInfo();
		assertEquals(2, imported.length);
		assertEquals("LoadOrders", imported[1].getJobName());
		assertFalse(imported[1].isMarked());
		// The run table grows from three rows to four, and the table at index 2 holds eight rows
		// after the insert.
		ODBProjectInfo dstage1 = odb.getODBProjectInfo("DSHOST", engine).getInfo()[0];
		assertEquals(4, dstage1.getTableList()[1].getNumRows());
		assertEquals(8, dstage1.getTableList()[2].getNumRows());
	}

	@Test
	public void comparisonReportsTheDifferencesOfTwoRuns() throws Exception {
		// Checks status, parameters and both row counts, with deviations given as strings; "0"
		// admits no difference.
		CompareCommandLineOptions options = new CompareCommandLineOptions();
		options.setServerName("DSHOST");
		options.setProjectName("dstage1");
		options.setJobName("LoadCustomers");
		options.setCheckStatus(true);
		options.setCheckParameters(true);
		options.setCheckRowsInDeviation("0");
		options.setCheckRowsOutDeviation("0");
		// The compare fails with two reasons, rows out first and status second, and the target run
		// is the one starting at 14:00, given as a string timestamp.
		ODBCompareReport report = odb.compareJobRun("DSHOST", options);
		assertFalse(report.getCompareResult());
		assertEquals(1, report.getNumPurged());
		assertEquals("2024-05-01T14:00:00", report.getTargetStartTimeStamp());
		assertEquals(2, report.getFailureCodeList().size());
		assertEquals(CompareFailureReasonCode.ROWS_OUT_MISMATCH, report.getFailureCodeList().get(0).getCompareFailureReasonCode());
		assertEquals(CompareFailureReasonCode.STATUS_MISMATCH, report.getFailureCodeList().get(1).getCompareFailureReasonCode());

		// The same options object is reused. Turning the status check off and allowing a rows-out
		// deviation of "1" clears both reasons, and markChecked makes the persist call mark the
		// imported job.
		options.setCheckStatus(false);
		options.setCheckRowsOutDeviation("1");
		options.setMarkChecked(true);
		report = odb.persistJobRunComparison("DSHOST", options);
		assertTrue(report.getCompareResult());
		assertTrue(report.getComparePersistenceResult());
		ImportedJobsFilter marked = new ImportedJobsFilter();
		marked.setMarkedJobs(true);
		assertTrue(odb.getODBImportedJobs("DSHOST", marked).getInfo()[0].isMarked());
		// The table at index 3 then holds two rows.
		assertEquals(2, odb.getODBProjectInfo("DSHOST", engine).getInfo()[0].getTableList()[3].getNumRows());
	}

	@Test
	public void nullServerNameIsRefused() throws Exception {
		// Left empty, so the options carry no server name.
		CompareCommandLineOptions options = new CompareCommandLineOptions();
		refused("IIS-DS-API-30048", () -> odb.getODBHostInfo(null, null));
		refused("IIS-DS-API-30048", () -> odb.purgeRuns(null, engine));
		// Although "DSHOST" is passed, the empty options make this call fail with the same code as
		// the null-name calls.
		refused("IIS-DS-API-30048", () -> odb.persistJobRunComparison("DSHOST", options));
		// Each method reports its own code (30048, 30056 or 30058), but the message is always the
		// same.
		refused("IIS-DS-API-30056", () -> odb.compareJobRun(null, options));
		refused("IIS-DS-API-30058", () -> odb.getODBImportedJobs(null, null));
	}

	/**
	 * Expects an AccessorException with the given code and the fixed message. fail throws an
	 * AssertionError, which the catch does not take, so a call that returns normally fails the
	 * test.
	 */
	private static void refused(String code, Callable<?> call) throws Exception {
		try {
			call.call();
			fail("a null server name got through");
		} catch (AccessorException e) {
			assertEquals(code, e.getErrorCode());
			assertEquals("The server name of the operations database application was not found.", e.getMessage());
		}
	}
}
