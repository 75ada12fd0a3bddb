// Stand-in for the metadata repository's client: the lock state of an object.
package com.ibm.iis.xmeta.client.result;

import java.util.Date;

public interface ILockInfo {

	boolean isLocked();

	String getLockedByUser();

	String getLockedBySession();

	Date getLockedAt();

	String getRid();
}
