// Stand-in for the metadata repository's client: how far a load follows containment. The stand-in
// always loads whole containment trees, so both strategies load the same.
package com.ibm.iis.xmeta.util;

public enum ProxyStrategy {
	ROOT_ONLY, CONTAINMENT_ONLY
}
