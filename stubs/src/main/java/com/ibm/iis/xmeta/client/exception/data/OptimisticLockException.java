// Stand-in for the metadata repository's client: a save of an object changed in the repository since
// it was read.
package com.ibm.iis.xmeta.client.exception.data;

public class OptimisticLockException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	private final String rid;

	public OptimisticLockException(String rid) {
		super("The object " + rid + " was changed in the repository after it was read");
		this.rid = rid;
	}

	/** The RID of the stale object, the same String instance the client was given. */
	public String getRid() {
		return rid;
	}
}
