/*
 * Runs an action under a transaction that enlists a Synchronization and then runs a nested action
 * that throws IOException. The exception must reach the caller, and the synchronization must see
 * only afterCompletion with STATUS_ROLLEDBACK. Enlisting afterwards must return false.
 */
package com.ibm.iis.isf.j2ee.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.iis.isf.j2ee.J2EEFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.junit.Test;

public class TransactionRollbackTest {

	@Test
	public void thrownActionRollsBack() throws Exception {
		final List<String> seen = new ArrayList<String>();
		// Records each callback in order, so the test can tell a rollback that skips
		// beforeCompletion from a commit.
		final Synchronization sync = new Synchronization() {
			public void beforeCompletion() {
				seen.add("before");
			}

			public void afterCompletion(int status) {
				seen.add("after " + status);
			}
		};
		final TransactionManager manager = J2EEFactory.getCurrentServer().getTransactionManager();
		try {
			manager.runUnderTransaction(true, () -> {
				assertTrue(TransactionManager.enlist(sync));
				// The nested call joins the open transaction; its failure ends it.
				return manager.runUnderTransaction(true, () -> {
					throw new IOException("failed");
				});
			});
			// Reached only if runUnderTransaction returned instead of passing on the IOException.
			fail("the action's exception was lost");
		} catch (IOException expected) {
		}
		// The list holds exactly one entry: beforeCompletion was never called, and afterCompletion
		// got the rolled-back status.
		assertEquals(Arrays.asList("after " + Status.STATUS_ROLLEDBACK), seen);
		assertFalse(TransactionManager.enlist(sync));
	}
}
