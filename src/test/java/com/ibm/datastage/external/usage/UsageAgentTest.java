/*
 * Queries the usage accessor from the service factory, against the store the rule loads, for host
 * details, system and disk usage, and one run's row usage. A host context naming dshost as both
 * engine and host is set before each test. The tests check which sample the latest-reading calls
 * return, how a TimesliceFilter bounds and groups samples for each aggregate type, and how a run's
 * row usage combines its links. Null contexts are refused with one code.
 */
package com.ibm.datastage.external.usage;

import static com.ibm.iis.isf.agent.handler.AgentStoreSignIn.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.dtos.DiskUsageInfo;
import com.ibm.datastage.external.dtos.HostInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.dtos.JobRunTotalRowUsageInfo;
import com.ibm.datastage.external.dtos.SystemUsageInfo;
import com.ibm.datastage.external.enumerations.UsageAggregateType;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.iis.isf.agent.handler.AgentStoreSignIn;
import com.ibm.iis.isf.service.ServiceFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Host and usage readings and the row usage of a run, as the usage service's Local front gets them from
 * the agent stand-in's test store (agent/agent-store.txt).
 */
public class UsageAgentTest {

	@Rule
	public AgentStoreSignIn signIn = new AgentStoreSignIn();

	private UsageAccessor usage;
	/**
	 * Reused by every test; the fixture sets it to dshost for both engine and host name.
	 */
	private final HostInfo host = new HostInfo();

	@Before
	public void front() throws Exception {
		usage = (UsageAccessor) ServiceFactory.getInstance().getService(UsageAccessor.class);
		host.setEngineName("dshost");
		host.setHostName("dshost");
	}

	@Test
	public void latestReadingsAreTheNewestSamples() throws Exception {
		assertEquals("1", usage.getInterfaceVersion());
		assertEquals("DSAgent1", usage.internal_associateASBAgentWithServerName("DSHOST")[1].getValue());
		// The latest host sample starts at noon. Asking for 08:00 returns an earlier sample with
		// half the memory (16777216 KB against 33554432).
		HostInfo latest = usage.getLatestHostInfo(host).getInfo();
		assertEquals(at("2024-05-01T12:00:00"), latest.getStartDate());
		assertEquals(33554432, latest.getPhysicalMemoryKB());
		assertEquals("Intel Xeon 2.4GHz", latest.getCPUModel());
		assertEquals(16777216, usage.getHostInfo(host, at("2024-05-01T08:00:00")).getInfo().getPhysicalMemoryKB());
		assertEquals(2, usage.getRemoteHostInfo("DSHOST").getInfo().length);

		// The second argument is the mask 1 | 2 as passed. The latest system sample starts at
		// 18:00, with 40 percent user CPU, five running processes, and -1 for free physical
		// memory.
		SystemUsageInfo system = usage.getLatestSystemUsageInfo(host, 1 | 2).getInfo();
		assertEquals(at("2024-05-01T18:00:00"), system.getStartDate());
		assertEquals(40f, system.getCPUPctUser(), 0);
		assertEquals(5, system.getProcNumRunning());
		assertEquals(-1, system.getMemFreeKBPhysical());
		// Two disks, in the order their free-space figures are checked.
		DiskUsageInfo[] disks = usage.getLatestDiskUsageInfo(host).getInfo();
		assertEquals(2, disks.length);
		assertEquals(41943040, disks[0].getDiskFreeKB());
		assertEquals(6291456, disks[1].getDiskFreeKB());
	}

