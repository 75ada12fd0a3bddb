/*
 * A DSException subtype that can also carry an identifier string; its constructors pass message
 * and cause to DSException, and only the message-and-identifier constructor or setIdentifier
 * stores the identifier.
 */
package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

public class InvalidIdentifierLengthException extends DSException {

	/**
	 * Stays null when the no-argument, message-and-cause or cause-only constructor is used, until
	 * setIdentifier assigns a value; getIdentifier may therefore return null.
	 */
	private String m_Identifier = null;
	private static final long serialVersionUID = 5460734355249111936L;
	
	public InvalidIdentifierLengthException() {
		super();
	}
	
	public InvalidIdentifierLengthException(String message, String identifier) {
		super(message);
		m_Identifier = identifier;
	}
	
	public InvalidIdentifierLengthException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public InvalidIdentifierLengthException(Throwable cause) {
		super(cause);
	}

	public void setIdentifier(String identifier) {
		m_Identifier = identifier;
	}
	
	public String getIdentifier() {
		return m_Identifier;
	}

}
