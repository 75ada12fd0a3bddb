// Stand-in for the metadata repository's client: the options of deleteByRid (the code uses the defaults only).
package com.ibm.iis.xmeta.client.option;

public class DeleteByRidOptions {

	public static final DeleteByRidOptions DEFAULT = new DeleteByRidOptions();
}
