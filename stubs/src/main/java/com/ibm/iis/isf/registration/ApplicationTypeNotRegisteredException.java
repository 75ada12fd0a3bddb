// Stand-in for the services framework: no application of that type is registered.
package com.ibm.iis.isf.registration;

public class ApplicationTypeNotRegisteredException extends Exception {

	public ApplicationTypeNotRegisteredException(String message) {
		super(message);
	}
}
