package com.ibm.datastage.ui.canvas;

/**
 * Thrown when a job image cannot be rendered.
 */
public class CanvasException extends Exception 
{

	private static final long serialVersionUID = 113200798868090578L;

	/**
	 * @param message
	 */
	public CanvasException(String message) 
	{
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public CanvasException(String message, Throwable cause) 
	{
		super(message, cause);
	}
}
