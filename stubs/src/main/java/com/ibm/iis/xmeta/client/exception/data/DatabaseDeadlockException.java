// Stand-in for the metadata repository's client: a write chosen as a deadlock victim.
package com.ibm.iis.xmeta.client.exception.data;

public class DatabaseDeadlockException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public DatabaseDeadlockException(String message) {
		super(message);
	}
}
