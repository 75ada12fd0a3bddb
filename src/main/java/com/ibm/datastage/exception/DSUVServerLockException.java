/*
 * Checked DSException subtype for lock failures on the UV server; it holds no fields of its own,
 * and each constructor forwards message and cause to DSException unchanged.
 */
package com.ibm.datastage.exception;

public class DSUVServerLockException extends DSException
{

	private static final long serialVersionUID = -689350399826030822L;

	public DSUVServerLockException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public DSUVServerLockException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public DSUVServerLockException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DSUVServerLockException(String message, Throwable cause) 
	{
		super(message, cause);
	}

}
