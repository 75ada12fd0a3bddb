package com.ibm.datastage.reference.referencers.cache;

import com.ibm.datastage.exception.DSException;

import java.util.EventListener;

/**
 * Listeners are registered per manager, so one listener hears clears of every cache in that
 * manager.
 */
public interface ReferencerCacheClearedListener extends EventListener {
    /**
	 * @param evt The event that occurred
	 * @throws DSException if handling the event fails
	 */
	public abstract void ClearedEventOccurred(ReferencerCacheClearedEvent evt) throws DSException;
}
