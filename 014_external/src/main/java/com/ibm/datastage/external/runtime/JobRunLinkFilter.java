package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the links of a job run that are returned.
 */
public class JobRunLinkFilter implements Serializable {

	private static final long serialVersionUID = 3450030865248487489L;

	/**
	 * Create a <code>JobRunLinkFilter</code>
	 */
	public JobRunLinkFilter() {
		super();
	}

}
