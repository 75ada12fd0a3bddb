package com.ibm.datastage.external.exceptions;

/**
 * The exception of the external API services: a technical message, a localized message for the
 * user, and an error code of the form IIS-DS-API-nnnnn. Each of the three may be null.
 */
public class AccessorException extends Exception {

	private static final long serialVersionUID = 1050264382394614302L;

	private String m_localizedMessage;
	private String m_errorCode;

	public AccessorException() {
		super();
	}

	public AccessorException(String message, String localizedMessage) {
		super(message);
		m_localizedMessage = localizedMessage;
	}

	public AccessorException(String message, String localizedMessage, Throwable cause) {
		super(message, cause);
		m_localizedMessage = localizedMessage;
	}

	/**
	 * The technical message, or the localized message when no technical message was given.
	 */
	public String getMessage() {
		String message = super.getMessage();
		return (message != null) ? message : m_localizedMessage;
	}

	/**
	 * The localized message, or the technical message when no localized message was given.
	 */
	public String getLocalizedMessage() {
		return (m_localizedMessage != null) ? m_localizedMessage : super.getMessage();
	}

	public void setErrorCode(String errorCode) {
		m_errorCode = errorCode;
	}

	public String getErrorCode() {
		return m_errorCode;
	}
}
