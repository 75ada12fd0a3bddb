package com.ibm.datastage.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.XMetaUtils;

import DataStageX.DSFolder;
import DataStageX.DSProject;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

/** The repository through DSRepository and the named queries: a folder saved, found, loaded and deleted. */
public class DSRepositoryTest {

	@Test
	public void savesQueriesLoadsAndDeletesAFolder() throws Exception {
		SessionManager.login();
		String project = "test" + System.nanoTime();
		DSProject record = (DSProject) DataStageXFactory.eINSTANCE.create(DataStageXPackage.eINSTANCE.getDSProject());
		record.eSet(record.eClass().getEStructuralFeature("Name"), project);
		record.eSet(record.eClass().getEStructuralFeature("HostName"), "HOST");
		ISandboxClient client = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		client.markForSave(Collections.singleton(record), MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);

		BasicDSAccess access = new BasicDSAccess();
		access.setNameSpace("HOST:" + project);
		access.init();
		IDSRepository repository = access.getRepository();
		// Categories are kept escaped (\\ for \); folderExists takes the parent path unescaped.
		DSFolder folder = repository.getFolderCreateIfNotExist("\\\\Jobs");
		String rid = XMetaUtils.getRid(folder);
		assertTrue(rid.startsWith("DataStageX.DSFolder."));
		assertEquals(XMetaUtils.getRid(record), folder.getParentRID());
		assertEquals(rid, repository.folderExists("\\", "Jobs"));

		DSFolder loaded = (DSFolder) repository.getEObjectCRLock("DSFolder", rid, true, ProxyStrategy.ROOT_ONLY);
		assertEquals("Jobs", loaded.getName());
		repository.deleteEObjectCR(loaded);
		assertEquals("", repository.folderExists("\\", "Jobs"));
	}
}
