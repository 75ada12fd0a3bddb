/*
 * Makes one call through each of three remote clients (the runtime accessor, the usage accessor
 * and the ODB maintainer) for engine DSHOST. The AgentStoreSignIn rule provides the sign-in and
 * the store the answers come from. The asserted values are those the store holds for that engine,
 * project and job.
 */
package com.ibm.datastage.external;

import static com.ibm.iis.isf.agent.handler.AgentStoreSignIn.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.admin.javahttp.JavaHttpODBMaintainer;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.JobRunStatusInfo;
import com.ibm.datastage.external.enumerations.RunMinorStatus;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.javahttp.JavaHttpRuntimeAccessor;
import com.ibm.datastage.external.usage.javahttp.JavaHttpUsageAccessor;
import com.ibm.iis.isf.agent.handler.AgentStoreSignIn;

import org.junit.Rule;
import org.junit.Test;

/**
 * One call through each remote client of the external services (the binding reaches the service's
 * Caller and Local front in this process), on the agent stand-in's test store (agent/agent-store.txt).
 */
public class JavaHttpClientsTest {

	@Rule
	public AgentStoreSignIn signIn = new AgentStoreSignIn();

	@Test
	public void eachRemoteClientReachesItsService() throws Exception {
		// A run is named by engine, project and job, and the latest run's start time and minor
		// status come back inside an info wrapper.
		JobRunInfo job = new JobRunInfo();
		job.setEngineName("DSHOST");
		job.setProjectName("dstage1");
		job.setJobName("LoadCustomers");
		JobRunStatusInfo latest = new JavaHttpRuntimeAccessor().getLatestJobRunStatusInfo(job).getInfo();
		assertEquals(at("2024-05-01T14:00:00"), latest.getRunStartDate());
		assertEquals(RunMinorStatus.FINISHED_WARNINGS, latest.getMinorRunStatus());
		try {
			// A null job context is refused with an AccessorException that carries an error code.
			new JavaHttpRuntimeAccessor().getLatestJobRunStatusInfo(null);
			fail("a null context got through");
		} catch (AccessorException e) {
			assertEquals("IIS-DS-API-30037", e.getErrorCode());
		}

		// The usage accessor reports two remote hosts for DSHOST, and the ODB locator's table info
		// reports four rows.
		assertEquals(2, new JavaHttpUsageAccessor().getRemoteHostInfo("DSHOST").getInfo().length);
		assertEquals(4, new JavaHttpODBMaintainer().getODBLocatorInfo("DSHOST").getInfo().getTableInfo().getNumRows());
	}
}
