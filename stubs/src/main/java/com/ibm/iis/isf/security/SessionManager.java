// Stand-in for the services framework: sign-in and the current session of each thread (threads that
// a thread starts inherit it). login() signs in the user that the configuration names ("user"),
// with the suite roles "user.suiteRoles".
package com.ibm.iis.isf.security;

import com.ibm.iis.isf.config.StandInConfig;

import java.rmi.AccessException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionManager {

	private static final ThreadLocal<Session> CURRENT = new InheritableThreadLocal<Session>();
	private static final Map<String, Session> OPEN = new ConcurrentHashMap<String, Session>();

	/** Signs the configured user in and makes the new session the current thread's. */
	public static Session login() {
		Session session = new StandInSession(StandInConfig.get("user"), StandInConfig.list("user.suiteRoles"));
		OPEN.put(session.getId(), session);
		setCurrentSession(session);
		return session;
	}

	/** Ends the current thread's session. */
	public static void logout() {
		Session session = CURRENT.get();
		if (session != null) {
			OPEN.remove(session.getId());
		}
		CURRENT.remove();
	}

	/** The current thread's session, or null. */
	public static Session getCurrentSession() {
		return CURRENT.get();
	}

	public static void setCurrentSession(Session session) {
		CURRENT.set(session);
	}

	/** The open session with this id, or null when there is none (any more). */
	public static Session getSession(String id) {
		return OPEN.get(id);
	}

	/** The current thread's session while it is signed in. */
	public static StandInSession current() throws SessionExpiredException {
		Session session = CURRENT.get();
		if (session == null || !OPEN.containsKey(session.getId())) {
			throw new SessionExpiredException("No user is signed in on this thread");
		}
		return (StandInSession) session;
	}

	/** Refuses the call unless the current session has one of the roles. */
	public static void checkAccess(String[] roles) throws RemoteException {
		StandInSession session = current();
		for (String role : roles) {
			if (session.getSuiteRoles().contains(role)) {
				return;
			}
		}
		throw new AccessException("User " + session.getUser() + " has none of the roles " + Arrays.toString(roles));
	}
}
