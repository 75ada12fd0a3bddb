package com.ibm.datastage.importer.dsx;

import ASCLModel.ASCLModelPackage;
import ASCLModel.MainObject;

import DataStageX.DSColumnDefinition;
import DataStageX.DSJobDef;
import DataStageX.DSTableDefinition;
import DataStageX.DataStageXPackage;

import EditServ.ContainerDefn;
import EditServ.EditServFactory;
import EditServ.EditServPackage;
import EditServ.Folder;
import EditServ.Item;
import EditServ.JobDefn;
import EditServ.MetaColumn;
import EditServ.MetaTable;
import EditServ.ParamValues;
import EditServ.ParameterSet;
import EditServ.ProjectObject;
import EditServ.ReposObject;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.Importer;
import com.ibm.datastage.importer.envvar.EnvVarItemManager;
import com.ibm.datastage.importer.envvar.EnvVarUpdater;
import com.ibm.datastage.importer.envvar.IEnvVarItem;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.ExistingItemReadOnlyException;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.importer.exception.InvalidReadOnlyStatusException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.exception.UnableToSetReadOnlyException;
import com.ibm.datastage.importer.repositoryitem.RepositoryItemManager;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.importexport.AssetImportOptions;
import com.ibm.iis.xmeta.importexport.IAssetImportClient;
import com.ibm.iis.xmeta.importexport.IAssetImportResult;
import com.ibm.iis.xmeta.importexport.MatchedPair;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.shared.model.XMetaImportExport.AssetMergeRules;
import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValueMap;
import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValuePair;
import com.ibm.xmeta.shared.model.XMetaImportExport.GlobalDefaultMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.MergeAction;
import com.ibm.xmeta.shared.model.XMetaImportExport.ReferenceMergeRule;
import com.ibm.xmeta.shared.model.XMetaImportExport.XMetaImportExportFactory;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Imports DSX design items into the repository and, for jobs, shared containers and parameter
 * sets, into the runtime (UV) store too. It supplies the parser hooks that build EditServ objects.
 * Every rid locked here is recorded with the importer.
 */
public class NewReposDSXImport extends DSXParser
{

	protected Importer m_importer = null;
	protected UVAccessor m_uvAccessor = null;
	protected IDSAccess m_dsAccess = null;
	protected EditServDSX m_editServDSX = null;
	protected RepositoryItemManager m_repositoryItemManager = null;
	protected EnvVarItemManager m_envvarItemManager = null;
	protected DSXTypeManager m_dsxTypeManager = null;

	private EditServFactory m_editServFactory = null;
	private EditServPackage m_editServPackage = null;
	private DataStageXPackage m_dataStageXPackage = null;
	
	private String m_isHost = null;
	private	String m_project = null;
	private Long m_existingProjectQuery = null;	
	private Long m_existingItemQuery = null;
	
	/**
	 * Job version stamped on every job stub created here.
	 */
	private static final String CURRENT_JOB_VERSION = "56.0.0";
	private static final String DATASTAGEX_CATEGORY_FEATURE = "Category";
	
	private static final String DATASTAGEX_DSNAMESPACE_FEATURE = "DSNameSpace";
	
	private static final String DATASTAGEX_PARAMVALUES_FEATURE = "ParamValues";



	/**
	 * The accessor fields must be set before setupNameSpace, which reads m_dsAccess.
	 */
	public NewReposDSXImport(Importer importer, DSXTypeManager dsxTypeManager)
	{
		this.m_importer = importer;
		this.m_uvAccessor = importer.getUVAccess();
		this.m_editServDSX = m_importer.getEditServDSX();
		this.m_dsAccess = m_importer.getDSAccess();
		this.m_repositoryItemManager = m_importer.getRepositoryItemManager();
		this.m_envvarItemManager = m_importer.getEnvVarItemManager();
		this.m_dsxTypeManager = dsxTypeManager;

		setupNameSpace();

		//Get the EditServ package.
		this.m_editServPackage = EditServPackage.eINSTANCE;
		//Get the EditServ factory.
		this.m_editServFactory = EditServFactory.eINSTANCE;
	}

	/**
	 * The namespace must have the form "host:project", for example "HOST:PROJ". Without a colon
	 * the second element is absent and indexing it throws. With "a:b:c" the project is "b".
	 */
	private void setupNameSpace()
	{
		String nameSpace = m_dsAccess.getNameSpace();
		String[] nameDetails = nameSpace.split(":");
		m_isHost = nameDetails[0];
		m_project = nameDetails[1];
	}	


	public IDSAccess getDSAccess()
	{
		return m_dsAccess;
	}


