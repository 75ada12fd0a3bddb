package com.ibm.datastage.export.exporter;

import DataStageX.DSDataQualitySpec;
import DataStageX.DSJobDef;
import DataStageX.DSParameterSet;
import DataStageX.DSRoutine;
import DataStageX.DSStageType;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.ecore.StructuralFeatureAccessor;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.export.exception.DSNoDesignException;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.locking.ILockerDelegate;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.user.UserAccess;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.xmeta.importexport.AssetExportOptions;
import com.ibm.iis.xmeta.importexport.AssetImportExportClientFactory;
import com.ibm.iis.xmeta.importexport.IAssetExportClient;
import com.ibm.iis.xmeta.importexport.IAssetExportEObjectsResult;
import com.ibm.iis.xmeta.importexport.LinkPointFormatStrategy;
import com.ibm.iis.xmeta.importexport.RuleDrivenClosureStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * This class is the entry point for exporting DataStage design - or runtime
 * stage information - to a DataStage XML (DSX) format. The design stage
 * produces XMI output, whereas the runtime stage produces DSX output.
 */
public class DSExporter {
	/** The DataStage host. */
	private String m_dsHost = null;

	/** The DataStage project to export the repository object from. */
	private String m_project = null;

	/** The role to which the user has in the project. */
	private int m_userProjectRole = 0;

	/** Accessor to the DataStage universe. */
	private UVAccessor m_uvAccessor = null;

	/** Accessor to the DataStage repository. */
	private IDSAccess m_dsAccess = null;

	/** Handler to the authentication server. */
	private AuthorizationService m_authService = null;

