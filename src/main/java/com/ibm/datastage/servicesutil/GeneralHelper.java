package com.ibm.datastage.servicesutil;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.authentication.IDSEngineSessionInfo;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.DSNoConnectionException;

public class GeneralHelper {
	
	/**
	 * Sets up the DataStage access needed for reading data from the
	 * DataStage repository.
	 * @param sessionInfo  Session info containing connection info to
	 * the engine.
	 * @param isManagedPOJO passed on to setServiceContexts() of the
	 * access object.
	 * @return IDSAccess (DataStage access object).
	 */
	public static IDSAccess setupDSAccess(IDSEngineSessionInfo sessionInfo,  boolean isManagedPOJO) throws DSNoConnectionException, DSException {
		
		// Checked before getHost() is called, so a null session info or an empty host or project
		// gives DSNoConnectionException rather than a NullPointerException.
		if(noConnectionInfo(sessionInfo)){
			throw new DSNoConnectionException(Messages.getString("GeneralHelper_NO_CONNECTION")); //$NON-NLS-1$
		}
		
		BasicDSAccess dsAccess = null;
		
		// The host is upper-cased, so host "myhost" and project "P1" give namespace "MYHOST:P1".
		// Hosts differing only in case share one namespace.
		String dsHost = sessionInfo.getHost().toUpperCase();
		String dsProject = sessionInfo.getProject();
		
		try{
			dsAccess=new BasicDSAccess();
	
			String nameSpace = "";	//$NON-NLS-1$
			nameSpace = dsHost + ":" + dsProject;	//$NON-NLS-1$
			dsAccess.setNameSpace(nameSpace);
			dsAccess.setServiceContexts(isManagedPOJO);
			dsAccess.init();
		}catch(Exception e){
			// Any failure while creating or initialising the access object, runtime exceptions
			// included, is wrapped as DSException.
			throw new DSException(e);
		}
		return dsAccess;
	}
	
	/**
	 * Will check if there is a valid session info present, needed
	 * for subsequent calls to the back-end. If the session info or its
	 * host or project is missing this method will return true, and false otherwise.
	 * @param sessionInfo
	 * @return boolean
	 */
	public static boolean noConnectionInfo(IDSEngineSessionInfo sessionInfo){
		// Order matters: each getter is dereferenced only after its null test has passed.
		return( sessionInfo ==null || sessionInfo.getHost() ==null || sessionInfo.getHost().length()==0 || sessionInfo.getProject() == null || sessionInfo.getProject().length()==0);
	}
}
