// Stand-in for the services framework: no service is registered for the interface asked for.
package com.ibm.iis.isf.service;

public class ServiceNotFoundException extends Exception {

	public ServiceNotFoundException(String message) {
		super(message);
	}

	public ServiceNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
