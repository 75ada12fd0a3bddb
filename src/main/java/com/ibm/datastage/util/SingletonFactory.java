/*
 * Creates objects by class name through reflection and keeps each one in a registry keyed by that
 * name, so later calls with the same name return the same instance. Arguments supplied on the
 * first call choose a constructor, and arguments on later calls are ignored once an instance
 * exists. Any failure to load, match or construct is wrapped in SingletonException.
 */
package com.ibm.datastage.util;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * The implementation of the ISingleton interface.
 */
public class SingletonFactory implements ISingleton {

	/**
	 * Retains a registry of singletons.
	 */
	private Hashtable m_singletonRegistry = null;
	
	/**
	 * Creates SingletonFactory instance.
	 */
	public SingletonFactory() {
		m_singletonRegistry = new Hashtable();
	}
	
	/**
	 * @see com.ibm.datastage.util.ISingleton#getInstance(java.lang.String)
	 */
	public Object getInstance(String className) throws SingletonException {
		return getInstance(className, null);
	}
	
	/**
	 * @see com.ibm.datastage.util.ISingleton#getInstance(java.lang.String, java.lang.Object[])
	 */
	public Object getInstance(String className, Object[] args) throws SingletonException {
		// The lookup uses only the class name, so a different args array does not produce a second
		// instance.
		Object object = m_singletonRegistry.get(className);
		if (object == null) {
			try {
				Class classDefinition = Class.forName(className);
				// constructor with arguments ?
				if (args != null) {			
				    // try to find the best matching constructor
					Class[] argsClass = new Class[args.length];
			        for (int i=0; i < args.length; i++) {
			        	// Each argument's runtime class is used, so a null element throws
			        	// NullPointerException here, which the catch below wraps in
			        	// SingletonException.
			        	argsClass[i] = args[i].getClass();
			        }   
			        Constructor constructor = null;
			        // available constructors
				    Constructor[] constructors = classDefinition.getDeclaredConstructors();
				    // The first declared constructor whose parameter count matches, and whose
				    // every parameter type is assignable from the argument's class, wins.
				    // Primitive parameters never match, because int.class is not assignable from
				    // Integer.class.
				    for (int i=0; i < constructors.length; i++) {
				    	Constructor testConstructor = constructors[i];
				    	Class[] parameters = testConstructor.getParameterTypes();
				    	if (argsClass.length == parameters.length) {
				    		boolean match = true;
				    		for (int j=0; j < parameters.length; j++) {
				    			Class test = argsClass[j];
				    			Class expected = parameters[j];
				    			// check if the argument type matches
				    			if (expected.isAssignableFrom(
				    					test)) {
				    				match = true;
				    			}
				    			else {
									match = false;
									break;
				    			}		
				    		}		
				    		// make the best possible guess
				    		if (match) {
				    			constructor = testConstructor;
				    			break;
				    		}
				    	}
				    }
				    if (constructor == null) {
				    	// A missing match is reported as NoSuchMethodException, which the catch
				    	// below wraps.
				    	throw new NoSuchMethodException();
				    }
					object = constructor.newInstance(args); 
				}			
				// default constructor
				else {
					object = classDefinition.newInstance();
				}
			}
			catch (Exception e) {
				throw new SingletonException(e);
			}
			// The object is registered only after construction succeeds, so a failed name can be
			// tried again.
			m_singletonRegistry.put(className, object);
		}
		return object;
	}

};
