package com.ibm.datastage.importer;

import ASCLModel.ContainerDef;
import ASCLModel.JobDef;
import ASCLModel.MainObject;

import DataStageX.DSRoutine;
import DataStageX.DSStageType;
import DataStageX.DSTableDefinition;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.DSUVServerLockException;
import com.ibm.datastage.exception.DSUniqueConstraintViolationException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.importer.dsx.DSXBufferedReader;
import com.ibm.datastage.importer.dsx.DSXParser;
import com.ibm.datastage.importer.dsx.DSXType;
import com.ibm.datastage.importer.dsx.DSXTypeManager;
import com.ibm.datastage.importer.dsx.EditServDSX;
import com.ibm.datastage.importer.dsx.NewReposDSXImport;
import com.ibm.datastage.importer.dsx.UniverseDSXRuntimeImport;
import com.ibm.datastage.importer.envvar.EnvVarItemManager;
import com.ibm.datastage.importer.envvar.EnvVarItemStore;
import com.ibm.datastage.importer.exception.CharacterSetException;
import com.ibm.datastage.importer.exception.DesignItemModifiedException;
import com.ibm.datastage.importer.exception.DesignItemNotImportedException;
import com.ibm.datastage.importer.exception.ExistingItemException;
import com.ibm.datastage.importer.exception.ExistingItemReadOnlyException;
import com.ibm.datastage.importer.exception.InvalidIdentifierLengthException;
import com.ibm.datastage.importer.exception.InvalidPlatformTypeException;
import com.ibm.datastage.importer.exception.InvalidReadOnlyStatusException;
import com.ibm.datastage.importer.exception.MultipleImportItemsException;
import com.ibm.datastage.importer.exception.RepositoryImportException;
import com.ibm.datastage.importer.exception.RuntimeItemNotFoundException;
import com.ibm.datastage.importer.exception.ServerVersionException;
import com.ibm.datastage.importer.exception.UnableToSetReadOnlyException;
import com.ibm.datastage.importer.repositoryitem.RepositoryItemManager;
import com.ibm.datastage.importer.repositoryitem.RepositoryItemStore;
import com.ibm.datastage.importer.response.ImportResponse;
import com.ibm.datastage.licensing.LicenseChecker;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.TransactionException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.TransactionHelper;
import com.ibm.datastage.upgrade.datastagex.DataStageXUpgrade;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.datastage.user.UserAccess;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.J2EEServerException;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.importexport.AssetImportExportClientFactory;
import com.ibm.iis.xmeta.importexport.IAssetImportClient;
import com.ibm.xmeta.model.XMetaLinkPointElements.XMetaLinkPointElementsPackage;
import com.ibm.xmeta.shared.model.XMetaImportExport.XMetaImportExportPackage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.transaction.UserTransaction;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The DataStage importer responsible for importing items to the repository.
 */

public class Importer
{
    /**
     * The host name to import to
     */
    private String m_dsHost = null;

    /**
     * The project on the host to import to
     */
    private String m_project = null;

    /**
     * The user role for the host + project combination (0 means not yet known)
     */
    private int m_dsUserRole = 0;

    /**
     * The protected project status
     */
    private IDSEngineSessionInfo.ProtectedProjectCheck m_protectedProjectCheck = 
    	IDSEngineSessionInfo.ProtectedProjectCheck.NOT_CHECKED;

    /**
     * The repository item cache manager
     */
    private RepositoryItemManager m_repositoryItemManager = null;

    /**
     * The Environment Variable cache manager
     */
    private EnvVarItemManager m_envvarItemManager = null;

    /**
     * The Universe store
     */
    private UVAccessor m_uvAccessor = null;

    /**
     * New Repository store
     */
    private IDSAccess m_dsAccess = null;

    /**
     * The manager for importing design items using the new repository framework
     */
    private NewReposDSXImport m_newReposDSXImport = null;

    /**
     * The manager for importing run time items into the Universe
     */
    private UniverseDSXRuntimeImport m_universeDSXImport = null;

    /**
     * The DSX Importer to EditServ model
     */
    private EditServDSX m_editServDSX = null;

    /**
     * The license checker used to verify DataStage licensing
     */
    private LicenseChecker m_licenseChecker = null;

    /**
     * Helper class to make transactional operations easier
     */
    private TransactionHelper m_transactionHelper = null;

    /**
     * Upgrader for DataStageX objects created with an older model.
     */
    private DataStageXUpgrade m_datastageXUpgrader = null;
    
    /**
     * The user's authorization service
     */
    private AuthorizationService m_authService = null;
    
    /**
     * List of repository object identifiers (rids) of the locked
     * repository items.
     */
    private ArrayList m_lockedNewReposItems = null;

    /**
     * List of identifers of the locked
     * universe job items.
     */
    private ArrayList m_lockedUniverseJobItems = null;

    /**
     * List of identifers of the locked
     * universe executable job items.
     */
    private ArrayList m_lockedUniverseExecJobItems = null;

    /**
     * List of identifers of the locked
     * shared container items.
     */
    private ArrayList m_lockedUniverseSCItems = null;
    
    /**
     * flag on whether a runtime DSX file is being imported.
     */
    private boolean m_isRuntimeDSXImport = false;
    


	/**
     * Constructor used as a wrapper for the alternate constructor
     * where the DSAccess, UniverseAccess and AuthService are defined.
     * 
     * @param repositoryItemStore the cache store to populate while importing
     * @param sessionInfo the host + project + credentials
     * @param licenseInfo the info for validating what items can be imported
     * @param envvarItemStore the cache for environment variable items in the project
     * @param isManagedPOJO indicates whether this is the managed or non-Managed version of
     * the plugin
     */
    public Importer( RepositoryItemStore    repositoryItemStore,
                     IDSEngineSessionInfo   sessionInfo,
                     String                 licenseInfo,
                     EnvVarItemStore        envvarItemStore,
                     boolean                isManagedPOJO )
                    throws DSLicenseException,
                           DSNoConnectionException,
                           DSException
    {
        // All three access objects are null, so each one is created on demand.
        this(null,null,null,repositoryItemStore,sessionInfo,licenseInfo,envvarItemStore,isManagedPOJO);
    }
    
