// Stand-in for the metadata repository's client: makes the clients of the repository of this process.
package com.ibm.iis.xmeta.client;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.impl.SandboxClient;

public class SandboxClientFactory {

	public static ISandboxClient createSandboxClient(SandboxClientOptions options)
			throws ServiceException, InvalidUsageException {
		return new SandboxClient(options.managed);
	}

	public static IReadOnlySandboxClient createReadOnlySandboxClient(SandboxClientOptions options)
			throws ServiceException, InvalidUsageException {
		return new SandboxClient(options.managed);
	}
}
