package com.ibm.datastage.g11n;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

/**
 * Implementation of MessagesImpl that keys the locale cache by thread id rather than by ISF session,
 * evicting the least recently used entries when the cache grows too large.
 *
 */
class MessagesByThreadImpl extends MessagesImpl {

	/**
	 * Caches locales per thread ID, and new entries take their default locale from
	 * locale.properties only, never from the ISF session.
	 */
	public MessagesByThreadImpl( ) {
		super();
	}
	
	public MessagesByThreadImpl( ILogger logger ) {
		super(logger);
	}
	
	@Override
	protected void doCacheCleanup(int preferredCacheSize)
	{	
		// This lock is reentrant, so it is also safe when the caller, getEffectiveCache, already
		// holds it.
		synchronized(localeCache_)
		{
			if (localeCache_.size() <= preferredCacheSize)
				return;

			// Sort ids by last access time; the zero-padded time keeps string order equal to numeric order.
			ArrayList<String> lastAccessList = new ArrayList<String>(localeCache_.size());
			for(Iterator<String> it = localeCache_.keySet().iterator();it.hasNext();)
			{
				String id = it.next();
				// The 20-digit zero padding fits any non-negative long, so string order equals
				// time order. Example: time 1700 and thread 12 give "00000000000000001700_12".
				String lastAccess = String.format("%020d", localeCache_.get(id).lastAccessed.getTime());
				lastAccessList.add(lastAccess + "_" + id);
			}			
			Collections.sort(lastAccessList);
			
			// Remove the least recently used entries
			for (int n = lastAccessList.size() - preferredCacheSize; n > 0; n--)
			{
				// The list is sorted oldest first. Example: 51 entries with preferred size 25
				// remove indices 25 down to 0, the 26 oldest.
				String id = lastAccessList.get(n - 1).split("_")[1];
				localeCache_.remove(id);
				
				String msg = MessageFormat.format("Removed thread ID ''{0}'' from locale cache", id);
				logger_.debug(msg + " in threadimpl");
			}
		}			
	}
	
	
	@Override
	protected String getCacheID()
	{		
		// Entries outlive their threads until cleanup evicts them, and a reused thread ID finds
		// the previous owner's entry.
		return String.valueOf( Thread.currentThread( ).getId( ) );
	}
	
	
	@Override
	protected Locale getDefaultLocaleForCacheEntry()
	{
		return getDefaultLocaleFromProperties();
	}
	
}
