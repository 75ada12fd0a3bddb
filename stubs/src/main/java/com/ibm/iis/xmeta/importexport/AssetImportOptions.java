// Stand-in for the metadata repository's asset import: its options.
package com.ibm.iis.xmeta.importexport;

import com.ibm.xmeta.shared.model.XMetaImportExport.AssetMergeRules;
import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValueMap;

public class AssetImportOptions {

	AssetMergeRules mergeRules;
	boolean acquireLocks;
	boolean tolerateUnresolvedLinkPoints;
	boolean useCopySemantics;
	AttributeValueMap attributeValueMap;

	/** How an imported asset is merged into the stored asset it matches. */
	public void setAssetMergeRule(AssetMergeRules mergeRules) {
		this.mergeRules = mergeRules;
	}

	/** Locks new assets for the current session. */
	public void setAcquireLocks(boolean acquireLocks) {
		this.acquireLocks = acquireLocks;
	}

	/** Leaves a reference unset when its target is not in the repository, instead of failing. */
	public void setTolerateUnresolvedLinkPoints(boolean tolerate) {
		this.tolerateUnresolvedLinkPoints = tolerate;
	}

	/** Gives the imported objects new RIDs. */
	public void setUseCopySemantics(boolean useCopySemantics) {
		this.useCopySemantics = useCopySemantics;
	}

	/**
	 * Deletes the contained objects of a matched asset that the import does not have. The stand-in
	 * keeps each asset as one tree, so contained objects the import replaces are always dropped.
	 */
	public void setDeleteDisplacedObjects(boolean delete) {
	}

	/** Values of attributes to change on import (a namespace of another project to this one's). */
	public void setAttributeValueMap(AttributeValueMap attributeValueMap) {
		this.attributeValueMap = attributeValueMap;
	}
}
