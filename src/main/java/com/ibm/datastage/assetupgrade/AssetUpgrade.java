package com.ibm.datastage.assetupgrade;

import ASCLModel.MainObject;

import DataStageX.DSJobDef;
import DataStageX.DSSharedContainerDef;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.AssetUpgradeException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.GeneralHelper;
import com.ibm.datastage.servicesutil.TransactionHelper;
import com.ibm.datastage.upgrade.datastagex.DataStageXUpgrade;
import com.ibm.datastage.user.UserAccess;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.J2EEServerException;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.xmeta.util.ProxyStrategy;

import java.util.HashMap;

import javax.transaction.UserTransaction;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * DataStage EMF XMLI model objects upgrade.
 */
public class AssetUpgrade
{
	private String  m_dsHost = null;
	private String  m_project = null;
	private int     m_userProjectRole = 0;    
	private IDSAccess m_dsAccess = null;
	private UVAccessor m_uvAccessor = null;
	private TransactionHelper m_transactionHelper = null;
	private AuthorizationService  m_authService = null;
	// DataStageX Upgrader
	private DataStageXUpgrade m_datastageXUpgrader = null;
	// Constants
	private static final String DSNAMESPACE_FEATURE = "DSNameSpace";
	
	/**
	 * Constructor.
	 * 
	 * @param dsAccess IDSAccess for the IDSRepository access and IDSServer access
	 * 				   dependent on the passed-in IDSEngineSessionInfo
	 * @param authService AuthorizationService for the current DataStage role checking;
	 * 					  may be null, in which case it is looked up when needed
	 * @param sessionInfo IDSEngineSessionInfo for the current working connection
	 * 					  information and for DSNameSpace checking
	 * @param isManagedPOJO boolean true if this is running in MPS, otherwise false 
	 * 						 for running in POJO
	 * @throws DSNoConnectionException indicates no connection information available
	 * @throws InvalidUserRoleException indicates that the user doesn't have 
	 * 									sufficient authority to complete the operation
	 * @throws DSException indicates that other errors in DataStage occur
	 */
  	public AssetUpgrade(IDSAccess dsAccess, AuthorizationService authService,
  						IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO) 
		throws DSNoConnectionException, InvalidUserRoleException, DSException
  	{
    	this(dsAccess,null,authService,sessionInfo,isManagedPOJO);
  	}
  	
  	/**
	 * Constructor.
	 * 
	 * @param dsAccess IDSAccess for the IDSRepository access and IDSServer access
	 * 				   dependent on the passed-in IDSEngineSessionInfo
	 * @param uvAccessor UVAccessor for the Universe Client access; if null, one is
	 * 					  created from the passed-in IDSEngineSessionInfo
	 * @param authService AuthorizationService for the current DataStage role checking;
	 * 					  may be null, in which case it is looked up when needed
	 * @param sessionInfo IDSEngineSessionInfo for the current working connection
	 * 					  information and for DSNameSpace checking
	 * @param isManagedPOJO boolean true if this is running in MPS, otherwise false 
	 * 						 for running in POJO
	 * @throws DSNoConnectionException indicates no connection information available
	 * @throws InvalidUserRoleException indicates that the user doesn't have 
	 * 									sufficient authority to complete the operation
	 * @throws DSException indicates that other errors in DataStage occur
	 */
  	public AssetUpgrade(IDSAccess dsAccess, UVAccessor uvAccessor,
  						AuthorizationService authService,
  				  		IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO) 
		throws DSNoConnectionException, InvalidUserRoleException, DSException
  	{
    	// Checked before any session field is read, so a session without connection details fails
    	// here with a localized message.
    	if(GeneralHelper.noConnectionInfo(sessionInfo))
    	{
    		String msg = Messages.getString(GeneralHelper.class, "GeneralHelper_NO_CONNECTION");  
    		throw new DSNoConnectionException(msg);
    	}
    	
    	// The host is upper-cased once so that the DSNameSpace check in upgrade compares against
    	// "HOST:project", e.g. host "dshost" and project "dstage1" give "DSHOST:dstage1".
    	m_dsHost = sessionInfo.getHost().toUpperCase();
    	m_project = sessionInfo.getProject();
    	m_userProjectRole = sessionInfo.getUserProjectRole();        
    	m_dsAccess = dsAccess;
    	if(m_dsAccess == null)
    	{
    		m_dsAccess = GeneralHelper.setupDSAccess(sessionInfo, isManagedPOJO);
    	}
    	m_uvAccessor = uvAccessor;
    	if(m_uvAccessor == null)
    	{
    		m_uvAccessor = new UVAccessor(m_dsHost, sessionInfo.getPort(), m_project);
    	}
    	
		UserTransaction userTransaction = null;
		// Only in a managed server is the container's UserTransaction used; otherwise
		// TransactionHelper is given null.
		if(isManagedPOJO)
		{
			try
			{
				userTransaction = J2EEFactory.getCurrentServer().getUserTransaction();
			}
			catch (J2EEServerException e)
			{
				// A lookup failure in the managed server is rethrown as a DSServiceException.
				throw new DSServiceException(e);
			}
		}
        // Built after m_dsAccess is resolved, because both the transaction helper and the upgrader
        // need the final access object.
        m_transactionHelper = new TransactionHelper(m_dsAccess, userTransaction);
        m_datastageXUpgrader = new DataStageXUpgrade(m_dsAccess);
    	m_authService = authService;
  	}
  	
