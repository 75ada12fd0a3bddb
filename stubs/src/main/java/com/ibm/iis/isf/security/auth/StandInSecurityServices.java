// Stand-in for the services framework: the authentication, authorization and session services, over
// the current thread's session. Engine roles come from the configuration: "user.engineRoles.<project>"
// for owners "<engine.host>/<project>" (host compared ignoring case); so does the engine user that the
// user is mapped to on the engine host ("user.engineUser", "user.enginePassword").
package com.ibm.iis.isf.security.auth;

import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.Session;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.directory.DataStageCredential;
import com.ibm.iis.isf.util.security.CachedObject;
import com.ibm.iis.isf.util.security.DSEncryption;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandInSecurityServices implements AuthenticationService, AuthorizationService, SessionService,
		SessionAdminService {

	public void touchSession() throws RemoteException {
		SessionManager.current().touch();
	}

	public void logout() throws RemoteException {
		SessionManager.current();
		SessionManager.logout();
	}

	public String[] getUserRoles() throws RemoteException {
		return SessionManager.current().getSuiteRoles().toArray(new String[0]);
	}

	public String[] getUserRolesForOwner(String owner) throws RemoteException {
		SessionManager.current();
		int slash = owner.indexOf('/');
		if (slash < 0 || !owner.substring(0, slash).equalsIgnoreCase(StandInConfig.get("engine.host"))) {
			return new String[0];
		}
		return StandInConfig.list("user.engineRoles." + owner.substring(slash + 1)).toArray(new String[0]);
	}

	public boolean isUserInRole(String[] roles) throws RemoteException {
		List<String> suiteRoles = SessionManager.current().getSuiteRoles();
		for (String role : roles) {
			if (suiteRoles.contains(role)) {
				return true;
			}
		}
		return false;
	}

	public DataStageCredential getDataStageCredential(String host) throws RemoteException,
			DataStageServerNotFoundException {
		SessionManager.current();
		if (!host.equalsIgnoreCase(StandInConfig.get("engine.host"))) {
			throw new DataStageServerNotFoundException("No engine " + host + " is registered");
		}
		return new DataStageCredential(StandInConfig.get("user.engineUser", ""),
				DSEncryption.encrypt(StandInConfig.get("user.enginePassword", "")));
	}

	public Session getSession() throws RemoteException {
		return SessionManager.current();
	}

	public Serializable getCachedObject(Serializable key) throws RemoteException {
		return SessionManager.current().getCache().get(key);
	}

	public void putCachedObject(Serializable key, Serializable value) throws RemoteException {
		SessionManager.current().getCache().put(key, value);
	}

	public CachedObject[] getCachedObjects(Serializable[] keys) throws RemoteException {
		Map<Serializable, Serializable> cache = SessionManager.current().getCache();
		List<CachedObject> objects = new ArrayList<CachedObject>();
		for (Serializable key : keys) {
			if (cache.containsKey(key)) {
				objects.add(new CachedObject(key, cache.get(key)));
			}
		}
		return objects.toArray(new CachedObject[0]);
	}

	public void putCachedObjects(CachedObject[] objects) throws RemoteException {
		Map<Serializable, Serializable> cache = SessionManager.current().getCache();
		for (CachedObject object : objects) {
			cache.put(object.getKey(), object.getValue());
		}
	}

	public Session getSessionById(String id) throws RemoteException {
		return SessionManager.getSession(id);
	}
}
