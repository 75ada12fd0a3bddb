// Stand-in for the metadata repository's client: an object that is not in the repository.
package com.ibm.iis.xmeta.client.exception.data;

public class ObjectNotFoundException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	public ObjectNotFoundException(String message) {
		super(message);
	}
}