	@Test
	public void timesliceFilterKeepsTheSamplesInsideAndAggregatesAsAsked() throws Exception {
		TimesliceFilter filter = new TimesliceFilter();
		// The window from midnight to 13:00 keeps four samples, returned one per sample.
		filter.setStartDate(at("2024-05-01T00:00:00"));
		filter.setEndDate(at("2024-05-01T13:00:00"));
		assertEquals(4, usage.getSystemUsageInfo(host, filter, UsageAggregateType.CPUAGGREGATEDPERSAMPLE, 15).getInfo().length);

		// Hourly grouping merges them into three buckets; the first ends at 00:35, with 20 percent
		// user CPU and 400 page-ins.
		SystemUsageInfo[] hourly = usage.getSystemUsageInfo(host, filter, UsageAggregateType.CPUAGGREGATEDHOURLY, 15).getInfo();
		assertEquals(3, hourly.length);
		assertEquals(at("2024-05-01T00:35:00"), hourly[0].getEndDate());
		assertEquals(20f, hourly[0].getCPUPctUser(), 0);
		assertEquals(400, hourly[0].getPageNumIn());

		// Daily grouping leaves one bucket, with 27.5 percent user CPU and 1100 page-ins.
		SystemUsageInfo[] daily = usage.getSystemUsageInfo(host, filter, UsageAggregateType.CPUAGGREGATEDDAILY, 15).getInfo();
		assertEquals(1, daily.length);
		assertEquals(27.5f, daily[0].getCPUPctUser(), 0);
		assertEquals(1100, daily[0].getPageNumIn());

		// Twelve-hour slices over the 13-hour window with no aggregation give two slices, the
		// second covering the last hour.
		filter.setTimesliceSecs(12 * 3600);
		assertEquals(2, usage.getSystemUsageInfo(host, filter, UsageAggregateType.CPUAGRREGATEDNONE, 15).getInfo().length);

		// The filter still holds the twelve-hour slice. Daily disk usage keeps two disks, and the
		// first disk's free KB is the integer mean of its three samples, as the expression shows.
		DiskUsageInfo[] disks = usage.getDiskUsageInfo(host, filter, UsageAggregateType.CPUAGGREGATEDDAILY).getInfo();
		assertEquals(2, disks.length);
		assertEquals("/opt/IBM/InformationServer", disks[0].getDiskPathMonitored());
		assertEquals((52428800L + 50331648 + 41943040) / 3, disks[0].getDiskFreeKB());
	}

	@Test
	public void totalRowUsageOfARunSumsItsLinks() throws Exception {
		// Declared as JobRunInfo but built as JobRunStatusInfo; the created date selects the 02:00
		// run.
		JobRunInfo run = new JobRunStatusInfo();
		run.setEngineName("DSHOST");
		run.setProjectName("dstage1");
		run.setJobName("LoadCustomers");
		run.setCreatedDate(at("2024-05-01T02:00:00"));
		// A null filter gives four snapshots. The third is at 180 seconds, so 02:03, and consumes
		// 9000 + 2500 rows from two links while producing 8000.
		JobRunTotalRowUsageInfo[] rows = usage.getJobRunTotalRowUsageInfo(run, null).getInfo();
		assertEquals(4, rows.length);
		assertEquals(180, rows[2].getElapsedSecs());
		assertEquals(at("2024-05-01T02:03:00"), rows[2].getSnapshotDate());
		assertEquals(9000 + 2500, rows[2].getTotalRowsConsumed());
		assertEquals(8000, rows[2].getTotalRowsProduced());

		JobRunUsageFilter filter = new JobRunUsageFilter();
		// An elapsed start of 100 with 120-second slices leaves two rows: the first at 180
		// seconds, the second with 12500 rows consumed and produced.
		filter.setElapsedStart(100);
		filter.setTimesliceSecs(120);
		rows = usage.getJobRunTotalRowUsageInfo(run, filter).getInfo();
		assertEquals(2, rows.length);
		assertEquals(180, rows[0].getElapsedSecs());
		assertEquals(12500, rows[1].getTotalRowsConsumed());
		assertEquals(12500, rows[1].getTotalRowsProduced());
	}

	@Test
	public void nullContextIsRefused() throws Exception {
		// Three calls are each refused with 30037; only the first also checks the message.
		try {
			usage.getLatestHostInfo(null);
			fail("a null context got through");
		} catch (AccessorException e) {
			assertEquals("IIS-DS-API-30037", e.getErrorCode());
			assertEquals("The context cannot be null.", e.getMessage());
		}
		try {
			usage.getSystemUsageInfo(null, new TimesliceFilter(), UsageAggregateType.CPUAGGREGATEDDAILY, 15);
			fail("a null context got through");
		} catch (AccessorException e) {
			assertEquals("IIS-DS-API-30037", e.getErrorCode());
		}
		try {
			usage.getJobRunTotalRowUsageInfo(null, null);
			fail("a null context got through");
		} catch (AccessorException e) {
			assertEquals("IIS-DS-API-30037", e.getErrorCode());
		}
	}
}
