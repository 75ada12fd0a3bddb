package com.ibm.datastage.util;

import java.lang.reflect.Method;

/**
 * Interface to control the invocation of spylogging of methods.  The
 * DstageSpyLogger class implements the ISpyLogger.
 */
public interface ISpyLogger {
	/**
	 * The implementation assumes each begin is closed by exactly one returns or caught.
	 */
	public void begin   (Method method, Object args[]);
	public void caught  (Method method, Throwable t);
	public void returns (Method method, Object result);
}
