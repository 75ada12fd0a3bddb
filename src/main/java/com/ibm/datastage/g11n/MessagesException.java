package com.ibm.datastage.g11n;

/**
 * Checked exception of Messages; wraps a DataStageSessionLocaleException.
 */
public class MessagesException extends Exception
{
	private static final long serialVersionUID = 529821251903416862L;

	public MessagesException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
