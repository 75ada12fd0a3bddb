package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when a transaction cannot be begun, committed or aborted.
 */
public class TransactionException extends DSException {

	private static final long serialVersionUID = -1163611106850961271L;

	public TransactionException(String message, Throwable cause) {
		super(message, cause);
	}

}
