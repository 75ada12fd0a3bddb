/*
 * A DSException subtype that defines nothing beyond four constructors, which pass an optional
 * detail message, root cause, or both directly to DSException.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class InvalidReadOnlyStatusException extends DSException {

	private static final long serialVersionUID = -8639842051824785626L;
	
	public InvalidReadOnlyStatusException(){
		super();
	}
	
	public InvalidReadOnlyStatusException(String message){
		super(message);
	}
	
	public InvalidReadOnlyStatusException(String message, Throwable cause){
		super(message, cause);
	}
	
	public InvalidReadOnlyStatusException(Throwable cause){
		super(cause);
	}

}
