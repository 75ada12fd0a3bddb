// Stand-in for the services framework: the transaction a container-managed service runs in.
package com.ibm.iis.isf.service.transaction;

public enum TransactionAttributeType {
	REQUIRED
}