	/**
	 * This method will save the EClass object in the repository.
	 * 
	 * @param dsxEObject		DataStageX object (from EClass) to be saved.
	 * @param associatedLinkPoints
	 * @param overwrite
	 * @param overwriteReadOnly A flag to determine whether to overwrite read-only design time objects in the import stream.
	 * @return {@link ImportResponse}	Object which contains information on the eobject that was saved.
	 * 
	 * @throws DSServiceException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws DSSessionLockException
	 * @throws ExistingItemReadOnlyException
	 * @throws DSUniqueConstraintViolationException
	 * @throws DSUVServerLockException
	 * @throws ExistingItemException
	 * @throws TransactionException
	 * @throws DSRuntimeAccessException
	 * @throws RepositoryImportException 
	 * @throws UnableToSetReadOnlyException 
	 * @throws DataAccessException 
	 */
	public ImportResponse addEObject(IAssetImportClient assetImportClient,
			MainObject dsxEObject, EList associatedLinkPoints, boolean overwrite,
			boolean overwriteReadOnly)
	throws DSServiceException, DataStageServerNotFoundException, 
	UniverseAuthorizationException, DSSessionLockException, ExistingItemReadOnlyException, 
	DSUniqueConstraintViolationException, DSUVServerLockException, 
	ExistingItemException, TransactionException, DSRuntimeAccessException, RepositoryImportException, 
	UnableToSetReadOnlyException, RemoteException, InvalidReadOnlyStatusException, DataAccessException
	{
		// Imports one DataStageX object through the asset import client. The existence test,
		// folder setup and import each run in their own transaction. An existing item is
		// overwritten only when overwrite is set.
		ImportResponse importResponse = new ImportResponse();

		ArrayList<IEnvVarItem> envvarsAdded = new ArrayList<IEnvVarItem>();
		// This flag is reused across the transactional stages and reset after each finished one.
		// The final finally therefore sees only whether the last stage committed, and records a
		// rid and lock id only then.
		boolean transactionCommitted = false;
		String objectRid = null;
		String associatedFolderRid = null;
		String dsxTypeName = null;
		String itemIdentifier = null;
		Integer optimisticLockId = null;


		// The package is fetched lazily because assetImport and addDataStageXAttributeValues read
		// classes and features from it.
		if (m_dataStageXPackage == null)
		{
			//Get the DataStageX package.
			this.m_dataStageXPackage = DataStageXPackage.eINSTANCE;
		}

		try
		{
			itemIdentifier = dsxEObject.getName();

			String editservClassName =
				m_dsAccess.getMapper().getClassNameMapper().toTransient(dsxEObject.eClass());
			dsxTypeName = m_editServDSX.getAssociatedDSXTypeName(editservClassName);

			//===================================
			// Check if Item Name already exists
			//===================================

			IDSRepository repository = m_dsAccess.getRepository();
			
			// The existence test runs and commits in its own short transaction before any lock is
			// taken.
			m_importer.getTransactionHelper().beginTransaction();
			try
			{
				objectRid =
					repository.existsTest(editservClassName, StringEscapeHelper.unescape(itemIdentifier));

				m_importer.getTransactionHelper().commitTransaction();
				transactionCommitted = true;
			}
			finally
			{
				if (!transactionCommitted)
				{
					try
					{
						m_importer.getTransactionHelper().abortTransaction();
					}
					catch (Exception ignore) {}
				}
			}
			transactionCommitted = false;

			if (objectRid != null)
			{
				if (overwrite == false)
				{
					// Throw "Item already exists" exception.
					throw new ExistingItemException(MessageFormat.format(Messages.getString("NewReposDSXImport_ITEM_ALREADY_EXISTS"), StringEscapeHelper.unescape(itemIdentifier), objectRid));
				}

				//========================================================================
				// Lock the existing item (root only).
				//========================================================================
				MainObject existingObject = lockExistingItem(objectRid, ProxyStrategy.ROOT_ONLY);
				// The read-only (system) flag of an existing item cannot be changed by import. A
				// mismatch between the import and the stored item is rejected before anything is
				// written.
				if (isSystemObject(dsxEObject) !=  isSystemObject(existingObject))
				{
					throw new InvalidReadOnlyStatusException(Messages.getString("NewReposDSXImport_INVALID_READONLY_STATUS"));
				}
				overwriteReadOnlyCheck(existingObject,overwriteReadOnly);



				// The folder is locked only when the category differs from the stored one, as the
				// third argument of setupFolder.
				EStructuralFeature categoryFeature = dsxEObject.eClass().getEStructuralFeature(DATASTAGEX_CATEGORY_FEATURE);
				String category = (String)dsxEObject.eGet(categoryFeature);
				String existing_category = (String)existingObject.eGet(categoryFeature);

				//Pass in the type name and identifier parameters from the DSX Type object, it could be an object property or operational metadata.
				replaceOldRepositoryEntryIfRequired(dsxTypeName, itemIdentifier, category, dsxEObject, true, envvarsAdded);

				try
				{
					m_importer.getTransactionHelper().beginTransaction();
					try
					{
						associatedFolderRid = setupFolder(category,1,category.compareTo(existing_category)!=0);
						m_importer.getTransactionHelper().commitTransaction();
						transactionCommitted = true;
					}
					finally
					{
						if (!transactionCommitted)
						{
							try
							{
								m_importer.getTransactionHelper().abortTransaction();
							}
							catch (Exception ignore) {}
						}
					}
					transactionCommitted = false;

					// This transaction has no inner finally. The finally below aborts it if
					// anything fails before commit.
					m_importer.getTransactionHelper().beginTransaction();
					// The existing Item is read before the import so createItem updates that Item
					// instead of adding a second one.
					Item existingItem = getExistingItem(objectRid, false);
					objectRid = assetImport(assetImportClient, dsxEObject, associatedLinkPoints, objectRid);

					// The root is reloaded with a lock after the import, and its current rid and
					// optimistic lock id are what get recorded.
					MainObject savedEObject = (MainObject)repository.getLockerDelegate().loadByRid(objectRid, ProxyStrategy.ROOT_ONLY, null, true);
					markLockedReposObjectRid(savedEObject);
					objectRid = savedEObject.get_xmeta_repos_object_id();
					optimisticLockId = savedEObject.get_xmeta_optimistic_lock_id();

					createItem(existingItem, savedEObject, associatedFolderRid);


					m_importer.getTransactionHelper().commitTransaction();
					transactionCommitted = true;

					// The item was updated successfully.
					ImportResponse.setResponse(importResponse, false, dsxTypeName, StringEscapeHelper.unescape(itemIdentifier), envvarsAdded, 2);
				}
				finally
				{
					if (!transactionCommitted)
					{
						try
						{
							m_importer.getTransactionHelper().abortTransaction();
						}
						catch (Exception ignore) {}
					}
				}

			}
			else
			{
				//====================================================
				// Check if the object to be imported can be read only
				//====================================================
				if ("DSQSRULEASSEMBLY".equals(dsxTypeName))
				{
					if (isSystemObject(dsxEObject))
					{
						verifySetReadOnlyPermissions();
					}
				}
				else
				{
					dsxEObject.setIsSystem(Boolean.FALSE);
				}

				EStructuralFeature categoryFeature = dsxEObject.eClass().getEStructuralFeature(DATASTAGEX_CATEGORY_FEATURE);
				String category = (String)dsxEObject.eGet(categoryFeature);

				//Pass in the type name and identifier parameters from the DSX Type object, it could be an object property or operational metadata.
				replaceOldRepositoryEntryIfRequired(dsxTypeName, itemIdentifier, category, dsxEObject, false, envvarsAdded);

				try
				{
					m_importer.getTransactionHelper().beginTransaction();
					try
					{
						associatedFolderRid = setupFolder(category,1,true);
						m_importer.getTransactionHelper().commitTransaction();
						transactionCommitted = true;
					}
					finally
					{
						if (!transactionCommitted)
						{
							try
							{
								m_importer.getTransactionHelper().abortTransaction();
							}
							catch (Exception ignore) {}
						}
					}
					transactionCommitted = false;

					m_importer.getTransactionHelper().beginTransaction();
					objectRid = assetImport(assetImportClient, dsxEObject, associatedLinkPoints, objectRid);

					MainObject savedEObject = (MainObject)repository.getLockerDelegate().loadByRid(objectRid, ProxyStrategy.ROOT_ONLY, null, true);
					markLockedReposObjectRid(savedEObject);
					objectRid = savedEObject.get_xmeta_repos_object_id();
					optimisticLockId = savedEObject.get_xmeta_optimistic_lock_id();

					createItem(null, savedEObject, associatedFolderRid);

					m_importer.getTransactionHelper().commitTransaction();
					transactionCommitted = true;

					// The item was created successfully.
					ImportResponse.setResponse(importResponse, false, dsxTypeName, StringEscapeHelper.unescape(itemIdentifier), envvarsAdded, 1);
				}
				finally
				{
					// When creation fails, the runtime entry written by
					// replaceOldRepositoryEntryIfRequired is removed as well. Failures of this
					// cleanup are swallowed so the original exception propagates.
					if (!transactionCommitted)
					{
						try
						{
							m_importer.getTransactionHelper().abortTransaction();
						}
						catch (Exception ignore) {}
						
						try
						{
							deleteOldRepositoryEntryIfRequired(dsxTypeName, itemIdentifier);
						}
						catch (Exception ignore) {}
					}
				}
			}
		}
		catch (ServiceException e)
		{
			throw new DSServiceException(e);
		}
		catch (DSServiceException e)
		{
			throw e;
		}
		catch (DataStageServerNotFoundException e)
		{
			throw e;
		}
		catch (UniverseAuthorizationException e)
		{
			throw e;
		}
		catch (RepositoryImportException e)
		{
			throw e;
		}
		catch (ExistingItemReadOnlyException e)
		{
			throw e;
		}
		catch (UnableToSetReadOnlyException e)
		{
			throw e;
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (DSUniqueConstraintViolationException e)
		{
			throw e;
		}
		catch (DSUVServerLockException e)
		{
			throw e;
		}
		catch (ExistingItemException e)
		{
			throw e;
		}
		catch (TransactionException e)
		{
			throw e;
		}
		catch (DSRuntimeAccessException e)
		{
			throw e;
		}
		catch (DataAccessException e)
		{
			throw e;
		}
		catch (InvalidReadOnlyStatusException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		finally
		{
			// The design item is recorded on every exit, failures included. Unless the last stage
			// committed, it is recorded with a null rid and a null lock id.
			if (!transactionCommitted)
			{
				objectRid = null;
				optimisticLockId = null;
			}
			m_repositoryItemManager.addDesignItem(false, dsxTypeName, StringEscapeHelper.unescape(itemIdentifier), objectRid, optimisticLockId);
		}

		return importResponse;
	}

	private String assetImport(IAssetImportClient assetImportClient, MainObject importObject, EList associatedLinkPoints, String existingTopLevelRid) throws ServiceException, DataAccessException, InvalidUsageException, RepositoryImportException
	{
		String topLevelRid = existingTopLevelRid;

		try
		{
			boolean newAsset = false;
			if (topLevelRid == null) {newAsset = true;}

			AssetImportOptions assetImportOptions = new AssetImportOptions();

			//Merge rules
			XMetaImportExportFactory ruleFactory = XMetaImportExportFactory.eINSTANCE;
			AssetMergeRules mergeRules = 
				ruleFactory.createAssetMergeRules();

			GlobalDefaultMergeRule  globalDefault =
				ruleFactory.createGlobalDefaultMergeRule();

			// Imported values replace stored ones for attributes and containment references. A
			// singular non-containment reference keeps the stored target when the imported one is
			// null. Plural non-containment references are merged, keeping targets from both sides.
			globalDefault.setSingularAttributeDefault(MergeAction.IMPORTED_DATA);
			globalDefault.setSingularContainmentRefDefault(MergeAction.IMPORTED_DATA);
			globalDefault.setSingularNonContainmentRefDefault(MergeAction.IMPORTED_DATA_IF_NOT_NULL);
			globalDefault.setPluralAttributeDefault(MergeAction.IMPORTED_DATA);
			globalDefault.setPluralContainmentRefDefault(MergeAction.IMPORTED_DATA);
			globalDefault.setPluralNonContainmentRefDefault(MergeAction.COMBINED_DATA);

			mergeRules.setGlobalDefaultRule(globalDefault);

			// When an existing asset is overwritten, these three plural references take only the
			// imported targets, overriding the COMBINED_DATA default. A target dropped from the
			// DSX therefore disappears from the stored object instead of lingering.
			if (!newAsset)
			{
				ASCLModelPackage asclPackage = ASCLModelPackage.eINSTANCE;

				//These references take the imported data instead of the combined data
				ReferenceMergeRule usedInRule = ruleFactory.createReferenceMergeRule();
				usedInRule.setEReference(asclPackage.getStage_Uses_DataQualitySpec());
				usedInRule.setEClass(m_dataStageXPackage.getDSStage());
				usedInRule.setMergeAction(MergeAction.IMPORTED_DATA);
				mergeRules.getReferenceRules().add(usedInRule);

				//Similar situation
				usedInRule = ruleFactory.createReferenceMergeRule();
				usedInRule.setEReference(asclPackage.getDataQualitySpec_Includes_DataQualitySpec());
				usedInRule.setEClass(m_dataStageXPackage.getDSDataQualitySpec());
				usedInRule.setMergeAction(MergeAction.IMPORTED_DATA);
				mergeRules.getReferenceRules().add(usedInRule);

				//Similar situation
				usedInRule = ruleFactory.createReferenceMergeRule();
				usedInRule.setEReference(m_dataStageXPackage.getDSStageType_Uses_DSTableDefinition());
				usedInRule.setEClass(m_dataStageXPackage.getDSStageType());
				usedInRule.setMergeAction(MergeAction.IMPORTED_DATA);
				mergeRules.getReferenceRules().add(usedInRule);
			}

			assetImportOptions.setAssetMergeRule(mergeRules);

			// Locks are acquired by the import only for a new asset. For an existing one,
			// addEObject has already locked the root through lockExistingItem.
			assetImportOptions.setAcquireLocks(newAsset);

			assetImportOptions.setTolerateUnresolvedLinkPoints(true);

			assetImportOptions.setUseCopySemantics(true);

			assetImportOptions.setDeleteDisplacedObjects(true);

			//attribute value map
			//maps nameSpace from old to new

			AttributeValueMap attributeValueMap =
				XMetaImportExportFactory.eINSTANCE.createAttributeValueMap();

			// Every pair maps the imported object's own DSNameSpace value to this project's
			// namespace. Objects from another project are rewritten to point here.
			List valuePairs = attributeValueMap.getValuePairs();

			ArrayList<String> foundClassesList =
				new ArrayList<String>();
			String dataStageXName = importObject.eClass().getName();
			foundClassesList.add(dataStageXName);

			EAttribute dsNameSpaceAttribute = (EAttribute)importObject.eClass()
			.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE);
			String oldValue = (String)importObject.eGet(dsNameSpaceAttribute);
			addDataStageXAttributeValues(valuePairs,oldValue,m_dsAccess.getNameSpace());

			assetImportOptions.setAttributeValueMap(attributeValueMap);

			// Link points come first, and the root is appended only if it is not already among
			// them, so it is never imported twice.
			List objectList = new ArrayList();
			objectList.addAll(associatedLinkPoints);
			if (!objectList.contains(importObject)) {objectList.add(importObject);}

			// The rid is captured before the import so the root can be matched among the created
			// pairs when several objects are locked.
			String origRid = importObject.get_xmeta_repos_object_id();
			IAssetImportResult assetImportResult = assetImportClient.importEObjects(objectList, assetImportOptions);

			// A new asset must yield at least one locked rid. With exactly one, that rid is the
			// root. With several, all are recorded as locked, and the root is the created pair
			// whose imported rid equals origRid. If no pair matches, topLevelRid stays null.
			if (newAsset)
			{
				//If asset is new, the top level rid is in lockedRids

				Collection topLevelObjects = assetImportResult.getLockedObjectRids();

				if (topLevelObjects == null || topLevelObjects.size() <= 0)
				{
					throw new RepositoryImportException(Messages.getString("NewReposDSXImport_ONE_LOCKED_ITEM_EXPECTED"));
				}

				if (topLevelObjects.size() == 1)
				{
					topLevelRid = (String)topLevelObjects.iterator().next();
					markLockedReposObjectRid(topLevelRid);
				}

				else
				{
					//More than one object may be locked
					//Therefore, mark them all as locked
					Iterator lockedIt = topLevelObjects.iterator();
					while(lockedIt.hasNext())
					{markLockedReposObjectRid((String)(String)lockedIt.next());}

					Collection createdObjects = assetImportResult.getCreatedObjectRids();
					Iterator thisIt = createdObjects.iterator();
					while(topLevelRid == null && thisIt.hasNext())
					{
						Object thisObj = thisIt.next();
						if(thisObj instanceof MatchedPair)
						{
							MatchedPair thisPair = (MatchedPair)thisObj;
							if(thisPair.getImportedRid().compareTo(origRid) == 0)
							{topLevelRid = thisPair.getRepositoryRid();}
						}
					}
				}
			}

			// Every other changed object has its optimistic lock id bumped in the item store. The
			// root is removed first because addEObject reloads it and records its own lock id.
			Collection mergedRids = assetImportResult.getChangedObjectRids();
			if (mergedRids != null && !mergedRids.isEmpty() )
			{
				// Exclude the top level rid
				mergedRids.remove(topLevelRid);
				m_repositoryItemManager.getRepositoryItemStore().incrementOptimisticLock(mergedRids);
			}
		}
		
		finally
		{
			// The client is released on every exit, including failures.
			assetImportClient.release();
		}

		return topLevelRid;

	}

	/**
	 * Adds one identical old-to-new namespace pair for each of the fourteen DataStageX classes
	 * listed. A class carrying DSNameSpace that is not listed here keeps its imported namespace.
	 */
	private void addDataStageXAttributeValues(List valuePairs, String oldValue, String newValue)
	{

		if (m_dataStageXPackage == null)
		{
			//Get the DataStageX package.
			this.m_dataStageXPackage = DataStageXPackage.eINSTANCE;
		}

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSDataConnection()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));


		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSDataElement()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSDataQualitySpec()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSIMSDatabase()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSIMSViewset()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSJCLTemplate()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSJobDef()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSMachineProfile()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSParameterSet()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSRoutine()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSSharedContainerDef()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSStageType()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSTableDefinition()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));

		addAttributeValue(valuePairs, oldValue, newValue,
				(EAttribute)m_dataStageXPackage.getDSTransform()
				.getEStructuralFeature(DATASTAGEX_DSNAMESPACE_FEATURE));
	}
	
	private void addAttributeValue(List valuePairs, String oldValue, String newValue, EAttribute dsNameSpaceAttribute)
	{
		AttributeValuePair attributeValuePair =
			XMetaImportExportFactory.eINSTANCE.createAttributeValuePair();
		attributeValuePair.setAlias(false);
		attributeValuePair.setOldValue(oldValue);
		attributeValuePair.setNewValue(newValue);
		attributeValuePair.setEAttribute(dsNameSpaceAttribute);
		valuePairs.add(attributeValuePair);
	}


	/**
	 * This method will save the DSX Type object in the repository.
	 * 
	 * @param dsxType			DSX Type object to be saved.
	 * @param overwrite true to overwrite existing items
	 * @param overwriteReadOnly A flag to determine whether to overwrite read-only design time objects in the import stream.
	 * @return {@link ImportResponse}	Object which contains information on the eobject that was saved.
	 * 
	 * @throws DSServiceException
	 * @throws RepositoryImportException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws RepositoryImportException
	 * @throws ExistingItemReadOnlyException
	 * @throws UpgradeNotSupportedException 
	 * @throws UnableToSetReadOnlyException 
	 * @throws DSSessionLockException
	 * @throws DSUniqueConstraintViolationException
	 * @throws DSUVServerLockException
	 * @throws ExistingItemException
	 * @throws TransactionException
	 * @throws DSRuntimeAccessException
	 */
	public ImportResponse addDSXItem(DSXType dsxType, boolean overwrite,
			boolean overwriteReadOnly)
	throws RemoteException, DSServiceException, 
	InvalidIdentifierLengthException, DataStageServerNotFoundException, 
	UniverseAuthorizationException, RepositoryImportException, UpgradeNotSupportedException,
	ExistingItemReadOnlyException, DSSessionLockException, 
	DSUniqueConstraintViolationException, DSUVServerLockException, 
	ExistingItemException, TransactionException, DSRuntimeAccessException, 
	UnableToSetReadOnlyException, InvalidReadOnlyStatusException
	{
		// Same flow as addEObject, but the parsed EditServ object is saved directly with
		// putEObjectCR. The existing item is locked with its containment, and the object is given
		// the existing rid so the save updates it.
		ImportResponse repositoryResponse = null;
		boolean transactionCommitted = false;
		String idValue = null;
		String objectRid = null;
		String associatedFolderRid = null;
		Integer optimisticLockId = null;

		try
		{
			repositoryResponse = new ImportResponse();
			ArrayList<IEnvVarItem> envvarsAdded = new ArrayList<IEnvVarItem>();


			//Get an interface to the Repository.
			IDSRepository repository = m_dsAccess.getRepository();

			//===============================================================================
			// Convert the DSXType object into an object of the required type (i.e. EObject).
			//===============================================================================
			ProjectObject dsxEObject = (ProjectObject) getEObject(dsxType);
			String classname = dsxEObject.eClass().getName();

			//=================================================
			// Get the value of the identifier for the object.
			//=================================================
			EStructuralFeature eFeature = EditServDSX.getIdentifier(dsxEObject.eClass());
			idValue = (String)dsxEObject.eGet(eFeature);

			//=========================================================
			// Update the category folder path of the object so that
			// it can be compared correctly
			//=========================================================
			m_editServDSX.updateCategoryValue(dsxEObject, dsxType);

			//=======================================================
			// Check if there is an existing object with this "name".
			//=======================================================
			m_importer.getTransactionHelper().beginTransaction();
			try
			{
				objectRid =
					repository.existsTest(classname, StringEscapeHelper.unescape(idValue));

				m_importer.getTransactionHelper().commitTransaction();
				transactionCommitted = true;
			}
			finally
			{
				if (!transactionCommitted)
				{
					try
					{
						m_importer.getTransactionHelper().abortTransaction();
					}
					catch (Exception ignore) {}
				}
			}
			transactionCommitted = false;

			if (objectRid != null)
			{
				if (overwrite == false)
				{
					// Throw "Item already exists" exception.
					throw new ExistingItemException(MessageFormat.format(Messages.getString("NewReposDSXImport_ITEM_ALREADY_EXISTS"), dsxType.getIdentifier(), objectRid));
				}

				//========================================================================
				// Lock the existing item.
				//========================================================================
				MainObject existingObject = lockExistingItem(objectRid, ProxyStrategy.CONTAINMENT_ONLY);
				EStructuralFeature categoryFeature = existingObject.eClass().getEStructuralFeature(DATASTAGEX_CATEGORY_FEATURE);
				String existing_category = (String)existingObject.eGet(categoryFeature);
				// The imported ReadOnly flag is compared with the stored IsSystem flag. A mismatch
				// is rejected before any write.
				if (dsxEObject.getReadOnly().booleanValue() !=  isSystemObject(existingObject))
				{
					throw new InvalidReadOnlyStatusException(Messages.getString("NewReposDSXImport_INVALID_READONLY_STATUS"));
				}
				overwriteReadOnlyCheck(existingObject,overwriteReadOnly);

				String category = dsxEObject.getCategory();
				replaceOldRepositoryEntryIfRequired(dsxType.getType(), idValue, category ,dsxEObject, true, envvarsAdded);

				//======================================================
				// Calculate which directory to put the object in.
				//======================================================
				m_importer.getTransactionHelper().beginTransaction();
				try
				{
					associatedFolderRid = setupFolder(category,1,category.compareTo(existing_category)!=0);
					m_importer.getTransactionHelper().commitTransaction();
					transactionCommitted = true;
				}
				finally
				{
					if (!transactionCommitted)
					{
						try
						{
							m_importer.getTransactionHelper().abortTransaction();
						}
						catch (Exception ignore) {}
					}
				}
				transactionCommitted = false;

				// -------------------------------------------------------------------------
				//Update the existing object with the new DSX object.
				// -------------------------------------------------------------------------
				m_importer.getTransactionHelper().beginTransaction();
				try
				{
					Item existingItem = getExistingItem(objectRid, false);

					//========================================================================
					// Set the repository ID of the new object to match the existing one.
					//========================================================================
					setReposId(dsxEObject, objectRid);

					// Columns whose names are unchanged keep their repository ids, so they are
					// updated in place rather than recreated. Matching is by exact name, and each
					// stored column is used at most once. For stored A,B and imported B,C, B takes
					// the old id, C gets a new one, and A's id is not reused.
					if (dsxEObject instanceof MetaTable)
					{
						// Reuse the repository ids of existing columns whose names are unchanged
						DSTableDefinition origTD = (DSTableDefinition) repository.getLockerDelegate().loadByRid(objectRid, 
								ProxyStrategy.CONTAINMENT_ONLY, null, true);
						EList origCols = origTD.getContains_DataField();
						Hashtable origColsByName = new Hashtable(origCols.size());
						for (Iterator i = origCols.listIterator(); i.hasNext();)
						{
							DSColumnDefinition origCD = (DSColumnDefinition) i.next();
							origColsByName.put(origCD.getName(), origCD);
						}

						EList newCols = ((MetaTable) dsxEObject).getColumns();
						for (Iterator i = newCols.listIterator(); i.hasNext();)
						{
							MetaColumn newMC = (MetaColumn) i.next();
							String colName = newMC.getName();
							if (origColsByName.containsKey(colName))
							{
								DSColumnDefinition origCD = (DSColumnDefinition) origColsByName.get(colName);
								newMC.set_xmeta_repos_object_id(origCD.get_xmeta_repos_object_id());
								// Removing the match means a second imported column with the same
								// name does not receive the same id.
								origColsByName.remove(colName);
							}
						}
					}

					// The version is adjusted before saving, in both the update and the create
					// path.
					updateAssetVersion(dsxType, dsxEObject);
					
					repository.putEObjectCR(dsxEObject, false, true);

					MainObject savedEObject = (MainObject)repository.getLockerDelegate().loadByRid(objectRid, ProxyStrategy.ROOT_ONLY, null, false);
					markLockedReposObjectRid(savedEObject);
					objectRid = savedEObject.get_xmeta_repos_object_id();
					optimisticLockId = savedEObject.get_xmeta_optimistic_lock_id();

					//Update the existing item
					createItem(existingItem, savedEObject, associatedFolderRid);

					m_importer.getTransactionHelper().commitTransaction();
					transactionCommitted = true;

					// The item was updated successfully.
					ImportResponse.setResponse(repositoryResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(), envvarsAdded, 2);
				}
				finally
				{
					if (!transactionCommitted)
					{
						try
						{
							m_importer.getTransactionHelper().abortTransaction();
						}
						catch (Exception ignore) {}
					}
				}
			}
			else
			{
				//========================================================
				// Check if you can create an object that is marked as ReadOnly.
				//========================================================
				if ("DSQSRULEASSEMBLY".equals(dsxType.getType()))
				{
					if (dsxEObject.getReadOnly())
					{
						verifySetReadOnlyPermissions();
					}
				}
				else
				{
					//Force set to non-read only
					dsxEObject.setReadOnly(Boolean.FALSE);
				}
				String category = dsxEObject.getCategory();
				replaceOldRepositoryEntryIfRequired(dsxType.getType(), idValue, category, dsxEObject, false, envvarsAdded);


				//======================================================
				// Add the new object to a repository folder.
				//======================================================
				//======================================================
				// Calculate which folder to put the object in.
				//======================================================
				try
				{
					m_importer.getTransactionHelper().beginTransaction();
					try
					{
						associatedFolderRid = setupFolder(category,1,true);
						m_importer.getTransactionHelper().commitTransaction();
						transactionCommitted = true;
					}
					finally
					{
						if (!transactionCommitted)
						{
							try
							{
								m_importer.getTransactionHelper().abortTransaction();
							}
							catch (Exception ignore) {}
						}
					}
					transactionCommitted = false;
					
					m_importer.getTransactionHelper().beginTransaction();

					updateAssetVersion(dsxType, dsxEObject);

					//Save the eObject to the repository.
					dsxEObject = (ProjectObject)repository.putEObjectCR(dsxEObject, false, true);

					// The rid comes from the object returned by putEObjectCR, since the parsed
					// object had none.
					MainObject savedEObject = (MainObject)repository.getLockerDelegate().loadByRid(dsxEObject.get_xmeta_repos_object_id(), ProxyStrategy.ROOT_ONLY, null, true);
	
					markLockedReposObjectRid(savedEObject);
					objectRid = savedEObject.get_xmeta_repos_object_id();
					optimisticLockId = savedEObject.get_xmeta_optimistic_lock_id();
	
					//New Item
					createItem(null, savedEObject, associatedFolderRid);
					

					m_importer.getTransactionHelper().commitTransaction();
					transactionCommitted = true;

					// The item was created successfully.
					ImportResponse.setResponse(repositoryResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(), envvarsAdded, 1);
				}
				finally
				{
					if (!transactionCommitted)
					{
						try
						{
							m_importer.getTransactionHelper().abortTransaction();
						}
						catch (Exception ignore) {}
						
						try
						{
							deleteOldRepositoryEntryIfRequired(dsxType.getType(), idValue);
						}
						catch (Exception ignore) {}
					}
				}
			}
		}
		catch (DSServiceException e)
		{
			throw e;
		}
		catch (DataStageServerNotFoundException e)
		{
			throw e;
		}
		catch (UniverseAuthorizationException e)
		{
			throw e;
		}
		catch (RepositoryImportException e)
		{
			throw e;
		}
		catch (ExistingItemReadOnlyException e)
		{
			throw e;
		}
		catch (UnableToSetReadOnlyException e)
		{
			throw e;
		}
		catch (UpgradeNotSupportedException e)
		{
			throw e;
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (DSUniqueConstraintViolationException e)
		{
			throw e;
		}
		catch (DSUVServerLockException e)
		{
			throw e;
		}
		catch (ExistingItemException e)
		{
			throw e;
		}
		catch (TransactionException e)
		{
			throw e;
		}
		catch (DSRuntimeAccessException e)
		{
			throw e;
		}
		catch (InvalidIdentifierLengthException e)
		{
			throw e;
		}
		catch (InvalidReadOnlyStatusException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		finally
		{
			// As in addEObject, the design item is always recorded, with nulls unless the last
			// stage committed.
			if (!transactionCommitted)
			{
				objectRid = null;
				optimisticLockId = null;
			}
			m_repositoryItemManager.addDesignItem(dsxType, objectRid, optimisticLockId);
		}

		return repositoryResponse;
	}

	/**
	 * Applies only when the DSX came from a server whose version starts with "8.0"; a null server
	 * version leaves the object unchanged. String.replace changes every occurrence, so "50.1.0"
	 * becomes "51.1.0" and "50.50" becomes "51.51".
	 */
	private void updateAssetVersion(DSXType dsxType, EObject dsxEObject)
	{
		// change 50.x job/shared container versions to 51.x for DSX files from an 8.0 server
		String serverVersion = dsxType.getServerVersion();
		if (serverVersion != null && serverVersion.startsWith("8.0"))
		{
			if (dsxEObject instanceof JobDefn)
			{
				String versionStr = (((JobDefn) dsxEObject).getJobVersion());
				((JobDefn) dsxEObject).setJobVersion(versionStr.replace("50.", "51."));
			}
			else if (dsxEObject instanceof ContainerDefn)
			{
				String versionStr = (((ContainerDefn) dsxEObject).getVersion());
				((ContainerDefn) dsxEObject).setVersion(versionStr.replace("50.", "51."));
			}
		}
	}

	/**
	 * @param unescapedIdentifier
	 * @return job rid
	 * @throws RepositoryImportException
	 */
	public String getDSJobRid(String unescapedIdentifier) throws RepositoryImportException
	{
		String rid = null;
		boolean transCommitted = false;

		try
		{
			m_importer.getTransactionHelper().beginTransaction();

			IDSRepository repository = m_dsAccess.getRepository();
			rid = repository.existsTest(m_editServPackage.getJobDefn().getName(), unescapedIdentifier);

			m_importer.getTransactionHelper().commitTransaction();
			transCommitted = true;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		finally
		{
			if (!transCommitted)
			{
				try { m_importer.getTransactionHelper().abortTransaction(); } catch (Exception ignore) {}
			}
		}

		return rid;
	}

	/**
	 * Only system (read-only) items are checked. They may be overwritten only when
	 * overwriteReadOnly is set, and then only if the permission check passes.
	 */
	public void overwriteReadOnlyCheck(MainObject existingObject,boolean overwriteReadOnly) throws DSServiceException, 
	ExistingItemReadOnlyException, UnableToSetReadOnlyException, RepositoryImportException, RemoteException, 
	DataStageServerNotFoundException, UniverseAuthorizationException
	{
		if (isSystemObject(existingObject))
		{
			//If cannot overwrite read only flag them as exception
			if (overwriteReadOnly == false)
			{
				throw new ExistingItemReadOnlyException(Messages.getString("NewReposDSXImport_ITEM_READONLY"));
			}
			verifySetReadOnlyPermissions();
		}
	}

	/**
	 * A null IsSystem flag counts as not system.
	 */
	public boolean isSystemObject(MainObject mainObject)
	{
		boolean isSystemObject = false;
		Boolean isExistingObjSystem =  mainObject.getIsSystem();
		if (isExistingObjSystem != null && isExistingObjSystem)
		{
			isSystemObject = true;
		}
		return isSystemObject;
	} 

	/**
	 * The listed exceptions pass through unchanged, and any other DSException is wrapped in
	 * RepositoryImportException.
	 */
	private void verifySetReadOnlyPermissions() throws DSServiceException, 
	UnableToSetReadOnlyException, RepositoryImportException, RemoteException, 
	DataStageServerNotFoundException, UniverseAuthorizationException
	{
		try
		{
			//Verify the ability to set read only flags
			m_importer.verifySetReadOnlyPermissions();
		}
		catch (UnableToSetReadOnlyException utsroe)
		{
			throw utsroe;
		}
		catch (DataStageServerNotFoundException dssnfe)
		{
			throw dssnfe;
		}
		catch (UniverseAuthorizationException uae)
		{
			throw uae;
		}
		catch (DSServiceException dsse)
		{
			throw dsse;
		}
		catch (DSException dse)
		{
			throw new RepositoryImportException(dse);
		}
	}


	/**
	 * Loads the item with a lock in a short transaction and records its rid with the importer
	 * before committing. ROOT_ONLY or CONTAINMENT_ONLY decides how much of the object is loaded.
	 */
	public MainObject lockExistingItem(String itemRid, ProxyStrategy strategy)
	throws DSSessionLockException, RepositoryImportException
	{
		MainObject existingJobDef = null;
		boolean transCommitted = false;
		try
		{
			m_importer.getTransactionHelper().beginTransaction();

			IDSRepository repository = m_dsAccess.getRepository();
			existingJobDef = (MainObject) repository.getLockerDelegate().loadByRid(itemRid, strategy, null, true);
			markLockedReposObjectRid(itemRid);

			m_importer.getTransactionHelper().commitTransaction();
			transCommitted = true;


		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		finally
		{
			if (!transCommitted)
			{
				try { m_importer.getTransactionHelper().abortTransaction(); } catch (Exception ignore) {}
			}
		}
		return existingJobDef;
	}


	/**
	 * Creates the first stub for a DSX JobDefn
	 * 
	 * @param unescapedIdentifier 	unescaped item name
	 * @param unescapedCategory 	unescaped folder path
	 * @param readOnly  			read only flag of the stub
	 * @param unescapedShortDesc	unescaped short description
	 * @param allowMI
	 * @param jobType
	 * @param wsEnabled
	 * @return repository rid
	 * @throws DSSessionLockException
	 * @throws RepositoryImportException
	 */
	public String createNewDSJobStub(String unescapedIdentifier, String unescapedCategory,
			boolean readOnly, String unescapedShortDesc, String allowMI, String jobType, String wsEnabled)
	throws DSSessionLockException, RepositoryImportException
	{
		String jobDefRid = null;
		String associatedFolderRid = null;
		try
		{
			IDSRepository repository = m_dsAccess.getRepository();
			JobDefn jobDefn = createDSJobStub(unescapedIdentifier, unescapedCategory, readOnly, unescapedShortDesc, allowMI, jobType, wsEnabled);

			// Add the new object to a repository folder.
			// for job jobDefn.getCategory return the repository folder path
			// Example: "\\Jobs\\Subfolder"
			// Calculate which folder to put the object in.
			associatedFolderRid = setupFolder(jobDefn.getCategory(),1,true);

			ProjectObject jobDef = (ProjectObject)repository.putEObjectCR(jobDefn, false, true);
			jobDefRid = jobDef.get_xmeta_repos_object_id();

			markLockedReposObjectRid(jobDefRid);

			//New Item
			createItem(null, jobDef, associatedFolderRid);


		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (RepositoryImportException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return jobDefRid;
	}

	/**
	 * Updates the DSX JobDefn stub in a repository
	 * Stub attributes may be updated if job is stubbed multiple times.
	 *
	 * @param jobDefRid 	repository rid
	 * @param unescapedIdentifier 	unescaped item name
	 * @param unescapedCategory 	unescaped folder path
	 * @param readOnly 				read only flag of the stub
	 * @param unescapedShortDesc	unescaped short description
	 * @param allowMI
	 * @param jobType
	 * @param wsEnabled
	 * @throws DSSessionLockException
	 * @throws RepositoryImportException
	 */
	public void replaceExistingDSJobStub(String jobDefRid, String unescapedIdentifier, String unescapedCategory,
			boolean readOnly, String unescapedShortDesc, String allowMI, String jobType, String wsEnabled)
	throws DSSessionLockException, RepositoryImportException
	{
		// The stub takes the existing rid so putEObjectCR updates the stored job. Its folder is
		// resolved without locking.
		String associatedFolderRid=null;
		try
		{
			IDSRepository repository = m_dsAccess.getRepository();
			JobDefn jobDefn = createDSJobStub(unescapedIdentifier, unescapedCategory, readOnly, unescapedShortDesc, allowMI, jobType, wsEnabled);
			jobDefn.set_xmeta_repos_object_id(jobDefRid);

			Item existingItem = getExistingItem(jobDefRid, false);

			// Add the new object to a repository folder.
			// for job jobDefn.getCategory return the repository folder path
			// Example: "\\Jobs\\Subfolder"
			// Calculate which folder to put the object in.
			associatedFolderRid = setupFolder(jobDefn.getCategory(),1,false);
			ProjectObject updatedJobDef = (ProjectObject)repository.putEObjectCR(jobDefn, false, true);

			//Update the existing item
			createItem(existingItem, updatedJobDef, associatedFolderRid);
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (RepositoryImportException e)
		{
			throw e;
		}

		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
	}

	/**
	 * Names, categories and descriptions are stored escaped, and a null optional argument leaves
	 * that attribute at its default. jobType must be a decimal integer string or Integer.valueOf
	 * throws. Boolean.valueOf gives true only for "true" in any case, so "1" or "Y" give false.
	 */
	private JobDefn createDSJobStub(String unescapedIdentifier,
			String unescapedCategory, boolean readOnly, String unescapedShortDesc,
			String allowMI, String jobType, String wsEnabled)
	{
		/**
		 * create basic style dsx job stub
		 */
		JobDefn jobDefn = null;

		jobDefn = m_editServFactory.createJobDefn();
		jobDefn.setName(StringEscapeHelper.escape(unescapedIdentifier));
		jobDefn.setJobVersion(CURRENT_JOB_VERSION);
		if (unescapedCategory != null)
		{jobDefn.setCategory(StringEscapeHelper.escape(unescapedCategory));}
		if (unescapedShortDesc != null)
		{jobDefn.setShortDesc(StringEscapeHelper.escape(unescapedShortDesc));}
		if (allowMI != null)
		{jobDefn.setAllowMultipleInvocations(Boolean.valueOf(allowMI));}
		if (jobType != null)
		{jobDefn.setJobType(Integer.valueOf(jobType));}
		if (wsEnabled != null)
		{jobDefn.setWebServiceEnabled(Boolean.valueOf(wsEnabled));}
		jobDefn.setReadOnly(readOnly);

		return jobDefn;
	}

	/**
	 * Retries only on DSSessionLockException; every other exception propagates at once. retryCount
	 * 1 means one attempt, and 0 means no attempt, so null is returned. A negative count never
	 * reaches zero in the decrement, so such a call keeps trying until it succeeds.
	 */
	protected String setupFolder(String escapedCategory, int retryCount, boolean lockit)
	throws DSSessionLockException, RepositoryImportException
	{
		String associatedFolderRid = null;

		boolean retry = true;
		// retry becomes false only after a successful attempt. The loop ends either by success or
		// by rethrowing on the last allowed attempt.
		while (retry && retryCount != 0)
		{
			try
			{
				associatedFolderRid = setupFolder(escapedCategory,lockit);
				retry = false;
			}
			catch (DSSessionLockException dsonfe)
			{
				if (--retryCount == 0)
				{throw dsonfe;}
			}
		}

		return associatedFolderRid;
	}


	/**
	 * Resolves a category path to a folder rid, creating any missing levels. It loops until one
	 * pass ends without a conflict. A DSObjectNotFoundException while locking counts as a
	 * conflict: the folder was removed between the query and the lock, so the path is worked out
	 * again.
	 */
	private String setupFolder(String escapedCategory,boolean lockit)
	throws DSSessionLockException, RepositoryImportException
	{
		String associatedFolderRid = null;

		// Calculate the current repository folder location and create it if it does not already exist
		try
		{

			boolean conflictWithOtherUser;
			do
			{
				conflictWithOtherUser = false;

				//Query for "escapedCategory" which represents the dsx <Root><Folder><category> value
				associatedFolderRid = folderExists(escapedCategory);

				// Existing folder

				if (associatedFolderRid != null && associatedFolderRid.length() > 0)
				{
					try
					{
						if (lockit)
						{
							m_dsAccess.getRepository().getLockerDelegate().lockByRid(associatedFolderRid);
							markLockedReposObjectRid(associatedFolderRid);
						}
					}
					catch (DSObjectNotFoundException onf)
					{
						//Potential conflict with another user
						conflictWithOtherUser = true;
					}
				}
				else
				{

					//=======================================
					// First, find out what part of the path
					// already exists, remembering the last
					// one
					//=======================================
					String rootRid = null;
					String rootPath = null;
					boolean lockedRoot = false;
					try
					{
						
						// Split into 2 parts - the folder to check, and the folder itself
						//Note that if the escapedCategory has a single back-slash then it will appear as a double-back slash

						String fullPath = escapedCategory;

						fullPath = StringEscapeHelper.unescape(fullPath);						
						Folder newFolder = null;

						// After unescaping, the category looks like "\Jobs\A\B". The last
						// backslash separates parent "\Jobs\A" from folder "B". An index of 0
						// means a folder directly under the root, such as "\Jobs".
						int folderNameIndex = fullPath.lastIndexOf("\\");

						if (folderNameIndex != -1)
						{
	
							String parentPath = fullPath.substring(0,folderNameIndex);
							String folderName = fullPath.substring(folderNameIndex+1);

							if (folderNameIndex != 0) // not directly under the root
							{
								//Strip off the leading \\ as it causes splitting to fail
								if (fullPath.charAt(0) == '\\')
								{fullPath=fullPath.substring(1);}

								// The regex "\\\\" matches a single backslash. With the leading
								// one stripped, "Jobs\A\B" splits into ["Jobs", "A", "B"].
								String[] folderList = fullPath.split("\\\\");

								//OK. We really now need to start at the beginning to find
								//which folder we need to use
								String builtPath = "";
								String oldFolderName = "";
								String parentFolderRid = null;
								// Each pass checks one path level and grows builtPath for the
								// next. For "\Jobs\A\B" the passes query ("\", "Jobs"), then
								// ("\Jobs", "A"), then ("\Jobs\A", "B"). On the second pass no
								// separator is added because builtPath already ends in the root
								// "\".
								for (int i = 0; i < folderList.length; i++)
								{
									if (i == 1){builtPath += oldFolderName;}//Ignore any leading (only at end) back slash
									else {builtPath += "\\" + oldFolderName;}
									String thisFolderName = folderList[i];
									oldFolderName = thisFolderName;

									String folderRid = this.m_dsAccess.getRepository().folderExists(builtPath, thisFolderName);
									if (folderRid != null && folderRid.length() != 0)
									{
										parentFolderRid = folderRid;
									}
									else
									{
										newFolder = m_editServDSX.createFolder();
										newFolder.setName(thisFolderName);
										// At the first level that does not exist, the remaining
										// levels are built in memory as a chain of Folder objects
										// under newFolder, and the loop stops. With no existing
										// parent, the chain hangs off the project root. rootRid
										// and rootPath remember where it will be attached.
										if (parentFolderRid == null)
										{
                                            if (rootRid == null) 
                                            {
                                            	rootRid = getProjectRid(this.m_isHost, this.m_project);
                                            	rootPath = builtPath;
                                            }
											Folder parentFolder = newFolder;
											for (int j = i+1; j<folderList.length;j++)
											{
												thisFolderName = folderList[j];
												Folder childFolder = m_editServDSX.createFolder();
												childFolder.setName(thisFolderName);
												parentFolder.getFolder().add(childFolder);
												parentFolder = childFolder;
											}
											break; // dont look any further - just add these folders
										}
										else
										{
                                            if (rootRid == null) 
                                            {rootRid = parentFolderRid;
                                            rootPath = builtPath;}
											//Since the parentFolderRid is no longer null
											//you can now go ahead and add the folders to the root

											Folder parentFolder = newFolder;
											for (int j = i+1; j<folderList.length;j++)
											{
												thisFolderName = folderList[j];
												Folder childFolder = m_editServDSX.createFolder();
												childFolder.setName(thisFolderName);
												parentFolder.getFolder().add(childFolder);
												parentFolder = childFolder;
											}
											break; // dont look any further - just add these folders
										}
									}
								}
							}
							else
							{
								// A folder directly under the root is looked up with parent "\".
								// If it is missing, the single new folder is attached to the
								// project.
								parentPath = "\\";

								associatedFolderRid = this.m_dsAccess.getRepository().folderExists(parentPath, folderName);
								if (associatedFolderRid == null || associatedFolderRid.length() == 0)
								{
									newFolder = m_editServDSX.createFolder();
									newFolder.setName(folderName);
                                    if (rootRid == null) 
                                    {
                                    	rootRid = getProjectRid(this.m_isHost, this.m_project);
                                    	rootPath = parentPath;
                                    }									
								}
							}

							// Attach the new folders to the deepest existing folder (or the project)
							if (rootRid != null)
							{
								try
								{
									m_dsAccess.getRepository().getLockerDelegate().lockByRid(rootRid);
								}
								catch (DSObjectNotFoundException onf)
								{
									//Potential conflict with another user
									conflictWithOtherUser = true;
								}
								
								// Check whether the folders have been added in the meantime.
								if(!conflictWithOtherUser)
								{
									lockedRoot = true;

									// Does the target category also exist?
									associatedFolderRid = this.m_dsAccess.getRepository().folderExists(rootPath, newFolder.getName());
									if (associatedFolderRid != null && associatedFolderRid.length() > 0)
									{
										conflictWithOtherUser = true;
									}
									else
									{
										this.m_dsAccess.getRepository().addToFolder(newFolder, rootRid);

										// and what is the rid of the target folder
										associatedFolderRid = this.m_dsAccess.getRepository().folderExists(parentPath, folderName);
										if (lockit)
										{
											this.m_dsAccess.getRepository().getLockerDelegate().lockByRid(associatedFolderRid);
											markLockedReposObjectRid(associatedFolderRid);
										}
									}
								}
							}
						}
					}
					finally
					{
						// Only the attach point is unlocked here. When lockit is set, the target
						// folder keeps its lock and stays recorded with the importer.
						if (rootRid != null && lockedRoot)
						{
							try { m_dsAccess.getRepository().getLockerDelegate().unlockByRid(rootRid); } catch (Exception e) {}
						}
					}
				}
			} while (conflictWithOtherUser);
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (RepositoryImportException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return associatedFolderRid;
	}

	/**
	 * The query is compiled once and cached. It is called with project then host, and the first
	 * column of the first row is the rid. Returns null when no row matches.
	 */
	protected String getProjectRid(String hostName, String projectName)
	throws RepositoryImportException
	{
		String projectRid = null;
		try
		{
			QueryHelper queryHelper = this.m_dsAccess.getRepository().getQueryHelper();

			if(m_existingProjectQuery == null)
			{m_existingProjectQuery = queryHelper.compileQuery("FindProjectInCR", null);}

			if(m_existingProjectQuery != null)
			{
				Iterator iterator = queryHelper.executeCompiledQueryWith2Params(m_existingProjectQuery, projectName, hostName);
				if (iterator.hasNext())
				{
					Object[] projectDetails = (Object[])iterator.next();
					projectRid = projectDetails[0].toString();
				}
			}
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		return projectRid;
	}

	/**
	 * Uses the same compiled-once caching and returns the first matching Item, or null when the
	 * object has no Item.
	 */
	protected Item getExistingItem(String associatedRid, boolean lock)
	throws RepositoryImportException, DSSessionLockException
	{
		Item returnItem = null;

		try
		{
			QueryHelper	queryHelper = this.m_dsAccess.getRepository().getQueryHelper();

			if(m_existingItemQuery == null)
			{
				m_existingItemQuery = queryHelper.compileQuery("GetItemByObjectRid", null);
			}

			if(m_existingItemQuery != null)
			{
				Iterator iterator = queryHelper.executeCompiledQueryWith1Param(m_existingItemQuery, associatedRid);
				if (iterator.hasNext())
				{
					Object[] itemDetails = (Object[])iterator.next();
					returnItem = (Item) this.m_dsAccess.getRepository().getEObjectCRLock(m_editServPackage.getItem().getName(), itemDetails[0].toString(), lock, ProxyStrategy.CONTAINMENT_ONLY);
				}
			}
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}
		return returnItem;
	}

	/**
	 * This method will replace the old repository entry for the specified DSX type item.
	 * This method will only operate on jobs, shared containers and parameter sets.
	 * 
	 * @param dsxTypeName			DSX Type name.
	 * @param escapedIdentifier		DSX Type identifier (Name), this will be escaped.
	 * @param escapedCategory		The category (path), this value will be escaped and is required when creating a new job object.
	 * @param dsxEObject			The EObject from EMF, this may be required when creating a new object.
	 * @throws RemoteException
	 * @throws DSServiceException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws DSUVServerLockException
	 * @throws DSRuntimeAccessException
	 * 
	 */
	protected void replaceOldRepositoryEntryIfRequired(String dsxTypeName, String escapedIdentifier, String escapedCategory, EObject dsxEObject, boolean canClearExisting, ArrayList<IEnvVarItem> envvarsAdded)
	throws RemoteException, DSServiceException, DataStageServerNotFoundException, UniverseAuthorizationException, DSUVServerLockException, DSRuntimeAccessException
	{
		// Only DSJOB, DSSHAREDCONTAINER and DSPARAMETERSETS touch the runtime store; any other
		// type does nothing here. For a job, an overwrite only clears the existing entry, while a
		// new import deletes it and writes a fresh one. A DataStageX job definition passes null
		// parameters to the env var updater.
		if (dsxTypeName.equals("DSJOB"))
		{
			this.m_uvAccessor.authorise();
			// Delete (or only clear) the old job.
			deleteOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier, canClearExisting);
			if(!canClearExisting)
			{
				writeOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier, escapedCategory);
			}

			String jobType = null;
			String shortDesc = null;
			EList eParams = null;
			if(dsxEObject instanceof DSJobDef)
			{
				DSJobDef job = (DSJobDef) dsxEObject;
				jobType = JobTypeConverter.fromCMToES(job.getJobType()).toString();
				shortDesc = job.getShortDescription();
				// Parameters are not read from DataStageX job definitions.
			}
			else
			{
				JobDefn job = (JobDefn) dsxEObject;
				jobType = job.getJobType().toString();
				shortDesc = job.getShortDesc();
				eParams = job.getParameters();
			}
			
			syncOldRepositoryEntry(dsxTypeName, escapedIdentifier, escapedCategory, jobType, shortDesc);
			
			EnvVarUpdater envvarUpdater = new EnvVarUpdater(m_uvAccessor,m_envvarItemManager);
			envvarUpdater.processParameters(eParams,envvarsAdded);
		}
		else if (dsxTypeName.equals("DSSHAREDCONTAINER"))
		{
			this.m_uvAccessor.authorise();
			// Delete the old shared container.
			deleteOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier);
			writeOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier, escapedCategory);

		}
		else if (dsxTypeName.equals("DSPARAMETERSETS"))
		{
			// Note: Just write new parameter set.
			this.m_uvAccessor.authorise();
			
			String escapedParamValues = null;
			EList eParams = null;
			
			if(dsxEObject instanceof MainObject )
			{
				EStructuralFeature categoryFeature =
					dsxEObject.eClass().getEStructuralFeature(DATASTAGEX_PARAMVALUES_FEATURE);
				escapedParamValues = (String)dsxEObject.eGet(categoryFeature);
			}
			else
			{
				escapedParamValues = ((ParameterSet) dsxEObject).getParamValues();
				eParams = ((ParameterSet) dsxEObject).getParameters();
			}
			// A missing ParamValues is written as an empty value set.
			if(escapedParamValues == null){escapedParamValues = "";}
			
			// For parameter sets the third argument is the value data, not a category.
			writeOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier, escapedParamValues);
			EnvVarUpdater envvarUpdater = new EnvVarUpdater(m_uvAccessor,m_envvarItemManager);
			envvarUpdater.processParameters(eParams,envvarsAdded);
		}
	}

	/**
	 * This method will delete the old repository entry for the specified DSX type item.
	 * This method will only operate on jobs, shared containers and parameter sets.
	 * 
	 * @param dsxTypeName			DSX Type name.
	 * @param escapedIdentifier		DSX Type identifier (Name), this will be escaped.
	 * 
	 * @throws RemoteException
	 * @throws DSServiceException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws DSUVServerLockException
	 * @throws DSRuntimeAccessException
	 */
	protected void deleteOldRepositoryEntryIfRequired(String dsxTypeName, String escapedIdentifier)
	throws RemoteException, DSServiceException, 
	DataStageServerNotFoundException, UniverseAuthorizationException, 
	DSUVServerLockException, DSRuntimeAccessException
	{
		deleteOldRepositoryEntryIfRequired(dsxTypeName, escapedIdentifier, false);
	}

	/**
	 * With clearOnly, a job's executable part is removed without taking a delete lock. A full
	 * delete locks first and unlocks only if the delete fails. Parameter value sets are deleted
	 * without an existence check. Every failure surfaces as DSRuntimeAccessException carrying only
	 * the message.
	 */
	protected void deleteOldRepositoryEntryIfRequired(String dsxTypeName, String escapedIdentifier, boolean clearOnly)
	throws RemoteException, DSServiceException, 
	DataStageServerNotFoundException, UniverseAuthorizationException, 
	DSUVServerLockException, DSRuntimeAccessException
	{
		String unescapedIdentifier = StringEscapeHelper.unescape(escapedIdentifier);
		if (dsxTypeName.equals("DSJOB"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				if (m_uvAccessor.isJobExisting(unescapedIdentifier))
				{
					boolean jobDeleted = false;
					boolean jobLocked = false;
					try
					{
						if (clearOnly)
						{
							m_uvAccessor.deleteExecJob(unescapedIdentifier);
						}
						else
						{
							m_uvAccessor.lockForDeleteJob(unescapedIdentifier);
							jobLocked = true;
							m_uvAccessor.deleteJob(unescapedIdentifier);
							jobDeleted = true;
						}
					}
					finally
					{
						if (jobLocked && !jobDeleted)
						{
							try { m_uvAccessor.unlockForDeleteJob(unescapedIdentifier); } catch (Exception ignore) {}
						}
					}
				}
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
		}
		else if (dsxTypeName.equals("DSSHAREDCONTAINER"))
		{

			this.m_uvAccessor.authorise();
			try
			{
				if (m_uvAccessor.isSharedContainerExisting(unescapedIdentifier))
				{
					m_uvAccessor.lockSharedContainer(unescapedIdentifier);
					boolean sharedContainerDeleted = false;
					try
					{
						m_uvAccessor.deleteSharedContainer(unescapedIdentifier);
						sharedContainerDeleted = true;
					}
					finally
					{
						if (!sharedContainerDeleted)
						{
							try { m_uvAccessor.unlockSharedContainer(unescapedIdentifier); } catch (Exception ignore) {}
						}
					}
				}
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
		}
		else if (dsxTypeName.equals("DSPARAMETERSETS"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				m_uvAccessor.deleteValueSets(unescapedIdentifier);
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Only jobs are synchronised; other types are ignored.
	 */
	protected void syncOldRepositoryEntry(String dsxTypeName, String escapedIdentifier, String escapedCategory, String jobType, String escapedShortDescription)
	throws RemoteException, DSServiceException, 
	DataStageServerNotFoundException, UniverseAuthorizationException, 
	DSRuntimeAccessException
	{
		if (dsxTypeName.equals("DSJOB"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				String unescapedIdentifier = StringEscapeHelper.unescape(escapedIdentifier);
				String unescapedCategory = StringEscapeHelper.unescape(escapedCategory);
				String unescapedDescription = StringEscapeHelper.unescape(escapedShortDescription);
				
				this.m_uvAccessor.syncJob(unescapedIdentifier,jobType,unescapedCategory,unescapedDescription);
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
		}
		//Only jobs are synchronised
	}	
	
	protected void writeOldRepositoryEntryIfRequired(String dsxTypeName, String escapedIdentifier, String escapedData)
	throws RemoteException, DSServiceException, 
	DataStageServerNotFoundException, UniverseAuthorizationException, 
	DSRuntimeAccessException
	{
		String unescapedIdentifier = StringEscapeHelper.unescape(escapedIdentifier);
		// The mark mapping is applied after unescaping, so the unescaped data is what gets mapped.
		String unescapedData = StringEscapeHelper.unescape(escapedData);
		//Map the DS mark tokens in the dsx data to the marks of the
		//local server after unescaping
		unescapedData = m_uvAccessor.mapToUVMarks(unescapedData);

		if (dsxTypeName.equals("DSJOB"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				this.m_uvAccessor.createJob(unescapedData,unescapedIdentifier);
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
			// The name is recorded as locked only after creation succeeds.
			m_importer.addLockedUniverseJobItem(unescapedIdentifier);
		}
		else if (dsxTypeName.equals("DSSHAREDCONTAINER"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				m_uvAccessor.createSharedContainer(unescapedData, unescapedIdentifier);
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
			m_importer.addLockedUniverseSCItem(unescapedIdentifier);
		}
		else if (dsxTypeName.equals("DSPARAMETERSETS"))
		{
			this.m_uvAccessor.authorise();
			try
			{
				m_uvAccessor.writeValueSets(unescapedIdentifier,unescapedData);
			}
			catch (Exception e)
			{
				throw new DSRuntimeAccessException(e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Splits an escaped category into parent path and folder name and looks it up. A path without
	 * any backslash returns null without a query. "\Jobs" looks up ("\", "Jobs"), and "\Jobs\A"
	 * looks up ("\Jobs", "A").
	 */
	protected String folderExists(String escapedCategory)
	throws RepositoryImportException
	{
		String rid = null;
		try
		{
			IDSRepository repository = m_dsAccess.getRepository();
			String fullPath = StringEscapeHelper.unescape(escapedCategory);
			String parentPath = null;
			String folderName = null;


			int folderNameIndex = fullPath.lastIndexOf("\\");
			if (folderNameIndex != -1)
			{
				parentPath = fullPath.substring(0,folderNameIndex);
				folderName = fullPath.substring(folderNameIndex+1);
				if (folderNameIndex == 0)
				{parentPath = "\\";}

				rid = repository.folderExists(parentPath, folderName);
			}
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return rid;
	}	

	/**
	 * An existing Item is reused so the object keeps one Item. Its name comes from the class's
	 * identifier feature.
	 */
	protected Item createItem(Item exisitngItem, ProjectObject relatedObj, String folderRid)
	throws RepositoryImportException, DSSessionLockException
	{
		Item item = exisitngItem;
		try
		{
			IDSRepository repository = m_dsAccess.getRepository();

			ProjectObject projectObject = relatedObj;

			if (item == null)
				item = m_editServDSX.createItem();

			item.setIsReference(Boolean.FALSE);

			item.setClassName(projectObject.eClass().getName());

			item.setReposId(projectObject.get_xmeta_repos_object_id());

			EStructuralFeature feature = EditServDSX.getIdentifier(projectObject.eClass());

			String itemName = (String)projectObject.eGet(feature);
			item.setName(itemName);

			//----------------------------------------------------------------------------
			// Add the EditServ "Item" to a repository folder within the current project.
			//----------------------------------------------------------------------------
			repository.addToFolder(item, folderRid);
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return item;			
	}

	protected Item createItem(Item exisitngItem, MainObject relatedObj, String folderRid)
	throws RepositoryImportException, DSSessionLockException
	{
		Item item = exisitngItem;
		try
		{
			IDSRepository repository = m_dsAccess.getRepository();

			if (item == null)
			{
				item = m_editServDSX.createItem();
			}

			item.setIsReference(Boolean.FALSE);

			// The class name is mapped to the same transient name used for the existence test in
			// addEObject.
			item.setClassName(m_dsAccess.getMapper().getClassNameMapper().toTransient(relatedObj.eClass()));

			item.setReposId(relatedObj.get_xmeta_repos_object_id());

			item.setName(relatedObj.getName());

			//Add the EditServ "Item" to a repository folder.
			repository.addToFolder(item, folderRid);
		}
		catch (DSSessionLockException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return item;	
	}


	/**
	 * Returns the EObject for the specified DSX Type object.
	 *  
	 * @param dsxType DSX Type object
	 * @return EObject
	 * @throws InvalidIdentifierLengthException
	 * @throws RepositoryImportException
	 */
	protected EObject getEObject(DSXType dsxType)
	throws InvalidIdentifierLengthException, RepositoryImportException
	{
		EObject eObject = null;

		// Parse the object into an EMF object.
		try
		{
			eObject = parseType(m_dsxTypeManager, dsxType, m_uvAccessor.GetMappedMarkCharacters());			
		}
		catch (InvalidIdentifierLengthException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RepositoryImportException(e);
		}

		return eObject;
	}

	/**
	 * Anything that is not a MainObject must be a ReposObject, or the cast throws.
	 */
	private void setReposId(EObject eobject,String reposId)
	{
		if (eobject instanceof MainObject)
		{
			MainObject mainObject = (MainObject)eobject;	
			mainObject.set_xmeta_repos_object_id(reposId);
		}
		else
		{
			ReposObject reposObject = (ReposObject)eobject;	
			reposObject.set_xmeta_repos_object_id(reposId);	
		}
	}

	/**
	 * Returns the connected EObject built from the list of parsed EObjects.
	 * Multi-type returned objects are explicitly handled
	 * by the EditServDSX class here.
	 * 
	 * @param type			DSX Type being parsed.
	 * @param eObjectList	List of EObjects to work from. 
	 * 
	 * @return Parsed EObject.
	 */
	@Override
	protected EObject parseComplexTypeComplete(DSXType type,List eObjectList)
	{
		return m_editServDSX.connectComplexEObjects(eObjectList,type);
	}

	/**
	 * Create a sub-record collection EObject and add it to the record object.
	 * 
	 * @param type					DSX Type being parsed.
	 * @param recordObject			Record object (Job).
	 * @param name					Name of the record's collection field.
	 * @param value					Type of the object to create.
	 * 
	 * @return EObject				EObject which represents a Sub-Record Collection.
	 */
	@Override
	protected EObject setupSubRecordCollectionObject(DSXType type, EObject recordObject, String name, String value)
	{
		// Create a new Edit Server object of the type specified.
		EObject subRecordCollectionObject = m_editServDSX.createEditServObject(value);

		// The DSX field name is mapped to the EObject feature name first. The collection feature
		// must be a list, and the new object is appended to it.
		name = m_editServDSX.getEObjectFieldName(recordObject, name);
		EStructuralFeature eFeature = recordObject.eClass().getEStructuralFeature(name);
		@SuppressWarnings("unchecked")
		EList referenceList = (EList)recordObject.eGet(eFeature);
		referenceList.add(subRecordCollectionObject);

		return subRecordCollectionObject;
	}

	/**
	 * Set an attribute of a record object.
	 * 
	 * @param type					DSX Type being parsed.
	 * @param recordObject			Record object.
	 * @param name					Name of the attribute.
	 * @param value					Value of the attribute.
	 */
	@Override
	protected void setupRecordAttribute(DSXType type, EObject recordObject, String name, String value)
	{
		name = m_editServDSX.getEObjectFieldName(recordObject, name);
		EStructuralFeature eFeature = recordObject.eClass().getEStructuralFeature(name);
		setEObjectAttribute(recordObject, (EAttribute)eFeature, value);
	}

	/**
	 * Set an attribute of a sub-record object.
	 * 
	 * @param type					DSX Type being parsed.
	 * @param recordObject			Sub-record object (stage/column etc).
	 * @param name					Name of the attribute.
	 * @param value					Value of the attribute.
	 */
	@Override
	protected void setupSubRecordAttribute(DSXType type, EObject recordObject, String name, String value)
	{
		// The check runs on the mapped name. A parameter value named FileNameRoot gets ValueType 0
		// before its Name is set.
		name = m_editServDSX.getEObjectFieldName(recordObject, name);
		//A FileNameRoot parameter value gets a value type of 0.
		if ((recordObject instanceof ParamValues)
				&& (name.equals("Name")&& value.equals("FileNameRoot")))
		{
			EStructuralFeature eFeature = recordObject.eClass().getEStructuralFeature("ValueType");
			setEObjectAttribute(recordObject, (EAttribute)eFeature, "0");
		}
		
		EStructuralFeature eFeature = recordObject.eClass().getEStructuralFeature(name);
		setEObjectAttribute(recordObject, (EAttribute)eFeature, value);
	}

	/**
	 * Create the EObject record representation of the specified OLE Type.
	 * 
	 * @param oleType DSX COM Type to be created.
	 * 
	 * @return EObject
	 */
	@Override
	protected EObject createRecordObject(String oleType)
	{
		return m_editServDSX.createEditServObject(oleType);
	}	


	/**
	 * Set the EObject attribute to the specified value.
	 * @param eObject
	 * @param attributeFeature
	 * @param value
	 */
	private void setEObjectAttribute(EObject eObject, EAttribute attributeFeature, String value)
	{
		// Strings are stored as given. For Integer, an empty value becomes 0, and a non-numeric
		// value makes parseInt throw. For Boolean, "", "N" or "n", "0" and "false" in any case
		// give FALSE; anything else, such as "Y", "1" or "-1", gives TRUE. Any other attribute
		// type is set to null.
		Object transformedValue = null;

		EDataType dataType = attributeFeature.getEAttributeType();

		if (dataType.getInstanceClass().getName().equals("java.lang.String"))
		{
			transformedValue = value;
		}
		else if (dataType.getInstanceClass().getName().equals("java.lang.Integer"))
		{
			int intValue = 0;
			if (value.length() != 0)
			{intValue = Integer.parseInt(value);}
			transformedValue = new Integer(intValue);
		}
		else if (dataType.getInstanceClass().getName().equals("java.lang.Boolean"))
		{
			if (value.length() == 0 || value.compareToIgnoreCase("N") == 0 || value.compareTo("0") == 0 || value.compareToIgnoreCase("FALSE") == 0)
			{
				transformedValue = Boolean.FALSE;
			}
			else
			{
				transformedValue = Boolean.TRUE;
			}
		}

		eObject.eSet(attributeFeature, transformedValue);
	}


	private void markLockedReposObjectRid(XMetaRepositoryObject reposObject)
	{
		markLockedReposObjectRid(reposObject.get_xmeta_repos_object_id());

	}

	/**
	 * Every locked rid is reported to the importer's list.
	 */
	private void markLockedReposObjectRid(String reposId)
	{
		m_importer.addLockedReposObjectRid(reposId);
	}
}
