package com.ibm.datastage.exception;

/**
 * Thrown when the next row is asked of a query-row iterator that has no more rows.
 */
public class EndOfIteratorException extends DSException 
{

	private static final long serialVersionUID = -3052963376451217846L;

	/**
	 * @param message
	 */
	public EndOfIteratorException(String message) 
	{
		super(message);
	}
}
