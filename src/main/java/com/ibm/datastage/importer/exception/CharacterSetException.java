package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when the character set of a DSX file is not valid.
 */
public class CharacterSetException extends DSException {

	private static final long serialVersionUID = 2129790026679606491L;
	
	public CharacterSetException(String message) {
		super(message);
	}

}
