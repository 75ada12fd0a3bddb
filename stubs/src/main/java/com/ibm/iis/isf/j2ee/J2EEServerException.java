// Stand-in for the services framework: the server cannot give what was asked for.
package com.ibm.iis.isf.j2ee;

public class J2EEServerException extends Exception {

	public J2EEServerException(String message) {
		super(message);
	}
}
