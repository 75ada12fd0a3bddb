/*
 * Checked DSException subtype named for a missing ASB; it holds no state of its own, and its
 * constructors forward message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class NoASBException 
extends DSException 
{


	private static final long serialVersionUID = 4038104877572510316L;

	public NoASBException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public NoASBException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public NoASBException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoASBException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
