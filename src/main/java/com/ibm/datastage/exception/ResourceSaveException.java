/*
 * Checked DSException subtype for a failed resource save; it keeps no state and each constructor
 * forwards message and cause to DSException.
 */
package com.ibm.datastage.exception;

public class ResourceSaveException 
extends DSException 
{
	private static final long serialVersionUID = -3171663906209917467L;

	public ResourceSaveException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public ResourceSaveException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public ResourceSaveException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ResourceSaveException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
