package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the parameters of a job run that are returned, by their names.
 */
public class JobRunParameterFilter implements Serializable {

	private static final long serialVersionUID = -5432132391236504164L;

	/**
	 * Stays null, every parameter, until set.
	 */
	private String[] m_paramNames;

	/**
	 * Create a <code>JobRunParameterFilter</code>
	 */
	public JobRunParameterFilter() {
		super();
	}

	/**
	 * Set the names of the parameters selected.
	 * 
	 * @param names The parameter names, or null for every parameter.
	 */
	public void setParamNames(String[] names) {
		m_paramNames = names;
	}

	/**
	 * Get the names of the parameters selected.
	 * 
	 * @return The parameter names, or null for every parameter.
	 */
	public String[] getParamNames() {
		return m_paramNames;
	}

}
