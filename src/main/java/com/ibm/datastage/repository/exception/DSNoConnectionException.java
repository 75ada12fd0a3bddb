/*
 * A DSException subtype for a missing connection; each constructor passes its message and cause,
 * if any, straight to the matching superclass constructor.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class DSNoConnectionException extends DSException {

	private static final long serialVersionUID = -6401672814214467921L;

	public DSNoConnectionException() {
		
	}

	public DSNoConnectionException(String message) {
		super(message);
	}

	public DSNoConnectionException(String message, Throwable cause) {
		super(message, cause);
	}

	public DSNoConnectionException(Throwable cause) {
		super(cause);
	}

	
}
