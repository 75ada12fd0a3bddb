// Stand-in for the metadata repository's client: a repository id (RID) that cannot be made or read.
package com.ibm.iis.xmeta.client.exception.usage;

public class RIDException extends InvalidUsageException {

	private static final long serialVersionUID = 1L;

	public RIDException(String message) {
		super(message);
	}
}
