// Stand-in for the services framework: a service's dispatch table for the Java-over-HTTP binding,
// keyed "method.ArgType.ArgType" (simple type names).
package com.ibm.iis.isf.service.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AbstractServiceCaller {

	protected Map<String, MethodCaller> methodCallers = new HashMap<String, MethodCaller>();

	/** The full name of the service interface. */
	public abstract String getServiceName();

	public Set<String> getOperations() {
		return methodCallers.keySet();
	}

	/** Calls the operation on the service instance with the arguments in declared order. */
	public Object call(String operation, Object serviceInstance, Object[] args) throws Throwable {
		MethodCaller caller = methodCallers.get(operation);
		if (caller == null) {
			throw new NoSuchMethodException(getServiceName() + "/" + operation);
		}
		return caller.callService(serviceInstance, args);
	}
}
