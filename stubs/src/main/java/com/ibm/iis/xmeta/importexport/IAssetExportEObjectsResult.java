// Stand-in for the metadata repository's asset export: the exported objects.
package com.ibm.iis.xmeta.importexport;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public interface IAssetExportEObjectsResult {

	/** Detached copies of the assets, and a link point for each object outside them that they refer to. */
	Collection<EObject> getEObjects();
}
