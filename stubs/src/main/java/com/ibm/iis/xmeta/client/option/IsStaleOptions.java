// Stand-in for the metadata repository's client: the options of isStale (the code uses the defaults only).
package com.ibm.iis.xmeta.client.option;

public class IsStaleOptions {

	public static final IsStaleOptions DEFAULT = new IsStaleOptions();
}
