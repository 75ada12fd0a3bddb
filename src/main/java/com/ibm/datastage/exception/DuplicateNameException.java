/*
 * Checked DSException subtype with one constructor, so it must be built with both a message and a
 * cause.
 */
package com.ibm.datastage.exception;

@SuppressWarnings("nls")
public class DuplicateNameException extends DSException 
{
	private static final long serialVersionUID = -6480001694121907602L;

	/**
	 * @param message
	 * @param cause
	 */
	public DuplicateNameException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
