// Stand-in for the services framework: a remote agent, the host it runs on and its port.
package com.ibm.iis.isf.agent.config;

public class AgentMetaData {

	private final String id;
	private final String serverName;
	private final int port;

	public AgentMetaData(String id, String serverName, int port) {
		this.id = id;
		this.serverName = serverName;
		this.port = port;
	}

	public String getId() {
		return id;
	}

	public String getServerName() {
		return serverName;
	}

	public int getPort() {
		return port;
	}
}
