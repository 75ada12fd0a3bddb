package com.ibm.datastage.external.runtime;

import java.io.Serializable;

/**
 * Selects a page of results: its starting offset and number of records.
 */
public class PagingFilter implements Serializable {

	private static final long serialVersionUID = -3737763762398839337L;

	/**
	 * Create a <code>PagingFilter</code>
	 */
	public PagingFilter() {
		super();
	}

}
