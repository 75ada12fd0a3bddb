/*
 * deflateJob builds an in-memory job with stages Gen and Copy, joined by link lnk with columns A,
 * B and C, and deflates the link with a JobGraphDeflator that has no sandbox client. It checks
 * that A and C leave the link's contained columns for its names string, and that reading gives all
 * three back in order with their properties. The second test adds a link out into Peek, whose
 * column D takes lnk.C as its source, and saves the job through a sandbox client. It then reads
 * the stored C by its RID and resolves the references between C and D in both directions.
 */
package com.ibm.datastage.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ASCLModel.TypeCodeEnum;

import DataStageX.DSDataItemProps;
import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;
import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The columns of a link that the deflator stores in compact form read back as they were, in their
 * places among the columns that stay objects.
 */
public class JobGraphDeflatorTest {

	private static final DataStageXFactory factory = DataStageXFactory.eINSTANCE;
	private static final DataStageXPackage dsx = DataStageXPackage.eINSTANCE;

	@Before
	public void signIn() throws Exception {
		// the repository in memory
		System.setProperty("standin.config", new File(getClass().getResource("/import/standin-import.properties").toURI()).getPath());
		// The configuration is reloaded after the property is set, so that the login which follows
		// uses the import configuration.
		StandInConfig.reload();
		SessionManager.login();
	}

	@After
	public void signOut() {
		// Sign-out runs in the reverse order of sign-in: log out, clear the property, then reload
		// so later tests see the default configuration.
		SessionManager.logout();
		System.clearProperty("standin.config");
		StandInConfig.reload();
	}

	@Test
	public void deflatedColumnsReadBack() throws Exception {
		// The assertions inside deflateJob are the whole test.
		deflateJob();
	}

	@Test
	public void storedDeflatedColumnsReadBack() throws Exception {
		DSLink lnk = deflateJob();
		DSJobDef job = (DSJobDef) lnk.eContainer();
		// Stored, a deflated column is read by its ID, and is the source of the column derived from it
		DSLink out = link(job, (DSStage) lnk.getTo_InputPin().getOf_JobComponent(), stage(job, "Peek"), "out");
		// The source column ID is the link name and the column name joined by a dot.
		column(out, "D").setSourceColumnID("lnk.C");
		ISandboxClient client = SandboxClientFactory.createSandboxClient(new SandboxClientOptions());
		client.markForSave(Collections.singleton(job), MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);

		JobGraphDeflator reader = new JobGraphDeflator(client);
		String rid = XMetaUtils.getRid(lnk) + "_C";
		DSFlowVariable storedC = (DSFlowVariable) reader.getStoredFlowVariable(rid);
		assertEquals("VARCHAR", storedC.getNativeType());
		assertEquals(rid, storedC.get_xmeta_repos_object_id());
		assertEquals(XMetaUtils.getRid(lnk), XMetaUtils.getRid(storedC.getOf_JobObject()));
		// Resolved, the column is listed once, at its place
		assertEquals(Arrays.asList("A", "B", "C"), JobGraphDeflator.getFlowVarNamesForLink((DSLink) storedC.getOf_JobObject()));

		// Fills C's list of derived columns from the saved job, where D names lnk.C as its source.
		reader.inflateReference_IsSourceOfFlowVariable(storedC);
		DSFlowVariable storedD = (DSFlowVariable) storedC.getIsSourceOf_FlowVariable().get(0);
		assertEquals("D", storedD.getName());
		// D's source list is cleared first, so the assertion proves that inflation fills it again
		// with the same object, storedC.
		storedD.getHasSource_FlowVariable().clear();
		reader.inflateReference_HasSourceFlowVariable(storedD);
		assertEquals(Collections.singletonList(storedC), storedD.getHasSource_FlowVariable());
	}

	/** A job whose link has three columns, two of which the deflator takes into the link's names. */
	private DSLink deflateJob() throws Exception {
		DSJobDef job = (DSJobDef) factory.create(dsx.getDSJobDef());
		DSLink lnk = link(job, stage(job, "Gen"), stage(job, "Copy"), "lnk");
		DSFlowVariable a = column(lnk, "A");
		a.setDisplaySize(10);
		a.setTypeCode(TypeCodeEnum.INT32_LITERAL);
		a.setIsNullable(Boolean.FALSE);
		DSDataItemProps props = factory.createDSDataItemProps();
		props.setScale(2);
		a.setHas_DSDataItemProps(props);
		DSDerivation derivation = factory.createDSDerivation();
		derivation.setExpression("1");
		a.getHasValue_Derivation().add(derivation);
		DSFlowVariable b = column(lnk, "B");
		b.setTableDef("T1");
		column(lnk, "C").setNativeType("VARCHAR");

		// A null client is enough for deflating and reading the link in memory.
		JobGraphDeflator deflator = new JobGraphDeflator((ISandboxClient) null);
		deflator.deflateLink(lnk);

		// B keeps its table definition reference, A and C go into the names string
		assertEquals(Collections.singletonList(b), lnk.getContains_FlowVariable());
		assertTrue(lnk.getDSFlowVarNames().endsWith("\u001DA\u001DC"));
		// The names come back as A, B, C in their original order, although B is now the only
		// contained column.
		assertEquals(Arrays.asList("A", "B", "C"), JobGraphDeflator.getFlowVarNamesForLink(lnk));

		// The columns come back in their original places: A rebuilt at 0, B as the very same
		// object at 1, and C rebuilt at 2.
		List columns = deflator.getFlowVariablesForLink(lnk, factory);
		DSFlowVariable readA = (DSFlowVariable) columns.get(0);
		assertEquals("A", readA.getName());
		assertEquals(Integer.valueOf(10), readA.getDisplaySize());
		assertEquals(TypeCodeEnum.INT32_LITERAL, readA.getTypeCode());
		assertEquals(Boolean.FALSE, readA.getIsNullable());
		assertEquals(Integer.valueOf(2), readA.getHas_DSDataItemProps().getScale());
		assertEquals("1", ((DSDerivation) readA.getHasValue_Derivation().get(0)).getExpression());
		assertSame(b, columns.get(1));
		assertEquals("VARCHAR", ((DSFlowVariable) columns.get(2)).getNativeType());

		return lnk;
	}

	private static DSStage stage(DSJobDef job, String name) {
		DSStage stage = factory.createDSStage();
		stage.setName(name);
		job.getContains_JobObject().add(stage);
		return stage;
	}

	private static DSLink link(DSJobDef job, DSStage from, DSStage to, String name) {
		DSLink link = (DSLink) factory.create(dsx.getDSLink());
		link.setName(name);
		DSOutputPin out = (DSOutputPin) factory.create(dsx.getDSOutputPin());
		from.getHas_OutputPin().add(out);
		out.setIsSourceOf_Link(link);
		DSInputPin in = (DSInputPin) factory.create(dsx.getDSInputPin());
		to.getHas_InputPin().add(in);
		in.setIsTargetOf_Link(link);
		job.getContains_JobObject().add(link);
		return link;
	}

	/**
	 * Columns are appended, so the order of the calls, A then B then C, is the order the
	 * assertions expect.
	 */
	private static DSFlowVariable column(DSLink link, String name) {
		DSFlowVariable column = (DSFlowVariable) factory.create(dsx.getDSFlowVariable());
		column.setName(name);
		link.getContains_FlowVariable().add(column);
		return column;
	}
}
