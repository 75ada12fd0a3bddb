// Stand-in for the services framework: the server's transactions, one open transaction per thread at
// most. The container opens one around a REQUIRED service call (a nested call joins it); a bean
// opens its own through the UserTransaction side. Resources take part by enlisting a
// Synchronization: at commit beforeCompletion() then afterCompletion(STATUS_COMMITTED), at rollback
// afterCompletion(STATUS_ROLLEDBACK).
package com.ibm.iis.isf.j2ee.transaction;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.UserTransaction;

public class TransactionManager implements UserTransaction {

	private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<Transaction>();

	private static final class Transaction {
		int status = Status.STATUS_ACTIVE;
		final List<Synchronization> synchronizations = new ArrayList<Synchronization>();

		boolean isOpen() {
			return status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK;
		}
	}

	/** Registers sync with the current thread's open transaction; false when none is open. */
	public static boolean enlist(Synchronization sync) {
		Transaction tx = CURRENT.get();
		if (tx == null) {
			return false;
		}
		tx.synchronizations.add(sync);
		return true;
	}

	/**
	 * Runs the action in the thread's open transaction, or, when required and none is open, in a new
	 * one that commits when the action returns and rolls back when it throws. A rollback made through
	 * the UserTransaction while the action runs ends the transaction there: no commit follows.
	 */
	public Object runUnderTransaction(boolean required, TransactionalAction action) throws Exception {
		if (!required || CURRENT.get() != null) {
			return action.run();
		}
		Transaction tx = new Transaction();
		CURRENT.set(tx);
		Object result;
		try {
			result = action.run();
		} catch (Throwable t) {
			CURRENT.remove();
			if (tx.isOpen()) {
				rollback(tx);
			}
			throw t;
		}
		CURRENT.remove();
		if (tx.isOpen()) {
			commit(tx);
		}
		return result;
	}

	/**
	 * Runs the action with the thread's transaction suspended. A transaction that the action began and
	 * left open is rolled back.
	 */
	public Object runUnderNoTransaction(TransactionalAction action) throws Exception {
		Transaction suspended = CURRENT.get();
		CURRENT.remove();
		try {
			return action.run();
		} finally {
			Transaction left = CURRENT.get();
			CURRENT.remove();
			if (left != null) {
				rollback(left);
			}
			if (suspended != null) {
				CURRENT.set(suspended);
			}
		}
	}

	public void begin() throws NotSupportedException {
		if (CURRENT.get() != null) {
			throw new NotSupportedException("A transaction is already open on this thread");
		}
		CURRENT.set(new Transaction());
	}

	public void commit() throws RollbackException {
		Transaction tx = current();
		CURRENT.remove();
		commit(tx);
	}

	public void rollback() {
		Transaction tx = current();
		CURRENT.remove();
		rollback(tx);
	}

	public void setRollbackOnly() {
		current().status = Status.STATUS_MARKED_ROLLBACK;
	}

	public int getStatus() {
		Transaction tx = CURRENT.get();
		return tx == null ? Status.STATUS_NO_TRANSACTION : tx.status;
	}

	public void setTransactionTimeout(int seconds) {
	}

	private static Transaction current() {
		Transaction tx = CURRENT.get();
		if (tx == null) {
			throw new IllegalStateException("No transaction is open on this thread");
		}
		return tx;
	}

	private static void commit(Transaction tx) throws RollbackException {
		try {
			if (tx.status == Status.STATUS_MARKED_ROLLBACK) {
				throw new IllegalStateException("The transaction is marked for rollback");
			}
			for (int i = 0; i < tx.synchronizations.size(); i++) {
				tx.synchronizations.get(i).beforeCompletion();
			}
		} catch (RuntimeException e) {
			rollback(tx);
			throw (RollbackException) new RollbackException(e.getMessage()).initCause(e);
		}
		tx.status = Status.STATUS_COMMITTED;
		for (Synchronization sync : tx.synchronizations) {
			sync.afterCompletion(Status.STATUS_COMMITTED);
		}
	}

	private static void rollback(Transaction tx) {
		tx.status = Status.STATUS_ROLLEDBACK;
		for (Synchronization sync : tx.synchronizations) {
			sync.afterCompletion(Status.STATUS_ROLLEDBACK);
		}
	}
}
