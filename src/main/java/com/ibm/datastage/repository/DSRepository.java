package com.ibm.datastage.repository;

import ASCLModel.MainObject;

import DataStageX.DSFolder;
import DataStageX.DSItem;
import DataStageX.DSJobDef;
import DataStageX.DSProject;
import DataStageX.DSSharedContainerDef;
import DataStageX.DataStageXFactory;

import EditServ.Folder;
import EditServ.Project;
import EditServ.ProjectObject;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSInUseException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.DeadlockException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.exception.UnableToAbortTransactionException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.lazyloading.LazyLoadSynchroniser;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.datastage.repository.locking.ILockerDelegate;
import com.ibm.datastage.repository.locking.LockingDelegate;
import com.ibm.datastage.repository.locking.NonLockingDelegate;
import com.ibm.datastage.util.EObjectIdentifier;
import com.ibm.datastage.util.ISingleton;
import com.ibm.datastage.util.IteratorHelper;
import com.ibm.datastage.util.SimpleXMIWriter;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.ITransactionalSandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.XMetaException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.DatabaseDeadlockException;
import com.ibm.iis.xmeta.client.exception.data.DeleteViolatesRestrictRuleException;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.exception.data.UniqueConstraintViolationException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidStateException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.LockOptions;
import com.ibm.iis.xmeta.client.option.MarkForSaveOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;
import com.ibm.iis.xmeta.client.result.ILockInfo;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.RIDUtils;
import com.ibm.iis.xmeta.util.XMetaUtils;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * DSRepository - Repository core implementation.
 */
public class DSRepository implements IDSRepository 
{
	/** Logger */
	protected static DSJulLogger logger = DSJulLogger.getLogger();

	/** Singleton for various helper classes */
	private ISingleton m_singleton = null;

	/** XMeta Client Interface */
	private ISandboxClient m_sandboxClient = null;

	/** IDSAccess */
	private IDSAccess m_dsAccess = null;

	/** Reference to object responsible for dealing with object locking. */
	private ILockerDelegate m_lockerDelegate = null;

	/** Helper object for running common queries. */
	private QueryHelper m_queryHelper = null;

	/** Ecore Package which contains the object model we are using. */
	private EPackage m_persistentPackage = DataStageXFactory.eINSTANCE.getEPackage();

	/** Flag indicating whether locking is enabled (by delegating to IDSAccess). */
	private boolean m_lockingOn = false;

	/** List of object marked for delete in the current session. */
	private ArrayList _delete_list = new ArrayList();

	/** Memory usage threshold at which cleanup takes place */
	private int m_memoryUsageThreshold = 40;

	/** Local cache during a bulk load used to speed up TX processing */
	private HashMap<String,EObject> m_local_TXN_cache = null;

	/** new Rids in local TX cache */
	private ArrayList<String> m_local_TXN_cache_new_Rids = null;

	/** Locks held in local TX cache */
	private ArrayList<String> m_local_TXN_cache_locks = null;

	/** flag to enable/disable TX cache during bulk loads */
	private boolean mEnableLocalTxCache = true;

	/** Compiled "exists" queries by query name */
	private Hashtable m_exists_query_ht = new Hashtable();

	private Long m_folderdetails_query_ht = null; 

	// Used in performance testing
	private int m_ChangeSet_size = 0;
	private int m_DeleteSet_size = 0;

	/** Object responsible for synchronising isLazyLoaded flags */
	private LazyLoadSynchroniser m_synchroniser;

	/** Transactional client when using local transactions */
	private ITransactionalSandboxClient m_transSandboxClient = null;

	/** Writer for saving objects as XMI */
	private SimpleXMIWriter m_xmiWriter;

	// ------------------------------------------------------------
	// - Constructors
	// ------------------------------------------------------------

	/**
	 * Repository constructor.
	 * 
	 * @param singleton
	 */
	public DSRepository(ISingleton singleton)
	{
		m_singleton = singleton;
	}

	/**
	 * initilize the underlying sandbox client, access and access helper classes
	 * @param sandboxClient XMeta client
	 * @param dsAccess the global ds access context
	 * @throws Exception general exception
	 */
	public void init(ISandboxClient sandboxClient, IDSAccess dsAccess) throws Exception
	{
		m_sandboxClient = sandboxClient;
		m_dsAccess = dsAccess;
		// The package from the access object replaces the default set at field initialisation.
		m_persistentPackage = dsAccess.getPersistentEPackage();
		m_lockingOn = dsAccess.isLockingOn();
		if (m_lockingOn) {
			// The delegate is chosen once here, from the access object's locking flag. Later
			// changes to that flag have no effect on it.
			m_lockerDelegate = new LockingDelegate(dsAccess, m_persistentPackage);
		} 
		else {
			m_lockerDelegate = new NonLockingDelegate(dsAccess, m_persistentPackage);
		}
		Properties reposProps = new Properties();
		InputStream propsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("DataStage_Common.properties");
		try {
			reposProps.load(propsStream);
		} catch (IOException e) {
			throw new DSException("Unable to initialise repository", e);
		} finally {
			QueryStatistics.closeQuietly(propsStream);
		}
		m_queryHelper = new QueryHelper(getDSSandboxClient(), reposProps);
	}

	/**
	 * Sets whether the repository should use local transactions or not. 
	 * 
	 * @param localAccess the ITransactionalSandboxClient.
	 */	
	public void setLocalAccess(ITransactionalSandboxClient localAccess)
	{
		// Passing null switches back to non-transactional access. isLocalAccess depends only on
		// this field.
		m_transSandboxClient = localAccess;
	}

	public boolean isLocalAccess(){
		return m_transSandboxClient != null;
	}

	// --------------------------------------------------------------------------------------------
	// - Accessor methods
	// --------------------------------------------------------------------------------------------

	/**
	 * @return the internal ISandboxClient
	 */
	public ISandboxClient getDSSandboxClient()
	{
		return m_sandboxClient;
	}

	/**
	 * @return the ITransactionalSandboxClient
	 */
	public ITransactionalSandboxClient getDSTransSandboxClient(){
		return m_transSandboxClient;
	}	

	/**
	 * @return the internal object used to manage locking and unlocking on records.
	 */
	public ILockerDelegate getLockerDelegate()
	{
		return m_lockerDelegate;
	}

	/**
	 * @return the query helper.
	 */
	public QueryHelper getQueryHelper()
	{
		return m_queryHelper;
	}

	/**
	 * Used on deadlock paths. A failed flush must not hide the DeadlockException that follows.
	 */
	private void flushCacheNoException()
	{
		try{
			getDSSandboxClient().flushCache();
		}
		catch (Exception e)
		{
			//ignore
		}
	}
	// ---------------------------------------------------------------------------
	// - 
	// ---------------------------------------------------------------------------

	/**********************************************************
	 * Checks if a Category exists already in the DataStage
	 * Category Repository 
	 * 
	 * @param parentPath the category parent path
	 * @param folderName - Folder name within DS List tree. e.g. "Stages"
	 * @return Value returned by query, or an empty string if nothing was found
	 * @throws DSException 
	 * @throws Exception 
	 ***********************************************************/
	public String folderExists(String parentPath, String folderName)
	throws DSException, Exception
	{
		return folderExists(parentPath, folderName, true);
	}
	
	/**********************************************************
	 * Checks if a Category exists already in the DataStage
	 * Category Repository 
	 * 
	 * @param parentPath the category parent path
	 * @param folderName - Folder name within DS List tree. e.g. "Stages"
	 * @param escapePath - flag for escaping parentPath parameter
	 * @return Value returned by query, or an empty string if nothing was found
	 * @throws DSException 
	 * @throws Exception 
	 ***********************************************************/
	private String folderExists(String parentPath, String folderName, boolean escapePath)
	throws DSException, Exception
	{
		String result = "";		// result to be returned
		String queryName = "Folder_Exists";
		// The compiled query is cached per name and reused on later calls.
		Long qh = (Long) getExistsQueryTable().get(queryName);
		if(null == qh ){
			qh = getQueryHelper().compileQuery(queryName, null, ProxyStrategy.CONTAINMENT_ONLY, null); 
			getExistsQueryTable().put(queryName, qh);
		}
		if( null != qh ){
			String[] queryParams = new String[] {folderName, escapePath ? StringEscapeHelper.escape(parentPath) : parentPath, 
					                             m_dsAccess.getNameSpace()};
			Iterator rowIter = getQueryHelper().executeCompiledQueryWithParams(qh, queryParams);
			if( rowIter != null ){
				if( rowIter.hasNext() ){
					Iterator colIter = GetRow(rowIter);
					if( colIter != null ){
						if( colIter.hasNext() ){
							IteratorHelper iteratorHelper = new IteratorHelper();
							result = iteratorHelper.nextString(colIter);
						}
					}
				}
			}
		}
		// An empty string means not found. Callers test for this.
		return result;
	}

