// Stand-in for the services framework: a connection to the remote agents.
package com.ibm.iis.isf.agent.ra;

import java.rmi.RemoteException;

public interface Connection {

	void sendRequest(String agentId, String routerId, Object[] args) throws RemoteException;

	/** The answer to the last request. */
	Response getResponse(int timeoutMillis, boolean flag) throws RemoteException;

	void close() throws RemoteException;
}
