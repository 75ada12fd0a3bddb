/*
 * Deletes objects through the service dispatcher. delete() passes DSUtilsServiceCaller.call an
 * operation key that names deleteObject and its parameter types, the service from ServiceFactory,
 * and the arguments. Each test starts from the imported T1 and Job1. It then checks either what
 * deletion changes in the repository, in the impact analysis and on the engine, or that a wrong
 * project or a missing engine role stops the deletion and leaves Job1 in place. Roles come from
 * StandInConfig properties keyed by project name.
 */
package com.ibm.datastage.dsutils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.dsutils.exception.DSUtilsException;
import com.ibm.datastage.dsutils.response.DSUtilsResponse;
import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.dsutils.service.javahttp.DSUtilsServiceCaller;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.export.service.ExportService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisService;
import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.service.ServiceFactory;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Deleting an object through the service's dispatch table on its Local front, on the repository
 * and engine that hold T1 and Job1.
 */
public class DSUtilsServiceTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	private String jobRid;

	@Before
	public void importJob() throws Exception {
		repository.importResource("/import/T1Job1.dsx", false);
		jobRid = repository.rid("JobDefn", "Job1");
	}

	@Test
	public void deletesTheJobFromRepositoryAndEngine() throws Throwable {
		// Checked before deleting, so the later false from isUsed shows that removing Job1 removed
		// the only use of T1.
		ImpactAnalysisService analysis = (ImpactAnalysisService) ServiceFactory.getInstance().getService(ImpactAnalysisService.class);
		String tableRid = repository.rid("MetaTable", "T1");
		assertTrue(analysis.isUsed(tableRid));
		IDSEngineSessionInfo session = newSession(repository.projectName);
		DSUtilsState state = new DSUtilsState(session);
		DSUtilsResponse response = delete(state, jobRid);
		assertSame(state, response.getDSUtilsState());
		// The deletion records the user's project role on the session object passed in.
		assertEquals(2, session.getUserProjectRole());

		// The repository lookup gives null once the job is gone.
		assertNull(repository.rid("JobDefn", "Job1"));
		assertFalse(analysis.isUsed(tableRid));
		// The engine is queried separately for the job, and the connection is closed in finally
		// even when the assertion fails.
		UVAccessor uv = new UVAccessor(session.getHost(), session.getPort(), session.getProject());
		try {
			assertFalse(uv.isJobExisting("Job1"));
		} finally {
			uv.disconnect();
		}
		// An export by the old RID, in a new session, must fail with an object-not-found message
		// that includes the RID.
		try {
			((ExportService) ServiceFactory.getInstance().getService(ExportService.class)).exportDesign(newSession(repository.projectName), jobRid);
			fail("the deleted job was exported");
		} catch (DSObjectNotFoundException e) {
			assertEquals("Unable to retrieve the object " + jobRid + ".", e.getMessage());
		}
	}

	@Test
	public void objectOfAnotherProjectIsNotDeleted() throws Throwable {
		// The second project, named after the first plus "b", gets its own engine folder, a
		// developer role and a repository registration, so only the object's project differs.
		String other = repository.projectName + "b";
		new File(StandInConfig.get("engine.folder"), other).mkdirs();
		StandInConfig.properties().setProperty("user.engineRoles." + other, "DataStageDeveloper");
		IDSEngineSessionInfo session = newSession(other);
		Start.addProject(session);
		try {
			// Job1 belongs to the first project, so from the other project it is reported as not
			// existing.
			delete(new DSUtilsState(session), jobRid);
			fail("an object of another project was deleted");
		} catch (DSUtilsException e) {
			assertEquals("Unable to delete the DSJobDef object " + jobRid + " because it does not exist.", e.getMessage());
		}
		// Job1 keeps its RID after the refusal.
		assertEquals(jobRid, repository.rid("JobDefn", "Job1"));
	}

	@Test
	public void userWithoutEngineRolesIsRefused() throws Throwable {
		// Removing the role for the imported project makes the role check refuse before anything
		// is deleted.
		StandInConfig.properties().remove("user.engineRoles." + repository.projectName);
		try {
			delete(new DSUtilsState(newSession(repository.projectName)), jobRid);
			fail("a user without engine roles deleted an object");
		} catch (InvalidUserRoleException e) {
			assertEquals("The user does not have a project role that allows objects to be deleted.", e.getMessage());
		}
		assertEquals(jobRid, repository.rid("JobDefn", "Job1"));
	}

	private static IDSEngineSessionInfo newSession(String project) {
		return DSEngineSessionInfo.createEngineSessionInfo("TESTHOST", 31538, project);
	}

	private static DSUtilsResponse delete(DSUtilsState state, String rid) throws Throwable {
		// The key has the form method.ParamType.ParamType. call takes the service and an argument
		// array, returns Object (hence the cast) and can throw any Throwable.
		return (DSUtilsResponse) new DSUtilsServiceCaller().call("deleteObject.DSUtilsState.String",
				ServiceFactory.getInstance().getService(DSUtilsService.class), new Object[] { state, rid });
	}
}
