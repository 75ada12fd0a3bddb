package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the job runs whose status is returned.
 */
public class JobRunStatusFilter implements Serializable {

	private static final long serialVersionUID = -4615723547355928909L;

	/**
	 * Create a <code>JobRunStatusFilter</code>
	 */
	public JobRunStatusFilter() {
		super();
	}

}
