/*
 * Runs one service operation from the command line. main takes an optional --out file pair out of
 * the arguments. call then signs in and loads the service interface and its Caller class. It finds
 * the interface method named by the operation key, builds an engine session from StandInConfig
 * entries and makes sure the project exists. It then fills the arguments and dispatches through
 * the caller's table. print walks the result recursively. Sign-in comes first, so every later step
 * runs as the configured user.
 */
package com.ibm.datastage.example;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import DataStageX.DSProject;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.assetupgrade.response.AssetUpgradeState;
import com.ibm.datastage.assetupgrade.response.DSAssetUpgradeSessionInfo;
import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.dsutils.response.DSUtilsState;
import com.ibm.datastage.importer.Importer;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;

/**
 * The host's part, and no more: starts the stand-in services framework from its configuration,
 * signs the configured user in, makes sure the repository holds the configured project, and calls
 * one service method through the service's dispatch table on its Local front.
 * <p>
 * Usage: Start &lt;service interface&gt; &lt;method.Type.Type&gt; [argument ...] [--out file]
 * <p>
 * Strings, numbers and booleans are taken as they are, "null" is null; session-info and state
 * arguments are made from the configured engine and project and take no argument of their own.
 * A byte array result goes to the --out file.
 */
public class Start {

	public static void main(String[] args) {
		List<String> words = new ArrayList<String>(Arrays.asList(args));
		String out = null;
		// The file is removed at o + 1 before "--out" is removed at o, so that o still points at
		// "--out". For [S, m.T, --out, f], o = 2: "f" is removed, then "--out". A trailing "--out"
		// with no file stays in words and is read as an ordinary argument.
		int o = words.indexOf("--out");
		if (o >= 0 && o + 1 < words.size()) {
			out = words.remove(o + 1);
			words.remove(o);
		}
		// The service interface and the operation key are required. A usage error exits with 2 and
		// a failed call with 1.
		if (words.size() < 2) {
			System.err.println("Usage: Start <service interface> <method.Type.Type> [argument ...] [--out file]");
			System.exit(2);
		}
		try {
			Object result = call(words.get(0), words.get(1), words.subList(2, words.size()));
			print(result, out);
		} catch (Throwable e) {
			// An InvocationTargetException is unwrapped, so the printed message is that of the
			// underlying exception.
			if (e instanceof InvocationTargetException) {
				e = e.getCause();
			}
			System.out.println(e.getClass().getName() + ": " + e.getMessage());
			System.exit(1);
		}
	}

	static Object call(String serviceName, String operation, List<String> words) throws Throwable {
		// The Local front checks the caller's roles through SessionManager, so the user must be
		// signed in before the service is called.
		SessionManager.login();
		Class<?> service = Class.forName(serviceName);
		// The Caller class sits in a javahttp package beside the interface.
		// com.ibm.datastage.dsutils.service.DSUtilsService gives
		// com.ibm.datastage.dsutils.service.javahttp.DSUtilsServiceCaller.
		AbstractServiceCaller caller = (AbstractServiceCaller) Class.forName(service.getPackageName() + ".javahttp."
				+ service.getSimpleName() + "Caller").getDeclaredConstructor().newInstance();
		// "deleteObject.DSUtilsState.String" splits into a method name and two parameter types, so
		// arguments gets length 2. The same unsplit string is the key in the caller's table.
		String[] types = operation.split("\\.");
		Method method = method(service, types);
		// engine.port must parse as an int, or a NumberFormatException ends the run.
		IDSEngineSessionInfo session = DSEngineSessionInfo.createEngineSessionInfo(StandInConfig.get("engine.host"),
				Integer.parseInt(StandInConfig.get("engine.port")), StandInConfig.get("project"));
		addProject(session);
		Object[] arguments = new Object[types.length - 1];
		int next = 0;
		// Only plain parameters consume command-line words, in order; built values take none.
		// deleteObject.DSUtilsState.String with words [abc] gives [new DSUtilsState(session),
		// "abc"]. Words left over are ignored.
		for (int i = 0; i < arguments.length; i++) {
			Class<?> type = method.getParameterTypes()[i];
			// This matches a parameter declared as IDSEngineSessionInfo or as any of its
			// supertypes, Object included.
			if (type.isAssignableFrom(IDSEngineSessionInfo.class)) {
				arguments[i] = session;
			} else if (type == DSUtilsState.class) {
				arguments[i] = new DSUtilsState(session);
			} else if (type == AssetUpgradeState.class) {
				arguments[i] = new AssetUpgradeState(DSAssetUpgradeSessionInfo.createDSAssetUpgradeSessionInfo(session));
			} else if (next >= words.size()) {
				throw new IllegalArgumentException("Too few arguments for " + operation);
			} else {
				arguments[i] = value(type, words.get(next++));
			}
		}
		return caller.call(operation, ServiceFactory.getInstance().getService(service), arguments);
	}

