// Stand-in for the services framework: gives a Local front the implementation of its service, one
// instance of the class that the interface's @PojoImpl names.
package com.ibm.iis.isf.service.impl;

import com.ibm.iis.isf.service.PojoImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServiceFactory {

	private static final LocalServiceFactory INSTANCE = new LocalServiceFactory();

	private final Map<Class<?>, Object> implementations = new ConcurrentHashMap<>();

	public static LocalServiceFactory getInstance() {
		return INSTANCE;
	}

	public Object getServiceImpl(Class<?> serviceInterface) {
		Object implementation = implementations.get(serviceInterface);
		if (implementation == null) {
			PojoImpl pojo = serviceInterface.getAnnotation(PojoImpl.class);
			if (pojo == null) {
				throw new IllegalArgumentException(serviceInterface.getName() + " names no implementation");
			}
			try {
				implementation = Class.forName(pojo.implClassName(), true, serviceInterface.getClassLoader())
						.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create " + pojo.implClassName(), e);
			}
			Object created = implementations.putIfAbsent(serviceInterface, implementation);
			implementation = created != null ? created : implementation;
		}
		return implementation;
	}
}
