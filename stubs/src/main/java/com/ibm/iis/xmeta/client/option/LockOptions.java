// Stand-in for the metadata repository's client: the options of lock (the code uses the defaults only).
package com.ibm.iis.xmeta.client.option;

public class LockOptions {

	public static final LockOptions DEFAULT = new LockOptions();
}
