// Stand-in for the services framework: marks a service offered over the Java-over-HTTP binding.
package com.ibm.iis.isf.binding.javahttp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JavaOverHttp {
}
