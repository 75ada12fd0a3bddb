// Stand-in for the services framework: the client side of the Java-over-HTTP binding. Everything runs
// in this process, so an operation goes straight to the service's dispatch table (p.javahttp.XCaller)
// on its Local front, on the calling thread and its session.
package com.ibm.iis.isf.binding.javahttp.runtime;

import com.ibm.iis.isf.service.ServiceFactory;
import com.ibm.iis.isf.service.impl.AbstractServiceCaller;

public abstract class JavaHttpServiceCreator {

	public abstract String getContextRoot();

	protected Object getWrapper(Object argument) {
		return argument;
	}

	/** path is "/checked/<interface name>/<method.ArgType...>"; args is null when there are none. */
	protected Object callOperation(String path, Object[] args, boolean isVoidOutput) throws Throwable {
		String[] parts = path.split("/");
		Class<?> serviceInterface = Class.forName(parts[2], true, getClass().getClassLoader());
		String callerName = serviceInterface.getPackage().getName() + ".javahttp." + serviceInterface.getSimpleName()
				+ "Caller";
		AbstractServiceCaller caller = (AbstractServiceCaller) Class.forName(callerName, true,
				serviceInterface.getClassLoader()).getDeclaredConstructor().newInstance();
		Object result = caller.call(parts[3], ServiceFactory.getInstance().getService(serviceInterface),
				args == null ? new Object[0] : args);
		return isVoidOutput ? null : result;
	}
}
