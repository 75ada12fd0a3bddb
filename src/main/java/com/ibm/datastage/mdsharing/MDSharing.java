/*
 * Turns shared metadata data collections into DataStage table definitions, using one IDSAccess
 * opened at construction. convertDataCollection checks a folder path, loads a data collection,
 * maps it to a table definition, and links it to the collection and an optional connection. It
 * then stores the definition together with a folder item and saves the sandbox.
 * reconcileWithDataCollection instead rebuilds a definition from the collection and merges it into
 * an existing one through an export and import round trip. getConvertedId only computes the
 * identifier the mapper assigns. Failures go through throwDSException, which logs them, flushes
 * the sandbox cache and rethrows them as DSException.
 */
package com.ibm.datastage.mdsharing;

import ASCLModel.ASCLModelPackage;
import ASCLModel.DataCollection;
import ASCLModel.DataConnection;

import DataStageX.DSFolder;
import DataStageX.DSItem;
import DataStageX.DSTableDefinition;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import EditServ.MetaTable;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DeadlockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.g11n.MessagesKeys_datastage_MDSharing;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.util.DataCollectionHandler;
import com.ibm.datastage.mdsharing.exception.InvalidFolderPathException;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.locking.LockingDelegate;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.DatabaseDeadlockException;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidStateException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.importexport.AssetExportOptions;
import com.ibm.iis.xmeta.importexport.AssetImportExportClientFactory;
import com.ibm.iis.xmeta.importexport.AssetImportOptions;
import com.ibm.iis.xmeta.importexport.IAssetExportClient;
import com.ibm.iis.xmeta.importexport.IAssetExportEObjectsResult;
import com.ibm.iis.xmeta.importexport.IAssetImportClient;
import com.ibm.iis.xmeta.importexport.RuleDrivenClosureStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.RIDUtils;
import com.ibm.iis.xmeta.util.XMetaUtils;
import com.ibm.xmeta.shared.model.XMetaImportExport.AssetMergeRules;
import com.ibm.xmeta.shared.model.XMetaImportExport.GlobalDefaultMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.MergeAction;
import com.ibm.xmeta.shared.model.XMetaImportExport.ReferenceMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.XMetaImportExportFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MDSharing {

	/**
	 * Builds the repository access first, because the capability call below needs it.
	 * Reserved-character conversion is switched on only when both isManagedPOJO and
	 * convertReservedCharacters are true; any other combination leaves the access at its defaults.
	 */
	public MDSharing(String nameSpace, boolean convertReservedCharacters,
			boolean isManagedPOJO) throws DSException {

		_isManagedPOJO = isManagedPOJO;
		_dsAccess = setupDSAccess(nameSpace, _isManagedPOJO);
		_callContext = "MDSharing";
		if (_isManagedPOJO && convertReservedCharacters) {
			try {
				_dsAccess.setCapability(
						"DS_ENABLE_RESERVED_CHAR_CONVERT",
						"true");
			} catch (DSException e) {
				throw e;
			} catch (Exception e) {
				throwDSException(e);
			}
		}
	}

	/**
	 * Returns the RID of the new table definition, not the RID of the folder item that is saved
	 * with it. The steps run in order: load the collection, map it, set relationships and
	 * namespace, put the definition, create its folder item, then save. Each step relies on the
	 * state the previous one left.
	 */
	public String convertDataCollection(String dataCollectionRID,
			String categoryPath, String connRID) throws DSException {

		String triggerRid = null;
		DSTableDefinition tableDefinition = null;
		DataCollection dataCollection = null;
		// This code checks for the minimum category path. It doesn't guarantee
		// the existence of the category path.
		if (null == categoryPath || categoryPath.length() < 2
				|| !categoryPath.startsWith("\\\\")) {
			throw new InvalidFolderPathException(MessageFormat.format(Messages.getString(
					MessagesKeys_datastage_MDSharing.MDSharing_INVALID_FOLDER_PATH),
					null == categoryPath ? "null" : categoryPath));
		} else if (categoryPath.length() < 3 || categoryPath.startsWith("\\\\\\")) {
			throw new InvalidFolderPathException(MessageFormat.format(Messages.getString(
					MessagesKeys_datastage_MDSharing.MDSharing_INVALID_FOLDER_PATH),
					categoryPath));
		}

		try {
			LockingDelegate ld = new LockingDelegate(_dsAccess,
					ASCLModelPackage.eINSTANCE);
			// Loads the collection with containment only and no references. The flags are the same
			// ones used by every load in this class.
			dataCollection = (DataCollection) ld.loadByRidNoRef(
					dataCollectionRID, ProxyStrategy.CONTAINMENT_ONLY, null,
					false, true, true);

			tableDefinition = createTDfromDC(dataCollection, categoryPath);
			setDSTableRelationships(dataCollection, tableDefinition,
					connRID);

			tableDefinition.setDSNameSpace(_dsAccess.getNameSpace());

			// Puts the definition into the repository before createFolderTree runs, because
			// createFolderTree copies the definition's RID into the folder item.
			_dsAccess.getRepository().putEObjectCR(tableDefinition, false,
					false);

			DSItem item = createFolderTree(tableDefinition);

			SaveOptions savopt = new SaveOptions();
			ArrayList<String> newRids = new ArrayList<String>();
			// The item's RID is listed as the new RID for the save, and session locks are acquired
			// while saving.
			triggerRid = item.get_xmeta_repos_object_id();
			newRids.add(triggerRid);
			savopt.setNewRids(newRids);
			savopt.setAcquireSessionLocks(true);

			ISandboxClient sandboxClient = getDSSandboxClient();
			sandboxClient.save(savopt);

		} catch (DSException de) {
			throw de;
		} catch (Exception e) {
			throwDSException(e);
		}

		// Only reached when the try block finished, because throwDSException always throws. This
		// replaces the item RID used above with the definition's own RID.
		triggerRid = tableDefinition.get_xmeta_repos_object_id();
		return triggerRid;
	}

	/**
	 * Makes the catalog entry for a table definition. It resolves or creates the target folder
	 * from the definition's category, then builds a DSItem that carries the definition's name and
	 * namespace, the class name "MetaTable", the folder's RID as parent and the definition's RID
	 * as reposId. The item gets a fresh RID and is marked for save; it is written when the caller
	 * saves the sandbox.
	 */
	private DSItem createFolderTree(DSTableDefinition td) throws DSException,
			Exception {

		DSItem item = null;
		try {
			// A user can create a sub-folder without creating its parent
			// folder(s).
			DSFolder folder = _dsAccess.getRepository()
					.getFolderCreateIfNotExist(td.getCategory());
			item = DataStageXFactory.eINSTANCE.createDSItem();

			String tdName = td.getName();
			item.setName(tdName);
			item.setClassName(MetaTable.class.getSimpleName());
			item.setIsReference(Boolean.FALSE);
			item.setProjectNameSpace(td.getDSNameSpace());

			item.setParentRID(XMetaUtils.getRid(folder));

			item.setReposId(td.get_xmeta_repos_object_id());
			RIDUtils.assignNewRidToEObject(item);
			getDSSandboxClient().markForSave(Collections.singleton(item),
					MarkForSaveOptions.DEFAULT);
		} catch (DSException ex) {
			throw ex;
		} catch (Exception e) {
			throw new DSException(e);
		}

		return item;
	}

	/**
	 * Overwrites newTD's name and namespace with those of existingTD before exporting, so the
	 * imported data carries the existing definition's identity. It returns existingTD itself
	 * rather than a new object, so callers read the result from the existing definition.
	 */
	protected DSTableDefinition mergeTDs(DSTableDefinition existingTD,
			DSTableDefinition newTD) throws DSException, ServiceException {

		newTD.setName(existingTD.getName());
		newTD.setDSNameSpace(existingTD.getDSNameSpace());
		IAssetExportClient assetExportClient = null;

		// If creating the client fails, throwDSException throws. The export block is then never
		// entered, so its finally never sees a null client.
		try {
			assetExportClient = AssetImportExportClientFactory
					.createAssetExportClient(getDSSandboxClient());
		} catch (ServiceException e) {
			throwDSException(e);
		}

		Collection entityCol = null;

		try {
			// Exports newTD with the "default" rule-driven closure, collecting it and the objects
			// the rules pull in as the EObjects to import.
			RuleDrivenClosureStrategy closureStrategy = new RuleDrivenClosureStrategy(
					"default");
			AssetExportOptions exportOptions = new AssetExportOptions();
			exportOptions.setAssetClosureStrategy(closureStrategy);

			List exportList = new ArrayList();
			exportList.add(newTD);
			IAssetExportEObjectsResult exportResult = assetExportClient
					.createEObjectExportData(exportList, exportOptions);

			entityCol = exportResult.getEObjects();

		} catch (DataAccessException ex) {
			throwDSException(ex);
		} catch (InvalidUsageException ex) {
			throwDSException(ex);
		} finally {
			// The export client is released even if the export fails.
			assetExportClient.release();
		}

		// Clears the sandbox cache between export and import, ignoring any failure of the flush
		// itself.
		flushCacheNoException();

		IAssetImportClient assetImportClient = null;

		try {
			assetImportClient = AssetImportExportClientFactory
					.createAssetImportClient(getDSSandboxClient());
		} catch (ServiceException se) {
			throwDSException(se);
		}

		try {

			// import data and merge rules
			AssetImportOptions assetImportOptions = new AssetImportOptions();
			XMetaImportExportFactory ruleFactory = XMetaImportExportFactory.eINSTANCE;
			AssetMergeRules mergeRules = ruleFactory.createAssetMergeRules();
			// Default merge policy: imported values replace singular attributes, containments and
			// plural attributes and containments. Singular non-containment references are replaced
			// only when the imported value is not null, and plural non-containment references keep
			// the union of both sides.
			final GlobalDefaultMergeRule globalDefault = ruleFactory
					.createGlobalDefaultMergeRule();
			globalDefault
					.setSingularAttributeDefault(MergeAction.IMPORTED_DATA);
			globalDefault
					.setSingularContainmentRefDefault(MergeAction.IMPORTED_DATA);
			globalDefault
					.setSingularNonContainmentRefDefault(MergeAction.IMPORTED_DATA_IF_NOT_NULL);
			globalDefault
					.setPluralAttributeDefault(MergeAction.IMPORTED_DATA);
			globalDefault
					.setPluralContainmentRefDefault(MergeAction.IMPORTED_DATA);
			globalDefault
					.setPluralNonContainmentRefDefault(MergeAction.COMBINED_DATA);
			mergeRules.setGlobalDefaultRule(globalDefault);

			// Instruct ASC to maintain the non-containment usedIn, which
			// pointing to the stage which referencing the table def.
			ReferenceMergeRule dsTableDefToUsedInRule = null;
			DataStageXPackage dataStageXPackage = DataStageXPackage.eINSTANCE;
			dsTableDefToUsedInRule = ruleFactory.createReferenceMergeRule();
			// Overrides the default for the DSStageType uses-DSTableDefinition reference, so that
			// reference takes the imported data instead of combining.
			dsTableDefToUsedInRule
					.setEReference(dataStageXPackage
							.getDSStageType_Uses_DSTableDefinition());
			dsTableDefToUsedInRule.setEClass(dataStageXPackage.getDSStageType());
			dsTableDefToUsedInRule.setMergeAction(MergeAction.IMPORTED_DATA);
			mergeRules.getReferenceRules().add(dsTableDefToUsedInRule);

			dsTableDefToUsedInRule = ruleFactory.createReferenceMergeRule();

			assetImportOptions.setAssetMergeRule(mergeRules);
			// The import takes no locks, accepts unresolved link points and uses copy semantics.
			// It also deletes objects displaced by the merge, so contained parts absent from the
			// new definition are removed.
			assetImportOptions.setAcquireLocks(false);
			assetImportOptions.setTolerateUnresolvedLinkPoints(true);
			assetImportOptions.setUseCopySemantics(true);

			assetImportOptions.setDeleteDisplacedObjects(true);
			assetImportClient.importEObjects(entityCol, assetImportOptions);

		} catch (DataAccessException ex) {

			throwDSException(ex);

		} catch (InvalidUsageException ex) {

			throwDSException(ex);
		} finally {
			assetImportClient.release();
		}

		return existingTD;
	}

	/**
	 * Rebuilds a definition from the data collection inside the existing definition's category,
	 * links it, then merges it into the existing definition. The result is the existing
	 * definition's RID, since mergeTDs returns existingTD.
	 */
	public String reconcileWithDataCollection(
			String dataCollectionRID, String dsTableDefRID,
			String connRID) throws DSException {

		String triggerRid = null;
		DSTableDefinition existingTD = null;
		DataCollection dataCollection = null;

		// Table definitions and data collections belong to different model packages, so each is
		// loaded through its own LockingDelegate.
		LockingDelegate ldd = new LockingDelegate(_dsAccess,
				DataStageXPackage.eINSTANCE);
		existingTD = (DSTableDefinition) ldd.loadByRidNoRef(
				dsTableDefRID, ProxyStrategy.CONTAINMENT_ONLY,
				null, false, true, true);

		LockingDelegate ld = new LockingDelegate(_dsAccess,
				ASCLModelPackage.eINSTANCE);
		dataCollection = (DataCollection) ld.loadByRidNoRef(
				dataCollectionRID, ProxyStrategy.CONTAINMENT_ONLY, null,
				false, true, true);

		DSTableDefinition newTd = createTDfromDC(dataCollection,
				existingTD.getCategory());
		setDSTableRelationships(dataCollection, newTd, connRID);

		DSTableDefinition mergedTd = null;
		try {

			mergedTd = mergeTDs(existingTD, newTd);
		} catch (ServiceException e) {

			throwDSException(e);
		}

		triggerRid = mergedTd.get_xmeta_repos_object_id();

		return triggerRid;
	}

	/**
	 * Loads the collection and asks the mapper's DataCollectionHandler for the identifier it
	 * assembles. Nothing is created or saved.
	 */
	public String getConvertedId(String dataCollectionRID)
			throws DSException {
		String triggerRid = null;
		DataCollection dataCollection = null;

		LockingDelegate ld = new LockingDelegate(_dsAccess,
				ASCLModelPackage.eINSTANCE);
		dataCollection = (DataCollection) ld.loadByRidNoRef(
				dataCollectionRID, ProxyStrategy.CONTAINMENT_ONLY, null,
				false, true, true);

		IMapper mapper = _dsAccess.getMapper();

		DataCollectionHandler dataCollectionHandler = mapper
				.getDataCollectionHandler();

		triggerRid = dataCollectionHandler.assembleID(dataCollection);
		
		return triggerRid;
	}

	/**
	 * Convert a data collection object to DSTableDefinition object.
	 * 
	 * @param dataCollection
	 * @return DSTableDefinition
	 * @throws DSException
	 */
	protected DSTableDefinition createTDfromDC(DataCollection dataCollection,
			String categoryPath) throws DSException {

		DSTableDefinition tableDefinition = null;

		try {
			// Null checks run inside the try so that their exceptions pass through the matching
			// catch blocks below. A missing collection is rethrown without the conversion context.
			if (null == dataCollection) {
				throw new DSObjectNotFoundException(Messages.getString(
						MessagesKeys_datastage_MDSharing.MDSharing_TABLE_NOT_FOUND));
			}

			if (null == categoryPath) {
				throw new InvalidFolderPathException(Messages
						.getString(MessagesKeys_datastage_MDSharing.MDSharing_NULL_STRING));
			}

			IMapper mapper = _dsAccess.getMapper();

			DataCollectionHandler dataCollectionHandler = mapper
					.getDataCollectionHandler();

			// The handler does the mapping. The category is set afterwards, so the path given by
			// the caller always wins over whatever the mapping produced.
			tableDefinition = dataCollectionHandler.toTableDef(dataCollection,
					true);

			tableDefinition.setCategory(categoryPath);

		} catch (SessionLockException se) {
			// A session lock failure is first turned into a DSSessionLockException carrying the
			// collection RID, and throwDSException then wraps that as a DSException. Other
			// failures are wrapped directly with the same message.
			throwDSException(new DSSessionLockException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					se));
		} catch (ServiceException e1) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), e1);
		} catch (InvalidUsageException e2) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), e2);
		} catch (DataAccessException e3) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), e3);
		} catch (MappingException e4) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), e4);
		} catch (DSObjectNotFoundException e5) {
			throwDSException(e5);
		} catch (DSException de) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), de);
		} catch (Exception e6) {
			throwDSException(MessageFormat.format(Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_CONVERT_DATA_COLLECTION),
					new Object[] { dataCollection
							.get_xmeta_repos_object_id() }), e6);
		}

		return tableDefinition;

	}

	/**
	 * Returns true only when both the collection and the definition are non-null and both handler
	 * calls finished. With either one null it does nothing and returns false.
	 */
	protected boolean setDSTableRelationships(DataCollection dataCollection,
			DSTableDefinition tableDef, String dataConnectionRID)
			throws DSException, DSSessionLockException {

		boolean result = false;

		try {

			ISandboxClient sandboxClient = getDSSandboxClient();

			DataConnection dataConnection = null;
			if (dataCollection != null && tableDef != null) {
				// The connection is optional. A null or empty RID passes a null connection to
				// setRelationshipsIA.
				if (dataConnectionRID != null
						&& dataConnectionRID.length() > 0) {

					dataConnection = (DataConnection) SandboxClientHelper
							.loadASCLObjRootOnly(sandboxClient,
									dataConnectionRID);

				}

				IMapper mapper = _dsAccess.getMapper();

				mapper.getDataCollectionHandler().setRelationshipsIA(tableDef,
						dataCollection, dataConnection);

				// Finally, set the DTM of the registration date
				mapper.getDataCollectionHandler().storeRegistrationDTM(
						tableDef, dataCollection);

				result = true;
			}
		} catch (SessionLockException se) {

			throwDSException(new DSSessionLockException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] {}), se));
		} catch (InvalidStateException t) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					t);

		} catch (ServiceException tt) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					tt);
		} catch (InvalidUsageException ttt) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					ttt);
		} catch (DatabaseDeadlockException ddle) {
			// A database deadlock flushes the cache before being wrapped as a DeadlockException,
			// and that is then wrapped again as a DSException.
			flushCacheNoException();
			throwDSException(new DeadlockException(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_DATABASE_DEADLOCK_EXCEPTION),
					ddle));

		} catch (DataAccessException te) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					te);

		} catch (DSException de) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					de);
		} catch (Exception e) {
			throwDSException(MessageFormat.format(
					Messages.getString(MessagesKeys_datastage_MDSharing.MDSharing_UNABLE_SET_RELATIONSHIP),
					new Object[] { dataCollection.get_xmeta_repos_object_id() }),
					e);
		}
		return result;
	}

	/**
	 * Used where a flush is only cleanup: any exception is discarded so the caller continues.
	 */
	private void flushCacheNoException() {
		try {
			getDSSandboxClient().flushCache();
		} catch (Exception ex) {
		}
	}

	/**
	 * The service contexts and namespace are set on the new BasicDSAccess before init() is called.
	 * Any failure during setup becomes a DSException.
	 */
	protected IDSAccess setupDSAccess(String nameSpace, boolean isManagedPojo)
			throws DSException {
		BasicDSAccess ds = null;

		try {
			ds = new BasicDSAccess();
			ds.setServiceContexts(isManagedPojo);
			ds.setNameSpace(nameSpace);
			ds.init();
			return ds;
		} catch (Exception e) {
			throw new DSException(e);
		}
	}

	/**
	 * Fetches the sandbox client from the repository on every call instead of keeping a copy.
	 */
	private ISandboxClient getDSSandboxClient() {
		return _dsAccess.getRepository().getDSSandboxClient();
	}

	private void throwDSException(Exception bex) throws DSException {
		throwDSException(null, bex);
	}

	/**
	 * Always throws. The message has the form "MDSharing: <context> - <cause message>", or
	 * "MDSharing: - <cause message>" when context is null. The cause is logged and the cache
	 * flushed first. Flush failures are only logged, so the DSException raised carries the
	 * original cause.
	 */
	private void throwDSException(String context, Exception bex)
			throws DSException {
		String error = _callContext + ":";
		if (null != context) {
			error += " " + context;
		}
		error += " - " + bex.getLocalizedMessage();
		logException(bex);
		try {
			getDSSandboxClient().flushCache();
		} catch (com.ibm.iis.xmeta.client.exception.ServiceException e) {
			//do not throw the exception since it'll eat up the original exception whatever it is
			logException(e);
		} catch (com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException e) {
			logException(e);
		}
		throw new DSException(error, bex);
	}

	private void logException(Exception logException) {
		getLogger().error(logException.getLocalizedMessage(), logException);
	}

	/**
	 * Creates the logger lazily on first use and reuses it afterwards.
	 */
	private DSJulLogger getLogger() {
		if (_logger == null) {
			_logger = DSJulLogger.getLogger("IIS-DSTAGE-MDSHARING");
		}
		return _logger;
	}

	/**
	 * Prefix for every message built by throwDSException; the constructor sets it to "MDSharing".
	 */
	private String _callContext = null;

	private DSJulLogger _logger = null;
	/**
	 * The single repository access that every operation in this class shares for mapper,
	 * repository and sandbox calls.
	 */
	private IDSAccess _dsAccess;
	private boolean _isManagedPOJO;
}
