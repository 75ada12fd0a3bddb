/*
 * An exception that adds no state of its own to DSException; each of its four constructors passes
 * the optional detail message and cause straight to DSException.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class DesignItemNotImportedException extends DSException {

	private static final long serialVersionUID = -4444657678542635582L;
	
	public DesignItemNotImportedException() {
		super();
	}
	
	public DesignItemNotImportedException(String message) {
		super(message);
	}
	
	public DesignItemNotImportedException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public DesignItemNotImportedException(Throwable cause) {
		super(cause);
	}

}
