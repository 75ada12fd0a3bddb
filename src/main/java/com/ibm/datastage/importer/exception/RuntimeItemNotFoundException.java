/*
 * A DSException subtype without extra state; its constructors forward an optional detail message
 * and root cause to the corresponding DSException constructor unchanged.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class RuntimeItemNotFoundException extends DSException {
	private static final long serialVersionUID = 5733255716799719759L;

	public RuntimeItemNotFoundException() {
		super();
	}

	public RuntimeItemNotFoundException(String message) {
		super(message);
	}

	public RuntimeItemNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public RuntimeItemNotFoundException(Throwable cause) {
		super(cause);
	}

}
