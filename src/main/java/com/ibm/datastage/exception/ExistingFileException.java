package com.ibm.datastage.exception;

/**
 * A ExistingFileException is thrown when a request to add a file can't be executing since
 * a file with the same name already exists in the system.
 *
 */
public class ExistingFileException 
extends DSException 
{
	/**
	 * File that already exists.
	 */
	private String m_path = null;

	private static final long serialVersionUID = -2804664080446892839L;

	/**
	 * No constructor takes a path. It stays null until setPath is called, so callers of getPath
	 * must handle null.
	 */
	public ExistingFileException() 
	{
		super();
	}

	/**
	 * @param message
	 */
	public ExistingFileException(String message) 
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public ExistingFileException(Throwable cause) 
	{
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ExistingFileException(String message, Throwable cause) 
	{
		super(message, cause);
	}
	
	/**
	 * set the path for the file that already exists - used to set optional information. 
	 * @param path  
	 */
	public void setPath (String path) {
		// The path is not added to the message text.
		m_path = path;
	}
	
	/**
	 * get the file path for the file that already exists. 
	 * @return path
	 */
	public String getPath() {
		return m_path;
	}

}
