// Stand-in for the metadata repository's asset export: how references that leave an export are
// written (as link points with the target's RID).
package com.ibm.iis.xmeta.importexport;

public enum LinkPointFormatStrategy {
	INTERNAL_FORMAT
}
