// Stand-in for the services framework: keeps the current session alive, or ends it.
package com.ibm.iis.isf.security.auth;

import java.rmi.RemoteException;

public interface AuthenticationService {

	void touchSession() throws RemoteException;

	void logout() throws RemoteException;
}
