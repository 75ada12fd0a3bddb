// Stand-in for the engine's Java client: a project of the engine stand-in. Opening it logs in to its
// server and starts an engine session on the project's folder.
package com.ibm.iis.ds4j.impl;

import com.ibm.iis.ds4j.HostNotRespondingException;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.ProjectOpenFailedException;
import com.ibm.iis.ds4j.Server;
import com.ibm.iis.ds4j.SessionConnectException;
import com.ibm.iis.ds4j.SessionDisconnectException;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.uo4j.uniobjects.UniSession;

import java.io.File;
import java.util.Arrays;

public class ProjectImpl implements Project {

	private final Server server;
	private final String name;
	private UniSession session;

	public ProjectImpl(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public void open() throws ProjectOpenFailedException, HostNotRespondingException, SessionConnectException {
		try {
			if (!Arrays.asList(server.getProjectNames()).contains(name)) {
				throw new ProjectOpenFailedException("The engine has no project " + name);
			}
		} catch (SessionDisconnectException e) {
			throw new ProjectOpenFailedException(e.toString());
		}
		session = new UniSession(new File(StandInConfig.get("engine.folder"), name).getAbsolutePath());
	}

	/** The engine session of the open project; null before it is opened and after it is closed. */
	public UniSession getUniSession() {
		return session;
	}

	void close() {
		if (session != null) {
			session.disconnect();
			session = null;
		}
	}
}
