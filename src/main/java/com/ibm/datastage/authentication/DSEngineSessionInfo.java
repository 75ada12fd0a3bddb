package com.ibm.datastage.authentication;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.iis.isf.security.auth.DataStageServerNotFoundException;
import com.ibm.iis.isf.security.directory.DataStageCredential;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Iterator;

/**
 * This class represents to user's logon details for a specified project.
 * 
 * The class contains details of the USer name, project name etc
 * Instances can be obtained through the createEngineSessionInfo factory methods.
 *
 */

public class DSEngineSessionInfo implements IDSEngineSessionInfo {

	/**
	 * Keep this value fixed so that instances serialized earlier can still be read.
	 */
	private static final long serialVersionUID = 8351802225870857558L;
	protected String m_host = null;
	/**
	 * The constructor always overwrites this, so -1 is only the pre-construction default.
	 */
	protected int m_port = -1;
	protected String m_project = null;
	protected String m_username = null;
	protected String m_encryptedPassword = null;
	/**
	 * Stays 0 until setUserProjectRole is called; no check in this class sets it.
	 */
	private int m_userProjectRole = 0;
	/**
	 * Stays NOT_CHECKED until setProjectProjectCheck is called; no check in this class sets it.
	 */
	private ProtectedProjectCheck m_projectCheck = ProtectedProjectCheck.NOT_CHECKED;

	/**
	 * These flags are only ever set to true here. Once a check has passed it is not run again on
	 * this instance.
	 */
	protected boolean m_isfChecedkOK = false;															
	protected boolean m_uvCheckedOK = false;
	protected boolean m_authorised = false;

	/**
	 * Protected constructor to ensure out of the loop connections are not created
	 * @param host the information server host name 
	 * @param port the information server host port
	 * @param project the DataStage Project name
	 */
	protected DSEngineSessionInfo(String host, int port, String project) {
		// A null host throws NullPointerException. The host is stored in upper case using the
		// default locale, so getHost never returns the caller's original casing.
		m_host = host.toUpperCase();
		m_port = port;
		m_project = project;
	}
	/**
	 * Create a DSEngineSessionInfo for the supplied details
	 * @param host the information server host name
	 * @param port the information server host port
	 * @param project the DataStage Project name
	 * @return an IDSEngineSessionInfo instance
	 */
	public static IDSEngineSessionInfo createEngineSessionInfo(String host, int port, String project) {
		return new DSEngineSessionInfo(host, port, project);
	}

	/**
	 * Clone an existing DSEngineSessionInfo
	 * @param original the DSEnineSessionInfo to clone
	 * @return a clone of the input DSEngineSessionInfo
	 */
	public static IDSEngineSessionInfo createEngineSessionInfo(IDSEngineSessionInfo original) {
		// Only host, port and project are copied. The user name, password, role, project check and
		// all check flags start again at their defaults, so the copy must be authorised again.
		return createEngineSessionInfo(original.getHost(), original.getPort(), original.getProject());
	}

	/**
	 * Return the DataStage information server host
	 * @return the host name
	 */
	public String getHost() {
		return m_host;
	}

	/**
	 * Return the DataStage information server host port
	 * @return the port number
	 */
	public int getPort() {
		return m_port;
	}

	/**
	 * Return the DataStage project
	 * @return the project name
	 */
	public String getProject() {
		return m_project;
	}

	/**
	 * Return the ProtectedProjectCheck enum for the current project
	 * @return the ProtectedProjectCheck for the current project
	 */
	public ProtectedProjectCheck protectedProjectCheck() {
		return m_projectCheck;
	}

	/**
	 * Return the username
	 * @return the user name
	 */
	public String getUserName() {
		return m_username;
	}


	/**
	 * Return the users project role.
	 * 
	 * @return the users project role
	 */ 
	public int getUserProjectRole() {
		return m_userProjectRole;
	}

	/**
	 * @return the encoded password
	 */
	public String  getEncryptedPassword() {
		return m_encryptedPassword;
	}

	/**
	 * @return true if this authorisation check was ok otherwise false
	 */
	public boolean isAuthorised() {
		return m_authorised;
	}	

	/**
	 * @return true if the ISF checks have run ok
	 */
	public boolean isISFCheckedOK() {
		return m_isfChecedkOK;
	}
	
