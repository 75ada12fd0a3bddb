/*
 * Serves as a process-wide singleton that works out which DataStage projects the current user may
 * see on an engine, caches that list per user session, and answers role questions for the current
 * user. getProjectFilterList builds a key from the session id, the session creation time and the
 * uppercased engine name, and looks it up in hMap under the map's own lock. Every 100th lookup
 * also evicts the least recently accessed entry and any entry idle for over an hour. On a miss it
 * reads the engine's projects from the metadata repository, keeps those where the user holds a
 * role other than DataStageUser, and stores the result. The role checks fetch AuthorizationService
 * from ServiceFactory and wrap failures in AccessorException with an IIS-DS-API- error code and a
 * localized message.
 */
package com.ibm.datastage.external.common;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.service.ServiceNotFoundException;
import com.ibm.iis.isf.util.logging.JavaLogHelper;
import com.ibm.iis.isf.util.logging.LogHelper;
import com.ibm.iis.xmeta.client.IValueReadOnlySandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so the only instance is the one created by getInstance.
 */
public class SessionHolder {

	/**
	 * Volatile so that a thread reading a non-null value in getInstance's unlocked check sees a
	 * fully constructed object.
	 */
	private static volatile SessionHolder oSessionHolder = null;
	private static LogHelper log = null;
	public static String LOGGING_CONFIGURATION_ID = "ServiceStatus";
	private LogHelper defaultLogger_;
	
    /**
     * Each key has the form sessionId_creationTime_ENGINE and each value holds the project list,
     * its last access time and the admin flag; within this class every read and write of the map
     * happens inside synchronized(hMap).
     */
    public Map<String, SessionHolderCacheValue> hMap = new HashMap<String, SessionHolderCacheValue>();   
	/**
	 * SimpleDateFormat is not thread-safe, so each use is wrapped in synchronized(fmt).
	 */
	public SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Counts cache lookups since the last cleanup, hits and misses alike; it changes only under
	 * the hMap lock and goes back to 0 once it reaches 100.
	 */
	public int cacheCnt = 0;
			
	/**
	 * The namespace URI passed with the value query so the repository can resolve the
	 * DataStageX::DSProject type.
	 */
	private static final String DATASTAGEX_MODEL_URI 
	= DataStageXPackage.eINSTANCE.getNsURI();
	
	/**
	 * Numeric codes are appended to this prefix, e.g. "30012" gives "IIS-DS-API-30012".
	 */
	static String Error_Code_STRING = "IIS-DS-API-";

	static String BUNDLE_PKG_PATH = "com.ibm.datastage.g11n";
	
	private SessionHolder()
	{		
	}
		