    /**
     * Constructor - can be used to authenticate a user, check the user's role
     * and protected project status, migrate old style items, cache current repository
     * and environment variable items and validate the license.
     * The Importer uses the new repository framework for design time items.
     * Depending on the contexts in the underlying DSAccess and AuthorizationService 
     * objects passed in, the importer can be used within a managed
     * or non-Managed environment.
     * Any of the DSAccess, Universe and AuthorizationService objects that
     * are null are created on demand.
     * 
     * @param dsAccess responsible for new repository access
     * @param uvAccessor responsible for Universe access
     * @param authService responsible for user role and protected project information
     * @param repositoryItemStore the cache store to populate while importing
     * @param sessionInfo the host + project + credentials
     * @param licenseInfo the info for validating what items can be imported
     * @param envvarItemStore the cache for environment variable items in the project
     * @param isManagedPOJO indicates whether this is the managed or non-Managed version of
     * the importer
     */
    public Importer( IDSAccess                 dsAccess,
    		         UVAccessor                uvAccessor,
    		         AuthorizationService      authService,
                     RepositoryItemStore       repositoryItemStore,
                     IDSEngineSessionInfo      sessionInfo,
                     String                    licenseInfo,
                     EnvVarItemStore           envvarItemStore,
                     boolean                   isManagedPOJO )
                    throws DSLicenseException,
                           DSNoConnectionException,
                           DSException
    {
        // This check runs first, so getHost() and getProject() are known to be non-null and
        // non-empty below.
        if ( noConnectionInfo(sessionInfo) )
            throw new DSNoConnectionException( Messages.getString("Importer_NO_CONNECTION") ); //$NON-NLS-1$

        // We need to know the host and project later, so save these.
        // The host is converted to upper case for later comparisons
        m_dsHost = sessionInfo.getHost().toUpperCase();
        m_project = sessionInfo.getProject();
        // A role of 0 means the role is not yet known. getDSUserRole then fetches it on first use.
        m_dsUserRole = sessionInfo.getUserProjectRole();
        m_protectedProjectCheck = sessionInfo.protectedProjectCheck();

        m_lockedNewReposItems = new ArrayList();
        m_lockedUniverseJobItems = new ArrayList();
        m_lockedUniverseExecJobItems = new ArrayList();
        m_lockedUniverseSCItems = new ArrayList();

        // This is used to map between the .com beans (old model)
        // and the DataStageX resource (current model)
        m_editServDSX = new EditServDSX();
        
		m_uvAccessor = uvAccessor;
		// Universe and new repository access are created only when none is supplied. m_dsAccess
		// must be set before the transaction helper, the item manager and the upgrader, because
		// all three receive it.
		if ( m_uvAccessor == null )
		{
		     // The UniverseAccess object abstracts out access to the Universe
			 m_uvAccessor = new UVAccessor( m_dsHost, sessionInfo.getPort(), m_project);
		}

		m_dsAccess = dsAccess;
		if ( m_dsAccess == null )
		{
	        // Setup DSAccess for new repository access
			m_dsAccess = setupDSAccess(sessionInfo, isManagedPOJO);
		}

        // Without licenseInfo the checker is created later by validateLicense. An import that runs
        // before that fails when the license check dereferences m_licenseChecker.
        if ( licenseInfo != null )
        {
        	m_licenseChecker = new LicenseChecker( licenseInfo );
        }

        UserTransaction userTransaction = null;

        // Only the managed variant gets a container UserTransaction. Otherwise the helper receives
        // null.
        if ( isManagedPOJO )
        {
        	try
        	{
        	    userTransaction = J2EEFactory.getCurrentServer().getUserTransaction();
        	}
        	catch( J2EEServerException j2eeServerException )
        	{
        	    throw new DSServiceException(j2eeServerException);
        	}
        }

        m_transactionHelper = new TransactionHelper(m_dsAccess, userTransaction);

        // Create the managers to handle the item cache
        if ( repositoryItemStore == null )
        {
            repositoryItemStore = new RepositoryItemStore();
        }
        m_repositoryItemManager = new RepositoryItemManager( m_dsAccess, repositoryItemStore );
        
        if ( envvarItemStore == null )
        {
            envvarItemStore = new EnvVarItemStore();
        }
        m_envvarItemManager = new EnvVarItemManager( envvarItemStore );

        // This is used to upgrade DataStageX resources created with an older model
        m_datastageXUpgrader = new DataStageXUpgrade( m_dsAccess, false );
        
        // A null authorization service is looked up lazily in getUserAccess.
        m_authService = authService;
        
    }

    /**
     * Closes the Universe connection. Failures are ignored, so this can be called during cleanup
     * without masking another exception.
     */
    public void disconnect()
    {
        if ( m_uvAccessor != null )
        {
            try
            {
            	m_uvAccessor.disconnect();
            }
            catch( Exception exception )
            {
                // Can't do anything, just ignore
            }
        }
    }

   
    /**
     * Authenticate against the Universe server using the host and
     * project. 
     * 
     * @exception RemoteException on connection errors
     * @exception DSServiceException on service errors
     * @exception DataStageServerNotFoundException if the datastage service cannot be found
     * @exception UniverseAuthorizationException if the Universe authentication fails
     */
    public void authenticate()
	throws RemoteException,
	       DSServiceException,
	       DataStageServerNotFoundException,
	       UniverseAuthorizationException
    {
    	boolean uvAuthorisation = m_uvAccessor.authorise();

		// A false result from the Universe is turned into an exception, so callers never need to
		// check a return value.
		if ( !uvAuthorisation )
		    throw new UniverseAuthorizationException( Messages.getString("Importer_UNABLE_AUTHENTICATE_UNIVERSE") ); //$NON-NLS-1$
    }
 

    
    /**
     * Verify that the user role is of the correct role to import
     * 
     * @exception DSException 
     * @exception InvalidUserRoleException
     */
    public void verifyUserRoles()
	throws InvalidUserRoleException,
           DSException
    {
    	// This may query the user role from the authorization service if it is not yet known.
    	boolean userRoleAuthenticated = userRoleAuthentication( getDSUserRole() );
		if ( !userRoleAuthenticated )
		{
		    throw new InvalidUserRoleException( Messages.getString("Importer_INVALID_USER_ROLE") ); //$NON-NLS-1$
		}
    }
    
    
    
    /**
     * Verify that the import should be allowed based on the
     * user role and whether the project is protected.
     * 
     * @exception RemoteException on connection errors
     * @exception DSServiceException on service errors
     * @exception DataStageServerNotFoundException if the datastage service cannot be found
     * @exception UniverseAuthorizationException if the Universe authentication fails
     * @exception DSException
     * @exception DSProtectedProjectException
     */
    public void verifyProtectedProject()
	throws RemoteException,
	       DSServiceException,
	       DataStageServerNotFoundException,
	       UniverseAuthorizationException,
           DSException
    {
    	// The user role is queried from the authorization service if it is not yet known.
    	boolean protectedProjectVerified = verifyProtectedProject( getDSUserRole() );
		if ( !protectedProjectVerified )
		{
		    throw new DSProtectedProjectException( Messages.getString("Importer_PROJECT_PROTECTED") ); //$NON-NLS-1$
		}
    }
    
    
    /**
     * Validate that the license information 
     * and return the license information.
     * 
     * @return license information.
     */
    public String validateLicense()
    throws RemoteException,
           DSServiceException,
           DataStageServerNotFoundException,
           UniverseAuthorizationException,
           DSLicenseException
    {
    	// The Universe is authorised before any checker built from m_uvAccessor is used.
    	getUVAccess().authorise();
    	
        // A license string given to the constructor takes precedence, and the Universe is not
        // asked for one.
        if ( m_licenseChecker == null )
        {
        	m_licenseChecker = new LicenseChecker(m_uvAccessor);
        }
        m_licenseChecker.VerifyLicenseValid();
        
        return m_licenseChecker.LicenseInfo();
    }
    
    
    /**
     * Determine whether the server is running with the NLS (National Language Support)
     * option on.
     * 
     * @return true if the server has the NLS option on, false otherwise.
     * @exception DSException
     */
    public boolean isNLSOn()
    throws DSException
    {
        try
        {
            // Every failure, including a Universe connection error, is reported as DSException.
            return getUVAccess().isNLSOn();
        }
        catch( Exception exception )
        {
        	throw new DSException(exception);
        }
    }
    
    
    
    /**
     * Returns the transaction helper for the Importer.
     */
    public TransactionHelper getTransactionHelper()
    {
        return m_transactionHelper;
    }


    /**
     * Returns the protected project status of the 
     * project import to.
     * 
     * @return IDSEngineSessionInfo.ProtectedProjectCheck
     */
    public IDSEngineSessionInfo.ProtectedProjectCheck protectedProjectCheck()
    {
    	return m_protectedProjectCheck;
    }


