// Stand-in for the metadata repository's client: the options of an object query. The objects found
// are loaded as whole containment trees into the client, and reading for update takes no locks in
// the stand-in, so the options need no handling.
package com.ibm.iis.xmeta.client.option;

import com.ibm.iis.xmeta.util.ForUpdate;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

public class ObjectQueryOptions {

	public static final ObjectQueryOptions DEFAULT = new ObjectQueryOptions();
	public static final ObjectQueryOptions CONTAINMENT_ONLY = new ObjectQueryOptions();

	public void setProxyStrategy(ProxyStrategy strategy) {
	}

	public void setProxyOptions(ProxyStrategyOptions options) {
	}

	public void setForUpdate(ForUpdate forUpdate) {
	}
}
