/*
 * Checked exception that carries the formatted message raised when MemoryMonitor finds heap usage
 * above its threshold.
 */
package com.ibm.datastage.util;

import com.ibm.datastage.exception.DSException;

public class MemoryThresholdExceededException extends DSException {

	/**
	 * Generated serial version uid 
	 */
	private static final long serialVersionUID = -1003165204274917948L;
	
	public MemoryThresholdExceededException(String message) {
		super(message);
	}
}
