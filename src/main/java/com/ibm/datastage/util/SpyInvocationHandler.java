/*
 * Forwards each call made on a proxy to the wrapped implementor and notifies the ISpyLogger before
 * the call, after a normal return, and when the call throws. The one-argument constructor uses a
 * DefaultSpyLogger.
 */
package com.ibm.datastage.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SpyInvocationHandler implements InvocationHandler{

	private Object implementor_;
	private ISpyLogger spyLogger_;
	
	public SpyInvocationHandler(Object implementor){
		this(implementor, new DefaultSpyLogger());
	}
	
	public SpyInvocationHandler(Object implementor, ISpyLogger spyLogger){
		implementor_ = implementor;
		spyLogger_ = spyLogger;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		
		spyLogger_.begin(method, args);
		
		Object result = null;
		
		try{
			result = method.invoke( implementor_, args );
		}
		catch( InvocationTargetException ite ){
			// The reflection wrapper is unwrapped so that both the logger and the proxy's caller
			// see the implementor's own exception.
			Throwable t = ite.getCause();
			spyLogger_.caught(method, t);
			throw t;
		}
		catch( Throwable t ){
			spyLogger_.caught(method, t);
			throw t;
		}
		
		// The returns notice is sent only when the call completes normally.
		spyLogger_.returns(method, result);
		return result;
	}	
}
