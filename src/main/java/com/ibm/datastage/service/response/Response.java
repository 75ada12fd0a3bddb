package com.ibm.datastage.service.response;

/**
 * 
 * This class is used as the container for Response information.
 * 
 */


public class Response implements IResponse {

	private static final long serialVersionUID = -4038752876672511989L;
	private String m_identifier = null;
	private String m_message = null;
	/**
	 * A new Response reports success until setSuccessful(false) is called.
	 */
	private Boolean m_success = Boolean.TRUE;

	
	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return m_identifier;
	}
	/**
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.m_identifier = identifier;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return m_message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.m_message = message;
	}
	/**
	 * @return the success
	 */
	public Boolean isSuccessful() {
		return m_success;
	}
	/**
	 * @param success the success to set
	 */
	public void setSuccessful(boolean success) {
		// The primitive argument is boxed, so isSuccessful never returns null.
		this.m_success = success;
	}

}
