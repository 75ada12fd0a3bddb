// Stand-in for the services framework: work that the transaction manager runs.
package com.ibm.iis.isf.j2ee.transaction;

public interface TransactionalAction {

	Object run() throws Exception;
}
