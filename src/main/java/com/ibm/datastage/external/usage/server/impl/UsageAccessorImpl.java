/*
 * Answers usage queries (job-run row totals, disk usage, host details and system usage) by
 * forwarding each one to a remote agent and returning its reply cast to the expected result type.
 * Each query method rejects missing required inputs with a distinct error code and upper-cases the
 * engine or host name. It then calls populateCachedObject for the router and agent ids, which come
 * from the session cache or, on a miss, from internal_associateASBAgentWithServerName. The query
 * fills the shared handlerArgs buffer with an operation code, its arguments and the effective
 * locale, and hands it to fetchDataFromAgent. That method sends the request, waits for the reply,
 * rethrows error replies, rewraps every failure as an AccessorException and closes the connection.
 */
package com.ibm.datastage.external.usage.server.impl;

import com.ibm.datastage.external.common.CommonUtil;
import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.common.LoggingConstants;
import com.ibm.datastage.external.common.SessionHolder;
import com.ibm.datastage.external.dtos.HostInfo;
import com.ibm.datastage.external.dtos.JobRunInfo;
import com.ibm.datastage.external.dtos.results.DiskUsageResults;
import com.ibm.datastage.external.dtos.results.HostResult;
import com.ibm.datastage.external.dtos.results.HostResults;
import com.ibm.datastage.external.dtos.results.JobRunTotalRowUsageResults;
import com.ibm.datastage.external.dtos.results.SystemUsageResult;
import com.ibm.datastage.external.dtos.results.SystemUsageResults;
import com.ibm.datastage.external.enumerations.UsageAggregateType;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.runtime.TimesliceFilter;
import com.ibm.datastage.external.usage.JobRunUsageFilter;
import com.ibm.datastage.external.usage.UsageAccessor;
import com.ibm.datastage.g11n.Messages;
import com.ibm.iis.isf.agent.config.AgentConfiguration;
import com.ibm.iis.isf.agent.config.AgentConfigurationException;
import com.ibm.iis.isf.agent.config.AgentMetaData;
import com.ibm.iis.isf.agent.config.RouterMetaData;
import com.ibm.iis.isf.agent.ra.Connection;
import com.ibm.iis.isf.agent.ra.ConnectionFactory;
import com.ibm.iis.isf.agent.ra.ConnectionFactoryFactory;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.transaction.TransactionRolledbackException;

/**
 * Implementation of usage accessor logic; uses agent connections to distributed agents.
 *
 */
public class UsageAccessorImpl implements UsageAccessor, Constants {
    
    
	private static final long serialVersionUID = 1L;
	/**
	 * Argument buffer reused by every agent request from this instance. Each query clears it with
	 * Arrays.fill, puts its operation code in slot 0 and its arguments in the following slots, so
	 * unused slots go out as null. Twenty slots are allocated; the largest request here fills
	 * seven.
	 */
	private Object[] handlerArgs = new Object[20];
    /**
     * Configuration id used by getLog when it builds the static logger. It is read only on the
     * first getLog call, so changing it later does not affect the logger already created.
     */
    public static String LOGGING_CONFIGURATION_ID = "ServiceStatus";
    /**
     * Created lazily by getLog and shared by all instances; used whenever no logger was passed to
     * the constructor.
     */
    private static JavaLogHelper log = null;
    /**
     * Logger given to the full constructor; when null, getLogger falls back to the static log.
     */
    private LogHelper defaultLogger_;
    
    AuthorizationService authorizationService = null; 
	RegistrationService registrationService = null;
	/**
	 * Passed to CommonUtil and then replaced by whatever CommonUtil returns each time
	 * internal_associateASBAgentWithServerName runs, so later calls use the refreshed
	 * configuration.
	 */
	AgentConfiguration agentConfig = null;
	/**
	 * Handed to CommonUtil every time the session cache is read in populateCachedObject or written
	 * in internal_associateASBAgentWithServerName.
	 */
	SessionService sessionService = null;  
	/**
	 * Factory that fetchDataFromAgent passes to CommonUtil to open a fresh connection for each
	 * agent request.
	 */
	private ConnectionFactory asbcf = null;

