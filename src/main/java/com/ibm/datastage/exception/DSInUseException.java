package com.ibm.datastage.exception;

/**
 * A DSInUseException is thrown when an Object is in a state that does not allow for a requested operation. 
 *
 */
public class DSInUseException 
extends DSException 
{
	private static final long serialVersionUID = -4800284434789772605L;

	/**
	 * A catch of DSException also catches this one; the no-argument form leaves message and cause
	 * null.
	 */
	public DSInUseException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSInUseException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSInUseException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSInUseException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
