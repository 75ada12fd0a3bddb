package com.ibm.datastage.dsutils.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Checked exception for DSUtilsService failures; subclassing DSException lets callers handle it
 * with other DataStage errors.
 */
public class DSUtilsException extends DSException 
{
	
    /**
     * Fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -6106682956307048985L;

	public DSUtilsException() {
	}

	public DSUtilsException(String message) {
		// All details are preserved using super(message).
		super(message);
	}

	public DSUtilsException(String message, Throwable cause) {
		// All details are preserved using super(message, cause).
		super(message, cause);
	}

	public DSUtilsException(Throwable cause) {
		// All details are preserved using super(cause).
		super(cause);
	}

}