	/**
	 * Returns project names without the engine prefix. A cached list is served when this session
	 * already asked for the same engine; otherwise the list is built from the repository and
	 * authorization roles. Service and remote failures surface as AccessorException.
	 */
	public List<String> getProjectFilterList(String engineName) throws AccessorException 
	{ 
		getLogger().trace(LoggingConstants.T_SessionHolder_GetProjectFilterList_STARTS);
		Iterator<Map.Entry<String, SessionHolderCacheValue>> _iterator = null;
		List<String> projectList = null;
		boolean projectAccessFlag = false;	
		try
		{
			//Retrieving the user session information from session service
			SessionService sessionService = (SessionService) ServiceFactory.getInstance().getService(SessionService.class);
			Session session = sessionService.getSession();		
				
			//Create Key for Map entry fom the logged-in user's session-id,session created date & engine name
			String key;
			synchronized (fmt)
			{
				// The engine name is uppercased, so "engine1" and "ENGINE1" share one entry; a
				// null engineName fails here with a NullPointerException.
				key = session.getId() + "_" + fmt.format(new Long(session.getCreationDate())) + "_" + engineName.toUpperCase();
			}
			
			SessionHolderCacheValue obj = null;  
			synchronized (hMap) 
			{	
				obj = (SessionHolderCacheValue)hMap.get(key);
				if (obj != null)
				{
					projectList = obj.getProjectList();
					// A hit refreshes the access time, which keeps the entry out of both eviction
					// passes below.
					obj.setLastAccessed(new Date());
				}
						
				//clean up Map Cache at regular intervals
				cacheCnt += 1;			
	
				SessionHolderCacheValue valueObj = null;
				long _tempLastAccessedTime = 0L;
				long _currentLastAccessedTime = 0L;
				String _tempKey = "";
				String _currentKey = "";
				int mapCnt = 0;
				Map.Entry element = null;
				
				//Clean up Map Cache at regular intervals.
				if (cacheCnt >= 100)
				{
					List<String> removeList = new ArrayList();
					
					_iterator = hMap.entrySet().iterator();				
					
					//clearing out older session information based on LastAccessed time
					while (_iterator.hasNext()) 
					{					
						// The first entry seeds the running minimum, and later entries replace it
						// only when strictly older, so on a tie the entry reached first by
						// iteration is the one evicted.
						if (mapCnt == 0)
						{
							element =  _iterator.next();
							_tempKey = (String)element.getKey();
							valueObj =  (SessionHolderCacheValue)element.getValue();
							_tempLastAccessedTime = valueObj.getLastAccessed().getTime();
						}
						else
						{
							element =  _iterator.next();
							_currentKey = (String)element.getKey();
							valueObj =  (SessionHolderCacheValue)element.getValue();
							_currentLastAccessedTime = valueObj.getLastAccessed().getTime();
							if (_currentLastAccessedTime < _tempLastAccessedTime)
							{
								_tempKey = _currentKey;
								_tempLastAccessedTime = _currentLastAccessedTime;								
							}
						}
							
						mapCnt += 1;					
					}			
					
					// With an empty map the loop never runs and only the initial empty key is
					// passed for removal; built keys always contain "_", so nothing is dropped.
					removeList.add(_tempKey);
					//remove least recent used project list
					removeProjectListFromMap(removeList);				
					cacheCnt = 0;	
					removeList = new ArrayList();
					
					// Idle keys are first collected into removeList and removed after the loop,
					// because removing from a HashMap while iterating its entry set would make the
					// iterator throw ConcurrentModificationException.
					_iterator = hMap.entrySet().iterator();
					
					while (_iterator.hasNext()) 
					{	
						element =  _iterator.next();
						_currentKey = (String)element.getKey();
						valueObj =  (SessionHolderCacheValue)element.getValue();
						_currentLastAccessedTime = valueObj.getLastAccessed().getTime();				
						//entries not accessed for more than an hour
						if (System.currentTimeMillis() - _currentLastAccessedTime > 3600000L)
						{
							removeList.add(_currentKey);								
						}	
					}
					//clean-up project lists with respect to last accessed time.
					removeProjectListFromMap(removeList);		
				}
			}
					
			//Retrieving list of Projects from xmeta based on user DSProject Map 
			//or DataStageOperationsViewer && DSProject Map		
			if (projectList == null)
			{
				//Retrieving Authorization service for list of projects from xmeta using Project/Owner Map or 
				//DSAdmin Role && Project/Owner Map
				AuthorizationService authorizationSrv = getAuthorizationService();
								
				// Entries come back as "ENGINE/ProjectName" for projects whose host name matches
				// the engine.
				List XmetaProjList		     = populateDSProjectsFromXmeta(engineName.toUpperCase());		
				String projName              = "";			
				String oneProjectRoles[] 	 = null;
				boolean isDSAdminFlag = false;
				//Loop through the project listing from xmeta
	            projectList = new ArrayList();				
				for (int i=0; i<XmetaProjList.size(); i++)
				{
					projName = (String)XmetaProjList.get(i); 
					//setting the default to false 
					projectAccessFlag = false;
												
					//Checks the user role for a project/owner 	
					oneProjectRoles = authorizationSrv.getUserRolesForOwner(projName);
		
					//Looping through the Roles and checking the Role other than DataStageUser
					//User with operations viewer and an Administrator in addition to DataStageUser role has
					//has access.
					for (int j=0; j<oneProjectRoles.length; j++)
					{
						// A project is included when any of its roles differs from DataStageUser.
						// For example, {"DataStageUser","DataStageOperator"} includes it, while
						// {"DataStageUser"} alone or an empty array leaves it out.
						if (!oneProjectRoles[j].equals("DataStageUser"))
						{
							//proceed for adding project into projectlist 
							//even though project roles not added to user
							//from EIS UI
							projectAccessFlag = true;
							break;
						}
					}	

					//if Administrator not assigned any projects 
					//We should default it to administrator to get complete access
					if(oneProjectRoles.length == 0)
					{
						// This makes two more authorization calls for each project with no roles;
						// the flag only ever goes from false to true and is stored with the cached
						// value.
						if(!IsAdminRole() && IsDSUser())
							isDSAdminFlag = true;
					}
					
					//Removing the hostname prefix from the below projName, 
					//to display project name without hostname
					if (projectAccessFlag) 
						projectList.add(projName.substring(projName.indexOf("/")+1,projName.length()));
				}
				SessionHolderCacheValue _sessionHolderCacheValue = new SessionHolderCacheValue();
				_sessionHolderCacheValue.setProjectList(projectList);
				_sessionHolderCacheValue.setLastAccessed(new Date());
				_sessionHolderCacheValue.setDSAdminMember(isDSAdminFlag);
				synchronized (hMap) 
				{				
					//add retrieved project list into map cache.
					if (!hMap.containsKey(key))
					{
						hMap.put(key, _sessionHolderCacheValue);
					}
				}
			}
		
		}
		catch(java.rmi.RemoteException e)
		{
			// RemoteException comes from the authorization service calls and maps to code 30012.
			getLogger().error(LoggingConstants.T_SessionHolder_GetProjectFilterList_EXCPTN,e);
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_RMT_EXCPTN"), 
									e.getMessage()), e);
			ace.setErrorCode(Error_Code_STRING + "30012");
			throw ace;	
		}
		catch (ServiceNotFoundException e)
		{			
			// Only the SessionService lookup can raise this here, since getAuthorizationService
			// already converts its own lookup failure; both cases use code 30066.
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									"com.ibm.datastage.g11n" 
									,"BEAN_MSG_SERVICE_NOT_FOUND_ERROR"), 
									SessionService.class.getName()), e);
			ace.setErrorCode("IIS-DS-API-30066");
			throw ace;			
		}
		getLogger().trace(LoggingConstants.T_SessionHolder_GetProjectFilterList_ENDS);
		return projectList;
	}
	
	/**
	 * Keys that are not in the map are skipped without error.
	 */
	private void removeProjectListFromMap(List<String> removeList) 
	{
		getLogger().trace(LoggingConstants.T_SessionHolder_RemoveProjectFilterListFromMap_STARTS);
	     
		synchronized (hMap) 
		{
			String key = null;
			for(int i = 0; i < removeList.size(); i++)
			{
				key = (String)removeList.get(i);
				hMap.remove(key);	
			}
		}
		getLogger().trace(LoggingConstants.T_SessionHolder_RemoveProjectFilterListFromMap_ENDS);
	}

	/**
	 * Returns "ENGINE/Name" for each DSProject whose HostName equals engineName ignoring case;
	 * rows with a null HostName are skipped. The caller passes the uppercased engine name, so the
	 * prefix is uppercase.
	 */
	private List<String> populateDSProjectsFromXmeta(String engineName) throws AccessorException 
	{
		getLogger().trace(LoggingConstants.T_SessionHolder_PopulateDSProjectsFromXmeta_STARTS);
		List<Object []> results = null;
		List<String> formattedList = new ArrayList();
		IValueReadOnlySandboxClient sandbox = null;
		try 
		{
			sandbox = (IValueReadOnlySandboxClient)SandboxClientFactory
									.createReadOnlySandboxClient(SandboxClientOptions.IS_MANAGED_POJO);			
			
			String query = "select x.Name, x.HostName from x in DataStageX::DSProject";
		
			String valueStr ="";	
			// Each row is an Object[] in select order: index 0 is Name, index 1 is HostName.
			results = sandbox.executeValueQuery(query, DATASTAGEX_MODEL_URI, null, null);

			for (int i = 0; i < results.size(); i++) 
			{
			    Object[] objs = (Object[]) results.get(i);
			    if (objs[1] == null || !engineName.equalsIgnoreCase(objs[1].toString()))
			    {
			    	continue;
			    }
			    valueStr = engineName + "/" + objs[0].toString();
						
				formattedList.add(valueStr);
			}
		
		}
		catch(InvalidUsageException e)
		{
			getLogger().error(LoggingConstants.T_SessionHolder_PopulateDSProjectsFromXmeta_EXCPTN,e);
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_INVALID_USAGE_EXCPTN"), 
									e.getMessage()), e);
			// Invalid query usage maps to 30010, service errors to 30008 and data access errors to
			// 30009.
			ace.setErrorCode(Error_Code_STRING + "30010");
			throw ace;	
			
		}
		catch(ServiceException ex)
		{
			getLogger().error(LoggingConstants.T_SessionHolder_PopulateDSProjectsFromXmeta_EXCPTN,ex);
			AccessorException ace = new AccessorException(
					ex.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_SERVICE_EXCPTN"), 
									ex.getMessage()), ex);
				ace.setErrorCode(Error_Code_STRING + "30008");
				throw ace;	
				
		}
		catch(DataAccessException e)
		{
			getLogger().error(LoggingConstants.T_SessionHolder_PopulateDSProjectsFromXmeta_EXCPTN,e);
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_DATA_ACCESS_EXCPTN"), 
									e.getMessage()), e);
			ace.setErrorCode(Error_Code_STRING + "30009");
			throw ace;	
		}finally {
			// The read-only sandbox is released on both the success and the failure paths. A
			// ServiceException from release is swallowed so it cannot replace the result or the
			// exception already thrown.
			try{
				if(sandbox!=null){
					sandbox.release();
					sandbox = null;
				}
			}catch(ServiceException se){}
		}


		getLogger().trace(LoggingConstants.T_SessionHolder_PopulateDSProjectsFromXmeta_ENDS);
		return formattedList;
		
	}
	/**
	 * Asks the authorization service whether the current user is in the DataStageAdmin role; this
	 * is not tied to a project.
	 */
	public boolean IsAdminRole() throws AccessorException
	{
		boolean userIsDSAdmin = false;

		try 
		{
			//Retrieving Authorization service using AuthorizationService.class
			AuthorizationService authorizationSrv = getAuthorizationService();

			userIsDSAdmin =authorizationSrv.isUserInRole(new String[]{"DataStageAdmin"});
			return userIsDSAdmin;
		}
		catch(java.rmi.RemoteException e)
		{
			getLogger().error(LoggingConstants.T_SessionHolder_IsAdminRole_EXCPTN,e);
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_RMT_EXCPTN"), 
									e.getMessage()), e);
			ace.setErrorCode(Error_Code_STRING + "30012");
			throw ace;	
		}
		
	}
	/**
	 * Same check as IsAdminRole but for the DataStageUser role; RemoteException again maps to
	 * 30012.
	 */
	public boolean IsDSUser() throws AccessorException
	{
		boolean userIsDSUser = false;

		try 
		{
			//Retrieving Authorization service using AuthorizationService.class
			AuthorizationService authorizationSrv = getAuthorizationService();

			userIsDSUser =authorizationSrv.isUserInRole(new String[]{"DataStageUser"});
			return userIsDSUser;
		}
		catch(java.rmi.RemoteException e)
		{
			getLogger().error(LoggingConstants.T_SessionHolder_IsDSUser_EXCPTN,e);
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(
									BUNDLE_PKG_PATH 
									,"BEAN_MSG_RMT_EXCPTN"), 
									e.getMessage()), e);
			ace.setErrorCode(Error_Code_STRING + "30012");
			throw ace;	
		}
		
	}
	/**
	 * True only when the user has the DataStageUser role and the roles for this owner include
	 * DataStageOperationsViewer. The name goes to getUserRolesForOwner unchanged, and
	 * getProjectFilterList uses the ENGINE/project form for owners.
	 */
	public boolean IsDSOpsViewerUser(String fullProjectName) throws AccessorException
	{
		boolean userIsDSOpsViewer = false;

		try 
		{
			//Retrieving Authorization service using AuthorizationService.class
			AuthorizationService authorizationSrv = getAuthorizationService();
			
			if (IsDSUser())
			{
				String roles[] = authorizationSrv.getUserRolesForOwner(fullProjectName);
	
				if (roles != null && roles.length > 0)
				{
					for (int nIndex = 0; nIndex < roles.length; nIndex++)
					{
						if (roles[nIndex].equals("DataStageOperationsViewer"))
						{
							userIsDSOpsViewer = true;
							break;
						}
					}				
				}
			}
		}
		catch (AccessorException e)
		{
			// AccessorException from IsDSUser or getAuthorizationService is rethrown unchanged to
			// keep its code (30012 or 30066). Every other exception, including RemoteException
			// from getUserRolesForOwner, is wrapped with code 30005.
			throw e;
		}
		catch (Exception e)
		{
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(BUNDLE_PKG_PATH, 
							"BEAN_MSG_CLIENT_CONFIGURATION_EXCPTN"),
							e.getMessage()),e);

			ace.setErrorCode(Error_Code_STRING + "30005");
			throw ace;
		}
		
		return userIsDSOpsViewer;
	}

	/**
	 * Like IsDSOpsViewerUser, but it matches DataStageOperator or DataStageSuperOperator.
	 */
	public boolean IsDSOperatorRoles(String fullProjectName) throws AccessorException
	{
		boolean userIsOperator = false;

		try 
		{
			//Retrieving Authorization service using AuthorizationService.class
			AuthorizationService authorizationSrv = getAuthorizationService();
			
			if (IsDSUser())
			{
				// Check for the Operator Role
				
				String roles[] = authorizationSrv.getUserRolesForOwner(fullProjectName);
	
				if (roles != null && roles.length > 0)
				{
					for (int nIndex = 0; nIndex < roles.length; nIndex++)
					{
						if (roles[nIndex].equals("DataStageOperator") || roles[nIndex].equals("DataStageSuperOperator") )
						{
							userIsOperator = true;
							break;
						}
					}				
				}
			}
		}
		catch (AccessorException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(BUNDLE_PKG_PATH, 
							"BEAN_MSG_CLIENT_CONFIGURATION_EXCPTN"),
							e.getMessage()),e);

			ace.setErrorCode(Error_Code_STRING + "30005");
			throw ace;
		}
		
		return userIsOperator;
	}

	/**
	 * The first role in array order that matches a known name decides the result; there is no
	 * ranking. For example, {"DataStageUser","DataStageAdmin"} gives DSR_UROLE_DSUSER. Unknown
	 * names are skipped, and a null or empty array gives DSR_UROLE_NONE.
	 */
	public int getUserRole(String fullProjectName) throws AccessorException
	{
		int nRole = DSConstants.DSR_UROLE_NONE;
		
		try 
		{
			//Retrieving Authorization service using AuthorizationService.class
			AuthorizationService authorizationSrv = getAuthorizationService();
			
			String roles[] = authorizationSrv.getUserRolesForOwner(fullProjectName);

			if (roles != null && roles.length >  0)
			{
				for (int nIndex = 0; nIndex < roles.length; nIndex++)
				{
					if (roles[nIndex].equals("DataStageUser"))
					{
						nRole = DSConstants.DSR_UROLE_DSUSER;
						break;
					}
					else if (roles[nIndex].equals("DataStageOperationsViewer"))
					{
						nRole = DSConstants.DSR_UROLE_OPSVIEWER;
						break;
					}
					else if (roles[nIndex].equals("DataStageOperator"))
					{
						nRole = DSConstants.DSR_UROLE_OPERATOR;
						break;
					}
					else if (roles[nIndex].equals("DataStageSuperOperator"))
					{
						nRole = DSConstants.DSR_UROLE_SUPEROPERATOR;
						break;
					}
					else if (roles[nIndex].equals("DataStageDeveloper"))
					{
						nRole = DSConstants.DSR_UROLE_DEVELOPER;
						break;
					}
					else if (roles[nIndex].equals("DataStageProductionManager"))
					{
						nRole = DSConstants.DSR_UROLE_PRODMGR;
						break;
					}
					else if (roles[nIndex].equals("DataStageAdmin"))
					{
						nRole = DSConstants.DSR_UROLE_ADMINISTRATOR;
						break;
					}
				}				
			}
		}
		catch (AccessorException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			AccessorException ace = new AccessorException(
					e.getMessage(), 
					MessageFormat.format(
							Messages.getString(BUNDLE_PKG_PATH, 
							"BEAN_MSG_CLIENT_CONFIGURATION_EXCPTN"),
							e.getMessage()),e);

			ace.setErrorCode(Error_Code_STRING + "30005");
			throw ace;
		}
		
		return nRole;
	}

	/**
	 * Each call performs a new ServiceFactory lookup; a missing service becomes AccessorException
	 * 30066.
	 */
	private AuthorizationService getAuthorizationService() throws AccessorException
	{
		 try
		 {
			 //Retrieving Authorization service using AuthorizationService.class
			 AuthorizationService authorizationSrv = (AuthorizationService) ServiceFactory.getInstance().getService(AuthorizationService.class);
	
			 return authorizationSrv;
		}
		catch(ServiceNotFoundException e)
		{
			AccessorException ace = new AccessorException(
				e.getMessage(), 
				MessageFormat.format(
						Messages.getString(
								"com.ibm.datastage.g11n" 
								,"BEAN_MSG_SERVICE_NOT_FOUND_ERROR"), 
								AuthorizationService.class.getName()), e);
			ace.setErrorCode("IIS-DS-API-30066");
			throw ace;			
		}		
	}
	
	private LogHelper getLogger() 
	{
	    // Falls back to the shared static logger while no instance logger has been assigned.
	    if (defaultLogger_ == null) 
	    {
			return getLog();
	    }
	    return defaultLogger_;
	}

	/** 
	 * Creates log helper utility.
	 * 
	 * @return LogHelper instance
	 */
	public static LogHelper getLog() 
	{
	    if (log == null) 
	    {
	      // The logger is created on the first call using the current LOGGING_CONFIGURATION_ID;
	      // later changes to that public field do not affect a logger that already exists.
	      log = new JavaLogHelper(LOGGING_CONFIGURATION_ID);
	    }
	    return log;
	}

	public static SessionHolder getInstance()
	{
		// Double-checked locking: the unlocked check skips synchronization once the instance
		// exists, and the second check inside the lock stops two waiting threads from each
		// creating one.
		if(oSessionHolder == null) {
			synchronized(SessionHolder.class) {
				// Check again whether we created it while waiting to get the lock
				if(oSessionHolder == null) {
					oSessionHolder = new SessionHolder();
				}
			}
		}
		return oSessionHolder;
	}	
}
