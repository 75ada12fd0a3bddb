/*
 * Checked DSException subtype for an invalid structural feature; its constructors hold no state
 * and forward message and cause to DSException unchanged, so it is caught wherever DSException is.
 */
package com.ibm.datastage.exception;

public class InvalidEStructuralFeatureException
extends DSException
{
	private static final long serialVersionUID = 4711206881686743507L;

	public InvalidEStructuralFeatureException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public InvalidEStructuralFeatureException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public InvalidEStructuralFeatureException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InvalidEStructuralFeatureException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
