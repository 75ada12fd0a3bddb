/*
 * A DSException subtype with no state of its own; each of its four constructors forwards an
 * optional detail message, root cause, or both to DSException.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class UnableToSetReadOnlyException extends DSException {
	
	private static final long serialVersionUID = -8658514120396678025L;
	
	public UnableToSetReadOnlyException(){
		super();
	}
	
	public UnableToSetReadOnlyException(String message){
		super(message);
	}
	
	public UnableToSetReadOnlyException(String message, Throwable cause){
		super(message, cause);
	}
	
	public UnableToSetReadOnlyException(Throwable cause){
		super(cause);
	}

}
