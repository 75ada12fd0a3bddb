// Stand-in for the metadata repository's asset import: what an import did.
package com.ibm.iis.xmeta.importexport;

import java.util.Collection;

public interface IAssetImportResult {

	/** The RIDs of the assets the import locked. */
	Collection getLockedObjectRids();

	/** A MatchedPair for each asset the import created. */
	Collection getCreatedObjectRids();

	/** The RIDs of the stored assets the import changed (a list the caller may change). */
	Collection getChangedObjectRids();
}
