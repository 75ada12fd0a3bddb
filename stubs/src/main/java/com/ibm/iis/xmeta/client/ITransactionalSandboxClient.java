// Stand-in for the metadata repository's client: a client whose saves wait for its own commit.
package com.ibm.iis.xmeta.client;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidStateException;

public interface ITransactionalSandboxClient extends ISandboxClient {

	void beginTransaction() throws InvalidStateException, ServiceException;

	void commitTransaction() throws InvalidStateException, ServiceException;

	void abortTransaction() throws InvalidStateException, ServiceException;

	boolean isInTransaction() throws ServiceException;
}
