// Stand-in for the services framework: names the class that implements a hosted service.
package com.ibm.iis.isf.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PojoImpl {
	String implClassName();
}
