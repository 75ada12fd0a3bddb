/*
 * A DSException subtype with no state of its own; its constructors only forward, and the locker
 * delegate's lock and load methods declare it.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class DSObjectNotFoundException extends DSException {

	/**
	 * Fixed so serialized instances still deserialize after the class is recompiled.
	 */
	private static final long serialVersionUID = 9103714133471634600L;

	public DSObjectNotFoundException ()  {
		super ();
	}  
	public DSObjectNotFoundException ( String message )  {
		super ( message );
	}  
	public DSObjectNotFoundException ( Throwable cause )  {
		super ( cause );
	}  
	public DSObjectNotFoundException ( String message, Throwable cause )  {
		super ( message, cause );
	}  
	
}
