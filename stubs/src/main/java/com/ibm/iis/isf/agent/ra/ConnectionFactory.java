// Stand-in for the services framework: opens connections to the remote agents.
package com.ibm.iis.isf.agent.ra;

import java.rmi.RemoteException;

public interface ConnectionFactory {

	Connection getConnection() throws RemoteException;
}
