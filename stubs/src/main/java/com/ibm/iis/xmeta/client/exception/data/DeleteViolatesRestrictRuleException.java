// Stand-in for the metadata repository's client: a delete of an object that is still referenced.
package com.ibm.iis.xmeta.client.exception.data;

public class DeleteViolatesRestrictRuleException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public DeleteViolatesRestrictRuleException(String message) {
		super(message);
	}
}
