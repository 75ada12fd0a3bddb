package com.ibm.datastage.lazyloading;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when lazy-load attributes cannot be read, stored or converted.
 */
public class LazyLoadException extends DSException 
{

	private static final long serialVersionUID = -5743454939468783135L;

	/**
	 * @param message
	 */
	public LazyLoadException(String message) 
	{
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public LazyLoadException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
