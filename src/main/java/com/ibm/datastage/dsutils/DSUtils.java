package com.ibm.datastage.dsutils;

import DataStageX.DSDataElement;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.authentication.IDSEngineSessionInfo.ProtectedProjectCheck;
import com.ibm.datastage.dsutils.exception.DSUtilsException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSProtectedProjectException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.InvalidUserRoleException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.repository.exception.DSNoConnectionException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.user.UserAccess;
import com.ibm.datastage.util.RIDResolver;
import com.ibm.iis.ds4j.SubroutineCallException;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.security.auth.AuthorizationService;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.xmeta.client.exception.usage.InvalidQueryException;
import com.ibm.iis.xmeta.client.option.DeleteByRidOptions;
import com.ibm.iis.xmeta.client.option.SaveOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DSUtils { 
	
	private String m_dsHost = null;
	private String m_project = null;
	private UVAccessor m_uvAccessor = null;
	private IDSAccess m_dsAccess = null;
	private AuthorizationService m_authService = null;
	
	private int m_userProjectRole = 0;
	private ProtectedProjectCheck m_protectedProjectCheck = ProtectedProjectCheck.NOT_CHECKED;

	public DSUtils(IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO) throws DSNoConnectionException, DSException {
		this (sessionInfo, isManagedPOJO, null, null, null);
	}
	
	public DSUtils(IDSEngineSessionInfo sessionInfo, boolean isManagedPOJO, UVAccessor uvAccessor, IDSAccess dsAccess, AuthorizationService authService) throws DSNoConnectionException, DSException {
		
		if (noConnectionInfo(sessionInfo))
		{
			throw new DSNoConnectionException(Messages.getString("DSUtils_NO_CONNECTION"));
		}
		
		// The host is upper-cased before use, so the namespace differs only by project: host
		// "srv1" with project "dstage1" gives "SRV1:dstage1".
		m_dsHost = sessionInfo.getHost().toUpperCase();
		m_project = sessionInfo.getProject();
		
		// Obtain user role and protected project status from the session info
		m_userProjectRole = sessionInfo.getUserProjectRole();
		m_protectedProjectCheck = sessionInfo.protectedProjectCheck();
		
		// use uvAccessor if passed, otherwise create one
		if (uvAccessor == null) {
			// An injected accessor is used as-is; one is created only when none is passed.
			m_uvAccessor = new UVAccessor(m_dsHost, sessionInfo.getPort(),m_project);
		} else {
			m_uvAccessor = uvAccessor;
		}
		
		// use dsAccess if passed, otherwise create one
		if (dsAccess == null){
			m_dsAccess = setupDSAccess(m_dsHost,  m_project, isManagedPOJO);
		} else {
			m_dsAccess = dsAccess;
		}
		
		// A null service is allowed here; getUserProjectRole resolves one on demand.
		m_authService = authService;
		
	}

	private boolean noConnectionInfo(IDSEngineSessionInfo sessionInfo) {
		// A null session, or a null or empty host or project, counts as having no connection.
		return sessionInfo == null || sessionInfo.getHost() == null
				|| sessionInfo.getHost().length() == 0 || sessionInfo.getProject() == null
				|| sessionInfo.getProject().length() == 0;
	}
	
	/**
	 * setupDSAccess will create a DSAccess instance which will be used for
	 * accessing the DS/XMETA DB. 
	 * 
	 * @param dsHost The ds host (from sessionInfo)
	 * @param dsProject The ds project (from sessionInfo)
	 * @return IDSAccess reference to the DSAccess instance for accessing the XMETA DB
	 * @throws DSException if an error occurred connecting.
	 */
	private IDSAccess setupDSAccess(String dsHost, String dsProject, boolean isManagedPOJO) throws DSException {
		BasicDSAccess dsAccess = null;
		
		try {
			dsAccess = new BasicDSAccess();
			dsAccess.setNameSpace(generateNameSpace(dsHost, dsProject));

			dsAccess.setServiceContexts(isManagedPOJO);
	
			dsAccess.init();
			
		} catch (Exception e) {
			// Any failure while creating or initialising the access object is wrapped in a
			// DSException.
			throw new DSException(e);
		}
		
		return dsAccess;
	}

	private String generateNameSpace(String host, String project) {
		return host+":"+project;
	}

	
	/* 
	 * Get the uv accessor instance for accessing the DataStage Engine.
	 * @return UVAccessor referencing the accessor
	 */
	public UVAccessor getUVAccessor(){
		return m_uvAccessor;
	}
	
	/* 
	 * Get the accessor instance for accessing the DataStage/XMETA DB.
	 * @return IDSAccess referencing the accessor
	 */
	public IDSAccess getDSAccess(){
		return m_dsAccess;
	}
	
	/**
	 * getUserProjectRole
	 * 
	 * Get the user and project role from the authorization service
	 * @return int representing the user role
	 * @throws DSException if errors occurred trying to obtain service
	 */
	public int getUserProjectRole() throws DSException{
		try {
			// A role of 0 means it has not been fetched yet. A role that really is 0 is looked up
			// again on every call.
			if (m_userProjectRole == 0) {
				if (m_authService == null){
					// When no service was passed to the constructor, it is looked up once and kept
					// for later calls.
					m_authService = (AuthorizationService) ServiceFactory.getInstance().getService(
							AuthorizationService.class);
				}
				if (m_authService == null)
					throw new DSException(Messages.getString("DSUtils_UNABLE_TO_CREATE_AUTHSERVICE")); //$NON-NLS-1$
				UserAccess userAccess = new UserAccess(m_authService);
				m_userProjectRole = userAccess.getDSUserRole(m_dsHost,m_project);
			}
		} catch (Exception e) {
			throw new DSException(e);
		}
		return m_userProjectRole;
	}
	
	
	/**
	 * disconnect
	 * 
	 * Call UVAccessor.disconnect()
	 */
	public void disconnect() {
		
		// Errors during disconnect are ignored, so this can be called during cleanup without
		// throwing.
		if (m_uvAccessor != null){
			try	{
				m_uvAccessor.disconnect();
			} catch (Exception e)	{}
		}
			
	}
	
	/**
	 * deleteObject
	 * 
	 * Will issue the necessary commands to remove the reposId 
	 * object from the XMETA DB, including deletion of engine 
	 * pieces
	 * 
	 * @param reposId object identifier
	 * @throws DSUtilsException if anything goes wrong 
	 * @throws DSException if anything goes wrong on connect
	 */
	
	@SuppressWarnings("unchecked")
	public void deleteObject(String reposId) throws DSUtilsException, DSException
	{
		// The flags below record what has been acquired so far, so the finally block releases only
		// those steps that actually completed.
		boolean abort_txn = false;
		boolean folder_locked = false;
		boolean object_locked = false;
		boolean project_opened = false;
		boolean job_lockedForDelete = false;
		boolean ignore_missing_record = false;
		boolean missing_item = false;
		String folder_rid = null;

		QueryHelper qh = m_dsAccess.getRepository().getQueryHelper();
		RIDResolver rr = new RIDResolver();

		EClass ec = null;
		Long h = null;
		Iterator rowIter = null;
		try{
			ec = rr.getEClassFromRID(reposId);
		}
		catch(DSException e){
			throw new DSUtilsException(e.getLocalizedMessage());
		}

		// Get the EClass from reposId rid. 
		// We don't allow deleting of system objects.
		String objName = null;
    	Collection rids = new ArrayList();
		try
		{
			// Filtering on DSNameSpace means an object belonging to another host or project is
			// reported as non-existent, not deleted.
			h = qh.compileQuery("select x.isSystem, x.name from x in DataStageX::"+ec.getName()+" where rid(x) = :param1 and x.DSNameSpace = :param2", null);
			rowIter = qh.executeCompiledQueryWith2Params(h, reposId, generateNameSpace(m_dsHost, m_project));
		}
		catch (DSException dse)
		{
			if (dse.getCause() instanceof InvalidQueryException)
			{
				// classname, reposid
				throw new DSUtilsException(MessageFormat.format(Messages.getString("DSUtils_DELETEOBJECT_INVALID_CLASS"),new Object[]{ec.getName(),reposId}), dse.getCause());
			}
			throw dse;
		}
		if(rowIter.hasNext())
		{
		
			Object[] row = (Object[]) rowIter.next();
			// The handle is released here because the same variable is reused for the DSItem query
			// below.
			qh.releaseQuery(h); // we need to reuse the same query handle	
			
			Boolean isSystem = (Boolean)row[0];
			objName = (String)row[1];
			
			// The DSItem row supplies the item's own rid, which is deleted along with the object,
			// and the folder rid, which is locked during the delete.
			h = qh.compileQuery("select rid(x),x.ParentRID from x in DataStageX::DSItem where x.ReposId = :param1", null);
			rowIter = qh.executeCompiledQueryWith1Param(h , reposId);
			if(rowIter.hasNext()){
				row = (Object[]) rowIter.next();
				rids.add((String)row[0]);
				folder_rid = (String)row[1];
			} else {
				// With no DSItem row there is no folder rid, so the folder lock is skipped later.
				missing_item = true;
			}
			qh.releaseQuery(h);
			
			// These checks run before the project is opened or anything is locked, so a rejected
			// object leaves nothing to release.
			if(isSystem)
				throw new DSUtilsException(MessageFormat.format(Messages.getString("DSUtils_DELETEOBJECT_IS_READONLY"),new Object[]{ec.getName(),objName}));
			
			if(ec.getName().equals("DSDataQualitySpec")) // dataquality spec is not supported
				throw new DSUtilsException(MessageFormat.format(Messages.getString("DSUtils_DELETEOBJECT_NOT_SUPPORTED"),new Object[]{ec.getName(),objName}));
			
			
			try {
				// Steps run in a fixed order: open the project, lock the job on the engine, lock
				// the folder, lock the object, delete in XMETA, then delete the engine-side
				// pieces.
				m_uvAccessor.openProject(); 
				project_opened = true;
				
				if(ec.getName().equals("DSJobDef"))
				{
					lockForDelete(objName);
					job_lockedForDelete = true;

				}
				
				if(!missing_item){
					m_dsAccess.getRepository().getLockerDelegate().lockByRid(folder_rid);
					folder_locked = true;
				}
				
				m_dsAccess.getRepository().getLockerDelegate().lockByRid(reposId);
				object_locked = true;

				// A data element is loaded, its type references are cleared and it is deleted
				// through the sandbox, so its reposId is not added to rids; every other class is
				// deleted by rid.
				if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSDataElement().getName())){
					
					EObject eObj = SandboxClientHelper.loadDataStageXObjRootOnly(m_dsAccess.getRepository().getDSSandboxClient(), reposId);
					if(eObj != null && eObj instanceof DSDataElement){
						
						DSDataElement dataElem = (DSDataElement)eObj;  
						// reset reference on types before deleting the data element
						dataElem.getDefines_DataItemBase().clear();  
						
						m_dsAccess.getRepository().getDSSandboxClient().markForDelete(Collections.singleton(dataElem)); 
						m_dsAccess.getRepository().getDSSandboxClient().save(SaveOptions.DEFAULT);
					}
					
				} else {
					rids.add(reposId);
				}
				
				// Delete the instances from the XMETA repository.
				m_dsAccess.getRepository().getDSSandboxClient().deleteByRid(rids, "http:///1.3/DataStageX.ecore", DeleteByRidOptions.DEFAULT);
				
				// The object no longer exists in XMETA, so it is not unlocked in the finally
				// block.
				object_locked = false; 
				// From here until the flag is cleared, an unexpected exception from the
				// engine-side delete is swallowed: the XMETA delete stands and no rollback
				// happens.
				ignore_missing_record = true;


				if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSJobDef().getName()))
				{
					// Delete the job on the server
					m_uvAccessor.deleteJob(objName); 
					// The job is gone from the engine, so the finally block does not try to
					// release its delete lock.
					job_lockedForDelete = false;
				}
				else if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSSharedContainerDef().getName()))
				{
					// Delete the shared container on the server
					m_uvAccessor.deleteSharedContainer(objName);	
				}
				else if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSParameterSet().getName()))
				{
					// Delete the parameter set's value sets on the server
					m_uvAccessor.deleteValueSets(objName);
				}
				else if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSStageType().getName()))
				{
					// Delete the stage type on the server
					m_uvAccessor.deleteStageType(objName);
				}
				else if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSRoutine().getName()))
				{
					// Delete the routine on the server
					m_uvAccessor.deleteRoutine(objName); 	
				}
				else if(ec.getName().equals(DataStageXPackage.eINSTANCE.getDSDataElement().getName()))
				{	
					// Delete the data element on the server
					m_uvAccessor.deleteDataElement(objName); 	
				}
				ignore_missing_record = false;
			}
			catch (DSSessionLockException e){
				abort_txn = true;
				throw new DSUtilsException(MessageFormat.format(
						Messages.getString("DSUtils_DELETEOBJECT_IS_LOCKED"),new Object[]{ec.getName(),objName}),
						e);
			}catch (DataStageServerNotFoundException e) {
				abort_txn = true;
				throw new DSUtilsException(e.getLocalizedMessage(),e);
			}catch (SubroutineCallException sce){
				abort_txn = true;
				throw new DSUtilsException(sce.getLocalizedMessage(),sce);
			}
			catch (DSUtilsException e) {
				abort_txn = true;
				throw e;
			}
			catch (Exception e) { 
				if(!ignore_missing_record) { 
					abort_txn = true;
					throw (new DSUtilsException(e.getLocalizedMessage(),e));
				}
			}
			finally
			{
				// Rollback happens before the locks are released. An exception thrown in this
				// block replaces any exception already propagating.
				if (abort_txn){
					// Roll back the current user transaction
					try {
						J2EEFactory.getCurrentServer().getUserTransaction().rollback();
					} catch (Exception e) {
						throw new DSUtilsException(e.getLocalizedMessage(), e);
					}
				}

				if(folder_locked){
					try {
						m_dsAccess.getRepository().getLockerDelegate().unlockByRid(folder_rid);
					}catch (Exception e){
						throw new DSUtilsException(e.getLocalizedMessage(),e);
					}
				}
				
				if(object_locked){
					try {
						m_dsAccess.getRepository().getLockerDelegate().unlockByRid(reposId);
					} catch (Exception e) {
						throw new DSUtilsException(e.getLocalizedMessage(),e);
					}
				}
				
				if (job_lockedForDelete){
					try {
						m_uvAccessor.unlockForDeleteJob(objName);
					} catch (Exception e) {}
				}

				if (project_opened){
					m_uvAccessor.closeProject();
				}

			}
		} else {
			qh.releaseQuery(h);
			throw new DSUtilsException(MessageFormat.format(Messages.getString("DSUtils_DELETEOBJECT_NON_EXISTENT"),new Object[]{ec.getName(),reposId}));
		}

	}
	
	private void lockForDelete(String objectName) throws DSUtilsException {
		try {
			// Lock the job prior to deleting
			// lockForDeleteJob will throw an exception if unable to lock
			m_uvAccessor.lockForDeleteJob(objectName); 
		} catch (Exception e) {
			// Any failure to take the engine lock is rethrown as a DSUtilsException, which makes
			// deleteObject roll back.
			throw new DSUtilsException(e.getLocalizedMessage(), e);
		}

	}
	
	/**
	 * verifyRoles
	 * 
	 * Ensures that the user role is allowed performing the operation in general
	 * and verifies that the user role is allowed to edit the project if it is 
	 * protected 
	 * 
	 * @throws InvalidUserRoleException if the user role is not one of the allowed roles
	 * @throws DSProtectedProjectException if the project is protected and the user role may not edit protected projects
	 * @throws DSException if an error is encountered trying to check project protected status
	 */
	public void verifyRoles() throws InvalidUserRoleException, DSProtectedProjectException, DSException 
	{
		int userRole = getUserProjectRole();
		// Only roles 2, 3 and 5 may act at all, and of those only 3 and 5 may act on a protected
		// project.
		if (userRole != 2 && userRole != 3 && userRole != 5) {
			throw new InvalidUserRoleException(Messages.getString("DSUtils_INVALID_USER_ROLE")); //$NON-NLS-1$
		}
		
		boolean protectedProject = isProjectProtected();
		if (protectedProject && (userRole != 3 && userRole != 5)){
			throw new DSProtectedProjectException(Messages.getString("DSUtils_PROJECT_PROTECTED")); //$NON-NLS-1$
		}
	}

	public ProtectedProjectCheck getProtectedProjectCheck() {
		return m_protectedProjectCheck;
	}
	
	
	/**
	 * isProjectProtected
	 * 
	 * Determine if a project is protected or not.  If this is determined early on and cached for performance, 
	 * the cached status is returned
	 * 
	 * @return boolean indicating if the project is protected or false if not
	 * @throws DSException for an errors encountered trying to determine project protected state
	 */
	public boolean isProjectProtected() throws DSException {
		boolean protectedProject = false; 
		try {
			// The engine is queried only while the status is NOT_CHECKED; the result is then
			// cached for the lifetime of this object.
			if (m_protectedProjectCheck == ProtectedProjectCheck.NOT_CHECKED) {
				getUVAccessor().openProject();
				try {
					protectedProject = getUVAccessor().isProjectProtected(); 
					m_protectedProjectCheck = protectedProject ? ProtectedProjectCheck.PROTECTED : ProtectedProjectCheck.NOT_PROTECTED;
				} finally {
					getUVAccessor().closeProject();
				}
			}
			else {
				protectedProject = (m_protectedProjectCheck == ProtectedProjectCheck.PROTECTED);
			}
		} catch (Exception e) {
			throw new DSException(e);
		}
		return protectedProject;
	}
}
