package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects the timeslices of a job run or of a usage report.
 */
public class TimesliceFilter implements Serializable {

	private static final long serialVersionUID = -2505002659762001597L;

	/**
	 * Create a <code>TimesliceFilter</code>
	 */
	public TimesliceFilter() {
		super();
	}

}
