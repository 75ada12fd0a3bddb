/*
 * Reads DataStage repository metadata for a public API: engine hosts from the registration
 * service, and projects, folders, jobs and job images from the metadata repository through a
 * read-only sandbox client that runs value queries. Each public call gets its collaborators from
 * the private getters, which return an injected instance when the constructor received one and
 * otherwise look one up or create one. The query methods check the context fields one by one,
 * build query strings with single quotes escaped, map result rows by column index into DTOs, and
 * release the sandbox in a finally block. For callers without the administrator role, results are
 * cut down to projects named in a per-engine accessible list, and asking for an existing project
 * outside that list raises an access error. Checked failures from the services are logged and
 * wrapped in an AccessorException that carries a localised message and an IIS-DS-API error code.
 */
package com.ibm.datastage.external.repository.server.impl;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.external.common.CommonUtil;
import com.ibm.datastage.external.common.Constants;
import com.ibm.datastage.external.common.LoggingConstants;
import com.ibm.datastage.external.common.SessionHolder;
import com.ibm.datastage.external.dtos.EngineInfo;
import com.ibm.datastage.external.dtos.FolderInfo;
import com.ibm.datastage.external.dtos.FolderedObjectInfo;
import com.ibm.datastage.external.dtos.JobInfo;
import com.ibm.datastage.external.dtos.ProjectInfo;
import com.ibm.datastage.external.dtos.ProjectObjectInfo;
import com.ibm.datastage.external.dtos.results.EngineResults;
import com.ibm.datastage.external.dtos.results.FolderedObjectResults;
import com.ibm.datastage.external.dtos.results.ProjectResults;
import com.ibm.datastage.external.enumerations.JobType;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.datastage.external.repository.FolderedObjectFilter;
import com.ibm.datastage.external.repository.RepositoryAccessor;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jobimaging.service.JobImagingService;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.isf.registration.ASBApplication;
import com.ibm.iis.isf.registration.ASBApplicationType;
import com.ibm.iis.isf.registration.ASBNode;
import com.ibm.iis.isf.registration.ApplicationTypeNotRegisteredException;
import com.ibm.iis.isf.registration.ConfigProperty;
import com.ibm.iis.isf.registration.NodeNotFoundException;
import com.ibm.iis.isf.registration.RegistrationService;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.service.ServiceNotFoundException;
import com.ibm.iis.isf.util.logging.JavaLogHelper;
import com.ibm.iis.isf.util.logging.LogHelper;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.IValueReadOnlySandboxClient;
import com.ibm.iis.xmeta.client.SandboxClientFactory;
import com.ibm.iis.xmeta.client.SandboxClientOptions;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only the four optional injected collaborators, all set once in the constructor. Without an
 * injected sandbox client, each query call creates its own client and releases it before
 * returning.
 */
public class RepositoryAccessorImpl implements RepositoryAccessor, Constants{
			    	private static final long serialVersionUID = 2395165411336782890L;

			    	/**
			    	 * Creates an accessor that uses the default services.
			    	 */
			     	public RepositoryAccessorImpl() {
				    // Four nulls make every getter fall back: the registration and imaging
				    // services come from ServiceFactory, the sandbox client from
				    // SandboxClientFactory, and the logger from the class-wide getLog().
				    this(null, null, null, null);
			    }

			    	/**
			    	 * Method: RepositoryAccessorImpl
			    	 * This constructor facilitates to use any underlying service
			    	 * implementations other than the default one provided by DataStage
			    	 * @param defaultClient
			    	 * @param defaultLogger
			    	 * @param defaultRegistrationService
			    	 * @param defaultJobImagingService
			    	 */
			    	public RepositoryAccessorImpl(ISandboxClient defaultClient, LogHelper defaultLogger, RegistrationService defaultRegistrationService, JobImagingService defaultJobImagingService) {
			    	// The cast happens here, so a client that does not implement
			    	// IValueReadOnlySandboxClient fails with ClassCastException at construction,
			    	// not at the first query. A null argument passes the cast and leaves the field
			    	// null.
			    	defaultValueSandboxClient_ = (IValueReadOnlySandboxClient)defaultClient;
			    	defaultLogger_ = defaultLogger;
			    	defaultRegistrationService_=defaultRegistrationService;
			    	defaultJobImagingService_=defaultJobImagingService;
			    }

