/*
 * A DSException subtype carrying nothing beyond message and cause; the locker delegate's methods
 * that take an expected path declare it.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class ObjectPathMatchException extends DSException {

	/**
	 * An explicit value keeps serialized instances compatible after the class is recompiled.
	 */
	private static final long serialVersionUID = -4225775436705518894L;

	public ObjectPathMatchException ()  {
		super ();
	}  
	
	public ObjectPathMatchException ( String message )  {
		super ( message );
	}  
	
	public ObjectPathMatchException ( Throwable cause )  {
		super ( cause );
	}  
	
	public ObjectPathMatchException ( String message, Throwable cause )  {
		super ( message, cause );
	}  
	
}
