package com.ibm.datastage.exception;

/**
 * A InsufficientSpaceException is thrown when a request to add a file can't be executing due to 
 * insufficient space.
 *
 */
public class InsufficientSpaceException 
extends DSException 
{
	/**
	 * Path that is out of space for this file.
	 */
	private String m_path = null;

	/**
	 * size needed for this file.
	 */
	private String m_spaceRequired = null;

	private static final long serialVersionUID = -2249518506983852581L;

	/**
	 * No constructor sets the path or the required space; both stay null until their setters are
	 * called.
	 */
	public InsufficientSpaceException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public InsufficientSpaceException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public InsufficientSpaceException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public InsufficientSpaceException(String message, Throwable cause) 
	{
		super(message, cause);
	}
	
	/**
	 * set spaceRequired - optional information.
	 * @param space  
	 */
	public void setSpaceRequired (String space) {
		// Stored as given, as text. No unit or numeric check is applied, so any parsing is left to
		// the caller.
		m_spaceRequired = space;
	}

	/**
	 * get size needed for this file.
	 * @return spaceRequired
	 */
	public String getSpaceRequired() {
		return m_spaceRequired;
	}

	/**
	 * set the path for this file - used to set optional information. 
	 * @param path  
	 */
	public void setPath (String path) {
		// Neither the path nor the space is included in getMessage.
		m_path = path;
	}
	
	/**
	 * get the file path for this file. 
	 * @return path
	 */
	public String getPath() {
		return m_path;
	}

}
