// Stand-in for the metadata repository's asset import and export: both work through a sandbox client.
package com.ibm.iis.xmeta.importexport;

import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;

public class AssetImportExportClientFactory {

	public static IAssetImportClient createAssetImportClient(ISandboxClient client) throws ServiceException {
		return new AssetClient(client);
	}

	public static IAssetExportClient createAssetExportClient(ISandboxClient client) throws ServiceException {
		return new AssetClient(client);
	}
}
