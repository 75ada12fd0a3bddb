package com.ibm.datastage.mdsharing;

import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.importer.Importer;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Shared metadata put into the repository as its users have it: the objects of an XMI file stored
 * together, so that the repository gives each its RID and keeps the references between them. Its
 * main fills the configured repository the same way: SharedMetadata &lt;XMI file&gt;.
 */
public class SharedMetadata {

	public static void main(String[] args) throws Exception {
		SessionManager.login();
		DSEngineSessionInfo session = (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo(
			StandInConfig.get("engine.host"), Integer.parseInt(StandInConfig.get("engine.port")), StandInConfig.get("project"));
		Start.addProject(session);
		for (EObject o : store(Importer.setupDSAccess(session, false).getRepository().getDSSandboxClient(), URI.createFileURI(args[0]))) {
			System.out.println(o.eClass().getName() + " " + o.eGet(XMetaUtils.getDisplaysEAttribute(o.eClass())) + ": " + XMetaUtils.getRid(o));
		}
	}

	/** Stores the top-level objects of an XMI file, with all they contain; gives them with their RIDs. */
	public static List<EObject> store(ISandboxClient client, URI xmi) throws Exception {
		Resource resource = new XMIResourceImpl(xmi);
		resource.load(null);
		List<EObject> stored = new ArrayList<EObject>(resource.getContents());
		client.markForSave(stored, MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);
		return stored;
	}
}
