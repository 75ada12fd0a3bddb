package com.ibm.datastage.repository;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown for lookup, query and mapping failures while loading job objects.
 */
public class JobObjectLoaderException extends DSException {
	private static final long serialVersionUID = 7727500750299954926L;

	// Prevent use of default constructor by simply declaring it private
	private JobObjectLoaderException() {
	}

	public JobObjectLoaderException(String message) {
		super(message);
	}

	public JobObjectLoaderException(String message, Throwable cause) {
		super(message, cause);
	}

}
