// Stand-in for the metadata repository's client: how a client is made. A managed client (the one for
// services, IS_MANAGED_POJO) writes within the transaction of the services framework.
package com.ibm.iis.xmeta.client;

public class SandboxClientOptions {

	public static final SandboxClientOptions IS_MANAGED_POJO = new SandboxClientOptions(true);

	final boolean managed;

	public SandboxClientOptions() {
		this(false);
	}

	private SandboxClientOptions(boolean managed) {
		this.managed = managed;
	}
}
