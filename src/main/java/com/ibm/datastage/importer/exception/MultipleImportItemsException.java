package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Exception class to indicate that multiple items of the same type and  identifier
 * as another item in the design store are trying to be imported into the repository
 */
public class MultipleImportItemsException extends DSException {
	private static final long serialVersionUID = -8412321577250226764L;
	
	/**
	 * Holds no fields, so the items concerned can be named only in the message, if one is given.
	 */
	public MultipleImportItemsException(){
		super();
	}
	
	public MultipleImportItemsException(String message){
		super(message);
	}
	
	public MultipleImportItemsException(String message, Throwable cause){
		super(message, cause);
	}
	
	public MultipleImportItemsException(Throwable cause){
		super(cause);
	}

}
