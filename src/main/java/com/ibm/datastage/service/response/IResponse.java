package com.ibm.datastage.service.response;

import java.io.Serializable;

/**
 * 
 * Interface for  Response information.
 * 
 */

public interface IResponse extends Serializable {
	
	/**
	 * @return the identifier
	 */
	public String getIdentifier();

	/**
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier);
	
	/**
	 * @return the message
	 */
	public String getMessage();

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message);

	/**
	 * @return the success
	 */
	public Boolean isSuccessful();

	/**
	 * @param success the success to set
	 */
	public void setSuccessful(boolean success);	
	
}
