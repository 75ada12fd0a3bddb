// Stand-in for the services framework: the current session and the objects cached in it.
package com.ibm.iis.isf.security.auth;

import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.util.security.CachedObject;

import java.io.Serializable;
import java.rmi.RemoteException;

public interface SessionService {

	Session getSession() throws RemoteException;

	Serializable getCachedObject(Serializable key) throws RemoteException;

	void putCachedObject(Serializable key, Serializable value) throws RemoteException;

	/** The objects cached under the keys, in the keys' order; keys not cached are left out. */
	CachedObject[] getCachedObjects(Serializable[] keys) throws RemoteException;

	void putCachedObjects(CachedObject[] objects) throws RemoteException;
}
