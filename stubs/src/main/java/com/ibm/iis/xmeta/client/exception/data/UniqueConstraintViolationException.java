// Stand-in for the metadata repository's client: a write that breaks a unique constraint.
package com.ibm.iis.xmeta.client.exception.data;

public class UniqueConstraintViolationException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public UniqueConstraintViolationException(String message) {
		super(message);
	}
}
