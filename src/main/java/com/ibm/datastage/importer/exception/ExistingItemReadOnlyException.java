/*
 * A DSException subtype with no extra fields; its four constructors forward an optional detail
 * message, root cause, or both unchanged to the DSException constructors.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class ExistingItemReadOnlyException extends DSException {

	private static final long serialVersionUID = -7595263089860386373L;
	
	public ExistingItemReadOnlyException() {
		super();
	}
	
	public ExistingItemReadOnlyException(String message) {
		super(message);
	}
	
	public ExistingItemReadOnlyException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ExistingItemReadOnlyException(Throwable cause) {
		super(cause);
	}

}
