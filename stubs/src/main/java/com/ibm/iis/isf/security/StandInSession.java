// Stand-in for the services framework: the session of the configured user, with the suite roles given
// at sign-in, the objects cached in it and the time it was last touched.
package com.ibm.iis.isf.security;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInSession implements Session {

	private final String id = UUID.randomUUID().toString();
	private final long creationDate = System.currentTimeMillis();
	private volatile long lastAccess = creationDate;
	private final String user;
	private final List<String> suiteRoles;
	private final Map<Serializable, Serializable> cache = Collections
			.synchronizedMap(new HashMap<Serializable, Serializable>());

	public StandInSession(String user, List<String> suiteRoles) {
		this.user = user;
		this.suiteRoles = suiteRoles;
	}

	public String getId() {
		return id;
	}

	public long getCreationDate() {
		return creationDate;
	}

	public long getLastAccess() {
		return lastAccess;
	}

	public void touch() {
		lastAccess = System.currentTimeMillis();
	}

	public String getUser() {
		return user;
	}

	public List<String> getSuiteRoles() {
		return suiteRoles;
	}

	public Map<Serializable, Serializable> getCache() {
		return cache;
	}
}
