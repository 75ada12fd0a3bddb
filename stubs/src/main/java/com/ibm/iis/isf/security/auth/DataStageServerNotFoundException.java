// Stand-in for the services framework: the engine asked for is not known to the suite.
package com.ibm.iis.isf.security.auth;

public class DataStageServerNotFoundException extends Exception {

	public DataStageServerNotFoundException(String message) {
		super(message);
	}

	public DataStageServerNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
