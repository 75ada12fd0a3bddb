// Stand-in for the engine's client objects: the engine session is not there (any more).
package com.ibm.iis.uo4j.uniobjects;

public class UniSessionException extends Exception {

	public UniSessionException(String message) {
		super(message);
	}
}