			    	/**
			    	 * Returns the injected imaging service, or else looks one up in ServiceFactory
			    	 * on every call without storing it. A failed lookup becomes an
			    	 * AccessorException with code IIS-DS-API-30066 that keeps the lookup exception
			    	 * as its cause.
			    	 */
			    	private JobImagingService getJobImagingService() throws AccessorException{
			    		try{
			    			JobImagingService jobImagingService_ = null;
			    		    	if(defaultJobImagingService_ == null){
							jobImagingService_ = (JobImagingService)ServiceFactory.getInstance().getService(JobImagingService.class);
			    		          	return jobImagingService_;
			    		   	}
			    		   	else{   
			    		        		return defaultJobImagingService_;
			    		    	}
						} 
			        		catch (ServiceNotFoundException e) {
			                    		AccessorException ace = new AccessorException(e.getMessage(),
			                            			MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                                    		"BEAN_MSG_SERVICE_NOT_FOUND_ERROR"), AuthorizationService.class.getName()), e);
			            	    		ace.setErrorCode("IIS-DS-API-30066");
			                    		throw ace;
			                	}
			        	}

			    	/**
			    	 * Injected read-only client. When it is null, getValueSandboxClient creates a
			    	 * new client for each call. Either way, the query methods call release() on it
			    	 * in their finally blocks, so an injected client is released at the end of
			    	 * each call as well.
			    	 */
			    	private IValueReadOnlySandboxClient defaultValueSandboxClient_;
			    	private static String EMPTY_STRING = "";
			    	/**
			    	 * Wildcard appended to like patterns. After a folder path it matches that
			    	 * folder's path and every longer category that starts with it. Around a job
			    	 * name it turns an exact name into a substring search.
			    	 */
			    	private static String PERCNTGE_SMBL = "%";

			    	/**
			    	 * Configuration id for the class-wide logger built in getLog(). It is read
			    	 * only when that logger is first created, so changing it afterwards does not
			    	 * affect the existing logger.
			    	 */
			    	public static String LOGGING_CONFIGURATION_ID = "ServiceStatus";
			    	private LogHelper defaultLogger_;
			    	private RegistrationService defaultRegistrationService_;
			    	private JobImagingService defaultJobImagingService_;


			    	/**
			    	 * Prefers the injected logger. Otherwise it uses the class-wide JavaLogHelper,
			    	 * so all instances without an injected logger write to one logger.
			    	 */
			    	private LogHelper getLogger() throws AccessorException{
			    	    if(defaultLogger_ == null){
			    	        return getLog();
			    	    }
			    	    else{   
			    	        return defaultLogger_;
			    	    }
			    	}


			    	/**
			    	 * Returns the injected client or a newly created one. The calling query method
			    	 * owns the result and must release it, which each one does in its finally
			    	 * block.
			    	 */
			    	private IValueReadOnlySandboxClient getValueSandboxClient() throws AccessorException {
			    		AccessorException ace =null;
			    	    try{
			    	        if(defaultValueSandboxClient_ == null) {
			    	            // A new client with the IS_MANAGED_POJO option is made for each
			    	            // call. The two failure kinds below share code IIS-DS-API-30008
			    	            // but get different localised messages, each filled in with the
			    	            // cause's message.
			    	            return SandboxClientFactory.createReadOnlySandboxClient(SandboxClientOptions.IS_MANAGED_POJO);
			    	        } 
			    	        else{   
			    	            return( defaultValueSandboxClient_);
			    	        }
			    	    }
			    	    catch(ServiceException ex){
			    	        //FFDC
			    	        getLog().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
			    	        ace =  new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", "BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
			    	        ace.setErrorCode("IIS-DS-API-30008");
			    	        throw ace;
			    	    } 
			    		catch (InvalidUsageException ue) {
			    		    //FFDC
			    		    getLogger().error(LoggingConstants.T_RuntimeAccessor_BEAN_GetSandboxClient_EXCPTN, ue);
			    		    ace =  new AccessorException(ue.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
									"BEAN_MSG_INVALID_USAGE_EXCPTN"),ue.getMessage()), ue);
			    		    ace.setErrorCode("IIS-DS-API-30008");
			    		    throw ace;
			    		}
			    	}

			    	/**
			    	 * Same pattern as the imaging-service getter: the injected instance is
			    	 * preferred, otherwise ServiceFactory is asked on each call. A failed lookup
			    	 * gives IIS-DS-API-30066.
			    	 */
			    	private RegistrationService getRegistrationService() throws AccessorException{
			        	try{         
			    	        RegistrationService registrationService_ = null;
			    	        if(defaultRegistrationService_ == null){
			    	            registrationService_=(RegistrationService) ServiceFactory.getInstance().getService(RegistrationService.class);
			    	            return registrationService_;
			    	        }
			    	        else{   
			    	            return(defaultRegistrationService_);
			    	        }
			    	    
			        	} 
			        	catch (ServiceNotFoundException e) {
					   	AccessorException ace = new AccessorException(e.getMessage(),
					           	     	MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                                   		"BEAN_MSG_SERVICE_NOT_FOUND_ERROR"), AuthorizationService.class.getName()), e);
					     	ace.setErrorCode("IIS-DS-API-30066");
					   	throw ace;
			      		}
			    	}
			    	/**
			    	 * Method: getEngineInfo()
					 * It retrieves information about the server engine.This method obtains server engine information.

					 * Returns:EngineResults.
					 * A object that contains information about the server engines.
					 * 
					 * Throws:com.ibm.datastage.external.exceptions.AccessorException : general exception to all other exceptions.
			    	 */
			    	public EngineResults getEngineInfo() throws com.ibm.datastage.external.exceptions.AccessorException {
			    	    // Builds one EngineInfo per registered DataStage server node, in the order
			    	    // the registry returns them. Each uses the node name and the dsrpcPort
			    	    // property of the node's first registered server application.
			    	    AccessorException ace=null;
			    	    getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_STARTS);
			    		try{
			    	
			    		RegistrationService regService = getRegistrationService();

			    	    	// Nodes are looked up by the DataStage server application type name. A
			    	    	// null or empty array means no engine is registered and ends the call
			    	    	// with IIS-DS-API-30007 before any DTO is built.
			    	    	ASBNode[] dsNodes = regService.getRegisteredNodes(ASBApplicationType.IBM_DS_SERVER.getName());
					
			    		// Check if DataStage Services is installed
			    	   	if(dsNodes == null || dsNodes.length==0){                    
								//FFDC
								getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN);
								ace =  new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
			        	                                    	"BEAN_MSG_NODE_NOTFOUND_EXCPTN"));
								ace.setErrorCode("IIS-DS-API-30007");
								throw ace;
			    	 	}
			    	   	// Sized to the node count. Every slot is filled or the method throws, so
			    	   	// EngineResults never receives a null entry.
			    	   	EngineInfo[] engineInfo=new EngineInfo[dsNodes.length];

			    		int portNum = 0;
			    		//Populate EngineInfo Object
			    		for(int i=0;i < dsNodes.length; i++){
			    		    	// Reset for each node, so a node whose first application has no
			    		    	// dsrpcPort property reports this value rather than the previous
			    		    	// node's port.
			    		    	portNum = 31538;
			    		    	String nodeName = dsNodes[i].getName();
			    		    	// A node with no registered server application aborts the whole
			    		    	// call with IIS-DS-API-30007 instead of being skipped.
			    		    	ASBApplication[] dsServers=regService.getRegisteredApplications(nodeName,ASBApplicationType.IBM_DS_SERVER.getName());
			    		    	if(dsServers == null || dsServers.length==0) {                       
			    		    		//FFDC
			    		        	getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN);
			    		        	ace =  new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
			        	                                   	"BEAN_MSG_NODE_NOTFOUND_EXCPTN"));
			        	    		ace.setErrorCode("IIS-DS-API-30007");
			        	    		throw ace;                    
			        			}
			    	    		// Only the first application's properties are read; any further
			    	    		// applications on the same node are ignored.
			    	    		ASBApplication dsApp = dsServers [0]; 
			    	    		 // Scans the properties in order and stops at the first one named
			    	    		 // exactly dsrpcPort; the name comparison is case-sensitive.
			    	    		 for(int nProp=0; nProp<dsApp.getProperties().length ; nProp++){
									ConfigProperty prop = dsApp.getProperties()[nProp];
									if(prop.getName().equals("dsrpcPort")){
									  	// Integer.decode accepts decimal, 0x or # hexadecimal, and
									  	// leading-zero octal text. For example, "31539" gives
									  	// 31539 and "0x7B" gives 123. Text that is not a number
									  	// throws NumberFormatException, which is unchecked and not
									  	// among the caught types, so it leaves the method without
									  	// being wrapped.
									  	portNum = Integer.decode(prop.getValue()); 
										break; 
			    				    } 
			    	  			}

			    	    		// Each node gets a new DTO holding the node name as the engine
			    	    		// name and the port resolved above.
			    	    		EngineInfo engineInfoObj = new EngineInfo();
			    	    		if((portNum == 31538)) {
			    	    		 	engineInfoObj.setName(nodeName);
			    	    		 	engineInfoObj.setPortNumber(portNum);
									engineInfo[i] = engineInfoObj;
			    	    		}else{
			    				 	engineInfoObj.setName(nodeName);
			    				 	engineInfoObj.setPortNumber(portNum);
			    				 	engineInfo[i] = engineInfoObj;
			    	     		}
			    		}
			    	    getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_ENDS);

			    	    // Entries stay in node order, matching the order getDataStageServers
			    	    // returns names.
			    	    EngineResults engineInfoResults = new EngineResults(engineInfo);
			    	    return engineInfoResults;
			    	    }catch(ApplicationTypeNotRegisteredException ex){
			    		         //FFDC
			    		         getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN, ex);
			    		         // Registry exceptions are logged with their stack trace and
			    		         // wrapped. An unregistered application type maps to
			    		         // IIS-DS-API-30006; missing nodes and remote failures both map to
			    		         // IIS-DS-API-30007.
			    		         ace = new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                                     "BEAN_MSG_APPLICATION_TYPE_NOT_REGD_EXCPTN"), ex.getMessage()), ex);
			    		         ace.setErrorCode("IIS-DS-API-30006");
			    		         throw ace;
			    	    }catch(NodeNotFoundException ex){
			    		         //FFDC
			    		         getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN, ex);
			    		         ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                                     "BEAN_MSG_NODE_NOTFOUND_EXCPTN"), ex.getMessage()), ex);
			    		         ace.setErrorCode("IIS-DS-API-30007");
			    		         throw ace;
			    	    }catch(RemoteException ex){
			    		        //FFDC
			    		        getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN, ex);
			    		        ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                                     "BEAN_MSG_NODE_NOTFOUND_EXCPTN"), ex.getMessage()), ex);
			    		        ace.setErrorCode("IIS-DS-API-30007");
			    		        throw ace;
			    			}
			}

		

			/**
			 * With a context, the engine name is required and checked against the registry, and
			 * the context Name chooses the projects: empty means all projects of that engine,
			 * otherwise one or more tab-separated names. With a null context, every registered
			 * engine is read. Non-admin callers get only projects in their accessible list, and
			 * the result is stamped with the retrieval time.
			 */
			public ProjectResults getProjectInfo(ProjectInfo context) throws com.ibm.datastage.external.exceptions.AccessorException
			{
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_STARTS);
				// Obtained before the try, so a failure here propagates with nothing to release.
				// Once it is obtained, the finally block releases it on every path out of the
				// method.
				IValueReadOnlySandboxClient sandbox = getValueSandboxClient();	
				AccessorException ace=null;
				try{        
					List<Object[]> folderCount = null;
					List<Object[]> jobCount = null;
					List<Object[]> projectCount = null;
					String engineName = EMPTY_STRING;
					String projName = EMPTY_STRING;
					String query1 = EMPTY_STRING;
					String query2 = EMPTY_STRING;
					String query3 = EMPTY_STRING;
					boolean validEngineFlag = false;
					List<ProjectInfo> projInfoLst = new ArrayList<ProjectInfo>();
					ProjectResults projInfoResults = null;
					List<ProjectInfo> projInfoLstObj=null;
					List<ProjectInfo> projInfoEngineLst = new ArrayList<ProjectInfo>();
					List<ProjectInfo> mainLst = new ArrayList<ProjectInfo>();
					List<String> projectFilterList=null;
					
					int projCnt = 0;
					int fldrCnt = 0;
					int i =0;
					//If Context has value, then execute loop once, else loop based on Number of engines 	
					if(context != null)
					{
						// Get the engineName from the context object
						engineName = context.getEngineName();
	
						// Null and empty engine names are rejected with IIS-DS-API-30022 before
						// the registry is contacted.
						if(engineName == null || engineName.equals(""))
						{
							//FFDC
							getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN);
							ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                		"BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
                			ace.setErrorCode("IIS-DS-API-30022");
                			throw ace;
						}
					engineName = (context.getEngineName());
					// Upper-cased so the comparison with registered names and every query built
					// below use one case; for example "host1" becomes "HOST1".
					engineName = engineName.toUpperCase();

					// Check if Engine Name is valid
					//Get the names of all engines and check if "engineName" is one of them
					String[] engineNamesArr = new String[1];
					// getDataStageServers either returns one name per registered node or throws,
					// so an unregistered installation ends the call inside that helper.
					engineNamesArr = getDataStageServers();
					if(engineNamesArr != null)
					{
						for(i =0; i<engineNamesArr.length; i++)
						{
							// Case-insensitive match: the registered name is upper-cased to meet
							// the already upper-cased engineName. The loop stops at the first hit.
							if(engineNamesArr[i].toUpperCase().equals(engineName))
							{
								validEngineFlag = true;
								break;
							}
						}
					}
	
					// An engine name that matches no registered node ends the call with
					// IIS-DS-API-30034.
					if(validEngineFlag == false)
					{
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n","BEAN_MSG_ENGINE_DOES_NOT_EXIST_EXCPTN"));
						ace.setErrorCode("IIS-DS-API-30034");
            			throw ace;
					}
					// If query was on engineName, populate "projInfoLst" with project details from that server alone and break from loop
					//Part 1
	
					projName = context.getName();
					String[] projArr=null;

					boolean noExcptnFlag = false;
					// Only non-admin callers get an accessible-project list for this engine.
					// Admins keep null here, which is replaced by an empty list just below so the
					// later loops need no null checks.
					if(!SessionHolder.getInstance().IsAdminRole())
					{
						projectFilterList = new CommonUtil().populateProjectFilterList(engineName);
					}
					if(projectFilterList==null)
					{
					projectFilterList=new ArrayList<String>();
					}
					// A non-empty Name narrows the result to the named projects. A null or empty
					// Name takes the else branch and lists every project of the engine through
					// populateProjectInfo.
					if(projName != null && projName.length() != 0)
					{
						if(projectFilterList!= null &&!SessionHolder.getInstance().IsAdminRole())
						{
								if(projName != null){
								   // Name may carry several project names separated by tab
								   // characters; for example, "Dev" and "Test" joined by a tab
								   // give two names, each looked up separately.
								   projArr = projName.split("\t");
  								   if(projArr !=null){
									for(int i1=0; i1<projArr.length; i1++)
									{
										// The access check passes if at least one requested name
										// appears in the accessible list. Matching uses exact,
										// case-sensitive string equality.
										if(projectFilterList.contains(projArr[i1]))
										{
											noExcptnFlag = true;
											break;
										}
									}
									// projInfoLst is still empty at this point, so the count query
									// runs for every name, and projCnt ends up holding the count
									// for the last name.
									for(int z=0; z<projArr.length; z++)
									{
										if(projInfoLst.size() == 0)	{	
											String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projArr[z]) +"'";
											projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
											Object [] obProj = (Object[])projectCount.get(0);
											projCnt = (((Long)obProj[0]).intValue());
										}
									}

									// Access is refused with IIS-DS-API-30029 only when no
									// requested name is accessible and projCnt, the last name's
									// count, is non-zero. When that count is zero, the call goes
									// on to the not-found check further down.
									if(noExcptnFlag == false && projCnt != 0){
										//FFDC
										getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN);
										ace= new AccessorException("Illegal Access exception occurred.",MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
                                     	"BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"),"Illegal Access exception occurred."));
										ace.setErrorCode("IIS-DS-API-30029");
										throw ace;
									}
								}
								}
						}else{
						      if(projName != null){
						          // Admin path: the same tab split, without any access check.
						          projArr = projName.split("\t");
				              }
						}


  						// Fallback that treats the whole Name as a single project name when no
  						// split produced an array.
  						if(projArr==null){
						    projArr = new String[1];
  						    projArr[0]=projName;
   					
						}
	
						// For each requested name, one metadata query runs, plus a folder count
						// and a job count for each matching row. That is 1 + 2×rows queries per
						// name; with two names and one row each, six queries.
						for(int z=0; z<projArr.length; z++)
						{
							// Columns come back as creation timestamp, creator, modification
							// timestamp, modifier, which fixes the indexes read into the DTO
							// below. The name is matched with like, so a name containing % can
							// return several rows.
							query1= "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user from x in DataStageX::DSProject"+" where x.HostName like '"+ engineName + "' and x.Name like '"+escapeQueryValue(projArr[z]) +"'";
							List<Object[]> results = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);
							ProjectInfo projInfo=null;

							int projSize = results.size();
							for(int i1=0; i1<projSize; i1++){

								 projInfo = new ProjectInfo();
								 Object[] objs = (Object[])results.get(i1);
								 // Folders belong to a project through ProjectNameSpace and jobs
								 // through DSNameSpace, both written as ENGINE:project, for
								 // example HOST1:Dev.
								 query2= "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '"+ engineName + ":"+ escapeQueryValue(projArr[z]) +"'";
								 folderCount=sandbox.executeValueQuery(query2,DATASTAGEX_MODEL_URI, null, null);
								 Object [] ob = (Object[])folderCount.get(0);
								 fldrCnt = (((Long)ob[0]).intValue());
								 query3= "select count(x.name) from x in DataStageX::DSJobDef where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projArr[z])+ "'";
								 jobCount=sandbox.executeValueQuery(query3,DATASTAGEX_MODEL_URI, null, null);
								 Object [] obJob = (Object[])jobCount.get(0);
								 int jobCnt = (((Long)obJob[0]).intValue());

				                 projInfo.setEngineName(engineName);
				                 // The DTO stores the requested name, not a value read from the
				                 // row, so every row returned for one pattern carries the same
				                 // name and counts.
				                 projInfo.setName(projArr[z]);
				                 projInfo.setNumJobs(jobCnt);
				                 projInfo.setNumFolders(fldrCnt);
				                 projInfo.setCreatedBy((String) objs[1]);
				                 projInfo.setCreatedDate((Date)objs[0]);
				                 projInfo.setLastModifiedBy((String) objs[3]);
				                 projInfo.setLastModifiedDate((Date)objs[2]);
				                 projInfoLst.add(projInfo);
							}
						}

						// Runs only when no requested project produced a row. The first name whose
						// project count is zero ends the call with IIS-DS-API-30011; if every
						// count is non-zero, an empty result is returned.
						for(int z=0; z<projArr.length; z++)
						{
								if(projInfoLst.size() == 0)	{	
					                String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projArr[z]) +"'";
									projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
									Object [] obProj = (Object[])projectCount.get(0);
									projCnt = (((Long)obProj[0]).intValue());
						
									if(projCnt == 0){	
									//FFDC
									getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN);
									ace = new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
									"BEAN_MSG_PROJECT_DOES_NOT_EXIST_EXCPTN"));
									ace.setErrorCode("IIS-DS-API-30011");
									throw ace;
								}
					
						
							}
						}	

					}
					else
					{
						// Empty Name: read every project on the validated engine. The copy gives
						// projInfoLst a list of its own.
						projInfoLstObj = populateProjectInfo(sandbox,engineName);
						projInfoLst = new ArrayList<ProjectInfo>(projInfoLstObj);
					}
	
	
					//Part 2
					//Additional loop that handles the case when Context has no value  	
					}
					else
					{
						// Null context: walk all registered engines in registry order. For a
						// non-admin caller, the accessible lists of all engines are merged into
						// one list.
						String serverLst[] = new String[1];
						serverLst = getDataStageServers();
						int count = serverLst.length;
						for(int j =0; j<count; j++)
						{
							engineName = serverLst[j];
							engineName = engineName.toUpperCase();
							if(!SessionHolder.getInstance().IsAdminRole())
							{
								if(projectFilterList==null)
								{
									projectFilterList=new ArrayList<String>();
								}
								projectFilterList.addAll(new CommonUtil().populateProjectFilterList(engineName));
							}

					
							// Each engine's projects are appended to mainLst, so the result is
							// grouped by engine in registry order.
							projInfoEngineLst = populateProjectInfo(sandbox,engineName); 

							for(int k =0; k<projInfoEngineLst.size(); k++)
							{	
								mainLst.add(projInfoEngineLst.get(k));
							}
					
						}

					projInfoLst = new ArrayList<ProjectInfo>(mainLst);
					
					}
		
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_ENDS);

					// An administrator has no filter list
					if(projectFilterList==null)
					{
						// Only an admin on the null-context path still has null here; the empty
						// list lets the filter loop run without a null check.
						projectFilterList=new ArrayList<String>();
					}
		
							//Keep only the projects that are in the accessible list of project names
							ProjectInfo singleObj = null;
							String objProjName = "";
							List<ProjectInfo> newLst = new ArrayList<ProjectInfo>();
							boolean addFlag=false;
							// Keeps projects whose name equals an entry in the accessible list.
							// Matching is by project name only, not by engine, so with merged
							// lists a name that is accessible on one engine also passes for the
							// same name on another engine.
							for(i =0; i<projInfoLst.size(); i++)
							{
								singleObj = projInfoLst.get(i);
								objProjName= singleObj.getName();
								addFlag=false;
								for(int i1=0; i1<projectFilterList.size(); i1++)
								{
									if(objProjName.equals(projectFilterList.get(i1)))
									{
										addFlag=true;	
										break;
									}
								}

								if(addFlag == true)
								{		
									// add to newLst
									newLst.add(singleObj);
								}
							}

							// Admins get the unfiltered list. Their filter list is empty, so
							// newLst would hold nothing.
							if(SessionHolder.getInstance().IsAdminRole())
					      		    {
									ProjectInfo[] jb = projInfoLst.toArray(new ProjectInfo[projInfoLst.size()]);
									projInfoResults = new ProjectResults (jb); 
							    	}
							    	else{
										ProjectInfo[] jb = newLst.toArray(new ProjectInfo[newLst.size()]);
										projInfoResults = new ProjectResults (jb); 
								    	}
									// Stamped with the time of return, not the time the queries
									// ran.
									projInfoResults.setInfoRetrievedDomainDate(new Date());
										return projInfoResults;
		
				}catch(ServiceException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					// Sandbox failures are logged and wrapped as follows: service errors map to
					// IIS-DS-API-30008, data access errors to 30009, and invalid usage to 30010.
					ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
					"BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30008");
					throw ace;
				}catch(DataAccessException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
					"BEAN_MSG_DATA_ACCESS_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30009");
					throw ace;
				}catch(InvalidUsageException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
					"BEAN_MSG_INVALID_USAGE_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30010");
					throw ace;

				}
		 		finally { 
					// Release the sandbox session
			  		try { sandbox.release(); } catch (ServiceException ex) {                                                               
                            // If release fails, the AccessorException thrown from this finally
                            // block replaces whatever the try block was returning or throwing.
                            getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
                            ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
                            "BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
                            ace.setErrorCode("IIS-DS-API-30008");
                            throw ace;
                      } 
			    }
}

	/**
	 * Lists every project whose HostName matches the given engine and counts each one's folders
	 * and jobs in the ENGINE:project namespace, which is 1 + 2×N queries for N projects. The
	 * caller owns the sandbox and releases it; this method does not.
	 */
	private List<ProjectInfo> populateProjectInfo(IValueReadOnlySandboxClient sandbox,String engineName) throws AccessorException {

		AccessorException ace=null;
		try{     

			List<ProjectInfo> projInfoPerEngineLst = new ArrayList<ProjectInfo>();
			String projName = EMPTY_STRING;
			String query1 = EMPTY_STRING;
			String query2 = EMPTY_STRING;
			String query3 = EMPTY_STRING;
			List<Object[]> folderCount = null;
			List<Object[]> jobCount = null;

			int fldrCnt = 0;
			int jobCnt = 0;

			// Name is selected first here, so the audit columns sit one index later than in
			// getProjectInfo's own query: creation timestamp at 1, creator at 2, modification
			// timestamp at 3, modifier at 4.
			query1= "select x.Name, x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user from x in DataStageX::DSProject where x.HostName like '"+ engineName + "'";
			List<Object[]> results = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);
			ProjectInfo projInfo=null;

			int projSize = results.size();
			for(int i=0; i<projSize; i++){
				projInfo = new ProjectInfo();
				Object[] objs = (Object[])results.get(i);
				// The project name read from the row keys the two count queries and is stored in
				// the DTO.
				projName = (String) objs[0];
				query2= "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '"+ engineName + ":"+ projName +"'";
				folderCount=sandbox.executeValueQuery(query2,DATASTAGEX_MODEL_URI, null, null);
				Object [] ob = (Object[])folderCount.get(0);
				fldrCnt = (((Long)ob[0]).intValue());
				query3= "select count(x.name) from x in DataStageX::DSJobDef where x.DSNameSpace like '"+ engineName + ":"+ projName+ "'";
				jobCount=sandbox.executeValueQuery(query3,DATASTAGEX_MODEL_URI, null, null);
				Object [] obJob = (Object[])jobCount.get(0);
				jobCnt = (((Long)obJob[0]).intValue());

				projInfo.setEngineName(engineName);
				projInfo.setName(projName);
				projInfo.setNumJobs(jobCnt);
				projInfo.setNumFolders(fldrCnt);
				projInfo.setCreatedBy((String) objs[2]);
				projInfo.setCreatedDate((Date)objs[1]);
				projInfo.setLastModifiedBy((String) objs[4]);
				projInfo.setLastModifiedDate((Date)objs[3]);
				projInfoPerEngineLst.add(projInfo);
			}
	

		// Returns an empty list, not null, when the engine has no projects.
		return projInfoPerEngineLst;
		}catch(ServiceException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					// Same exception-to-code mapping as getProjectInfo, so callers see identical
					// codes whichever method ran the query.
					ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
					"BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30008");
					throw ace;
				}catch(DataAccessException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
					"BEAN_MSG_DATA_ACCESS_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30009");
					throw ace;
				}catch(InvalidUsageException ex)
				{                
					//FFDC
					getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN, ex);
					ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
					"BEAN_MSG_INVALID_USAGE_EXCPTN"), ex.getMessage()), ex);
					ace.setErrorCode("IIS-DS-API-30010");
					throw ace;
				}

	}


	/**
	 * Method: getFolderedObjectInfo(FolderInfo context) 
	 * Function: This method obtains folder information.
	 * 
	 * Parameter: context - This parameter contains the following attributes: engineName, projectName, and name or 
	 * path of the folder.
	 * 	
	 * Returns:FolderedObjectResults - The wrapper class for a collection of folder DTO elements.
	 * 
	 * @throws com.ibm.datastage.external.exceptions.AccessorException : general exception to all other exceptions.
	 */


	public FolderedObjectResults getFolderedObjectInfo(FolderInfo context) throws com.ibm.datastage.external.exceptions.AccessorException{

		// Two modes, chosen by the context Name. With a name, it describes that one folder under
		// FolderPath, including direct and recursive job counts and a subfolder count. Without a
		// name, it lists the folders and jobs directly inside FolderPath. An empty result triggers
		// a chain of existence checks so the caller learns whether the project, the path or the
		// folder is missing.
		IValueReadOnlySandboxClient sandbox = getValueSandboxClient();		
		AccessorException ace=null;
		try{        
			String engineName = EMPTY_STRING;
			String projName = EMPTY_STRING;
			String folderName = EMPTY_STRING;
			String folderPath=EMPTY_STRING;
			String exactFolderWithPath=EMPTY_STRING;
			String exactSubFolderWithPath=EMPTY_STRING;
			String original_FolderPath = EMPTY_STRING;
			FolderedObjectInfo[] fldObjInfoLst = null;
			List<Object[]> results1=new ArrayList<Object[]>();
			List<Object[]> fldrResults=new ArrayList<Object[]>();
			
			boolean chkFlag = false;
			boolean validEngineFlag = false;

			//Check if "context" is null
			if(context == null){
				// A null context is rejected with IIS-DS-API-30037 before any registry or
				// repository call, but only after the sandbox has been obtained, which the finally
				// block still releases.
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
                		ace.setErrorCode("IIS-DS-API-30037");
                		throw ace;
			} else{      
				engineName = context.getEngineName();
				// Only a null engine name is rejected here; an empty one continues to the registry
				// check below.
				if(engineName == null){
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
                	ace.setErrorCode("IIS-DS-API-30022");
                	throw ace;
				}
			}
		
			int i =0;
			// Upper-cased once, so the registry comparison and every ENGINE:project namespace in
			// the queries use the same case.
			engineName = engineName.toUpperCase();

				// Check if Engine Name is valid
				//Get the names of all engines and check if "engineName" is one of them
				String[] engineNamesArr = new String[1];
				engineNamesArr = getDataStageServers();
				if(engineNamesArr != null)
				{
					for(i =0; i<engineNamesArr.length; i++)
					{
						if(engineNamesArr[i].toUpperCase().equals(engineName))
						{
							validEngineFlag = true;
							break;
						}
					}
				}

				if(validEngineFlag == false)
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n","BEAN_MSG_ENGINE_DOES_NOT_EXIST_EXCPTN"));
					ace.setErrorCode("IIS-DS-API-30034");
					throw ace;
				}
			
			// If folderName is not set in context, the query is on folderPath and not folderName
			projName = (String)context.getProjectName();
			// Project name and folder path are mandatory: a missing project gives IIS-DS-API-30023
			// and a missing path gives IIS-DS-API-30036.
			if(projName == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30023");
                throw ace;
			}

			folderPath = context.getFolderPath();
			if(folderPath == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_FOLDER_PATH_NOT_FOUND_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30036");
                throw ace;
			}
			// The caller's path is kept unescaped for the DTOs and for the length checks below,
			// while folderPath becomes the escaped form used in queries.
			original_FolderPath = folderPath;

			// A path without a leading backslash first has each backslash doubled and then gets
			// two backslashes in front. The next block then quadruples each backslash, so every
			// separator ends up as eight characters.
			if(!folderPath.startsWith("\\")){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\");
				folderPath = "\\\\" + folderPath;
				chkFlag = true;
			}
			// A path that already starts with a backslash is doubled and then quadrupled here.
			// Either route gives the same result: "\Jobs\Sub" and "Jobs\Sub" both become eight
			// backslashes, Jobs, eight backslashes, Sub, and "" or "\" both become eight
			// backslashes alone.
			if(folderPath.startsWith("\\") && !chkFlag){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\");
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\\\\\\\\\");
			} else if(folderPath.startsWith("\\\\") && chkFlag){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\\\\\\\\\");
			}
		
			folderName = context.getName();
			// Folder mode: describe the named folder inside FolderPath.
			if(folderName != null){    

			//Get the FolderedObjectInfo value from folderPath
				if (original_FolderPath.length() == 1) {
					exactFolderWithPath =  folderPath + folderName;

				}
				else if( original_FolderPath.length() == 0  ) {		
					exactFolderWithPath =  "\\\\\\\\\\\\\\\\" + folderName;
				} 
				else {
					exactFolderWithPath =  folderPath + "\\\\\\\\\\\\\\\\" + folderName;
				}

				// Direct jobs: jobs whose Category matches the folder's own escaped path, with no
				// wildcard.
				String query1 = "select count(x.name) from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(exactFolderWithPath) + "'";
				List<Object[]> directJobCount = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);
				Object[] ob = (Object[])directJobCount.get(0);
				int directJobCnt = (((Long)ob[0]).intValue());

					
				// Appending % turns the folder path into a prefix pattern, so the two counts that
				// follow cover the folder itself and every category whose text starts with its
				// path.
				exactSubFolderWithPath = exactFolderWithPath + PERCNTGE_SMBL;
				query1 = "select count(x.name) from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(exactSubFolderWithPath) + "'";
				List<Object[]> subJobCount = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);
				Object[] ob1 = (Object[])subJobCount.get(0);
				int subJobCnt = (((Long)ob1[0]).intValue());

					
				// Subfolder count: folders in the same project whose parent Category starts with
				// the folder's path.
				query1 = "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(exactSubFolderWithPath) + "'";
				List<Object[]> subFolderCount = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);
				Object[] ob2 = (Object[])subFolderCount.get(0);
				int subFldCnt = (((Long)ob2[0]).intValue());
			 	
				//Execute query to get created and last modified by and date time values

				query1 = "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user from x in DataStageX::DSFolder where x.ProjectNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(folderPath) +"' and x.Name like '"+escapeQueryValue(folderName)+ "'";
				results1 = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);

				int fldrSize = results1.size();
				FolderInfo fInfo=null;
				// Sized to the number of matching rows, so zero rows leave an empty array that
				// drives the checks below.
				fldObjInfoLst = new FolderedObjectInfo [fldrSize];

				// Every row gets the same three counts, the requested folder name and the caller's
				// original path.
				for(int i1=0; i1<fldrSize; i1++){

					fInfo = new FolderInfo();
					Object[] objs = (Object[])results1.get(i1);
					fInfo.setEngineName(engineName);
					fInfo.setProjectName(projName);
					fInfo.setNumJobsDirect(directJobCnt);
					fInfo.setNumJobsRecursive(subJobCnt);
					fInfo.setNumSubFolders(subFldCnt);
					fInfo.setName(folderName);
					fInfo.setFolderPath(original_FolderPath);
					fInfo.setCreatedBy((String) objs[1]);
					fInfo.setCreatedDate((Date)objs[0]);
					fInfo.setLastModifiedBy((String) objs[3]);
					fInfo.setLastModifiedDate((Date)objs[2]);
					fldObjInfoLst[i1] = fInfo;
				}
				// No folder row was found, so the method works out what is missing. It checks that
				// the project exists (IIS-DS-API-30011), then that some folder lives in FolderPath
				// (30039), then that a folder with this name exists anywhere in the project
				// (30014). If all three pass, the empty array is returned without error.
				if(fldObjInfoLst.length == 0){

					String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projName) +"'";
					List<Object[]> projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
					Object [] obProj = (Object[])projectCount.get(0);
					int projCnt = (((Long)obProj[0]).intValue());

					if(projCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
           		                         	"BEAN_MSG_PROJECT_DOES_NOT_EXIST_EXCPTN"));
            			ace.setErrorCode("IIS-DS-API-30011");
            			throw ace;
					}
						
					// Check that the folder path exists
					String folderPathQuery = "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Category like '" + escapeQueryValue(folderPath) + "'";
					List<Object[]> folderPathCount = sandbox.executeValueQuery(folderPathQuery, DATASTAGEX_MODEL_URI, null, null);
					Object[] obFldrPath = (Object[])folderPathCount.get(0);
					int fldrPathCnt = (((Long)obFldrPath[0]).intValue());
						
					if(fldrPathCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
           	                             	"BEAN_MSG_FOLDER_PATH_DOES_NOT_EXIST_EXCPTN"));
                        			ace.setErrorCode("IIS-DS-API-30039");
                        			throw ace;
					}

					String folderQuery = "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Name like '" + escapeQueryValue(folderName) + "'";
					List<Object[]> folderCount = sandbox.executeValueQuery(folderQuery, DATASTAGEX_MODEL_URI, null, null);
					Object[] obFldr = (Object[])folderCount.get(0);
					int fldrCnt = (((Long)obFldr[0]).intValue());
						
					if(fldrCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
            			                    	"BEAN_MSG_FOLDER_DOES_NOT_EXIST_EXCPTN"));
            			ace.setErrorCode("IIS-DS-API-30014");
            			throw ace;
					}
				}
			} else{   
		
					//Set query to retrieve job and folder details
					String query1 = "select x.name, x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user,  x.AllowMultipleInvocations, x.DSJobType, x.WebServiceEnabled, x.shortDescription, x.longDescription from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(folderPath) + "'";
					// Listing mode: jobs and folders whose Category equals the escaped FolderPath,
					// which means direct children only. Job columns are name, creation timestamp,
					// creator, modification timestamp, modifier, multi-instance flag, job type
					// code, web-service flag, short description and long description.
					results1 = sandbox.executeValueQuery(query1,DATASTAGEX_MODEL_URI, null, null);

					String query2 = "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user, x.Name "+ " from x in DataStageX::DSFolder where x.ProjectNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(folderPath) + "'";
					// Folder columns put the name last, at index 4, after the four audit values.
					fldrResults = sandbox.executeValueQuery(query2,DATASTAGEX_MODEL_URI, null, null);
					// Populate folderObj information
					int jobSize = results1.size();
					int fldrSize = fldrResults.size();
					int totalLstSize = jobSize + fldrSize;

					// Folders fill the front of the array and jobs follow. With 2 folders and 3
					// jobs, the folders take slots 0 and 1 and the jobs take slots 2 to 4.
					fldObjInfoLst = new FolderedObjectInfo [totalLstSize];
					FolderInfo fInfo=null;
					for(int j=0;j<fldrSize;j++){

						fInfo = new FolderInfo();
						Object[] objs = (Object[])fldrResults.get(j);
						fInfo.setEngineName(engineName);
						fInfo.setProjectName(projName);
						// The folder name is taken from the row. The path is the caller's original
						// text, since every listed folder sits directly in it.
						fInfo.setName((String) objs[4]); 
						fInfo.setFolderPath(original_FolderPath);
						fInfo.setCreatedBy((String) objs[1]);
						fInfo.setCreatedDate((Date)objs[0]);
						fInfo.setLastModifiedBy((String) objs[3]);
						fInfo.setLastModifiedDate((Date)objs[2]);
						fldObjInfoLst[j] = fInfo;
					}

				
					// Populate JobInfo information
					JobInfo jInfo=null;
					int jobType = 0;

					for(int i1=0; i1<jobSize; i1++){
						jInfo = new JobInfo();
						Object[] objs = (Object[])results1.get(i1);
						jInfo.setEngineName(engineName);
						jInfo.setProjectName(projName);
						jInfo.setName((String) objs[0]);
						jInfo.setFolderPath(original_FolderPath);
						jInfo.setCreatedBy((String) objs[2]);
						jInfo.setCreatedDate((Date)objs[1]);
						jInfo.setLastModifiedBy((String) objs[4]);
						jInfo.setLastModifiedDate((Date)objs[3]);

                                		// Descriptions are unescaped with StringEscapeHelper
                                		// before being handed out.
                                		jInfo.setLongDescription(StringEscapeHelper.unescape((String) objs[9]));
                                		jInfo.setShortDescription(StringEscapeHelper.unescape((String) objs[8]));                                		

						jInfo.setMultiInstance((Boolean)objs[5]);
						jInfo.setWebServiceEnabled((Boolean)objs[7]);
						// The stored job type code maps 0 to SERVER, 1 to MAINFRAME, 2 to SEQUENCE
						// and 3 to PARALLEL; no setter is called for any other code.
						jobType = (((Integer)objs[6]).intValue());
	   
						if(jobType == 0)
						{
					    	jInfo.setJobType(JobType.SERVER);
						}

						if(jobType == 1)
						{
				    			jInfo.setJobType(JobType.MAINFRAME);
						}

						if(jobType == 2)
						{
							jInfo.setJobType(JobType.SEQUENCE);
						}

						if(jobType == 3)
						{
							jInfo.setJobType(JobType.PARALLEL);
						}
						// Offset by the folder count so jobs come after the folders.
						fldObjInfoLst[fldrSize + i1] = jInfo;
					}

				// An empty listing means an empty folder or a bad path. The project is checked
				// first (IIS-DS-API-30011), then the last path segment as a folder name, then its
				// parent path.
				if(fldObjInfoLst.length == 0){

					String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projName) +"'";
					List<Object[]> projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
					Object [] obProj = (Object[])projectCount.get(0);
					int projCnt = (((Long)obProj[0]).intValue());

					if(projCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
           		                         	"BEAN_MSG_PROJECT_DOES_NOT_EXIST_EXCPTN"));
            			ace.setErrorCode("IIS-DS-API-30011");
            			throw ace;
					}
					//Folder Name is not given, hence FolderPath need not be validated
					//FolderName to be validated with and without FolderPath (The folder name is alone needs to be validated)

					//1. Get the Folder Name from the given Folder Path
					String exactFldrName = folderPath.substring((folderPath.lastIndexOf("\\"))+1,folderPath.length());

					//2. Get the Remaining Folder Path
					String remainingFolderPath = folderPath.substring(0,folderPath.indexOf("\\\\\\\\\\\\\\\\" + exactFldrName));
					String folderNameQuery = "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Name like '" + escapeQueryValue(exactFldrName) + "'";
					List<Object[]> folderNameCount = sandbox.executeValueQuery(folderNameQuery, DATASTAGEX_MODEL_URI, null, null);
					Object[] obFldrName = (Object[])folderNameCount.get(0);

					//Check if exactFldrName exists in the list of Folder Names
					int fldrNameCnt = (((Long)obFldrName[0]).intValue());
					// A last segment that names no folder anywhere in the project gives
					// IIS-DS-API-30014.
					if(fldrNameCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
           		                 	"BEAN_MSG_FOLDER_DOES_NOT_EXIST_EXCPTN"));
            			ace.setErrorCode("IIS-DS-API-30014");
            			throw ace;
					}

					//The remaining Folder Path is validated after the Folder Name is validated
					//If the remaining Folder Path (after excluding the Folder Name) exists, then the Given Folder Path is Valid

					if(!(remainingFolderPath == null || remainingFolderPath.equals(""))){

						// Verify whether the path exists or not

						String folderPathQuery = "select count(x.Category) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Category like '" + escapeQueryValue(remainingFolderPath) + "'";
						// Runs only for a non-empty parent: some folder must have the parent path
						// as its Category, otherwise IIS-DS-API-30039. When both checks pass, an
						// empty result is returned.
						List<Object[]> folderPathCount = sandbox.executeValueQuery(folderPathQuery, DATASTAGEX_MODEL_URI, null, null);
						Object[] obFldrPath = (Object[])folderPathCount.get(0);
				
						//Check if remainingFolderPath exists
						int fldrPathCnt = (((Long)obFldrPath[0]).intValue());
						if(fldrPathCnt == 0){
							//FFDC
							getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
							ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
									"BEAN_MSG_FOLDER_PATH_DOES_NOT_EXIST_EXCPTN"));
                    			ace.setErrorCode("IIS-DS-API-30039");
                				throw ace;
						}
					}
				}
			}

				
			//If Project Name is not in Accessible List, don't return Jobs of that Project					
			List<String> projectFilterList=null;
			// The accessible list is fetched for non-admin callers only. A null list is replaced
			// by an empty one so the filter loop can run unchanged.
			if(!SessionHolder.getInstance().IsAdminRole()){
				projectFilterList = new CommonUtil().populateProjectFilterList(engineName);
			}
			if(projectFilterList==null){

					projectFilterList=new ArrayList<String>();
			}

			// Every non-admin call runs a project count here, even when results were found. A
			// project that exists but is not in the accessible list ends the call with
			// IIS-DS-API-30029.
			if(projectFilterList != null && !SessionHolder.getInstance().IsAdminRole() && projName!=null){

				String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projName) +"'";
				List<Object[]> projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
				Object [] obProj = (Object[])projectCount.get(0);
				int projCnt = (((Long)obProj[0]).intValue());

				if(!(projectFilterList.contains(projName)) && projCnt != 0){
					//FFDC
					ace= new AccessorException("Illegal Access exception occurred.",MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
                                     		"BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"),"Illegal Access exception occurred."));
                			ace.setErrorCode("IIS-DS-API-30029");
                			throw ace;		
				}

			}
 			
			FolderedObjectInfo singleObj = null;
			String objProjName="";
			List<FolderedObjectInfo> newLst = new ArrayList<FolderedObjectInfo>();
			boolean addFlag=false;
			// Every object carries the requested project name, so for a non-admin caller this
			// filter keeps either all of them or none.
			for(int i1=0; i1<fldObjInfoLst.length; i1++)
			{
				singleObj = fldObjInfoLst[i1];
				objProjName= singleObj.getProjectName();
				addFlag=false;
				for(int j=0; j<projectFilterList.size(); j++)
				{
					if(objProjName.equals(projectFilterList.get(j)))
					{
						addFlag=true;	
						break;
					}
				}

				if(addFlag == true)
				{		
						// add to newLst
						newLst.add(singleObj);
				}
			}	

			FolderedObjectResults fldrObjInfoResults = null;
		
			// Admins receive the full array; their empty filter list would have removed
			// everything.
			if(SessionHolder.getInstance().IsAdminRole()){
				fldrObjInfoResults=new FolderedObjectResults(fldObjInfoLst);
			}
			else{
				FolderedObjectInfo[] jb = newLst.toArray(new FolderedObjectInfo[newLst.size()]);
				fldrObjInfoResults=new FolderedObjectResults(jb);
			}
			// Retrieval time is set just before return.
			fldrObjInfoResults.setInfoRetrievedDomainDate(new Date());

			return fldrObjInfoResults;

		}catch(ServiceException ex)                                 
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			// Same mapping as the other query methods: 30008 for service errors, 30009 for data
			// access errors, 30010 for invalid usage.
			ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
			"BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30008");
			throw ace;
		}catch(DataAccessException ex)                             
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
			"BEAN_MSG_DATA_ACCESS_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30009");
			throw ace;
		}catch(InvalidUsageException ex)                             
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			"BEAN_MSG_INVALID_USAGE_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30010");
			throw ace;
		}  
		finally{
			// Release the sandbox session
			try { sandbox.release(); } catch (ServiceException ex) {                                                               
                            // A release failure here replaces any result or exception from the try
                            // block.
                            getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
                            ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
                            "BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
                            ace.setErrorCode("IIS-DS-API-30008");
                            throw ace;
                      } 
			}
		
	}


	/**
	 * @throws AccessorException 
	 */
	public FolderedObjectResults getFolderedObjectInfo(ProjectObjectInfo context, FolderedObjectFilter filter) throws com.ibm.datastage.external.exceptions.AccessorException{
		// Finds jobs. With a null filter, it returns the job whose name and folder match the
		// context exactly. With a filter, the name can become a substring pattern, the search can
		// be limited by a job type mask and extended to subfolders, and each hit can carry its
		// child and parent jobs.
		String engineName = EMPTY_STRING;
		String projName = EMPTY_STRING;
		String jobName = EMPTY_STRING;
		String folderPath = EMPTY_STRING;
		String exactSubFolderWithPath=EMPTY_STRING;
		String query = EMPTY_STRING;
		String original_FolderPath = EMPTY_STRING;
		FolderedObjectInfo[] fldObjInfoLst = null;
		List<Object[]> results = new ArrayList<Object[]>();
		boolean chkFlag = false;

		AccessorException ace=null;
		boolean validEngineFlag = false;

		// Obtained before the try, so the finally block releases it even when validation fails.
		IValueReadOnlySandboxClient sandbox = getValueSandboxClient();
		try{    

			//Check if "context" is null
			if(context == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
                		ace.setErrorCode("IIS-DS-API-30037");
                		throw ace;
			} else{      
				engineName = context.getEngineName();
				// Only null is rejected, with IIS-DS-API-30022. Engine existence is then checked
				// case-insensitively against the registry (30034).
				if(engineName == null){
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
                	ace.setErrorCode("IIS-DS-API-30022");
                	throw ace;
				}
			}

			int i =0;
			engineName = engineName.toUpperCase();

				// Check if Engine Name is valid
				//Get the names of all engines and check if "engineName" is one of them
				String[] engineNamesArr = new String[1];
				engineNamesArr = getDataStageServers();
				if(engineNamesArr != null)
				{
					for(i =0; i<engineNamesArr.length; i++)
					{
						if(engineNamesArr[i].toUpperCase().equals(engineName))
						{
							validEngineFlag = true;
							break;
						}
					}
				}

				if(validEngineFlag == false)
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n","BEAN_MSG_ENGINE_DOES_NOT_EXIST_EXCPTN"));
					ace.setErrorCode("IIS-DS-API-30034");
					throw ace;
				}
			
			projName = context.getProjectName();
			// Project (30023), folder path (30036) and job name (30024) are all mandatory in both
			// modes; the name is needed even when a filter is given.
			if(projName == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30023");
                throw ace;
			}

			folderPath = context.getFolderPath(); 
			if(folderPath == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_FOLDER_PATH_NOT_FOUND_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30036");
                throw ace;
			}

			original_FolderPath = folderPath;
			
			jobName = context.getName();
			if(jobName == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30024");
                throw ace;
			}

			// Same backslash escaping as the folder overload: every separator ends up as eight
			// backslashes, and "" or "\" become eight backslashes alone.
			if(!folderPath.startsWith("\\")){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\");
				folderPath = "\\\\" + folderPath;
				chkFlag = true;
			}

			if(folderPath.startsWith("\\") && !chkFlag){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\");
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\\\\\\\\\");
			} else if(folderPath.startsWith("\\\\") && chkFlag){
				folderPath = folderPath.replaceAll("\\\\", "\\\\\\\\\\\\\\\\");
			}
		
			//If filter is null, get information about the job
			if(filter == null){
				// Exact lookup by escaped folder category and job name; the columns start with the
				// audit values, so the job type is at index 5.
				query = "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user,  x.AllowMultipleInvocations, x.DSJobType, x.WebServiceEnabled, x.shortDescription, x.longDescription from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(folderPath) + "' and x.name like '"+escapeQueryValue(jobName)+"'";
				results = sandbox.executeValueQuery(query,DATASTAGEX_MODEL_URI, null, null);
			
				// Populate JobInfo information
				JobInfo jInfo=null;
				int jobType = 0;
				int jobSize = results.size();
				fldObjInfoLst = new FolderedObjectInfo [jobSize];

				for(int i1=0; i1<jobSize; i1++){
					jInfo = new JobInfo();
					Object[] objs = (Object[])results.get(i1);
					jInfo.setEngineName(engineName);
					jInfo.setProjectName(projName);
					// The name comes from the request, not from the row; the other fields come
					// from the row at the indexes of this query.
					jInfo.setName(jobName);
					jInfo.setFolderPath(original_FolderPath);
					jInfo.setCreatedBy((String) objs[1]);
					jInfo.setCreatedDate((Date)objs[0]);
					jInfo.setLastModifiedBy((String) objs[3]);
					jInfo.setLastModifiedDate((Date)objs[2]);

                            			jInfo.setLongDescription(StringEscapeHelper.unescape((String) objs[8]));
                                		jInfo.setShortDescription(StringEscapeHelper.unescape((String) objs[7]));
                                
					jInfo.setMultiInstance((Boolean)objs[4]);
					jInfo.setWebServiceEnabled((Boolean)objs[6]);
					// Same type-code mapping as elsewhere: 0 SERVER, 1 MAINFRAME, 2 SEQUENCE, 3
					// PARALLEL.
					jobType = (((Integer)objs[5]).intValue());

					if(jobType == 0)
						{
				    	    	jInfo.setJobType(JobType.SERVER);
					}

					if(jobType == 1)
					{
			    			jInfo.setJobType(JobType.MAINFRAME);
						}

						if(jobType == 2)
						{
							jInfo.setJobType(JobType.SEQUENCE);
						}

						if(jobType == 3)
						{
							jInfo.setJobType(JobType.PARALLEL);
						}
						fldObjInfoLst[i1] = jInfo;
					
				}

			} else{   
				JobInfo[] childJobjInfoLst = null;
				JobInfo[] parentJobjInfoLst = null;
				boolean serverSet = false;
				boolean parallelSet = false;
				boolean sequenceSet = false;
				boolean mainFrameSet = false;
				String childQuery = "";
				String parentQuery = "";
				// The filter flags are read once here and then drive dependency lookup, type
				// restriction, recursion and name widening.
				boolean namePattern = filter.getNameIsPattern();
				int subTypeMask = filter.getObjectSubTypeMask();
				filter.getObjectTypeMask();
				boolean recurseFolders = filter.getRecurseFolders();
				boolean listDependencies = filter.getListDependencies();
				int jobTypeCnt = 0;

				// When dependencies are requested, look up the child and parent jobs of the job

				if(listDependencies){

					// Children are jobs in the same ENGINE:project whose name appears as the Name
					// of a JOB-type external dependency of the requested job. This runs before the
					// name is wrapped in % further down, so dependencies always belong to the
					// literal job name.
					childQuery = "select child.name, child.Category, child.DSJobType, child._xmeta_creation_timestamp, child._xmeta_created_by_user,  child._xmeta_modification_timestamp, child._xmeta_modified_by_user, child.AllowMultipleInvocations, child.WebServiceEnabled,  child.shortDescription, child.longDescription" +
					" from child in DSJobDef" +
					" where child.DSNameSpace='" + engineName + ":" + escapeQueryValue(projName) + "' " +
					" and child.name in (select dep.Name from parent in DSJobDef, dep in parent->has_DSExternalDependency" +
					" where parent.name='" + escapeQueryValue(jobName) + "' and" + " parent.DSNameSpace='" + engineName + ":" + escapeQueryValue(projName) + "' and dep.Type='JOB')";

					List<Object[]> childResults = sandbox.executeValueQuery(childQuery,DATASTAGEX_MODEL_URI, null, null);

					int childJobSize = childResults.size();

					int childJobType = 0;
					int parentJobType = 0;
					int i1 = 0;
					JobInfo childJInfo=null;
					childJobjInfoLst= new JobInfo[childJobSize];
					for(i1=0; i1<childJobSize; i1++){

						childJInfo = new JobInfo();
						Object[] objs = (Object[])childResults.get(i1);
						childJInfo.setEngineName(engineName);
						childJInfo.setProjectName(projName);
						childJInfo.setName((String) objs[0]);
						// Unlike the main hits, each dependent job reports its own stored
						// Category, unescaped, as its folder path.
						childJInfo.setFolderPath(StringEscapeHelper.unescape((String) objs[1]));

						// The child's type code is mapped with the same four-way table as the main
						// results.
						childJobType = (((Integer)objs[2]).intValue());
	
						if(childJobType == 0)
						{
					    		childJInfo.setJobType(JobType.SERVER);
						}
			
						if(childJobType == 1)
						{
			   	        		childJInfo.setJobType(JobType.MAINFRAME);
						}

						if(childJobType == 2)
						{
				        		childJInfo.setJobType(JobType.SEQUENCE);
						}

						if(childJobType == 3)
						{
				        		childJInfo.setJobType(JobType.PARALLEL);
						}

						childJInfo.setCreatedDate((Date)objs[3]);
						childJInfo.setCreatedBy((String) objs[4]);
						childJInfo.setLastModifiedDate((Date)objs[5]);
						childJInfo.setLastModifiedBy((String) objs[6]);
						childJInfo.setMultiInstance((Boolean)objs[7]);
						childJInfo.setWebServiceEnabled((Boolean)objs[8]);
						childJInfo.setShortDescription(StringEscapeHelper.unescape((String) objs[9]));
						childJInfo.setLongDescription(StringEscapeHelper.unescape((String) objs[10]));
						childJobjInfoLst[i1]= childJInfo;
					}

					// Parents are jobs in the project that list a JOB-type dependency whose Name
					// equals the requested job name.
					parentQuery = "select parent.name, parent.Category, parent.DSJobType, parent._xmeta_creation_timestamp, parent._xmeta_created_by_user,  parent._xmeta_modification_timestamp,"+
					" parent._xmeta_modified_by_user, parent.AllowMultipleInvocations, parent.WebServiceEnabled,  parent.shortDescription, parent.longDescription "+
						 " from parent in DSJobDef, dep in parent->has_DSExternalDependency "+
						 " where dep.Type='JOB' and dep.Name='"+escapeQueryValue(jobName)+"' and parent.DSNameSpace='"+ engineName + ":"+ escapeQueryValue(projName) +"'";

					List<Object[]> parentResults = sandbox.executeValueQuery(parentQuery,DATASTAGEX_MODEL_URI, null, null);
					int parentJobSize = parentResults.size();
					JobInfo parentJInfo=null;
					parentJobjInfoLst= new JobInfo[parentJobSize];

					for( i1=0; i1<parentJobSize; i1++){

						parentJInfo = new JobInfo();
						Object[] objs = (Object[])parentResults.get(i1);
						parentJInfo.setEngineName(engineName);
						parentJInfo.setProjectName(projName);
						parentJInfo.setName((String) objs[0]);
						parentJInfo.setFolderPath(StringEscapeHelper.unescape((String) objs[1]));
						parentJobType = (((Integer)objs[2]).intValue());
	
						if(parentJobType == 0)
						{
					    	    parentJInfo.setJobType(JobType.SERVER);
						}
			
						if(parentJobType == 1)
						{
			   	        	    parentJInfo.setJobType(JobType.MAINFRAME);
						}

						if(parentJobType == 2)
						{
				            parentJInfo.setJobType(JobType.SEQUENCE);
						}

						if(parentJobType == 3)
						{
				            parentJInfo.setJobType(JobType.PARALLEL);
						}
		
						parentJInfo.setCreatedDate((Date)objs[3]);
						parentJInfo.setCreatedBy((String) objs[4]);
						parentJInfo.setLastModifiedDate((Date)objs[5]);
						parentJInfo.setLastModifiedBy((String) objs[6]);
						parentJInfo.setMultiInstance((Boolean)objs[7]);
						parentJInfo.setWebServiceEnabled((Boolean)objs[8]);
						parentJInfo.setShortDescription(StringEscapeHelper.unescape((String) objs[9]));
						parentJInfo.setLongDescription(StringEscapeHelper.unescape((String) objs[10]));
						parentJobjInfoLst[i1]= parentJInfo;
					}
				}

				// A zero mask leaves all four flags false, so jobTypeCnt stays 0 and no type
				// clause is added to the query. Otherwise each JobType's value is tested as a bit
				// of the mask and counted.
				if((subTypeMask != 0)){

				//Determine which job types are selected by the sub type mask
					serverSet = ((subTypeMask & JobType.SERVER.getValue()) != 0);
					parallelSet = ((subTypeMask & JobType.PARALLEL.getValue()) != 0);
					sequenceSet = ((subTypeMask & JobType.SEQUENCE.getValue()) != 0);
					mainFrameSet = ((subTypeMask & JobType.MAINFRAME.getValue()) != 0);

					if(serverSet){
						jobTypeCnt = jobTypeCnt + 1;
					}

					if(mainFrameSet){
						jobTypeCnt = jobTypeCnt + 1;
					}

					if(sequenceSet){
						jobTypeCnt = jobTypeCnt + 1;
					}

					if(parallelSet){
						jobTypeCnt = jobTypeCnt + 1;
					}
				}

				// The selected flags are turned into stored type codes in a fixed order: server,
				// mainframe, sequence, parallel. For example, a mask selecting SERVER and PARALLEL
				// gives the array {0, 3}.
				int [] jobTypeArr = new int[jobTypeCnt];

				int k=0;

				if(serverSet){
					jobTypeArr[k] = 0;
					k++;
				}

				if(mainFrameSet){
					jobTypeArr[k] = 1;
					k++;
				}

				if(sequenceSet){
					jobTypeArr[k] = 2;
					k++;
				}

				if(parallelSet){
					jobTypeArr[k] = 3;
					k++;
				}
				
				// Joins the codes with commas for an in clause; {0, 3} becomes "0,3", and an empty
				// array leaves arrStr empty.
				String arrStr = EMPTY_STRING;
				for(int i1=0; i1<jobTypeArr.length; i1++){
					if(i1 == 0){
						arrStr = String.valueOf(jobTypeArr[i1]);
					} else{
						arrStr = arrStr + "," + String.valueOf(jobTypeArr[i1]);
					}
				}
				
				// With recursion, the escaped path becomes a prefix pattern so jobs in subfolders
				// also match; without it, only jobs directly in the folder match.
				if (recurseFolders) {
					exactSubFolderWithPath = folderPath + PERCNTGE_SMBL;
				} else {
					exactSubFolderWithPath = folderPath;
				}

				// Pattern mode adds % on each side if it is missing, so "Load" and "%Load" both
				// become "%Load%" and match any name containing Load.
				if(namePattern){
					if(!jobName.startsWith(PERCNTGE_SMBL)) {
						jobName = PERCNTGE_SMBL + jobName;
					}
					if(!jobName.endsWith(PERCNTGE_SMBL)) {
						jobName = jobName + PERCNTGE_SMBL;
					}
				}

				// The type clause is added only when at least one type was selected, for example
				// "and x.DSJobType in (0,3)".
				if(jobTypeCnt > 0){
					query = "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user,  x.AllowMultipleInvocations, x.DSJobType, x.WebServiceEnabled, x.shortDescription, x.longDescription, x.name from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(exactSubFolderWithPath) + "' and x.name like '"+escapeQueryValue(jobName)+"' " + "and x.DSJobType in ("+arrStr+")";
				} else{
					query = "select x._xmeta_creation_timestamp,x._xmeta_created_by_user, x._xmeta_modification_timestamp,x._xmeta_modified_by_user,  x.AllowMultipleInvocations, x.DSJobType, x.WebServiceEnabled, x.shortDescription, x.longDescription, x.name from x in DataStageX::DSJobDef"+" where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+ " and x.Category like '" + escapeQueryValue(exactSubFolderWithPath) + "' and x.name like '"+escapeQueryValue(jobName)+"' " ;
				}

				results = sandbox.executeValueQuery(query,DATASTAGEX_MODEL_URI, null, null);

				// Populate JobInfo information
				int jobSize = results.size();
				JobInfo jInfo=null;
				fldObjInfoLst = new FolderedObjectInfo [jobSize];
				int jobType = 0;

				for(int i1=0; i1<jobSize; i1++){
					jInfo = new JobInfo();
					Object[] objs = (Object[])results.get(i1);
					jInfo.setEngineName(engineName);
					jInfo.setProjectName(projName);
					// The name is read from the row at index 9, because a pattern or a recursive
					// search can match several jobs.
					jInfo.setName((String) objs[9]);
					jInfo.setFolderPath(original_FolderPath);
					jInfo.setCreatedBy((String) objs[1]);
					jInfo.setCreatedDate((Date)objs[0]);
					jInfo.setLastModifiedBy((String) objs[3]);
					jInfo.setLastModifiedDate((Date)objs[2]);

                                	jInfo.setLongDescription(StringEscapeHelper.unescape((String) objs[8]));
                                    jInfo.setShortDescription(StringEscapeHelper.unescape((String) objs[7]));
                                	
					jInfo.setMultiInstance((Boolean)objs[4]);
					jInfo.setWebServiceEnabled((Boolean)objs[6]);
					jobType = (((Integer)objs[5]).intValue());

					if(jobType == 0)
					{
			    		jInfo.setJobType(JobType.SERVER);
					}

					if(jobType == 1)
					{
			   	        jInfo.setJobType(JobType.MAINFRAME);
					}

					if(jobType == 2)
					{
			       		jInfo.setJobType(JobType.SEQUENCE);
					}

					if(jobType == 3)
					{
			       		jInfo.setJobType(JobType.PARALLEL);
					}

					// The same two dependency arrays are set on every hit, so all returned jobs
					// share them.
					if(listDependencies){
						jInfo.setChildJobs(childJobjInfoLst);
						jInfo.setParentJobs(parentJobjInfoLst);
					}
					fldObjInfoLst[i1] = jInfo;
				}
			}

			//Project Name Validation should happen for both cases - whether query was on filename or job name

			String projQuery= "select count(x.Name) from x in DataStageX::DSProject where x.HostName like '"+ engineName + "' and x.Name like '"+ escapeQueryValue(projName) +"'";
			// The project count is taken in both modes because it serves both the empty-result
			// diagnosis and the access check further down.
			List<Object[]> projectCount = sandbox.executeValueQuery(projQuery,DATASTAGEX_MODEL_URI, null, null);
			Object [] obProj = (Object[])projectCount.get(0);
			int projCnt = (((Long)obProj[0]).intValue());
			
			// No job was found, so the method diagnoses the cause: a missing project gives
			// IIS-DS-API-30011, then the path's last segment must exist as a folder name (30014).
			if(fldObjInfoLst.length == 0)
			{
				if(projCnt == 0)
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN);
					ace = new AccessorException(null,Messages.getString("com.ibm.datastage.g11n","BEAN_MSG_PROJECT_DOES_NOT_EXIST_EXCPTN"));
					ace.setErrorCode("IIS-DS-API-30011");
					throw ace;
				}
				//1. Get the Folder Name from the given Folder Path

				String exactFldrName = folderPath.substring((folderPath.lastIndexOf("\\"))+1,folderPath.length());

				//2. Get the Remaining Folder Path
				String remainingFolderPath = folderPath.substring(0,folderPath.indexOf("\\\\\\\\\\\\\\\\" + exactFldrName));
				// This uses the same split as the folder overload: the last escaped segment is the
				// folder name and the text before its separator is its parent.
				String folderNameQuery = "select count(x.Name) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Name like '" + escapeQueryValue(exactFldrName) + "'";
				List<Object[]> folderNameCount = sandbox.executeValueQuery(folderNameQuery, DATASTAGEX_MODEL_URI, null, null);
				Object[] obFldrName = (Object[])folderNameCount.get(0);
				
			//Check if exactFldrName exists in the list of Folder Names
				int fldrNameCnt = (((Long)obFldrName[0]).intValue());

				if(fldrNameCnt == 0)
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
           				                     "BEAN_MSG_FOLDER_DOES_NOT_EXIST_EXCPTN"));
                	ace.setErrorCode("IIS-DS-API-30014");
                	throw ace;
				}

				//The remaining Folder Path is validated after the Folder Name is validated
				//If the remaining Folder Path (after excluding the Folder Name) exists, then the Given Folder Path is Valid
			
				if(!(remainingFolderPath == null || remainingFolderPath.equals(""))){
					// Verify whether the path exists or not
					
					String folderPathQuery = "select count(x.Category) from x in DataStageX::DSFolder where x.ProjectNameSpace like '" + engineName + ":" + escapeQueryValue(projName) + "' and x.Category like '" + escapeQueryValue(remainingFolderPath) + "'";
					// A parent path with no folders is reported here with the folder-not-found
					// code IIS-DS-API-30014.
					List<Object[]> folderPathCount = sandbox.executeValueQuery(folderPathQuery, DATASTAGEX_MODEL_URI, null, null);
					Object[] obFldrPath = (Object[])folderPathCount.get(0);

					//Check if remainingFolderPath exists
					int fldrPathCnt = (((Long)obFldrPath[0]).intValue());
					if(fldrPathCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                                         		"BEAN_MSG_FOLDER_DOES_NOT_EXIST_EXCPTN"));
                        	ace.setErrorCode("IIS-DS-API-30014");
                        	throw ace;
					}
				
					// This check is reached only for a non-empty parent path. The job name is then
					// looked up anywhere in the project, giving 30032 if it is absent. For a
					// top-level folder the parent is empty, so this block, including the job
					// check, is skipped and an empty result is returned.
					String jobQuery= "select count(x.name) from x in DataStageX::DSJobDef where x.DSNameSpace like '"+ engineName + ":"+ escapeQueryValue(projName) +"'"+" and x.name like '"+ escapeQueryValue(jobName) + "'";
					List<Object[]> jobCount = sandbox.executeValueQuery(jobQuery,DATASTAGEX_MODEL_URI, null, null);
					Object [] obJob = (Object[])jobCount.get(0);
					int jobCnt = (((Long)obJob[0]).intValue());

					if(jobCnt == 0){
						//FFDC
						getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN);
						ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_JOB_DOES_NOT_EXIST_EXCPTN"));
                		ace.setErrorCode("IIS-DS-API-30032");
                		throw ace;
					}
				}
			}

			List<String> projectFilterList=null;
			if(!SessionHolder.getInstance().IsAdminRole()){
				projectFilterList = new CommonUtil().populateProjectFilterList(engineName);
			}
			if(projectFilterList==null){

					projectFilterList=new ArrayList<String>();
			}
			boolean noExcptnFlag = false;
			// For non-admin callers, a project that exists but is not in the accessible list gives
			// IIS-DS-API-30029. The count taken above is reused, so no extra query runs.
			if(projectFilterList != null && !SessionHolder.getInstance().IsAdminRole()){	
				if(projName!=null){
						if(projectFilterList.contains(projName)){
							noExcptnFlag = true;
						}
				}
				if(noExcptnFlag == false && projCnt != 0){
					//FFDC
					ace= new AccessorException("Illegal Access exception occurred.",MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
                      		                    		"BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"),"Illegal Access exception occurred."));
                			ace.setErrorCode("IIS-DS-API-30029");
                			throw ace;
				}
			}

			FolderedObjectInfo singleObj = null;
			String objProjName="";
			List<FolderedObjectInfo> newLst = new ArrayList<FolderedObjectInfo>();
			boolean addFlag=false;
			// All hits carry the requested project name, so the non-admin filter keeps either
			// every hit or none.
			for(int i1=0; i1<fldObjInfoLst.length; i1++)
			{
				singleObj = fldObjInfoLst[i1];
				objProjName= singleObj.getProjectName();
				addFlag=false;
				for(int j=0; j<projectFilterList.size(); j++)
				{
					if(objProjName.equals(projectFilterList.get(j)))
					{
						addFlag=true;	
						break;
					}
				}

				if(addFlag == true)
				{		
					// add to newLst
					newLst.add(singleObj);
				}
			}	
			
			FolderedObjectResults fldrObjInfoResults = null;
		
			if(SessionHolder.getInstance().IsAdminRole()){
				fldrObjInfoResults=new FolderedObjectResults(fldObjInfoLst);
			}
			else{
				FolderedObjectInfo[] jb = newLst.toArray(new FolderedObjectInfo[newLst.size()]);
				fldrObjInfoResults=new FolderedObjectResults(jb);
			}
			// Retrieval time is set just before return.
			fldrObjInfoResults.setInfoRetrievedDomainDate(new Date());

			return fldrObjInfoResults;
		}catch(ServiceException ex)                                 
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			// Same exception-to-code mapping as the other query methods.
			ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
			"BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30008");
			throw ace;
		}catch(DataAccessException ex)                             
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
			"BEAN_MSG_DATA_ACCESS_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30009");
			throw ace;
		}catch(InvalidUsageException ex)                             
		{                
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
			ace= new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			"BEAN_MSG_INVALID_USAGE_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30010");
			throw ace;
		}        
		finally
		{
				// Release the sandbox session
	    		try { sandbox.release(); } catch (ServiceException ex) {                                                               
                // A release failure here replaces any result or exception from the try block.
                getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN, ex);
                ace = new AccessorException(ex.getMessage(),MessageFormat.format(Messages.getString("com.ibm.datastage.g11n", 
                "BEAN_MSG_SERVICE_EXCPTN"), ex.getMessage()), ex);
                ace.setErrorCode("IIS-DS-API-30008");
                throw ace;
          } 
		}
		
	}
	
	/**
	 * Method: public byte[] getProjectObjectImage(ProjectObjectInfo context) throws AccessorException
	 */
	public byte[] getProjectObjectImage(ProjectObjectInfo context) throws AccessorException {
		// Returns the image bytes the job imaging service produces for one job. Only job contexts
		// are accepted. Validation runs in this order: context, engine, engine registered,
		// project, access, job name. No repository query or sandbox is used.
		AccessorException ace=null;
		String engineName= EMPTY_STRING;
		String projectName= EMPTY_STRING;
		String jobName=EMPTY_STRING;
		boolean validEngineFlag = false;
			JobImagingService jis;
		try
		{	
			// A null context gives IIS-DS-API-30037. A context that is not a job goes to the else
			// branch at the end and gives 30032.
			if(context == null){
				getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                       	"BEAN_MSG_CONTEXT_CANNOT_BE_NULL_EXCPTN"));
                ace.setErrorCode("IIS-DS-API-30037");
                throw ace;
			}
							
			if (context.isJob()) {
				engineName = context.getEngineName();
				if(engineName == null){
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
                                        "BEAN_MSG_ENGINE_NAME_NOT_FOUND_EXCPTN"));
                    ace.setErrorCode("IIS-DS-API-30022");
                	throw ace;
				}
								
				// Check if Engine Name is valid
				//Get the names of all engines and check if "engineName" is one of them
				String[] engineNamesArr = new String[1];
				engineNamesArr = getDataStageServers();
				if(engineNamesArr != null)
				{
					for(int i=0; i<engineNamesArr.length; i++)
					{
						// Both sides are upper-cased here, because engineName itself keeps the
						// caller's case until the imaging call.
						if(engineNamesArr[i].toUpperCase().equals(engineName.toUpperCase()))
						{
							validEngineFlag = true;
							break;
						}
					}
				}
				
				if(validEngineFlag == false)
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n","BEAN_MSG_ENGINE_DOES_NOT_EXIST_EXCPTN"));
					ace.setErrorCode("IIS-DS-API-30034");
					throw ace;
				}

				//Project Name Validation
				projectName = context.getProjectName();
				if(projectName == null){
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
				                                       	"BEAN_MSG_PROJECT_NAME_NOT_FOUND_EXCPTN"));
					ace.setErrorCode("IIS-DS-API-30023");
					throw ace;
				}
				
				List<String> projectFilterList=null;
				// Non-admin callers need the project in their accessible list, or the call ends
				// with IIS-DS-API-30029. Project existence is not queried here.
				if(!SessionHolder.getInstance().IsAdminRole()){
					projectFilterList = new CommonUtil().populateProjectFilterList(engineName); 
				}
				if(projectFilterList==null){

					projectFilterList=new ArrayList<String>();
				}
				if(projectFilterList!=null && !SessionHolder.getInstance().IsAdminRole()){
				if(projectName!=null){
						if(!(projectFilterList.contains(projectName)))
						{
							//FFDC
							ace= new AccessorException("Illegal Access exception occurred.",MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
                                                    "BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"),"Illegal Access exception occurred."));
                			ace.setErrorCode("IIS-DS-API-30029");
                          	throw ace;
						} 
				}
				}

				String objProjName = projectName;
				boolean accessibleProjectFlag = false;
				accessibleProjectFlag = false;
				// For an admin the list is empty, so the flag stays false, but the admin test in
				// the condition below lets the call through.
				for(int j=0; j<projectFilterList.size(); j++)
				{
					if(objProjName.equals(projectFilterList.get(j)))
					{
						accessibleProjectFlag = true;	
						break;
					}
				}

				if((!accessibleProjectFlag) && !SessionHolder.getInstance().IsAdminRole())
				{
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
					ace= new AccessorException("Illegal Access exception occurred.",MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                            "BEAN_MSG_ILLEGAL_ACCESS_EXCPTN"),"Illegal Access exception occurred."));
					ace.setErrorCode("IIS-DS-API-30029");
					throw ace;
				}
				//Job Name Validation
				jobName = context.getName();
				// The job name is checked only after the access checks, so a caller without access
				// gets 30029 even without a name.
				if (jobName == null) {
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
					ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
			                                            	"BEAN_MSG_JOB_NAME_NOT_FOUND_EXCPTN"));
			        ace.setErrorCode("IIS-DS-API-30024");
			        throw ace;
				}


				// The service is looked up only after every check has passed.
				jis = getJobImagingService();
				// The element kind is the name of the DSJobDef class in the DataStageX model
				// package, which identifies the object type to the imaging service.
				String elementKind = DataStageXPackage.eINSTANCE.getDSJobDef().getName();
				// The namespace is ENGINE:project with the engine upper-cased, for example host1
				// and Dev give HOST1:Dev, the same form as DSNameSpace in the queries.
				return jis.generateImage(elementKind,jobName,engineName.toUpperCase()+":"+projectName);
											
			} else {
				getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN);
				ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
					                                       	"BEAN_MSG_JOB_DOES_NOT_EXIST_EXCPTN"));
				ace.setErrorCode("IIS-DS-API-30032");
				throw ace;
			}
										
		}catch(RemoteException ex) { 
			//FFDC
			getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN, ex);
			// Only remote and canvas failures are caught here, as IIS-DS-API-30012 and 30033.
			// AccessorExceptions raised by the checks above pass through unchanged.
			ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			"BEAN_MSG_RMT_EXCPTN"), ex.getMessage()), ex);
			ace.setErrorCode("IIS-DS-API-30012");
			throw ace;
								
			}catch(CanvasException ex){
				//FFDC
				getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN, ex);
				ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
			                          	"BEAN_MSG_CANVAS_EXCPTN"), ex.getMessage()), ex);
				ace.setErrorCode("IIS-DS-API-30033");
				throw ace;
			}
		}	

	/**
	 * Method: getDataStageServers()
	 * @throws AccessorException
	 * Args:
	 * Returns: Names of the DataStage Server nodes
	 */
	private String[] getDataStageServers() throws AccessorException{

		// Returns the names of the registered DataStage server nodes in registry order. The other
		// methods use it to validate engine names, and getProjectInfo uses it to walk all engines.
		// It never returns null or an empty array: it throws IIS-DS-API-30007 when there are no
		// nodes or when a node has no server application.
		AccessorException ace =null;

		
		getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_STARTS);
		try
		{
	
			RegistrationService regService = getRegistrationService();

		    	ASBNode[] dsNodes = regService.getRegisteredNodes(ASBApplicationType.IBM_DS_SERVER.getName());
			
			// Check if DataStage Services is installed
			if(dsNodes == null || dsNodes.length==0){                                        
					//FFDC
					getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN);

			    	ace =  new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
			                                                          "BEAN_MSG_NODE_NOTFOUND_EXCPTN"));
			        ace.setErrorCode("IIS-DS-API-30007");
			        throw ace;
			 }

			String[] serverList = new String[dsNodes.length];

			for(int i=0;i < dsNodes.length; i++){
			    String nodeName = dsNodes[i].getName();
			    // Each node must have at least one registered server application; the first node
			    // without one aborts the whole lookup.
			    ASBApplication[] dsServers=regService.getRegisteredApplications(nodeName,ASBApplicationType.IBM_DS_SERVER.getName());

			    if(dsServers == null || dsServers.length==0){                       
			        //FFDC
			        getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN);
			        ace= new AccessorException(null,Messages.getString("com.ibm.datastage.g11n",
			                                         "BEAN_MSG_NODE_NOTFOUND_EXCPTN"));
			        ace.setErrorCode("IIS-DS-API-30007");
			        throw ace;
			    }
				// Stores the node name exactly as registered; callers do the upper-casing when
				// they compare names.
				serverList[i] = new String(nodeName);
			}
			getLogger().trace(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_ENDS);
			return serverList;
		}catch(NodeNotFoundException ex){
		         //FFDC
		         getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN, ex);
		         // Mapping: node not found gives IIS-DS-API-30007, an unregistered application
		         // type 30006, and a remote failure 30012. getEngineInfo maps the same remote
		         // failure to 30007.
		         ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
		                                  "BEAN_MSG_NODE_NOTFOUND_EXCPTN"), ex.getMessage()), ex);
			    ace.setErrorCode("IIS-DS-API-30007");
		         throw ace;
		}catch(ApplicationTypeNotRegisteredException ex){
		         //FFDC
		         getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN, ex);
		         ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
		                                     "BEAN_MSG_APPLICATION_TYPE_NOT_REGD_EXCPTN"), ex.getMessage()), ex);
			    ace.setErrorCode("IIS-DS-API-30006");
		         throw ace;
		}catch(RemoteException ex){
		         //FFDC
		         getLogger().error(LoggingConstants.T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN, ex);
		         ace= new AccessorException(ex.getMessage(), MessageFormat.format(Messages.getString("com.ibm.datastage.g11n",
		                                   "BEAN_MSG_RMT_EXCPTN"), ex.getMessage()), ex);
			    ace.setErrorCode("IIS-DS-API-30012");
		         throw ace;
		}
	}

    /**
     * Class-wide logger, created by getLog on first use and shared by every instance without an
     * injected logger.
     */
    private static JavaLogHelper log = null;

	/**
	 * Builds the logger from LOGGING_CONFIGURATION_ID on the first call and returns that same
	 * instance on later calls.
	 */
	public static JavaLogHelper getLog() {
	    if (log == null) {
	        // logging for the class
	        log = new JavaLogHelper(LOGGING_CONFIGURATION_ID);
	    }
    	return log ;
	}



	
	/**
	 * Fixed interface version string reported to callers.
	 */
	public String getInterfaceVersion() {
		return "1";
	}

	/**
	 * Puts a backslash before each single quote so a value cannot end the quoted literal early;
	 * for example "Dept's Jobs" becomes "Dept\'s Jobs". Null is returned as null.
	 */
	private static String escapeQueryValue(String value) {
		return value == null ? null : value.replace("'", "\\'");
	}
	/**
	 * Model namespace URI passed with every value query, taken once from the DataStageX package
	 * when the class loads.
	 */
	private static final String DATASTAGEX_MODEL_URI = DataStageXPackage.eINSTANCE.getNsURI();

	
}
