package com.ibm.datastage.importer.dsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import EditServ.ContainerView;
import EditServ.CustomInput;
import EditServ.CustomOutput;
import EditServ.CustomStage;
import EditServ.JobDefn;
import EditServ.MetaTable;
import EditServ.OutputColumn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * Parses a table definition and a two stage job from DSX into EditServ objects through DSXTypeManager,
 * DSXParser and EditServDSX, with the parser hooks filled as the repository import fills them.
 */
public class EditServDSXParseTest {

	@Test
	public void multiLineValueKeepsItsLeadingBlankLine() throws Exception {
		assertEquals("\r\nabc", DSXParser.readToEndMultiLine(new BufferedReader(new StringReader("\nabc\n=+=+=+=\n")), null, "=+=+=+=", null));
	}

	@Test
	public void parsesTableDefinitionAndJob() throws Exception {
		Parser parser = new Parser();
		DSXTypeManager types = read(new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/dsx/TableAndJob.dsx"), "UTF-8")));
		assertEquals("CP1252", types.getDSXCharacterSet());
		List items = types.getDSXTypes();
		assertEquals(2, items.size());

		MetaTable table = (MetaTable) parser.parseType(types, (DSXType) items.get(0), null);
		fields(table, "ID", "Customers", "OLEType", "CMetaTable", "ReadOnly", false, "Category", "Sales", "ShortDesc", "Customer table",
				"Description", "Customers of the shop.\r\nOne row each.", "Owner", "dbo", "Version", "1");
		EList columns = table.getColumns();
		assertEquals(2, columns.size());
		fields((EObject) columns.get(0), "Name", "CUST_ID", "Description", "Key", "SqlType", 4, "Precision", 10, "Scale", 0, "Nullable", 0,
				"KeyPosition", 1, "DisplaySize", 11, "NativeType", "INTEGER");
		fields((EObject) columns.get(1), "Name", "CUST_NAME", "SqlType", 12, "Precision", 40, "Scale", 0, "Nullable", 1, "KeyPosition", 0, "DisplaySize", 40);

		JobDefn job = (JobDefn) parser.parseType(types, (DSXType) items.get(1), null);
		fields(job, "ID", "ROOT", "OLEType", "CJobDefn", "ReadOnly", false, "Name", "CopyJob", "ShortDesc", "Generate rows and peek",
				"Description", "A two stage job.\r\nSecond line.", "JobVersion", "56.0.0", "Container", "V0", "JobType", 3, "Category", "Samples");
		assertEquals(1, job.getParameters().size());
		fields((EObject) job.getParameters().get(0), "Name", "P_ROWS", "Prompt", "Number of rows", "Default", "10", "HelpTxt", "How many rows",
				"ParamType", 0, "ParamLength", 0, "ParamScale", 0);

		ContainerView view = job.getHasView();
		fields(view, "ID", "V0", "OLEType", "CContainerView", "ReadOnly", false, "Name", "Job", "StageList", "V0S0|V0S1");
		assertEquals(2, view.getHasStages().size());
		CustomStage gen = (CustomStage) view.getHasStages().get(0);
		CustomStage peek = (CustomStage) view.getHasStages().get(1);
		fields(gen, "ID", "V0S0", "OLEType", "CCustomStage", "ReadOnly", false, "Name", "Gen", "StageType", "PxRowGenerator", "OutputPins", "V0S0P1");
		fields((EObject) gen.getProperties().get(0), "Name", "records", "Value", "#P_ROWS#");
		fields(peek, "ID", "V0S1", "OLEType", "CCustomStage", "ReadOnly", true, "Name", "Peek", "StageType", "PxPeek", "InputPins", "V0S1P1");

		// The link: the output pin of the first stage and the input pin of the second, partners of each other.
		CustomOutput out = (CustomOutput) gen.getHasOutputs().get(0);
		CustomInput in = (CustomInput) peek.getHasInputs().get(0);
		fields(out, "ID", "V0S0P1", "OLEType", "CCustomOutput", "ReadOnly", false, "Name", "lnk", "Partner", "V0S1|V0S1P1");
		fields(in, "ID", "V0S1P1", "OLEType", "CCustomInput", "ReadOnly", false, "Name", "lnk", "Partner", "V0S0|V0S0P1", "LinkType", 1);
		assertSame(gen, out.getOf_CustomStage_hasOutputs());
		assertEquals(2, out.getColumns().size());
		fields((EObject) out.getColumns().get(0), "Name", "ID", "Description", "Key", "SqlType", 4, "Precision", 10, "Scale", 0, "Nullable", 0,
				"KeyPosition", 1, "DisplaySize", 11);
		OutputColumn txt = (OutputColumn) out.getColumns().get(1);
		fields(txt, "Name", "TXT", "SqlType", 12, "Precision", 20, "Scale", 0, "Nullable", 1, "KeyPosition", 0, "DisplaySize", 20, "Derivation", "lnk.TXT");
		assertSame(out, txt.getInverseOf_StageOutputFlowPin_Columns());
		assertSame(job, EcoreUtil.getRootContainer(in));
	}

	@Test
	public void recordWithFieldTheModelLacksFails() throws Exception {
		DSXTypeManager types = read(new BufferedReader(new StringReader("BEGIN DSTABLEDEFS\nBEGIN DSRECORD\nIdentifier \"T\"\nOLEType \"CMetaTable\"\n"
				+ "Colour \"red\"\nEND DSRECORD\nEND DSTABLEDEFS\n")));
		try {
			new Parser().parseType(types, (DSXType) types.getDSXTypes().get(0), null);
			fail("a field with no feature was accepted");
		} catch (NullPointerException e) {
			// As in the import, whose setupRecordAttribute finds no feature named Colour.
		}
	}

	private static DSXTypeManager read(BufferedReader reader) throws Exception {
		DSXTypeManager types = new DSXTypeManager();
		types.readDSX(new DSXBufferedReader(reader));
		return types;
	}

	/** Asserts the named attribute values, and that no other attribute of the object is set. */
	private static void fields(EObject object, Object... namesAndValues) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			names.add((String) namesAndValues[i]);
			assertEquals(object.eClass().getName() + "." + namesAndValues[i], namesAndValues[i + 1],
					object.eGet(object.eClass().getEStructuralFeature((String) namesAndValues[i])));
		}
		for (EAttribute attribute : object.eClass().getEAllAttributes()) {
			if (object.eIsSet(attribute) && !names.contains(attribute.getName())) {
				fail(object.eClass().getName() + "." + attribute.getName() + " is set");
			}
		}
	}

	/** The parser hooks as the repository import (NewReposDSXImport) fills them. */
	static class Parser extends DSXParser {
		private final EditServDSX editServDSX = new EditServDSX();

		EObject parseComplexTypeComplete(DSXType type, List eObjectList) {
			return editServDSX.connectComplexEObjects(eObjectList, type);
		}

		EObject setupSubRecordCollectionObject(DSXType type, EObject recordObject, String name, String value) {
			EObject subRecordObject = editServDSX.createEditServObject(value);
			name = editServDSX.getEObjectFieldName(recordObject, name);
			((EList) recordObject.eGet(recordObject.eClass().getEStructuralFeature(name))).add(subRecordObject);
			return subRecordObject;
		}

		void setupRecordAttribute(DSXType type, EObject recordObject, String name, String value) {
			setAttribute(recordObject, editServDSX.getEObjectFieldName(recordObject, name), value);
		}

		void setupSubRecordAttribute(DSXType type, EObject recordObject, String name, String value) {
			setAttribute(recordObject, editServDSX.getEObjectFieldName(recordObject, name), value);
		}

		EObject createRecordObject(String oleType) {
			return editServDSX.createEditServObject(oleType);
		}

		private static void setAttribute(EObject eObject, String name, String value) {
			EAttribute attribute = (EAttribute) eObject.eClass().getEStructuralFeature(name);
			Class<?> type = attribute.getEAttributeType().getInstanceClass();
			if (type == Integer.class) {
				eObject.eSet(attribute, Integer.valueOf(value.length() == 0 ? 0 : Integer.parseInt(value)));
			} else if (type == Boolean.class) {
				eObject.eSet(attribute, Boolean.valueOf(!(value.length() == 0 || value.equalsIgnoreCase("N") || value.equals("0") || value.equalsIgnoreCase("FALSE"))));
			} else {
				eObject.eSet(attribute, value);
			}
		}
	}
}