	/**
	 * Get encrypted properties mapping
	 * 
	 * @return HashMap encrypted poperties mapping
	 * 
	 * @see #setEncryptedPropsMap(HashMap)
	 */
	public HashMap getEncryptedPropsMap()
	{
		return m_datastageXUpgrader.getEncryptedPropsMap();
	}
  
	/**
	 * Set encrypted properties mapping
	 * 
	 * @param encryptedPropsMap the encrypted poperties mapping for a specific project
	 * 
	 * @see #getEncryptedPropsMap()
	 */
	public void setEncryptedPropsMap(HashMap encryptedPropsMap)
	{
		// A null map is ignored, so the upgrader keeps whatever map it already had.
		if(encryptedPropsMap != null)
		{
			m_datastageXUpgrader.setEncryptedPropsMap(encryptedPropsMap);
		}
	}
  	
  	/**
  	 * Loads the asset, checks that it belongs to this project, upgrades it and saves it in one
  	 * transaction, then always unlocks it in a separate transaction. If no object is found for the
  	 * rid, the method returns without doing anything.
  	 */
  	public void upgrade(String rid, String fromProdVer) throws AssetUpgradeException,
	          DSObjectNotFoundException, DSUniqueConstraintViolationException,
	          DSSessionLockException, TransactionException, DSException
  	{
     	boolean transCommitted = false;
    	MainObject existingObject = lockExistingItem(rid, ProxyStrategy.CONTAINMENT_ONLY); 
        if(existingObject != null)
        {
        	try
          	{
	        	EClass existingObjectClass = existingObject.eClass();
	    		// check if the object is in DataStageX
	     		if(!DataStageXPackage.eINSTANCE.getEClassifiers().contains(existingObjectClass))
	    		{  
	    			// Internal error
	    			String msg = Messages.getString("AssetUpgrade_ASSET_NOT_DATASTAGE");
	    			// Only classes of the DataStageX package are upgraded; any other asset is
	    			// reported as not found.
	    			throw new DSObjectNotFoundException(msg);
	    		}
	     		
	     		// Check project namespace
	        	EStructuralFeature dsNameSpaceFeature = existingObjectClass.getEStructuralFeature(DSNAMESPACE_FEATURE);
	        	// If the class has no DSNameSpace feature, the asset is not upgraded or saved and
	        	// is only unlocked.
	        	if(dsNameSpaceFeature != null)
       			{
		 			// Check if the namespaces match
	        		String dsNameSpace = (String)existingObject.eGet(dsNameSpaceFeature); 
       				String checkedDSNameSpace = m_dsHost + ':' + m_project;
       				// The comparison is exact and case-sensitive. A null namespace counts as a
       				// mismatch.
       				if ((dsNameSpace == null) || !dsNameSpace.equals(checkedDSNameSpace))
       				{  // Mismatched project
       					String msg = Messages.getString("AssetUpgrade_ASSET_NOT_IN_PROJECT");
       					throw new DSObjectNotFoundException(msg);  
       				}  
       				
       				// Assets coming from 8.0 get their version prefix bumped from 50. to 51.
       				if(fromProdVer.startsWith("8.0"))
       				{
	       				// String.replace rewrites every "50." in the version, e.g. "50.1" becomes
	       				// "51.1".
	       				if(existingObject instanceof DSJobDef)
	       				{
	       		        	String versionStr = ((DSJobDef)existingObject).getVersion();
	       		        	((DSJobDef)existingObject).setVersion(versionStr.replace("50.", "51."));
	       				}
	       				else if(existingObject instanceof DSSharedContainerDef)
	       				{
	       		        	String versionStr = ((DSSharedContainerDef)existingObject).getVersion();
	       		        	((DSSharedContainerDef)existingObject).setVersion(versionStr.replace("50.", "51."));
	       				}
       				}
       			
		 			// Start transaction, Begin
		     		m_transactionHelper.beginTransaction();
		        	try 
		     		{
		            	// The upgrade and the save share one transaction, so a failure in either
		            	// leaves nothing committed.
		            	m_datastageXUpgrader.upgradeDataStageXEObject(existingObject);
		            	// Save back to db in the new format
		            	m_dsAccess.getRepository().saveEObjectCR(existingObject);
		        		m_transactionHelper.commitTransaction();
		    			transCommitted = true;    
		     		}
		     		catch(Exception e)
		     		{             		
		     			// Any failure, including a repository or commit error, reaches the caller
		     			// as an AssetUpgradeException that keeps the cause.
		     			throw new AssetUpgradeException(e.getLocalizedMessage(), e);
		     		}
		     		finally
		     		{
					    // The abort runs only when the commit did not happen. Its own failure is
					    // swallowed so that it cannot hide the exception already being thrown.
					    if (!transCommitted)
					    {
					      try
					      {
					        m_transactionHelper.abortTransaction();
					      }
					      catch(Exception ex)
					      {
					    	// ignore
					      }
					    }
		     		}
	       		}
	        }
        	catch(DSException e)
        	{
        		// Throw the received exception
        		throw e;
        	}
        	finally
        	{
        		// Unlock the item if we've locked it
        		transCommitted = false;
        		// The flag is reset first because it still holds the upgrade transaction's result.
        		// Unlocking always runs in its own transaction, whether or not the upgrade
        		// succeeded.
        		m_transactionHelper.beginTransaction();
        		try
        		{
        			// Unlock errors are swallowed, so an exception from the upgrade is the one
        			// that reaches the caller.
        			m_dsAccess.getRepository().getLockerDelegate().unlockByRid(rid);
        			m_transactionHelper.commitTransaction();
        			transCommitted = true;
        		}
        		catch(Exception e)
        		{
        			// Best effort, don't throw
        		}
        		finally
        		{
        			if (!transCommitted)
        			{
        				try
        				{
        					m_transactionHelper.abortTransaction();
        				}
        				catch(Exception ex)
        				{
        					// Ignore
        				}
        			}
        		}
        	}
        }
  	}
  
