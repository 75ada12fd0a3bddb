package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when an item being imported already exists in the repository.
 */
public class ExistingItemException extends DSException {

	private static final long serialVersionUID = 3771340482207433485L;
	
	public ExistingItemException(String message) {
		super(message);
	}

}
