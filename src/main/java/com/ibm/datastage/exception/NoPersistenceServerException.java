/*
 * Checked DSException subtype for when no persistence server is available; its constructors add no
 * state and forward message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class NoPersistenceServerException
extends DSException 
{


	private static final long serialVersionUID = 4093284242935637652L;

	public NoPersistenceServerException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public NoPersistenceServerException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public NoPersistenceServerException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoPersistenceServerException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
