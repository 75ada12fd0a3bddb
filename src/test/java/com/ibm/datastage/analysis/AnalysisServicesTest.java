/*
 * Exercises impact analysis and column lineage on a repository filled by importing T1Job1.dsx. The
 * rule supplies the repository, and the @Before step imports the fixture and caches the RIDs of
 * table T1 and job Job1. Each test then calls the two Local services with those RIDs. Impact
 * results come back as ReposObjectDetails, which rids() reduces to plain RID strings so they can
 * be compared as lists. Lineage queries need a link column's RID, which linkColumnRid() finds by
 * walking the loaded job.
 */
package com.ibm.datastage.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DataStageX.DSFlowVariable;
import DataStageX.DSJobDef;
import DataStageX.DSLink;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.datalineage.service.DataLineageRelationshipSummary;
import com.ibm.datastage.datalineage.service.DataLineageResultItem;
import com.ibm.datastage.datalineage.service.SourceColumnFinderResults;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions;
import com.ibm.datastage.datalineage.service.local.LocalStaticDataLineageService;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisException;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisFilterInfo;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceOptions;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisServiceResults;
import com.ibm.datastage.impactanalysis.service.local.LocalImpactAnalysisService;
import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.datastage.repository.ReposObjectDetails;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Impact analysis and column lineage through their Local fronts, on the repository that holds T1
 * and Job1 (Gen -> lnk carrying T1's columns -> Peek).
 */
public class AnalysisServicesTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	/**
	 * The service fronts are called directly rather than fetched from a factory; JUnit builds a
	 * new test instance, and so new fronts, for each test method.
	 */
	private final LocalImpactAnalysisService impactAnalysis = new LocalImpactAnalysisService();
	private final LocalStaticDataLineageService lineage = new LocalStaticDataLineageService();
	private String t1;
	private String job1;

	@Before
	public void importT1Job1() throws Exception {
		// The import comes first because both rid lookups below query the repository, which holds
		// no T1 or Job1 before it.
		repository.importResource("/import/T1Job1.dsx", false);
		t1 = repository.rid("MetaTable", "T1");
		job1 = repository.rid("JobDefn", "Job1");
	}

	@Test
	public void usesAndUsedByListsAndPaths() throws Exception {
		// Each direction is compared with a one-element list, so an extra or a missing object in
		// either answer makes the lists differ.
		assertEquals(Collections.singletonList(job1), rids(impactAnalysis.getUsedByObjects(t1, false)));
		assertEquals(Collections.singletonList(t1), rids(impactAnalysis.getDependsOnObjects(job1, false)));

		ImpactAnalysisServiceOptions options = new ImpactAnalysisServiceOptions();
		options.setAnalysisType("USED_BY");
		options.setSourceRID(t1);
		options.setMaxPathsPerTarget(1);
		// Targets are limited to one filter on the DSJobDef class, and only one sample path per
		// target is asked for, which is why exactly one path is expected below.
		options.setFilterInfoList(new ArrayList(Collections.singletonList(new ImpactAnalysisFilterInfo("DSJobDef", "-1", ""))));
		ImpactAnalysisServiceResults results = impactAnalysis.performAnalysis(options);
		assertEquals(Collections.singletonList(job1), rids(results.getTargets()));
		// Each target carries its repository class name, JobDefn here, the same name that
		// repository.rid uses for the lookup.
		assertEquals("JobDefn", ((ReposObjectDetails) results.getTargets().get(0)).className_);
		assertEquals(1, results.getSamplePaths().size());
		// A sample path is a list of ReposObjectDetails from source to target: its first element
		// must be T1 and its last Job1, whatever lies between.
		List path = (List) results.getSamplePaths().get(0);
		assertEquals(t1, ((ReposObjectDetails) path.get(0)).rid_);
		assertEquals(job1, ((ReposObjectDetails) path.get(path.size() - 1)).rid_);
		// The analysis path is rooted at the source RID, not at the target.
		assertEquals(t1, results.getAnalysisPath().getRootNode().getRID());

		// The same options are reused with their filter and path limit, but the direction is
		// reversed, so the root of the raw analysis must now be Job1.
		options.setAnalysisType("USES");
		options.setSourceRID(job1);
		assertEquals(job1, impactAnalysis.performRawAnalysis(options).getRootNode().getRID());
	}

	@Test
	public void tableDefinitionIsUsedOnlyByAJob() throws Exception {
		// T1 counts as used because Job1 refers to it; T2 is imported into the same repository
		// with no job referring to it, so isUsed gives false.
		assertTrue(impactAnalysis.isUsed(t1));
		repository.importResource("/analysis/T2.dsx", false);
		assertFalse(impactAnalysis.isUsed(repository.rid("MetaTable", "T2")));
	}

	@Test
	public void outputColumnHasItsTableColumnAsSource() throws Exception {
		StaticDataLineageServiceOptions options = new StaticDataLineageServiceOptions();
		// Asks for the sources of the link column ID with no depth limit; the expected source is
		// T1's ID column.
		options.setAnalysisType("FIND_SOURCES");
		options.setColumnRID(linkColumnRid("ID"));
		options.setMaxDepth(StaticDataLineageServiceOptions.MAX_DEPTH_UNLIMITED);
		List items = lineage.performAnalysis(options);
		// Exactly one result item comes back, for the one output column asked about.
		assertEquals(1, items.size());
		DataLineageResultItem item = (DataLineageResultItem) items.get(0);
		assertEquals("lnk", item.getLinkName());
		assertEquals("ID", item.getOutputColumnName());
		assertEquals(job1, item.getRootContainer().rid_);
		List<String> sources = new ArrayList<String>();
		// Relationships are compared as summary strings (object name, class, column and usage
		// joined by colons) rather than as objects.
		for (Object relationship : item.getRelationships()) {
			sources.add(((DataLineageRelationshipSummary) relationship).getSummaryInformation());
		}
		// sources.toString() is the failure message, so a failed assertion shows every summary
		// that was found.
		assertTrue(sources.toString(), sources.contains("T1:MetaTable:ID:usedAs_FlowVariable"));
	}

	@Test
	public void sourceColumnsOfAJobAreT1sColumns() throws Exception {
		// findSourceColumns takes a job RID, not a column RID; all of its table column results
		// must belong to T1.
		SourceColumnFinderResults results = lineage.findSourceColumns(job1);
		List<String> names = new ArrayList<String>();
		for (Object column : results.getTableColumnResults()) {
			assertEquals(t1, ((ReposObjectDetails) column).rootContainer_.rid_);
			names.add(((ReposObjectDetails) column).dataStageId_);
		}
		// Sorting makes "[ID, NAME]" a fixed expectation whatever order the columns come back in.
		Collections.sort(names);
		assertEquals("[ID, NAME]", names.toString());
		assertEquals(2, results.getOutputColumnResults().size());
	}

	@Test
	public void mistakenInputsAreRefused() throws Exception {
		// Each refusal is checked by exception type and exact message; fail() is reached only if
		// the call returns normally.
		ImpactAnalysisServiceOptions options = new ImpactAnalysisServiceOptions();
		// DEPENDS is not an analysis type; the types accepted above are USED_BY and USES.
		options.setAnalysisType("DEPENDS");
		options.setSourceRID(t1);
		try {
			impactAnalysis.performAnalysis(options);
			fail("an unknown analysis type was run");
		} catch (ImpactAnalysisException e) {
			assertEquals("The analysis type DEPENDS is unknown.", e.getMessage());
		}
		try {
			// An empty RID counts as no root object, and the refusal is caught here as
			// AnalysisException.
			impactAnalysis.isUsed("");
			fail("an analysis without a root object was run");
		} catch (AnalysisException e) {
			assertEquals("No root object is set for the impact analysis.", e.getMessage());
		}
		StaticDataLineageServiceOptions lineageOptions = new StaticDataLineageServiceOptions();
		// FIND_SOURCE lacks the final S of FIND_SOURCES, so it is an unknown usage, and the
		// message calls it a column usage of the raw analysis.
		lineageOptions.setAnalysisType("FIND_SOURCE");
		lineageOptions.setColumnRID(linkColumnRid("ID"));
		try {
			lineage.performAnalysis(lineageOptions);
			fail("an unknown column usage was run");
		} catch (StaticDataLineageException e) {
			assertEquals("The column usage FIND_SOURCE of the raw analysis is unknown.", e.getMessage());
		}
	}

	/** The RID of a column of Job1's link. */
	private String linkColumnRid(String name) throws Exception {
		// Walks Job1's contained objects and, for each DSLink, returns the RID of the first column
		// whose name matches.
		for (Object jobObject : ((DSJobDef) repository.load(job1)).getContains_JobObject()) {
			if (jobObject instanceof DSLink) {
				for (Object column : ((DSLink) jobObject).getContains_FlowVariable()) {
					if (name.equals(((DSFlowVariable) column).getName())) {
						return XMetaUtils.getRid((EObject) column);
					}
				}
			}
		}
		// An AssertionError makes a missing column fail the test instead of passing null to an
		// options setter.
		throw new AssertionError("no column " + name + " on Job1's link");
	}

	/**
	 * Keeps the order of the details and maps each one to its rid_; an element of any other type
	 * throws ClassCastException.
	 */
	private static List<String> rids(List objects) {
		List<String> rids = new ArrayList<String>();
		for (Object object : objects) {
			rids.add(((ReposObjectDetails) object).rid_);
		}
		return rids;
	}
}
