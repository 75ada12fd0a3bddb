// Stand-in for the services framework: looks up open sessions.
package com.ibm.iis.isf.security.auth;

import com.ibm.iis.isf.security.Session;

import java.rmi.RemoteException;

public interface SessionAdminService {

	/** The open session with this id, or null. */
	Session getSessionById(String id) throws RemoteException;
}
