/*
 * A DSException subtype with no added state or logic; each of its four constructors passes the
 * message and cause straight to DSException.
 */
package com.ibm.datastage.repository.exception;

import com.ibm.datastage.exception.DSException;

public class DSProjectNotFoundException extends DSException {

	/**
	 * An explicit value keeps the serialized form stable when the class is recompiled.
	 */
	private static final long serialVersionUID = 762092550953349292L;

	public DSProjectNotFoundException ()  {
		super ();
	}  
	
	public DSProjectNotFoundException ( String message )  {
		super ( message );
	}  
	
	public DSProjectNotFoundException ( Throwable cause )  {
		super ( cause );
	}  
	
	public DSProjectNotFoundException ( String message, Throwable cause )  {
		super ( message, cause );
	}  
}
