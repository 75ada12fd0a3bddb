/*
 * Exercises the sandbox client against the engine's in-memory repository. One test saves a job
 * with one stage, finds it with an XMQL value query, loads it by rid and deletes it. Another shows
 * that flushCache drops an edit that was never saved. A third saves inside a transaction that
 * rolls back and then inside one that commits. Fresh clients are created on purpose, to separate
 * what one client holds in its cache from what another reads back from the store. Each test
 * instance works in its own namespace, so the queries count only its jobs.
 */
package com.ibm.iis.xmeta.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.junit.Rule;
import org.junit.Test;

import com.ibm.datastage.repository.universe.EngineSignIn;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.xmeta.client.option.DeleteByRidOptions;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import DataStageX.DSJobDef;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

/** The repository stand-in through its sandbox client: save, query, load, delete, flush and rollback. */
public class SandboxClientTest {

	/** The engine test configuration: an in-memory repository, so the configured one is left as it was. */
	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	/**
	 * nanoTime makes the namespace differ between test instances and runs, so jobs left by other
	 * tests never match the queries' :ns filter.
	 */
	private final String nameSpace = "HOST:test" + System.nanoTime();

	/**
	 * Marks only the stage for save. The tests then find the job by query and by rid, so they rely
	 * on the containing job being stored along with its stage.
	 */
	private DSJobDef saveJob(ISandboxClient client, String name) throws Exception {
		// The job is created through the generic factory from the DSJobDef EClass rather than a
		// typed create method.
		DSJobDef job = (DSJobDef) DataStageXFactory.eINSTANCE.create(DataStageXPackage.eINSTANCE.getDSJobDef());
		job.setName(name);
		job.setDSNameSpace(nameSpace);
		DSStage stage = DataStageXFactory.eINSTANCE.createDSStage();
		stage.setName("stage1");
		job.getContains_JobObject().add(stage);
		client.markForSave(Collections.singleton(stage), MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);
		return job;
	}

	/**
	 * Each row is an Object array whose column 0 holds the job name, so a namespace with one job
	 * gives one row, for example ["job1"].
	 */
	private List jobNames(ISandboxClient client) throws Exception {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ns", nameSpace);
		return client.executeValueQuery("select x.name from x in DataStageX::DSJobDef where x.DSNameSpace = :ns", null, null, parameters);
	}

	/**
	 * CONTAINMENT_ONLY with a single rid, and null instead of an empty list when nothing is found,
	 * which is how the tests detect a deleted object.
	 */
	private EObject load(ISandboxClient client, String rid) throws Exception {
		List<EObject> found = client.loadEObjectsByRid(Collections.singletonList(rid), null, LoadObjectsByRidOptions.CONTAINMENT_ONLY);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void saveQueryLoadDelete() throws Exception {
		DSJobDef job = saveJob(SandboxClientFactory.createSandboxClient(new SandboxClientOptions()), "job1");
		String jobRid = XMetaUtils.getRid(job);
		String stageRid = XMetaUtils.getRid((EObject) job.getContains_JobObject().get(0));
		// The rid starts with the qualified class name, and the first save sets the optimistic
		// lock id to 1.
		assertTrue(jobRid.startsWith("DataStageX.DSJobDef."));
		assertEquals(Integer.valueOf(1), job.get_xmeta_optimistic_lock_id());

		// A second client reads the saved job from the store, not from the first client's objects.
		ISandboxClient other = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		assertEquals("job1", ((Object[]) jobNames(other).get(0))[0]);
		EObject stage = load(other, stageRid);
		// Loading the same rid twice through one client gives the identical instance.
		assertSame(stage, load(other, stageRid));
		assertEquals(jobRid, XMetaUtils.getRid(stage.eContainer()));
		// The loaded stage's container has the job's rid but is a separate object from the job the
		// first client built.
		assertNotSame(job, stage.eContainer());

		// Deleting the job by rid also removes its stage: a brand-new client's load of the stage
		// rid returns null.
		other.deleteByRid(Collections.singletonList(jobRid), null, DeleteByRidOptions.DEFAULT);
		assertTrue(jobNames(other).isEmpty());
		assertEquals(null, load(SandboxClientFactory.createSandboxClient(new SandboxClientOptions()), stageRid));
	}

	@Test
	public void flushCacheDropsUnsavedEdit() throws Exception {
		ISandboxClient client = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		String rid = XMetaUtils.getRid(saveJob(client, "job2"));
		((DSJobDef) load(client, rid)).setName("edited");
		// The edit is visible on the next load because the client returns its cached instance.
		assertEquals("edited", ((DSJobDef) load(client, rid)).getName());
		// The edit was never marked for save, so after the cache is dropped the store's name
		// "job2" comes back.
		client.flushCache();
		assertEquals("job2", ((DSJobDef) load(client, rid)).getName());
	}

	@Test
	public void rollbackLeavesStoreAsItWas() throws Exception {
		// job3 is saved and committed outside any transaction, so it should survive the rollback
		// below.
		final String rid = XMetaUtils.getRid(saveJob(SandboxClientFactory.createSandboxClient(new SandboxClientOptions()), "job3"));
		try {
			// Inside the transaction a managed client renames job3 and saves job4. Its own query
			// sees 2 jobs, while an unmanaged client still sees only 1. Throwing then makes
			// runUnderTransaction roll back and pass the exception on to the catch.
			J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true, () -> {
				ISandboxClient client = SandboxClientFactory.createSandboxClient(SandboxClientOptions.IS_MANAGED_POJO);
				DSJobDef job = (DSJobDef) load(client, rid);
				job.setName("renamed");
				client.markForSave(Collections.singleton(job), MarkForSaveOptions.DEFAULT);
				client.save(SaveOptions.DEFAULT);
				saveJob(client, "job4");
				assertEquals(2, jobNames(client).size());
				assertEquals(1, jobNames(SandboxClientFactory.createSandboxClient(new SandboxClientOptions())).size());
				throw new IllegalStateException("roll back");
			});
			// Reached only if runUnderTransaction swallowed the action's exception.
			fail("the action's exception was lost");
		} catch (IllegalStateException expected) {
		}
		ISandboxClient client = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		// After the rollback the store holds only job3, and under its old name.
		assertEquals(1, jobNames(client).size());
		assertEquals("job3", ((DSJobDef) load(client, rid)).getName());

		// A transaction that ends normally keeps its save: job5 makes 2 jobs, and job3 is still
		// there.
		J2EEFactory.getCurrentServer().getTransactionManager().runUnderTransaction(true,
				() -> saveJob(SandboxClientFactory.createSandboxClient(SandboxClientOptions.IS_MANAGED_POJO), "job5"));
		assertEquals(2, jobNames(client).size());
		assertNotNull(load(client, rid));
	}
}