	/**
	 * Constructor.
	 * 
	 * @param sessionInfo
	 *            The host, project, update, user and password details.
	 * @param isManagedPOJO
	 *            A flag determining whether this exporter was called from within
	 *            a servlet - or the application server or from a thick Java
	 *            client.
	 * @throws DSException
	 *             Thrown if connection has not been established.
	 */
	public DSExporter(IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO) throws DSException {
		this(sessionInfo, isManagedPOJO, null, null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param sessionInfo
	 *            The host, project, update, user and password details.
	 * @param isManagedPOJO
	 *            A flag determining whether this exporter was called from within
	 *            a servlet - or the application server or from a thick Java
	 *            client.
	 * @param uvAccessor
	 *            The DataStage universe accessor.
	 * @param dsAccess
	 *            The DataStage repository accessor.
	 * @param authService
	 *            The handler for authentication.
	 * @throws DSNoConnectionException
	 *             Thrown if there is no valid DataStage session.
	 * @throws DSException
	 *             Thrown if DataStage access cannot be established.
	 */
	public DSExporter(IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO, UVAccessor uvAccessor,
			IDSAccess dsAccess, AuthorizationService authService) throws DSNoConnectionException, DSException {
		// Setup the connection details specified.

		if (noConnectionInfo(sessionInfo)) {
			// Host and project are both required; an empty string counts as missing.
			throw new DSNoConnectionException(Messages.getString("DSExporter_NO_CONNECTION")); //$NON-NLS-1$
		}

		// The host is upper-cased once here, so the universe accessor, the repository namespace
		// and the namespace check all see the same form, e.g. "myhost" and "Proj" give the
		// namespace "MYHOST:Proj".
		m_dsHost = sessionInfo.getHost().toUpperCase();
		m_project = sessionInfo.getProject();
		// A role of 0 is treated as unknown and is looked up lazily by getDSUserRole.
		m_userProjectRole = sessionInfo.getUserProjectRole();

		// Setup the DataStage access point.

		if (uvAccessor == null) {
			// The session port is only used when no accessor is supplied.
			m_uvAccessor = new UVAccessor(m_dsHost, sessionInfo.getPort(), m_project);
		} else {
			m_uvAccessor = uvAccessor;
		}

		if (dsAccess == null) {
			// A supplied accessor is used as is; no namespace is set on it here.
			m_dsAccess = setupDSAccess(m_dsHost, m_project, isManagedPOJO);
		} else {
			m_dsAccess = dsAccess;
		}

		// May be null; getUserAccess then obtains the service from the ServiceFactory on first
		// use.
		m_authService = authService;
	}

	/**
	 * Return a handler to the universe accessor.
	 * 
	 * @return UVAccessor A handler to the universe accessor.
	 */

	public UVAccessor getUVAccessor() {
		return m_uvAccessor;
	}

	/**
	 * Return a handler to the repository accessor.
	 * 
	 * @return IDSAccess A handler to the repository accessor.
	 */
	public IDSAccess getDSAccess() {
		return m_dsAccess;
	}

	/**
	 * Perform the authentication for the user role.
	 */
	public void authorise() throws RemoteException, DSServiceException, DataStageServerNotFoundException,
			UniverseAuthorizationException, InvalidUserRoleException, DSException {

		boolean userRoleAuthenticated = userRoleAuthentication();

		if (userRoleAuthenticated == false) {
			// Role lookup failures surface as DSRepositoryExportException; only a successfully
			// read role outside the allowed set gives this exception.
			throw new InvalidUserRoleException(Messages.getString("DSExporter_INVALID_USER_ROLE")); //$NON-NLS-1$
		}
	}

	/**
	 * Release the universe accessor.
	 */
	public void disconnect() {
		if (m_uvAccessor != null) {
			try {
				// Any failure while disconnecting is ignored, so this can be called from cleanup
				// code without masking an earlier error.
				m_uvAccessor.disconnect();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Export the design of a DataStage repository object.
	 * 
	 * @param objectRid
	 *            The repository identifier of a DataStage object.
	 * @return byte [] The design of the DataStage object in XMI form.
	 * @throws RemoteException
	 *             Thrown when an object cannot be found when performing UV
	 *             authentication.
	 * @throws DSServiceException
	 *             Thrown on an error during UV authentication.
	 * @throws DataStageServerNotFoundException
	 *             Thrown on an error during UV authentication.
	 * @throws DSRepositoryExportException
	 *             Thrown on an error that is different from the following three
	 *             errors: Unable to export the repository object; No physical
	 *             design retrieved; Repository object cannot be found.
	 * @throws DSNoDesignException
	 *             Thrown if no physical DataStage job design can be found.
	 * @throws DSObjectNotFoundException
	 *             Thrown if the DataStage object cannot be found.
	 */
	public byte[] exportDesign(String objectRid) throws RemoteException, DSServiceException,
			DataStageServerNotFoundException, UniverseAuthorizationException, DSRepositoryExportException,
			DSNoDesignException, DSObjectNotFoundException, DSException {
		// Ensure we have a valid object RID.

		if ((objectRid == null) || (objectRid.length() == 0)) {
			throw new DSRepositoryExportException(Messages.getString("DSExporter_NO_RID"));
		}

		// Locate the top level object from the repository.

		EObject projectObject = getObject(objectRid);
		// The object must belong to this exporter's host and project before anything is exported;
		// a mismatch gives DSObjectNotFoundException.
		VerifyNameSpace(projectObject);
		// Runs before the export, so a job without a top-level container fails early with
		// DSNoDesignException.
		boolean needsPostProcessing = preProcessObject(projectObject);
		byte[] result = null;

		// Use the asset export client to export the object.
		ArrayList exportObjects = new ArrayList(1);
		exportObjects.add(objectRid);
		IAssetExportClient exportClient = null;
		Collection exportedObjects = null;

		AssetExportOptions exportOptions = new AssetExportOptions();

		// Closure follows the registered default rules, so related objects can be exported along
		// with the requested RID.
		exportOptions.setAssetClosureStrategy(RuleDrivenClosureStrategy.REGISTERED_DEFAULT_RULES);
		exportOptions.setLinkPointFormatStrategy(LinkPointFormatStrategy.INTERNAL_FORMAT);

		try {
			// Every failure here, checked or not, is rethrown as a plain DSException with the
			// original as cause.
			exportClient = AssetImportExportClientFactory.createAssetExportClient(m_dsAccess.getRepository()
					.getDSSandboxClient());
			IAssetExportEObjectsResult exportRes = exportClient.exportEObjects(exportObjects, exportOptions);
			// A null result leaves exportedObjects null, which makes this method return null.
			if (exportRes != null) {
				exportedObjects = exportRes.getEObjects();
			}
		} catch (Exception e) {
			throw new DSException(e);
		}

		// Check that we have produced some object to be exported, if successful
		// then convert it to XMI form.

		if ((exportedObjects != null) && (exportedObjects.size() > 0)) {

			if (needsPostProcessing) {
				// Post-processing changes the exported objects before serialization, so it must
				// come before convertToXmi.
				postProcessObject(exportedObjects);
			}

			result = convertToXmi(exportedObjects);
		}

		// Null when nothing was exported; callers must check for null, not for an empty array.
		return result;
	}

	/**
	 * Export the runtime of a DataStage repository object.
	 * 
	 * @param objectRid
	 *            The repository identifier of a DataStage object.
	 * @return byte[] The runtime of the DataStage object in DSX form.
	 * @throws RemoteException
	 *             Thrown when an object cannot be found when performing UV
	 *             authentication.
	 * @throws DSServiceException
	 *             Thrown on an error during UV authentication.
	 * @throws DataStageServerNotFoundException
	 *             Thrown on an error during UV authentication.
	 * @throws DSRepositoryExportException
	 *             Thrown on an error that is different from the following three
	 *             errors: Unable to export the repository object; Repository
	 *             object cannot be found.
	 * @throws DSRuntimeAccessException
	 *             Thrown on an error that occurs while getting runtime
	 *             information from the universe.
	 * @throws DSNoRuntimeException
	 *             Thrown if no runtime information for a DataStage object exists
	 *             in the universe.
	 * @throws DSObjectNotFoundException
	 *             Thrown if the DataStage object cannot be found.
	 */
	public byte[] exportRuntime(String objectRid) throws RemoteException, DSException, DSServiceException,
			DataStageServerNotFoundException, UniverseAuthorizationException, DSRepositoryExportException,
			DSRuntimeAccessException, DSNoRuntimeException, DSObjectNotFoundException {
		// Ensure we have a valid object rid.

		if ((objectRid == null) || (objectRid.length() == 0)) {
			throw new DSRepositoryExportException(Messages.getString("DSExporter_NO_RID"));
		}

		// Authorize the use of UV.

		authoriseUV();

		// Get the Runtime information for the appropriate object, based on the
		// nature of the java object.

		String dsxOutput = ""; //$NON-NLS-1$
		// UV authorisation has already run at this point, so a failed authorisation stops the
		// export before any repository access.
		EObject projectObject = getObject(objectRid);
		String objectClass = projectObject.eClass().getName();
		DataStageXPackage dxp = DataStageXPackage.eINSTANCE;

		// Dispatch compares exact class names, so only these four classes have a runtime export;
		// any other class gives DSNoRuntimeException.
		if (objectClass.compareTo(dxp.getDSStageType().getName()) == 0) {
			StagetypeRuntimeExporter stagetypeExporter = new StagetypeRuntimeExporter((DSStageType) projectObject,
					m_uvAccessor);
			dsxOutput = stagetypeExporter.export();

		} else if (objectClass.compareTo(dxp.getDSRoutine().getName()) == 0) {
			RoutineRuntimeExporter routineExporter = new RoutineRuntimeExporter((DSRoutine) projectObject, m_uvAccessor);
			dsxOutput = routineExporter.export();

		} else if (objectClass.compareTo(dxp.getDSJobDef().getName()) == 0) {
			JobRuntimeExporter execJobExporter = new JobRuntimeExporter((DSJobDef) projectObject, m_uvAccessor);
			dsxOutput = execJobExporter.export();

		} else if (objectClass.compareTo(dxp.getDSDataQualitySpec().getName()) == 0) {
			QSRuntimeExporter QSExporter = new QSRuntimeExporter((DSDataQualitySpec) projectObject, m_uvAccessor);
			dsxOutput = QSExporter.export();

		} else {
			throw new DSNoRuntimeException(Messages.getString("DSExporter_CLASS_NO_RUNTIME")); //$NON-NLS-1$
		}

		// getBytes() uses the platform default charset, unlike the design export, which always
		// writes UTF-8.
		return dsxOutput.getBytes();
	}

	/**
	 * Get the DataStage client user role.
	 * 
	 * @return The DataStage user role which can be one of the following:
	 *         Unauthorised, Browser, Operator, Super Operator, Developer.
	 * @throws DSRepositoryExportException
	 *             Thrown if any error occurs when getting the DataStage user
	 *             role.
	 */

	public int getDSUserRole() throws DSRepositoryExportException {
		try {
			// 0 means not yet known; the looked-up role is cached, but a lookup that returns 0 is
			// repeated on every call.
			if (m_userProjectRole == 0) {
				m_userProjectRole = getUserAccess().getDSUserRole(m_dsHost, m_project);
			}

			return m_userProjectRole;

		} catch (Exception e) {
			// Any failure, including a missing authorization service, is wrapped as
			// DSRepositoryExportException.
			throw new DSRepositoryExportException(e);
		}
	}

	// ----------------------------------------------------------------------------------
	// Private and Protected Methods
	// ----------------------------------------------------------------------------------

	/**
	 * Adds the given objects to the resource, optionally assigning sequential IDs.
	 * 
	 * @param eobjects
	 *            The objects to add.
	 * @param resource
	 *            The resource to add them to.
	 * @param genIDs
	 *            Whether to generate IDs for an XML resource.
	 */
	private static void addEObjectsToResource(Collection eobjects, Resource resource, boolean genIDs) {
		// First pass: collect the objects without a container.
		Set toSave = new HashSet();
		Iterator iter = eobjects.iterator();
		// IDs run from 1 in iteration order and every object gets one, contained or not; since the
		// caller's list comes from a HashSet, the numbering is not stable between runs.
		if (genIDs && resource instanceof XMLResource) {
			int id = 1;
			XMLResource xmlRes = (XMLResource) resource;
			while (iter.hasNext()) {
				EObject eobj = (EObject) iter.next();
				if (eobj.eContainer() == null) {
					toSave.add(eobj);
				}
				xmlRes.setID(eobj, String.valueOf(id++));
			}
		} else {
			while (iter.hasNext()) {
				EObject eobj = (EObject) iter.next();
				if (eobj.eContainer() == null) {
					toSave.add(eobj);
				}
			}
		}

		// Only needed when some objects have a container. A contained object is added as a root
		// only if none of its ancestors is being exported, so objects reachable through a
		// saved root are written through containment rather than twice.
		if (toSave.size() < eobjects.size()) {
			// second pass, need to add contained objects whose parents are not
			// being exported
			Set allExported = new HashSet(eobjects);
			iter = eobjects.iterator();
			while (iter.hasNext()) {
				EObject eobj = (EObject) iter.next();
				EObject container = eobj.eContainer();
				if (container != null) {
					if (!isContainerInSet(container, allExported)) {
						toSave.add(eobj);
					}
				}
			}
		}

		// Add all eObjects to the contents of the Resource
		resource.getContents().addAll(toSave);
	}

	/**
	 * Checks whether the container or any of its ancestors is in the set.
	 * 
	 * @param container
	 *            The container to start from.
	 * @param set
	 *            The set to search.
	 */
	private static boolean isContainerInSet(EObject container, Set set) {
		while (container != null) {
			// The container itself is checked first, then each ancestor up to the root.
			if (set.contains(container)) {
				return true;
			}
			container = container.eContainer();
		}
		return false;
	}

	/**
	 * Collects the given objects together with all of their contained objects.
	 * 
	 * @param eObjects
	 *            The objects to flatten.
	 * @return The set of all objects and their contents.
	 */
	private static Set getAllContainedObjects(Collection eObjects) {
		Set result = new HashSet();
		// A null collection gives an empty set.
		if (eObjects != null) {
			Iterator iter = eObjects.iterator();
			while (iter.hasNext()) {
				EObject eobj = (EObject) iter.next();
				Set setTree = new HashSet();

				getAllContainedObjects(eobj, result, setTree);
			}
		}
		return result;
	}

	/**
	 * Recursively adds the object and its contents to the given sets.
	 * 
	 * @param eObject
	 *            The object to add.
	 * @param setAll
	 *            The set of all objects collected so far.
	 * @param setTree
	 *            The set of objects collected for the current tree.
	 */
	private static void getAllContainedObjects(EObject eObject, Set setAll, Set setTree) {
		// Objects already collected are skipped, so an object reached from several starting points
		// appears once and its subtree is walked once.
		if (setAll.contains(eObject)) {
			return;
		}

		setAll.add(eObject);
		setTree.add(eObject);

		Iterator iter = eObject.eContents().iterator();
		while (iter.hasNext()) {
			EObject o = (EObject) iter.next();
			// Recursion depth equals the containment depth of the tree.
			getAllContainedObjects(o, setAll, setTree);
		}
	}

	/**
	 * Get authorisation to use DataStage UniVerse. The following exceptions are
	 * thrown.
	 * 
	 * @throws RemoteException
	 *             Thrown when an object cannot be found when performing UV
	 *             authentication.
	 * @throws DSServiceException
	 *             Thrown on an error during UV authentication.
	 * @throws UniverseAuthorizationException
	 *             Thrown if UV authorisation fails.
	 * @throws DataStageServerNotFoundException
	 *             Throw on an error during UV authentication.
	 */
	private void authoriseUV() throws RemoteException, DSServiceException, UniverseAuthorizationException,
			DataStageServerNotFoundException {
		boolean uvAuthorisation = m_uvAccessor.authorise();

		if (uvAuthorisation == false) {
			// A false result from the accessor becomes an exception, so callers never continue
			// unauthorised.
			throw new UniverseAuthorizationException(Messages.getString("DSExporter_AUTHENTICATION_FAILURE")); //$NON-NLS-1$
		}
	}

	/**
	 * Produces the XMI output of the design.
	 * 
	 * @param exportedObjects
	 *            The exported XMI Objects.
	 */
	private byte[] convertToXmi(Collection exportedObjects) throws DSRepositoryExportException {
		XMIResourceFactoryImpl exportXMIResourceFactory = new XMIResourceFactoryImpl();
		ResourceSet exportResourceSet = new ResourceSetImpl();
		// This writes to the global factory registry, so the XMI factory becomes the default for
		// every extension process-wide, not just for this resource set.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", exportXMIResourceFactory);
		// The URI only names the resource; the output goes to the byte stream, not to this
		// location.
		Resource exportResource = exportResourceSet.createResource(URI.createURI("resource.extension"));
		ByteArrayOutputStream xmiOutputStream = new ByteArrayOutputStream();

		HashMap loadOptions = new HashMap();
		// Although named loadOptions, these are the options passed to save: UTF-8 encoding and XML
		// 1.1.
		loadOptions.put(XMLResource.OPTION_ENCODING, DEFAULT_ENCODING);
		loadOptions.put(XMLResource.OPTION_XML_VERSION, "1.1");

		// The export result is flattened to include every contained object, so each one receives
		// an XMI ID.
		Set flattenedObjects = getAllContainedObjects(exportedObjects);
		List objList = new ArrayList(flattenedObjects);

		addEObjectsToResource(objList, exportResource, true);
		try {

			exportResource.save(xmiOutputStream, loadOptions);
		} catch (IOException e) {
			// A write failure on the in-memory stream is wrapped as DSRepositoryExportException.
			throw new DSRepositoryExportException(e);
		}

		return xmiOutputStream.toByteArray();
	}

	/**
	 * Check for the validity of the DataStage connection to the host and
	 * project.
	 * 
	 * @param sessionInfo
	 *            The host, project, update, user and password details.
	 * @return boolean True if the host or project of the supplied connection
	 *         info is missing.
	 */

	private boolean noConnectionInfo(IDSEngineSessionInfo sessionInfo) {
		// True when the session is null, or the host or project is null or empty.
		return ((sessionInfo == null) || (sessionInfo.getHost() == null) || (sessionInfo.getHost().length() == 0)
				|| (sessionInfo.getProject() == null) || (sessionInfo.getProject().length() == 0));
	}

	/**
	 * Loads a project object identified by a RID.
	 * 
	 * @param objectRid
	 *            The repository identifier of the object.
	 * @return The loaded repository object.
	 */
	private EObject getObject(String objectRid) throws DSException, DSRepositoryExportException,
			DSObjectNotFoundException {
		IDSRepository dsRepos = m_dsAccess.getRepository();

		if (dsRepos == null) {
			// A missing repository or locker delegate is reported before any load is attempted.
			throw new DSRepositoryExportException(Messages.getString("DSExporter_PROJECT_OBJECT_FAILURE"));
		}

		ILockerDelegate lockerDelegate = dsRepos.getLockerDelegate();
		if (lockerDelegate == null) {
			throw new DSRepositoryExportException(Messages.getString("DSExporter_LOCKER_DELEGATE_FAILURE"));
		}

		EObject result = null;

		try {
			// Only a session lock failure is translated here; other DSException types from the
			// load propagate unchanged.
			result = lockerDelegate.loadByRid(objectRid, ProxyStrategy.ROOT_ONLY, null, false);
		} catch (DSSessionLockException e) {
			throw new DSRepositoryExportException(Messages.getString("DSExporter_UNABLE_TO_GET_OBJECT"), e);
		}

		return result;
	}

	/**
	 * Performs the pre-processing - where it involves a job or parameter set object.
	 * @param projectObject The java model representation of the repository object.
	 * @return boolean True if object export needs post-processing, else false if no post-processing is required.
	 * @throws DSNoDesignException if there is a job with no top-level container.
	 */
	private boolean preProcessObject(EObject projectObject) throws DSNoDesignException {
		boolean needsPostProcessing = false;
		DataStageXPackage dxPackage = DataStageXPackage.eINSTANCE;
		String objClass = projectObject.eClass().getName();

		// Only job definitions and parameter sets need post-processing; every other class returns
		// false.
		if (objClass.compareTo(dxPackage.getDSJobDef().getName()) == 0) {
			DSJobDef jobObject = (DSJobDef) projectObject;
			String topContainer = jobObject.getContainer();
			// A job without a top-level container has no design to export.
			if ((topContainer == null) || (topContainer.length() == 0)) {
				throw new DSNoDesignException(MessageFormat.format(Messages.getString("DSExporter_NO_JOB_DESIGN"),
						jobObject.getName()));
			}

			needsPostProcessing = true;

		} else if (objClass.compareTo(dxPackage.getDSParameterSet().getName()) == 0) {
			needsPostProcessing = true;

		}

		return needsPostProcessing;
	}

	/**
	 * Performs the post-processing . In other words, perform a write operation post-export.
	 * @param exportedObjects A collection containing the repository objects.
	 * @throws DataStageServerNotFoundException if the authorization service can't find the DataStage server.
	 * @throws UniverseAuthorizationException if the universe can't authorise.
	 * @throws RemoteException if a remote call during UV authorisation fails.
	 * @throws DSServiceException if the authorization service fails.
	 * @throws DSRepositoryExportException if any other error persists.
	 */
	private void postProcessObject(Collection exportedObjects) throws DataStageServerNotFoundException,
			UniverseAuthorizationException, RemoteException, DSServiceException, DSRepositoryExportException {
		DataStageXPackage dxPackage = DataStageXPackage.eINSTANCE;
		Iterator objectList = exportedObjects.iterator();
		boolean foundObj = false;

		// The loop stops at the first job definition or parameter set found, so only that one
		// object is changed, even if the export closure holds more.
		while ((objectList.hasNext() == true) && (foundObj == false)) {
			EObject thisObject = (EObject) objectList.next();
			String objClass = thisObject.eClass().getName();

			if (objClass.compareTo(dxPackage.getDSParameterSet().getName()) == 0) {
				// UV authorisation is only needed here, to read the parameter set's value sets;
				// design exports of other objects never touch UV.
				authoriseUV();

				DSParameterSet pSetObject = (DSParameterSet) thisObject;
				String valueSetString = null;

				try {
					valueSetString = m_uvAccessor.readValueSets(pSetObject.getName());
				} catch (Exception e) {
					// Only the localized message is carried over into the new exception.
					throw new DSRepositoryExportException(e.getLocalizedMessage());
				}

				// Value sets are escaped before being stored in the parameter set.
				pSetObject.setParamValues(StringEscapeHelper.escape(valueSetString));
				foundObj = true;

			} else if (objClass.compareTo(dxPackage.getDSJobDef().getName()) == 0) {
				DSJobDef jobDefObject = (DSJobDef) thisObject;
				// The orchestrate code is cleared from the exported job so it is not written to
				// the XMI.
				jobDefObject.setOrchestrateCode(null);
				foundObj = true;

			}
		}
	}

	/**
	 * Set up access to the DataStage repository.
	 * 
	 * @param dsHost
	 *            The DataStage host.
	 * @param dsProject
	 *            The DataStage project.
	 * @return IDSAccess An access point to the DataStage repository.
	 */
	private IDSAccess setupDSAccess(String dsHost, String dsProject, boolean isManagedPOJO)
			throws DSRepositoryExportException {
		BasicDSAccess dsAccess = null;

		try {
			dsAccess = new BasicDSAccess();
			// The namespace must be set before init(); it uses the same host:project form that
			// VerifyNameSpace compares against.
			dsAccess.setNameSpace(generateNameSpace(dsHost, dsProject));
			dsAccess.setServiceContexts(isManagedPOJO);
			dsAccess.init();

		} catch (Exception e) {
			throw new DSRepositoryExportException(e);
		}

		return dsAccess;
	}

	/**
	 * Perform the authentication for the user role.
	 * 
	 * @return boolean True if the user role gives them the authority to export the DataStage object.
	 * @throws DSRepositoryExportException
	 *             Thrown if any error occurs when getting the DataStage user role.
	 */
	private boolean userRoleAuthentication() throws DSRepositoryExportException {

		boolean authenticated = false;

		try {
			// Only roles 2, 3 and 5 are accepted; any other value, including 0, returns false.
			int userProjectRole = getDSUserRole();

			// Authorise if user is an operator, super operator or developer.
			if ((userProjectRole == 2)
					|| (userProjectRole == 3)
					|| (userProjectRole == 5)) {
				authenticated = true;
			}

		} catch (Exception e) {
			throw new DSRepositoryExportException(e);
		}

		return authenticated;
	}

	/**
	 * Get access to a user.
	 * 
	 * @return UserAccess An access handle to the DataStage user.
	 * @throws DSRepositoryExportException
	 *             Thrown if any error occurs when getting access to a DataStage user.
	 */
	private UserAccess getUserAccess() throws DSRepositoryExportException {
		try {
			if (m_authService == null) {
				// The service is looked up once and kept for later calls.
				m_authService = (AuthorizationService) ServiceFactory.getInstance().getService(
						AuthorizationService.class);
			}

			// The factory can return null, which is reported as a failure to create the service.
			if (m_authService == null) {
				throw new DSRepositoryExportException(Messages.getString("DSExporter_UNABLE_TO_CREATE_AUTHSERVICE")); //$NON-NLS-1$
			}

			return new UserAccess(m_authService);

		} catch (Exception e) {
			throw new DSRepositoryExportException(e);
		}
	}

	/**
	 * Verify the namespace.
	 * 
	 * @param projectObject
	 *            The DataStage repository object.
	 * @throws DSException
	 *             Thrown on any error.
	 * @throws DSObjectNotFoundException
	 *             Thrown if the DataStage object cannot be found.
	 */
	private void VerifyNameSpace(EObject projectObject) throws DSException, DSObjectNotFoundException {
		String objectNameSpace = null;

		try {
			// An object class without a DSNameSpace feature leaves the namespace null and is
			// rejected as not being a project object.
			EStructuralFeature nameSpaceFeature = projectObject.eClass().getEStructuralFeature(DSNAMESPACE_FEATURE);

			if (nameSpaceFeature != null) {
				StructuralFeatureAccessor featureAccessor = new StructuralFeatureAccessor();
				objectNameSpace = featureAccessor.eGetString(projectObject, nameSpaceFeature);
			}
		} catch (Exception e) {
			throw new DSException(e);
		}

		if ((objectNameSpace == null) || (objectNameSpace.length() == 0)) {
			throw new DSRepositoryExportException(Messages.getString("DSExporter_NOT_PROJECT_OBJECT"));
		}

		String ourNameSpace = generateNameSpace(m_dsHost, m_project);

		// Namespaces are compared case-insensitively.
		if (objectNameSpace.compareToIgnoreCase(ourNameSpace) != 0) {
			// Case differences are ignored, e.g. "MYHOST:proj" matches "myhost:PROJ", but a
			// different host or project is reported as not found.
			throw new DSObjectNotFoundException();
		}
	}

	/**
	 * Generate a namespace.
	 * 
	 * @param host
	 *            The DataStage Engine host.
	 * @param project
	 *            The DataStage project.
	 * @return The namespace.
	 */
	private String generateNameSpace(String host, String project) {
		// For host "MYHOST" and project "Proj" this gives "MYHOST:Proj".
		return host + ":" + project; //$NON-NLS-1$
	}

	/** The constant storing the name of the DataStageNameSpace feature. */
	private static final String DSNAMESPACE_FEATURE = "DSNameSpace"; //$NON-NLS-1$

	/** The default encoding for the UTF-8 character set. */
	private static final String DEFAULT_ENCODING = "UTF-8";
}
