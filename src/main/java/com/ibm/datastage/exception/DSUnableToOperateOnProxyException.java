/*
 * Checked exception for operations that cannot be applied to a proxy; it extends Exception
 * directly rather than DSException, so a catch of DSException does not catch it.
 */
package com.ibm.datastage.exception;

public class DSUnableToOperateOnProxyException
extends Exception
{

	private static final long serialVersionUID = 4314392404087515963L;

	public DSUnableToOperateOnProxyException() {
		super();
	}

	/**
	 * @param message
	 */
	public DSUnableToOperateOnProxyException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSUnableToOperateOnProxyException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public DSUnableToOperateOnProxyException(Throwable cause) {
		super(cause);
	}

}
