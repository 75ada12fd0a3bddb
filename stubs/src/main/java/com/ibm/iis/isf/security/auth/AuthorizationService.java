// Stand-in for the services framework: the roles of the current session's user.
package com.ibm.iis.isf.security.auth;

import com.ibm.iis.isf.security.directory.DataStageCredential;

import java.rmi.RemoteException;

public interface AuthorizationService {

	/** The user's suite roles. */
	String[] getUserRoles() throws RemoteException;

	/** The user's engine roles for an owner "HOST/project". */
	String[] getUserRolesForOwner(String owner) throws RemoteException;

	/** Whether the user has any of the suite roles. */
	boolean isUserInRole(String[] roles) throws RemoteException;

	/** The engine user that the user is mapped to on the engine host, with the encrypted password. */
	DataStageCredential getDataStageCredential(String host) throws RemoteException,
			DataStageServerNotFoundException;
}
