// Stand-in for the metadata repository's client: an argument the client cannot use.
package com.ibm.iis.xmeta.client.exception.usage;

public class InvalidParameterException extends InvalidUsageException {

	private static final long serialVersionUID = 1L;

	public InvalidParameterException(String message) {
		super(message);
	}
}
