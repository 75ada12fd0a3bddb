// Stand-in for the metadata repository: the lock state of an object (an unlocked object has no user,
// session or date).
package com.ibm.xmeta.locking;

import java.util.Date;

import com.ibm.iis.xmeta.client.result.ILockInfo;

public class LockInfo implements ILockInfo {

	private final String rid;
	private final String user;
	private final String session;
	private final Date lockedAt;

	public LockInfo(String rid, String user, String session, Date lockedAt) {
		this.rid = rid;
		this.user = user;
		this.session = session;
		this.lockedAt = lockedAt;
	}

	public boolean isLocked() {
		return lockedAt != null;
	}

	public String getLockedByUser() {
		return user;
	}

	public String getLockedBySession() {
		return session;
	}

	public Date getLockedAt() {
		return lockedAt;
	}

	public String getRid() {
		return rid;
	}
}
