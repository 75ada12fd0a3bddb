// Stand-in for the services framework: the suite's registry of nodes and the applications on them.
package com.ibm.iis.isf.registration;

import java.rmi.RemoteException;

public interface RegistrationService {

	ASBNode[] getRegisteredNodes(String applicationType) throws ApplicationTypeNotRegisteredException,
			RemoteException;

	ASBApplication[] getRegisteredApplications(String nodeName, String applicationType)
			throws NodeNotFoundException, ApplicationTypeNotRegisteredException, RemoteException;
}