	/**
	 * A host administrator's part, which nothing in the code does: the project record of the
	 * configured engine and project, and its root folders, when the repository lacks them.
	 */
	public static void addProject(IDSEngineSessionInfo session) throws Exception {
		// Both the project lookup and the project creation go through the sandbox client of the
		// repository for this session.
		IDSRepository repository = Importer.setupDSAccess(session, false).getRepository();
		ISandboxClient client = repository.getDSSandboxClient();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", session.getProject());
		params.put("host", session.getHost());
		// The rows are only tested for emptiness; any match on both name and host counts as the
		// project being present.
		List<?> rows = client.executeValueQuery("select x.Name from x in DataStageX::DSProject where x.Name = :name and x.HostName = :host",
				DataStageXPackage.eNS_URI, null, params);
		if (rows.isEmpty()) {
			DSProject project = (DSProject) DataStageXFactory.eINSTANCE.create(DataStageXPackage.eINSTANCE.getDSProject());
			// The Name and HostName features are the ones the query filters on, so a later run
			// finds this record and skips creation.
			project.eSet(project.eClass().getEStructuralFeature("Name"), session.getProject());
			project.eSet(project.eClass().getEStructuralFeature("HostName"), session.getHost());
			// The project must be marked for save before save writes it.
			client.markForSave(Collections.singleton(project), MarkForSaveOptions.DEFAULT);
			client.save(SaveOptions.DEFAULT);
			// The folders are made only when the project record was just created. The literal
			// yields two backslashes before each folder name.
			for (String folder : new String[] { "Jobs", "Shared Containers", "Routines", "Table Definitions" }) {
				repository.getFolderCreateIfNotExist("\\\\" + folder);
			}
		}
	}

	/** The interface method that the operation key names. */
	private static Method method(Class<?> service, String[] types) throws NoSuchMethodException {
		// getMethods includes inherited public methods, and the first match wins.
		for (Method m : service.getMethods()) {
			Class<?>[] p = m.getParameterTypes();
			// Matching is by method name, parameter count and simple type names, in order.
			// "deleteObject.DSUtilsState.String" matches deleteObject(DSUtilsState, String).
			boolean same = m.getName().equals(types[0]) && p.length == types.length - 1;
			for (int i = 0; same && i < p.length; i++) {
				same = p[i].getSimpleName().equals(types[i + 1]);
			}
			if (same) {
				return m;
			}
		}
		throw new NoSuchMethodException(service.getName() + "." + String.join(".", types));
	}

	private static Object value(Class<?> type, String word) {
		// "null" becomes null only for reference types. For a primitive int it reaches
		// Integer.valueOf and fails with NumberFormatException.
		if (word.equals("null") && !type.isPrimitive()) {
			return null;
		} else if (type == String.class) {
			return word;
		} else if (type == int.class || type == Integer.class) {
			return Integer.valueOf(word);
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(word);
		} else if (type == boolean.class || type == Boolean.class) {
			// Boolean.valueOf gives true only for "true" in any case; every other word gives
			// false.
			return Boolean.valueOf(word);
		}
		throw new IllegalArgumentException("A " + type.getSimpleName() + " cannot be made from the command line");
	}

	private static void print(Object result, String out) throws Exception {
		// A byte array needs --out. The bytes are written, then their count is printed.
		if (result instanceof byte[]) {
			if (out == null) {
				throw new IllegalArgumentException("The result is binary: name a file with --out");
			}
			try (OutputStream stream = new FileOutputStream(out)) {
				stream.write((byte[]) result);
			}
			System.out.println(((byte[]) result).length + " bytes written to " + out);
		} else if (result instanceof Object[]) {
			print(Arrays.asList((Object[]) result), out);
		} else if (result instanceof List) {
			for (Object element : (List<?>) result) {
				print(element, out);
			}
		} else if (result != null && result.getClass().getMethod("toString").getDeclaringClass() == Object.class) {
			// A value without its own text: its properties, one a line.
			Method[] getters = result.getClass().getMethods();
			// getMethods returns methods in no fixed order; sorting by name keeps the output
			// stable between runs.
			Arrays.sort(getters, (a, b) -> a.getName().compareTo(b.getName()));
			for (Method m : getters) {
				// getClass is declared by Object, so it is skipped. Each property prints as "Name:
				// " followed by its value, printed recursively.
				if (m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
					System.out.print(m.getName().substring(3) + ": ");
					print(m.invoke(result), out);
				}
			}
		} else {
			// A null result prints as "null".
			System.out.println(result);
		}
	}
}
