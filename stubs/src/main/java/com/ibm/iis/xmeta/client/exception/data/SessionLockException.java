// Stand-in for the metadata repository's client: a lock held by another session.
package com.ibm.iis.xmeta.client.exception.data;

import com.ibm.iis.xmeta.client.result.ILockInfo;
import com.ibm.xmeta.locking.LockInfo;

public class SessionLockException extends DataAccessException {

	private static final long serialVersionUID = 1L;

	private final LockInfo lockInfo;

	public SessionLockException(LockInfo lockInfo) {
		super("The object " + lockInfo.getRid() + " is locked by " + lockInfo.getLockedByUser() + " in session "
				+ lockInfo.getLockedBySession());
		this.lockInfo = lockInfo;
	}

	public ILockInfo getLockInfo() {
		return lockInfo;
	}
}