    /**
     * Verify that the user has the oppropriate permission to set a DataStage object
     * as READ-ONLY.
     * 
     *   Only the ds admin user or if the project is protected, the designer user can
     *   set the read only option on imported objects.
     */
    public void verifySetReadOnlyPermissions()
    throws DSException,
    	   DSServiceException,
           UnableToSetReadOnlyException,
    	   RemoteException,
           DataStageServerNotFoundException,
           UniverseAuthorizationException
    {
        int userRole = getDSUserRole();
    	
        // The System Admin user (5) can set read only,
        // the designer user (3) only when the project is protected
        if ( !( userRole == 5 ||
               (isProjectProtected()&&userRole == 3)) )
        {
            throw new UnableToSetReadOnlyException( Messages.getString("Importer_UNABLE_SET_READONLY") ); //$NON-NLS-1$
        }
    }

    
    /**
     * Static method used to create a DSAccess object for the new repository access.
     * @param sessionInfo the host + project + credentials
     * @param isManagedPOJO indicates whether this is the managed or non-Managed version of
     * the plugin
     * @return DSAccess
     */
    public static IDSAccess setupDSAccess( IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO)
    throws DSNoConnectionException,
           DSException
    {
        if ( noConnectionInfo(sessionInfo) )
            throw new DSNoConnectionException( Messages.getString("Importer_NO_CONNECTION") ); //$NON-NLS-1$

        BasicDSAccess dsAccess = null;
        
        String dsHost = sessionInfo.getHost().toUpperCase();
        String dsProject = sessionInfo.getProject();
        
    	try
        {
            dsAccess = new BasicDSAccess();
            dsAccess.setServiceContexts(isManagedPOJO);
            // The namespace is HOST:project. For example, host "dshost" and project "p1" give
            // "DSHOST:p1".
            dsAccess.setNameSpace( dsHost + ":" + dsProject );
            dsAccess.init();
        }
        catch( Exception exception )
        {
        	// Any failure while building or initialising the access object is reported as
        	// DSException.
        	throw new DSException(exception);
        }
        
        return dsAccess;
    }
    
    
    /**
     * Get the user role of the user connecting to this host + project
     * @throws DSException 
     * @return the user role
     */
    public int getDSUserRole()
    throws DSException
    {
        try
        {
            // Only a non-zero role is cached. If the service returns 0, it is asked again on every
            // call.
            if ( m_dsUserRole == 0 )
            {
                m_dsUserRole = getUserAccess().getDSUserRole( m_dsHost, m_project );
            }
        }
        catch( Exception exception )
        {
        	throw new DSException(exception);
        }

        return m_dsUserRole;
    }


    /**
     * Checks that sufficient connection info is available to allow an import to occur.
     * 
     * @return true if the connection info is invalid, false otherwise
     */
    private static boolean noConnectionInfo(IDSEngineSessionInfo sessionInfo)
    {
        // Empty host or project strings count as missing, the same as null.
        return ( sessionInfo == null || 
        		 sessionInfo.getHost() == null || 
                 sessionInfo.getHost().length() == 0 ||
        		 sessionInfo.getProject() == null || 
                 sessionInfo.getProject().length() == 0);
    }
    
    
    /**
     * Verify that the user role for the connection is of the correct role
     * to import
     * @param userProjectRole
     * @throws DSException 
     * @return true if the user role is valid to import
     */
    private boolean userRoleAuthentication( int userProjectRole )
	throws DSException
    {
    	boolean authenticated = false;
        try
        {
            // developer (2), designer (3) or system admin (5)
            if ( userProjectRole == 2 ||
                 userProjectRole == 3  || 
                 userProjectRole == 5 )
            {
                authenticated = true;
            }
        }
        catch( Exception exception )
        {
        	throw new DSException( exception );
        }
    
        return authenticated;
    }
    
    
    
    /**
     * Verify that the import should be allowed based on the
     * user role and whether the project is protected
     * @param dsUserRole
     * @throws DSException 
     * @return true if the user role is valid to import
     */
    private boolean verifyProtectedProject( int dsUserRole )
	throws DSException,
	       DSServiceException,
	       RemoteException,
	       DataStageServerNotFoundException,
	       UniverseAuthorizationException
    {
    	boolean verified = true;
    	
        if ( isProjectProtected() )
        {
            // Only the designer (3) and System Admin (5) users can import
            // into a protected project
            if ( !( dsUserRole == 3 || dsUserRole == 5 ) )
            {
            	verified = false;
            }
        }
    
        return verified;
    }

    
    
    /**
     * Return whether the project is protected or not. If not already known,
     * the status is queried from the Universe server.
     * @throws DSException 
     * @return true if the project is protected
     */
    private boolean isProjectProtected()
	throws DSException,
	       DSServiceException,
	       RemoteException,
	       DataStageServerNotFoundException,
	       UniverseAuthorizationException
    {
        boolean protectedProject = false;
        try
        {
            // If the status has not been checked call the getUniverseAccess method
            if ( m_protectedProjectCheck == IDSEngineSessionInfo.ProtectedProjectCheck.NOT_CHECKED )
            {
            	getUVAccess().authorise();
                protectedProject = getUVAccess().isProjectProtected();
                // Now set the status so it doesn't have to be checked again
                m_protectedProjectCheck = (protectedProject ? 
                		IDSEngineSessionInfo.ProtectedProjectCheck.PROTECTED:IDSEngineSessionInfo.ProtectedProjectCheck.NOT_PROTECTED);
            }
            else
            {
            	protectedProject = (m_protectedProjectCheck == IDSEngineSessionInfo.ProtectedProjectCheck.PROTECTED);
            }
        }
        catch( Exception exception )
        {
        	// Every failure, including the authorisation error declared above, is reported as
        	// DSException.
        	throw new DSException(exception);
        }

        return protectedProject;
    }

   
    /**
     * Returns the user access helper object.
     * 
     * @return UserAccess
     * @throws DSException 
     */
    private UserAccess getUserAccess()
	throws DSException
    {
        UserAccess userAccess = null;
        try
        {
            if ( m_authService == null )
            {
            	// The service is looked up once and kept. A new UserAccess wrapper is built on
            	// every call.
            	m_authService = (AuthorizationService) ServiceFactory
                .getInstance().getService(AuthorizationService.class);
            }
            userAccess = new UserAccess( m_authService );
        }
        catch( Exception exception )
        {
        	throw new DSException(exception);
        }

        return userAccess;
    }



    /**
     * Create a run time DSX type from the contents of a DSX file.
     * @params dsxTypeArray the array representing the DSX file
     * @exception MultipleImportItemsException if the array does not just
     *     contain one item 
     * @exception IOException if the array cannot be loaded
     *      into DSX types.
 	 * @exception RuntimeItemNotFoundException if the dsx type created is not a
 	 *     a run time item.
     * @return The new DSX object
     */
    public DSXType createRuntimeDSXType( byte[] dsxTypeArray )
    throws IOException,
        MultipleImportItemsException,
        RuntimeItemNotFoundException
    {
        DSXType dsxType = null;

        // Create a dsx type
    	dsxType = createDSXType( dsxTypeArray );
    	
        // Is dsxType a runtime item?
        if ( !dsxType.isRunTime() )
        {
            throw new RuntimeItemNotFoundException( Messages.getString("Importer_RUNTIME_ITEM_NOT_FOUND") ); //$NON-NLS-1$
        }
        
        return dsxType;
    }
     
