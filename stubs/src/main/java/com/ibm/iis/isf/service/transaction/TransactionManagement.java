// Stand-in for the services framework: who demarcates a hosted service's transactions.
package com.ibm.iis.isf.service.transaction;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TransactionManagement {
	TransactionManagementType value();
}
