// Stand-in for the metadata repository's client: the options of a value query (the code uses the defaults only).
package com.ibm.iis.xmeta.client.option;

public class ValueQueryOptions {

	public static final ValueQueryOptions DEFAULT = new ValueQueryOptions();
}
