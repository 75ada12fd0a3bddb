// Stand-in for the engine's Java client: a connection to an engine, by host, port, user and password.
package com.ibm.iis.ds4j;

public interface Server {

	Project openProject(String name) throws HostNotRespondingException, ProjectOpenFailedException,
			SessionConnectException;

	void closeProject(Project project) throws SessionDisconnectException;

	String[] getProjectNames() throws HostNotRespondingException, SessionConnectException,
			SessionDisconnectException;
}
