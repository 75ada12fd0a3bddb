/*
 * Exports Job1 in two forms and feeds the output back in. The design goes out as XMI bytes, which
 * read() loads into an EMF resource and job() picks the DSJobDef from. The runtime goes out as DSX
 * text, which item() reduces to its DSEXECJOB section. Every test starts from the imported T1 and
 * Job1; the round-trip tests pass exported bytes back through ImportBehindCheck, and one reloads
 * StandInConfig first to start from a repository without Job1.
 */
package com.ibm.datastage.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ASCLModel.ASCLModelPackage;
import ASCLModel.MainObject;

import DataStageX.DSFlowVariable;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.example.Start;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.export.service.local.LocalExportService;
import com.ibm.datastage.importer.ImportBehindCheck;
import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.xmeta.model.XMetaLinkPointElements.LinkPoint;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The export of a design as XMI and of a runtime as DSX, through the service's Local front, on the
 * repository and engine that the import of T1 and Job1 fills; and the import forms that take their
 * output, from behind the licence check.
 */
public class ExportServiceTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	private String job1;

	@Before
	public void importT1AndJob1() throws Exception {
		repository.importResource("/import/T1Job1.dsx", false);
		job1 = repository.rid("JobDefn", "Job1");
	}

	@Test
	public void designIsExportedAsXmi() throws Exception {
		// The exported bytes are parsed straight back into a resource.
		Resource xmi = read(new LocalExportService().exportDesign(repository.session(), job1).getExportedData());

		DSJobDef job = job(xmi);
		assertEquals("Job1", job.getName());
		// The exported job keeps its repository object id.
		assertEquals(job1, job.get_xmeta_repos_object_id());
		// The design view's stage list is two stage ids joined by a pipe.
		assertEquals("V0S0|V0S1", job.getHas_DSDesignView().getStageList());
		List<String> names = new ArrayList<String>();
		for (Object jobObject : job.getContains_JobObject())
			names.add(((EObject) jobObject).eClass().getName() + " " + ((MainObject) jobObject).getName());
		assertEquals("[DSStage Gen, DSStage Peek, DSLink lnk]", names.toString());
		// the link's columns refer to T1's columns, outside the job: one link point each
		List<String> linkPoints = new ArrayList<String>();
		// Only root contents that are LinkPoint are collected, each identified by a column name.
		for (EObject o : xmi.getContents())
			if (o instanceof LinkPoint)
				linkPoints.add(((LinkPoint) o).getIdentity());
		Collections.sort(linkPoints);
		assertEquals("[ID, NAME]", linkPoints.toString());
		// Three root contents in all: the job and the two link points.
		assertEquals(3, xmi.getContents().size());
	}

	@Test
	public void designImportsIntoAnEmptyRepositoryAsTheSameJob() throws Exception {
		byte[] exported = new LocalExportService().exportDesign(repository.session(), job1).getExportedData();
		// Reloading the configuration and adding the project again leaves a repository without
		// Job1, as the null lookup confirms.
		StandInConfig.reload();
		Start.addProject(repository.session());
		assertNull(repository.rid("JobDefn", "Job1"));

		// The two false flags are passed unchanged to the design import.
		ImportBehindCheck.importDesign(repository.session(), exported, false, false);
		String imported = repository.rid("JobDefn", "Job1");
		assertNotNull(imported);
		DSJobDef before = job(read(exported));
		// The imported job is exported again under its new RID and compared with the first export.
		DSJobDef after = job(read(new LocalExportService().exportDesign(repository.session(), imported).getExportedData()));
		// the same job but for the repository's own attributes and T1's columns, which an empty
		// repository lacks
		final EStructuralFeature createdFrom = ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField();
		// A feature counts as equal when its name starts with _xmeta or it is the createdFrom
		// reference; any other feature is compared as EcoreUtil.EqualityHelper does.
		EcoreUtil.EqualityHelper same = new EcoreUtil.EqualityHelper() {
			private static final long serialVersionUID = 1L;

			protected boolean haveEqualFeature(EObject a, EObject b, EStructuralFeature feature) {
				return feature.getName().startsWith("_xmeta") || feature == createdFrom || super.haveEqualFeature(a, b, feature);
			}
		};
		assertTrue(same.equals(before, after));
		// Index 2 is the link lnk, after the two stages; its first column's createdFrom is null
		// because T1 was not imported into this repository.
		DSFlowVariable id = (DSFlowVariable) ((DSLink) after.getContains_JobObject().get(2)).getContains_FlowVariable().get(0);
		assertNull(id.eGet(createdFrom));
	}

	@Test
	public void designExportWithoutRidIsRefused() throws Exception {
		try {
			// An empty RID is refused with its own message.
			new LocalExportService().exportDesign(repository.session(), "");
			fail("a design was exported without a RID");
		} catch (DSRepositoryExportException e) {
			assertEquals("No object RID was given for the export.", e.getMessage());
		}
	}

	@Test
	public void runtimeIsExportedAsDsx() throws Exception {
		// The DSX fixture is read from the test classpath and imported as a runtime, with the true
		// flag passed unchanged.
		byte[] dsx = Files.readAllBytes(Paths.get(getClass().getResource("/export/Job1Exec.dsx").toURI()));
		ImportBehindCheck.importRuntime(repository.session(), dsx, true);
		// The runtime import attaches to the existing Job1, so the lookup still gives the original
		// RID.
		assertEquals(job1, repository.rid("JobDefn", "Job1"));

		String exported = new String(new LocalExportService().exportRuntime(repository.session(), job1).getExportedData());
		// The export begins with a header and names the engine host TESTHOST.
		assertTrue(exported.startsWith("BEGIN HEADER"));
		assertTrue(exported.contains("ServerName \"TESTHOST\""));
		// the runtime item as it was written to the engine, but for the time it was written
		assertEquals(item(new String(dsx)), item(exported));
	}

	@Test
	public void tableDefinitionHasNoRuntime() throws Exception {
		try {
			// Asking for a table definition's runtime is refused with DSNoRuntimeException.
			new LocalExportService().exportRuntime(repository.session(), repository.rid("MetaTable", "T1"));
			fail("a runtime was exported for a table definition");
		} catch (DSNoRuntimeException e) {
			assertEquals("Objects of this class have no runtime part to export.", e.getMessage());
		}
	}

	private static DSJobDef job(Resource xmi) {
		// Returns the first root object of class DSJobDef, or null if there is none.
		return (DSJobDef) EcoreUtil.getObjectByType(xmi.getContents(), DataStageXPackage.eINSTANCE.getDSJobDef());
	}

	private static Resource read(byte[] xmi) throws Exception {
		Resource resource = new XMIResourceImpl();
		// Loads from the in-memory bytes with no load options.
		resource.load(new ByteArrayInputStream(xmi), null);
		return resource;
	}

	/** The lines of the DSEXECJOB section, without its date and time. */
	private static List<String> item(String dsx) {
		List<String> lines = new ArrayList<String>();
		// in turns on at the BEGIN DSEXECJOB line and, being or-assigned, stays on for every later
		// line, so lines after the section are kept too.
		boolean in = false;
		// Splitting on LF or CRLF lets the fixture and the export compare equal whichever line
		// endings each uses.
		for (String line : dsx.split("\r?\n")) {
			in |= line.equals("BEGIN DSEXECJOB");
			// Lines that start with DateModified or TimeModified after trimming are dropped, since
			// the write time differs between fixture and export.
			if (in && !line.trim().startsWith("DateModified") && !line.trim().startsWith("TimeModified"))
				lines.add(line);
		}
		return lines;
	}
}