    /**
     * Create a DSX type from the contents of a DSX file.
     * @params dsxTypeArray the array representing the DSX file
     * @exception MultipleImportItemsException if the array does not just
     *     contain one item
     * @return The new DSX object
     */
    public DSXType createDSXType( byte[] dsxTypeArray )
    throws IOException,
        MultipleImportItemsException
    {
        DSXType dsxType = null;

        // Create a byte stream from the file
        ByteArrayInputStream dsxByteArrayInputStream = new ByteArrayInputStream( dsxTypeArray );

        // Create a dsx reader
        DSXTypeManager dsxReader = new DSXTypeManager();

        // Read in the text DSX - pass in our own stream so that we can readahead
        dsxReader.readDSX( new DSXBufferedReader( new BufferedReader(new InputStreamReader(dsxByteArrayInputStream))) );
        
        Collection dsxTypes = dsxReader.getDSXTypes();

        // Only a single item may be imported at a time
        if ( dsxTypes.size() != 1 )
        {
            throw new MultipleImportItemsException( Messages.getString("Importer_MULTIPLE_IMPORT_ITEMS") ); //$NON-NLS-1$
        }
        
        dsxType = (DSXType)dsxTypes.iterator().next();
        
        return dsxType;
    }

    
    /**
     * Create a EList from the byte[] contents of a EObject.
     * @params eObjectArray the array representing the eobject
     * @exception IOException if the array cannot be loaded
     *      into Elist.
     * @return The elist containing the top level object and denormalized objects
     */
    private EList createEList( byte[] eObjectArray )
    throws IOException,
        DSException
    {
        EList contents = null;

        XMIResourceImpl res = new XMIResourceImpl(){
            // Do not use ID attributes as object identifiers
            protected boolean useIDAttributes()
            {
              return false;
            }
         };

        
        // Need to check the model version here because loading in the 
        // eobject array will fail if it's not the latest version of the model.
        // Creating a byte stream from the new array so that we can load in the res
         ArrayList<String> previousModelVersions = new ArrayList<String>();
         // The older versions are listed newest first. The latest version is always tried before
         // them inside getMatchedValue.
         previousModelVersions.add(DATASTAGEX_VERSION_1_2);
         previousModelVersions.add(DATASTAGEX_VERSION_1_1);
        
         // Only the first xmlns:DataStageX= attribute in the document is examined. If it is
         // missing, or its value is none of the latest, 1.2 or 1.1 versions, getMatchedValue
         // throws DSException and nothing is loaded.
         String matchedValue = getMatchedValue( eObjectArray, mainModelNodeName, previousModelVersions );
         if (! matchedValue.equals(DATASTAGEX_LATEST_VERSION))
         {
            // Not the latest, convert it so that it will succeed
        	eObjectArray = updateByteArray(eObjectArray, matchedValue, DATASTAGEX_LATEST_VERSION);
         }
       
        ByteArrayInputStream eObjectArrayInputStream 
           = new ByteArrayInputStream(eObjectArray);

        // Read in EList from eObjectArrayInputStream
        HashMap loadOptions = new HashMap();
        loadOptions.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
        res.load(eObjectArrayInputStream, loadOptions);
        contents = res.getContents();
         
        return contents;
    }
 
    
    /**
     * This function traverses through the byte array  setting each byte from
     * replacement array.
     * @param startpos starting byte position in array
     * @param eobjectArray to be set.
     * @param replacementArray containing values to be set in eobjectArray.
     * @return modified eObjectArray
     */
    private byte[] replaceByteArray(int startpos,
                                    byte[] eObjectArray, 
                                    byte[] replaceArray) 
    {
        // The caller must ensure startpos + replaceArray.length does not exceed
        // eObjectArray.length. The array is modified in place and also returned.
        for (int i = 0; i < replaceArray.length; ++i)
        {
            byte replaceByte = replaceArray[i];
            
            eObjectArray[startpos++] = replaceByte;
        }
        return eObjectArray;
    }
    
    /**
     * This function searches through the byte array for nodeName value matching
     * against value in the given nodeValues list of values.
     * @param eObjectArray is the array to be searched through.
     * @param nodeName node to search for.
     * @param nodeValues list of values to match with
     * @return value that was found to be matching to the nodeValue.
     * @throws DSException
     */
    private String getMatchedValue(byte[] eObjectArray,
                                   String nodeName,
                                   ArrayList<String> nodeValues) throws DSException
    {
        String retVal = null;
        // Extract the value for nodeName
        String equalsValue = "=";  //$NON-NLS-1$
        // nodeName="<value>";
        nodeName += equalsValue;
        // The pattern is "xmlns:DataStageX=", 17 bytes. When nodeNameArrayPos reaches 17, i is on
        // the '=' and the value check begins at i + 1.
        byte[] nodeNameArray = nodeName.getBytes();
        int eObjectArrayPos = 0;
        int nodeNameArrayPos = 0;
        
        for (int i = eObjectArrayPos; i < eObjectArray.length;++i)
        {
            byte eObjectByte = eObjectArray[i];
            byte nodeNameByte = nodeNameArray[nodeNameArrayPos++];
            if (eObjectByte != nodeNameByte)
            {
                // On a mismatch the match restarts from the first pattern byte, and the next
                // attempt starts at the following array byte. The mismatching byte is never tried
                // as the start of a new match.
                nodeNameArrayPos = 0;
                continue;
            }
            
            // The loop always breaks once a full match is reached, so nodeNameArrayPos never
            // indexes past the end of the pattern.
            if (nodeNameArrayPos == nodeNameArray.length)
            {
                boolean isNodeValueFound = false;
                byte[] lastestModelArray = DATASTAGEX_LATEST_VERSION.getBytes();
                // The latest version is tested first, so an up-to-date document returns without
                // checking the older versions.
                isNodeValueFound = isNodeValueFoundHelper(eObjectArray, i, lastestModelArray);
                if (isNodeValueFound)
                {
                    retVal = DATASTAGEX_LATEST_VERSION;
                    break;
                }
                // Loop through nodeValues to see if the current node
                // value is the same.
                int nodeValuesCount = nodeValues.size();
                for (int nodeValuesIndex = 0; 
                      nodeValuesIndex < nodeValuesCount; 
                      ++nodeValuesIndex)
                {
                    String nodeValueString = 
                                 (String)nodeValues.get(nodeValuesIndex);
                    
                    // Null or empty candidates are skipped because isNodeValueFoundHelper reads
                    // the first byte of the value unconditionally and needs at least one.
                    if (nodeValueString == null || nodeValueString.isEmpty())
                        continue;
                    
                    byte[] nodeValueArray = nodeValueString.getBytes();
                    isNodeValueFound = isNodeValueFoundHelper(eObjectArray, 
                                                              i, 
                                                              nodeValueArray);
                    if (isNodeValueFound)
                    {
                        retVal = nodeValueString;
                        // Found a matching node value, break out
                        break;
                    }
                }
                // Found node value break out of current loop.
                break;
            }
        }
        if (retVal == null)
        {
            throw new DSException
                        (Messages.getString
                         ("Importer_UNKNOWN_DATASTAGEX_MODEL_VERSION")); //$NON-NLS-1$
        }
        return retVal;
    }
    
