// Stand-in for the services framework: one operation of a service's dispatch table.
package com.ibm.iis.isf.service.impl;

public interface MethodCaller {

	Object callService(Object serviceInstance, Object[] args) throws Throwable;

	boolean isVoidInput();

	boolean isVoidOutput();
}
