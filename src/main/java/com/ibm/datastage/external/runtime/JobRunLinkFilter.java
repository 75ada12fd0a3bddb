package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the links of a job run that are returned: by their type, their name and their stages.
 */
public class JobRunLinkFilter implements Serializable {

	private static final long serialVersionUID = 3450030865248487489L;

	/**
	 * The mask stays -1, every link type, and the names null, any name, until set.
	 */
	private int m_linkTypeMask = -1;
	private String m_linkName;
	private String m_stageName;

	/**
	 * Create a <code>JobRunLinkFilter</code>
	 */
	public JobRunLinkFilter() {
		super();
	}

	/**
	 * Set the types of the links selected.
	 * 
	 * @param mask The values of LinkType or-ed together, or -1 for every type.
	 */
	public void setLinkTypeMask(int mask) {
		m_linkTypeMask = mask;
	}

	/**
	 * Get the types of the links selected.
	 * 
	 * @return The values of LinkType or-ed together, or -1 for every type.
	 */
	public int getLinkTypeMask() {
		return m_linkTypeMask;
	}

	/**
	 * Set the name of the link selected.
	 * 
	 * @param name The link name, or null for any link.
	 */
	public void setLinkName(String name) {
		m_linkName = name;
	}

	/**
	 * Get the name of the link selected.
	 * 
	 * @return The link name, or null for any link.
	 */
	public String getLinkName() {
		return m_linkName;
	}

	/**
	 * Set the stage that the links selected come from or go to.
	 * 
	 * @param name The stage name, or null for any stage.
	 */
	public void setStageName(String name) {
		m_stageName = name;
	}

	/**
	 * Get the stage that the links selected come from or go to.
	 * 
	 * @return The stage name, or null for any stage.
	 */
	public String getStageName() {
		return m_stageName;
	}

}
