/*
 * Checked DSException subtype for operations refused on a protected project; its constructors add
 * no state and forward message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class DSProtectedProjectException 
extends DSException 
{
	private static final long serialVersionUID = -6878746902385946838L;

	public DSProtectedProjectException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSProtectedProjectException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSProtectedProjectException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSProtectedProjectException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
