/*
 * Checked DSException subtype for an invalid iterator object; it adds no fields, and each
 * constructor passes message and cause straight to DSException.
 */
package com.ibm.datastage.exception;

public class InvalidIteratorObjectException
extends DSException
{

	private static final long serialVersionUID = 8841104971702501996L;

	public InvalidIteratorObjectException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public InvalidIteratorObjectException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public InvalidIteratorObjectException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InvalidIteratorObjectException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
