/*
 * Serves operations-database maintenance requests (host, project and locator queries, purges,
 * source-data import, job-run comparison, imported-job listing) by forwarding each one as a
 * numbered request to a remote agent. Every public operation follows the same path: check and
 * upper-case the server name, then resolve a router ID and agent ID for it through
 * populateCachedObject. It then fills the shared handlerArgs array with a request code and
 * arguments, sends it over a connection from the ConnectionFactory and waits for the response.
 * handleExceptionResponse either returns the payload or throws the remote failure, which is
 * rewrapped as an AccessorException. Agent resolution in internal_associateASBAgentWithServerName
 * caches its result in the session service so later calls can skip it.
 */
package com.ibm.datastage.external.admin.server.impl;

import com.ibm.datastage.external.admin.CompareCommandLineOptions;
import com.ibm.datastage.external.admin.ImportCommandParams;
import com.ibm.datastage.external.admin.ImportedJobsFilter;
import com.ibm.datastage.external.admin.ODBCompareReport;
import com.ibm.datastage.external.admin.ODBMaintainer;
import com.ibm.datastage.external.admin.ODBPurgeReport;
import com.ibm.datastage.external.admin.PurgeFilter;
import com.ibm.datastage.external.common.CommonUtil;
import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.common.LoggingConstants;
import com.ibm.datastage.external.dtos.results.ODBHostResults;
import com.ibm.datastage.external.dtos.results.ODBImportedJobsResults;
import com.ibm.datastage.external.dtos.results.ODBLocatorResult;
import com.ibm.datastage.external.dtos.results.ODBProjectResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.agent.config.AgentConfiguration;
import com.ibm.iis.isf.agent.config.AgentConfigurationException;
import com.ibm.iis.isf.agent.config.AgentMetaData;
import com.ibm.iis.isf.agent.config.RouterMetaData;
import com.ibm.iis.isf.agent.ra.Connection;
import com.ibm.iis.isf.agent.ra.ConnectionFactory;
import com.ibm.iis.isf.agent.ra.Response;
import com.ibm.iis.isf.registration.RegistrationService;
import com.ibm.iis.isf.security.SessionExpiredException;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.SessionService;
import com.ibm.iis.isf.util.format.ErrorMessage;
import com.ibm.iis.isf.util.logging.JavaLogHelper;
import com.ibm.iis.isf.util.logging.LogHelper;
import com.ibm.iis.isf.util.security.CachedObject;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 *  Bean implementation class for Enterprise bean: ODBMaintainer
 */
public class ODBMaintainerImpl implements ODBMaintainer, Constants {

	private static final long serialVersionUID = 1L;

	/**
	 * Argument slots reused by every request: each operation nulls all 20 entries, then writes its
	 * request code into slot 0 and its own arguments into the following slots, so nothing from a
	 * previous request is left behind.
	 */
	private Object[] handlerArgs = new Object[20];

	/** The id for the Logging Service configuration */
	public static String LOGGING_CONFIGURATION_ID = "ServiceStatus";
	/**
	 * Logger shared by all instances, created lazily by getLog and used only when no logger was
	 * passed to the constructor.
	 */
	private static LogHelper log = null;
	/**
	 * Logger given to the full constructor; when null, getLogger falls back to the shared static
	 * logger.
	 */
	private LogHelper defaultLogger_;

	/**
	 * Service references below are stored as given, may be null through the shorter constructors,
	 * and are handed to CommonUtil at each use rather than called directly.
	 */
	AuthorizationService authorizationService = 
			null;

	RegistrationService registrationService = 
			null;

	AgentConfiguration agentConfig =
			null;

	SessionService sessionService = 
			null;

	/**
	 * Source of the agent connections; each request opens a new connection through CommonUtil and
	 * closes it in its finally block.
	 */
	private ConnectionFactory asbcf = null;

    /**
     * Creates an instance with no connection factory, logger or services, all left null.
     */
    public ODBMaintainerImpl()
    {
        this(null);
    }
    