	/**
	 * @return true if the universe checks have run ok
	 */
	public boolean isUVCheckedOK() {
		return m_uvCheckedOK;
	}

	/**
	 * @param userprojrole the users project role (see {@link DSEngineSessionInfo#getUserProjectRole()})
	 */
	public void setUserProjectRole(int userprojrole) {
		this.m_userProjectRole = userprojrole;
	}

	/**
	 * @param protectedProjectCheck the ProtectedProjectCheck for the current project
	 */
	public void setProjectProjectCheck(
			ProtectedProjectCheck protectedProjectCheck) {
		this.m_projectCheck = protectedProjectCheck;
	}

	/**
	 * Perform authorisation ie ISF and UV checks on this session info
	 * @param dsAccess an {@link IDSAccess}
	 * @param uvAccessor an {@link UVAccessor}
	 * @throws RemoteException
	 * @throws DSServiceException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException 
	 * @throws DSProjectNotFoundException 
	 * @throws DSException 
	 */
	public void authorise(IDSAccess dsAccess, UVAccessor uvAccessor) throws RemoteException, DataStageServerNotFoundException, UniverseAuthorizationException, DSServiceException, DSProjectNotFoundException, DSException {

		// Both accessors are matched against this session before either check runs. A mismatch
		// therefore throws before any credential is stored.
		checkDetails(dsAccess);
		checkDetails(uvAccessor);
		
		// Passes true because the details were already checked above.
		if (! m_isfChecedkOK )
			performISFCheck(dsAccess,true);
		if (! m_uvCheckedOK)
			performUVCheck(uvAccessor,true);

		// Authorisation is only set once both checks hold. A failing check throws instead, which
		// leaves m_authorised unchanged.
		if ( m_isfChecedkOK && m_uvCheckedOK )
			setAuthorised(true);
	}

	/**
	 * Perform the ISF authorisation check for this session info
	 * @param dsAccess an {@link IDSAccess}
	 * @throws DSProjectNotFoundException
	 * @throws DSException 
	 */
	public void performISFCheck(IDSAccess dsAccess) throws DSProjectNotFoundException, DSException {
		performISFCheck(dsAccess,false);
	}

	/**
	 * Perform the ISF authorisation check for this session info
	 * @param dsAccess an {@link IDSAccess}
	 * @param ignoreDetailsCheck if true the details of the session are not checked against the details from the accessor
	 * @throws DSProjectNotFoundException
	 * @throws DSException 
	 */
	private void performISFCheck(IDSAccess dsAccess, boolean ignoreDetailsCheck) throws DSProjectNotFoundException, DSException {
		
		if (! ignoreDetailsCheck )
			checkDetails(dsAccess);
		
		// The repository is queried only on the first successful pass; later calls return at once.
		if (! m_isfChecedkOK) {
			boolean containsProject = containsDSProject(dsAccess, m_host, m_project);
			if (! containsProject) {
				// The message pattern takes the host as {0} and the project as {1}.
				throw new DSProjectNotFoundException( MessageFormat.format( Messages.getString("DSEngineSessionInfo_PROJECT_NOT_FOUND"), new Object[] { m_host, m_project }));
			}
			else
				m_isfChecedkOK = true;
		}
	}


	/**
	 * Perform the universe user check for this session info
	 * @param uvAccessor an instance of the {@link UVAccessor}
	 * @throws RemoteException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws DSServiceException
	 * @throws DSException 
	 */
	public void performUVCheck(UVAccessor uvAccessor) throws RemoteException,
	DataStageServerNotFoundException, UniverseAuthorizationException,
	DSServiceException, DSException {
		performUVCheck(uvAccessor,false);
	}
	

	/**
	 * Perform the universe user check for this session info
	 * @param uvAccessor an instance of the {@link UVAccessor}
	 * @param ignoreDetailsCheck if true the details of the session are not checked against the details from the accessor
	 * @throws RemoteException
	 * @throws DataStageServerNotFoundException
	 * @throws UniverseAuthorizationException
	 * @throws DSServiceException
	 * @throws DSException 
	 */
	private void performUVCheck(UVAccessor uvAccessor, boolean ignoreDetailsCheck) throws RemoteException,
	DataStageServerNotFoundException, UniverseAuthorizationException,
	DSServiceException, DSException {
		if (! ignoreDetailsCheck )
			checkDetails(uvAccessor);
		if (! m_uvCheckedOK) {
			// A null credential object throws NullPointerException before any field changes.
			DataStageCredential dsCredentials = uvAccessor.getDataStageCredentials();
			setUserName(dsCredentials.getUserName());
			setEncrypedPassword(dsCredentials.getPassword());
			// The flag is set as soon as the credentials are copied; their values are not examined
			// here.
			m_uvCheckedOK = true;
		}
	}

