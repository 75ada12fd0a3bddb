package com.ibm.datastage.external.dtos;

import java.util.Locale;

/**
 * DTO for accessor methods returning or operating upon objects stored within the repository folder hierarchy.
 */
public abstract class FolderedObjectInfo extends RepositoryObjectInfo
{
	private static final long serialVersionUID = 6845211767307094030L;
	private String m_engineName;
	private String m_projectName;
	private String m_folderPath;
	private String m_name;
	
	/**
	 * Sets the name of the local engine to the value passed.
	 * 
	 * @param name 
	 */
	public void setEngineName(String name) {
		// The engine name is stored upper-cased, so "host1" becomes "HOST1", and a null name stays
		// null. Project name, path and object name keep the case they were given.
		m_engineName = (name == null) ? null : name.toUpperCase(Locale.ROOT);
	}

	/**
	 * Gets the local engine name. 
	 * 
	 * @return the local engine name as a String.
	 */
	public String getEngineName() {
		return m_engineName;
	}

	/**
	 * Sets the name of the project to the value passed.
	 * 
	 * @param name 
	 */
	public void setProjectName(String name) {
		m_projectName = name;
	}

	/**
	 * Gets the project name.
	 * 
	 * @return the project name as a String.
	 */
	public String getProjectName() {
		return m_projectName;
	}

	/**
	 * Sets the folder path to the value passed.
	 * 
	 * @param path
	 */
	public void setFolderPath(String path) {
		m_folderPath = path;
	}

	/**
	 * Gets the folder path.
	 * 
	 * @return the folder path as a String.
	 */
	public String getFolderPath() {
		return m_folderPath;
	}

	/**
	 * Sets this object's name to the value passed.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Gets this object's name.
	 * 
	 * @return the object's name as a String.
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Convenience code answering true if this is a job folder.
	 * 
	 * @return true if this is a job folder.
	 */
	public boolean isFolder() {
		// True for FolderInfo and any subclass of it, decided by runtime type alone.
		return this instanceof FolderInfo;
	}
	
	/**
	 * Convenience code answering true if this object is contained directly in a project.
	 * 
	 * @return true if this object is contained directly in a project.
	 */
	public boolean isProjectObject() {
		// True for ProjectObjectInfo and its subclasses. For a given concrete type, this and
		// isFolder cannot both be true unless one class extends the other.
		return this instanceof ProjectObjectInfo;
	}

}
