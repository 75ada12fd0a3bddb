package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Thrown when an import into the repository fails; the cause constructor wraps the failure.
 */
public class RepositoryImportException extends DSException {

	private static final long serialVersionUID = 1923970380503675039L;
	
	public RepositoryImportException(String message) {
		super(message);
	}
	
	public RepositoryImportException(Throwable cause) {
		super(cause);
	}

}
