package com.ibm.datastage.authentication;

import java.io.Serializable;

/**
 * This class represents the user's logon details for a specified project.
 * 
 * The class contains details of the User name, project name etc
 *
 */
public interface IDSEngineSessionInfo extends Serializable {
	/**
	 * NOT_CHECKED is the value a new DSEngineSessionInfo reports until a caller sets one of the
	 * other two.
	 */
	public enum ProtectedProjectCheck{ PROTECTED, NOT_PROTECTED, NOT_CHECKED };
	
	/**
	 * Return the DataStage information server host
	 * @return the host name
	 */
	public String getHost();
	
	
	/**
	 * Return the DataStage information server host port
	 * @return the port number
	 */
	public int getPort();
	
	/**
	 * Return the DataStage project
	 * @return the project name
	 */
	public String getProject();
	
	/**
	 * Return the users name
	 * @return the user name
	 */
	public String getUserName();
	
	/**
	 * @return the encoded password
	 */
	public String  getEncryptedPassword();
	
	/**
	 * Return the users project role.
	 * 
	 * @return the users project role
	 */
	public int getUserProjectRole();
	
	/**
	 * Return the ProtectedProjectCheck enum for the current project
	 * @return the ProtectedProjectCheck for the current project
	 */
	public ProtectedProjectCheck protectedProjectCheck();
	
	/**
	 * @return true if this authorisation check was ok otherwise false
	 */
	public boolean isAuthorised();	
	
	/**
	 * @return true if the ISF checks have run ok
	 */
	public boolean isISFCheckedOK();
	
	/**
	 * @return true if the universe checks have run ok
	 */
	public boolean isUVCheckedOK();
	
}
