// Stand-in for the metadata repository's client: the options of save.
package com.ibm.iis.xmeta.client.option;

import java.util.List;

public class SaveOptions {

	public static final SaveOptions DEFAULT = new SaveOptions();

	private boolean acquireSessionLocks;

	/** Keeps the new objects of the save locked by the current session. */
	public void setAcquireSessionLocks(boolean acquireSessionLocks) {
		this.acquireSessionLocks = acquireSessionLocks;
	}

	public boolean isAcquireSessionLocks() {
		return acquireSessionLocks;
	}

	/**
	 * The RIDs given to new objects beforehand (RIDUtils.assignNewRidToEObject). The stand-in tells new
	 * objects by their absence from the repository, so the list needs no handling.
	 */
	public void setNewRids(List<String> newRids) {
	}
}