    /**
     * This function searches through the byte array for node value matching
     * against value in the given nodeValueArray.
     * @param eObjectArray is the array to be searched through.
     * @param pos is the postion this function will begin searching from.
     * @return true if node value is found.
     */
    private boolean isNodeValueFoundHelper(byte[] eObjectArray, 
                                           int pos, 
                                           byte[] nodeValueArray) 
    {
        boolean isNodeValueFound = false;
        int nodeValueArrayPos = 0;

        // Matching starts one byte after pos, i.e. after the '=' that ended the attribute name. If
        // the array ends before the whole value has matched, the result is false.
        for (int k = pos + 1; k < eObjectArray.length; ++k)
        {
            byte eObjectByte = eObjectArray[k];
            byte nodeValueByte = nodeValueArray[nodeValueArrayPos++];
            
            if (eObjectByte != nodeValueByte)
                break;

            if (nodeValueArrayPos == nodeValueArray.length)
            {
                isNodeValueFound = true;
                break;
            }
        }
        return isNodeValueFound;
    }
    
    
    /**
     * This function updates the eObjectArray updating every occurance of a
     * compareString to a replacementString. Used here to update the model 
     * versions for DataStageX to the latest version.
     * @param compareString to be replaced.
     * @param replacementString to change to.
     * @return modified eobjectArray.
     */
    private byte[] updateByteArray(                            
                                   byte[] eObjectArray,                                    
                                   String compareString, 
                                   String replacementString) 
    {
        byte[] compareArray = compareString.getBytes();
        byte[] replaceArray = replacementString.getBytes();
        // compareString="<version>";

        int eObjectArrayPos = 0;
        int compareArrayPos = 0;
        for (int i = eObjectArrayPos; i < eObjectArray.length;++i)
        {
            byte eObjectByte = eObjectArray[i];
            byte compareByte = compareArray[compareArrayPos++];
            if (eObjectByte != compareByte)
            {
                compareArrayPos = 0;
                continue;
            }
            
            // The match start is i - (length - 1). For example, a 30-byte pattern that finishes at
            // i = 59 starts at 30, and bytes 30 to 59 are overwritten.
            if (compareArrayPos == compareArray.length)
            {
                eObjectArray = replaceByteArray(
                                i - (compareArrayPos -1), 
                                eObjectArray, 
                                replaceArray);
                // Scanning continues after a replacement, so every later occurrence is replaced
                // too.
                compareArrayPos = 0;
            }
        }
        return eObjectArray;
    }
    
    
    /**
     * Return the top level object from the contents.
     *  
     * @param contents the Elist contining top level and denornalized objects.
     * @exception MultipleImportItemsException if the contents does not
     * contain the equivalent of one item
     * @return the top level object
     */   
    private MainObject extractTopLevelObject(EList contents) 
    throws MultipleImportItemsException
    {
        MainObject topLevelObject = null;
        int topLevelItemsFound = 0;
        
        for (int i = 0; i < contents.size(); i++)
        {
            EObject listObject = (EObject) contents.get(i);
            // Objects from the link-point and import-export packages are supporting entries. Every
            // other object counts as a top-level item and is cast to MainObject.
            if ( !(XMetaLinkPointElementsPackage.eINSTANCE.getEClassifiers()
                            .contains(listObject.eClass()) ||
                            XMetaImportExportPackage.eINSTANCE
                            .getEClassifiers()
                            .contains(listObject.eClass())))
            {
                    // Save this reference, we'll need it later when we need the ID
                    topLevelObject = (MainObject)listObject;
                    ++topLevelItemsFound;
            }
        }

        // Exactly one top-level item is required. Zero and several both raise the same exception.
        if ( topLevelItemsFound != 1 )
        {
            throw new MultipleImportItemsException( Messages.getString("Importer_MULTIPLE_IMPORT_ITEMS") ); //$NON-NLS-1$
        }

        return topLevelObject;
    }
    
    
    /**
     * Import the contents of a EObject
     * The repository object's unique identifier is used for
     * importing any dependents of the item being imported rather
     * than paths. This means that the paths do not have to be unique.
     * 
     * @params xmiArray the array representing the EObject
     * @exception DSServiceException 
     * @exception DataStageServerNotFoundException
     * @exception RepositoryImportException
     * @exception ExistingItemReadOnlyException
     * @exception DSUniqueConstraintViolationException
     * @exception DSUVServerLockException
     * @exception TransactionException
     * @exception DSRuntimeAccessException if the runtime service is not enabled
     * @exception UnableToSetReadOnlyException if the user doesn't have permissions to 
     * set the read only status to the read only when the item is imported.
     * @exception UniverseAuthorizationException
     * @exception DSSessionLockException
     * @exception MultipleImportItemsException if the xmi array contains multiple objects 
     *     to import rather than just one
     * @exception IOException if the array cannot be loaded from a stream to a object xmi object.
     * @exception ExistingItemException
     * @exception DataAccessException
     * @exception InvalidReadOnlyStatusException if the read only attribute is invalid
     * @return The result of the import
     */
    public ImportResponse importXMI( byte[]   xmiArray,
                              boolean  overwriteModified,
                              boolean  overwriteReadOnly
                             )
    throws DSLicenseException,
           DSServiceException,
           DataStageServerNotFoundException,
           RepositoryImportException,
           ExistingItemReadOnlyException,
           DSUniqueConstraintViolationException,
           DSUVServerLockException,
           TransactionException,
           UniverseAuthorizationException,
           DSSessionLockException,
           MultipleImportItemsException, 
           IOException,
           ExistingItemException,
           DSRuntimeAccessException,
           UnableToSetReadOnlyException,
           DataAccessException,
           InvalidReadOnlyStatusException,
           DSException
    {
    	ImportResponse importResponse = null;
    	
       try
       {
           // A new import client is built from the repository sandbox client on each call.
           // ServiceException from creating it or from the import is rethrown as
           // DSServiceException.
           IAssetImportClient assetImportClient = 
        	AssetImportExportClientFactory.createAssetImportClient(m_dsAccess
        			                                               .getRepository()
        			                                               .getDSSandboxClient());
                                          
    	   importResponse = importXMI ( assetImportClient, 
    	                                xmiArray, 
                                        overwriteModified,
                                        overwriteReadOnly
    			                     );
       }
       catch( ServiceException serviceException)
       {
       	   throw new DSServiceException( serviceException );
       }    
       
       return importResponse;   
    }
    
    
    /**
     * Import the contents of a EObject
     * the repository object's unique identifier is used for
     * importing any dependents of the item being imported rather
     * than paths. This means that the paths do not have to be unique.
     * 
     * @params assetImportClient the server client proxy
     * @params xmiArray the array representing the EObject
     * @params overwriteReadOnly  whether to overwrite the read only status of the item being imported.
     * @exception DSServiceException 
     * @exception DataStageServerNotFoundException
     * @exception RepositoryImportException
     * @exception ExistingItemReadOnlyException
     * @exception DSUniqueConstraintViolationException
     * @exception DSUVServerLockException
     * @exception TransactionException
     * @exception DSRuntimeAccessException if the runtime service is not enabled
     * @exception UnableToSetReadOnlyException if the user doesn't have permissions to 
     * set the read only status to the read only when the item is imported.
     * @exception UniverseAuthorizationException
     * @exception DSSessionLockException
     * @exception MultipleImportItemsException if the xmi array contains multiple objects 
     *     to import rather than just one
     * @exception IOException if the array cannot be loaded from a stream to a object xmi object.
     * @exception ExistingItemException
     * @exception DataAccessException
     * @exception InvalidReadOnlyStatusException if the read only attribute is invalid
     * @return The result of the import
     */
    public ImportResponse importXMI( IAssetImportClient                       assetImportClient,
                              byte[]   xmiArray,
                              boolean  overwriteModified,
                              boolean  overwriteReadOnly
                             )
    throws DSLicenseException,
           DSServiceException,
           DataStageServerNotFoundException,
           RepositoryImportException,
           ExistingItemReadOnlyException,
           DSUniqueConstraintViolationException,
           DSUVServerLockException,
           TransactionException,
           UniverseAuthorizationException,
           DSSessionLockException,
           MultipleImportItemsException, 
           IOException,
           ExistingItemException,
           DSRuntimeAccessException,
           UnableToSetReadOnlyException,
           DataAccessException,
           InvalidReadOnlyStatusException,
           DSException
    {
        ImportResponse importResponse = null;
        boolean transCommitted = false;
        
        // Overwriting read-only items implies overwriting modified ones. Both importXMI and
        // importDSX apply this rule.
        if ( overwriteReadOnly )
        {
            // Overwrite read only flag to true if the user
            // has specified that they wish to overwrite read only items
            overwriteModified = true;
        }
        
        // Created once per Importer with its own DSXTypeManager, and reused by later importXMI and
        // importDSX calls.
        if (m_newReposDSXImport == null)
        {
            m_newReposDSXImport = new NewReposDSXImport( this, new DSXTypeManager() );
        }
        
        // Create an EList from xmiArray
        EList eList = createEList(xmiArray);
        
        // Obtain the top level object from the eList
        MainObject eObject = extractTopLevelObject(eList);
        
        // Remove toplevel object from list now that it's been extracted.
        eList.remove(eObject);
        
        // Determine the DSX type name so that the licence can be checked
        String editservClassName = m_dsAccess.getMapper().getClassNameMapper().toTransient( eObject.eClass() );
        String dsxTypeName = m_editServDSX.getAssociatedDSXTypeName(editservClassName);
        
        // Validate that this object can be imported based on the license
        VerifyObjectIsLicensed( dsxTypeName, 
        		                getJobType(eObject),
                                getPlatformType(eObject)
                              );

        // Execute upgrade in another transaction boundary
        m_transactionHelper.beginTransaction();
        try
        {
            // Upgrade any EObjects created with an older model
            m_datastageXUpgrader.upgradeDataStageXEObject( eObject );
            m_transactionHelper.commitTransaction();
            transCommitted = true;
        }
        catch( DSException dsException )
        {
            throw dsException;
        }
        finally
        {
            // Any exception from the upgrade or the commit, checked or unchecked, leaves
            // transCommitted false, and the transaction is aborted. Failures of the abort itself
            // are swallowed so the original exception is the one that propagates.
            if ( transCommitted == false )
            {
                try
                {
                	m_transactionHelper.abortTransaction();
                }
                catch( Exception exception )
                {
                    // Do nothing if there is a problem
                }
            }
        }

        
        // Add the EObject 
        importResponse = m_newReposDSXImport.addEObject( assetImportClient, 
        		                                         eObject, 
                                            		     eList, 
                                                         overwriteModified,
                                                         overwriteReadOnly );
           
        return importResponse;   
    }

    
    /**
     * Return the job type identifier for this type of EObject
     * @param eObject the eobject to be validated
     * @return jobType the job type, or -1 if unknown
     */
    private int getJobType( MainObject eObject  )
    {
    	int jobType = -1;
    	
    	try
    	{ 
    		if ( eObject instanceof DSStageType )
    		{
    			jobType = ((DSStageType)eObject).getJobType();
    		}
    		else if ( eObject instanceof DSRoutine )
    		{
    			jobType = ((DSRoutine)eObject).getJobType();
    		}
    		else if ( eObject instanceof JobDef )
    		{
    			// JobDef and ContainerDef enum values are shifted down by one: enum value 1 gives
    			// job type 0. DSStageType and DSRoutine values are used as they are.
    			jobType = ((JobDef)eObject).getJobType().getValue() - 1;
    		}
    		else if ( eObject instanceof ContainerDef )
    		{
    			jobType = ((ContainerDef)eObject).getJobType().getValue() - 1;
    		}
    	}
        catch( Exception ex )
        {
            // Should not get here
        }

        return jobType;
    }
    
	
	/**
	 * Return the platform type this DataStageX Main Object belongs to.
	 * The node varies depending on the type of object.
	 * @param eObject
	 * @return the platform type, or null if the object has none
	 */
    private String getPlatformType(MainObject eObject)
	{
	    String platformType = null;
	    if (eObject instanceof DSTableDefinition)
	    {
		    DSTableDefinition dsTableDefinition = (DSTableDefinition)eObject;
		    // Table definitions keep the platform type on their properties object. Other classes
		    // are looked up by the PlatformType feature name.
		    platformType = dsTableDefinition.getHas_DSTableDefProps()
		                                    .getPlatformType();
		}
		else 
		{
		    EStructuralFeature platformTypeFeature = 
			         eObject.eClass()
			                .getEStructuralFeature(DATASTAGEX_PLATFORMTYPE_FEATURE);
			// Classes without a PlatformType feature give null, which is passed on to the license
			// check as is.
			if (platformTypeFeature == null)
			    return platformType;
			platformType =  (String)eObject.eGet(platformTypeFeature);
		}
		return platformType;
	}