    /**
     * Creates an instance with only a connection factory; logger, agent configuration and the
     * three services stay null.
     */
    public ODBMaintainerImpl(ConnectionFactory asbcf)
    {
        this(asbcf, null, null,null,null,null);
    }
    
	/**
	 * Stores each collaborator as given, without checking for null.
	 */
	public ODBMaintainerImpl(ConnectionFactory asbcf, LogHelper defaultLogger, AgentConfiguration agentConfig,
			SessionService sessionService,  AuthorizationService authService, RegistrationService regService) {
		
		this.asbcf = asbcf;
        defaultLogger_ = defaultLogger;
		this.agentConfig = agentConfig;
		this.sessionService = sessionService;
		this.authorizationService = authService;

		this.registrationService = regService;
	}
	
	/**
	 * Returns the logger from the constructor if one was given, else the shared static logger, so
	 * the result is not null.
	 */
	private LogHelper getLogger() throws AccessorException {
		if (defaultLogger_ == null) {
			return getLog();
		}
		return defaultLogger_;
		
	}
	
	/**
	 * Returns this instance typed as the interface; populateCachedObject therefore calls back into
	 * this same object's internal_associateASBAgentWithServerName.
	 */
	private ODBMaintainer getEJBObject() throws AccessorException {
		return (ODBMaintainer)this;
	}
	
	/**
	 * Returns the routing IDs for an engine, taken first from session-cached objects under the
	 * keys "DataStage.Dashboard.routerID:" and "DataStage.Dashboard.agentID:" plus the engine
	 * name. Callers read entry 0 as the router ID and entry 1 as the agent ID. Session expiry maps
	 * to error code 30015 and remote failure to 30012; AccessorExceptions thrown by the fallback
	 * pass through unchanged.
	 */
	public CachedObject[] populateCachedObject(ODBMaintainer thisEJB, String engineName) throws AccessorException
	{
		CachedObject[] coa = null;
		try {		
			coa = (new CommonUtil(sessionService)).getSessionService().getCachedObjects(new Serializable[] { "DataStage.Dashboard.routerID:" + engineName, "DataStage.Dashboard.agentID:" + engineName });			
			// Anything other than exactly two cached entries, including null, triggers a full
			// lookup in the agent configuration, which also refreshes the cache.
			if(coa == null || coa.length != 2)
			{
				// The fallback returns three entries (router ID, agent ID, agent port), so the
				// indexes 0 and 1 read by callers still line up.
				coa = thisEJB.internal_associateASBAgentWithServerName(engineName);
			}
		} catch (SessionExpiredException e) {
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_SESSION_EXPIRED_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30015");
			throw ace;
		} catch (java.rmi.RemoteException e) {
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30012");
			throw ace;
		}
		return coa;
	}
	
