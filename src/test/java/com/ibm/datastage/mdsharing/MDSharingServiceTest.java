/*
 * Before each test, the CUSTOMERS XMI is stored in the imported repository through
 * SharedMetadata.store, and the RIDs of its data collection and data connection are kept. Each
 * test passes the namespace host:project and those RIDs to LocalMDSharingService. Conversion makes
 * a DSTableDefinition named by the converted ID, filed in the given category, with the
 * collection's fields as columns. Reconciliation after a field is added to the stored collection
 * updates that same table in place. A category path with a single leading backslash is refused
 * with InvalidFolderPathException.
 */
package com.ibm.datastage.mdsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ASCLModel.ASCLModelFactory;
import ASCLModel.DataCollection;
import ASCLModel.DataConnection;
import ASCLModel.DataField;

import DataStageX.DSColumnDefinition;
import DataStageX.DSTableDefinition;

import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.datastage.mdsharing.exception.InvalidFolderPathException;
import com.ibm.datastage.mdsharing.service.local.LocalMDSharingService;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * A shared data collection, CUSTOMERS with the columns ID and NAME, turned into a table definition
 * of the project and kept in line with it, through the service's Local front.
 */
public class MDSharingServiceTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	/**
	 * JUnit makes a new instance for each test, so every test gets its own service and its own RID
	 * fields.
	 */
	private final LocalMDSharingService service = new LocalMDSharingService();
	private String nameSpace;
	private String customers;
	private String connection;

	@Before
	public void sharedMetadata() throws Exception {
		// The namespace is the session host and the project name joined by a colon, and it is
		// passed to every service call.
		nameSpace = repository.session().getHost() + ":" + repository.projectName;
		for (EObject o : SharedMetadata.store(repository.repository().getDSSandboxClient(),
				URI.createURI(getClass().getResource("/mdsharing/CUSTOMERS.xmi").toString()))) {
			// Objects are told apart by type. If the XMI held more than one collection or
			// connection, the one listed last would be kept.
			if (o instanceof DataCollection) {
				customers = XMetaUtils.getRid(o);
			} else if (o instanceof DataConnection) {
				connection = XMetaUtils.getRid(o);
			}
		}
	}

	@Test
	public void dataCollectionBecomesTableDefinition() throws Exception {
		String id = service.getConvertedId(nameSpace, customers, false);
		String rid = service.convertDataCollection(nameSpace, customers, "\\\\Shared", connection, false);
		DSTableDefinition table = (DSTableDefinition) repository.load(rid);
		assertEquals(id, table.getName());
		assertEquals("\\\\Shared", table.getCategory());
		assertEquals(nameSpace, table.getDSNameSpace());
		assertEquals("[ID, NAME]", names(table));
		// The same table is found under MetaTable by DB2\SALES\CRM.CUSTOMERS, written with single
		// backslashes.
		assertEquals(rid, repository.rid("MetaTable", "DB2\\SALES\\CRM.CUSTOMERS"));
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("rid", rid);
		// The query takes the rid bound from the map and returns the name of the folder that is
		// the item's parent. The first column of the first row is Shared, which is the category
		// \\Shared without its leading backslashes.
		assertEquals("Shared", ((Object[]) repository.repository().getDSSandboxClient().executeValueQuery("select f.Name from x in "
				+ "DataStageX::DSItem, f in DataStageX::DSFolder where x.ReposId = :rid and x.ParentRID = rid(f)", null, null, item).get(0))[0]);
	}

	@Test
	public void convertedIdNamesTheTable() throws Exception {
		assertEquals("DB2\\\\SALES\\\\CRM.CUSTOMERS", service.getConvertedId(nameSpace, customers, false));
	}

	@Test
	public void addedColumnIsReconciled() throws Exception {
		String rid = service.convertDataCollection(nameSpace, customers, "\\\\Shared", connection, false);
		ISandboxClient client = repository.repository().getDSSandboxClient();
		// The collection is loaded again by RID and the EMAIL field, with sequence 3, is saved.
		// The repository therefore holds three fields before the reconciliation runs.
		DataCollection collection = (DataCollection) client.loadEObjectsByRid(Collections.singletonList(customers), null, null).get(0);
		DataField email = ASCLModelFactory.eINSTANCE.createDataField();
		email.setName("EMAIL");
		email.setSequence(3);
		collection.getContains_DataField().add(email);
		client.markForSave(Collections.singleton(collection), MarkForSaveOptions.DEFAULT);
		client.save(SaveOptions.DEFAULT);
		// Reconciliation gives back the RID of the table it was handed, and EMAIL is added after
		// ID and NAME.
		assertEquals(rid, service.reconcileWithDataCollection(nameSpace, customers, rid, connection, false));
		assertEquals("[ID, NAME, EMAIL]", names((DSTableDefinition) repository.load(rid)));
	}

	@Test
	public void pathWithOneLeadingBackslashIsRefused() throws Exception {
		try {
			service.convertDataCollection(nameSpace, customers, "\\Shared", connection, false);
			fail("a category path with one leading backslash was taken");
		} catch (InvalidFolderPathException e) {
			// The message repeats the path exactly as it was passed.
			assertEquals("The folder path \\Shared is not valid.", e.getMessage());
		}
	}

	/**
	 * Gives the column names in the order of getContains_DataField, formatted by List.toString,
	 * for example [ID, NAME].
	 */
	private static String names(DSTableDefinition table) {
		List<String> names = new ArrayList<String>();
		for (Object column : table.getContains_DataField()) {
			names.add(((DSColumnDefinition) column).getName());
		}
		return names.toString();
	}
}
