package com.ibm.datastage.util.ds4j;

import com.ibm.iis.ds4j.HostNotRespondingException;
import com.ibm.iis.ds4j.Project;
import com.ibm.iis.ds4j.ProjectOpenFailedException;
import com.ibm.iis.ds4j.Server;
import com.ibm.iis.ds4j.SessionConnectException;
import com.ibm.iis.ds4j.SessionDisconnectException;
import com.ibm.iis.ds4j.impl.ProjectImpl;
import com.ibm.iis.ds4j.impl.ServerImpl;

/**
 * Implementation of Server that adds the ability to determine the host, port, user, password
 * of the server connection.
 */
public class DataStageServerImpl implements Server {

	/**
	 * Both constructors set this, and every call except openProject delegates to it.
	 */
	ServerImpl m_serverImpl = null;

	/**
	 * Server implementation to handle a connection to a specific host, user and password.
	 * @param host
	 * @param user
	 * @param password
	 */
	public DataStageServerImpl(String host, String user, String password)
	{
		// Attach the default server implementation.
		m_serverImpl = new ServerImpl (host, user, password);
	}

	/**
	 * Server implementation to handle a connection to a specific host, port, user
	 * and password.
	 * @param host
	 * @param port
	 * @param user
	 * @param password
	 */
	public DataStageServerImpl (String host, int port, String user, String password)
	{
		// Attach the default server implementation.
		m_serverImpl = new ServerImpl (host, port, user, password);
	}

	@Override
	public Project openProject(String name) throws HostNotRespondingException, ProjectOpenFailedException, SessionConnectException {
		// The project is given this wrapper as its server, not m_serverImpl.
		Project project = new ProjectImpl (this, name);
		try
		{
			project.open();
		}
		catch (ProjectOpenFailedException pofe)
		{
			// Suppress the exception for the UV project, which is not a
			// regular project.
			if (!name.equals("UV"))
			{
				// Only the exact name "UV" is exempt, and the match is case-sensitive. Any other
				// name still fails here.
				throw pofe;
			}
		}
		// For "UV" this can be a project whose open failed, returned without any error.
		return project;
	}

	@Override
	public void closeProject(Project project) throws SessionDisconnectException {
		// Closing goes through m_serverImpl, even though openProject built the project around this
		// wrapper.
		m_serverImpl.closeProject(project);
	}

	public String getHost() {
		return m_serverImpl.getHost();
	}

	public String getPassword() {
		return m_serverImpl.getPassword();
	}

	public int getPort() {
		return m_serverImpl.getPort();
	}

	@Override
	public String[] getProjectNames() throws HostNotRespondingException,
			SessionConnectException, SessionDisconnectException {
		return m_serverImpl.getProjectNames();
	}

	public String getUser() {
		return m_serverImpl.getUser();
	}


}
