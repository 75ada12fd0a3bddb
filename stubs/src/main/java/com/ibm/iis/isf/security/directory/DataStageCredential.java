// Stand-in for the services framework: the engine user that a suite user is mapped to, and that
// user's encrypted password.
package com.ibm.iis.isf.security.directory;

public class DataStageCredential {

	private final String userName;
	private final String password;

	public DataStageCredential(String userName, String encryptedPassword) {
		this.userName = userName;
		this.password = encryptedPassword;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
