// Stand-in for the metadata repository's client: a failure of the repository service.
package com.ibm.iis.xmeta.client.exception;

public class ServiceException extends XMetaException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
