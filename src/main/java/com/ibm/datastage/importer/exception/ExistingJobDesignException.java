/*
 * A DSException subtype carrying no extra data; its constructors forward no arguments, a message,
 * a message with cause, or a cause alone to DSException.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class ExistingJobDesignException extends DSException {

	private static final long serialVersionUID = -3838369085095799315L;
	
	public ExistingJobDesignException(){
		super();
	}
	
	public ExistingJobDesignException(String message){
		super(message);
	}
	
	public ExistingJobDesignException(String message, Throwable cause){
		super(message, cause);
	}
	
	public ExistingJobDesignException(Throwable cause){
		super(cause);
	}
	
}
