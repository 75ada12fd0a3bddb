/*
 * Checks the local repository accessor against a repository that the rule fills before each test
 * by importing one job export, with a session signed in under a chosen set of suite roles and
 * per-project engine roles. Each test creates a fresh accessor and a query object naming an
 * engine, project, folder or job. One test signs in again with fewer roles to show that the
 * projects listed follow the user's engine roles on each project.
 */
package com.ibm.datastage.external.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.dtos.EngineInfo;
import com.ibm.datastage.external.dtos.FolderInfo;
import com.ibm.datastage.external.dtos.FolderedObjectInfo;
import com.ibm.datastage.external.dtos.JobInfo;
import com.ibm.datastage.external.dtos.ProjectInfo;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.repository.local.LocalRepositoryAccessor;
import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.datastage.jobimaging.JobImagingServiceTest;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The engine, the project, its folders and Job1 with its image, as the repository accessor's Local
 * front gives them to a DataStage administrator, and the projects it lets a DataStage user see.
 */
public class RepositoryAccessorTest {

	/**
	 * Supplies the project name used by the engine-role property and by every query object.
	 */
	@Rule
	public ImportedRepository repository = new ImportedRepository();

	@BeforeClass
	public static void headless() {
		// Sets the standard AWT headless property once before any test, so any AWT work reached by
		// the image test needs no display.
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void importJob1() throws Exception {
		// Each test therefore starts from the imported job and a session with user and admin suite
		// roles plus the developer role on the project.
		repository.importResource("/import/T1Job1.dsx", false);
		signIn("SuiteUser,DataStageUser,DataStageAdmin", "DataStageDeveloper");
	}

	/**
	 * Writes both role lists into the configuration, keying engine roles by project name, and
	 * calls login only after they are set. Calling this again replaces the roles and logs in anew.
	 */
	private void signIn(String suiteRoles, String engineRoles) {
		StandInConfig.properties().setProperty("user.suiteRoles", suiteRoles);
		StandInConfig.properties().setProperty("user.engineRoles." + repository.projectName, engineRoles);
		SessionManager.login();
	}

	@Test
	public void engineIsListed() throws Exception {
		EngineInfo[] engines = new LocalRepositoryAccessor().getEngineInfo().getInfo();
		assertEquals(1, engines.length);
		assertEquals("TESTHOST", engines[0].getName());
		assertEquals(31538, engines[0].getPortNumber());
	}

	@Test
	public void projectHasOneJob() throws Exception {
		ProjectInfo[] projects = new LocalRepositoryAccessor().getProjectInfo(project()).getInfo();
		assertEquals(1, projects.length);
		assertEquals(repository.projectName, projects[0].getName());
		assertEquals(1, projects[0].getNumJobs());
	}

	@Test
	public void jobFolderHoldsJob1() throws Exception {
		FolderInfo folder = new FolderInfo();
		folder.setEngineName("TESTHOST");
		folder.setProjectName(repository.projectName);
		// Folder paths use backslash separators, doubled in Java source.
		folder.setFolderPath("\\Jobs\\Samples");
		FolderedObjectInfo[] objects = new LocalRepositoryAccessor().getFolderedObjectInfo(folder).getInfo();
		assertEquals(1, objects.length);
		assertEquals("Job1", objects[0].getName());
	}

	@Test
	public void job1IsFoundUnderJobs() throws Exception {
		FolderedObjectFilter filter = new FolderedObjectFilter();
		// Recursion lets a search from \Jobs reach Job1 in its Samples subfolder. The result is
		// cast to JobInfo to read the job's description.
		filter.setRecurseFolders(true);
		FolderedObjectInfo[] objects = new LocalRepositoryAccessor().getFolderedObjectInfo(job1("\\Jobs"), filter).getInfo();
		assertEquals(1, objects.length);
		assertEquals("Copies T1", ((JobInfo) objects[0]).getShortDescription());
	}

	@Test
	public void imageOfJob1() throws Exception {
		// Decodes the image and checks it with the imaging test's helpers. job1(null) leaves the
		// folder path unset, so only engine, project and name identify the job.
		JobImagingServiceTest.assertJob1(JobImagingServiceTest.decode(new LocalRepositoryAccessor().getProjectObjectImage(job1(null))));
	}

	@Test
	public void nullContextIsRefused() throws Exception {
		try {
			new LocalRepositoryAccessor().getProjectObjectImage(null);
			fail("an image was made with no context");
		} catch (AccessorException e) {
			assertEquals("IIS-DS-API-30037", e.getErrorCode());
			assertEquals("The context cannot be null.", e.getMessage());
		}
	}

	@Test
	public void userSeesOnlyProjectsOfHisEngineRoles() throws Exception {
		// With no engine roles the user sees no project. Adding the developer role makes the one
		// project visible, both when the engine is named and when the context is null.
		signIn("SuiteUser,DataStageUser", "");
		assertEquals(0, new LocalRepositoryAccessor().getProjectInfo(engine()).getInfo().length);
		signIn("SuiteUser,DataStageUser", "DataStageDeveloper");
		assertEquals(1, new LocalRepositoryAccessor().getProjectInfo(engine()).getInfo().length);
		assertEquals(1, new LocalRepositoryAccessor().getProjectInfo(null).getInfo().length);
	}

	/**
	 * A context that names only the engine; project() adds the project name to it.
	 */
	private static ProjectInfo engine() {
		ProjectInfo engine = new ProjectInfo();
		engine.setEngineName("TESTHOST");
		return engine;
	}

	private ProjectInfo project() {
		ProjectInfo project = engine();
		project.setName(repository.projectName);
		return project;
	}

	private JobInfo job1(String folderPath) {
		JobInfo job = new JobInfo();
		job.setEngineName("TESTHOST");
		job.setProjectName(repository.projectName);
		job.setFolderPath(folderPath);
		job.setName("Job1");
		return job;
	}
}
