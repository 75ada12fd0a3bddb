// Stand-in for the metadata repository's client: a client that reads only.
package com.ibm.iis.xmeta.client;

public interface IReadOnlySandboxClient extends IValueReadOnlySandboxClient {
}
