// Stand-in for the metadata repository's client: the client of a program outside the services (not
// managed: its saves apply at once).
package com.ibm.iis.xmeta.client;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.impl.SandboxClient;

public class RemoteClientFactory {

	public static ISandboxClient createDefaultClient() throws ServiceException {
		return new SandboxClient(false);
	}
}
