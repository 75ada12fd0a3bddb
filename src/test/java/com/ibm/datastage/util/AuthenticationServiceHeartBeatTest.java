/*
 * Logs in, starts AuthenticationServiceHeartBeat with 1, stops it, waits, reads the session's last
 * access time, restarts the heartbeat and stops it again. It then checks that the access time
 * moved past the value read while the heartbeat was stopped. Logout happens in a finally block.
 */
package com.ibm.datastage.util;

import static org.junit.Assert.assertTrue;

import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.security.StandInSession;

import org.junit.Test;

public class AuthenticationServiceHeartBeatTest {

	/** A stopped heartbeat starts again and touches the session again. */
	@Test
	public void startsAgainAfterStop() throws Exception {
		StandInSession session = (StandInSession) SessionManager.login();
		try {
			AuthenticationServiceHeartBeat heartBeat = new AuthenticationServiceHeartBeat(session, false);
			heartBeat.startHeartBeat(1);
			heartBeat.stopHeartBeat();
			// The baseline is read 100 ms after the stop and 20 ms before the restart, so only the
			// restarted heartbeat can raise it.
			Thread.sleep(100);
			long stopped = session.getLastAccess();
			Thread.sleep(20);
			heartBeat.startHeartBeat(1);
			// 500 ms gives the restarted heartbeat time to touch the session.
			Thread.sleep(500);
			heartBeat.stopHeartBeat();
			assertTrue(session.getLastAccess() > stopped);
		} finally {
			SessionManager.logout();
		}
	}
}
