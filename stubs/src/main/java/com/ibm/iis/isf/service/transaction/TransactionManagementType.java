// Stand-in for the services framework: who demarcates a hosted service's transactions.
package com.ibm.iis.isf.service.transaction;

public enum TransactionManagementType {
	CONTAINER, BEAN
}
