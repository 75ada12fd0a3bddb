package com.ibm.datastage.mapping;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when an object cannot be mapped between the EditServ and DataStageX models.
 */
public class MappingException extends DSException 
{

	private static final long serialVersionUID = 2211853219485111546L;

	public MappingException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public MappingException(String message) 
	{
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public MappingException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