	/**
	 * Check the from the {@link UVAccessor} against the details in the sessioninfo
	 * @param uvAccessor 
	 * @throws DSException thrown if the accessor and session do not refer to the same host 
	 */
	private void checkDetails(UVAccessor uvAccessor) throws DSException {
		checkDetails();
		// Only the host is compared, ignoring case; the project is not checked against this
		// accessor.
		if( !m_host.equalsIgnoreCase(uvAccessor.getHostName() ))
			throw new DSException(Messages.getString("DSEngineSessionInfo_INVALID_SESSION_DETAILS"));
	}

	/**
	 * Check the from the {@link IDSAccess} against the details in the sessioninfo
	 * @param dsAccess an {@link IDSAccess}
	 * @throws DSException thrown if the accessor and session do not refer to the same project
	 */
	private void checkDetails(IDSAccess dsAccess) throws DSException{
		checkDetails();
		// The accessor's namespace must be "host:project", compared ignoring case. For example,
		// host "NODE1" with project "dstage1" matches "node1:DSTAGE1".
		String namespace = m_host + ":" + m_project;
		if( !namespace.equalsIgnoreCase( dsAccess.getNameSpace()))
			throw new DSException(Messages.getString("DSEngineSessionInfo_INVALID_SESSION_DETAILS"));
	}
	
	/**
	 * Check the that the session info has a host and project otherwise throw an exception
	 * @throws DSException 
	 */
	private void checkDetails() throws DSException {
		// A null or empty host or project is rejected before any comparison.
		if ((m_host == null) || (m_host.length() == 0) || (m_project == null) || (m_project.length() == 0))	
			throw new DSException(Messages.getString("DSEngineSessionInfo_NO_PROJECT_DETAILS"));
	}

	
	/**
	 * @param authorised the Authorised to set
	 */
	protected void setAuthorised(boolean authorised) {
		this.m_authorised  = authorised;
	}

	/**
	 * @param username the User Name to set
	 */
	protected void setUserName(String username) {
		this.m_username = username;
	}

	/**
	 * @param encryptedpassword The Encrypted Password to Set
	 */
	protected void setEncrypedPassword(String encryptedpassword) {
		this.m_encryptedPassword = encryptedpassword;
	}

	/**
	 * This queries the repository for the names of all the projects on 
	 * the selected host and checks whether one of them matches the 
	 * selected project name.
	 * 
	 * @param dsAccess an {@link IDSAccess}
	 * @param dsHost the host
	 * @param project the project
	 * @return true if the project was found otherwise false
	 * @throws DSException 
	 */
	private boolean containsDSProject(IDSAccess dsAccess, String dsHost, String project) throws DSException {

		boolean projectFound = false;

		QueryHelper queryHelper = dsAccess.getRepository().getQueryHelper();

		// Each result row is an Object[] in select order: index 0 is the name and index 1 is the
		// host.
		String getAllProjectsQuery = new String(
				"select x.Name, x.HostName from x in DataStageX::DSProject");  //$NON-NLS-1$

		// Retrieve all projects on the host
		Iterator projects = queryHelper.doQuery(getAllProjectsQuery);

		while (projects.hasNext()) {
			Object[] projectDetails = (Object[])projects.next();

			String projectHost = (String)projectDetails[1];
			// The host must match exactly, case included. A null dsHost skips every row, so the
			// result is false.
			if (dsHost == null || !dsHost.equals(projectHost)) {
				continue;
			}

			String projectName = (String)projectDetails[0];

			// Project names are compared exactly, case included. The loop stops at the first
			// match, and an empty result returns false.
			if(projectName.equals(project)) {
				projectFound = true;
				break;
			}

		}

		return projectFound;
	}




}
