package com.ibm.datastage.external.repository;

import java.io.Serializable;

/**
 * Defines the filtering performed by getFolderedObjectInfo: whether the name is a pattern, which
 * object types and job sub types are wanted, whether sub folders are searched and whether job
 * dependencies are listed.
 */
public class FolderedObjectFilter implements Serializable {

	private static final long serialVersionUID = -61911788661861973L;

	/**
	 * The object type mask holds ProjectObjectType values, the sub type mask JobType values; a sub
	 * type mask of 0 selects no job type.
	 */
	private boolean m_nameIsPattern;
	private int m_objectTypeMask;
	private int m_objectSubTypeMask;
	private boolean m_recurseFolders;
	private boolean m_listDependencies;

	/**
	 * Create a <code>FolderedObjectFilter</code>
	 */
	public FolderedObjectFilter() {
		super();
	}

	public void setNameIsPattern(boolean nameIsPattern) {
		m_nameIsPattern = nameIsPattern;
	}

	public boolean getNameIsPattern() {
		return m_nameIsPattern;
	}

	public void setObjectTypeMask(int mask) {
		m_objectTypeMask = mask;
	}

	public int getObjectTypeMask() {
		return m_objectTypeMask;
	}

	public void setObjectSubTypeMask(int mask) {
		m_objectSubTypeMask = mask;
	}

	public int getObjectSubTypeMask() {
		return m_objectSubTypeMask;
	}

	public void setRecurseFolders(boolean recurseFolders) {
		m_recurseFolders = recurseFolders;
	}

	public boolean getRecurseFolders() {
		return m_recurseFolders;
	}

	public void setListDependencies(boolean listDependencies) {
		m_listDependencies = listDependencies;
	}

	public boolean getListDependencies() {
		return m_listDependencies;
	}

}