    /**
     * Import the contents of a DSX file
     * 
     * @params dsxType the DSX type to import
     * @params overwriteModified whether to overwrite the design item if it has already been modified
     * @params nlsOn whether the instance the import is being performed against has NLS set to on
     * @exception RemoteException
     * @exception InvalidIdentifierLengthException
     * @exception UpgradeNotSupportedException
     * @exception ExistingItemReadOnlyException
     * @exception DSServiceException
     * @exception DataStageServerNotFoundException
     * @exception RepositoryImportException
     * @exception DesignItemModifiedException
     * @exception DesignItemNotImportedException
     * @exception UniverseAuthorizationException
     * @exception DSSessionLockException
     * @exception DSLicenseException
     * @exception DSUniqueConstraintViolationException
     * @exception DSUVServerLockException
     * @exception InvalidPlatformTypeException
     * @exception ExistingItemException
     * @exception TransactionException
     * @exception DSRuntimeAccessException if the runtime service is not enabled
  	 * @exception ServerVersionException is thrown if the runtime job's server version is not supported.
     * @exception UnableToSetReadOnlyException if the user doesn't have permissions to 
  	 * set the read only status when the runtime item is imported
     * @exception CharacterSetException is thrown if the encoding is invalid
     * @exception InvalidReadOnlyStatusException is thrown if the read only status is invalid.
     * @exception DSException 
     * @return The result of the import
     */
    public ImportResponse importDSX( DSXType dsxType, 
                              boolean overwriteModified,
                              boolean nlsOn 
                            )
                            throws RemoteException,
                                   InvalidIdentifierLengthException,
                                   UpgradeNotSupportedException,
                                   ExistingItemReadOnlyException,
                                   DSServiceException,
                                   DataStageServerNotFoundException,
                                   RepositoryImportException,
                                   DesignItemModifiedException,
                                   DesignItemNotImportedException,
                                   UniverseAuthorizationException,
                                   DSSessionLockException,
                                   DSLicenseException,
                                   DSUniqueConstraintViolationException,
                                   DSUVServerLockException,
                                   InvalidPlatformTypeException,
                                   ExistingItemException,
                                   TransactionException,
                                   DSRuntimeAccessException,
                                   ServerVersionException,
                                   UnableToSetReadOnlyException,
                                   CharacterSetException,
                                   InvalidReadOnlyStatusException,
                                   DSException
    {
        // Read-only items are not overwritten by this overload.
        return importDSX( dsxType, overwriteModified, nlsOn, false );                                
    }
    
