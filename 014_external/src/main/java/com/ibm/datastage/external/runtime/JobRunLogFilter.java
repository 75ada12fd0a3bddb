package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the log entries of a job run that are returned.
 */
public class JobRunLogFilter implements Serializable {

	private static final long serialVersionUID = -85494465619972325L;

	/**
	 * Create a <code>JobRunLogFilter</code>
	 */
	public JobRunLogFilter() {
		super();
	}

}