    /**
     * Returns the shared logger for this component, creating it on first use.
     * 
     * @return the component logger
     */
    public static JavaLogHelper getLog() {
        if (log == null) {
            // Built with the value LOGGING_CONFIGURATION_ID has at this first call; later calls
            // return this same instance.
            log = new JavaLogHelper(LOGGING_CONFIGURATION_ID);
        }
        return log;
    }
    
    
    /**
     * Takes the connection factory from ConnectionFactoryFactory and leaves the logger and
     * services null, so the static logger is used and the null services are handed to CommonUtil
     * as they are.
     */
    public UsageAccessorImpl() {
		this(ConnectionFactoryFactory.getConnectionFactory());
	}
    
	/**
	 * Keeps the given factory and leaves every other collaborator null.
	 */
	public UsageAccessorImpl(ConnectionFactory asbcf) {
		this(asbcf, null, null, null, null,  null);
	}

	/**
	 * Stores each collaborator as given, with no null checks; a null logger makes getLogger fall
	 * back to the static log.
	 */
	public UsageAccessorImpl(ConnectionFactory asbcf, LogHelper defaultLogger,
			AgentConfiguration agentConfig,
			SessionService sessionService,
			AuthorizationService authService, RegistrationService regService) {
		this.asbcf = asbcf;
		this.defaultLogger_ = defaultLogger;
		this.agentConfig = agentConfig;
		this.sessionService = sessionService;
		this.authorizationService = authService;
		this.registrationService = regService;
	}

	/**
	 * Returns the injected logger if set and otherwise the static one, which getLog creates on
	 * demand, so the result is never null.
	 */
	private LogHelper getLogger() throws AccessorException {
		if (defaultLogger_ == null) {
			return getLog();
		} else {
			return defaultLogger_;
		}
	}
 	
	/**
	 * Returns this instance.
	 * @return UsageAccessor - this particular instance
	 * @throws AccessorException
	 */
	private UsageAccessor getEJBObject() throws AccessorException {
		// populateCachedObject resolves agents through the UsageAccessor returned here, so the
		// agent search and caching run on this same instance.
		return this;
		
	}
	
