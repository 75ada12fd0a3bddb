// Stand-in for the metadata repository's client: a failure to read or write the stored data.
package com.ibm.iis.xmeta.client.exception.data;

import com.ibm.iis.xmeta.client.exception.XMetaException;

public class DataAccessException extends XMetaException {

	private static final long serialVersionUID = 1L;

	public DataAccessException(String message) {
		super(message);
	}
}
