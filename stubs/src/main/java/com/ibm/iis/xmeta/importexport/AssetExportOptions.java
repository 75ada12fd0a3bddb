// Stand-in for the metadata repository's asset export: its options. The stand-in exports each asset
// with all it contains and writes references that leave it as link points, whatever is set.
package com.ibm.iis.xmeta.importexport;

public class AssetExportOptions {

	public void setAssetClosureStrategy(RuleDrivenClosureStrategy strategy) {
	}

	public void setLinkPointFormatStrategy(LinkPointFormatStrategy strategy) {
	}
}
