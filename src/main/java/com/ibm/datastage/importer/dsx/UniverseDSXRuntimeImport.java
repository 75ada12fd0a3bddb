package com.ibm.datastage.importer.dsx;

import ASCLModel.MainObject;

import DataStageX.DSDataQualitySpec;
import DataStageX.DSStageType;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.Importer;
import com.ibm.datastage.importer.envvar.EnvVarItemManager;
import com.ibm.datastage.importer.envvar.EnvVarUpdater;
import com.ibm.datastage.importer.envvar.IEnvVarItem;
import com.ibm.datastage.importer.exception.DesignItemModifiedException;
import com.ibm.datastage.importer.exception.DesignItemNotImportedException;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.ExistingItemReadOnlyException;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.importer.exception.InvalidPlatformTypeException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.repositoryitem.RepositoryItem;
import com.ibm.datastage.importer.repositoryitem.RepositoryItemManager;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.StagetypeUtility;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

/**
 * UniverseDSXRuntimeImport implements the DSX runtime import functionality.
 */
public class UniverseDSXRuntimeImport
{	
	// Field positions specific to DSJOB logic.
	private static final String CATEGORY_FIELD = "F28";
	/**
	 * These names are compared with a line's name exactly as written, F prefix included.
	 */
	private static final String SHORT_DESC_FIELD = "F11";
	private static final String ALLOWMI_FIELD = "F30";
	private static final String WSENABLED_FIELD = "F41";
	private static final String JOBTYPE_FIELD = "F32";
	
	// Field positions specific to DSEXECJOB logic.
	private static final int PARAM_NAMES_FIELD = 5; 
	/**
	 * These numbers are compared with the field number parsed from a line's name, so 5 matches
	 * "F5".
	 */
	private static final int PARAM_PROMPT_FIELD = 6;
	private static final int PARAM_DEFAULT_FIELD = 7;
	private static final int PARAM_TYPE_FIELD = 9;
	
    // Local variable for the Importer.
    protected Importer m_importer = null;
    
    // Local variable for interfacing to the Repository.
    protected IDSAccess m_dsAccess = null;
            
    // Local variable for the instance of EditServDSX.
    protected EditServDSX m_editServDSX = null;
    
    // Local variable for the instance of UVAccessor.
    protected UVAccessor m_uvAccessor = null;
    
    // Local variable for the ReposItemManager.
    protected RepositoryItemManager m_repositoryItemManager = null;
    
    // Local variable for the EnvVarItemManager.
    protected EnvVarItemManager m_envvarItemManager = null;
    
    // Local variable for the DSXTypeManager.
    protected DSXTypeManager m_dsxTypeManager = null;
        
    /**
     * Set by isRuntimeItemInsertable when a DSEXECJOB has no DSJOB design item. addDSXItem reads
     * it and clears it after every item.
     */
    private boolean m_createJobStub = false;
    
	/**
	 * Constructor.
	 * 
	 * @param importer The Importer.
	 * @param dsxTypeManager The DSXTypeManager used to obtain DSXType information.
	 */
	public UniverseDSXRuntimeImport(Importer importer, DSXTypeManager dsxTypeManager)
	{
		m_importer = importer;
		m_editServDSX = m_importer.getEditServDSX();
        m_dsAccess = m_importer.getDSAccess();
		m_uvAccessor = m_importer.getUVAccess();
        m_repositoryItemManager = m_importer.getRepositoryItemManager();
        m_envvarItemManager = m_importer.getEnvVarItemManager();
        m_dsxTypeManager = dsxTypeManager;
	}
	
	/**
	 * Import a single runtime item into the Universe.
	 *
     * @return ImportResponse The Repository response from the import.
	 * @throws RemoteException Thrown for remote EditServ access problem.
	 * @throws DSServiceException Thrown for service problem, such as User does not have permissions on the DataStage Server.
	 * @throws DataStageServerNotFoundException Thrown if DataStage Server is not found.
	 * @throws UniverseAuthorizationException Thrown if unable to authenticate Universe account details.
	 * @throws RepositoryImportException Thrown for problem adding runtime JOB items to the repository.
	 * @throws DSSessionLockException Thrown if another DSXImport Job, or Export Job, is currently running against the same DataStage Project.
	 * @throws DesignItemModifiedException Thrown if the DSJOB or STAGETYPE item is modified from the time the runtime item was exported from the Repository.
     * @throws DesignItemNotImportedException Thrown if the DSJOB or STAGETYPE item is not located in the DataStage Server Repository.
     * @throws DSUVServerLockException Thrown if locking is not obtained. 
     * @throws InvalidPlatformTypeException Thrown if the item's Platform type does not match the current Platform type.
     * @throws ExistingItemException Thrown if the DSJOB stub item is already existing and the Overwrite flag is set to false.
     * @throws ExistingItemReadOnlyException Thrown if the DSJOB stub item exists and is marked as Read-Only.
     * @throws TransactionException Thrown if unable to obtain a Repository transaction.
     */
	public ImportResponse addDSXItem(DSXType dsxType, boolean overwrite)
	throws RemoteException, DSServiceException, DataStageServerNotFoundException,
		   UniverseAuthorizationException, RepositoryImportException, DSSessionLockException,
		   DesignItemModifiedException, DesignItemNotImportedException, DSUVServerLockException,
           InvalidPlatformTypeException, ExistingItemException, ExistingItemReadOnlyException,
           TransactionException, DSRuntimeAccessException, InvalidIdentifierLengthException
	{
        ImportResponse repositoryResponse = null;   
        try
        {
            // Besides answering yes or no, this check sets m_createJobStub when a DSEXECJOB has no
            // DSJOB design item. It must therefore run before parseComplexType receives the flag.
            if(isRuntimeItemInsertable(m_repositoryItemManager, dsxType))
            {
        		// Attempt authorisation to the Universe.							 
        		boolean authorised = m_uvAccessor.authorise();
        		if (!authorised)
        		{
        			throw new UniverseAuthorizationException
        				(Messages.getString("UniverseDSXRuntimeImport_UNABLE_AUTHENTICATE_UNIVERSE")); 
        		}
        		
                if(dsxType != null)
                {
                	// Standard types carry a single binary, source or QS runtime section. All
                	// other runtime types go through the record-based parser.
                	if(m_dsxTypeManager.isStandardType(dsxType))
                	{
            		    repositoryResponse = parseStandardType(dsxType);
                	}
                	else
                	{
            		    repositoryResponse = parseComplexType(dsxType, m_createJobStub, overwrite);              		
                	}
                }
            }
            else
            {
                // Items that are not runtime items, and runtime types other than the four handled
                // here, are refused.
                throw new RepositoryImportException
        	        (Messages.getString("UniverseDSXRuntimeImport_RUNTIME_ITEM_REFUSED"));  	
            }
        }
        finally
        {           
            // This is reset even when the import fails, so a stub request for one item never
            // carries over to the next item imported through this instance.
            m_createJobStub = false;
        }
    
        return repositoryResponse;
       
	}
    
