/*
 * Checked DSException subtype for service-level failures; it keeps no state of its own, and each
 * constructor forwards message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class DSServiceException 
extends DSException
{
	private static final long serialVersionUID = 2350551949142763777L;

	public DSServiceException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSServiceException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSServiceException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSServiceException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
