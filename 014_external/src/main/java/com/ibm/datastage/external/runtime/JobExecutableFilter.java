package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the job executables that are returned.
 */
public class JobExecutableFilter implements Serializable {

	private static final long serialVersionUID = 941565100437182945L;

	/**
	 * Create a <code>JobExecutableFilter</code>
	 */
	public JobExecutableFilter() {
		super();
	}

}