    /**
     * Ensures that the runtime item can be inserted into the Universe.
     * 
     * @param dsxType An instance of DSXType containing runtime DSX to be written.
     * @return boolean If the runtime item can be inserted,
     *                 then true is returned.
     * @throws DSSessionLockException Thrown if another DSXImport Job, or Export Job, is currently running against the same DataStage Project.
     * @throws RepositoryImportException Thrown if unable to get DSJOB or STAGETYPE Id.
     * @throws DesignItemModifiedException Thrown if the DSJOB or STAGETYPE item is modified from the time the runtime item was exported from the Repository.
     * @throws DesignItemNotImportedException Thrown if the DSJOB or STAGETYPE item is not located in the DataStage Server Repository.
     * @throws InvalidIdentifierLengthException Thrown if a DSEXECJOB item to be created has an identifier length that
     *                                          exceeds the maximum repository identifier length.
     */
    private boolean isRuntimeItemInsertable(RepositoryItemManager repositoryItemManager,
                                            DSXType dsxType)
    throws DSSessionLockException, RepositoryImportException, DesignItemModifiedException,
           DesignItemNotImportedException, InvalidIdentifierLengthException
    {
        boolean insertable = false;
        try
        {
    		// Only runtime routines, QS rule assemblies, executable jobs and executable stage
    		// types pass this test. Anything else returns false.
    		if (dsxType.isRunTime() && (dsxType.getType().equals("DSROUTINES") ||
    			                        dsxType.getType().equals("DSQSRULEASSEMBLY") ||
                                        dsxType.getType().equals("DSEXECJOB") ||
                                        dsxType.getType().equals("DSEXECSTAGETYPE")))
    		{
    			String dsxItemType = dsxType.getType();
    			String identifier = dsxType.getIdentifier();
    			// replaceFirst takes a regular expression, so the dot matches any single
    			// character. "DSU.MyRoutine" becomes "MyRoutine", and only the first match is
    			// removed.
    			if (dsxType.getType().equals("DSROUTINES"))
    			{
 	                // The runtime routine identifier carries an extra prefix
                    // which must be removed so that the item is found in the RepositoryItemManager.
				    identifier = identifier.replaceFirst("DSU.", "");
    			}
                else if (dsxType.getType().equals("DSEXECJOB"))
                {
                    // Detect as a DSJOB type when logic is for DSEXECJOB
                    dsxItemType = "DSJOB";
                }
                else if (dsxType.getType().equals("DSEXECSTAGETYPE"))
                {
                    // Detect as a DSSTAGETYPES type when logic is for DSEXECSTAGETYPE
                    dsxItemType = "DSSTAGETYPES";
                }
                
                // Runtime executables are matched against their design item under the same
                // identifier: DSEXECJOB against DSJOB, and DSEXECSTAGETYPE against DSSTAGETYPES.
                RepositoryItem repositoryItem = repositoryItemManager.getRepositoryItem(dsxItemType, identifier);
                if (repositoryItem != null)
                {
    	    	    if (repositoryItem.itemAddedToRepository())
		    	    {
        	    	    String reposId = repositoryItem.getReposId();
        	    	    Integer optimisticLockId = repositoryItem.getRepositoryOptimisticLockId();
                        // The EditServ class is looked up with the runtime type name, not the
                        // mapped design type. It only feeds the error message.
                        EClass editServClass = m_editServDSX.getAssociatedEditServClass(dsxType.getType());

                        // Loading the design object locks it and records its Rid as locked. The
                        // lock stays held even when the lock ids then differ and the import is
                        // refused.
                        XMetaRepositoryObject repositoryObject = lockAndMarkReposObject(reposId, false);
                        Integer correctOptimisticLockId = repositoryObject.get_xmeta_optimistic_lock_id();
                        
                        // The optimistic lock id recorded when the design item was added must
                        // equal the one now in the Repository. Any difference means the design
                        // item has changed since, and the runtime item is refused.
                        if (!correctOptimisticLockId.equals(optimisticLockId))
                        {
            	            throw new DesignItemModifiedException
                                (editServClass.getName(), dsxType.getIdentifier(), reposId, Messages.getString("UniverseDSXRuntimeImport_DESIGN_ITEM_MODIFIED"));               	
                        }
                        else
                        {
    		                insertable = true;
                        }
		            }
        		    else
            	    {
            		    throw new DesignItemNotImportedException
                            (Messages.getString("UniverseDSXRuntimeImport_DESIGN_ITEM_NOT_IMPORTED"));
    			    }
                }
                else
                {
                    // Only a DSEXECJOB may proceed without a design item. Its DSJOB stub is
                    // created later, in setupDSExecJob.
                    if (dsxType.getType().equals("DSEXECJOB"))
                    {
                        // When the item to be written is a DSEXECJOB, 
                        // the design item DSJOB can be created if it does not already exist.
                        
                        // First validate the length of the identifer.
                        EditServDSX.validateIdentifierLength(dsxType.getIdentifier(), true);                        

                        insertable = true;
                        m_createJobStub = true;
                    }
                    else
                    { 
                        // DSRuntime item can only be created if a corresponding design item exists in the repository.
                        throw new DesignItemNotImportedException
                            (Messages.getString("UniverseDSXRuntimeImport_DESIGN_ITEM_NOT_IMPORTED"));
                    }
                }
            }
            return insertable;
        }
        catch (InvalidIdentifierLengthException iile)
        {
            // These exceptions are rethrown unchanged so that the generic catch below does not
            // wrap them in a RepositoryImportException.
            throw iile;
        }
        catch (DesignItemNotImportedException dinie)
        {
            throw dinie;
        }
        catch (DesignItemModifiedException dime)
        {
            throw dime;
        }
        catch (DSSessionLockException dssle)
        {
            throw dssle;
        }
        catch (Exception e)
        {
            throw new RepositoryImportException(e);
        }   
    }

    /**
     * @param dsxType An instance of DSXType containing the DSX.
     * @return ImportResponse The Repository response from the parse.
     * @throws InvalidPlatformTypeException Thrown for an invalid Platform type.
     * @throws RepositoryImportException Thrown by internal errors for repository import.
     */
    protected ImportResponse parseStandardType(DSXType dsxType)
    throws InvalidPlatformTypeException, RepositoryImportException, DSRuntimeAccessException, DSSessionLockException
    {
        ImportResponse importResponse = new ImportResponse();
        try
        {
            ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(),
                                       null, 1);
        
            // Split the record up into lines and process the relevant information.
            BufferedReader dsxReader = new BufferedReader(new StringReader(dsxType.getDSX()));
            dsxReader.mark(99999);
            String line = null;
        
            // Only the first recognised section is handled. Every branch breaks out after it, and
            // so does the end marker of the item's own type. If neither appears, the initial
            // new-item response is returned.
            while (( line = dsxReader.readLine()) != null) 
            {
            	line = line.trim();
    
            	if (line.equals(DSXParser.begin("DSQSRUNTIME")))
            	{
            		String recordIdentifier = getSectionIdentifier(dsxReader, "DSQSRUNTIME");
            		if (recordIdentifier != null)
            		{ 
    	        		boolean isExisting = false;
                    
    	        		try
    	        		{
    	        		    // Existence is checked before the data is written, so the response can
    	        		    // say whether a record was replaced (2) or newly added (1). After the
    	        		    // write, the record would always appear to exist.
    	        		    isExisting = m_uvAccessor.isExistingQSRuleAssembly(recordIdentifier);
    	        		} 
	        		    catch (Exception e)
	        		    {
	        		    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
	        		    }
                        
                        setParsedStandardTypeResponse(importResponse, dsxType, isExisting); 	        		
    	        		parseQSRuntime(dsxType, recordIdentifier, dsxReader);
            		}
    	    		break;
                }
        	    else if (line.equals(DSXParser.begin("DSUBINARY")))
        	    {
        		    String recordIdentifier = getSectionIdentifier(dsxReader, "DSUBINARY");
        		    if (recordIdentifier != null)
        		    { 
    	        		boolean isOverwritten = false;
    	        		
    	        		try
    	        		{
    	        		    isOverwritten = m_uvAccessor.isExistingRecord(recordIdentifier, 7);
    	        		}
	        		    catch (Exception ue)
	        		    {
	        		    	throw new DSRuntimeAccessException(ue.getLocalizedMessage());
	        		    }
    	        		
                        setParsedStandardTypeResponse(importResponse, dsxType, isOverwritten);
                        
    		            parseBinary(dsxType, recordIdentifier, dsxReader);
        		    }
            		break;
                }
            	else if (line.equals(DSXParser.begin("DSOBINARY")))
            	{
    		        String recordIdentifier = getSectionIdentifier(dsxReader, "DSOBINARY");
    		        if (recordIdentifier != null)
    		        {   
    		        	// This throws before anything is written when the DSX platform differs
    		        	// from the server's current platform. The platform also picks the default
    		        	// library suffix.
    		        	String platform = processPlatformType(dsxType);
    		        				        	        
    		        	// Subtype 1 asks for the buildop path base, and the suffix is appended
    		        	// below. Loading the stage type for this also locks it.
    		        	String relativeFileName = retrieveStageTypeRuntimePathname(dsxType, 1);																		
    		        	String oBinarySuffix = dsxType.getOBinarySuffix();
                   
				        // A suffix carried in the DSX takes precedence. Only when it is null is
				        // the suffix derived from the platform.
				        if (oBinarySuffix == null)
				        {
					        oBinarySuffix = StagetypeUtility.getBuildopRuntimeSuffix(platform);
				        }
				        
						relativeFileName += oBinarySuffix;
					    boolean overwrite = false;
						
					    try
					    {
					        overwrite = m_uvAccessor.isExistingFile(relativeFileName);
					    }
			            catch (Exception e)
			            {
			        		throw new DSRuntimeAccessException(e.getLocalizedMessage());
			            }
					
                        setParsedStandardTypeResponse(importResponse, dsxType, overwrite);
    					
    					parseBinary(dsxType, relativeFileName, dsxReader);
    					
						try
						{
							// The library is registered only after its binary has been written to
							// the file.
							m_uvAccessor.registerLibrary(relativeFileName);
						}
					    catch (Exception e)
					    {  
					    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
					    }
    		        }
    				break;
                }
            	else if (line.equals(DSXParser.begin("DSOSOURCE")))
            	{   				    
    		        String recordIdentifier = getSectionIdentifier(dsxReader, "DSOSOURCE");
    		        if (recordIdentifier != null)
    		        {   	        		
    		        	// Any subtype other than 1 gives the wrapped runtime path, which is used
    		        	// for the source file as is.
    		        	String relativeFileName = retrieveStageTypeRuntimePathname(dsxType, 2);																			    		        						        	
    		        	boolean isOverwritten = false;    	        		
    	        		
    	        		try
    	        		{
    	        		    isOverwritten = m_uvAccessor.isExistingFile(relativeFileName);
    	        		}
	        		    catch (Exception e)
	        		    {
	        		    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
	        		    }
    	        		
                        setParsedStandardTypeResponse(importResponse, dsxType, isOverwritten);
                        
    	        		parseSource(dsxType, relativeFileName, dsxReader);
    		        }
    				break;
                }
            	else if (line.equals(DSXParser.end(dsxType.getType())))
                {
                	break;
                }
            	else
            	{
            		dsxReader.mark(99999);
                }
            }
        }
        catch (IOException e) 
        {
        	throw new RepositoryImportException(e);
        }
                
