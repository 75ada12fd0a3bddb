// Stand-in for the engine's Java client: the engine refused the user and password.
package com.ibm.iis.ds4j;

public class SessionConnectException extends Exception {

	public SessionConnectException(String message) {
		super(message);
	}
}
