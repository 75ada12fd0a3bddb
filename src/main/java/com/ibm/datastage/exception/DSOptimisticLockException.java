/*
 * Checked DSException subtype for optimistic lock failures; its four constructors only forward
 * message and cause to DSException.
 */
package com.ibm.datastage.exception;

public class DSOptimisticLockException extends DSException 
{
	private static final long serialVersionUID = -3652094313858647664L;

	public DSOptimisticLockException() 
	{
		super();
	}

	public DSOptimisticLockException(String message) 
	{
		super(message);
	}

	/**
	 * A cause alone yields a message taken from the cause's toString when the cause is non-null.
	 */
	public DSOptimisticLockException(Throwable cause) 
	{
		super(cause);
	}

	public DSOptimisticLockException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