	/**
	 * Finds the agent serving a server name and the router ID of the router named
	 * "DashboardRouter". It checks that the agent belongs to that router, caches router ID, agent
	 * ID and agent port under keys suffixed with the server name, and returns them in that order.
	 * A server name is matched first by name, then by shared network address. Configuration,
	 * host-lookup, session and remote failures are each logged and rethrown as AccessorException
	 * with their own error code.
	 */
	@Override
	public CachedObject[] internal_associateASBAgentWithServerName(
			java.lang.String serverName)
			throws AccessorException, RemoteException {

		if (getLogger() != null) getLogger().trace(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_STARTS);
		try {
			// The agent configuration field is replaced by whatever CommonUtil returns for it, so
			// later calls reuse that value.
			agentConfig =  (new CommonUtil(agentConfig)).getAgentConfig();
		
			// Get routerID
			RouterMetaData rmd = agentConfig.findRouterByName("DashboardRouter");
			// A router lookup that yields null here raises a NullPointerException, which none of
			// the catch clauses below handles.
			String routerID = rmd.getId();
			
			// Get agentID
			String agentID = null;
			// First pass: the first agent whose server name equals the requested one, ignoring
			// case, wins. Callers upper-case the name, so "ENGINE1" still matches an agent
			// registered as "engine1".
			AgentMetaData[] agents = agentConfig.getAllAgentsMetaData();
			int index;
			Integer agentPort = null;
			// The port is boxed so it can be cached beside the two string IDs as the third
			// CachedObject.
			for (index = 0; index < agents.length; index++) {
				if(serverName.equalsIgnoreCase(agents[index].getServerName()))
				{
					agentID = agents[index].getId();
					agentPort = new Integer(agents[index].getPort());
					break;
				}
			}
			// Second pass, only when no name matched: the requested name may be an alias, so both
			// sides are compared by resolved address. If the name resolves to address A and an
			// agent's server name resolves to addresses A and B, that agent is taken. Failure to
			// resolve the requested name itself ends the method through the UnknownHostException
			// handler (error 30013).
			if (agentID == null) {
				// Multi network
				//serverName can be a logicalName
				//Get the IP address associated with hostname serverName
				InetAddress[] ipa = null;
				// A set gives constant-time membership checks when each agent's addresses are
				// tested below.
				Set<InetAddress> ipAddrs = new HashSet<InetAddress>();
				ipa = InetAddress.getAllByName(serverName);
				for(index=0 ; index<ipa.length ; index++){
					ipAddrs.add(ipa[index]);
				}
				
				//Now iterate thru all agentServerNames and see which one is
				//mapped to IP addresses we are looking

				boolean done = false;
				// The first agent with a shared address is chosen. An agent server name that
				// cannot be resolved is skipped, and the search goes on with the next agent.
				for(index=0; (index<agents.length) && (done == false); index++){
					// Each agent server name is resolved separately so that one unresolvable agent
					// does not abort the search.
					try {
						ipa = InetAddress.getAllByName(agents[index].getServerName());
					} catch (UnknownHostException e) {
						continue;
					}
					// The inner break only leaves this loop; the done flag is what stops the outer
					// loop after the first match.
					for(int j=0 ; j<ipa.length ; j++){
						if(ipAddrs.contains(ipa[j])) {
							agentID = agents[index].getId();
							agentPort = new Integer(agents[index].getPort());
							done = true;
							break;
						}
					}
				}
				// End Multinetwork
			}
			// Neither pass found an agent: reported as an agent configuration error with code
			// 30012.
			if(agentID == null)
			{
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_CONFIGURATION_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30012");
				throw ace;
			}
			
			//Check if agentID is a member of routerID
			String[] agentIDs = agentConfig.getAgentsForRouter(routerID);
			// An agent that exists but is not listed under the dashboard router is rejected with
			// code 30021, so requests are never routed through a router that does not own the
			// agent.
			boolean found = false;
			for(index=0 ; index<agentIDs.length ; index++){
				if(agentID.equals(agentIDs[index])){
					found = true;
					break;
				}
			}
			if(!found) {
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_NOT_CONFIGURED_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30021");
				throw ace;
			}
				
			// Keys carry the server name exactly as passed, so a name looked up in one letter case
			// is cached separately from the same name in another case.
			CachedObject[] coa = new CachedObject[3];
						
			// Order matters: callers read index 0 as the router ID and index 1 as the agent ID.
			coa[0] = new CachedObject("DataStage.Dashboard.routerID:" + serverName, routerID);
			coa[1] = new CachedObject("DataStage.Dashboard.agentID:" + serverName, agentID);
			coa[2] = new CachedObject("DataStage.Dashboard.agentPort:" + serverName, agentPort);
			(new CommonUtil(sessionService)).getSessionService().putCachedObjects(coa);
			// The trace call is guarded by a null check, though getLogger falls back to the shared
			// logger when no logger was injected.
			if (getLogger() != null) getLogger().trace(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_ENDS);
			return coa;
		} catch (UnknownHostException e) {
			// The requested name could not be resolved to any address; mapped to error code 30013.
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_UNKNOWN_HOST_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30013");
			throw ace;
		} catch (AgentConfigurationException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_CONFIGURATION_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30025");
			throw ace;

		} catch (SessionExpiredException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_SESSION_EXPIRED_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30015");
			throw ace;
		} catch (RemoteException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30012");
			throw ace;
		}
	}        
    
