// Stand-in for the metadata repository's client: a query that does not parse or names an unknown class or feature.
package com.ibm.iis.xmeta.client.exception.usage;

public class InvalidQueryException extends InvalidUsageException {

	private static final long serialVersionUID = 1L;

	public InvalidQueryException(String message) {
		super(message);
	}
}
