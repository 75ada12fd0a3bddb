/*
 * Checked exception that DataStageSessionLocale throws when the session service cannot be reached
 * or a language code has no locale mapping.
 */
package com.ibm.datastage.g11n;

public class DataStageSessionLocaleException extends Exception
{
	/**
	 * Changing the serial version breaks serialization compatibility across versions.
	 */
	private static final long serialVersionUID = -4770539460225602291L;

	public DataStageSessionLocaleException()
	{
		super();
	}
	public DataStageSessionLocaleException(String message)
	{
		super(message);
	}
	public DataStageSessionLocaleException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
