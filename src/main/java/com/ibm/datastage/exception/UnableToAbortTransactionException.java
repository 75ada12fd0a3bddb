/*
 * Checked DSException subtype for a transaction that could not be aborted; its four constructors
 * add no fields and pass message and cause unchanged to DSException.
 */
package com.ibm.datastage.exception;

public class UnableToAbortTransactionException extends DSException 
{

	private static final long serialVersionUID = 3382452473239892112L;

	public UnableToAbortTransactionException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public UnableToAbortTransactionException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public UnableToAbortTransactionException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public UnableToAbortTransactionException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