        return importResponse;
    }
    
    /**
     * Find the Platform type from the DSX type and compare with 
     * the current Platform type to ensure that it matches.
     * 
     * @param dsxType The DSX type.
     * @throws InvalidPlatformTypeException
     * @throws RepositoryImportException
     * @throws DSRuntimeAccessException
     */
    private String processPlatformType(DSXType dsxType)
    throws InvalidPlatformTypeException, RepositoryImportException, DSRuntimeAccessException
    {
        String platformType = dsxType.getPlatformType();
	    if (platformType == null)
	    {
		    throw new RepositoryImportException ("UniverseDSXRuntimeImport_UNABLE_LOCATE_PLATFORM_TYPE");
	    }
	    
		String currentPlatform = null;		
	
		try
		{
		    currentPlatform = m_uvAccessor.getCurrentPlatform();
		}
		catch (Exception e)
		{
			throw new DSRuntimeAccessException(e.getLocalizedMessage());
		}
		
        // An exact string match is required. A null current platform never matches, because
        // platformType was checked for null above.
        if (!platformType.equals(currentPlatform))
	    {
		    throw new InvalidPlatformTypeException("UniverseDSXRuntimeImport_INVALID_PLATFORM_TYPE");
	    }
        
        return platformType;
    }
    
    /**
     * Set the STAGETYPE DSXType import response message.
     * 
     * @param importResponse The import response.
     * @param dsxType The DSX type.
     * @param overwritten Flag indicating whether the item being overwritten.
     */
    private void setParsedStandardTypeResponse(ImportResponse importResponse, 
                                               DSXType dsxType, 
                                               boolean overwritten)
    {        
        // Response code 2 marks an item that already existed and is overwritten. Code 1 marks a
        // newly added item.
        if (overwritten)
	    {
		    ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(),
				                       dsxType.getIdentifier(), null, 2);
	    }
	    else
	    {
		    ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(),
				                       dsxType.getIdentifier(), null, 1);
	    }
    }
    
    /**
     * Retrieve the STAGETYPE runtime path base.
     * 
     * @param dsxType The DSX type.
     * @param subType 1 for OBINARY, otherwise the logic applies to OSOURCE.
     * @return String The STAGETYPE runtime path base.
     * @throws DSSessionLockException
     * @throws RepositoryImportException
     */
    private String retrieveStageTypeRuntimePathname(DSXType dsxType, int subType) 
    throws DSSessionLockException, RepositoryImportException 
    {   
        String stageTypeRuntimePathname = null;
        try
        {                 
		    // The DSSTAGETYPES design item with the same identifier must be known to the
		    // RepositoryItemManager. Loading it also locks it and records it as locked.
		    RepositoryItem repositoryItem = m_repositoryItemManager.getRepositoryItem("DSSTAGETYPES", dsxType.getIdentifier());	    		
		    String reposId = repositoryItem.getReposId();
			
	        DSStageType dsStageType = (DSStageType) lockAndMarkReposObject(reposId, true);
        
	        if (subType == 1)
	        {
	     	    stageTypeRuntimePathname = StagetypeUtility.getBuildopRuntimePathBase(dsStageType,
	     				                                                              dsxType.getIdentifier(),
	     				                                                              m_uvAccessor);
	        }
	        else
	        {
	     	    stageTypeRuntimePathname = StagetypeUtility.getWrappedRuntimePath(dsStageType,
	     			                                                              dsxType.getIdentifier());		     			                                                            
	        }
	    
	        return stageTypeRuntimePathname;
        }
        
        catch (DSSessionLockException dssle)
        {
            throw dssle;
        }
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    }
    
    /**
     * @param dsxType An instance of DSXType containing the DSX.
     * @param createJobStub Flag indicating whether a new Job should be created.
     * @param overwrite Flag indicating whether the item could be overwritten if
     *                  it already exists.
     * @return ImportResponse The Repository response from the parse.
     * @throws RepositoryImportException Thrown if a log record is not located.
     * @throws DSUVServerLockException Thrown if locking is not obtained.
     * @throws TransactionException Thrown if a Transaction is not obtained.
     * @throws DSSessionLockException Thrown for an internal problem in the import process.
     * @throws DSRuntimeAccessException Thrown for failed access to the Datastage Server Repository.
     */
    protected ImportResponse parseComplexType(DSXType dsxType, 
                                              boolean createJobStub,
                                              boolean overwrite)
    throws RepositoryImportException, DSUVServerLockException, TransactionException, 
           DSSessionLockException, ExistingItemException, ExistingItemReadOnlyException,
           DSRuntimeAccessException
    {
        ImportResponse importResponse = new ImportResponse();
        try
        {
            ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(),
                                       null, 1);
        	
        	// Maintain the set of new Environment Variables
        	// for inclusion in the ImportResponse for the DSJOB.
        	ArrayList<IEnvVarItem> envvarsAdded = new ArrayList<IEnvVarItem>();
        	
	        // For DSEXECJOB, the job is set up in the UV tables and the Repository before any
	        // record is written. The response from that setup replaces the initial one.
	        if (dsxType.getType().equals("DSEXECJOB"))
	        {
	        	importResponse = setupDSExecJob(dsxType, createJobStub, overwrite);
	        }
	       
	        // Split the record up into lines and process the relevant information.
		    BufferedReader dsxReader = new BufferedReader(new StringReader(dsxType.getDSX()));
		    dsxReader.mark(99999);
		    String recordLine = null;
		    while (( recordLine = dsxReader.readLine()) != null) 
		    { 
			    recordLine = recordLine.trim();

			    if (recordLine.equals(DSXParser.begin("DSRECORD")))
			    {	
                    // DSRECORD sections are written only for DSEXECJOB. For other types, the outer
                    // loop just scans on through the record's lines.
                    if (dsxType.getType().equals("DSEXECJOB"))
                    {
			            String unescapedRecordIdentifier = getSectionIdentifier(dsxReader, "DSRECORD");
			            if (unescapedRecordIdentifier != null)
			            {
			               	// This flag indicates that this particular record
       	                    // is the one we are interested in for the job.
			                boolean isJobRecord = unescapedRecordIdentifier.equals(dsxType.getIdentifier());
				        	   
					            // Environment variable parameters are collected only from the
					            // record whose identifier equals the job name. Every record is
					            // still written to the UV tables.
					            Map arrayMap = parseExecJobRecord(dsxType, dsxReader,
					                                              false, isJobRecord,
					                                              envvarsAdded);
			                    // One list is shared by all records, so the response always holds
			                    // every variable added so far in this item.
			                    importResponse.setEnvVarsAdded(envvarsAdded);
					           					          
					        	// Field numbers become array positions. A record with no data
					        	// fields yields null here.
					        	Object[] arrayMapArray = getObjectArray(arrayMap);
				        		
		    			       	try 
		 	                    {
		    					    m_uvAccessor.writeExecJobRecord(unescapedRecordIdentifier, arrayMapArray); 
		 	                    }
		 	                    catch (Exception e)
		    			       	{
		    			       	    throw new DSRuntimeAccessException(e.getLocalizedMessage());
		    			       	}
			            }
	                }
				}
	    		else if (recordLine.equals(DSXParser.begin("DSBPSOURCE")))
			    {
    		        String unescapedRecordIdentifier = getSectionIdentifier(dsxReader, "DSBPSOURCE");
    		        if (unescapedRecordIdentifier != null)
    		        {   
    		        	parseSource(dsxType, unescapedRecordIdentifier, dsxReader);   	        	
    		        }
    	        }
		        else if (recordLine.equals(DSXParser.begin("DSSCRIPT")))
		        {
		            String unescapedRecordIdentifier = getSectionIdentifier(dsxReader, "DSSCRIPT");
				    if (unescapedRecordIdentifier != null)
				    {
				    	parseScript(dsxType, unescapedRecordIdentifier, dsxReader);
				    }
		        }
		        else if (recordLine.equals(DSXParser.begin("DSQSRUNTIME")))
		        {
			        String unescapedRecordIdentifier = getSectionIdentifier(dsxReader, "DSQSRUNTIME");
			        if (unescapedRecordIdentifier != null)
			        {   
			        	parseQSRuntime(dsxType, unescapedRecordIdentifier, dsxReader);   	        	
			        }
		        }
		        else if (recordLine.equals(DSXParser.begin("DSBPBINARY")))
		        {
		            String unescapedRecordIdentifier = getSectionIdentifier(dsxReader, "DSBPBINARY");
				    if (unescapedRecordIdentifier != null)
				    {   				    	
				      	parseBinary(dsxType, unescapedRecordIdentifier, dsxReader);
				    }     		        	
		        }
			    if (recordLine.equals(DSXParser.end(dsxType.getType())))
			    {
			    	// The executable is checksummed only after every record of the job has been
			    	// written. If the DSX lacks this end marker, the loop stops at end of input
			    	// and no checksum is taken.
			    	if (dsxType.getType().equals("DSEXECJOB"))
			        {
				        try
				        {
				           m_uvAccessor.checksumExecutable(dsxType.getIdentifier());	        
				        } 
				    	catch (Exception e)
				    	{
				    	    throw new DSRuntimeAccessException(e.getLocalizedMessage());
				    	}
			        }
				    break;
			    }
			    else
			    {
			    	dsxReader.mark(99999);
			    }
			}      
        }
        catch (IOException e) 
        {
    	    throw new RepositoryImportException(e);
        }
        
        return importResponse;
    }
        
    /**
     * Setup the DSEXECJOB ImportResponse details.
     *  
     * @param dsxType The DSXType with the full DSX.
     * @param createJobStub Flag indicating whether a new DSJOB item stub should be created.
     * @throws ExistingItemException
     * @throws ExistingItemReadOnlyException
     * @throws TransactionException
     * @throws DSUVServerLockException
     * @throws DSSessionLockException
     * @throws RepositoryImportException
     */
    private ImportResponse setupDSExecJob(DSXType dsxType, boolean createJobStub, boolean overwrite)
    throws ExistingItemException, ExistingItemReadOnlyException, TransactionException,
           DSUVServerLockException, DSSessionLockException, RepositoryImportException,
           DSRuntimeAccessException
    {
    	ImportResponse importResponse = new ImportResponse();
    	ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(),
        		     			   null, 1);
	
	    if (dsxType.getType().equals("DSEXECJOB"))
	    {
	        // createJobStub is set only when the RepositoryItemManager held no DSJOB for this job.
	        // The job may still exist in the Repository, so it is looked up by name.
	        if (createJobStub)
	        {
	    	    // Check whether the DSJOB record already exists in the repository.
	    	    String existingDSRid = m_importer.getNewReposDSXImport().getDSJobRid(dsxType.getIdentifier());
	        	if (existingDSRid != null)
				{
	        	    // An existing job is replaced only when overwrite is set.
	        	    if (!overwrite) 
		            {
		        	    throw new ExistingItemException(MessageFormat.format(
			        	    Messages.getString("UniverseDSXRuntimeImport_ITEM_ALREADY_EXISTS"), dsxType.getIdentifier()));
		            }
		            
		            // The existing job is locked before the read-only check, and a system object
		            // is refused.
		            MainObject dsJobObject = m_importer.getNewReposDSXImport().lockExistingItem(existingDSRid, ProxyStrategy.ROOT_ONLY);

			        if (m_importer.getNewReposDSXImport().isSystemObject(dsJobObject)) 
		            {
		        	    throw new 
		        	        ExistingItemReadOnlyException(Messages.getString("NewReposDSXImport_ITEM_READONLY"));
		            }
	        	    
	        	    importResponse = createJobInRepositories(dsxType, existingDSRid);
				}
	    	    else
			    {
	        	    importResponse = createJobInRepositories(dsxType, null);
			    }
	        }
	        else
	        {
	            // The DSJOB design item was already verified in isRuntimeItemInsertable. Here only
	            // the executable is attached, and the initial new-item response is returned.
	            attachJobExecutable(dsxType.getIdentifier());
	        }
	    }
	    
	    return importResponse;
    }
    
    /**
     * Obtain and set all pre-requisite details for creating and updating 
     * DSEXECJOB details in the UV tables. Then ensure the corresponding
     * DSJOB stub is created (if necessary) and updated in the DS Repository.
     * 
     * @param dsxType The DSXType item with the full record details, known
     *                to be of type DSEXECJOB.
     * @param existingRid The Rid of the DSJOB stub item or null if
     *                    a new DSJOB stub needs to be created.               
     * @throws TransactionException
     * @throws DSUVServerLockException
     * @throws DSSessionLockException
     * @throws RepositoryImportException
     * @throws DSRuntimeAccessException
     */
    private ImportResponse createJobInRepositories(DSXType dsxType, String existingRid)
    throws TransactionException, DSUVServerLockException, DSSessionLockException,
           RepositoryImportException, DSRuntimeAccessException
    {
    	ImportResponse importResponse = new ImportResponse();
    	
    	boolean jobIsNew = false;
    	// A null or empty Rid means no DSJOB exists in the Repository. For an existing job the UV
    	// job is only cleared, so it stays in place. For a new job, any leftover UV job is deleted
    	// outright.
    	if ((existingRid == null) || 
    		 (existingRid.length() == 0))
    	{
    		jobIsNew = true;
    	}
    
    	// The existing job is cleared (or deleted) before it is re-created.
    	deleteExistingExecJob(dsxType.getIdentifier(), !jobIsNew);
    	
        // Retrieve the job's category from the DSX.
    	String unescapedCategory = getExecJobCategory(dsxType);  
    	
        // The DSJOB must be created before details can be written to it.
    	if (jobIsNew)
    	{
    	    // This runs after any leftover UV job was deleted above, so the create never meets a
    	    // job of the same name.
    	    createNewExecJob(dsxType.getIdentifier(), unescapedCategory);
    	}
        
    	String jobType = getExecJobType(dsxType);
    	
        // These UV table steps run outside the Repository transaction below, so aborting that
        // transaction does not undo them.
        syncExecJob(dsxType.getType(), dsxType.getIdentifier(), unescapedCategory, jobType);
        attachJobExecutable(dsxType.getIdentifier());

        boolean committed = false;
        
        try
        {
	    	// At this point, begin the transaction which is used for the 
	    	// repository interaction to ensure that it is all or nothing.
		    m_importer.getTransactionHelper().beginTransaction();

		    // The DSJob details in the Repository must be set up to ensure that the
		    // item can either be later overwritten or reverted.
    	    generateDSJobStub(dsxType, unescapedCategory, existingRid);
    	    
    	    m_importer.getTransactionHelper().commitTransaction();
            committed = true;
            
    	    // Response code 2 reports an existing job that was replaced, and 1 a new job.
    	    int importResponseType = 2;
            if (jobIsNew)
    	    {
    		    importResponseType = 1;
    	    }
            
    	    ImportResponse.setResponse(importResponse, dsxType.isRunTime(), dsxType.getType(), dsxType.getIdentifier(),
        		     			       null, importResponseType);
        }
        finally
        {
        	// Cleanup failures are swallowed so the original exception propagates. Only a new job
        	// is deleted from the UV tables; an existing job is left in its cleared state.
        	if (!committed)
        	{
	        	try
	        	{
		            m_importer.getTransactionHelper().abortTransaction();
	            }
	            catch (Exception re) { }
	            
		    	try
		    	{
		    	    // This is only necessary when the the job is known
		    	    // to be new, i.e. that it did not already exist in the Repositories before.
		    	    if (jobIsNew)
		    	    {
		    	        deleteExistingExecJob(dsxType.getIdentifier(), false);
		    	    }
		    	}
		    	catch (Exception e) { }        		
        	}
        }
		  	    	    	
    	return importResponse;
    }
    
    /**
     * Attach the job executable.
     * 
     * @param identifier The job name.
     * @throws DSRuntimeAccessException
     */
    private void attachJobExecutable(String identifier) 
    throws DSRuntimeAccessException
    {
    	try
    	{
    	    m_uvAccessor.attachJobExecutable(identifier);
    	}
	    catch (Exception e) 
	    {
	    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
	    }
	    
	    // The job is recorded as locked only after the attach has succeeded.
	    m_importer.addLockedUniverseExecJobItem(identifier);
    }
	
    /**
     * Parse the DSEXECJOB record information and validate against the Repository.
     * 
     * @param dsxType The DSX type item to be imported.
     * @param recordReader Bufferedreader for the inner workings of the record.
     * @param doEscaping Flag indicating whether to do escaping for the category information.
     * @param isJobRecord Flag indicating whether the record being processed is a DSJOB record.
     * @param envvarsAdded New Environment Variables to be added.
     * @return A Map of all attribute's numbers and values relevant for this operation.
     * @throws RepositoryImportException
     */
    protected Map parseExecJobRecord(DSXType dsxType, BufferedReader recordReader, 
    		                         boolean doEscaping, boolean isJobRecord,
    		                         ArrayList<IEnvVarItem> envvarsAdded)
	throws RepositoryImportException 
    {
    	Map<Integer, String> arrayMap = new HashMap<Integer, String>();
    	// Holds the names, prompts, defaults and types at the EnvVarUpdater slots. It is filled
    	// across the lines of one record.
    	String[] paramDetails = new String[EnvVarUpdater.ENVVAR_RUNTIME_NUM_VALUES];
    	try
        {
		    String recordLine;

		    // Environment variables are handled only for runtime DSX imports.
		    boolean processEnvVars = m_importer.getIsRuntimeDSXImport();
		    
		    while ((recordLine = recordReader.readLine()) != null)
		{
			recordLine = recordLine.trim();
 
			if (recordLine.equals(DSXParser.end("DSRECORD")))
			{
		    	break;
			}
			else if (recordLine.equals(DSXParser.begin("DSRECORD")) || recordLine.length() == 0)
			{
		    	continue;
			}

		    String[] nameValuePair = DSXParser.splitString(recordLine);

		    // Every non-empty data line must split into exactly two items, a name and a value.
		    // Otherwise the whole record fails.
		    if (nameValuePair.length != 2)
		    {
				throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
		    }
                                    
		    String name = DSXParser.processFieldName(nameValuePair[0]);

		    // Lines whose name processFieldName rejects are skipped and not written.
		    if (name == null)
		    {
		    	continue;
		    }
                      
		    // Deal with any mark characters in field value.
		    String value = DSXParser.processFieldValue(recordReader, 
		    		                                   m_uvAccessor.GetMarkCharacters(), 
		    		                                   nameValuePair[0], nameValuePair[1], 
		    		                                   doEscaping, m_uvAccessor.GetMarkCharacter("F"));
            
		    // Names have the form F followed by a number, so "F5" is stored under key 5. A
		    // non-numeric remainder throws and is wrapped as a RepositoryImportException. A
		    // repeated field number replaces the earlier value.
		    String fieldNumber = name.substring(1);
		    Integer fieldNo = Integer.valueOf(fieldNumber);
		    arrayMap.put(fieldNo, value);

		    if (isJobRecord && processEnvVars)
		    {
		    	int fieldInt = fieldNo.intValue();
		    	if (fieldInt == PARAM_NAMES_FIELD)
		        {
		    	    paramDetails[EnvVarUpdater.ENVVAR_RUNTIME_NAMES] = value;
		        }
		    	else if (fieldInt == PARAM_PROMPT_FIELD)
		        {
		    		paramDetails[EnvVarUpdater.ENVVAR_RUNTIME_PROMPTS] = value;
		        }
		    	else if (fieldInt == PARAM_DEFAULT_FIELD)
		        {
		    		paramDetails[EnvVarUpdater.ENVVAR_RUNTIME_DEFAULTS] = value;
		        }
		    	else if (fieldInt == PARAM_TYPE_FIELD)
		        {
		    		// Processing is triggered by the types field, so fields 5, 6 and 7 must come
		    		// before field 9 in the record. Any that come later are not seen, and their
		    		// slots stay null. A second field 9 would process the parameters again.
		    		paramDetails[EnvVarUpdater.ENVVAR_RUNTIME_TYPES] = value;
		    		
		    		// The parameter types field triggers processing of the collected parameter details.
		    		EnvVarUpdater envvarUpdater = new EnvVarUpdater(m_uvAccessor, m_envvarItemManager);
		    		envvarUpdater.processRuntimeParameters(paramDetails, envvarsAdded);
		        }
		    }
		}
            
	        return arrayMap;
        } 
	    catch (Exception e)
	    {
	    	throw new RepositoryImportException(e);
	    }
    }
    
    /**
     * Delete the current DSJOB from the UV tables if it exists.
     * 
     * @param unescapedIdentifier The job name in unescaped form.
     * @param clearOnly Flag indicating whether the job should be cleared
     *                  rather than deleted.
     * @throws DSUVServerLockException Thrown if the locking on the DataStage Server Repository is failed.
     * @throws DSRuntimeAccessException
     */
    private void deleteExistingExecJob(String unescapedIdentifier, 
                                       boolean clearOnly)
    throws DSUVServerLockException, DSRuntimeAccessException
    {
    	boolean jobDeleted = false;
    	try
    	{
		    // Nothing happens when the job is not in the UV tables.
		    boolean jobFound = m_uvAccessor.isJobExisting(unescapedIdentifier);			    
		    
		    if (jobFound)
		    {	
	    		// The delete lock is taken first. It is released again after a clear or a failed
	    		// delete, but not after a successful delete.
	    		m_uvAccessor.lockForDeleteJob(unescapedIdentifier);
	    		try
	    		{
			        if (clearOnly)
			        {
			    	    m_uvAccessor.deleteExecJob (unescapedIdentifier);
			        }
			        else
			        {
    		 	        m_uvAccessor.deleteJob (unescapedIdentifier);
    		 	        jobDeleted = true;
			        }
	    		}
		    	finally
		    	{	        	    	
			        if (!jobDeleted)
			        {
				        try
				        {
				    	    m_uvAccessor.unlockForDeleteJob(unescapedIdentifier);
				        }
				        catch (Exception e) { }			    	
			        }
		    	}
		    }
    	}
    	catch (DSUVServerLockException duvsle)
    	{
    		// Lock failures keep their own type. All other failures become a
    		// DSRuntimeAccessException.
    		throw duvsle;
    	}
	    catch (Exception e) 
	    {
	    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
	    }
    }
       
    /**
     * Retrieve the category value from the DSX.
     * 
     * @param dsxType The DSX type item.
     * @return String The category value from the DSX.
     * @throws RepositoryImportException
     */
    private String getExecJobCategory(DSXType dsxType) 
    throws RepositoryImportException 
    {
        String category = null;
        try
        {
		    // A fresh reader over the whole DSX is used, so no caller's reader position is
		    // affected.
		    BufferedReader dsxReader = new BufferedReader(new StringReader(dsxType.getDSX()));
		    
		    String recordLine = null;
		    while (( recordLine = dsxReader.readLine()) != null) 
		    { 
			    recordLine = recordLine.trim();

			    if (recordLine.equals(DSXParser.begin("DSRECORD")))
			    {	
		            // The field search starts after the BEGIN line and stops at this record's end
		            // marker, so F28 must be in the first record. If the DSX has no DSRECORD, null
		            // is returned without going through getUpdatedCategoryValue.
		            category = getExecJobCategoryValue(dsxReader, "DSRECORD");
		            
                    // Ensure that the category is updated for the import.
                    category = m_editServDSX.getUpdatedCategoryValue(category, dsxType);
   
            		break;
          	    }
			    else if (recordLine.equals(DSXParser.end("DSRECORD")))
          	    {
            		break;
				}
			}      
        }
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
        
        return category;
    }
    
    /**
     * Retrieve the job_type value from the DSX.
     * 
     * @param dsxType The DSX type item.
     * @return String The job_type value from the DSX.
     * @throws RepositoryImportException
     */
    private String getExecJobType(DSXType dsxType) 
    throws RepositoryImportException 
    {
        String jobType = null;
        try
        {
		    BufferedReader dsxReader = new BufferedReader(new StringReader(dsxType.getDSX()));
		    
		    String recordLine = null;
		    while (( recordLine = dsxReader.readLine()) != null) 
		    { 
			    recordLine = recordLine.trim();

			    if (recordLine.equals(DSXParser.begin("DSRECORD")))
			    {	
		            // Only the first DSRECORD is searched for F32. A missing field gives null.
		            jobType = getExecJobTypeValue(dsxReader, "DSRECORD");                   
            		break;
          	    }
			    else if (recordLine.equals(DSXParser.end("DSRECORD")))
          	    {
            		break;
				}
			}      
        }
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
        
        return jobType;
    }
 
    /**
     * Sync UV tables with the details according to the DSX.
     * 
     * @param dsxTypeName dsxTypeName The DSX type name, i.e. DSEXECJOB.
     * @param unescapedIdentifier The Job identifier in unescaped form.
     * @param unescapedCategory The Job category in unescaped form.
     * @param jobType The Job type value to be written to the JOBS UV table.
     * @throws DSRuntimeAccessException
     */
    private void syncExecJob(String dsxTypeName, 
    		                 String unescapedIdentifier, String unescapedCategory,
    		                 String jobType)
    throws DSRuntimeAccessException
    {
    	// Nothing is done for any type other than DSEXECJOB.
    	if (dsxTypeName.equals("DSEXECJOB"))
    	{			
		    try
		    {
		        m_uvAccessor.syncJob(unescapedIdentifier, jobType, 
		    		                 unescapedCategory, "");
		    }
		    catch (Exception e)
		    {  
		    	throw new DSRuntimeAccessException(e.getLocalizedMessage());
		    }
    	}
    }
    
    /**
     * Create the named DSJOB for DSEXECJOB logic.
     * 
     * @param unescapedIdentifier The Job identifier.
     * @param unescapedCategory The Job category in unescaped form.
     * @throws DSRuntimeAccessException
     */
    private void createNewExecJob(String unescapedIdentifier, String unescapedCategory)
    throws DSRuntimeAccessException
    {
        try
        {
		    // The category comes first here, then the job name.
		    m_uvAccessor.createJob(unescapedCategory, unescapedIdentifier);
        }
        catch (Exception e)
        {
    		throw new DSRuntimeAccessException(e.getLocalizedMessage());
        }
			
    	// The job is recorded as locked only when the create has succeeded.
    	m_importer.addLockedUniverseJobItem(unescapedIdentifier);
    }
    
    /**
     * Generate and set the DSJOB stub for the DSX being imported.
     * 
     * @param dsxType The DSXType item.
     * @param existingDSJobRid The Rid of the existing DSJOB stub item or null if does not exist.
     * @return The DSJOB Rid of the stub for this field.
     * @throws RepositoryImportException
     * @throws DSSessionLockException
     */
    private String generateDSJobStub(DSXType dsxType, 
                                     String unescapedCategory, 
                                     String existingDSJobRid)
    throws RepositoryImportException, DSSessionLockException
    {
    	String jobDefRid = existingDSJobRid;
        try
        {
        	// Default other variables that need to be set
        	String shortDesc = null;
        	String allowMI = null;
        	String jobType = null;
        	String wsEnabled = null;
        		
		    // Reads from the start of a fresh copy of the DSX up to the first END DSRECORD, so
		    // only fields of the first record are used. Fields missing there stay null.
		    BufferedReader dsxReader = new BufferedReader(new StringReader(dsxType.getDSX()));
		    
		    String recordLine = null;
		    while (( recordLine = dsxReader.readLine()) != null) 
		    { 
			    recordLine = recordLine.trim();

			    if (recordLine.equals(DSXParser.end("DSRECORD")))
          	    {
            		break;
				}
			    else if (recordLine.length() == 0)
			    {
		    	    continue;
			    }
			    
			    String[] nameValuePair = DSXParser.splitString(recordLine);

			    // BEGIN lines are not skipped here. Every non-empty line up to that end marker,
			    // headers included, must split into exactly two items.
			    if (nameValuePair.length != 2)
			    {
					throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
			    }
			    
	            // This uses the mapped mark characters, unlike the other parsers in this class.
	            Hashtable markCharacters = m_uvAccessor.GetMappedMarkCharacters(); 
			    // Names are compared raw, for example "F11".
			    if (nameValuePair[0].equals(SHORT_DESC_FIELD))
			    {
		            shortDesc = DSXParser.processFieldValue(dsxReader, markCharacters,
			    		                                    nameValuePair[0], nameValuePair[1], false);
			    }
			    else if (nameValuePair[0].equals(ALLOWMI_FIELD))
			    {
		            allowMI = DSXParser.processFieldValue(dsxReader, markCharacters,
			    		                                  nameValuePair[0], nameValuePair[1], false);
			    }
			    else if (nameValuePair[0].equals(JOBTYPE_FIELD))
			    {
		            jobType = DSXParser.processFieldValue(dsxReader, markCharacters,
			    		                                  nameValuePair[0], nameValuePair[1], false);
			    }
			    else if (nameValuePair[0].equals(WSENABLED_FIELD))
			    {
		            wsEnabled = DSXParser.processFieldValue(dsxReader, markCharacters,
			    		                                    nameValuePair[0], nameValuePair[1], false);
			    }
		    }
		    
		    // A non-empty Rid has its stub replaced in place. Otherwise a new stub is created and
		    // its Rid returned.
		    if ((existingDSJobRid != null) &&
		    	(existingDSJobRid.length() > 0))
		    {
		    	// Set the DSJob definition up in cases where item exists already.
			    m_importer.getNewReposDSXImport().replaceExistingDSJobStub(existingDSJobRid, 
			    		                                                   dsxType.getIdentifier(),
			    		                                                   unescapedCategory,
			    		                                                   false,
			    		                                                   shortDesc,
			    		                                                   allowMI,
			    		                                                   jobType,
			    		                                                   wsEnabled);
		    }
		    else
		    {
		        // Set the DSJob definition up in cases where the item does not already exists.
		    	jobDefRid = m_importer.getNewReposDSXImport().createNewDSJobStub(dsxType.getIdentifier(),
		        		                                                         unescapedCategory,
		        		                                                         false,
		        		                                                         shortDesc,
		        		                                                         allowMI,
		        		                                                         jobType,
		        		                                                         wsEnabled);
		    }
        }
        catch (DSSessionLockException dssle)
        {
            // RepositoryImportException and DSSessionLockException pass through unchanged;
            // anything else is wrapped.
            throw dssle;
        }
        catch (RepositoryImportException rie)
        {
            throw rie;
        }
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
        
        return jobDefRid;
    }
    
    /**
     * Get an object array from a Map containing a set of integers relating to vector 
     * indices, and the associated objects.
     * 
     * @param universeObjectMap Map of integers and object.
     * @return an object array containing the original ordered objects.
     */
    protected Object[] getObjectArray(Map universeObjectMap)
    {		
	    Object[] retArray = null;
	
	    // size ends as the largest key, so keys act as 1-based positions. Keys {1, 3, 5} give an
	    // array of length 5 with values at indices 0, 2 and 4 and nulls in the gaps. An empty map
	    // leaves size at -1, and null is returned instead of an empty array.
	    int size = -1;
	    
	    Object[] keys = universeObjectMap.keySet().toArray();
	
	    for (int i = 0; i < keys.length; i++) 
	    {
		    Integer key = (Integer) keys[i];
		    if (size < key.intValue()) 
		    {
		        size = key;
		    }
	    }
	    
	    if (size > 0) 
	    {
		    retArray = new Object[size];
		    for (int i = 0; i < keys.length; i++) 
		    {
			    Integer key = (Integer) keys[i];
			    // Field number k goes to index k - 1, so every key must be 1 or more.
			    retArray[key.intValue() - 1] = universeObjectMap.get(key);
		    }
        }
        
	    return retArray;
    }
    
    /**
     * Retrieve and return the DSX JOB TYPE value.
     * 
     * @param dsxReader The BufferedReader for the import file's DSX.
     * @param dsxEndMarker The sections marker, i.e. DSEXECJOB, DSRECORD, etc
     * @return String The DSX JOB TYPE value.
     * @throws RepositoryImportException
     */
    protected String getExecJobTypeValue(BufferedReader dsxReader, 
            						     String dsxEndMarker)
	throws RepositoryImportException 
    {
    	return getFieldValue(dsxReader, JOBTYPE_FIELD, dsxEndMarker);
    }

    /**
     * Retrieve and return the DSX CATEGORY value.
     * 
     * @param dsxReader The BufferedReader for the import file's DSX.
     * @param dsxEndMarker The sections marker, i.e. DSEXECJOB, DSRECORD, etc
     * @return String The DSX CATEGORY value.
     * @throws RepositoryImportException
     */
    protected String getExecJobCategoryValue(BufferedReader dsxReader, 
 						                     String dsxEndMarker)
	throws RepositoryImportException 
    {
    	return getFieldValue(dsxReader, CATEGORY_FIELD, dsxEndMarker);
    }
    
    /**
     * Retrieve and return the DSX Identifier value.
     * 
     * @param dsxReader The BufferedReader for the import file's DSX.
     * @param dsxEndMarker The sections marker. i.e. DSEXECJOB, DSRECORD, etc
     * @return String The DSX Identifier value.
     * @throws RepositoryImportException
     */
    protected String getSectionIdentifier(BufferedReader dsxReader, 
    		                              String dsxEndMarker)
	throws RepositoryImportException 
    {
    	return getFieldValue(dsxReader, "Identifier", dsxEndMarker);
    }
    
    /**
     * Retrieve and return the DSX value marked by the named field
     * as indicated by the first token.
     * 
     * @param dsxReader The BufferedReader for the import file's DSX.
     * @param fieldName The name of the field to find.
     * @param dsxEndMarker The sections marker. i.e. DSEXECJOB, DSRECORD, etc
     * @return String the value of the required element
     * @throws RepositoryImportException
     */
    private String getFieldValue(BufferedReader dsxReader, 
                        	     String fieldName, 
						         String dsxEndMarker)
    throws RepositoryImportException 
    {
        String value = null;
    	try
    	{                
    		String line = null;
      
    		// This consumes lines from the caller's reader, and the caller goes on parsing just
    		// after the matched field. Any fields that come before the wanted one in the section
    		// are passed over for good. If the field is absent, the reader is left just past the
    		// section's end marker and null is returned. Callers then skip the section.
    		while (( line = dsxReader.readLine()) != null) 
    		{				    
    			line = line.trim();
                
    			if (line.equals(DSXParser.end(dsxEndMarker)))
    			{
    				break;
    			}
    			else if (line.length() == 0)
    			{
    				continue;
    			}
                
    			String[] nameValuePair = DSXParser.splitString(line);
                
    			if (nameValuePair.length != 2)
    			{
    				throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
                }
				
    			// Names are compared as written in the DSX, for example "F28" or "Identifier",
    			// without going through processFieldName.
    			if (nameValuePair[0].equals(fieldName))
    			{
    				value = DSXParser.processFieldValue(dsxReader, m_uvAccessor.GetMarkCharacters(),
                                                        nameValuePair[0], nameValuePair[1], false);
    				break;
    			}
    		}
    	}  
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    	
    	return value;
    }	
    
    /**
     * Parse the DSX file for the QSRUNTIME record information and validate against the Repository.
     * 
     * @param dsxType The DSX type item to be imported.
     * @param recordIdentifier The identifier for the QSRUNTIME record.
     * @param recordReader Reader for the inner workings of the record.
     * @throws DSRuntimeAccessException
     * @throws RepositoryImportException
     * @throws DSSessionLockException
     */
    protected void parseQSRuntime(DSXType dsxType, 
    		                      String recordIdentifier,
    		                      BufferedReader recordReader)
    throws DSRuntimeAccessException, RepositoryImportException, DSSessionLockException
    {
    	try
        {	       
        	String recordLine = null;  
        	
        	// Set a flag that indicates when contents are found
        	// and written, which is used to decide whether to
        	// write contents from the DataQualitySpec object in the
        	// repository instead.
        	boolean contentsFound = false;
        	
    		while (( recordLine = recordReader.readLine()) != null) 
    		{	
    			recordLine = recordLine.trim();

    			if (recordLine.equals(DSXParser.end("DSQSRUNTIME")))
    			{
    		    	break;
    			}
    			else if (recordLine.equals(DSXParser.begin("DSQSRUNTIME")) || 
    					 recordLine.length() == 0)
    			{
    		    	continue;
    			}
    	      
    			String[] nameValuePair = DSXParser.splitString(recordLine);

    			if (nameValuePair.length != 2)
    			{
	    			throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
                }
		        
    			String name = DSXParser.processFieldName(nameValuePair[0]);

                // The Identifier was already consumed by getSectionIdentifier. A repeated
                // Identifier line is not treated as data.
                if ((name != null) &&
                    (!name.equals("Identifier")))
                {
                    String value = null;
                	// Rule assemblies write each value through writeQSRuntimeData. Other types
                	// write it as raw data under the same record identifier.
                	if (dsxType.getType().equals("DSQSRULEASSEMBLY"))
                	{
    	        	    value = DSXParser.processFieldValue(recordReader, m_uvAccessor.GetMarkCharacters(), 
    	        	    		                            nameValuePair[0], nameValuePair[1], false);

		                // When the session host type is 1, CR LF pairs become LF before the write.
		                if (m_uvAccessor.GetUniSession().getHostType() == 1) 
		                {
			                value = value.replaceAll("\\r\\n", "\n"); 
			            }
    	                
                    	try 
     	                {
    	                    m_uvAccessor.writeQSRuntimeData(recordIdentifier, value);
    	                    // The flag is set only after a successful write, so a failed write
    	                    // never suppresses the fallback below.
    	                    contentsFound = true;
     	                }
     	                catch (Exception e)
    	        		{
    	        		    throw new DSRuntimeAccessException(e.getLocalizedMessage());
    	        		}
                	}
                	else
                	{
                        // Deal with any mark characters in field value.
                        value = DSXParser.processFieldValue(recordReader, m_uvAccessor.GetMarkCharacters(), 
	    	        	    		                            nameValuePair[0], nameValuePair[1], false,
	    	        	    		                            m_uvAccessor.GetMarkCharacter("F"));
                	
                        try
			            {		
                			m_uvAccessor.writeRawData(33, 
			            		                      recordIdentifier, 
			            		                      value, false);
                            contentsFound = true;
		 	            }
		 	            catch (Exception e)
    			       	{
    			       	    throw new DSRuntimeAccessException(e.getLocalizedMessage());
    			       	}		
                	}
               	}
    		}    		
            // A rule assembly whose DSX had no content fields falls back to the content stored on
            // the DSDataQualitySpec in the Repository. That object is locked and recorded as
            // locked on the way.
            if (dsxType.getType().equals("DSQSRULEASSEMBLY") &&
            	!contentsFound)
            {
    	        RepositoryItem repositoryItem = m_repositoryItemManager.getRepositoryItem("DSQSRULEASSEMBLY", 
    	        		                                                                  dsxType.getIdentifier());	    		
    		    String reposId = repositoryItem.getReposId();
    			
    	        DSDataQualitySpec dsDataQualitySpec = (DSDataQualitySpec) lockAndMarkReposObject(reposId, true);   	                	        
    	                	        
    	        // Map the repository content to Universe marks before writing it.
    	        String content = dsDataQualitySpec.getContent();
    	        // Missing content is written as an empty string. Present content is mapped to
    	        // Universe marks, has its line endings adjusted as above, and is unescaped before
    	        // the write.
    	        if (content == null)
    	        {
                    content = "";
    	        }
                else
                {
            	    content = m_uvAccessor.mapToUVMarks(content);

                    if (m_uvAccessor.GetUniSession().getHostType() == 1) 
	                {
	    	            content = content.replaceAll("\\r\\n", "\n"); 
	                }
                }
                
   	            try 
 	            {
  		            m_uvAccessor.writeQSRuntimeData(recordIdentifier, StringEscapeHelper.unescape(content));
 	            }
 	            catch (Exception e)
    	        {
    	            throw new DSRuntimeAccessException(e.getLocalizedMessage());
    	        }
            }
    		
            // For the other types an empty value is still written, so the record is written even
            // when the section held no data.
            if (!dsxType.getType().equals("DSQSRULEASSEMBLY") && 
           		!contentsFound)
            {
       	        // Write empty content when no contents were found.
       	    	String value = "";
       	    	
		        try
	            {		
        			m_uvAccessor.writeRawData(33, 
		            		                  recordIdentifier, 
		            		                  value, false);
		 	    }
		 	    catch (Exception e)
			   	{
			   	    throw new DSRuntimeAccessException(e.getLocalizedMessage());
			   	}		
            }
    	} 
    	catch (DSSessionLockException dssle)
    	{
    		throw dssle;
    	}
    	catch (DSRuntimeAccessException dsrae)
    	{
    		throw dsrae;
    	}
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    }
    
    /**
     * Parse the DSX file for the SCRIPT record information and validate against the Repository.
     * 
     * @param dsxType The DSX type item to be imported.
     * @param recordIdentifier The identifier for the SCRIPT record.
     * @param recordReader Reader for the inner workings of the record.
     * @throws DSRuntimeAccessException
     * @throws RepositoryImportException
     */
    protected void parseScript(DSXType dsxType,
                               String recordIdentifier,
                               BufferedReader recordReader)
    throws DSRuntimeAccessException, RepositoryImportException
    {
    	try
        {	       
        	String recordLine = null;  
    		while (( recordLine = recordReader.readLine()) != null) 
    		{	
    			recordLine = recordLine.trim();

    			if (recordLine.equals(DSXParser.end("DSSCRIPT")))
    			{
    		    	break;
    			}
    			else if (recordLine.equals(DSXParser.begin("DSSCRIPT")) || 
    					 recordLine.length() == 0)
    			{
    		    	continue;
    			}
    	      
    			String[] nameValuePair = DSXParser.splitString(recordLine);

    			if (nameValuePair.length != 2)
    			{
	    			throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
                }
		        
    			String name = DSXParser.processFieldName(nameValuePair[0]);

                if ((name != null) &&
                	(!name.equals("Identifier")))
                {
	        	    // Deal with any mark characters in field value.
	    		    String value = DSXParser.processFieldValue(recordReader, m_uvAccessor.GetMarkCharacters(), 
	    		    		                                   nameValuePair[0], nameValuePair[1], false, 
	    		    		                                   m_uvAccessor.GetMarkCharacter("F"));
               
	    		    try 
 	                {
    	        	    // Each data field is written under the same record identifier as it is
    	        	    // read.
    	        	    m_uvAccessor.writeRawData(29, recordIdentifier, value, false);
 	                }
 	                catch (Exception e)
    			    {
    			        throw new DSRuntimeAccessException(e.getLocalizedMessage());
    			    }
               	}
    		}
    	} 
    	catch (DSRuntimeAccessException dsrae)
    	{
    		throw dsrae;
    	}
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    }

    /**
     * Parse the DSX file for the BINARY record information and validate against the Repository.
     * The byte information is held in sets of two hex characters; gaps between the
     * field positions are filled with zero bytes.
     * 
     * @param dsxType The DSX type item to be imported.
     * @param identifier The identifier for the BINARY record.
     * @param recordReader Reader for the inner workings of the record.
     * @throws DSRuntimeAccessException
     * @throws RepositoryImportException
     */
    protected void parseBinary(DSXType dsxType,
                               String identifier,
                               BufferedReader recordReader)
    throws DSRuntimeAccessException, RepositoryImportException
    {
    	// bytePos is the 1-based byte position where the next chunk would start if the data were
    	// contiguous. nextByteStartPoint is the start that chunk actually declares.
    	int bytePos = 1;
    	int nextByteStartPoint = 1; 
    	
    	try
        {	       
    		StringBuffer binary = new StringBuffer();
        	String recordLine = null; 
        	        	
    		while (( recordLine = recordReader.readLine()) != null) 
    		{	
    			recordLine = recordLine.trim();

    			// This parser serves DSBPBINARY, DSUBINARY and DSOBINARY, so any of their end
    			// markers closes the section.
    			if (recordLine.equals(DSXParser.end("DSBPBINARY")) ||
    				recordLine.equals(DSXParser.end("DSUBINARY")) ||
    				recordLine.equals(DSXParser.end("DSOBINARY")))
    			{
    		    	break;
    			}
    			else if (recordLine.length() == 0)
    			{
    		    	continue;
    			}
    	      
    			String[] nameValuePair = DSXParser.splitString(recordLine);

    			if (nameValuePair.length != 2)
    			{
	    			throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
                }
		        
    			String name = DSXParser.processFieldName(nameValuePair[0]);

                if ((name != null) &&
                	(!name.equals("Identifier")))
                {
                	String value = "";
                	// The part of the field name after its first character is the chunk's 1-based
                	// starting byte. It must be numeric, or the whole section fails as a
                	// RepositoryImportException.
                	nextByteStartPoint = Integer.parseInt(name.substring(1));
                	// A positive difference means bytes were left out between chunks. They are
                	// filled with zero bytes so that each chunk lands at its stated offset. A
                	// start at or before bytePos adds no padding.
                	int optimisationBytesRequired = nextByteStartPoint - bytePos;
                	if (optimisationBytesRequired > 0)
                	{
                		value += createZeroByteString(optimisationBytesRequired);
                	}
                	
                    String fieldValue = DSXParser.processFieldValue(recordReader, 
                    		                                        m_uvAccessor.GetMarkCharacters(), 
	    		                                                    nameValuePair[0], nameValuePair[1], 
	    		                                                    false);	    		    
                	value += fieldValue;	    		    
	    		    binary.append(value);
	    		    // Two hex characters make one byte. A chunk at byte 1 with 8 hex characters
	    		    // moves bytePos to 5. A following chunk that starts at byte 9 then gets 4 zero
	    		    // bytes, "00000000", in front of it.
	    		    bytePos = nextByteStartPoint + (fieldValue.length()/2);
               	}
    		}

    		// Nothing is written when the section held no data fields. For DSEXECSTAGETYPE the
    		// identifier is a relative file path, so the data goes to that file. Other types are
    		// written by DSX type and identifier.
    		if (binary.length() > 0)
    		{
	    		if (dsxType.getType().equals("DSEXECSTAGETYPE"))
	    		{
		            try 
	                {
		                m_uvAccessor.writePathBinaryData(identifier, binary.toString(), true);
	                }
	                catch (Exception e)
	    		    {
	    			    throw new DSRuntimeAccessException(e.getLocalizedMessage());
	    		    }
	    		}
	    		else
	    		{
	                try 
	                {
		                m_uvAccessor.writeBinaryData(dsxType.getType(), identifier, binary.toString());
	                }
	                catch (Exception e)
	    		    {
	    			    throw new DSRuntimeAccessException(e.getLocalizedMessage());
	    		    }
            	}
    		}
    	} 
    	catch (DSRuntimeAccessException dsrae)
    	{
    		throw dsrae;
    	}
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    }
    
    /**
     * Creates a string containing the specified number of zero byte elements,
     * e.g. 1 leads to the string "00", 4 leads to "00000000".
     * 
     * @param numberZeroBytesRequired The number of zero byte elements required.
     * @return String The resulting zero byte string pattern.
     */
    private String createZeroByteString(int numberZeroBytesRequired)
    {
    	StringBuffer zeroString = new StringBuffer();
    	for (int i=0; i < numberZeroBytesRequired; i++)
    	{
    		zeroString.append("00");
    	}
    	
    	return zeroString.toString();
    }
    
    /**
     * Parse the DSX file for the SOURCE record information and validate against the Repository.
     * 
     * @param dsxType The DSX type item to be imported.
     * @param identifier The identifier for the SOURCE record.
     * @param recordReader Reader for the inner workings of the record.
     * @throws DSRuntimeAccessException
     * @throws RepositoryImportException
     */
    protected void parseSource(DSXType dsxType,
                               String identifier,
                               BufferedReader recordReader)
    throws DSRuntimeAccessException, RepositoryImportException
    {
    	try
        {	       
        	String recordLine = null;  
    		while (( recordLine = recordReader.readLine()) != null) 
    		{	
    			recordLine = recordLine.trim();

    			if (recordLine.equals(DSXParser.end("DSBPSOURCE")) ||
    				recordLine.equals(DSXParser.end("DSOSOURCE")))
    			{
    		    	break;
    			}
    			else if (recordLine.startsWith("OLEType") ||  // This is not used.
    					 recordLine.length() == 0)
    			{
    		    	continue;
    			}
    	      
    			String[] nameValuePair = DSXParser.splitString(recordLine);

    			if (nameValuePair.length != 2)
    			{
	    			throw new Exception(Messages.getString("UniverseDSXRuntimeImport_TWO_ITEMS_ONLY"));
                }
		        
    			String name = DSXParser.processFieldName(nameValuePair[0]);

                if ((name != null) &&
                	(!name.equals("Identifier")))
                {
                	String value = null;
                    Hashtable markCharacters = m_uvAccessor.GetMarkCharacters();
                    
                	// Stage type sources go to a file path with a newline as the field mark. Other
                	// types are written as raw data with the Universe field mark.
                	if (dsxType.getType().equals("DSEXECSTAGETYPE"))
                	{
                        // A newline is used as the field mark for stage type source files.
                        value = DSXParser.processFieldValue(recordReader, markCharacters,
	    		    		                                nameValuePair[0], nameValuePair[1], 
	    		    		                                false, "\n");
    		            try 
 	                    {
    		                m_uvAccessor.writePathBinaryData(identifier, value, false);
 	                    }
 	                    catch (Exception e)
    			        {
    			            throw new DSRuntimeAccessException(e.getLocalizedMessage());
    			        }
                	}
                	else
                	{
    	        	    // Deal with any mark characters in field value.
	    		        value = DSXParser.processFieldValue(recordReader, markCharacters, 
	    		    		                                nameValuePair[0], nameValuePair[1], 
	    		    		                                false, 
	    		    		                                m_uvAccessor.GetMarkCharacter("F"));

	    		        try
	                    {		    	        	
			                m_uvAccessor.writeRawData(19,
			    		                              identifier, 
			    		                              value, false);			    				
	    		    	}
 	                    catch (Exception e)
    			        {
    			            throw new DSRuntimeAccessException(e.getLocalizedMessage());
    			        }
                	}
               	}
    		}
    	} 
    	catch (DSRuntimeAccessException dsrae)
    	{
    		throw dsrae;
    	}
        catch (Exception e) 
        {
    	    throw new RepositoryImportException(e);
        }
    }
    
    /**
     * Load and lock the Repository object with the given Rid, and record it as locked.
     * 
     * @param reposId The Rid of the Repository object.
     * @param containmentOnly If true, load with the containment only proxy strategy,
     *                        otherwise with the root only proxy strategy.
     * @return XMetaRepositoryObject The Repository item.
     * @throws DSException
     */
    private XMetaRepositoryObject lockAndMarkReposObject(String reposId,
                                                         boolean containmentOnly) 
    throws DSException
    {
        XMetaRepositoryObject reposObject = null;
        boolean transCommitted = false;
        ProxyStrategy proxyStrat;
        
        if (containmentOnly)
        {
            proxyStrat = ProxyStrategy.CONTAINMENT_ONLY;
        }
        else
        {
            proxyStrat = ProxyStrategy.ROOT_ONLY;
        }
        
        // The load runs in its own transaction. On failure the transaction is aborted, and any
        // abort error is swallowed so the load error propagates.
        m_importer.getTransactionHelper().beginTransaction();
	    try
	    {
	        reposObject = (XMetaRepositoryObject) 
	                      m_dsAccess.getRepository().getLockerDelegate().loadByRid(reposId, proxyStrat, null, true);

	        m_importer.getTransactionHelper().commitTransaction();
		    transCommitted = true;
	    }
	    finally
	    {
		    if (!transCommitted)
		    {
		    	try
		    	{
				    m_importer.getTransactionHelper().abortTransaction();
		        }
		        catch (Exception e) { }
		    }
	    }
		    
		// The Rid is recorded only after a successful load, so the importer's list holds only
		// objects whose load succeeded.
		m_importer.addLockedReposObjectRid(reposId);
		
		return reposObject;
    }
}
