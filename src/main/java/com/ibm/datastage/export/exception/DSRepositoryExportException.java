package com.ibm.datastage.export.exception;

import com.ibm.datastage.exception.DSException;

/**
 * A general exception class used to wrap any uncategorized exceptions caught during an export operation.
 */
public class DSRepositoryExportException extends DSException {

	// ----------------------------------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------------------------------

	/**
	 * Creates an instance of the exception with no detailed message.
	 */
	public DSRepositoryExportException() {
		super();
	}

	/**
	 * Creates an instance of the exception.
	 * 
	 * @param message
	 *            The message associated with the exception. This may be the
	 *            name of the object that could not be imported or it may be an
	 *            engine descriptive message supporting the exception.
	 */
	public DSRepositoryExportException(String message) {
		// DSExporter uses this form for a missing RID, a missing repository or locker delegate,
		// and an object without a namespace.
		super(message);
	}

	/**
	 * Creates an instance of the exception.
	 * 
	 * @param message
	 *            The message associated with the exception. This may be the
	 *            name of the object that could not be imported or it may be an
	 *            engine descriptive message supporting the exception.
	 * @param cause
	 *            The cause of the exception.
	 */
	public DSRepositoryExportException(String message, Throwable cause) {
		// Used when loading an object fails on a session lock, with the lock exception kept as
		// cause.
		super(message, cause);
	}

	/**
	 * Creates a new exception instance with the specified cause.
	 * 
	 * @param cause
	 *            The cause of the exception (which is saved for later retrieval
	 *            by the Throwable.getCause() method). (A null value is
	 *            permitted, and indicates that the cause is nonexistent or
	 *            unknown.)
	 */
	public DSRepositoryExportException(Throwable cause) {
		// DSExporter wraps caught exceptions this way, so the underlying failure is reached
		// through getCause().
		super(cause);
	}

	// ----------------------------------------------------------------------------------
	// Private and Protected Methods
	// ----------------------------------------------------------------------------------

	/** Serial version identifier. */
	static final long serialVersionUID = 464378895499712660L;

}
