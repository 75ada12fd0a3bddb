package com.ibm.datastage.importer;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.importer.dsx.DSXBufferedReader;
import com.ibm.datastage.importer.dsx.DSXFileReader;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.dsx.DSXTypeManager;
import com.ibm.datastage.importer.dsx.NewReposDSXImport;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.importer.response.ImportStatus;
import com.ibm.datastage.importer.service.local.LocalImportService;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.universe.EngineSignIn;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.util.ProxyStrategy;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

/**
 * A repository and engine of a test's own, holding what the import of a DSX file stores. The
 * import is refused by the licence check from its start; this runs, from behind the check, the
 * steps the importer runs after it (ImportService.importDSX and completeImport).
 * <p>
 * As a rule: signs the user of the import test configuration in, on a new engine folder and an
 * in-memory repository, with a project of its own that the host administrator's part of the start
 * adds. Its main fills the configured repository and engine the same way, so that the reading
 * jobs can be tried from the start command: ImportedRepository &lt;DSX file&gt; [overwrite].
 */
public class ImportedRepository extends EngineSignIn {

	private DSEngineSessionInfo session;

	/** The project of the test: a new one for each, on the engine and in the repository. */
	public final String projectName = "import" + System.nanoTime();

	public static void main(String[] args) throws Exception {
		SessionManager.login();
		DSEngineSessionInfo session = (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo(
			StandInConfig.get("engine.host"), Integer.parseInt(StandInConfig.get("engine.port")), StandInConfig.get("project"));
		Start.addProject(session);
		List<ImportResponse> responses = new ArrayList<ImportResponse>();
		List<String> unresolved = importItems(session, read(new File(args[0])).getDSXTypes(), args.length > 1 && Boolean.parseBoolean(args[1]),
			responses);
		completeImport(session, unresolved);
		for (ImportResponse response : responses) {
			System.out.println(response.getClassName() + " " + response.getIdentifier() + ": " + response.getMessage());
		}
	}

	public ImportedRepository() {
		super("/import/standin-import.properties");
	}

	protected void configure(Properties configuration) throws Exception {
		super.configure(configuration);
		configuration.setProperty("project", projectName);
		configuration.setProperty("user.engineRoles." + projectName, "DataStageDeveloper");
	}

	protected void before() throws Throwable {
		super.before();
		session = (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo("TESTHOST", 31538, projectName);
		Start.addProject(session);
	}

	public DSEngineSessionInfo session() {
		return session;
	}

	public IDSRepository repository() throws Exception {
		return Importer.setupDSAccess(session, false).getRepository();
	}

	/** Imports the items of a DSX test resource and completes the import; gives the open references. */
	public List<String> importResource(String resource, boolean overwrite) throws Exception {
		List<String> unresolved = importItems(readResource(resource).getDSXTypes(), overwrite, new ArrayList<ImportResponse>());
		completeImport(unresolved);
		return unresolved;
	}

	/** The RID of a stored item, by its EditServ class name (e.g. JobDefn, MetaTable) and name. */
	public String rid(String esClassName, String name) throws Exception {
		return repository().existsTest(esClassName, name);
	}

	public EObject load(String rid) throws Exception {
		return repository().getLockerDelegate().loadByRid(rid, ProxyStrategy.CONTAINMENT_ONLY, null, false);
	}

	public DSXTypeManager readResource(String resource) throws Exception {
		return read(new File(getClass().getResource(resource).toURI()));
	}

	/** A DSX file as the import reads it: the header apart, then one item at a time. */
	static DSXTypeManager read(File file) throws Exception {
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

	public List<String> importItems(List items, boolean overwrite, List<ImportResponse> responses) throws Exception {
		return importItems(session, items, overwrite, responses);
	}

	/**
	 * The steps of ImportService.importDSX behind the licence check, for each item of the file:
	 * the references are collected in a batch, the design item is added, and the objects whose
	 * references are left open are kept for completeImport.
	 */
	static List<String> importItems(DSEngineSessionInfo session, List items, boolean overwrite, List<ImportResponse> responses)
			throws Exception {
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

	public void completeImport(List<String> unresolved) throws Exception {
		completeImport(session, unresolved);
	}

	/** The reference fix-up of ImportService.completeImport, which no licence guards. */
	static void completeImport(DSEngineSessionInfo session, List<String> unresolved) throws Exception {
		ImportStatus status = new ImportStatus(session, null, Boolean.FALSE, new ArrayList(unresolved), new HashMap(),
			new HashMap(), new HashMap());
		new LocalImportService().completeImport(status);
	}
}
