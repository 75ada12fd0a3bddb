// Stand-in for the metadata repository's client: the root of its checked exceptions.
package com.ibm.iis.xmeta.client.exception;

public class XMetaException extends Exception {

	private static final long serialVersionUID = 1L;

	public XMetaException(String message) {
		super(message);
	}

	public XMetaException(String message, Throwable cause) {
		super(message, cause);
	}
}
