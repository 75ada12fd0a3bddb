package com.ibm.datastage.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class SpyFactory {

	
	/**
	 * Creates a spy object which wraps object and implements interfaces and logs information to output.
	 * 
	 * Note that static methods won't get caught by this.
	 * @param interfaces
	 * @param implementor
	 * @return the spy proxy
	 */
	public static Object createSpy(Class [] interfaces, Object implementor){
		
		InvocationHandler handler = new SpyInvocationHandler(implementor);
		// The proxy uses the implementor's class loader, so the interfaces must be visible from
		// it; only their methods are intercepted.
		ClassLoader loader = implementor.getClass().getClassLoader();
		return createSpy(loader, interfaces, handler);
	}
	
	public static Object createSpy(Class [] interfaces, Object implementor, ISpyLogger logger){
		
		InvocationHandler handler = new SpyInvocationHandler(implementor, logger);
		ClassLoader loader = implementor.getClass().getClassLoader();
		return createSpy(loader, interfaces, handler);
	}
	
	public static Object createSpy(ClassLoader loader, Class[] interfaces, InvocationHandler handler){
		// Every call, including equals, hashCode and toString, goes through handler.
		Object o = Proxy.newProxyInstance(loader, interfaces, handler);
		return o;
	}
}
