/*
 * Checked DSException subtype for unique constraint violations; its four constructors forward
 * message and cause to DSException unchanged, and its static main has an empty body.
 */
package com.ibm.datastage.exception;

public class DSUniqueConstraintViolationException extends DSException
{

	private static final long serialVersionUID = 640261382337312691L;

	public DSUniqueConstraintViolationException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSUniqueConstraintViolationException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSUniqueConstraintViolationException(Throwable cause) 
	{
		// With only a cause, the message is taken from the cause's toString when the cause is
		// non-null.
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSUniqueConstraintViolationException(String message, Throwable cause) 
	{
		super(message, cause);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) 
	{

	}

}
