/*
 * Checked exception for failures while reading parallel job objects; the container stage handler
 * uses the cause-taking form to wrap lazy-load and query errors.
 */
package com.ibm.datastage.unmodelled.dataaccess;

import com.ibm.datastage.exception.DSException;

public class ParallelObjectHandlerException extends DSException
{
	private static final long serialVersionUID = -2055252764337674678L;

	public ParallelObjectHandlerException()
	{
		super();
	}

	public ParallelObjectHandlerException(String message)
	{
		super(message);
	}

	public ParallelObjectHandlerException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ParallelObjectHandlerException(Throwable cause)
	{
		super(cause);
	}
}
