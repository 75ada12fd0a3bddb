// Stand-in for the metadata repository's asset export.
package com.ibm.iis.xmeta.importexport;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.data.DataAccessException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;

public interface IAssetExportClient {

	/** Exports the stored assets of the given RIDs. */
	IAssetExportEObjectsResult exportEObjects(List<String> rids, AssetExportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	/** Exports assets held in memory, saved or not. */
	IAssetExportEObjectsResult createEObjectExportData(List<EObject> objects, AssetExportOptions options)
			throws ServiceException, InvalidUsageException, DataAccessException;

	void release() throws ServiceException;
}
