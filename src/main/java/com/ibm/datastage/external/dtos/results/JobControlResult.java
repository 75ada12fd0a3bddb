package com.ibm.datastage.external.dtos.results;

import java.io.Serializable;

/**
 * A JobControlResult holds the return status of a job control request.
 *
 */
public class JobControlResult implements Serializable {


	// For serialization
	private static final long serialVersionUID = 1L;
	
	/**
	 * The return status of the request.
	 */
	private String m_ReturnStatus = null;
	
	/**
	 * Sets the return status.
	 * @param status the return status
	 */
	public void setReturnStatus(String status)
    	{
		// No check is made on the status. Null is stored as given and is also the value until set.
		m_ReturnStatus = status;
    	}
	
	/**
	 * Returns the return status.
	 * @return the return status
	 */
	public String getReturnStatus()
    	{
		return m_ReturnStatus;
    	}
}
