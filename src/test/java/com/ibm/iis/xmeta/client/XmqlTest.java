/*
 * Checks the XMQL behaviour the code depends on: like patterns, in with parameters, navigation
 * through a reference with restrictTo, count, and distinct. Before each test, save stores three
 * folders (Jobs, Jobs2, Tables) and two jobs (load, extract), each job with stages in, out, out,
 * all in a namespace unique to the test instance. rows binds :ns, runs a value query and turns
 * each Object array row into a list, so whole results can be compared with assertEquals.
 */
package com.ibm.iis.xmeta.client;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.ibm.datastage.repository.universe.EngineSignIn;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;

import DataStageX.DSFolder;
import DataStageX.DSJobDef;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

/** The XMQL rules the code relies on, over folders and jobs saved in a namespace of their own. */
public class XmqlTest {

	/** The engine test configuration: an in-memory repository, so the configured one is left as it was. */
	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	/**
	 * Unique per instance, so rows saved by earlier tests or runs never match :ns.
	 */
	private final String nameSpace = "HOST:xmql" + System.nanoTime();
	private ISandboxClient client;

	@Before
	public void save() throws Exception {
		client = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		for (String name : new String[] { "Jobs", "Jobs2", "Tables" }) {
			DSFolder folder = DataStageXFactory.eINSTANCE.createDSFolder();
			folder.setName(name);
			// The Java literal is two backslash characters. The like test relies on this stored
			// value.
			folder.setCategory("\\\\");
			folder.setProjectNameSpace(nameSpace);
			client.markForSave(Collections.singleton(folder), MarkForSaveOptions.DEFAULT);
		}
		for (String name : new String[] { "load", "extract" }) {
			DSJobDef job = (DSJobDef) DataStageXFactory.eINSTANCE.create(DataStageXPackage.eINSTANCE.getDSJobDef());
			job.setName(name);
			job.setDSNameSpace(nameSpace);
			// "out" is repeated on purpose, so distinctDropsRepeatedRows has duplicate rows to
			// drop.
			for (String stageName : new String[] { "in", "out", "out" }) {
				DSStage stage = DataStageXFactory.eINSTANCE.createDSStage();
				stage.setName(stageName);
				job.getContains_JobObject().add(stage);
			}
			// Only the job is marked for save, and the stage counts below rely on its contained
			// stages being stored with it.
			client.markForSave(Collections.singleton(job), MarkForSaveOptions.DEFAULT);
		}
		// One save stores all the folders and jobs marked above.
		client.save(SaveOptions.DEFAULT);
	}

	private List<List<Object>> rows(String xmql, Object... parameters) throws Exception {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("ns", nameSpace);
		// The extra parameters come as name/value pairs: an odd count throws
		// ArrayIndexOutOfBoundsException, and a pair named "ns" replaces the namespace.
		for (int i = 0; i < parameters.length; i += 2) {
			values.put((String) parameters[i], parameters[i + 1]);
		}
		List<List<Object>> rows = new ArrayList<List<Object>>();
		for (Object row : client.executeValueQuery(xmql, null, null, values)) {
			rows.add(Arrays.asList((Object[]) row));
		}
		return rows;
	}

	@Test
	public void likeMatchesPercentAndUnderscore() throws Exception {
		String folders = "select x.Name from x in DataStageX::DSFolder where x.ProjectNameSpace = :ns and x.Name like ";
		// '%' matches all 3 folders, 'Jobs%' matches Jobs and Jobs2, and '_' matches exactly one
		// character, so 'Job_2' gives only Jobs2.
		assertEquals(3, rows(folders + "'%'").size());
		assertEquals(2, rows(folders + "'Jobs%'").size());
		assertEquals(Arrays.asList(Arrays.asList("Jobs2")), rows(folders + "'Job_2'"));
		// The match is case-sensitive: 'jobs%' finds nothing, although Jobs and Jobs2 exist.
		assertEquals(0, rows(folders + "'jobs%'").size());
		// The pattern is 8 backslash characters in the query text and matches the stored Category
		// of 2, so each stored backslash needs four in the query.
		assertEquals(1, rows("select x.Name from x in DataStageX::DSFolder where x.Category like '\\\\\\\\\\\\\\\\' and x.Name = 'Tables'"
				+ " and x.ProjectNameSpace = :ns").size());
	}

	@Test
	public void inTakesParameters() throws Exception {
		// The expected order, Jobs then Tables, does not follow the parameter order a=Tables,
		// b=Jobs.
		assertEquals(Arrays.asList(Arrays.asList("Jobs"), Arrays.asList("Tables")),
				rows("select x.Name from x in DSFolder where x.Name in (:a, :b) and x.ProjectNameSpace = :ns", "a", "Tables", "b", "Jobs"));
	}

	@Test
	public void navigatesReferenceAndCounts() throws Exception {
		// No job is named 'none', so only load's 3 stages pass the filter, and restrictTo keeps
		// the DSStage objects only.
		String stages = " from x in DataStageX::DSJobDef, y in x->contains_JobObject restrictTo(DSStage)"
				+ " where x.DSNameSpace = :ns and (x.name = 'load' or x.name = 'none')";
		assertEquals(3, rows("select x.name, y.name" + stages).size());
		// count returns a Long, and over no matching job it gives one row holding 0, not an empty
		// result.
		assertEquals(Arrays.asList(Arrays.asList((Object) 3L)), rows("select count(y)" + stages));
		assertEquals(Arrays.asList(Arrays.asList((Object) 0L)), rows("select count(x) from x in DSJobDef where x.name = 'none' and x.DSNameSpace = :ns"));
	}

	@Test
	public void distinctDropsRepeatedRows() throws Exception {
		String stages = " x.name, y.name from x in DataStageX::DSJobDef, y in x->contains_JobObject where x.DSNameSpace = :ns";
		// 2 jobs with 3 stages each give 6 rows. distinct removes the second (load, out) and the
		// second (extract, out), leaving 4.
		assertEquals(6, rows("select" + stages).size());
		assertEquals(4, rows("select distinct" + stages).size());
	}
}
