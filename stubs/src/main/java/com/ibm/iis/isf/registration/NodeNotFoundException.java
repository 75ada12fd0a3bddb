// Stand-in for the services framework: no node of that name is registered.
package com.ibm.iis.isf.registration;

public class NodeNotFoundException extends Exception {

	public NodeNotFoundException(String message) {
		super(message);
	}
}
