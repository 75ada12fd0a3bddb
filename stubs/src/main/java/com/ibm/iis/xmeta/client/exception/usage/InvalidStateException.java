// Stand-in for the metadata repository's client: a call made in the wrong transaction state.
package com.ibm.iis.xmeta.client.exception.usage;

public class InvalidStateException extends InvalidUsageException {

	private static final long serialVersionUID = 1L;

	public InvalidStateException(String message) {
		super(message);
	}
}
