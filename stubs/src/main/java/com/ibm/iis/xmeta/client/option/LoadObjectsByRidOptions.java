// Stand-in for the metadata repository's client: the options of loadEObjectsByRid. Loads always take
// whole containment trees, with references to other top-level objects as proxies, so the proxy
// strategies need no handling.
package com.ibm.iis.xmeta.client.option;

import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.iis.xmeta.util.ProxyStrategyOptions;

public class LoadObjectsByRidOptions {

	public static final LoadObjectsByRidOptions ROOT_ONLY = new LoadObjectsByRidOptions();
	public static final LoadObjectsByRidOptions CONTAINMENT_ONLY = new LoadObjectsByRidOptions();
	public static final LoadObjectsByRidOptions READ_FROM_CACHE_ONLY = new LoadObjectsByRidOptions();

	static {
		READ_FROM_CACHE_ONLY.setReadFromCacheOnly(true);
	}

	private boolean readFromCacheOnly;
	private boolean acquireSessionLocks;

	public void setProxyRetrievalStrategy(ProxyStrategy strategy) {
	}

	public void setProxyRetrievalOptions(ProxyStrategyOptions options) {
	}

	public void setProxyInflationStrategy(ProxyStrategy strategy) {
	}

	public void setProxyInflationOptions(ProxyStrategyOptions options) {
	}

	/** Answers from the client's cache only: an object not loaded yet is not found. */
	public void setReadFromCacheOnly(boolean readFromCacheOnly) {
		this.readFromCacheOnly = readFromCacheOnly;
	}

	public boolean isReadFromCacheOnly() {
		return readFromCacheOnly;
	}

	/** Locks the loaded objects for the current session. */
	public void setAcquireSessionLocks(boolean acquireSessionLocks) {
		this.acquireSessionLocks = acquireSessionLocks;
	}

	public boolean isAcquireSessionLocks() {
		return acquireSessionLocks;
	}
}
