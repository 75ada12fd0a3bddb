/*
 * Signs in through EngineSignIn, registers the project with Start, and initialises BasicDSAccess
 * on the namespace TESTHOST:testproject. It then uses that access's repository to save the table
 * definition T9, find it by its MetaTable name, load it and delete it.
 */
package com.ibm.datastage.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DataStageX.DSTableDefinition;
import DataStageX.DataStageXFactory;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.authentication.DSEngineSessionInfo;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.repository.universe.EngineSignIn;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.XMetaUtils;

import org.junit.Rule;
import org.junit.Test;

/** The repository through BasicDSAccess and DSRepository: a table definition saved, found, loaded and deleted. */
public class DSRepositoryTest {

	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	@Test
	public void savesFindsLoadsAndDeletesATableDefinition() throws Exception {
		Start.addProject(DSEngineSessionInfo.createEngineSessionInfo("TESTHOST", 31538, "testproject"));
		BasicDSAccess access = new BasicDSAccess();
		access.setNameSpace("TESTHOST:testproject");
		access.init();
		IDSRepository repository = access.getRepository();

		DSTableDefinition td = DataStageXFactory.eINSTANCE.createDSTableDefinition();
		td.setName("T9");
		td.setDSNameSpace("TESTHOST:testproject");
		// The category path is given with two leading backslashes.
		td.setCategory("\\\\Table Definitions");
		repository.saveEObjectCR(td);
		String rid = XMetaUtils.getRid(td);
		// Saving assigns the RID, which begins with the qualified class name; the RID is shown as
		// the failure message.
		assertTrue(rid, rid.startsWith("DataStageX.DSTableDefinition."));

		assertEquals(rid, repository.existsTest("MetaTable", "T9"));
		DSTableDefinition loaded = (DSTableDefinition) repository.getEObjectCRLock("DSTableDefinition", rid, true, ProxyStrategy.ROOT_ONLY);
		assertEquals("T9", loaded.getName());
		// The object deleted is the loaded copy, not td, so the delete is done through what the
		// repository handed back.
		repository.deleteEObjectCR(loaded);
		assertNull(repository.existsTest("MetaTable", "T9"));
	}
}
