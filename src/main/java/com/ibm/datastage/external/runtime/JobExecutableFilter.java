package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the job executables that are returned: by their name, their folder and their type.
 */
public class JobExecutableFilter implements Serializable {

	private static final long serialVersionUID = 941565100437182945L;

	/**
	 * The name and the folder stay null, any, and the mask -1, every type, until set.
	 */
	private String m_name;
	private String m_folderPath;
	private int m_executableTypeMask = -1;

	/**
	 * Create a <code>JobExecutableFilter</code>
	 */
	public JobExecutableFilter() {
		super();
	}

	/**
	 * Set the name of the executables selected.
	 * 
	 * @param name The executable name, or null for any name.
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Get the name of the executables selected.
	 * 
	 * @return The executable name, or null for any name.
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Set the folder of the executables selected; the executables in its sub-folders are selected too.
	 * 
	 * @param path The folder path, or null for any folder.
	 */
	public void setFolderPath(String path) {
		m_folderPath = path;
	}

	/**
	 * Get the folder of the executables selected.
	 * 
	 * @return The folder path, or null for any folder.
	 */
	public String getFolderPath() {
		return m_folderPath;
	}

	/**
	 * Set the types of the executables selected.
	 * 
	 * @param mask The values of ExecutableType or-ed together, or -1 for every type.
	 */
	public void setExecutableTypeMask(int mask) {
		m_executableTypeMask = mask;
	}

	/**
	 * Get the types of the executables selected.
	 * 
	 * @return The values of ExecutableType or-ed together, or -1 for every type.
	 */
	public int getExecutableTypeMask() {
		return m_executableTypeMask;
	}

}
