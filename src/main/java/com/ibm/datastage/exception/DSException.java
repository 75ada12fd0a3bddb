/*
 * Base checked exception that every type here except DSUnableToOperateOnProxyException extends;
 * its constructors pass message and cause to Exception unchanged, so one catch of DSException
 * handles them all.
 */
package com.ibm.datastage.exception;

public class DSException 
extends Exception 
{

	private static final long serialVersionUID = 5752979516176713189L;
	
	public DSException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSException(Throwable cause) 
	{
		// With only a cause, Exception builds the message from the cause's toString when the cause
		// is non-null.
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSException(String message, Throwable cause) 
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