    /**
     * handles retrieving data from distributed agents.
     * Uses RA connections.
     *
     * @param agentID the ID of the agent
     * @param routerID the name of the router handler in the agent
     * @param args operation-specific args to send to router
     * @return object data returned by the handler
     */
    private Object fetchDataFromAgent(String agentID, String routerID, Object[] args)
    throws AccessorException
    {
        // Declared outside the try so the finally block can close it; it stays null if
        // getConnection throws, and closeConnection ignores null.
        Connection conn = null;
        try {
        	// A new connection is opened for every request rather than reused between calls.
        	conn = new CommonUtil(this.asbcf).getConnection();
            // The whole args array goes to the handler named by routerID on the agent named by
            // agentID.
            conn.sendRequest(agentID, routerID, args);
            // Blocks until the agent replies, for at most ASB_HANDLER_DEFAULT_TIMEOUT milliseconds
            // (5 minutes). handleExceptionResponse turns an error reply into a thrown exception
            // instead of returning it as data.
            Response resp = conn.getResponse(ASB_HANDLER_DEFAULT_TIMEOUT, false);
            Object data = handleExceptionResponse(resp);
            return data;
            
        } catch (AccessorException e) {
        	// An AccessorException, including one rethrown from an error reply, is rewrapped with
        	// the accessor message text but keeps its original error code.
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ACCESSOR_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode(e.getErrorCode());
            throw ace;
           
        }catch (Exception e) {
            // Any other failure, including a plain Exception carried in the agent's reply, becomes
            // an AccessorException with this fixed error code.
            AccessorException ace = new AccessorException(e.getMessage(), 
                    MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_GENERAL_EXCPTN"), new Object[] {e.getMessage()}),e);
            ace.setErrorCode("IIS-DS-API-30019");
            throw ace;
        } finally {
            // Runs on success and on failure. If close throws, its AccessorException replaces the
            // returned data or the exception already in flight.
            closeConnection(conn, null);
        }
    }

    
    /**
     * Retrieves the total row usage of a job run.  Handles parameter checking.
     *
     * @param context the job run to report on
     * @param filter the filter to apply to the usage information
     * @return JobRunTotalRowUsageResults the result set returned by the agent
     * @see JobRunTotalRowUsageResults
     * @throws AccessorException if a parameter is missing or the request fails
     * @throws RemoteException if transmission of objects fails
     */
    @Override
    public JobRunTotalRowUsageResults getJobRunTotalRowUsageInfo(JobRunInfo context,
            JobRunUsageFilter filter)
    throws AccessorException, RemoteException
    {
        // Checked first because every later step reads from the context; this case logs at trace
        // level while the missing-field cases below log at error level.
        if (context == null)
        {
            getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        
        String engineName = context.getEngineName();
        String projName = context.getProjectName();
        String jobName = context.getJobname();
        java.util.Date createdDate = context.getCreatedDate();
        // Required fields are checked in order (engine, project, job name, created date), so the
        // first null one decides the error code; a context missing both project and job name
        // reports the project code.
        if (engineName == null)
        {
        	 getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN);
             AccessorException ace = new AccessorException(null,
                     Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
             ace.setErrorCode("IIS-DS-API-30022");
             throw ace;
        }
        if (projName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN);
             AccessorException ace = new AccessorException(null,
                     Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN"));
             ace.setErrorCode("IIS-DS-API-30023");
             throw ace;
        }
        if (jobName == null)
        {
            getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN);
             AccessorException ace = new AccessorException(null,
                     Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN"));
             ace.setErrorCode("IIS-DS-API-30024");
             throw ace;
        }
        if (createdDate == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CREATED_DATE_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30041");
            throw ace;
        }
        // The upper-cased name builds the session cache keys and the agent lookup, e.g. "myEngine"
        // is looked up under "DataStage.Dashboard.routerID:MYENGINE". The context itself is sent
        // unchanged.
        engineName = (engineName == null) ? null : engineName.toUpperCase();
        
        
        UsageAccessor thisEJB = null;
        final String routerID;
        final String agentID;
        List<String> projectFilterList = null;
        boolean IsAdminFlag = false;
        
        // Non-admin users are restricted to the projects they may see
        if (! SessionHolder.getInstance().IsAdminRole()) {
            // For a non-admin session the project list for this engine comes from CommonUtil, and
            // IsAdminFlag stays false.
            projectFilterList = new CommonUtil().populateProjectFilterList(engineName);
        } else {
        	// Admins send an empty list and IsAdminFlag true; both travel to the agent in slots 4
        	// and 5.
        	projectFilterList = new ArrayList<String>();  
        	IsAdminFlag = true;

        }
        thisEJB = getEJBObject();
        
        // coa[0] holds the router id and coa[1] the agent id, whether they came from the session
        // cache or from a fresh configuration search.
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        // Clearing the reused buffer keeps values from an earlier, longer request out of the slots
        // this request leaves unset.
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code; slots 1 to 6 carry the context, filter,
        // engine, project list, admin flag and locale in that order.
        args[0] = new Integer(13);
        args[1] = context;
        // The filter is not checked, so a null filter reaches the agent as null.
        args[2] = filter;
        args[3] = engineName;
        args[4] = projectFilterList;
        // The boolean is autoboxed to a Boolean for the object array.
        args[5] = IsAdminFlag;
        args[6] = effectiveLocale;
            
        Object data = fetchDataFromAgent(agentID, routerID, args);
        // The cast happens outside fetchDataFromAgent's exception wrapping, so a reply of another
        // type surfaces as a ClassCastException, not an AccessorException.
        JobRunTotalRowUsageResults jobRunTotalRowUsageInfoResults = (JobRunTotalRowUsageResults) data;
             
            
        return jobRunTotalRowUsageInfoResults;
    }
    
  
	
	
    /**
     * Finds the router and the agent serving the given server, caches their ids in the session
     * and returns them.
     */
    @Override
    public CachedObject[] internal_associateASBAgentWithServerName(String serverName) throws AccessorException, RemoteException {
    	if (getLogger() != null)
    		getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_STARTS);
        try {
        	// Refreshes the agentConfig field on every call, so the search below always uses the
        	// configuration CommonUtil returns now.
        	agentConfig = new CommonUtil(agentConfig).getAgentConfig();
        	
            // The router is looked up by this fixed name; its id is cached and becomes the
            // routerID of every agent request.
            RouterMetaData rmd = agentConfig.findRouterByName("DashboardRouter");
            String routerID = rmd.getId();
            AgentMetaData[] agents = agentConfig.getAllAgentsMetaData();
            String agentID = null;
            
            Integer agentPort =null;
            
            // First pass compares names case-insensitively and takes the first match, e.g.
            // serverName "MYENGINE" matches an agent configured as "myengine".
            for (int index = 0; index < agents.length; index++) {
                if (serverName.equalsIgnoreCase(agents[index].getServerName())) {
                    agentID = agents[index].getId();
                    agentPort = new Integer(agents[index].getPort());
                    break;
                }
            }
            
            // No match on just the literal serverName string.  Try resolving names.
            if (agentID == null) {
                // Collects every address serverName resolves to. If serverName cannot be resolved
                // at all, UnknownHostException goes to the catch below with its own error code.
                Set <InetAddress> ipAddrs = new HashSet<InetAddress>();
                InetAddress[] ipa = InetAddress.getAllByName(serverName);
                for (int index=0; index<ipa.length; index++) {
                    ipAddrs.add(ipa[index]);
                }

                boolean done =  false;
                // Second pass: an agent matches when any of its addresses is among serverName's.
                // done stops the outer loop at the first matching agent, since break only leaves
                // the inner loop.
                for (int index = 0; index < agents.length && !done; index++) {
                    // Each agent's name is resolved in turn. A name that cannot be resolved is
                    // skipped, and the search goes on with the next agent.
                    try {
                        ipa = InetAddress.getAllByName(agents[index].getServerName());
                    } catch (UnknownHostException e) {
                        continue;
                    }
                    for (int j=0; j<ipa.length; j++) {
                        if (ipAddrs.contains(ipa[j])) {
                            agentID = agents[index].getId();
                            agentPort = new Integer(agents[index].getPort());
                            done = true;
                            break;
                        }
                    }
                }
                
            }
            
            // Neither pass found an agent for this name.
            if (agentID == null) {
            	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN);
            	AccessorException ace = new AccessorException(null,
                        Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_CONFIGURATION_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30012");
                throw ace;
            }
            
            // The matched agent must also be assigned to the router found above; an agent that
            // matches by name or address but is not listed for that router is rejected with a
            // separate error code.
            String[] agentIDs =  agentConfig.getAgentsForRouter(routerID);
            boolean found = false;
            for (int index = 0; index < agentIDs.length; index++) {
                if (agentID.equals(agentIDs[index])) {
                    found = true;
                    break;
                }
            }
            
            if (!found) {
            	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN);
            	AccessorException ace = new AccessorException(null,
                        Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_NOT_CONFIGURED_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30021");
                throw ace;
            }
            
            // Three entries are keyed by server name: router id, agent id and port.
            // populateCachedObject reads back only the first two keys.
            CachedObject[] coa = new CachedObject[3];
            coa[0] = new CachedObject("DataStage.Dashboard.routerID:" + serverName, routerID);
            coa[1] = new CachedObject("DataStage.Dashboard.agentID:" + serverName, agentID);
            coa[2] = new CachedObject("DataStage.Dashboard.agentPort:" + serverName, agentPort);
            // Stored in the session so later queries for the same name skip the configuration
            // search and name resolution.
            new CommonUtil(this.sessionService).getSessionService().putCachedObjects(coa);
            
            if (getLogger() != null)
            	getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_ENDS);
            return coa;
        } catch (UnknownHostException e) {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_UNKNOWN_HOST_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode("IIS-DS-API-30013");
            throw ace;
        } catch (AgentConfigurationException e) {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_AGENT_CONFIGURATION_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode("IIS-DS-API-30025");
            throw ace;
        } catch (SessionExpiredException e) {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_SESSION_EXPIRED_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode("IIS-DS-API-30015");
            throw ace;
        } catch (RemoteException e) {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN, e);
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode("IIS-DS-API-30012");
            throw ace;
        }
    }

    

    /**
     * if a response is an "exception response", then the data will contain a
     * an exception object.  We cast the data to an exception
     * and throw it to make the exception information available to the calling client.
     *
     * @param resp
     * @return the response data
     */
    private Object handleExceptionResponse(Response resp) throws Exception {
    
        // An exception reply whose data is an Exception is rethrown unchanged, which lets
        // fetchDataFromAgent keep an AccessorException's error code.
        Object obj = resp.getData();
        if (resp.isException() && obj instanceof Exception)
            throw (Exception) obj;
        // An exception reply with no Exception data is thrown as an AccessorException, which
        // fetchDataFromAgent then rewraps keeping its error code.
        if (resp.isException()){
        	if(resp instanceof AccessorException){
            	throw (AccessorException)resp;
            }else{
            	AccessorException ace = new AccessorException();
                throw ace;
            }
        }else
            return obj;
    }

    

    /**
     * Returns the version of the interface implemented by this usage accessor.
     *
     * @return - constant String identifying the interface version supported by this version of server
     */
    @Override
    public String getInterfaceVersion() {
        // Fixed string; it does not depend on the agents or the connection.
        return "1";
    }

    /**
     * Retrieve the disk usage stats for the host described by the context.
     *
     * @param context - the host and engine to report on
     * @param filter -  the timeslice filter accomplishes time boundaries of report
     * @param aggType - method of time aggregation of the report
     * @throws AccessorException if a parameter is missing or the request fails
     * @return disk usage results
     */
    @Override
    public DiskUsageResults getDiskUsageInfo(HostInfo context, TimesliceFilter filter,
            UsageAggregateType aggType)
    throws AccessorException, RemoteException
    {	
        // parameter checking - context 
        if (context == null)
        {
        	// A null context is rejected before any field is read; this case logs at trace level,
        	// the missing-field cases at error level.
        	getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetDiskUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetDiskUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
        
        String hostName = context.getHostName();
        
        // In this method a missing host name reports the same error code as a missing engine name.
        if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetDiskUsageInfo_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
			ace.setErrorCode("IIS-DS-API-30022");
			throw ace;
		}
		
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		// Only the upper-cased engine name is used for the lookup and sent to the agent; the
		// context goes out as the caller passed it.
		engineName = (engineName == null) ? null : engineName.toUpperCase();

        UsageAccessor thisEJB = null;
        final String routerID; 
        final String agentID;

        thisEJB = getEJBObject();  
        // The router and agent are resolved by engine name, not host name.
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code; context, filter, aggregation type, engine
        // name and locale follow. The filter and aggregation type are not checked, so nulls reach
        // the agent as null.
        args[0] = new Integer(27);
        args[1] = context;
        args[2] = filter;
        args[3] = aggType;
        args[4] = engineName;
        args[5] = effectiveLocale;
        
        Object data = fetchDataFromAgent(agentID, routerID, args);  
        // A reply of another type raises ClassCastException here, outside fetchDataFromAgent's
        // wrapping.
        DiskUsageResults results = (DiskUsageResults) data;
        return results;
    }

    /**
     *
     * @param context HostInfo
     * @param date the date/time for which the machine information is being requested; must not be null
     * @return HostResult
     * @throws AccessorException
     * @throws RemoteException
     */
    @Override
    public HostResult getHostInfo(HostInfo context, java.util.Date date)
    throws AccessorException, RemoteException
    {
		
        
        // parameter checking - context 
        if (context == null)
        {
        	getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
        
        String hostName = context.getHostName();
        
        // Unlike the other host queries, a missing host name here has its own error code.
        if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetHostInfo_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
			ace.setErrorCode("IIS-DS-API-30046");
			throw ace;
		}
		
        // The date is checked last, after context, engine and host, so a call missing both host
        // and date reports the host code.
        if (date == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
            		Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_DATE_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30045");
            throw ace;
        }
        
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		engineName = (engineName == null) ? null : engineName.toUpperCase();
        
		final String routerID; 
        final String agentID;

        UsageAccessor thisEJB = getEJBObject();
        // Resolved by engine name, the same way as the other host queries.
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code, followed by context, date and locale; the
        // engine name is not sent separately here.
        args[0] = new Integer(21);
        args[1] = context;
        args[2] = date;
        args[3] = effectiveLocale;
        
        Object data = fetchDataFromAgent(agentID, routerID, args);
        HostResult hostResult = (HostResult) data;
        return hostResult;
        		
        
    }

    /**
     * Retrieve the last captured disk usage stats for the host described by the context.
     *
     * @param context - the host and engine to report on
     * @return disk usage result
     * @throws AccessorException if a parameter is missing or the request fails
     */
    @Override
    public DiskUsageResults getLatestDiskUsageInfo(HostInfo context)
    throws AccessorException, RemoteException
    {
       
        
        // parameter checking - context 
        if (context == null)
        {
            getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetLatestDiskUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
            getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestDiskUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
        
        String hostName = context.getHostName();
        
        if (hostName == null)
        {
            getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestDiskUsageInfo_EXCPTN);
			AccessorException ace = new AccessorException(null,
					Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
			// Same error code as a missing engine name, as in the other disk query.
			ace.setErrorCode("IIS-DS-API-30022");
			throw ace;
		}
		
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		engineName = (engineName == null) ? null : engineName.toUpperCase();

        UsageAccessor thisEJB = null;
        final String routerID; 
        final String agentID;

        thisEJB = getEJBObject();  
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code, followed by context, upper-cased engine name
        // and locale.
        args[0] = new Integer(23);
        args[1] = context;
        args[2] = engineName;
        args[3] = effectiveLocale;
        
        Object data = fetchDataFromAgent(agentID, routerID, args);
        DiskUsageResults results = (DiskUsageResults) data;
        return results;
        
    }
    
    

    /**
     * @param context containing host name and engine name
     * @return Last captured host information 
     * @throws AccessorException
     * @throws RemoteException
     */
    @Override
    public HostResult getLatestHostInfo(HostInfo context)
    throws AccessorException, RemoteException
    {
       
        
        // parameter checking - context 
        if (context == null)
        {
            getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetLatestHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
            getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
        
        String hostName = context.getHostName();
		
        if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
            // Same error code as a missing engine name.
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
		
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		engineName = (engineName == null) ? null : engineName.toUpperCase();

        UsageAccessor thisEJB = null;
        final String routerID; 
        final String agentID;

        thisEJB = getEJBObject();  
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String) coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code; only the context and locale follow, so the
        // agent reads the engine from the context.
        args[0] = new Integer(22);
        args[1] = context;
        args[2] = effectiveLocale;
        
        Object data = fetchDataFromAgent(agentID, routerID, args);  
        HostResult hostResult = (HostResult) data;
        return hostResult;
    }
    
    
        
    /**
     * Handles the request to get the last captured system usage information for a specific host.<br>
     *
     * @param context
     * HostInfo
     * @param resTypeMask
     * mask of the resource types to report; -1 is rejected
     * @return SystemUsageResult
     * the last captured system usage of the host
     * @throws AccessorException
     * If there is an Accessor exception
     */
    @Override
    public SystemUsageResult getLatestSystemUsageInfo(HostInfo context, int resTypeMask)
    throws AccessorException, RemoteException
    {
       
        // parameter checking - context 
        if (context == null)
        {
            getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetLatestSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
            getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
        
        String hostName = context.getHostName();
      		
        if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
      
        // Only -1 is rejected; every other value, including 0 and other negatives, is passed on.
        if (resTypeMask == -1)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetLatestSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ResTypeMask_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30044");
            throw ace;
        }
        
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		engineName = (engineName == null) ? null : engineName.toUpperCase();
       
        UsageAccessor thisEJB = null;
        final String routerID;
        final String agentID;

        thisEJB = getEJBObject();
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code, followed by context, engine name, mask and
        // locale.
        args[0] = new Integer(24);
        args[1] = context;
        args[2] = engineName;
        // The mask travels as a decimal string, e.g. 5 is sent as "5".
        args[3] = String.valueOf(resTypeMask);
        args[4] = effectiveLocale;  
        
        Object data = fetchDataFromAgent(agentID, routerID, args);
        SystemUsageResult result = (SystemUsageResult) data;
        return result;
    }

    /**
     * Retrieves the host information for the given host from the agent serving it.<br>
     * @param hostName
     *        the host to report on<br> 
     * @return
     *        HostResults 
     * @throws RemoteException For network related exceptions.
     * @throws AccessorException For all types of logical exceptions in the method.
     */
    @Override
    public HostResults getRemoteHostInfo(String hostName) throws AccessorException, RemoteException   {
       
    	
     	// This query takes a bare host name instead of a HostInfo context, so it is the only input
     	// to check.
     	if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetRemoteHostInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
     	
     	// The upper-cased host name itself serves as the server name for the router and agent
     	// lookup, so it must match an agent's configured name or one of its addresses.
     	hostName = (hostName == null) ? null : hostName.toUpperCase();
     	
        UsageAccessor thisEJB = null;
        final String routerID; 
        final String agentID;

        thisEJB = getEJBObject();  
        CachedObject[] coa = populateCachedObject(thisEJB, hostName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        args[0] = new Integer(25);
        // Slot 1 carries the host name string, not a context object.
        args[1] = hostName;
        args[2] = effectiveLocale;
                
        Object data = fetchDataFromAgent(agentID, routerID, args);  
        HostResults hostResults = (HostResults) data;
        return hostResults;
        		
    }

    
    /**
     * Handles the request to get system usage information for a specific host.<br>
     *
     * The CPU Aggregation should be one of the following:
     * <UL>
     *	<LI>CPUAGGREGATEDPERSAMPLE</LI>
     *  <LI>CPUAGGREGATEDPERMINUTE</LI>
     *  <LI>CPUAGGREGATEDHOURLY</LI>
     *  <LI>CPUAGGREGATEDDAILY</LI>
     *	<LI>CPUAGRREGATEDNONE</LI>
     * </UL>
     * 
     *
     * @param context
     * HostInfo
     * @param filter
     * TimesliceFilter
     * @param aggType
     * AggregationType
     * @param resTypeMask
     * mask of the resource types to report; -1 is rejected
     * @return SystemUsageResults
     * a collection of all the matching SystemUsageResult objects
     * @throws AccessorException
     * If there is an Accessor exception
     */
    @Override
    public SystemUsageResults getSystemUsageInfo(HostInfo context, TimesliceFilter filter,
            UsageAggregateType aggType, int resTypeMask)
    throws AccessorException, RemoteException
    {
       
        
        // parameter checking - context 
        if (context == null)
        {
            getLogger().trace(LoggingConstants.T_UsageAccessor_BEAN_GetSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30037");
            throw ace;
        }
        
        String engineName = context.getEngineName();
        if (engineName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
       
        String hostName = context.getHostName();
	
        if (hostName == null)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HOST_NAME_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30022");
            throw ace;
        }
      
        // As in getLatestSystemUsageInfo, only -1 is rejected.
        if (resTypeMask == -1)
        {
        	getLogger().error(LoggingConstants.T_UsageAccessor_BEAN_GetSystemUsageInfo_EXCPTN);
            AccessorException ace = new AccessorException(null,
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_ResTypeMask_NOT_FOUND_EXCPTN"));
            ace.setErrorCode("IIS-DS-API-30044");
            throw ace;
        }
        
        hostName = (hostName == null) ? null : hostName.toUpperCase();
		engineName = (engineName == null) ? null : engineName.toUpperCase();
      
        final String routerID;
        final String agentID;

        UsageAccessor thisEJB = getEJBObject();  
        CachedObject[] coa = populateCachedObject(thisEJB, engineName);
        routerID = (String) coa[0].getValue();
        agentID = (String)coa[1].getValue();
       
        // pass the effective locale on to the agents
        String effectiveLocale = Messages.getLocale();
        
        Object[] args = handlerArgs;
        Arrays.fill(args, null);
        // Slot 0 holds this request's operation code, followed by context, filter, aggregation
        // type, engine name, mask as a string, and locale.
        args[0] = new Integer(26);
        args[1] = context;
        args[2] = filter;
        args[3] = aggType;
        args[4] = engineName;
        args[5] = String.valueOf(resTypeMask);
        args[6] = effectiveLocale;
        
        Object data = fetchDataFromAgent(agentID, routerID, args);
        SystemUsageResults results = (SystemUsageResults) data;
        return results;
    }

    

    
    /**
     * populate cached object with router/agent ids that represent host we're talking to
     *
     * @param thisEJB
     * @param engineName
     * @throws AccessorException
     * @return CachedObject[] representing routerIDs and agentIDs for a particular host
     */
    public CachedObject[] populateCachedObject(UsageAccessor thisEJB, String engineName) throws AccessorException {
        CachedObject[] coa = null;
        
        try {
            // Asks the session for the router and agent entries stored under this name by an
            // earlier internal_associateASBAgentWithServerName call.
            coa = new CommonUtil(this.sessionService)
                    .getSessionService().getCachedObjects(new Serializable[] {"DataStage.Dashboard.routerID:" + engineName, "DataStage.Dashboard.agentID:" + engineName});
            // No cached entries: search the configuration, which also stores the result in the
            // session.
            if (coa == null) {
                
                // Goes through thisEJB, which is this instance when called from the query methods.
                coa = thisEJB.internal_associateASBAgentWithServerName(engineName);
            } else {
                // A result of the wrong length or with no router value counts as a miss and
                // triggers a fresh search; the agent value is not checked.
                if (coa.length != 2 || coa[0].getValue() == null) {
                    coa = thisEJB.internal_associateASBAgentWithServerName(engineName);
                }
            }
            return coa;
        } catch (SessionExpiredException e) {
        	AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                    Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_SESSION_EXPIRED_EXCPTN"), new Object[] {e.getMessage()})),e);
        	ace.setErrorCode("IIS-DS-API-30015");
            throw ace;
        } catch (RemoteException e) {
            // A rolled-back transaction gets its own message and error code; other remote failures
            // share the general remote code.
            if (e instanceof TransactionRolledbackException) {
                AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                        Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_HANDLER_NOT_INSTALLED_EXCPTN"), new Object[] {e.getMessage()})),e);
                ace.setErrorCode("IIS-DS-API-30051");
                throw ace;
            }
            else {
                AccessorException ace = new AccessorException (e.getMessage(), (MessageFormat.format(
                        Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), new Object[] {e.getMessage()})),e);
                ace.setErrorCode("IIS-DS-API-30012");
                throw ace;
            }
        }
    }

    /**
     * closes a RAExtension connection (not EJB)
     *
     * @param conn
     * @param errMsg
     * @throws AccessorException if remote exception encountered on close
     */
    private void closeConnection(Connection conn, ErrorMessage errMsg)
    throws AccessorException
    {
        // A null connection is skipped, which is the case when getConnection failed before
        // assignment.
        if (conn != null)
            try {
                conn.close();
            } catch (RemoteException e) {
                // The error is logged only when a message is given; fetchDataFromAgent passes
                // null, so close failures from there are thrown without being logged here.
                if (errMsg != null)
                    getLogger().error(errMsg, e);
                AccessorException ace = new AccessorException(e.getMessage(), 
                        MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_RMT_EXCPTN"), new Object[] {e.getMessage()}),e);
                ace.setErrorCode("IIS-DS-API-30018");
                throw ace;
            }
    }

}