	/**
	 * Turns an agent response into a result or an exception. When the response is flagged as an
	 * exception and its payload is an Exception, that payload is thrown as is. A flagged response
	 * without such a payload is thrown itself if it is an AccessorException, otherwise a new empty
	 * AccessorException is thrown. An unflagged response returns its payload, which may be null.
	 */
	private Object handleExceptionResponse(Response resp) throws Exception{
		Object obj = resp.getData();
		if(resp.isException() && obj instanceof Exception) {
			throw (Exception)obj;
		}
		else if(resp.isException()){
			if(resp instanceof AccessorException){
				throw (AccessorException)resp;
			}
			else{
				AccessorException ace = new AccessorException();
				throw ace;
			}
		}
		else{
			return obj;
		}
	}	
	
    /**
     * Lazily creates the shared logger with the configuration ID "ServiceStatus" on first use;
     * later calls return the same instance.
     */
    public static LogHelper getLog() {
        if (log == null) {
            log = new JavaLogHelper(LOGGING_CONFIGURATION_ID);
        }
        return log;
    }
	
	/**
	 * Fixed interface version reported to callers.
	 */
	@Override
	public java.lang.String getInterfaceVersion() {
		return "1";
	}
	/**
	 * Requests host information for an engine, passing the purge filter unchanged (null included)
	 * to the agent as request 32.
	 */
	@Override
	public com.ibm.datastage.external.dtos.results.ODBHostResults getODBHostInfo(
			java.lang.String serverName, PurgeFilter filter) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {

		// A null server name fails before any lookup or connection, with code 30048.
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBHost_Info_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		// Upper-casing makes the cache keys and the agent-name match independent of how the caller
		// wrote the server name.
		serverName = serverName.toUpperCase();

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		// Called outside the try block, so lookup failures keep their own error codes instead of
		// being rewrapped below.
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		// The caller's message locale travels with the request.
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		// Clearing every slot first keeps arguments of an earlier request from reaching the agent
		// in slots this request does not set.
		Arrays.fill(args, (Object)null);
		// request code: get ODB host info
		args[0] = new Integer(32);
		args[1] = filter;
		args[2] = serverName;
		args[3] = effectiveLocale;	

		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			// Blocks until the agent answers or the default handler timeout from Constants
			// expires.
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			// A payload of another type causes a ClassCastException, which the generic handler
			// below reports as code 30019.
			ODBHostResults results = (ODBHostResults) data;
			return results;
			
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			// An AccessorException keeps its original error code but gains the localized
			// accessor-error message as its outer text.
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBHost_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			// Any other failure (connection, send, timeout, remote exception payload, wrong result
			// type) becomes code 30019.
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBHost_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			// Runs on success and on failure; if closing throws, that exception replaces any
			// exception already leaving the try block.
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_GetODBHost_Info_EXCPTN);
		}
  
		
	}
	/**
	 * Requests locator information for a server as request 34; only the server name and locale are
	 * sent.
	 */
	@Override
	public ODBLocatorResult getODBLocatorInfo
	(java.lang.String serverName)
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 

		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBLocator_Info_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		serverName = serverName.toUpperCase();

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: get ODB locator info
		args[0] = new Integer(34);
		args[1] = serverName;
		args[2] = effectiveLocale;	

		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBLocatorResult results = (ODBLocatorResult) data;
			return results;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBLocator_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBLocator_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_GetODBLocator_Info_EXCPTN);
		}
		
	}
	/**
	 * Requests project information as request 33, with filter and server name in slots 1 and 2.
	 */
	@Override
	public ODBProjectResults getODBProjectInfo(
			java.lang.String serverName, PurgeFilter filter) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {
		
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}

		serverName = serverName.toUpperCase();

		// A filter naming a project without an engine is rejected with code 30023; a null filter,
		// or one with neither name, is sent as is.
		if(filter != null) {  
			String engineName = filter.getEngineName();
			String projectName = filter.getProjectName();
			
			if(engineName == null && projectName != null) {
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30023");
				throw ace;
			}
		}

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();
		
		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: get ODB project info
		args[0] = new Integer(33);
		args[1] = filter;
		args[2] = serverName;
		args[3] = effectiveLocale;
        
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBProjectResults results = (ODBProjectResults) data;
			return results;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN);
		}
			
	}
	/**
	 * Purges one host's data as request 28; both names are required and both are upper-cased
	 * before sending.
	 */
	@Override
	public ODBPurgeReport purgeHost(
			java.lang.String serverName, java.lang.String hostName) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 
		
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeHost_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		serverName = serverName.toUpperCase();

		// A missing host name fails with code 30046 after the server name has already been
		// checked.
		if(hostName == null) {  
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeHost_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30046");
			throw ace;
		}
		hostName = hostName.toUpperCase();

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();
				
		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: purge host
		args[0] = new Integer(28);
		args[1] = hostName;
		args[2] = serverName;
		args[3] = effectiveLocale;
				
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBPurgeReport report = (ODBPurgeReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeHost_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeHost_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_PurgeHost_EXCPTN);
		}
		
	}
	/**
	 * Purges resources as request 29; the remote node name is sent unchecked in slot 2, and the
	 * server name moves to slot 3.
	 */
	@Override
	public ODBPurgeReport purgeResources(
			java.lang.String serverName, PurgeFilter filter, java.lang.String remoteNodeName) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {
		
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeResource_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}

		serverName = serverName.toUpperCase();
		
		// Here any non-null filter must name an engine (code 30022), a stricter rule than the
		// project-without-engine check in the other filtered operations.
		if(filter != null) {  
			String engineName = filter.getEngineName();			
			if(engineName == null) {
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeResource_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30022");
				throw ace;
			}
		}

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();
		
		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: purge resources
		args[0] = new Integer(29);
		args[1] = filter;
		args[2] = remoteNodeName;
		args[3] = serverName;
		args[4] = effectiveLocale;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBPurgeReport report = (ODBPurgeReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeResource_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeResource_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_PurgeResource_EXCPTN);
		}
		
	}
	/**
	 * Purges job runs as request 31, applying the same project-without-engine check as
	 * getODBProjectInfo.
	 */
	@Override
	public ODBPurgeReport purgeRuns(
			java.lang.String serverName, PurgeFilter filter) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {

		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		serverName = serverName.toUpperCase();

		if(filter != null) {  
			String engineName = filter.getEngineName();
			String projectName = filter.getProjectName();
			
			if(engineName == null && projectName != null) {
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30023");
				throw ace;
			}
		}

		
		
		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
	
		String effectiveLocale = Messages.getLocale();

		
		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: purge runs
		args[0] = new Integer(31);
		args[1] = filter;
		args[2] = serverName;
		args[3] = effectiveLocale;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBPurgeReport report = (ODBPurgeReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN);
		}
	}
	
	
	/**
	 * Purges unused jobs as request 30, with the same filter rule and argument layout as
	 * purgeRuns.
	 */
	@Override
	public ODBPurgeReport purgeUnusedJobs(
			java.lang.String serverName, PurgeFilter filter) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {
		
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}

		serverName = serverName.toUpperCase();
		
		if (filter != null) {
			String engineName = filter.getEngineName();
			String projectName = filter.getProjectName();
			if (engineName == null && projectName != null) {
				getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN);
				AccessorException ace = new AccessorException(null,
						Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN")) ;
				ace.setErrorCode("IIS-DS-API-30023");
				throw ace;
			}
		}

		
		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();
		
		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: purge unused jobs
		args[0] = new Integer(30);
		args[1] = filter;
		args[2] = serverName;
		args[3] = effectiveLocale;	
		
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBPurgeReport report = (ODBPurgeReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN);
		}
			
	}
	
	/**
	 * Purges unused locators as request 35; no filter is involved.
	 */
	@Override
	public ODBPurgeReport purgeUnusedLocators(
			java.lang.String serverName) 
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException {
				
		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedLocators_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}

		serverName = serverName.toUpperCase();
				
		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: purge unused locators
		args[0] = new Integer(35);
		args[1] = serverName;
		args[2] = effectiveLocale;	
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBPurgeReport report = (ODBPurgeReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedLocators_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedLocators_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			closeConnection(conn, LoggingConstants.T_ODBMaintainer_BEAN_PurgeUnusedLocators_EXCPTN);
		}
		
	}
	
	/**
	 * Closes a connection if one was opened; a null connection means the failure came before
	 * getConnection returned. Only a RemoteException from close is converted, logged under the
	 * caller's message and thrown with code 30018.
	 */
	private void closeConnection(Connection conn, ErrorMessage errMsg) throws AccessorException
	{
		if(conn != null) {
			try {
				conn.close();
			}
			catch (RemoteException e) {
				getLogger().error(errMsg, e);
				AccessorException ace = new AccessorException(e.getMessage(),
						MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), e.getMessage()), e) ;
				ace.setErrorCode("IIS-DS-API-30018");
				throw ace;
			}
		}		
	}
	
	/**
	 * Sends import parameters as request 50 and returns nothing; the response is still passed
	 * through handleExceptionResponse so that an agent-side failure reaches the caller.
	 */
	@Override
	public void insertSourceData(
			java.lang.String serverName, ImportCommandParams importParams)
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 

		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_InsertSourceData_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		serverName = serverName.toUpperCase();
		
		System.out.println("Inside insertSourceData (ODBImpl.java) " + serverName);

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: import source data for insert
		args[0] = new Integer(50);
		args[1] = serverName;
		args[2] = effectiveLocale;
		args[3] = importParams;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);	
			System.out.println("Back in insertSourceData");
			handleExceptionResponse(resp);
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_InsertSourceData_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_InsertSourceData_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			// Unlike closeConnection, any exception from close is caught here and reported with
			// code 30052.
			if(conn != null) {
				try {
					conn.close();
				}
				catch(Exception e) {
					getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_InsertSourceData_EXCPTN, e);
					AccessorException ace = new AccessorException(e.getMessage(),
							MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RESOURCE_EXCPTN"), e.getMessage()), e) ;
					ace.setErrorCode("IIS-DS-API-30052");
					throw ace;
				}
			}		
		}		
	}

	/**
	 * Requests a job-run comparison report as request 51. A null server name uses code 30056
	 * rather than the 30048 used by most other operations.
	 */
	@Override
	public ODBCompareReport compareJobRun(
			java.lang.String serverName, CompareCommandLineOptions compareOptions)
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 

		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_CompareJobRuns_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30056");
			throw ace;
		}
		serverName = serverName.toUpperCase();
		
		System.out.println("Inside compareJobRuns (ODBImpl.java) " + serverName);

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: compare job runs for a report
		args[0] = new Integer(51);
		args[1] = serverName;
		args[2] = effectiveLocale;
		args[3] = compareOptions;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);	
			System.out.println("Back in compareJobRuns");
			Object data = handleExceptionResponse(resp);
			ODBCompareReport report = (ODBCompareReport) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_CompareJobRuns_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_CompareJobRuns_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			if(conn != null) {
				try {
					conn.close();
				}
				catch(Exception e) {
					getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_CompareJobRuns_EXCPTN, e);
					AccessorException ace = new AccessorException(e.getMessage(),
							MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RESOURCE_EXCPTN"), e.getMessage()), e) ;
					ace.setErrorCode("IIS-DS-API-30052");
					throw ace;
				}
			}		
		}		
	}

	/**
	 * Asks the agent to persist a job-run comparison as request 52 and returns the report it sends
	 * back; close failures use code 30052.
	 */
	@Override
	public ODBCompareReport persistJobRunComparison(java.lang.String serverName, CompareCommandLineOptions compareOptions)
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 

		// The presence check is made on the serverName argument and on the server name inside
		// compareOptions, so compareOptions must not be null. The serverName argument is what
		// routes the request.
		if (serverName == null || compareOptions.getServerName() == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PersistCompareResults_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30048");
			throw ace;
		}
		serverName = serverName.toUpperCase();
		
		System.out.println("Inside insertSourceData (ODBImpl.java) " + serverName);

		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: persist compare results
		args[0] = new Integer(52);
		args[1] = serverName;
		args[2] = effectiveLocale;
		args[3] = compareOptions;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);	
			System.out.println("Back in insertSourceData");
			
			Object data = handleExceptionResponse(resp);
			ODBCompareReport report = (ODBCompareReport) data;
		
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PersistCompareResults_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PersistCompareResults_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			if(conn != null) {
				try {
					conn.close();
				}
				catch(Exception e) {
					getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_PersistCompareResults_EXCPTN, e);
					AccessorException ace = new AccessorException(e.getMessage(),
							MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RESOURCE_EXCPTN"), e.getMessage()), e) ;
					ace.setErrorCode("IIS-DS-API-30052");
					throw ace;
				}
			}		
		}		
	}

	/**
	 * Lists imported jobs as request 53, passing the filter unchanged in slot 3. A null server
	 * name uses code 30058.
	 */
	@Override
	public ODBImportedJobsResults getODBImportedJobs
	(java.lang.String serverName, ImportedJobsFilter importedJobsFilter)
			throws com.ibm.datastage.external.exceptions.AccessorException,
			RemoteException { 

		if (serverName == null) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBImportedJobs_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ODBQAPP_SERVER_NAME_NOT_FOUND_EXCPTN")) ;
			ace.setErrorCode("IIS-DS-API-30058");
			throw ace;
		}
		serverName = serverName.toUpperCase();
		
		com.ibm.datastage.external.admin.ODBMaintainer thisEJB = null;
		Connection conn = null;
		
		String routerID = null;
		String agentID = null;  
		thisEJB = getEJBObject();
	
		CachedObject[] coa = populateCachedObject(thisEJB, serverName);
		routerID = (String) coa[0].getValue();
		agentID = (String) coa[1].getValue();
		
		String effectiveLocale = Messages.getLocale();

		Object[] args = this.handlerArgs;
		Arrays.fill(args, (Object)null);
		// request code: get imported jobs
		args[0] = new Integer(53);
		args[1] = serverName;
		args[2] = effectiveLocale;
		args[3] = importedJobsFilter;
		
		try {
			// Send the request. 
			conn = (new CommonUtil(asbcf)).getConnection();		
			conn.sendRequest(agentID, routerID, args);
			
			Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);		
			Object data = handleExceptionResponse(resp);
			ODBImportedJobsResults report = (ODBImportedJobsResults) data;
			return report;
		}
		catch(com.ibm.datastage.external.exceptions.AccessorException e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBImportedJobs_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode(e.getErrorCode());
			throw ace;
		} 
		catch(Exception e) {
			getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBImportedJobs_EXCPTN, e);
			AccessorException ace = new AccessorException(e.getMessage(),
					MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), e.getMessage()), e) ;
			ace.setErrorCode("IIS-DS-API-30019");
			throw ace;
		}
		finally {
			// A close failure of any exception type is reported here with code 30018.
			if(conn != null) {
				try {
					conn.close();
				}
				catch(Exception e) {
					getLogger().error(LoggingConstants.T_ODBMaintainer_BEAN_GetODBImportedJobs_EXCPTN, e);
					AccessorException ace = new AccessorException(e.getMessage(),
							MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RESOURCE_EXCPTN"), e.getMessage()), e) ;
					ace.setErrorCode("IIS-DS-API-30018");
					throw ace;
				}
			}
		}
			
	}

}
