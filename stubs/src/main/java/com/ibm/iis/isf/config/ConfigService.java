// Stand-in for the services framework: the suite's configuration properties.
package com.ibm.iis.isf.config;

import java.rmi.RemoteException;
import java.util.HashMap;

public interface ConfigService {

	/** The properties whose names match the pattern, where '*' matches any text. */
	HashMap<String, String> getProperties(String pattern) throws RemoteException;
}
