// Stand-in for the metadata repository's client: which objects of an object query are read for update.
package com.ibm.iis.xmeta.util;

public enum ForUpdate {
	ALL
}
