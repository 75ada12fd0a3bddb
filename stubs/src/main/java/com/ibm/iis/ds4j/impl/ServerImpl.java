// Stand-in for the engine's Java client: a connection to the engine stand-in, which is the folder that
// the stand-in configuration names (engine.folder) with one sub-folder per project; the configured
// project is always there. The engine answers at the configured host and port (engine.host,
// engine.port) only, and lets in the user that the services framework maps the signed-in user to
// (user.engineUser, user.enginePassword).
package com.ibm.iis.ds4j.impl;

import com.ibm.iis.ds4j.HostNotRespondingException;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.ProjectOpenFailedException;
import com.ibm.iis.ds4j.Server;
import com.ibm.iis.ds4j.SessionConnectException;
import com.ibm.iis.isf.config.StandInConfig;

import java.io.File;

public class ServerImpl implements Server {

	private final String host;
	private final int port;
	private final String user;
	private final String password;

	/** A connection on the engine's own port. */
	public ServerImpl(String host, String user, String password) {
		this(host, Integer.parseInt(StandInConfig.get("engine.port")), user, password);
	}

	public ServerImpl(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public Project openProject(String name) throws HostNotRespondingException, ProjectOpenFailedException,
			SessionConnectException {
		Project project = new ProjectImpl(this, name);
		project.open();
		return project;
	}

	public void closeProject(Project project) {
		((ProjectImpl) project).close();
	}

	/** Logs in, and gives the names of the engine's projects. */
	public String[] getProjectNames() throws HostNotRespondingException, SessionConnectException {
		if (!host.equalsIgnoreCase(StandInConfig.get("engine.host"))
				|| port != Integer.parseInt(StandInConfig.get("engine.port"))) {
			throw new HostNotRespondingException("No engine answers at " + host + ":" + port);
		}
		if (!StandInConfig.get("user.engineUser", "").equals(user)
				|| !StandInConfig.get("user.enginePassword", "").equals(password)) {
			throw new SessionConnectException("The engine refused the user " + user + " or the password");
		}
		File folder = new File(StandInConfig.get("engine.folder"));
		new File(folder, StandInConfig.get("project")).mkdirs();
		return folder.list((parent, name) -> new File(parent, name).isDirectory());
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
