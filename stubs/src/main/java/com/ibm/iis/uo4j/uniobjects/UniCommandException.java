// Stand-in for the engine's client objects: an engine command could not be run.
package com.ibm.iis.uo4j.uniobjects;

public class UniCommandException extends Exception {

	public UniCommandException(String message) {
		super(message);
	}
}
