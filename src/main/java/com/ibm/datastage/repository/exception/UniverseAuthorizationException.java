/*
 * A DSException subtype with no extra fields or behaviour; its constructors take nothing, a
 * message, a cause, or both, and forward each unchanged.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class UniverseAuthorizationException extends DSException {

	/**
	 * A fixed value so serialized copies keep matching this class across recompiles.
	 */
	private static final long serialVersionUID = 6677728195479743993L;

	public UniverseAuthorizationException() {
		super();
	}

	public UniverseAuthorizationException(String message) {
		super(message);
	}

	public UniverseAuthorizationException(String message, Throwable cause) {
		super(message, cause);
	}

	public UniverseAuthorizationException(Throwable cause) {
		super(cause);
	}
}
