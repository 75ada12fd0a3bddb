package com.ibm.datastage.repository.locking;

import ASCLModel.ASCLModelPackage;

import DataStageX.DSIMSDatabase;
import DataStageX.DSIMSViewset;
import DataStageX.DSJobDef;
import DataStageX.DSProject;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSTableDefinition;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.ecore.StructuralFeatureAccessor;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSOptimisticLockException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.data.ObjectNotFoundException;
import com.ibm.iis.xmeta.client.exception.data.OptimisticLockException;
import com.ibm.iis.xmeta.client.exception.data.SessionLockException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.IsStaleOptions;
import com.ibm.iis.xmeta.client.option.LoadObjectsByRidOptions;
import com.ibm.iis.xmeta.client.option.LockOptions;
import com.ibm.iis.xmeta.client.option.SynchronizeOptions;
import com.ibm.iis.xmeta.client.result.ILockInfo;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Loads repository objects by rid, locks them, and records who holds a lock. Lock options are
 * cached per EClass in this instance.
 */
abstract class LockerDelegateBase 
{
	private static int SYNC_RETRY_LIMIT = 10;	//used to limit how many times code will retry to retrieve an object in the case of detected stale cache objects 
	protected IDSAccess m_dsaccess;
	protected ISandboxClient sandboxClient;
	protected EPackage persistentEPackage;
	private String m_LastEObjectLockedUser;
	private String m_LastEObjectLockedSession;
	private String m_LastEObjectLockedReposId;
	private StructuralFeatureAccessor m_FeatureAccessor = null;


	private HashMap m_LockOptions = new HashMap();

	public LockerDelegateBase (IDSAccess dsaccess, EPackage thisPackage)
	{
		m_dsaccess = dsaccess;
		sandboxClient = dsaccess.getRepository().getDSSandboxClient();
		persistentEPackage = thisPackage;
		m_FeatureAccessor = new StructuralFeatureAccessor();
	}

	
	/**
	 * Convenience overload: loads from the repository on a cache miss and resyncs stale cached
	 * objects.
	 */
	protected EObject loadByRidNoRef (String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock) throws DSObjectNotFoundException, DSException, DSSessionLockException 
	{
		return loadByRidNoRef (reposId, proxyStrategy, options, acquireLock, true, true);
	}


