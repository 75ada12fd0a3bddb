// Stand-in for the metadata repository's client: a client that runs value queries.
package com.ibm.iis.xmeta.client;

import java.util.List;
import java.util.Map;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.option.ValueQueryOptions;

public interface IValueReadOnlySandboxClient {

	/** Runs an XMQL value query: one Object[] per row. The parameters are named (":name" in the text). */
	List executeValueQuery(String xmql, String nsURI, ValueQueryOptions options, Map parameters)
			throws ServiceException, InvalidUsageException, DataAccessException;

	/** Ends the client: its cache and unsaved edits are dropped. */
	void release() throws ServiceException;
}