    /**
     * Loads the item by rid in its own short transaction. Load errors propagate after the abort.
     * The item is released by the unlockByRid call in upgrade's finally block.
     */
    private MainObject lockExistingItem(String itemRid, ProxyStrategy strategy) 
			throws DSObjectNotFoundException, DSSessionLockException, DSException
  	{
    	IDSRepository repository = m_dsAccess.getRepository();
    
    	MainObject retVal = null;
    	boolean transCommitted = false;

    	// Start transaction, Begin
    	m_transactionHelper.beginTransaction();
    	try
    	{
    		// A null result is returned to upgrade as is, and upgrade then does nothing.
    		retVal = (MainObject)repository.getLockerDelegate().loadByRid(itemRid, strategy, null, true);
    		m_transactionHelper.commitTransaction();
    		transCommitted = true;    
    	}
    	finally
    	{
    		if (!transCommitted)
    		{
    			try
    			{
    				m_transactionHelper.abortTransaction();
    			}
    			catch(Exception e)
    			{
    				// Ignore
    			}
    		}
    	}
   
    	return retVal;
  	}
    
    /**
     * 0 means the role is not known yet. Any nonzero role from the session is returned without a
     * lookup. A lookup that returns 0 is repeated on the next call.
     */
    public int getUserProjectRole() throws DSException
    {
    	try
    	{
    		if (m_userProjectRole == 0)
    		{
    			if (m_authService == null)
    			{
    				// The authorization service is looked up lazily, and only when none was passed
    				// to the constructor.
    				m_authService = (AuthorizationService) ServiceFactory.getInstance().getService(AuthorizationService.class);
    			}
    			UserAccess userAccess = new UserAccess(m_authService);
    			m_userProjectRole = userAccess.getDSUserRole(m_dsHost, m_project);
    		}
    	}
    	catch(Exception e)
    	{
    		// Any lookup failure, including a missing service, is wrapped in a DSException.
    		throw new DSException(e);
    	}
    	
    	return m_userProjectRole;
    }
    
    public void verifyRoles() throws InvalidUserRoleException, DSException
    {
    	// Role check for DataStage Administrator (role 5)
    	int userRole = getUserProjectRole();    	
    	// Only role 5 passes; every other value, including 0, is rejected.
    	if (userRole != 5)
    	{
    		// User is not DataStage Administrator
			String msg = Messages.getString("AssetUpgrade_INVALID_USER_ROLE");
			throw new InvalidUserRoleException(msg); 
    	}
    }

    public IDSAccess getDSAccess()
    {
    	return m_dsAccess;
    }
    
    public UVAccessor getUVAccessor()
    {
    	return m_uvAccessor;
    }
}
