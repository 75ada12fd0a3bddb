/*
 * Checked DSException subtype for deadlock failures; it keeps no state and each constructor
 * forwards message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class DeadlockException extends DSException 
{

	private static final long serialVersionUID = 6498663278064449641L;

	public DeadlockException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DeadlockException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DeadlockException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DeadlockException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
