// Stand-in for the services framework: the transaction a container-managed service runs in.
package com.ibm.iis.isf.service.transaction;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TransactionAttribute {
	TransactionAttributeType value();
}
