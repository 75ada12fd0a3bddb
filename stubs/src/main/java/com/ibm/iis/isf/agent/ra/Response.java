// Stand-in for the services framework: a remote agent's answer to a request.
package com.ibm.iis.isf.agent.ra;

public interface Response {

	/** The answer, or the Exception when isException(). */
	Object getData();

	boolean isException();
}
