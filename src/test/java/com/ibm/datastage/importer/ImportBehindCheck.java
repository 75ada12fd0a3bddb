package com.ibm.datastage.importer;

import ASCLModel.MainObject;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.dsx.DSXParser;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.dsx.DSXTypeManager;
import com.ibm.datastage.importer.dsx.NewReposDSXImport;
import com.ibm.datastage.importer.dsx.UniverseDSXRuntimeImport;
import com.ibm.datastage.importer.exception.ServerVersionException;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.upgrade.datastagex.DataStageXUpgrade;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.importexport.AssetImportExportClientFactory;
import com.ibm.iis.xmeta.importexport.IAssetImportClient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.emf.common.util.EList;

/**
 * The two import forms that take an export's output, ImportService.importDesign (XMI) and
 * ImportService.importRuntime (the DSX of one runtime item), run from behind the licence check:
 * the steps that ImportServiceImpl and Importer run after it. The licence check itself (of the
 * session in initiateImport, and of the item in Importer.importXMI and importDSX) is left out.
 * <p>
 * Its main imports a file into the configured repository and engine, adding the configured
 * project when the repository lacks it: ImportBehindCheck design|runtime &lt;file&gt; [overwrite].
 */
public class ImportBehindCheck {

	public static void main(String[] args) throws Exception {
		SessionManager.login();
		DSEngineSessionInfo session = (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo(
			StandInConfig.get("engine.host"), Integer.parseInt(StandInConfig.get("engine.port")), StandInConfig.get("project"));
		Start.addProject(session);
		byte[] data = Files.readAllBytes(Paths.get(args[1]));
		boolean overwrite = args.length > 2 && Boolean.parseBoolean(args[2]);
		ImportResponse response = args[0].equals("runtime") ? importRuntime(session, data, overwrite)
			: importDesign(session, data, overwrite, false);
		System.out.println(response.getClassName() + " " + response.getIdentifier() + ": " + response.getMessage());
	}

	/**
	 * ImportService.importDesign behind the check: Importer.importXMI reads the XMI and takes its
	 * one top-level object, upgrades it in a transaction of its own and adds it with the asset
	 * import client.
	 */
	public static ImportResponse importDesign(DSEngineSessionInfo session, byte[] xmi, boolean overwrite, boolean overwriteReadOnly)
			throws Exception {
		Importer importer = importer(session);
		try {
			IAssetImportClient client = AssetImportExportClientFactory.createAssetImportClient(importer.getDSAccess().getRepository()
				.getDSSandboxClient());
			NewReposDSXImport designImport = new NewReposDSXImport(importer, new DSXTypeManager());
			set(importer, "m_newReposDSXImport", designImport);
			EList contents = (EList) call(importer, "createEList", byte[].class, xmi);
			MainObject object = (MainObject) call(importer, "extractTopLevelObject", EList.class, contents);
			contents.remove(object);
			importer.getTransactionHelper().beginTransaction();
			try {
				new DataStageXUpgrade(importer.getDSAccess(), false).upgradeDataStageXEObject(object);
				importer.getTransactionHelper().commitTransaction();
			} catch (Exception e) {
				importer.getTransactionHelper().abortTransaction();
				throw e;
			}
			return designImport.addEObject(client, object, contents, overwrite || overwriteReadOnly, overwriteReadOnly);
		} finally {
			importer.unlockAllItems();
			importer.disconnect();
		}
	}

	/**
	 * ImportService.importRuntime behind the check: the one runtime item of the DSX goes, as
	 * Importer.importDSX routes it (identifier unescaped, server version checked), to the engine.
	 */
	public static ImportResponse importRuntime(DSEngineSessionInfo session, byte[] dsx, boolean overwrite) throws Exception {
		Importer importer = importer(session);
		try {
			DSXType item = importer.createRuntimeDSXType(dsx);
			DSXTypeManager reader = new DSXTypeManager();
			set(importer, "m_newReposDSXImport", new NewReposDSXImport(importer, reader));
			set(importer, "m_universeDSXImport", new UniverseDSXRuntimeImport(importer, reader));
			if (!item.isIdentifierUnescaped())
				item.setIdentifier(DSXParser.unescapeString(null, item.getIdentifier()), true);
			if (item.getType().equals("DSEXECJOB") && !reader.isDSXServerVersionAcceptable(item, 8))
				throw new ServerVersionException(Messages.getString("Importer_INVALID_SERVER_VERSION"));
			return importer.getUniverseDSXRuntimeImport().addDSXItem(item, overwrite);
		} finally {
			importer.unlockAllItems();
			importer.disconnect();
		}
	}

	/** The importer of ImportServiceImpl, on the session that initiateImport authorised. */
	private static Importer importer(DSEngineSessionInfo session) throws Exception {
		Importer importer = new Importer(null, session, null, null, true);
		if (!session.isAuthorised())
			session.authorise(importer.getDSAccess(), importer.getUVAccess());
		importer.getUVAccess().setDSUser(session.getUserName());
		importer.getUVAccess().setDSEncryptedPassword(session.getEncryptedPassword());
		return importer;
	}

	/** The item importers that Importer makes for itself before its licence check of the item. */
	private static void set(Importer importer, String field, Object value) throws Exception {
		Field f = Importer.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(importer, value);
	}

	private static Object call(Importer importer, String method, Class<?> type, Object argument) throws Exception {
		Method m = Importer.class.getDeclaredMethod(method, type);
		m.setAccessible(true);
		try {
			return m.invoke(importer, argument);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}
}
