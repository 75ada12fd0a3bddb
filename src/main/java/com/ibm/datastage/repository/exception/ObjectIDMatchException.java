/*
 * A DSException subtype carrying nothing beyond message and cause; the locker delegate's lock and
 * load methods that take an expected id declare it.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class ObjectIDMatchException extends DSException {

	/**
	 * Fixed so serialized instances stay readable across recompiles.
	 */
	private static final long serialVersionUID = -6775109664422254794L;

	public ObjectIDMatchException ()  {
		super ();
	}  
	
	public ObjectIDMatchException ( String message )  {
		super ( message );
	}  
	
	public ObjectIDMatchException ( Throwable cause )  {
		super ( cause );
	}  
	
	public ObjectIDMatchException ( String message, Throwable cause )  {
		super ( message, cause );
	}  
}
