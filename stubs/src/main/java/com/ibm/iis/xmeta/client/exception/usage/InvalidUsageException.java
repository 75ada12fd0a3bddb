// Stand-in for the metadata repository's client: a call the client cannot serve as made.
package com.ibm.iis.xmeta.client.exception.usage;

import com.ibm.iis.xmeta.client.exception.XMetaException;

public class InvalidUsageException extends XMetaException {

	private static final long serialVersionUID = 1L;

	public InvalidUsageException(String message) {
		super(message);
	}

	public InvalidUsageException(String message, Throwable cause) {
		super(message, cause);
	}
}
