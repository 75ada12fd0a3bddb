package com.ibm.datastage.exception;

/**
 * A InvalidEclassNameException is thrown when an EClass name is improperly defined.
 *
 */
public class InvalidEclassNameException 
extends DSException 
{

	private static final long serialVersionUID = 6119021940827453175L;

	/**
	 * A catch of DSException also catches this one; the no-argument form leaves the message and
	 * the cause null.
	 */
	public InvalidEclassNameException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public InvalidEclassNameException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public InvalidEclassNameException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InvalidEclassNameException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
