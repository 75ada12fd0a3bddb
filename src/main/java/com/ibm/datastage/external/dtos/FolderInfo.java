package com.ibm.datastage.external.dtos;

/**
 * Folder info DTO for accessor methods.
 */
public class FolderInfo extends FolderedObjectInfo
{
	private static final long serialVersionUID = 3477121116486565899L;
	/**
	 * -1 in any count means no statistics were obtained for this folder; 0 is a real count of
	 * none.
	 */
	private int m_numJobsDirect = -1;
	private int m_numJobsRecursive = -1;
	private int m_numSubFolders = -1;

	/**
	 * Sets the number of jobs held directly in the folder to the value passed.
	 * 
	 * @param count
	 */
	public void setNumJobsDirect(int count) {
		m_numJobsDirect = count;
	}

	/**
	 * Gets the number of jobs held directly in the folder.
	 * 
	 * @return the number of jobs held directly in the folder, or -1 if the folder was obtained without statistics
	 */
	public int getNumJobsDirect() {
		return m_numJobsDirect;
	}

	/**
	 * Sets the number of jobs held within the folder hierarchy (ie. recursively) to the value passed.
	 * 
	 * @param count
	 */
	public void setNumJobsRecursive(int count) {
		m_numJobsRecursive = count;
	}

	/**
	 * Gets the number of jobs held within the folder hierarchy (ie. recursively).
	 * 
	 * @return the number of jobs held within the folder hierarchy, or -1 if the folder was obtained without statistics
	 */
	public int getNumJobsRecursive() {
		return m_numJobsRecursive;
	}

	/**
	 * Sets the number of sub-folders held directly in the folder to the value passed.
	 * 
	 * @param count
	 */
	public void setNumSubFolders(int count) {
		m_numSubFolders = count;
	}

	/**
	 * Gets the number of sub-folders held directly in the folder.
	 * 
	 * @return the number of sub-folders held directly in the folder, or -1 if the folder was obtained without statistics
	 */
	public int getNumSubFolders() {
		return m_numSubFolders;
	}
	
	/**
	 * Returns true if job count and sub-folder count statistics were obtained for the folder.
	 * @return boolean
	 */
	public boolean hasValidStatistics() {
		// True only when all three counts are 0 or more. Setting just one or two counts leaves
		// this false, and setting any count back to -1 makes it false again.
		return m_numJobsDirect > -1 && m_numJobsRecursive > -1 && m_numSubFolders > -1;
	}
}
