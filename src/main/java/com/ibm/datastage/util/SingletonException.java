/*
 * Exception for failures to load or construct objects by class name; each constructor passes its
 * message and cause straight through to DSException.
 */
package com.ibm.datastage.util;

import com.ibm.datastage.exception.DSException;

/**
 * The exceptions thrown by ISingleton.
 */
public class SingletonException extends DSException {

	private static final long serialVersionUID = -759015811604202449L;

	public SingletonException() {
	}

	public SingletonException(String message) {
		super(message);
	}

	public SingletonException(Throwable cause) {
		super(cause);
	}

	public SingletonException(String message, Throwable cause) {
		super(message, cause);
	}
}
