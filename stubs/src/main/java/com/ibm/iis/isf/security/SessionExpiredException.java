// Stand-in for the services framework: the thread has no signed-in session (none, or it was logged out).
package com.ibm.iis.isf.security;

import java.rmi.RemoteException;

public class SessionExpiredException extends RemoteException {

	public SessionExpiredException(String message) {
		super(message);
	}
}
