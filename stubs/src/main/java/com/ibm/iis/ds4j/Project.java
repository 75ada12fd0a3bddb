// Stand-in for the engine's Java client: a project on an engine, which gets an engine session when it
// is opened.
package com.ibm.iis.ds4j;

public interface Project {

	void open() throws ProjectOpenFailedException, HostNotRespondingException, SessionConnectException;
}
