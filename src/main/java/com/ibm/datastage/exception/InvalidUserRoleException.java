package com.ibm.datastage.exception;

/**
 * Thrown when the user's engine project role does not allow the operation.
 */
public class InvalidUserRoleException extends DSException 
{

	private static final long serialVersionUID = 3504825707232783206L;

	/**
	 * @param message
	 */
	public InvalidUserRoleException(String message) 
	{
		super(message);
	}
}
