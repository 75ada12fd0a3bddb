// Stand-in for the engine's Java client: no engine answers at the host and port asked for.
package com.ibm.iis.ds4j;

public class HostNotRespondingException extends Exception {

	public HostNotRespondingException(String message) {
		super(message);
	}
}
