// Stand-in for the services framework: the server's transaction manager and user transaction.
package com.ibm.iis.isf.j2ee;

import com.ibm.iis.isf.j2ee.transaction.TransactionManager;

import javax.transaction.UserTransaction;

public class J2EEServer {

	private final TransactionManager transactionManager = new TransactionManager();

	public TransactionManager getTransactionManager() {
		return transactionManager;
	}

	/** Begins, commits and rolls back the current thread's transaction. */
	public UserTransaction getUserTransaction() throws J2EEServerException {
		return transactionManager;
	}
}
