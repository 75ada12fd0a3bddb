package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the parameters of a job run that are returned.
 */
public class JobRunParameterFilter implements Serializable {

	private static final long serialVersionUID = -5432132391236504164L;

	/**
	 * Create a <code>JobRunParameterFilter</code>
	 */
	public JobRunParameterFilter() {
		super();
	}

}