    /**
     * Import the contents of a DSX file
     * 
     * @params dsxType the DSX type to import
     * @params overwriteModified whether to overwrite the design item if it has already been modified
     * @params nlsOn whether the instance the import is being performed against has NLS set to on
     * @params overwriteReadOnly whether the user would like to import the read only items
     * @exception RemoteException
     * @exception InvalidIdentifierLengthException
     * @exception UpgradeNotSupportedException
     * @exception ExistingItemReadOnlyException
     * @exception DSServiceException
     * @exception DataStageServerNotFoundException
     * @exception RepositoryImportException
     * @exception DesignItemModifiedException
     * @exception DesignItemNotImportedException
     * @exception UniverseAuthorizationException
     * @exception DSSessionLockException
     * @exception DSLicenseException
     * @exception DSUniqueConstraintViolationException
     * @exception DSUVServerLockException
     * @exception InvalidPlatformTypeException
     * @exception ExistingItemException
     * @exception TransactionException
     * @exception DSRuntimeAccessException if the runtime service is not enabled
  	 * @exception ServerVersionException is thrown if the runtime job's server version is not supported.
     * @exception UnableToSetReadOnlyException if the user doesn't have permissions to 
  	 * set the read only status when the runtime item is imported
     * @exception CharacterSetException is thrown if the encoding is invalid
     * @exception InvalidReadOnlyStatusException is thrown if the read only status is invalid.
     * @exception DSException 
     * @return The result of the import
     */
    public ImportResponse importDSX( DSXType dsxType, 
                              boolean overwriteModified,
                              boolean nlsOn,
                              boolean overwriteReadOnly 
                            )
    throws RemoteException,
           InvalidIdentifierLengthException,
           UpgradeNotSupportedException,
           ExistingItemReadOnlyException,
           DSServiceException,
           DataStageServerNotFoundException,
           RepositoryImportException,
           DesignItemModifiedException,
           DesignItemNotImportedException,
           UniverseAuthorizationException,
           DSSessionLockException,
           DSLicenseException,
           DSUniqueConstraintViolationException,
           DSUVServerLockException,
           InvalidPlatformTypeException,
           ExistingItemException,
           TransactionException,
           DSRuntimeAccessException,
           ServerVersionException,
           UnableToSetReadOnlyException,
           CharacterSetException,
           InvalidReadOnlyStatusException,
           DSException
    {
        ImportResponse     response = null;
        
        if ( overwriteReadOnly )
        {
            // Overwrite read only flag to true if the user
            // has specified that they wish to overwrite read only items
            overwriteModified = true;
        }
        
        // A new reader is made on every call, but the two import managers keep the reader from the
        // call that created them. On later calls this reader is used only for the server version
        // check.
        DSXTypeManager dsxReader = new DSXTypeManager();
        
        if ( m_newReposDSXImport == null )
        {
            m_newReposDSXImport = new NewReposDSXImport( this, dsxReader );
        }
        
        if ( m_universeDSXImport == null )
        {
            m_universeDSXImport = new UniverseDSXRuntimeImport( this, dsxReader );
        }
        
    	// Validate the encoding of the DSX file if NLS is off
    	if ( !nlsOn )
    	{
            String encoding = dsxType.getCharsetEncoding();

            // With NLS off, only CP1252 and UNICODE are accepted. A missing (null) encoding is
            // rejected as well.
            if ( !"CP1252".equals(encoding) && !"UNICODE".equals(encoding) )  //$NON-NLS-1$  //$NON-NLS-2$
            {
                throw new CharacterSetException( Messages.getString("Importer_CHARACTERSET_NOT_VALID") ); //$NON-NLS-1$
            }
    	}
    	
        // Make any incoming Identifier from the DSX unescaped,
        // i.e. '$$' becomes '$'
        // includes $'s, /'s etc.
        try
        {
            // Unescaping is done at most once per DSXType, so importing the same object again does
            // not unescape a second time. Any failure while unescaping is reported as
            // RepositoryImportException.
            if ( !dsxType.isIdentifierUnescaped() )
            {
    	        dsxType.setIdentifier( DSXParser.unescapeString(null, dsxType.getIdentifier()), true );
            }
        }
        catch( Exception exception )
        {
            throw new RepositoryImportException( exception );
        }

        if ( dsxType.isRunTime() )
        {
            // If this is an EXECJOB, check to see if it's a supported server version
            if ( dsxType.getType().equals( "DSEXECJOB" ) )  //$NON-NLS-1$
            {
            	// Only DSEXECJOB items are version checked, using the threshold given here.
            	if ( !dsxReader.isDSXServerVersionAcceptable( dsxType, 8 ) )
            	{
            		throw new ServerVersionException( Messages.getString("Importer_INVALID_SERVER_VERSION") ); //$NON-NLS-1$
            	}
                
                // Among run time items, only DSEXECJOB is license checked. Other run time items go
                // straight to the Universe import.
                VerifyObjectIsLicensed(dsxType);
            }
            
            // Run time items are added to the Universe
            response = m_universeDSXImport.addDSXItem(dsxType, overwriteModified);
            
        }
        else
        {
            // Validate that this item can be imported based on the license
            VerifyObjectIsLicensed(dsxType);

            // Add the item
            response = m_newReposDSXImport.addDSXItem(dsxType, overwriteModified, overwriteReadOnly);
            
        }
                
        return response;
    }

	
	/**
     * Unlocks any previously locked items.
     */
    public void unlockAllItems()
    {
        // Unlock the repository items
        unlockNewReposItems();
        
        // Unlock any Universe items - these are not tied to a transaction
        unlockUniverseJobItems();
        unlockUniverseExecJobItems();
        unlockUniverseSCItems();
    }
    
    
	/**
     * Unlocks the repository items that are currently locked. 
     */
    public void unlockNewReposItems()
    {
        try
        {
    	    int lockItemsCount = m_lockedNewReposItems.size();
    	    String lockedRid = null;

            // Unlock the item in reverse locking order
            for ( int i = lockItemsCount-1; i >= 0; i-- )
    	    {
    	    	lockedRid = (String)m_lockedNewReposItems.get(i);

        	    boolean transCommitted = false;

        	    try
    	        {
        	    	m_transactionHelper.beginTransaction();
        	    	m_dsAccess.getRepository().getLockerDelegate().unlockByRid(lockedRid);
                    m_transactionHelper.commitTransaction();
                    transCommitted = true;
                }
                catch(Exception ex)
    	    	{
                    // Suppress any exceptions if there are problems unlocking
                    // an item that has been locked previously, so that the
    	    		// other locked items still have a chance of being unlocked.
    	    	}	    		    	  
                finally
                {
                    if ( transCommitted == false )
                    {
                        try
                        {
                        	m_transactionHelper.abortTransaction();
                        }
                        catch( Exception exception )
                        {
                        }
                    }
                }
             }
         }
         finally
         {
             // The list is cleared even if unlocks failed, so items whose unlock failed are no
             // longer tracked.
             m_lockedNewReposItems.clear();
         }
     }
    
    
    /**
     *  Adds a repository object rid to the
     *  list of currently locked repository
     *  object items.
     *  @param reposId the repository object identifier
     */
    public void addLockedReposObjectRid(String reposId)
    {
    	// No duplicates are stored, so removeLockedReposObjectRid removes the only entry for that
    	// id.
    	if ( !m_lockedNewReposItems.contains(reposId) )
    	{
            // Save this to the locked item cache
            m_lockedNewReposItems.add(reposId);
    	}
    }

    
    /**
     *  Removes a repository object rid from the
     *  list of currently locked repository
     *  object items.
     *  @param reposId the repository object identifier
     */
    public void removeLockedReposObjectRid(String reposId)
    {
        // Remove this to from the locked item cache
        m_lockedNewReposItems.remove(reposId);
    }

    
    /**
     * Unlocks the Universe job items that are currently locked. 
     */
    public void unlockUniverseJobItems()
    {
        try
        {
    	    int universeJobCount = m_lockedUniverseJobItems.size();
    	    String id = null;

            // Universe locks are released in the order they were taken, and failures are ignored.
            // The list is cleared afterwards in all cases.
            for ( int i = 0; i < universeJobCount; i++ )
    	    {
    	        id = (String)m_lockedUniverseJobItems.get(i);
    	    
                try
    	        {
    	        	m_uvAccessor.unlockJob( id );
                }
                catch( Exception exception )
    	    	{
    	    		// Ignore the exception and continue
    	    	}	    		    	  
    	    }
        }
        finally
        {
        	m_lockedUniverseJobItems.clear();
        }
    }

    
    /**
     *  Adds a Universe job identifier to the
     *  list of currently locked Universe 
     *  job items.
     */
    public void addLockedUniverseJobItem(String jobIdentifier)
    {
    	// No duplicates are stored, so a single remove releases the tracking for that job.
    	if ( !m_lockedUniverseJobItems.contains(jobIdentifier) )
    	{
    		// Add the lockee job to the cache of items locked as part
    		// of this import
    		m_lockedUniverseJobItems.add(jobIdentifier);
    	}
    }
    
    
    /**
     *  Removes a Universe job identifier from the
     *  list of currently locked Universe 
     *  job items.
     */
    public void removeLockedUniverseJobItem(String jobIdentifier)
    {
        m_lockedUniverseJobItems.remove( jobIdentifier );
    }
    
    
    
