/*
 * Checks the upgrade of a job whose stored version has been lowered to 50.0.0. The @Before step
 * imports Job1, rewrites its version, saves it, and builds the upgrade state from the rule's
 * session. Each test then calls upgradeAsset with that state and reloads the job to see what was
 * saved. Whether the upgrade runs depends on the engine role set in StandInConfig for the project.
 */
package com.ibm.datastage.assetupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import DataStageX.DSJobDef;

import com.ibm.datastage.assetupgrade.response.AssetUpgradeResponse;
import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.assetupgrade.response.DSAssetUpgradeSessionInfo;
import com.ibm.datastage.assetupgrade.service.local.LocalAssetUpgradeService;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.iis.isf.config.StandInConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Job1, as a release 8.1 stored it (job version 50), upgraded to the current model through the
 * service's Local front.
 */
public class AssetUpgradeTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	private String job1;
	private AssetUpgradeState state;

	@Before
	public void jobOf81() throws Exception {
		repository.importResource("/import/T1Job1.dsx", false);
		job1 = repository.rid("JobDefn", "Job1");
		DSJobDef job = (DSJobDef) repository.load(job1);
		// saveEObjectCR writes the lowered version back, so later loads of Job1 see 50.0.0.
		job.setVersion("50.0.0");
		repository.repository().saveEObjectCR(job);
		state = new AssetUpgradeState(DSAssetUpgradeSessionInfo.createDSAssetUpgradeSessionInfo(repository.session()));
	}

	@Test
	public void jobIsSavedInTheCurrentForm() throws Exception {
		// Grants the administrator role for this project only; the refusal test does not set it.
		StandInConfig.properties().setProperty("user.engineRoles." + repository.projectName, "DataStageAdmin");
		AssetUpgradeResponse response = new LocalAssetUpgradeService().upgradeAsset(state, job1, "8.1");
		// The response hands back the same state object that was passed in.
		assertSame(state, response.getAssetUpgradeState());
		DSJobDef job = (DSJobDef) repository.load(job1);
		// The saved job carries version 56.0.0 and still holds three objects: Gen, Peek and lnk.
		assertEquals("56.0.0", job.getVersion());
		assertEquals(3, job.getContains_JobObject().size());
	}

	@Test
	public void userWhoIsNotAdministratorIsRefused() throws Exception {
		try {
			new LocalAssetUpgradeService().upgradeAsset(state, job1, "8.1");
			fail("a developer upgraded an asset");
		} catch (InvalidUserRoleException e) {
			assertEquals("The user does not have a project role that allows assets to be upgraded.", e.getMessage());
		}
		// The version is unchanged after the refusal, so no upgraded job was saved.
		assertEquals("50.0.0", ((DSJobDef) repository.load(job1)).getVersion());
	}
}
