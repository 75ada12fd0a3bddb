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
import DataStageX.DSProject;
import DataStageX.DSStage;
import DataStageX.DSTableDefinition;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.importer.dsx.DSXBufferedReader;
import com.ibm.datastage.importer.dsx.DSXFileReader;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.dsx.DSXTypeManager;
import com.ibm.datastage.importer.dsx.NewReposDSXImport;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.importer.response.ImportStatus;
import com.ibm.datastage.importer.service.local.LocalImportService;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A DSX import as a new user runs it: refused by the licence check from its start, and tried from
 * behind the check with the steps the importer runs after it, on the stand-in repository and
 * engine.
 */
public class ImportDSXTest {

	/** A project of its own for each test, on the engine and in the repository. */
	private final String projectName = "import" + System.nanoTime();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private DSEngineSessionInfo session;

	@Before
	public void signInAndAddProject() throws Exception {
		Properties configuration = new Properties();
		configuration.load(getClass().getResourceAsStream("/import/standin-import.properties"));
		configuration.setProperty("engine.folder", folder.newFolder("engine").getPath());
		configuration.setProperty("project", projectName);
		configuration.setProperty("user.engineRoles." + projectName, "DataStageDeveloper");
		File file = folder.newFile("standin.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			configuration.store(out, null);
		}
		System.setProperty("standin.config", file.getPath());
		StandInConfig.reload();
		SessionManager.login();

		session = (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo("TESTHOST", 31538, projectName);
		// A host administrator adds the project and its root folders; nothing in the code does.
		IDSAccess access = Importer.setupDSAccess(session, false);
		DSProject project = (DSProject) DataStageXFactory.eINSTANCE.create(DataStageXPackage.eINSTANCE.getDSProject());
		project.eSet(project.eClass().getEStructuralFeature("Name"), projectName);
		project.eSet(project.eClass().getEStructuralFeature("HostName"), "TESTHOST");
		ISandboxClient client = access.getRepository().getDSSandboxClient();
		client.markForSave(Collections.singleton(project), MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);
		access.getRepository().getFolderCreateIfNotExist("\\\\Jobs");
		access.getRepository().getFolderCreateIfNotExist("\\\\Table Definitions");
	}

	@After
	public void signOut() {
		SessionManager.logout();
		System.clearProperty("standin.config");
		StandInConfig.reload();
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
		// The reader hands out the header apart, then one item at a time.
		File file = new File(getClass().getResource("/import/T1Job1.dsx").toURI());
		DSXFileReader reader = new DSXFileReader((encoding, data) ->
			new String(data, encoding != null && Charset.isSupported(encoding) ? Charset.forName(encoding) : Charset.forName("UTF-8")), file);
		DSXTypeManager types = new DSXTypeManager();
		try {
			types.readDSX(new DSXBufferedReader(new BufferedReader(new StringReader(new String(reader.getDsxHeader(), "UTF-8")))));
			while (reader.hasNextDsxItem())
				types.readDSX(reader);
		} finally {
			reader.close();
		}
		return types;
	}

	/**
	 * The steps of ImportService.importDSX behind the licence check, for each item of the file:
	 * the references are collected in a batch, the design item is added, and the objects whose
	 * references are left open are kept for completeImport.
	 */
	private List<String> importItems(List items, boolean overwrite, List<ImportResponse> responses) throws Exception {
		Importer importer = new Importer(null, session, null, null, true);
		try {
			if (!session.isAuthorised())
				session.authorise(importer.getDSAccess(), importer.getUVAccess());
			importer.getUVAccess().setDSUser(session.getUserName());
			importer.getUVAccess().setDSEncryptedPassword(session.getEncryptedPassword());
			NewReposDSXImport designImport = new NewReposDSXImport(importer, new DSXTypeManager());
			IReferencer referencer = importer.getDSAccess().getReferencer();
			List<String> unresolved = new ArrayList<String>();
			for (Object item : items) {
				referencer.startBatchUpdate();
				responses.add(designImport.addDSXItem((DSXType) item, overwrite, false));
				unresolved.addAll(referencer.getUnresolvedObjectsRIDs());
			}
			return unresolved;
		} finally {
			importer.unlockAllItems();
			importer.disconnect();
		}
	}

	/** The reference fix-up of ImportService.completeImport, which no licence guards. */
	private void completeImport(List<String> unresolved) throws Exception {
		ImportStatus status = new ImportStatus(session, null, Boolean.FALSE, new ArrayList(unresolved), new HashMap(),
			new HashMap(), new HashMap());
		new LocalImportService().completeImport(status);
	}

	private static EObject load(IDSRepository repository, String rid) throws Exception {
		assertNotNull(rid);
		return repository.getLockerDelegate().loadByRid(rid, ProxyStrategy.CONTAINMENT_ONLY, null, false);
	}
}