    /**
     * Unlocks the Universe executable job items that are currently locked. 
     */
    public void unlockUniverseExecJobItems()
    {
        try
        {
    	    int universeExecJobCount = m_lockedUniverseExecJobItems.size();
    	    String id = null;

            for ( int i = 0; i < universeExecJobCount; i++ )
    	    {
    	        id = (String)m_lockedUniverseExecJobItems.get(i);
    	    
                try
    	        {
    	        	// Executable job items are released by unattaching the executable, not by a
    	        	// lock call.
    	        	m_uvAccessor.unattachJobExecutable( id );
                }
                catch( Exception exception )
    	    	{
    	    		// Ignore the exception and continue
    	    	}	    		    	  
    	    }
        }
        finally
        {
        	m_lockedUniverseExecJobItems.clear();
        }
    }

    
    /**
     *  Adds a Universe executable job identifier to the
     *  list of currently locked Universe 
     *  executable job items.
     */
    public void addLockedUniverseExecJobItem(String jobIdentifier)
    {
    	// No duplicates are stored, so a single remove releases the tracking for that executable.
    	if ( !m_lockedUniverseExecJobItems.contains(jobIdentifier) )
    	{
    		// Add the lockee job to the cache of items locked as part
    		// of this import
    		m_lockedUniverseExecJobItems.add(jobIdentifier);
    	}
    }

    
    /**
     *  Removes a Universe executable job identifier from the
     *  list of currently locked Universe executable
     *  job items.
     */
    public void removeLockedUniverseExecJobItem(String jobIdentifier)
    {
        m_lockedUniverseExecJobItems.remove( jobIdentifier );
    }
    
    
    /**
     * Unlocks the shared container items that are currently locked. 
     */
    public void unlockUniverseSCItems()
    {
        try
        {
    	    int universeSCCount = m_lockedUniverseSCItems.size();
    	    String id = null;

            for ( int i = 0; i < universeSCCount; i++ )
    	    {
    	        id = (String)m_lockedUniverseSCItems.get(i);
    	    
                try
    	        {
    	        	// Every entry is attempted even if earlier ones fail.
    	        	m_uvAccessor.unlockSharedContainer( id );
                }
                catch( Exception exception )
    	    	{
    	    		// Ignore the exception and continue
    	    	}	    		    	  
    	    }
        }
        finally
        {
        	m_lockedUniverseSCItems.clear();
        }
    }

    
    /**
     *  Adds a shared container identifier to the
     *  list of currently locked shared container items.
     */
    public void addLockedUniverseSCItem(String sharedContainerIdentifier)
    {
    	// No duplicates are stored, so a single remove releases the tracking for that container.
    	if ( !m_lockedUniverseSCItems.contains(sharedContainerIdentifier) )
    	{
    		// Add the shared container to the cache of items locked as part
    		// of this import
    		m_lockedUniverseSCItems.add(sharedContainerIdentifier);
    	}
    }
    
    
    /**
     *  Removes a shared container identifier from the
     *  list of currently locked shared container items.
     */
    public void removeLockedUniverseSCItem(String sharedContainerIdentifier)
    {
        m_lockedUniverseSCItems.remove( sharedContainerIdentifier );
    }

    /**
     *  Verify that the object being imported can be imported
     *  based on licensing restrictions.
     *  
     *  @param dsxType The dsxType being imported.
     *  @throws DSLicenseException When the object is not licensed.
     */
    private void VerifyObjectIsLicensed( DSXType dsxType )
    throws DSLicenseException
    {
        VerifyObjectIsLicensed( dsxType.getType(), 
                                dsxType.getJobType(),
                                dsxType.getPlatformType() );
    }
    
    
    /**
     *  Verify that the object being imported can be imported
     *  based on licensing restrictions.
     *  
     *  @param dsxTypeName the name of the dsx object being imported.
     *  @param jobType the type of job being imported (tx, batch job etc).
     *  @param platformType the platform type being imported.
     *  @throws DSLicenseException When the object is not licensed.
     */
    private void VerifyObjectIsLicensed( String dsxTypeName, 
                                         int    jobType,
                                         String platformType ) 
    throws DSLicenseException
    {
        // Validate that this item can be imported based on the license
        if ( !m_licenseChecker.IsObjectLicensed( dsxTypeName, 
                                                 jobType,
                                                 platformType ) )
        {
            // 12: object not licensed
            throw new DSLicenseException( 12 );
        }
    }
    
    
    /**
     * Get the DataStage repository item access class
     * using the new repository framework version
     * 
     * @return dsAccess The DataStage repository item access class
     */
    public IDSAccess getDSAccess()
    {
        return m_dsAccess;
    }

    
    /**
     * Get the DataStage access class
     * @return uvAccessor The DataStage access class
     */
    public UVAccessor getUVAccess()
    {
        return m_uvAccessor;
    }
    
    /**
     * Get the DataStage repository item cache manager
     * @return itemStore The DataStage repository item cache manager
     */
    public RepositoryItemManager getRepositoryItemManager()
    {
        return m_repositoryItemManager;
    }
    
    /**
     * Get the DataStage environment variable item cache manager
     * @return itemStore The DataStage environment variable item cache manager
     */
    public EnvVarItemManager getEnvVarItemManager()
    {
        return m_envvarItemManager;
    }
    
    
    /**
     * Get the DataStage new Repository DSX Importer.
     * This is only available once importDSX() or importXMI()
     * has been called.
     * @return dataStageXImporter The DataStage new Repository DSX Importer.
     */
    public NewReposDSXImport getNewReposDSXImport()
    {
        // This is null until importDSX or importXMI has run once on this Importer.
        return m_newReposDSXImport;
    }
    
    
    /**
     * Get the DataStage Universe DSX Importer.
     * This is only available once importDSX()
     * has been called.
     * @return dataStageXImporter The DataStage Universe DSX Importer.
     */
    public UniverseDSXRuntimeImport getUniverseDSXRuntimeImport()
    {
        // This is null until importDSX has run once. importXMI never creates it.
        return m_universeDSXImport;
    }
    
    
    
    /**
     * Get the DSX Importer to EditServ model class
     * @return editServDSX The DSX Importer to EditServ model class
     */
    public EditServDSX getEditServDSX()
    {
        return m_editServDSX;
    }

    /**
     * Set whether a runtime DSX file is being imported.
     * @param isRuntimeDSXImport
     */
    public void setIsRuntimeDSXImport(boolean isRuntimeDSXImport)
    {
    	m_isRuntimeDSXImport = isRuntimeDSXImport;
    }
    
    public boolean getIsRuntimeDSXImport()
    {
    	return m_isRuntimeDSXImport;
    }
    
    
    
    /**
     * Name of the platform type feature on DataStageX objects.
     */
    private static final String DATASTAGEX_PLATFORMTYPE_FEATURE = "PlatformType";
    
    /**
	 * Version of the DataStageX model
	 */
    private static final String DATASTAGEX_VERSION_1_1 = "\"http:///1.1/DataStageX.ecore\"";
    private static final String DATASTAGEX_VERSION_1_2 = "\"http:///1.2/DataStageX.ecore\"";
    /**
     * All three model-version constants must keep the same byte length, and the quotes must stay
     * in them. updateByteArray overwrites a match in place, so a longer replacement would run past
     * the matched bytes or off the end of the array. getMatchedValue starts comparing at the byte
     * right after '=', which is the opening quote.
     */
    private static final String DATASTAGEX_LATEST_VERSION = "\"http:///1.3/DataStageX.ecore\"";
    
    // mainModelNodeName - Description: The node that is to search in and find matched value.
    private static final String mainModelNodeName = "xmlns:DataStageX";
}
