/*
 * Checked DSException subtype named for missing JNDI properties; it keeps no fields, and every
 * constructor passes message and cause straight through to DSException.
 */
package com.ibm.datastage.exception;

public class NoJNDIPropertiesException 
extends DSException 
{


	private static final long serialVersionUID = 4747712051928218972L;

	public NoJNDIPropertiesException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public NoJNDIPropertiesException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public NoJNDIPropertiesException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoJNDIPropertiesException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
