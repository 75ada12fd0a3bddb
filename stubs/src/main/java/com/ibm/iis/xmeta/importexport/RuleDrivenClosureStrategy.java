// Stand-in for the metadata repository's asset export: which objects an export takes along. The
// stand-in's rules take each asset with all it contains.
package com.ibm.iis.xmeta.importexport;

public class RuleDrivenClosureStrategy {

	public static final RuleDrivenClosureStrategy REGISTERED_DEFAULT_RULES = new RuleDrivenClosureStrategy("default");

	public RuleDrivenClosureStrategy(String rules) {
	}
}
