// Stand-in for the metadata repository's asset import.
package com.ibm.iis.xmeta.importexport;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

public interface IAssetImportClient {

	/** Imports assets (top-level objects with all they contain) and the link points of their references. */
	IAssetImportResult importEObjects(Collection<EObject> objects, AssetImportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	void release() throws ServiceException;
}
