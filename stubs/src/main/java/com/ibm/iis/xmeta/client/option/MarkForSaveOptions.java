// Stand-in for the metadata repository's client: the options of markForSave (the code uses the defaults only).
package com.ibm.iis.xmeta.client.option;

public class MarkForSaveOptions {

	public static final MarkForSaveOptions DEFAULT = new MarkForSaveOptions();
}