	/**
	 * Load by reposId without returning a ObjectReference.
	 * @param reposId the repository identifier
	 * @param proxyStrategy the proxy retrieval strategy
	 * @param options the proxy retrieval options (e.g. containment references)
	 * @param acquireLock whether to acquire lock on the object
	 * @param bLoadIfRequired whether to load the object from the repository if it is not in the cache
	 * @param bSyncIfRequired if a cache object is stale whether or not to replace it with the latest data 
	 * @return the object if found
	 * @throws DSObjectNotFoundException 
	 * @throws DSException
	 * @throws DSSessionLockException thrown if unable to acquire lock on the object
	 */
	protected EObject loadByRidNoRef (String reposId, ProxyStrategy proxyStrategy, ProxyStrategyOptions options, boolean acquireLock, boolean bLoadIfRequired, boolean bSyncIfRequired) throws DSObjectNotFoundException, DSException, DSOptimisticLockException, DSSessionLockException
	{
		EObject thisObj		= null;
		List<EObject> lObjs	= null;
		int retryCount		= 0;
		
		try
		{			
			boolean wasInTransaction = m_dsaccess.getRepository().isInTransaction();
			boolean canRetryLoad = false;
			
			do
			{
				canRetryLoad = false;
				boolean bOutOfDate = false;
				thisObj = null;
				
				LoadObjectsByRidOptions lopt = new LoadObjectsByRidOptions();
				lopt.setProxyRetrievalStrategy(proxyStrategy);
				lopt.setProxyRetrievalOptions(options);
				lopt.setProxyInflationStrategy(proxyStrategy);
				lopt.setProxyInflationOptions(options);
				// The first pass reads only the cache and takes no session locks. This lets a
				// cached object be checked for staleness before it is locked.
				lopt.setReadFromCacheOnly(true);
				lopt.setAcquireSessionLocks(false);
				
				try
				{
					thisObj = SandboxClientHelper.loadDataStageXObj(sandboxClient, reposId, lopt);
					// A proxy counts as not cached and goes down the same path as a cache miss.
					if (thisObj != null && !(XMetaUtils.isProxy(thisObj)))
					{
						//see if cache object is stale or not						
						if (sandboxClient.isStale(Collections.singleton(thisObj), IsStaleOptions.DEFAULT))
						{
							if (bSyncIfRequired)
							{
								synchronizeCache (thisObj, reposId);
								// The object is reloaded after syncing so that the lock and the
								// proxy inflation below act on the refreshed copy.
								thisObj = SandboxClientHelper.loadDataStageXObj(sandboxClient, reposId, lopt);
							}
							else if (acquireLock)
							{
								//auto refresh not allowed and we can't update the cache so cant do anymore
								throw new DSOptimisticLockException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOCK_RID_CACHE_DATE"), reposId ));
							}
							else
								bOutOfDate = true;
						}
						
						if (thisObj != null && acquireLock)
							lockObject (thisObj);
					}
					else if (bLoadIfRequired)
					{
						// Fallback full load from the repository. Session locks are taken during
						// the load itself, so lockObject is not called on this path.
						lopt.setReadFromCacheOnly(false);
						lopt.setAcquireSessionLocks(acquireLock);
						thisObj = SandboxClientHelper.loadDataStageXObj(sandboxClient, reposId, lopt);
					}
					
					if (thisObj == null)
						throw new DSObjectNotFoundException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_RETRIEVE_OBJECT"), reposId));			
					
					//if we retrieved the whole object hierarchy (proxies), we still need to load the objects inside those containment proxies
					if (proxyStrategy == ProxyStrategy.CONTAINMENT_ONLY && !bOutOfDate)
					{
						// Matches by EClass name, not by identity: any class named like DSJobDef
						// or DSSharedContainerDef counts as a job graph.
						boolean bJobGraph = thisObj.eClass().getName().equals (DataStageXPackage.eINSTANCE.getDSJobDef().getName()) || thisObj.eClass().getName().equals (DataStageXPackage.eINSTANCE.getDSSharedContainerDef().getName());			
						
						List l = new ArrayList();
						addObjectProxies (l, thisObj, bJobGraph);
						if (!l.isEmpty())
						{
							lopt.setReadFromCacheOnly(false);
							lopt.setAcquireSessionLocks(false);
							SandboxClientHelper.loadDataStageXObjs(sandboxClient, l, lopt);
						}
					}
				}
				catch (OptimisticLockException e)
				{
					// The retry is decided by comparing reposId with the failing rid.
					// When they differ, syncing is allowed and the object was loaded, the object's
					// top-level container is resynchronized. The load is retried only if no
					// transaction was open on entry; inside a transaction the optimistic lock
					// exception is always rethrown.
					if (!reposId.equals(e.getRid()))
					{
						//only refresh if this is not the root object
						if (bSyncIfRequired && thisObj != null)
						{
							synchronizeCache (thisObj, reposId);	
							canRetryLoad = !wasInTransaction;
						}
					}
					
					if (!canRetryLoad || retryCount >= SYNC_RETRY_LIMIT)
						throw new DSOptimisticLockException (Messages.getString("LockerDelegateBase_ANOTHER_USER_ACCESS_OBJECT"), e);
					
					++retryCount;
				}
				
			} while (canRetryLoad && retryCount <= SYNC_RETRY_LIMIT);
		}
		catch (SessionLockException e) 
		{
			throw new DSSessionLockException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOCK_RID"), reposId ), e);
		} 
		catch (ServiceException e) 
		{
			throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e); 
		} 
		catch (InvalidUsageException e) 
		{
			throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e);
		}
		catch (ObjectNotFoundException e)
		{
			throw new DSObjectNotFoundException ("Object no longer exists for the given RID - " + reposId, e);
		}
		catch (OptimisticLockException e)
		{
			throw new DSOptimisticLockException (Messages.getString("LockerDelegateBase_ANOTHER_USER_ACCESS_OBJECT"), e);
		} 
		catch (DataAccessException e) 
		{
			throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e);
		}
		
		return thisObj;
	}
	
    private void lockObject (EObject thisObj) throws DataAccessException, InvalidUsageException, ServiceException
    {
    	//lock options are built by reflection and cached per EClass; on any failure fall back to the default lock options
    	try 
    	{
    		Class classLockOptions = Class.forName ("com.ibm.iis.xmeta.client.repository.LockOptions");
    		Method methodLock = sandboxClient.getClass().getMethod("lock", EObject.class, classLockOptions);  
    		
    		EClass thisClass = thisObj.eClass();
    		Object objLockOptions = m_LockOptions.get(thisClass);
    		if (objLockOptions == null)
    		{   
    			Method methodAddCheckWithRefs = classLockOptions.getMethod("addStalenessCheckFilter", new Class[]{EClass.class, Set.class});
    			HashSet eRefs = new HashSet();
    			
    			objLockOptions = classLockOptions.newInstance();
    			// For jobs and shared containers, stages and function calls get a plain staleness
    			// filter. Flow variables, external dependencies and parameter defs are checked
    			// only through the listed references.
    			if (thisObj instanceof DSJobDef || thisObj instanceof DSSharedContainerDef)
    			{
    				Method methodAddCheck = classLockOptions.getMethod("addStalenessCheckFilter", new Class[]{EClass.class});
    				methodAddCheck.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSStage()});
    				methodAddCheck.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSFunctionCall()});
    				
    				eRefs.add (ASCLModelPackage.eINSTANCE.getFlowVariable_CreatedFrom_DataField());
    				eRefs.add (ASCLModelPackage.eINSTANCE.getDataItemBase_BasedOn_DataItemDef());
    				
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSFlowVariable(), eRefs});  
    				// eRefs is cleared after each filter is added so that each EClass gets only
    				// its own references.
    				eRefs.clear();
    				
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSExternalDependency_Calls_DSRoutine());
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSExternalDependency_Runs_DSJob());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSExternalDependency(), eRefs});
    				eRefs.clear();
    				
    				eRefs.add (ASCLModelPackage.eINSTANCE.getParameterDef_Is_ParameterSet());
        			methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSParameterDef(), eRefs});
    			}
    			else if (thisObj instanceof DSTableDefinition)
    			{
    				//don't check for dependencies on columns - just the references from a column like the key
    				eRefs.add (ASCLModelPackage.eINSTANCE.getDataField_CreatedFrom_DataField());
    				eRefs.add (ASCLModelPackage.eINSTANCE.getDataField_UsedAs_FlowVariable());
    				eRefs.add (ASCLModelPackage.eINSTANCE.getDataItemBase_BasedOn_DataItemDef());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSColumnDefinition(), eRefs});  
    				eRefs.clear();
    				
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSForeignKeyDef_References_DSTableDefinition());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSForeignKeyDef(), eRefs}); 
    			}
    			else if (thisObj instanceof DSIMSDatabase)    
    			{
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSIMSView_References_DSIMSDatabase());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSIMSDatabase(), eRefs}); 
    			}
    			else if (thisObj instanceof DSIMSViewset)    
    			{			
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSIMSView_References_DSIMSDatabase());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSIMSView(), eRefs});  
    				eRefs.clear();
    				
    				eRefs.add (DataStageXPackage.eINSTANCE.getDSIMSSenSeg_References_DSTableDefinition());
    				methodAddCheckWithRefs.invoke(objLockOptions, new Object[]{ DataStageXPackage.eINSTANCE.getDSIMSSenSeg(), eRefs});  
    			}
    			else
    			{
    				//all other object types: don't check staleness of contained objects
    				Method methodCheck = classLockOptions.getMethod("setCheckStalenessOfContainedObjects", new Class[]{boolean.class});
    				methodCheck.invoke(objLockOptions, new Object[]{ Boolean.FALSE});	
    			}
    			
    			m_LockOptions.put(thisClass, objLockOptions);
    		}
    		
    		methodLock.invoke(sandboxClient, new Object[] {thisObj, objLockOptions});
    	}
    	catch (Exception e)
    	{
    		sandboxClient.lock (Collections.singleton(thisObj), LockOptions.DEFAULT);
    	}		
    }
	private void synchronizeCache(EObject thisObj, String reposId)
			throws ServiceException, InvalidUsageException,	DataAccessException 
	{
		List l = new ArrayList();
		// Synchronization always starts at the top-most container, with all contained objects
		// included.
		if (thisObj.eContainer() == null)
			l.add (thisObj);
		else
		{
			//go to the top most parent if the object we are looking for is embedded inside another object
			EObject contObj = thisObj.eContainer();
			EObject contObj2 = thisObj;
			
			while (contObj != null)
			{
				contObj2 = contObj;
				contObj = contObj.eContainer();
			}
			
			l.add (contObj2);
		}
		
		SynchronizeOptions syncopts = new SynchronizeOptions();
		syncopts.setEObjectsToSynchronize(l);
		syncopts.setSynchronizeContainedObjects(true);
		syncopts.setIgnoreChangeSet(true);
		// Proxies are left unresolved, so the sync does not load objects outside the containment
		// tree.
		syncopts.setResolveProxiesForContainedObjects(false);
		sandboxClient.synchronizeCache(syncopts);
	}
	
	/**
	 * Go through all the containment references which may be proxies.
	 * Add rids of all proxy references to the list passed in. 
	 * This is used when inflating the cache objects since we will need to inflate all objects directly contained in the job.
	 * @param l
	 * @param bJobGraph - also take into account whether we are currently processing an object in the job graph or not
	 * @param thisObj
	 */
	private void addObjectProxies (List l, EObject thisObj, boolean bJobGraph)
	{
		Iterator iter = thisObj.eClass().getEAllContainments().iterator();
		while (iter.hasNext())
		{
			EReference eref = (EReference)iter.next();
			boolean bContainsJobObjectRef = false;
			
			if (bJobGraph)
				bContainsJobObjectRef = eref.getName().equals (ASCLModelPackage.eINSTANCE.getJobDef_Contains_JobObject().getName()) ||
										eref.getName().equals (ASCLModelPackage.eINSTANCE.getContainerDef_Contains_JobObject().getName());
			
			Object refVal = thisObj.eGet (eref);
			if (refVal instanceof EList)
			{
				EList el = (EList)refVal;
				Iterator iter2 = el.iterator();
				while (iter2.hasNext())
				{
					EObject eo = (EObject)iter2.next();
					if (XMetaUtils.isProxy(eo))
					{
						try 
						{
							l.add (XMetaUtils.getRid(eo));
						} 
						catch (InvalidUsageException e) 
						{
							// proxy seems to be corrupted - ignore
						}
					}
					else
					{
						// In any list other than a job's or container's JobObject list, scanning
						// stops at the first element that is already loaded. Proxies after that
						// element are not collected.
						if (!bContainsJobObjectRef)
							break;
						
						//if a local container contains other objects then we have to prefetch their children as well
						if (eo.eClass().getName().equals (DataStageXPackage.eINSTANCE.getDSLocalContainerDef().getName()))
							addObjectProxies (l, eo, bJobGraph);
					}
				}	
			}
			else if (refVal instanceof EObject)
			{
				EObject eo = (EObject)refVal;
				if (XMetaUtils.isProxy(eo))
				{
					try 
					{
						l.add (XMetaUtils.getRid(eo));
					} 
					catch (InvalidUsageException e) 
					{
						// proxy seems to be corrupted - ignore
					}
				}
			}
		}
	}

    /**
     * True only for objects whose EClass package equals the one given to the constructor.
     */
    public boolean isPersistentEObject(EObject eobj)
    {
    	return eobj.eClass().getEPackage().equals(persistentEPackage);
    }

    
    
	/**
	 * When a lock exception is handled, we can use this method to get
	 * the locking user and locking session and pass it on to the calling process
	 * This avoids having to make another call to getLockInfo.
	 * @param reposId
	 * @throws DSObjectNotFoundException 
	 * @throws DSException
	 * @throws DSSessionLockException
	 */
	public void getLockInfo (String reposId) throws DSObjectNotFoundException, DSException, DSSessionLockException
	{
		// Root-only load with no lock. A missing object raises DSObjectNotFoundException rather
		// than reaching the null check.
		EObject eobj = loadByRidNoRef(reposId,ProxyStrategy.ROOT_ONLY,null,false);
		
		ILockInfo li = null;
		if (eobj != null)
		{
			try
			{
				li = sandboxClient.getLockInfo (eobj);
			}
			catch (SessionLockException e) 
			{
				throw new DSSessionLockException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOCK_RID"), reposId ), e);
			} 
			catch (ServiceException e) 
			{
				throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e); 
			} 
			catch (InvalidUsageException e) 
			{
				throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e);
			}
			catch (DataAccessException e) 
			{
				throw new DSException (MessageFormat.format(Messages.getString("LockerDelegateBase_UNABLE_LOAD_RID"), reposId ), e);
			}			
		}
		
		//if object is locked by some user, then save the locking information
		if (li != null && li.isLocked())
		{
			m_LastEObjectLockedReposId = reposId;
			m_LastEObjectLockedUser = li.getLockedByUser();
			m_LastEObjectLockedSession = li.getLockedBySession();
		}
		else
		{
			m_LastEObjectLockedReposId = null;
			m_LastEObjectLockedUser = null;
			m_LastEObjectLockedSession = null;			
		}		
	}
	
	
	public String getLockedReposId()
	{
		return m_LastEObjectLockedReposId;
	}
	
	public String getLockedSessionId()
	{
		return m_LastEObjectLockedSession;
	}
	
	public String getLockedUser()
	{
		return m_LastEObjectLockedUser;
	}
    
	/**
	 * Verify that an object's name and category match the expected values.
	 * Projects are not checked.
	 * @param theObj		the object to verify
	 * @param ID			the object's name that it should be
	 * @param folderPath	the object's location that it should have
	 * @throws ObjectPathMatchException
	 * @throws ObjectIDMatchException
	 */
	public void verifyObjectID (EObject theObj, String ID, String folderPath) throws ObjectPathMatchException, ObjectIDMatchException
	{
		EClass eClass = null;
		EStructuralFeature eFeat = null;
		String curID = null;
		String curPath = null;
		
		// Projects are accepted without any check.
		if( theObj instanceof DSProject)
			return;
		
		// ID and folderPath must not be null. An empty string skips that check.
		if (ID.length() != 0)
		{		
		   eClass = theObj.eClass();
		   eFeat = eClass.getEStructuralFeature("name");
		   // "name" is tried first, then "Name". A class with neither feature passes the ID check.
		   if (eFeat == null)
			   eFeat = eClass.getEStructuralFeature("Name");	  			
		
			if (eFeat != null)
			{
			  curID = m_FeatureAccessor.eGetString(theObj, eFeat);
			  if (curID.compareTo(ID) != 0)
				throw new ObjectIDMatchException(curID);
			}
		}

		if (folderPath.length() != 0)
		{
			eClass = theObj.eClass();
			eFeat = eClass.getEStructuralFeature("Category");				
	
		   // A class without a Category feature passes the path check.
		   if (eFeat != null)
		   {
		     curPath = m_FeatureAccessor.eGetString(theObj, eFeat);

		     if (curPath.compareTo(folderPath) != 0)
			   throw new ObjectPathMatchException(curPath);
		   }
		   
		}
		
		return;
	}
	
	public String getReposId (EObject eobj) throws DSException
	{				
		String result = "";
		
		try 
		{
			result = XMetaUtils.getRid(eobj);
		} 
		catch (InvalidUsageException e) 
		{
			throw new DSException (Messages.getString("LockerDelegateBase_UNABLE_RETRIEVE_RID"));
		}
		
		// An empty rid is treated the same as a failure to read one.
		if ("".equals(result))
		{
			throw new DSException (Messages.getString("LockerDelegateBase_UNABLE_RETRIEVE_RID"));
		}
		
		return result;
	}
	
	

}
