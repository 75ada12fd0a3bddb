/*
 * Minimal logging contract with warn and debug, each optionally with an exception.
 */
package com.ibm.datastage.g11n;

public interface ILogger
{
	public void debug(String msg);
	public void warn(String msg);
	public void warn(String msg, Exception e);
	public void debug(String msg, Exception e);
}
