/*
 * A DSException subtype with no extra fields; each constructor hands the optional detail message
 * and root cause unchanged to the matching DSException constructor.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class InvalidPlatformTypeException extends DSException {

	private static final long serialVersionUID = 7304475822475402836L;
	
	public InvalidPlatformTypeException() {
		super();
	}
	
	public InvalidPlatformTypeException(String message) {
		super(message);
	}
	
	public InvalidPlatformTypeException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public InvalidPlatformTypeException(Throwable cause) {
		super(cause);
	}

}
