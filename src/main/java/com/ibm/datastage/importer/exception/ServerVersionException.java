/*
 * A DSException subtype adding no fields or methods; its four constructors relay an optional
 * message and cause directly to DSException's constructors.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class ServerVersionException extends DSException {
	
	private static final long serialVersionUID = -8703120865972539497L;
	
	public ServerVersionException(){
		super();
	}
	
	public ServerVersionException(String message){
		super(message);
	}
	
	public ServerVersionException(String message, Throwable cause){
		super(message, cause);
	}
	
	public ServerVersionException(Throwable cause){
		super(cause);
	}

}