	/**********************************************************
	 * Gets Folder details - isReadOnly and isDefault for new folder creation 
	 * @param parentPath the category parent path
	 * @param folderName - Folder name within DS List tree. e.g. "Stages"
	 * @return array of Object[rid, isReadOnly, isDefault ]  returned by query
	 * @throws DSException 
	 * @throws Exception 
	 ***********************************************************/
	public Iterator getFolderDetails(String parentPath, String folderName)
	throws DSException, Exception
	{
		// Compiled on first use and kept in its own field, separate from the exists-query table.
		if (m_folderdetails_query_ht == null) {
			m_folderdetails_query_ht = getQueryHelper().compileQuery("GetFolderDetails", null, ProxyStrategy.CONTAINMENT_ONLY,null); 
		}	
		Iterator rowIter = null;
		if( null != m_folderdetails_query_ht ) {
			String[] queryParams = new String[] {folderName, StringEscapeHelper.escape(parentPath), 
					m_dsAccess.getNameSpace()};
			rowIter = getQueryHelper().executeCompiledQueryWithParams(m_folderdetails_query_ht, queryParams);
		}
		// Null when the query could not be compiled.
		return rowIter;
	}

	/**
	 * Store original and (if provided) mapped objects as zipped XMI files for diagnostic purpose.
	 * 
	 * @param originalObject original object in package format
	 * @param mappedObject object in DSPackage format
	 * 
	 * @return detailed traceInfo message incl. reference to persisted objects
	 */
	private String handleUnexpectedSaveFailure(EObject originalObject, EObject mappedObject) {

		// create writer if not done yet
		if (m_xmiWriter == null) {
			// Created on first failure and reused afterwards.
			m_xmiWriter = new SimpleXMIWriter();
		}

		// prepare target folder for files to write
		String userHome = System.getProperty("user.home");

		if (userHome == null) {
			userHome = "/";
		}

		//create datetime
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String dt = fmt.format(new Date());

		// create target filename
		String id = EObjectIdentifier.getIdentifier(originalObject);
		// try and filter ID to very simple ASCII7 string (removing bad chars).
		try {
			// in case an exception happens make sure that we still have a ID value in a failsafe manner
			String USASCIICHARSET = "US-ASCII";
			// Characters that cannot be written as US-ASCII, and characters not allowed in file
			// names, become '_', so the id can be used in a file name.
			CharsetEncoder usasciiEncoder = Charset.forName(USASCIICHARSET).newEncoder(); 
			usasciiEncoder.replaceWith("_".getBytes(USASCIICHARSET));
			usasciiEncoder.onUnmappableCharacter(CodingErrorAction.REPLACE);

			String newId = new String(usasciiEncoder.encode(CharBuffer.wrap(id)).array(), USASCIICHARSET);
			newId = newId.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");

			// if we have more than one, subsequent '_'  then remove them
			while (newId.contains("__")) {
				newId = newId.replace("__", "_");}

			if (newId.equals("_")) {
				id = "NOID"; 
			} 
			else {
				id = newId;
			}
		} 
		catch (Exception e) {
			logger.warn("Unable to convert object ID to US-ASCII format", e);

			// set a failsafe id value
			id = "NOID"; 
		}
		// The id part of the file name is limited to 100 characters.
		id = id.substring(0, Math.min(id.length(), 100));

		// filenames include the object's hash code
		String hc = String.valueOf(originalObject.hashCode());

		// create filenames
		String originalPath = MessageFormat.format("{0}/ds_logs/{1}_{2}_{3}_original.xmi.zip", userHome, dt, hc, id);
		String mappedPath = MessageFormat.format("{0}/ds_logs/{1}_{2}_{3}_mapped.xmi.zip", userHome, dt, hc, id);

		// Write failures are only logged, so the caller still receives the save-failure message.
		try {
			// write original as zipped xmi
			m_xmiWriter.writeToZippedXMI(originalPath, originalObject);
			logger.warn("Failing EObject written as zipped XMI to " + originalPath);
		} 
		catch (Exception e) {
			logger.warn("Unable to save failing EObject as zipped XMI to " + originalPath, e);
		}

		if (mappedObject != null) {
			try {
				// write mapped as zipped xmi
				m_xmiWriter.writeToZippedXMI(mappedPath, mappedObject);
				logger.warn("Failing mapped EObject written as zipped XMI to " + mappedPath);
			} 
			catch (Exception e) {
				logger.warn("Unable to save failing mapped EObject as zipped XMI to " + mappedPath, e);
			}
		}

		// return a message summarizing saving exception
		return MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_SAVE"),
				EObjectIdentifier.getTraceInfoAsArray(originalObject));
	}


	/**
	 * putEobjectCR
	 * 
	 * @param eobj the eobject to save.
     * @param clearReferencerCache whether to clear the referencer object cache before proceeding.
	 * @param requireMapping whether the EObject passed in is a mappable object or whether it is already an EMF object.
	 * @return the saved object.
     * @exception DSException
     * @exception DSObjectNotFoundException
     * @exception DSSessionLockException
     * @exception ObjectIDMatchException
     * @exception ObjectPathMatchException
     * @exception MappingException
	 */
	public EObject putEObjectCR(EObject eobj, boolean clearReferencerCache, boolean requireMapping )
	throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, 
	ObjectIDMatchException, ObjectPathMatchException
	{
		return putEObjectCR(eobj, clearReferencerCache, requireMapping, false);
	}

	//
	// create child folder
	//
	private DSFolder createChildFolder(String childFolderName, String parentRid, String category) throws DSException
	{
		// An empty rid means the parent folder or project lookup found nothing. The exception
		// carries no message.
		if(parentRid.length() == 0){	//parent folder doesn't exist
			throw new DSException();
		} else {	//parent folder exist
			DSFolder childFolder = null;
			childFolder = DataStageXFactory.eINSTANCE.createDSFolder();
			childFolder.setName(childFolderName);
			childFolder.setCategory(category); 	
			childFolder.setParentRID(parentRid); 	// rid of parent folder
			childFolder.setProjectNameSpace(m_dsAccess.getNameSpace());
			// The folder is already a DataStageX object, so no mapping is needed. No category item
			// is created for it. In bulk-load mode it lands in the local cache like any other
			// object.
			putEObjectCR(childFolder, false, false, false);
			logger.debug("created folder: "+childFolderName+" category: "+category+" parentRID: "+parentRid);
			return childFolder;
		}
	}

	/**
	 * get Folder CreateIfNotExist
	 * @param category the folder category to create
	 * @return the new DSFolder Object or existing object
	 * @throws DSException
	 * @throws Exception
	 */
	public DSFolder getFolderCreateIfNotExist(String category) throws DSException, Exception
	{

		// The Java literal holds two backslash characters. This is why the child name starts at
		// curIndex+2. For a category of \\Jobs\\Sub, the child is Sub and the parent is \\Jobs.
		// The category must contain the separator, because with lastIndexOf at -1 the substring(0,
		// -1) below throws.
		String FLDRSEP = "\\\\";
		DSFolder returnFolder = null;

		//
		//  parse out last sub folder in full category path (last sub folder is the one to create)
		//
		int curIndex = category.lastIndexOf(FLDRSEP);
		// childfolder is last folder entry - category, sub_folder
		String childFolderName = category.substring(curIndex+2);
		// parent folder is the rest of the category path
		String parentFolderPath = category.substring(0, curIndex);
		// A category that starts with the separator has an empty parent part and is treated as a
		// root-level folder.
		if (parentFolderPath.length() <= 0) {
			// root-level
			parentFolderPath = FLDRSEP;
		}

		// Find leaf folder
		String fldrRid = folderExists(parentFolderPath, childFolderName, false);
		if ((fldrRid == null || fldrRid.length() == 0) && m_local_TXN_cache != null) {
			// in bulk-load mode a folder created earlier in this load is only in the local cache
			for (EObject cached : m_local_TXN_cache.values()) {
				if (cached instanceof DSFolder && childFolderName.equals(((DSFolder) cached).getName())
						&& parentFolderPath.equals(((DSFolder) cached).getCategory())) {
					return (DSFolder) cached;
				}
			}
		}
		if (fldrRid != null && fldrRid.length() > 0) {
			// found existing leaf sub folder
			returnFolder = (DSFolder)getEObjectCRLock("DSFolder", fldrRid, true, ProxyStrategy.ROOT_ONLY);
		} 
		else {
			// not found desired leaf folder so need to create
			String parentRid = "";
			if (parentFolderPath.equals(FLDRSEP)) { 
				// if requested parent folder is root then need to find the project
				Long qh = getQueryHelper().compileQuery("FindProjectInCR", null); 
				if (qh != null) {
					String projNS = m_dsAccess.getNameSpace();
					// The namespace is split at its last colon. For host:proj the query receives
					// proj, then host. A namespace without a colon makes substring(0, -1) throw.
					int sep = projNS.lastIndexOf(":");
					IteratorHelper ih = new IteratorHelper();
					Iterator rows = getQueryHelper().executeCompiledQueryWith2Params(qh, 
							projNS.substring(sep+1),
							projNS.substring(0, sep));
					// If the project row is not found, parentRid stays empty and createChildFolder
					// throws DSException.
					if( rows.hasNext() ){
						Iterator cols = ih.GetRow(rows);
						if( cols.hasNext() ){
							parentRid = ih.nextString(cols);
						}
					}  
				}
			} 
			else {
				DSFolder parentFolder = null;
				// Recursion creates missing ancestors from the top down, ending at a root-level
				// path.
				parentFolder = this.getFolderCreateIfNotExist(parentFolderPath);
				parentRid = XMetaUtils.getRid(parentFolder);
			}
			returnFolder = this.createChildFolder(childFolderName, parentRid, parentFolderPath);
		} 
		return returnFolder;
	}

	/**
     * putEObjectCR
     * 
     * @param eobj the eobject to save.
     * @param clearReferencerCache whether to clear the referencer object cache before proceeding.
     * @param requireMapping whether the EObject passed in is a mappable object or whether it is already an EMF object.
     * @return the saved object.
	 * @param createFolderItem should a new entry in category items table be created
     * @exception DSException
     * @exception DSObjectNotFoundException
     * @exception DSSessionLockException
     * @exception ObjectIDMatchException
     * @exception ObjectPathMatchException
     * @exception MappingException
     */
    public EObject putEObjectCR(EObject eobj, boolean clearReferencerCache, boolean requireMapping, boolean createFolderItem)
    throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException
    {
        EObject mappedEObj = null;

        try {
            // RID synchronisation stays on for the whole save, including the bulk-load return. The
            // outer finally always switches it off again.
            m_dsAccess.getMapper().getRIDSynchroniser().switchRIDSyncUpdateOn();
            
            String className = eobj.eClass().getName();
            
			// The namespace is set on the caller's object before mapping, so the mapped copy
			// carries it as well.
			if (eobj instanceof ProjectObject) {
				((ProjectObject)eobj).setDSNameSpace(m_dsAccess.getNameSpace());
			}

            if(clearReferencerCache) {
                m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();
            }

            // Entries gathered by markForDelete before this call are discarded. Only those added
            // from here on reach markOrphansForDelete below.
            initDeleteList();

            // Bulk-load path: nothing is written to the repository here. Objects are collected in
            // the local cache, marked for save, and written by one save in commitTransaction. Only
            // the original object is returned.
            if(m_local_TXN_cache != null){
            	mappedEObj = requireMapping ? m_dsAccess.getMapper().mapObjectEx(eobj) : eobj;
    
                updateLazyLoadInfo(mappedEObj);

                String objRid = XMetaUtils.getRid(mappedEObj);
                // A new object gets its rid on the client at once. The rid is recorded so
                // commitTransaction can pass it through SaveOptions.setNewRids. It is also copied
                // back onto the original object, which therefore must be an XMetaRepositoryObject.
                if(objRid == null || objRid.length() == 0){
                	// this is a new TX object
                	RIDUtils.assignNewRidToEObject(mappedEObj);
                    objRid = XMetaUtils.getRid(mappedEObj);
                    ((XMetaRepositoryObject) eobj).set_xmeta_repos_object_id(objRid);
                    logger.debug("assigning rid: "+objRid);
                    m_local_TXN_cache_new_Rids.add(objRid);

					// A category DSItem is created only for a new ProjectObject when
					// createFolderItem is set. Any failure aborts the whole bulk transaction,
					// discarding everything cached so far.
					if (createFolderItem && eobj instanceof ProjectObject ) {
						// create category folder
						try {
							DSFolder folder = getFolderCreateIfNotExist(((ProjectObject) eobj).getCategory());
							DSItem item = DataStageXFactory.eINSTANCE.createDSItem();
							item.setName(((ProjectObject) eobj).getID()); 	//id
							item.setClassName(eobj.eClass().getName());
							item.setIsReference( Boolean.FALSE );
							item.setProjectNameSpace(m_dsAccess.getNameSpace());
							item.setParentRID(XMetaUtils.getRid(folder));
							item.setReposId(objRid);	// Object ID in the category 

							RIDUtils.assignNewRidToEObject(item);
							String itemRid = XMetaUtils.getRid(item);
							
							getDSSandboxClient().markForSave(Collections.singleton(item),MarkForSaveOptions.DEFAULT);
							logger.debug("created item: "+item.getName()+" class: "+item.getClassName()+" parentRID: "+item.getParentRID());
							m_local_TXN_cache.put(itemRid, item);
							m_local_TXN_cache_new_Rids.add(itemRid);
						} catch (DSException e) {
							abortTransaction();
							throw e;
						} catch (Exception e) {	// abort on any other exception
							abortTransaction();
							throw new DSException(e);
						}
					}
                    else if (eobj instanceof Project) {
                    	// The project's rid was assigned just above. It must exist before
                    	// mapFolderTree, which reads it as the parentRID of the top-level folders.
                    	Iterator it = ((Project) eobj).getFolder().iterator();
						while (it.hasNext()) {
							mapFolderTree((EObject)it.next(), mappedEObj, m_local_TXN_cache_new_Rids, m_local_TXN_cache);
						}
					}
                }
        		 
                m_dsAccess.getReferencer().getReferencerCacheManager().addToCache(mappedEObj);
            	
            	m_local_TXN_cache.put(objRid, mappedEObj);
            	
            	// The whole cache is re-marked on every call, so each saved object stays in the
            	// change set until the bulk commit.
            	getDSSandboxClient().markForSave(m_local_TXN_cache.values(), MarkForSaveOptions.DEFAULT);
            	
            	if (logger.isDebugEnabled() )  {
                    //
                    //Check change set for contained within issue and log.
                    //
                    Iterator iter = getDSSandboxClient().getChangeSet().iterator();
                    while(iter.hasNext()) {
                           EObject teobj = (EObject) iter.next();
                           if(teobj.eContainer() == null) {
                               logger.error(EObjectIdentifier.getTraceInfo(eobj));
                           }
                    }
                }
            	
            	return eobj;
            }
            
            // True only when this call opened the transaction. Only then may this method commit or
            // abort it. Otherwise the enclosing caller owns the outcome. Opening also drops any
            // bulk-load cache and clears the referencer cache.
            boolean bPrivateTransaction = beginTransaction();
            try{
                try{       
                	mappedEObj = requireMapping ? m_dsAccess.getMapper().mapObjectEx(eobj) : eobj;
                    
                    updateLazyLoadInfo(mappedEObj);

                    // DSProject is excluded from orphan deletion.
	                if(!(mappedEObj instanceof DSProject)){
	                        markOrphansForDelete();
	                }                    	

	            	// mark the complete object for save. As a general rule markForSave is
					// to be used to mark an object for saving and markForDelete is to be
					// used to mark an object for deletion.
                	m_sandboxClient.markForSave(Collections.singleton(mappedEObj),MarkForSaveOptions.DEFAULT);
                     
                    //
                    // Save object graph -Save everything reachable from <mappedEObj>
                    //
                    SaveOptions savopt = new SaveOptions();
                    try {
                        // Session locks are requested only for objects with no rid yet, that is,
                        // new ones. If the rid cannot be read, the default save options are kept.
                        if(null == XMetaUtils.getRid(mappedEObj)){
                            savopt.setAcquireSessionLocks(true);
                        }
                    }
                    catch(InvalidUsageException iue){
                    }		     
                    
                    
                    //
                    //Performance Test: Dump out ChangeSet, DeleteSet size.
                    //
                    if(logger.isDebugEnabled()) {
	                    try {
	                        if(null != XMetaUtils.getRid(mappedEObj)) {
	                            System.out.println( MessageFormat.format(Messages.getString("DSRepository_CHANGESET_HAS_MEMBERS"), 
	                                String.valueOf(m_sandboxClient.getChangeSet().size()))); 
	                        }  
	                    }
	                    catch(Exception e) {
	                        
	                    }  
	                    try {
	                        if(null != XMetaUtils.getRid(mappedEObj)) {
	                            System.out.println( MessageFormat.format(Messages.getString("DSRepository_DELETESET_HAS_MEMBERS"), 
	                               String.valueOf(m_sandboxClient.getDeleteSet().size()))); 
	                        }  
	                    }
	                    catch(Exception e) {

	                    }
                    }

					//
					// Obtain the ObjectTracer through the singleton factory.
					//
					Object[] args = {m_singleton};
					ObjectTracer objectTracer = (ObjectTracer) m_singleton.getInstance(MapperFullyQualifiedClassName.ObjectTracerPath, args);
					objectTracer.logChangeSet(m_sandboxClient);
                    
                	// Sizes are taken before save(), which would otherwise empty the sets. They
                	// are exposed through the size getters.
                	m_ChangeSet_size = m_sandboxClient.getChangeSet().size();
                    m_DeleteSet_size = m_sandboxClient.getDeleteSet().size();

                    m_sandboxClient.save(savopt);
                    
                    // When the caller asked for a cleared referencer cache, it is cleared again
                    // after the save instead of receiving the saved object.
                    if(!clearReferencerCache) {
                        m_dsAccess.getReferencer().getReferencerCacheManager().addToCache(mappedEObj);
                    }
                    else {
                        m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();
                    }
                    
                    if( isLocalAccess() && bPrivateTransaction ) {
                        m_transSandboxClient.commitTransaction();
                    }

			        if (logger.isDebugEnabled()) {
			            logger.debug("saved " + mappedEObj.eClass().getName());
			        }

			        // The mapper produced an object of another class. Rids assigned by the save
			        // are copied back to the transient originals.
			        if(!className.equals(mappedEObj.eClass().getName())){
			            m_dsAccess.getMapper().getRIDSynchroniser().updateNewTransientObjsWithRids();
			        }
                }
                catch (SessionLockException e){
                    String msg = MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_SAVE"), 
                            EObjectIdentifier.getTraceInfoAsArray(eobj));
                    throw new DSSessionLockException(msg, e);
                }
	            catch (UniqueConstraintViolationException e) {
	                String msg = MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_SAVE"), 
	                        EObjectIdentifier.getTraceInfoAsArray(eobj));
	                throw new DSUniqueConstraintViolationException(msg, e);
	            }
	            catch (DatabaseDeadlockException e) {
	            	// The session cache is flushed before reporting the deadlock, so a retry does
	            	// not reuse the rejected state.
	            	flushCacheNoException();
	                throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
	            }
                catch (DataAccessException e) {
                    String msg = handleUnexpectedSaveFailure(eobj, mappedEObj);
                    throw new DSException(msg, e);
                }
            }
            finally{
				// This runs after a successful commit as well. There
				// abortExistingPrivateTransaction finds no open transaction and only flushes if
				// change or delete sets remain. After a failure it rolls back the transaction that
				// this call opened. It is skipped when the transaction belonged to a caller.
				if( isLocalAccess() && bPrivateTransaction ) {
					abortExistingPrivateTransaction();
				}
            }
        }
        catch (ServiceException e)
        {
            String msg = handleUnexpectedSaveFailure(eobj, mappedEObj);
            throw new DSException(msg, e);
        }
        catch (InvalidUsageException e)
        {
            String msg = handleUnexpectedSaveFailure(eobj, mappedEObj);
            throw new DSException(msg, e);
        }
        catch (MappingException e)
        {
            // The mapping error is rethrown unchanged. The diagnostic XMI files are still written.
            handleUnexpectedSaveFailure(eobj, mappedEObj);
            throw e;
        }
        finally{
            m_dsAccess.getMapper().getRIDSynchroniser().switchRIDSyncUpdateOff();
        }

        return eobj;
    }

	/**
	 * get the EObject
	 * 
	 * @param className the class Name
	 * @param reposID the object Id
	 * @param acquireLock whether or not to acquire a lock on the object.
     * @param proxyStrategy the proxy strategy used when loading the object
	 * @return the object with locks acquired.
     * @exception DSSessionLockException
     * @exception DSObjectNotFoundException
     * @exception DSException
     * @exception ObjectIDMatchException
     * @exception ObjectPathMatchException
	 */
	public EObject getEObjectCRLock(String className, String reposID, boolean acquireLock, ProxyStrategy proxyStrategy)
	throws DSSessionLockException, DSObjectNotFoundException, DSException, ObjectIDMatchException, ObjectPathMatchException
	{
		return getEObjectCRLockCommon(className, reposID, acquireLock, proxyStrategy, null, null);
	}

	/**
	 * get the EObject
	 * 
	 * @param className the class Name
	 * @param reposID the object Id
	 * @param acquireLock whether or not to acquire a lock on the object.
     * @param proxyStrategy the proxy strategy used when loading the object
	 * @param itemID id of the DS item
	 * @param folderPath full path to object's folder
	 * @return the object with locks acquired.
     * @exception DSSessionLockException
     * @exception DSObjectNotFoundException
     * @exception DSException
     * @exception ObjectIDMatchException
     * @exception ObjectPathMatchException
	 */
	public EObject getEObjectCRLockWithID(String className, String reposID, boolean acquireLock, ProxyStrategy proxyStrategy, 
			String itemID, String folderPath )
	throws DSSessionLockException, DSObjectNotFoundException, DSException, ObjectIDMatchException, ObjectPathMatchException
	{
		return getEObjectCRLockCommon(className, reposID, acquireLock, proxyStrategy, itemID, folderPath);
	}

	/**
	 * get the EObject
	 * 
	 * @param className the class Name
	 * @param reposID the object Id
	 * @param acquireLock whether or not to acquire a lock on the object.
     * @param proxyStrategy the proxy strategy used when loading the object
	 * @param itemID id of the DS item
	 * @param folderPath full path to object's folder
	 * @return the object with locks acquired.
     * @exception DSSessionLockException
     * @exception DSObjectNotFoundException
     * @exception DSException
     * @exception ObjectIDMatchException
     * @exception ObjectPathMatchException
	 */
	private EObject getEObjectCRLockCommon(String className, String reposID, boolean acquireLock, ProxyStrategy proxyStrategy, 
			String itemID, String folderPath )
	throws DSSessionLockException, DSObjectNotFoundException, DSException, ObjectIDMatchException, ObjectPathMatchException 
	{

		try{   			        	 
			EObject result = null;

			if(logger.isDebugEnabled()){
				logger.debug("("+className+", "+reposID+")");
			}

			// In bulk-load mode the local cache is consulted first. Cached objects came in as a
			// batch without locks, so a lock is taken here if none is held. Only locks taken here
			// are recorded, for release in cleanupLocalTx.
			if (m_local_TXN_cache != null){
				// Look up the object in the local transaction cache
				result = m_local_TXN_cache.get(reposID);
				if(result != null && acquireLock){
					// Lock it explicitly since it has been loaded in a batch
					ILockInfo iLI = getDSSandboxClient().getLockInfo(result);
					if(!iLI.isLocked()){
						getDSSandboxClient().lock(Collections.singleton(result), LockOptions.DEFAULT);
						// only remember our explicit locks
						m_local_TXN_cache_locks.add(reposID);
					}
				}
			}
			
			if(result == null){
				// Load the object by rid
				if (itemID == null) {
					result = m_lockerDelegate.loadByRid(reposID, proxyStrategy, null, acquireLock);
				} else {
					result = m_lockerDelegate.loadByRidWithID(reposID, proxyStrategy, null, acquireLock, itemID, folderPath);
				}
				// Locks taken by the loader are recorded only in bulk-load mode. Outside it they
				// are not tracked here.
				if(m_local_TXN_cache != null && acquireLock){
					m_local_TXN_cache_locks.add(reposID);
				}
			}
			
        	m_dsAccess.getReferencer().getReferencerCacheManager().addToCache(result);
        	
            // The stored class differs from the one requested, so the object is mapped again with
            // partial mapping switched off. The previous mapping setting is restored even if
            // mapping fails.
            if(className.compareTo(result.eClass().getName()) != 0){
                // In case the model objects get interleaved,
                // or if model object is to be cast down from a subclass
                // to a superclass EMF won't necessarily call add for it,
                // so we may need to do it here.
            	if(logger.isDebugEnabled())
            		logger.debug("Mapping. ClassName = " + className + ". Object Class = " + result.eClass().getName() );
        		
                // Turn off partial object mapping while mapping, then restore it.
                boolean oldPartialObjectMap = m_dsAccess.getMapper().isPartialObjectMap();            	
                m_dsAccess.getMapper().setPartialObjectMap(false);
                try{
            		result = m_dsAccess.getMapper().mapObject(result);
                }
                finally{
                    m_dsAccess.getMapper().setPartialObjectMap(oldPartialObjectMap);
                }
                
            	m_ChangeSet_size = m_sandboxClient.getChangeSet().size();
                m_DeleteSet_size = m_sandboxClient.getDeleteSet().size();
			}

			return result;

		}
		catch(SessionLockException e){
			throw new DSSessionLockException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		} 
		catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		} 
		catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		} 
		catch (DataAccessException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		} 
		catch (XMetaException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		}
		catch (DSSessionLockException e) {
			throw e;
		}
		catch (DSObjectNotFoundException e) {
			throw e;
		}
		catch (ObjectIDMatchException e) {
			throw e;
		}
		catch (ObjectPathMatchException e) {
			throw e;
		}
		catch(Exception e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_GET"), reposID),e);
		}

	}

	/**
	 * delete the object.
	 * 
	 * @param eobj the object to delete.
	 * @throws DSInUseException 
	 */
	public void deleteEObjectCR(EObject eobj)
	throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, DSInUseException
	{

		boolean bPrivateTransaction = beginTransaction();

		initDeleteList();
		try{
			boolean requireMapping = false;
			// Mapping is needed only when the object does not already belong to the persistent
			// package.
			if(eobj.eClass().getEPackage() != m_dsAccess.getPersistentEPackage()){
				requireMapping = true;
			}

			EObject mappedEObj = requireMapping ? m_dsAccess.getMapper().mapObjectEx(eobj) : eobj; 
			// Orphans are marked before the object itself, so both go out in the same save.
			markOrphansForDelete();
			
			m_sandboxClient.markForDelete(Collections.singleton(mappedEObj));
			m_sandboxClient.getChangeSet();
			m_sandboxClient.getDeleteSet();
			m_sandboxClient.save(SaveOptions.DEFAULT);

			if( isLocalAccess() && bPrivateTransaction ) {
				m_transSandboxClient.commitTransaction();
			}

			m_dsAccess.getReferencer().getReferencerCacheManager().removeFromCache(mappedEObj);
			if(logger.isDebugEnabled()) {
				logger.debug("("+eobj.eClass().getName()+" "+XMetaUtils.getRid(eobj)+")");
			}
		}
		catch(SessionLockException e){
			throw new DSSessionLockException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		} 
		catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		} 
		catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		} 
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		} 
		catch (DeleteViolatesRestrictRuleException e) {
			// A restrict-rule violation means the object is still referenced. It is reported as in
			// use rather than as a general failure.
			throw new DSInUseException(MessageFormat.format(Messages.getString("DSRepository_OBJECT_INUSE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		}
		catch (DataAccessException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		} 
		catch (Exception e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
		}
		finally{
			if( isLocalAccess() && bPrivateTransaction ) {
	        	try {
					abortExistingPrivateTransaction();
				} 
	        	catch (UnableToAbortTransactionException e) {
					// A failed rollback surfaces as DSException.
					throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_ABORT_DURING_DELETE"), EObjectIdentifier.getTraceInfo(eobj)),e);
				}
			}
		}
	}

	/**
	 * abortExistingPrivateTransaction
	 * Abort the private transaction if one is active and flush the cache
	 * if there are pending changes or deletions.
	 * @return true if the abort step completed
	 */
	private boolean abortExistingPrivateTransaction()
	throws UnableToAbortTransactionException
	{
		boolean result = false;

		try
		{
			try {	    	
				// abort private transaction
				if( isLocalAccess() && m_transSandboxClient.isInTransaction() ) 
				{
					//abort private global transaction
					m_transSandboxClient.abortTransaction();
				}
			}
			catch(Exception e){
				logger.error(e.getMessage(), e);
				throw new UnableToAbortTransactionException(Messages.getString("DSRepository_UNABLE_TO_ABORT"),e);
			}
			// Reached only if the abort step did not throw.
			result = true;
		}
		finally
		{
			try {
				// The flush runs whether or not the abort succeeded, so pending changes and
				// deletions do not carry into the next save. An exception thrown here replaces one
				// from the abort step.
				if (m_sandboxClient.getChangeSet().size() > 0 || m_sandboxClient.getDeleteSet().size() > 0 ) {
					forceFlushCache();
				}
			} 
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new UnableToAbortTransactionException(Messages.getString("DSRepository_UNABLE_TO_ABORT"),e);
			}
		}

		return result;
	}

	/**
	 * initialize the delete list.
	 */
	private void initDeleteList()
	{
		_delete_list.clear();
	}

	/**
	 * mark an object for deletion.
	 * @param eobj the object to mark.
	 */
	public void markForDelete(EObject eobj)
	{
		// Duplicates are rejected using equals on a list, so each check is linear in the list
		// size.
		if(false == _delete_list.contains(eobj)){
			_delete_list.add(eobj);
		}
	}

	/**
	 * query if an object is marked for delete
	 * @param eobj the object to query for.
	 * @return whether the object is marked for delete or not.
	 */
	public boolean isMarkedForDelete(EObject eobj)
	{
		return _delete_list.contains(eobj);
	}

	/**
	 * markForSave
	 * Mark an object for updating in the sandbox change set
	 * @param eobj the EObject to mark for save.
	 */
	public void markForSave(EObject eobj)
	throws DSException{
		try {
			m_sandboxClient.markForSave(Collections.singleton(eobj), MarkForSaveOptions.DEFAULT);
		} catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MARK_SAVE"), EObjectIdentifier.getTraceInfo(eobj)), e);
		} catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MARK_SAVE"), EObjectIdentifier.getTraceInfo(eobj)), e);
		}
	}

	/**
	 * markOrphansForDelete.
	 */
	private void markOrphansForDelete()
	throws DSException
	{
		Iterator iter = _delete_list.iterator();
		while (iter.hasNext()){
			EObject eobj = (EObject) iter.next();
			// Only objects with no container are deleted. Objects still inside a container are
			// skipped.
			if(eobj.eContainer() == null){
				try {
					m_sandboxClient.markForDelete(Collections.singleton(eobj));
				} catch (ServiceException e) {
					throw new DSException(Messages.getString("DSRepository_UNABLE_TO_MARK_ORPH_DELETE"), e);
				} catch (InvalidUsageException e) {
					throw new DSException(Messages.getString("DSRepository_UNABLE_TO_MARK_ORPH_DELETE"), e);
				}
			}
		}
		// The list is emptied only after every orphan has been marked. If marking fails, the
		// entries remain.
		initDeleteList();
	}

	//##############################################################
	// TRANSACTION
	//##############################################################

	/**
	 * beginTransaction
	 * Start a new local transaction 
	 * @return true if a new transaction was started
	 */
	public boolean beginTransaction()
	throws DSException 
	{
		if (isLocalAccess()) { 
			try {
				// A transaction is already open, so the caller must neither commit nor abort it.
				// The bulk cache is left untouched.
				if(m_transSandboxClient.isInTransaction()){
					return false;
				}
			}
			catch (ServiceException e) {
				// Failing to query the transaction state is treated like an open transaction:
				// false is returned.
				logger.error(e.getMessage(), e);
				return false;
			}
		}
		
		// Starting any ordinary transaction ends bulk-load mode. The cache is dropped and its
		// recorded locks are released, even without local access.
		cleanupLocalTx();

		try
		{
			if (isLocalAccess()){
				//start global transaction
				m_transSandboxClient.beginTransaction();
			}
		}catch (InvalidStateException e)
		{
			logger.error(e.getMessage(), e);
			return false;
		}catch (ServiceException e)
		{
			logger.error(e.getMessage(), e);
			return false;
		}
		// Clear referencer cache for the new transaction.
		m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();
		// Without local access, true is returned although no XMeta transaction exists. Callers
		// also check isLocalAccess before committing or aborting.
		return true;
	}

	/**
	 * beginTransaction
	 * Start a new local transaction 
	 * @return true if a new transaction was started
	 */
	public boolean beginTransactionForBulkLoad()
	throws DSException 
	{
		try {
			if (isLocalAccess() && m_transSandboxClient.isInTransaction() ){
				return false;
			}
		} 
		catch (ServiceException e) {
			logger.error(e.getMessage(), e);
			return false;
		}

		// TX cache is disabled. Start local transaction 
		if(!mEnableLocalTxCache){
			cleanupLocalTx();

			if (isLocalAccess()){
				try {
					m_transSandboxClient.beginTransaction();
				} 
				catch (InvalidStateException e) {
					logger.error(e.getMessage(), e);
					return false;
				}
				catch (ServiceException e) {
					logger.error(e.getMessage(), e);
					return false;
				}
			}
		} 
		else{
			// TX cache is enabled. Create a local TX map
			cleanupLocalTx();
			m_local_TXN_cache = new HashMap<String,EObject>();
			m_local_TXN_cache_new_Rids = new ArrayList<String>();
			m_local_TXN_cache_locks = new ArrayList<String>();
		}

		m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();

		return true;
	}

	/**
	 * commitTransaction
	 * Save all of the accumulated changes
	 * @exception DSUniqueConstraintViolationException
	 * @exception DSException
	 * @exception DSSessionLockException
	 */
	public void commitTransaction() 
	throws DSUniqueConstraintViolationException, DSException, DSSessionLockException
	{
		try{
			if( m_local_TXN_cache != null ){

				// Do a single bulk save of everything in the cache
				if (isLocalAccess()){
					// In cache mode the XMeta transaction starts only now, just before the single
					// bulk save. Client-assigned rids are passed so the save treats those objects
					// as new.
					m_transSandboxClient.beginTransaction();
				}	
				try{
					SaveOptions opts = new SaveOptions();
					opts.setNewRids(m_local_TXN_cache_new_Rids);
					// If this save fails, the cache and its recorded locks stay in place. They are
					// cleared only by abortTransaction or by the next transaction begin.
					m_sandboxClient.save(opts);
				}
				catch(SessionLockException e){
					//No local session clean up(i.e. delete all new added folder)
					throw new DSSessionLockException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
				} 
				catch (ServiceException e) {
					//No local session clean up(i.e. delete all new added folder)
					throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
				} 
				catch (InvalidUsageException e) {
					//No local session clean up(i.e. delete all new added folder)
					throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
				}
				catch (UniqueConstraintViolationException e) {
					throw new DSUniqueConstraintViolationException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
				}
				catch (DatabaseDeadlockException e) {
					//No local session clean up(i.e. delete all new added folder)
					flushCacheNoException();
					throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
				}
				catch (DataAccessException e) {
					//No local session clean up(i.e. delete all new added folder)
					throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
				}
			}

			if(isLocalAccess()){
				m_transSandboxClient.commitTransaction();
			}

			// After the commit, new rids are copied back to transient objects, the referencer
			// cache is cleared, and the bulk cache is dropped with its recorded locks released.
			m_dsAccess.getMapper().getRIDSynchroniser().updateNewTransientObjsWithRids();
			m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();

			cleanupLocalTx();

		}
		catch (InvalidStateException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_COMMIT_TRANS"), e);
		} 
		catch (ServiceException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_COMMIT_TRANS"), e);
		}
	}

	private void cleanupLocalTx()
	throws DSException
	{
		m_local_TXN_cache = null;
		m_local_TXN_cache_new_Rids = null;

		if(m_local_TXN_cache_locks != null){
			Iterator i = m_local_TXN_cache_locks.iterator();
			while(i.hasNext()){
				// Each rid recorded during the bulk load is unlocked here, including locks taken
				// through the loader.
				getLockerDelegate().unlockByRid((String)i.next());
			}
		}
		m_local_TXN_cache_locks = null;
	}

	/**
	 * abortTransaction
	 * @exception DSException
	 * @exception UnableToAbortTransactionException
	 */
	public void abortTransaction() 
	throws DSException, UnableToAbortTransactionException
	{
		cleanupLocalTx();
		m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();
		abortExistingPrivateTransaction();
	}

	/**
	 * isInTransaction
	 * Check if in TXN mode
	 * @return: true if in TXN
	 */
	public boolean isInTransaction()
	throws DSException
	{
		try {	    	
			if (false == isLocalAccess() ) {
				return false;
			}
			else {
				return m_transSandboxClient.isInTransaction();
			}
		}
		catch (ServiceException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_CHECK_TRANS"), e);
		}
	}

	/**
	 * saveTxEObjectCR
	 * Save object for transaction.
	 * 
	 * @param coln the collection to save
	 * @exception DSUniqueConstraintViolationException
	 * @exception DSException
	 * @exception DSSessionLockException
	 */
	public void saveTxEObjectCR(Collection coln)
	throws DSUniqueConstraintViolationException, DSException, DSSessionLockException
	{
		try{
			EObject eObj = null; 
			Collection changeSet = m_sandboxClient.getChangeSet();

			// mark objects for save in the collection based on some simple logic e.g. don't want to mark something
			// for save that's already marked for save.
			Iterator iter = coln.iterator();
			while(iter.hasNext()) {
				eObj = (EObject) iter.next();
				// Objects already in the change set are not marked again.
				if (!changeSet.contains(eObj)) {
					m_sandboxClient.markForSave(Collections.singleton(eObj), MarkForSaveOptions.DEFAULT);
				}
			}
			m_sandboxClient.save(SaveOptions.DEFAULT);
		}
		catch (SessionLockException e) {
			throw new DSSessionLockException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (ServiceException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (InvalidUsageException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		} 
		catch (UniqueConstraintViolationException e) {
			throw new DSUniqueConstraintViolationException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		} 

	}


	/**
	 * saveEObjectCR
	 * @param eobj the eobject to save.
	 * @exception DSUniqueConstraintViolationException
	 * @exception DSException
	 * @exception DSSessionLockException
	 */
	public void saveEObjectCR(EObject eobj)
	throws DSUniqueConstraintViolationException, DSException, DSSessionLockException
	{
		try {
			m_sandboxClient.markForSave(Collections.singleton(eobj), MarkForSaveOptions.DEFAULT);
			m_sandboxClient.save(SaveOptions.DEFAULT);
		}
		catch (SessionLockException e) {
			String msg = MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_SAVE"), 
					EObjectIdentifier.getTraceInfoAsArray(eobj));
			throw new DSSessionLockException(msg, e);
		}
		catch (ServiceException e) {
			String msg = handleUnexpectedSaveFailure(eobj, null);
			throw new DSException(msg, e);
		}
		catch (InvalidUsageException e) {
			String msg = handleUnexpectedSaveFailure(eobj, null);
			throw new DSException(msg, e);
		} 
		catch (UniqueConstraintViolationException e) {
			String msg = MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_SAVE"), 
					EObjectIdentifier.getTraceInfoAsArray(eobj));
			throw new DSUniqueConstraintViolationException(msg, e);
		}
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			String msg = handleUnexpectedSaveFailure(eobj, null);
			throw new DSException(msg, e);
		}
	}   


	/**
	 * saveEObjectCR
	 * @param coln the collection to save
	 * @exception DSUniqueConstraintViolationException
	 * @exception DSException
	 * @exception DSSessionLockException
	 */
	public void saveEObjectCR(Collection coln)
	throws DSUniqueConstraintViolationException, DSException, DSSessionLockException
	{
		try{
			// Unlike saveTxEObjectCR, pending orphans are marked for delete in the same save.
			markOrphansForDelete();

			EObject eobj = null; 
			Collection changeSet = m_sandboxClient.getChangeSet();

			Iterator iter = coln.iterator();
			while(iter.hasNext()) {
				eobj = (EObject) iter.next();
				if (!changeSet.contains(eobj)) {
					m_sandboxClient.markForSave(Collections.singleton(eobj), MarkForSaveOptions.DEFAULT);
				}
			}
			m_sandboxClient.save(SaveOptions.DEFAULT);
		}
		catch (SessionLockException e) {
			throw new DSSessionLockException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (ServiceException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (InvalidUsageException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		} 
		catch (UniqueConstraintViolationException e) {
			throw new DSUniqueConstraintViolationException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		}
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_TO_SAVE_GEN"), e);
		} 
	}


	public void setDeleteSetSize(int size){
		m_DeleteSet_size = size;
	}

	public void setChangeSetSize(int size){
		m_ChangeSet_size = size;
	}

	public int getDeleteSetSize(){
		return m_DeleteSet_size;
	}

	public int getChangeSetSize(){
		return m_ChangeSet_size;
	}

	//
	//  Create new DSFolder and new DSItem for each Folder and Item in DataStage Project Tree,
	//  and Create RIDs
	//
	private void mapFolderTree(EObject eobj, EObject parent, List<String> newRids, Map<String,EObject> changedObjs) 
	throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException 
	{

		try
		{  
			EObject mappedEObj = m_dsAccess.getMapper().mapObjectEx(eobj);

			// The parent must already have a rid, because children store it as their parentRID.
			String parentRID = XMetaUtils.getRid(parent);
			String category = null;

			String rid = XMetaUtils.getRid(mappedEObj);
			// A rid is assigned before the children are visited, so they can take this folder's
			// rid as their parent.
			if(rid == null || rid.isEmpty())
			{
				RIDUtils.assignNewRidToEObject(mappedEObj);
				rid = XMetaUtils.getRid(mappedEObj);
				newRids.add(rid);
			}
			changedObjs.put(rid, mappedEObj);

			if( mappedEObj instanceof DSFolder )
			{
				DSFolder dsFolder = (DSFolder)mappedEObj;
				dsFolder.setProjectNameSpace(m_dsAccess.getNameSpace());
				dsFolder.setParentRID(parentRID);

				//
				//  Category is the full path of folders from the root folder down to this folder, 
				//  this sets the category to the full path of this folder.
				//
				if( parent instanceof DSFolder)
				{
					category = ((DSFolder)parent).getCategory();
					if(false == category.endsWith("\\\\"))
					{
						category = category + "\\\\";
					}
					category = category + ((DSFolder)parent).getName(); //full path of the this DSFolder
				}
				else
				{
					// root folder in project tree is category = \\
					category = "\\\\";
				}
				dsFolder.setCategory(category); 

				logger.debug("creating folder name: "+dsFolder.getName()+" category: "+dsFolder.getCategory()+" rid: "+rid);

				// recursively copy each child in the subtree 
				EList children = ((Folder)eobj).getItem();
				Iterator it = children.iterator();
				while( it.hasNext() ){
					mapFolderTree((EObject)it.next(), dsFolder, newRids, changedObjs);
				}

				children = ((Folder)eobj).getFolder();
				Iterator it1 = children.iterator();
				while( it1.hasNext() ){
					mapFolderTree((EObject)it1.next(), dsFolder, newRids, changedObjs);
				}
			}
			else if ( mappedEObj instanceof DSItem )
			{
				((DSItem)(mappedEObj)).setParentRID(parentRID);
				((DSItem)(mappedEObj)).setProjectNameSpace(m_dsAccess.getNameSpace());
				logger.debug("creating item name: "+((DSItem)(mappedEObj)).getName()+" parentRID: "+((DSItem)(mappedEObj)).getParentRID());
			}

			// Update RID Synch
			m_dsAccess.getMapper().getRIDSynchroniser().putNewObjectsWithoutRids((XMetaRepositoryObject)mappedEObj, (XMetaRepositoryObject)eobj);

		} 
		catch (InvalidUsageException e) {
			throw new DSException(e);
		} 		

	}

	public void addToFolder(EObject eobj, String parentRID)
	throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException
	{
		try
		{
			m_dsAccess.getMapper().getRIDSynchroniser().switchRIDSyncUpdateOn();
			
			List<String> newRids = new ArrayList<String>();
			Map<String,EObject> changedObjs = new HashMap<String,EObject>();
			
			// The parent is loaded without a lock and only to read its rid.
			EObject parent = getLockerDelegate().loadByRid(parentRID, ProxyStrategy.ROOT_ONLY, null, false);
			mapFolderTree(eobj, parent, newRids, changedObjs);
			
			m_sandboxClient.markForSave(changedObjs.values(), MarkForSaveOptions.DEFAULT);
			
			SaveOptions savOpt = new SaveOptions();
			// New rids are passed only when the tree contained objects without rids.
			if(!newRids.isEmpty()){
				savOpt.setNewRids(newRids);
			}
			
			m_sandboxClient.save(savOpt);

			m_dsAccess.getMapper().getRIDSynchroniser().updateNewTransientObjsWithRids();
			
		} 
		catch (SessionLockException e) {
			throw new DSSessionLockException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_ADD"), EObjectIdentifier.getTraceInfo(eobj), parentRID),e);
		} 
		catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_ADD"), EObjectIdentifier.getTraceInfo(eobj), parentRID),e);
		} 
		catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_ADD"), EObjectIdentifier.getTraceInfo(eobj), parentRID),e);
		} 
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_ADD"), EObjectIdentifier.getTraceInfo(eobj), parentRID),e);
		} 
		finally{
			m_dsAccess.getMapper().getRIDSynchroniser().switchRIDSyncUpdateOff();
		}

	}


	public void removeFromFolder(EObject eobj, String parentRID)
	throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException
	{
		try
		{
			EObject mappedEObj = m_dsAccess.getMapper().mapObjectEx(eobj);
			m_sandboxClient.markForDelete(Collections.singleton(mappedEObj));
			m_sandboxClient.save(SaveOptions.DEFAULT);
			// reload the parent category after the delete
			getLockerDelegate().loadByRid(parentRID, ProxyStrategy.CONTAINMENT_ONLY, null, false);
		} 
		catch (SessionLockException e) {
			throw new DSSessionLockException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_REMOVE"), EObjectIdentifier.getTraceInfo(eobj),parentRID),e);
		} 
		catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_REMOVE"), EObjectIdentifier.getTraceInfo(eobj),parentRID),e);
		} 
		catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_REMOVE"), EObjectIdentifier.getTraceInfo(eobj),parentRID),e);
		} 
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_REMOVE"), EObjectIdentifier.getTraceInfo(eobj),parentRID),e);
		} 

	}

	/**
	 * Move item to a folder
	 * @param itemRID - the RID of the DS item to move
	 * @param folderPath - the full path of the target folder
	 * @param sourceRID - the RID of the folder that currently contains the item
	 * @param targetRID - the RID of the folder into which it is to be moved
	 * @throws DSException
	 * @throws DSSessionLockException
	 * @throws DSObjectNotFoundException 
	 */
	public void moveToFolder(String itemRID,
			                 String folderPath,
			                 String sourceRID,
			                 String targetRID)
	throws DSException, DSSessionLockException, DSObjectNotFoundException
	{

		try
		{
			DSItem dsItem = (DSItem) getLockerDelegate().loadByRid(itemRID, ProxyStrategy.ROOT_ONLY, null, false);
			// An empty folder path leaves the object's Category unchanged. Only the item's
			// parentRID moves.
			if (folderPath.length() > 0) {
				// update the referenced object's Category to the target folder path
				String objRID = dsItem.getReposId();
				EObject eObj = getLockerDelegate().loadByRid(objRID, ProxyStrategy.ROOT_ONLY, null, false);
				EClass eClass = eObj.eClass();
				EStructuralFeature eFeat = eClass.getEStructuralFeature("Category");
				// The path is stored escaped, matching how folderExists and getFolderDetails
				// escape paths for queries.
				eObj.eSet(eFeat, StringEscapeHelper.escape(folderPath));
			}
			//set the new parentRID on the dsItem
			dsItem.setParentRID(targetRID);
			m_sandboxClient.save(SaveOptions.DEFAULT);
		} 
		catch (SessionLockException e) {
			throw new DSSessionLockException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MOVE"), itemRID, targetRID),e);
		} 
		catch (ServiceException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MOVE"), itemRID, targetRID),e);
		} 
		catch (InvalidUsageException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MOVE"), itemRID, targetRID),e);
		} 
		catch (DatabaseDeadlockException e) {
			flushCacheNoException();
			throw new DeadlockException(Messages.getString("DSRepository_DATABASE_DEADLOCK_OCCOURED"), e);
		}
		catch (DataAccessException e) {
			throw new DSException(MessageFormat.format(Messages.getString("DSRepository_UNABLE_TO_MOVE"), itemRID, targetRID),e);
		} 
	}


	//
	// private methods
	//
	// Recalculates the lazy load information of job and shared container
	// definitions when the mapper's lazy load mode is "Java".
	//
	private void updateLazyLoadInfo(EObject eObj) {
		// Lazy load information is recalculated only when the mapper's lazy load mode is "Java",
		// and only for job and shared container definitions.
		if (m_dsAccess.getMapper().getLazyLoadMode().equals("Java")) {
			if (eObj instanceof DSJobDef || eObj instanceof DSSharedContainerDef) {
				if (m_synchroniser == null) {
					try {
						m_synchroniser = new LazyLoadSynchroniser(m_sandboxClient, m_dsAccess.getNameSpace());
					} 
					catch (Exception e) {
						// The synchroniser stays null after a failure, so creation is tried again
						// on the next call.
						logger.error("Failed to create lazy load synchorniser. Lazy load information will not be calculated", e);
						return;
					}
				}
				try {
					if (eObj instanceof DSJobDef) {
						m_synchroniser.updateLazyLoadInfo((DSJobDef)eObj);
					} 
					else if (eObj instanceof DSSharedContainerDef) {
						m_synchroniser.updateLazyLoadInfo((DSSharedContainerDef)eObj);
					}
				} 
				catch (Exception e) {
					// Failures are only logged, so the save continues without updated lazy load
					// information.
					logger.error("Failed to update lazy load info for '" + ((MainObject)eObj).getName() + "'", e);
				}
			}
		}   
	}


	/************************************************************
	 *  Returns the table of compiled "exists" queries, creating it if needed.
	 *************************************************************/
	public Hashtable getExistsQueryTable()
	{
		if (null == m_exists_query_ht)
		{
			m_exists_query_ht = new Hashtable();
		}
		return m_exists_query_ht;
	}

	/*****************************************************************************
	 * This is a generic test for whether an object exists
	 * 
	 * @param className
	 * @param id - Object Id either "servername/category/objectname" or
	 *        "category/objectname"
	 ****************************************************************************/
	public String existsTest(String className, String id)
	throws DSException 
	{
		String result = null;
		// The query name is built from the class name. DSJobDef becomes DSJobDef_Exists. Each
		// compiled query is kept for reuse until closeSession.
		String queryName = className + "_Exists";
		IteratorHelper iteratorHelper = new IteratorHelper();
		QueryHelper queryHelper = getQueryHelper();

		Long qh = (Long) m_exists_query_ht.get(queryName);
		if (null == qh )
		{
			qh = queryHelper.compileQuery(queryName, null);
			m_exists_query_ht.put(queryName, qh);
		}

		if( null != qh )
		{
			Iterator rowIter = queryHelper.executeCompiledQueryWith2Params(qh, StringEscapeHelper.escape(id),
					m_dsAccess.getNameSpace());
			if( rowIter != null && rowIter.hasNext() )
			{
				Iterator colIter = GetRow(rowIter);
				if ( colIter != null && colIter.hasNext() )
				{
					result = iteratorHelper.nextString(colIter);
				}
			}
		}

		// Null when the query could not be compiled or returned no row.
		return result;
	}

	/*****************************************************************************
	 * Utility method to take care of varying row structures
	 * returned by queries These are a result of Object Queries which are not
	 * dealt with in this repository.
	 * 
	 * @param rowIterator
	 * @return columnIterator
	 * @throws EndOfIteratorException
	 ****************************************************************************/
	public Iterator GetRow(Iterator rowIterator) throws EndOfIteratorException {
		Iterator colIterator = null;

		// Rows may arrive as an Object array, an ArrayList, or a single value. Each is turned into
		// a column iterator, with a single value becoming one column. Calling this with no row
		// left throws EndOfIteratorException.
		if (rowIterator.hasNext()) {
			Object obj = rowIterator.next();
			if (obj instanceof java.lang.Object[]) {
				if (logger.isDebugEnabled())
					logger.debug("returning row of " + ((java.lang.Object[]) obj).length + " columns");

				colIterator = java.util.Arrays.asList((java.lang.Object[]) obj).iterator();
			}
			else if (obj instanceof java.util.ArrayList) {
				if (logger.isDebugEnabled())
					logger.debug("returning row of " + ((java.util.ArrayList) obj).size() + " columns");

				colIterator = ((java.util.ArrayList) obj).iterator();
			}
			else {
				java.lang.Object[] objarr = new java.lang.Object[1];
				objarr[0] = obj;
				if (logger.isDebugEnabled())
					logger.debug("returning 1 object");
				colIterator = java.util.Arrays.asList(objarr).iterator();
			}
		}
		else {
			throw new EndOfIteratorException(Messages.getString("DSRepository_END_ITERERATOR_EXCEPTION"));
		}

		return colIterator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#closeSession()
	 */
	public void closeSession() {
		try{
			QueryHelper queryHelper = getQueryHelper();
			Iterator iter = m_exists_query_ht.values().iterator();
			// Every compiled exists query is released. Errors are only logged, so closing never
			// throws.
			while(iter.hasNext()){
				Long item = (Long)iter.next();
				queryHelper.releaseQuery(item);
			}
			if (m_folderdetails_query_ht != null) {
				queryHelper.releaseQuery(m_folderdetails_query_ht);
				m_folderdetails_query_ht = null;
			}
		}
		catch (Exception e){
			logger.error(e.getLocalizedMessage(), e);    		
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#isFlushCacheNeeded()
	 */
	public boolean isFlushCacheNeeded(){
		float usagePercent = getMemoryUsagePC();
		// A threshold of 100 turns flushing off, and 0 flushes on every check. Any other value
		// flushes once usage passes it. With the default 40 and a 1000 MB maximum heap, 450 MB in
		// use (45%) triggers a flush and 400 MB (40%) does not.
		return ( m_memoryUsageThreshold != 100 && ( usagePercent > m_memoryUsageThreshold ||  m_memoryUsageThreshold == 0 ) );
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#flushCacheIfNeeded()
	 */
	public void flushCacheIfNeeded() throws DSException, Exception{
		if(isFlushCacheNeeded()){
			logger.info("Memory usage exceeds threshold value - performing cleanup.");
			forceFlushCache();
		}
		else{
			logger.debug("Memory usage does not exceed threshold value - no cleanup necessary.");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#forceFlushCache()
	 */
	public void forceFlushCache() throws DSException, Exception{
		//cleanup of any unmapped objects
		m_dsAccess.getReferencer().compactObjectsWithUnresolvedReferences();
		//cleanup of any objects in Referencer cache
		m_dsAccess.getReferencer().getReferencerCacheManager().clearCache();
		//clean up XMeta's cache
		flushCache();
		// Collection runs after the caches are released, so the usage logged afterwards reflects
		// the freed objects.
		System.gc();
		System.runFinalization();
		logger.debug("Cleanup successful.");
		getMemoryUsagePC(); //print usage information to debug log
	}

	/**
	  * Perform actual cleanup of the XMeta session cache.
	  * @throws DSException
	 */
	private void flushCache() throws DSException, Exception{

		try {
			// The XMeta cache is flushed only when locking is enabled. Without locking, only the
			// referencer caches are cleared.
			if(getLockerDelegate().isLockingEnabled()){
				m_sandboxClient.flushCache();
			}
		}
		catch (ServiceException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_FLUSH_CACHE"));
		}
		catch (InvalidUsageException e) {
			throw new DSException(Messages.getString("DSRepository_UNABLE_FLUSH_CACHE"));
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#setMemoryUsageThreshold()
	 */
	public void setMemoryUsageThreshold(int memoryUsageThreshold){
		m_memoryUsageThreshold = memoryUsageThreshold;
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.repository.IDSRepository#getMemoryUsageThreshold()
	 */
	public int getMemoryUsageThreshold(){
		return m_memoryUsageThreshold;
	}

	/**
	 * getMemoryUsagePC
	 * 
	 * Calculate current memory usage as a percentage of the maximum memory.
	 * 
	 * @return Memory usage as a percentage.
	 */
	private float getMemoryUsagePC(){

		float maxMemory = Runtime.getRuntime().maxMemory();
		float totalMemory = Runtime.getRuntime().totalMemory();
		float freeMemory = Runtime.getRuntime().freeMemory();
		float usedMemory = totalMemory - freeMemory;
		// Usage is measured against the maximum heap, not the heap allocated so far. With a 1024
		// MB maximum, 512 MB allocated and 112 MB free, 400 MB is in use, giving about 39.06%.
		float usagePercent = (usedMemory/maxMemory)*100;
		float mbDivisor = 1024F * 1024F;
		
		if (logger.isDebugEnabled()) {
			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(2); 
			String memoryUsageInfo = "Max:" + formatter.format(maxMemory /mbDivisor) + "Mb   ";	        
			memoryUsageInfo += "Alloc:" + formatter.format(totalMemory/mbDivisor) + "Mb   ";	        
			memoryUsageInfo += "Used:" + formatter.format(usedMemory /mbDivisor) + "Mb   ";
			memoryUsageInfo += "(Usage:" + formatter.format(usagePercent) + "%  ";
			memoryUsageInfo += "Threshold=" + m_memoryUsageThreshold + "%)";
			logger.debug("Current memory usage: " + memoryUsageInfo);
	    }

		return usagePercent;
	}
}
