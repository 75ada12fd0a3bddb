// Stand-in for the metadata repository's client: options of a proxy strategy (the code passes none).
package com.ibm.iis.xmeta.util;

public class ProxyStrategyOptions {
}
