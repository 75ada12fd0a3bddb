package com.ibm.datastage.reference.referencers.cache;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.List;

/**
 * Class to hold a cache of event listeners. Can be used internally to any class that requires this functionality.
 *
 */
public class EventListenerCache {
	/**
	 * Maps each listened-for Class to an ArrayList of listeners. A key stays in the table even
	 * after remove empties its list.
	 */
	protected Hashtable m_events = null;
	
	/**
	 * Constructor
	 */
	public EventListenerCache() { 
		m_events = new Hashtable();
	}
	
	/**
	 * Add an event listener class
	 * @param classToListenFor Class that the listener listens for
	 * @param listener the actual listener class
	 */
	public void add(Class classToListenFor, EventListener listener) {
		// Duplicates are not checked, so adding the same listener twice makes it get called twice.
		if(m_events.containsKey(classToListenFor) == false) {			
			ArrayList listeners = new ArrayList();
			listeners.add(listener);
			m_events.put(classToListenFor, listeners);
		}
		else {
			ArrayList listeners = (ArrayList) m_events.get(classToListenFor);
			listeners.add(listener);
		}
	}
	
	/**
	 * Get the list of all registered listeners for a particular class 
	 * @param classToListenFor class to request listeners for
	 * @return listeners
	 * @see java.util.List
	 */
	public List getListeners(Class classToListenFor) {
		// Returns the stored list itself, not a copy, or null when nothing was ever added for the
		// class.
		List list = null;
		
		if(m_events.containsKey(classToListenFor)) {
			list =  (ArrayList) m_events.get(classToListenFor);
		}
			
		return list;
	}
	
	/**
	 * Remove event listener from list
	 * @param classToListenFor  what class the listener listens for
	 * @param listener the actual listener class
	 */
	public void remove(Class classToListenFor, EventListener listener) {
		if(m_events.containsKey(classToListenFor)) {
			ArrayList listeners = (ArrayList) m_events.get(classToListenFor);
			// ArrayList.remove drops only the first entry equal to the listener.
			listeners.remove(listener);
		}		
	}
	
}
