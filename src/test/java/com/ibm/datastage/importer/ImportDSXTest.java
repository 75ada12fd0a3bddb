package com.ibm.datastage.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ASCLModel.ASCLModelPackage;
import ASCLModel.InputPin;
import ASCLModel.JobTypeEnum;
import ASCLModel.LinkTypeEnum;
import ASCLModel.OutputPin;

import DataStageX.DSColumnDefinition;
import DataStageX.DSDesignView;
import DataStageX.DSFlowVariable;
import DataStageX.DSFolder;
import DataStageX.DSItem;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSParameterDef;
import DataStageX.DSParameterVal;
import DataStageX.DSStage;
import DataStageX.DSTableDefinition;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.importer.dsx.DSXBufferedReader;
import com.ibm.datastage.importer.dsx.DSXTypeManager;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.importer.service.local.LocalImportService;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * A DSX import as a new user runs it: refused by the licence check from its start, and tried from
 * behind the check with the steps the importer runs after it, on the stand-in repository and
 * engine.
 */
public class ImportDSXTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	private DSEngineSessionInfo session;

	@Before
	public void session() {
		session = repository.session();
	}

	@Test
	public void importIsRefusedFromItsStart() throws Exception {
		try {
			new LocalImportService().initiateImport(session);
			fail("an import was let through without a licence");
		} catch (DSLicenseException e) {
			assertEquals(DSLicenseException.REASON_NO_LICENSE, e.getReasonType());
			assertEquals("The current License is not valid for the import of any DataStage Component.", e.getMessage());
		}
	}

	@Test
	public void tableDefinitionAndJobAreStored() throws Exception {
		List<String> unresolved = importFile(false);
		completeImport(unresolved);

		IDSRepository repository = Importer.setupDSAccess(session, false).getRepository();
		DSTableDefinition t1 = (DSTableDefinition) load(repository, repository.existsTest("MetaTable", "T1"));
		assertEquals("\\\\Table Definitions\\\\Sales", t1.getCategory());
		assertEquals(2, t1.getContains_DataField().size());
		DSColumnDefinition id = (DSColumnDefinition) t1.getContains_DataField().get(0);
		assertEquals("ID", id.getName());
		assertEquals(Boolean.TRUE, id.eGet(id.eClass().getEStructuralFeature("IsKey")));
		assertEquals("NAME", ((DSColumnDefinition) t1.getContains_DataField().get(1)).getName());

		DSJobDef job = (DSJobDef) load(repository, repository.existsTest("JobDefn", "Job1"));
		assertEquals(JobTypeEnum.PARALLEL_LITERAL, job.getJobType());
		assertEquals("\\\\Jobs\\\\Samples", job.getCategory());
		assertEquals("P_ROWS", ((DSParameterDef) job.getHas_ParameterDef().get(0)).getName());
		DSDesignView view = job.getHas_DSDesignView();
		assertEquals("V0S0|V0S1", view.getStageList());
		assertTrue(view.getLazyLoadInfo().startsWith("StageID=V0S0,StageNames=Gen"));

		List<DSStage> stages = new ArrayList<DSStage>();
		DSLink link = null;
		for (Object jobObject : job.getContains_JobObject()) {
			if (jobObject instanceof DSStage)
				stages.add((DSStage) jobObject);
			else
				link = (DSLink) jobObject;
		}
		assertEquals(2, stages.size());
		assertEquals("Gen", stages.get(0).getName());
		assertEquals("PxRowGenerator", stages.get(0).getStageType());
		assertEquals("lnk", link.getName());
		assertEquals(LinkTypeEnum.PRIMARY_LITERAL, link.getLinkType());
		assertSame(stages.get(0), ((OutputPin) link.getFrom_OutputPin()).getOf_JobComponent());
		assertSame(stages.get(1), ((InputPin) link.getTo_InputPin()).getOf_JobComponent());
		assertEquals(2, link.getContains_FlowVariable().size());
		for (int i = 0; i < 2; i++) {
			DSFlowVariable column = (DSFlowVariable) link.getContains_FlowVariable().get(i);
			assertEquals("T1", column.getTableDef());
			DSColumnDefinition tableColumn = (DSColumnDefinition) column.eGet(ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField());
			assertNotNull(column.getName() + " is not resolved", tableColumn);
			assertEquals(column.getName(), tableColumn.getName());
			assertEquals(XMetaUtils.getRid(t1), XMetaUtils.getRid(tableColumn.eContainer()));
		}

		// the entries of both in their folders
		Long itemQuery = repository.getQueryHelper().compileQuery("GetItemByObjectRid", null);
		for (EObject stored : new EObject[] { t1, job }) {
			Object[] row = (Object[]) repository.getQueryHelper().executeCompiledQueryWith1Param(itemQuery, XMetaUtils.getRid(stored)).next();
			DSItem item = (DSItem) load(repository, row[0].toString());
			DSFolder folder = (DSFolder) load(repository, item.getParentRID());
			assertEquals(stored == job ? "Samples" : "Sales", folder.getName());
		}
	}

	@Test
	public void lookupOfAnOlderJobKeepsItsFailureAction() throws Exception {
		// Job version 49: the upgrade moves the lookup stage's ifNotFound option to its reference link.
		repository.importResource("/import/Lookup49.dsx", false);
		DSJobDef job = (DSJobDef) repository.load(repository.rid("JobDefn", "JobL"));
		DSLink reference = null;
		for (Object jobObject : job.getContains_JobObject())
			if (jobObject instanceof DSLink && ((DSLink) jobObject).getName().equals("ref"))
				reference = (DSLink) jobObject;
		DSParameterVal lookupFail = (DSParameterVal) reference.getHas_ParameterVal().get(0);
		assertEquals("LookupFail", lookupFail.getParameterName());
		assertEquals("continue", lookupFail.getValueExpression());
	}

	@Test
	public void columnReferencesAreFixedUpOnCompletion() throws Exception {
		// The job comes before its table definition: its columns are left for completeImport.
		List items = new ArrayList(readFile().getDSXTypes());
		Collections.reverse(items);
		List<String> unresolved = importItems(items, false, new ArrayList<ImportResponse>());
		IDSRepository repository = Importer.setupDSAccess(session, false).getRepository();
		DSLink link = (DSLink) ((DSJobDef) load(repository, repository.existsTest("JobDefn", "Job1"))).getContains_JobObject().get(2);
		DSFlowVariable column = (DSFlowVariable) link.getContains_FlowVariable().get(0);
		assertTrue(unresolved.contains(XMetaUtils.getRid(column)));
		assertEquals(null, column.eGet(ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField()));

		completeImport(unresolved);
		repository = Importer.setupDSAccess(session, false).getRepository();
		column = (DSFlowVariable) load(repository, XMetaUtils.getRid(column));
		DSColumnDefinition tableColumn = (DSColumnDefinition) column.eGet(ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField());
		assertEquals("ID", tableColumn.getName());
		assertEquals(repository.existsTest("MetaTable", "T1"), XMetaUtils.getRid(tableColumn.eContainer()));
	}

	@Test
	public void existingItemsAreReplacedOnlyWithOverwrite() throws Exception {
		importFile(false);
		try {
			importFile(false);
			fail("an existing item was imported again without overwrite");
		} catch (ExistingItemException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("The item T1 already exists in the repository with the RID "));
		}
		IDSRepository repository = Importer.setupDSAccess(session, false).getRepository();
		String jobRid = repository.existsTest("JobDefn", "Job1");
		List<ImportResponse> responses = new ArrayList<ImportResponse>();
		importFile(true, responses);
		assertEquals(2, responses.size());
		assertEquals(2, responses.get(0).overwritten());
		assertEquals(2, responses.get(1).overwritten());
		assertEquals(jobRid, repository.existsTest("JobDefn", "Job1"));
	}

	@Test
	public void recordWithoutOLETypeIsRefused() throws Exception {
		DSXTypeManager types = new DSXTypeManager();
		types.readDSX(new DSXBufferedReader(new BufferedReader(new StringReader(
			"BEGIN HEADER\nCharacterSet \"CP1252\"\nEND HEADER\nBEGIN DSTABLEDEFS\nBEGIN DSRECORD\nIdentifier \"T2\"\n"
				+ "Category \"Sales\"\nEND DSRECORD\nEND DSTABLEDEFS\n"))));
		try {
			importItems(types.getDSXTypes(), false, new ArrayList<ImportResponse>());
			fail("a record without OLEType was imported");
		} catch (RepositoryImportException e) {
			assertEquals("Unable to locate the record in the DSX file.", e.getCause().getMessage());
		}
	}

	private List<String> importFile(boolean overwrite) throws Exception {
		return importFile(overwrite, new ArrayList<ImportResponse>());
	}

	private List<String> importFile(boolean overwrite, List<ImportResponse> responses) throws Exception {
		return importItems(readFile().getDSXTypes(), overwrite, responses);
	}

	private DSXTypeManager readFile() throws Exception {
		return repository.readResource("/import/T1Job1.dsx");
	}

	private List<String> importItems(List items, boolean overwrite, List<ImportResponse> responses) throws Exception {
		return repository.importItems(items, overwrite, responses);
	}

	private void completeImport(List<String> unresolved) throws Exception {
		repository.completeImport(unresolved);
	}

	private static EObject load(IDSRepository repository, String rid) throws Exception {
		assertNotNull(rid);
		return repository.getLockerDelegate().loadByRid(rid, ProxyStrategy.CONTAINMENT_ONLY, null, false);
	}
}
