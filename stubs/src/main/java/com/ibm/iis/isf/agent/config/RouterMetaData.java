// Stand-in for the services framework: a router (request handler) of the remote agents.
package com.ibm.iis.isf.agent.config;

public class RouterMetaData {

	private final String id;

	public RouterMetaData(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
