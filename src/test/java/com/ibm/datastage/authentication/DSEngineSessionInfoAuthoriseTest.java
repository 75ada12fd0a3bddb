/*
 * Checks how a DSEngineSessionInfo gets authorised. sessionInfo builds a session for a host, port
 * and project, and authorise passes it a BasicDSAccess for the same host and project together with
 * a UVAccessor on the session's own host, port and project. The EngineSignIn rule signs the user
 * in, and the @Before step registers only testproject with the repository, so another project is
 * refused.
 */
package com.ibm.datastage.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.datastage.access.BasicDSAccess;
import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.example.Start;
import com.ibm.datastage.repository.exception.DSProjectNotFoundException;
import com.ibm.datastage.repository.universe.EngineSignIn;
import com.ibm.datastage.repository.universe.UVAccessor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * A new user's session on the configured engine and project, as the services authorise it.
 */
public class DSEngineSessionInfoAuthoriseTest {

	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	@Before
	public void projectIsInTheRepository() throws Exception {
		// A host administrator adds the engine's projects to the repository; nothing in the code does.
		Start.addProject(sessionInfo("testproject"));
	}

	/**
	 * The namespace is the host and project joined by a colon, and init() is called before the
	 * access is returned.
	 */
	private static IDSAccess access(String project) throws Exception {
		BasicDSAccess access = new BasicDSAccess();
		access.setNameSpace("TESTHOST:" + project);
		access.init();
		return access;
	}

	private static DSEngineSessionInfo sessionInfo(String project) {
		// createEngineSessionInfo returns the interface type; the cast exposes authorise and
		// isAuthorised.
		return (DSEngineSessionInfo) DSEngineSessionInfo.createEngineSessionInfo("TESTHOST", 31538, project);
	}

	private static void authorise(DSEngineSessionInfo info) throws Exception {
		// Both arguments are built from the session's own fields, so the access and the engine
		// connection always name the session's project.
		info.authorise(access(info.getProject()), new UVAccessor(info.getHost(), info.getPort(), info.getProject()));
	}

	@Test
	public void configuredUserAndProjectAreAuthorised() throws Exception {
		DSEngineSessionInfo info = sessionInfo("testproject");
		authorise(info);
		assertTrue(info.isAuthorised());
		// The user name comes from the sign-in, since nothing passed to the session names a user.
		assertEquals("dstester", info.getUserName());
	}

	@Test
	public void unknownProjectIsRefused() throws Exception {
		DSEngineSessionInfo info = sessionInfo("otherproject");
		try {
			authorise(info);
			fail("a project that the repository does not hold was authorised");
		} catch (DSProjectNotFoundException expected) {
		}
		// A failed authorisation leaves the session unauthorised.
		assertFalse(info.isAuthorised());
	}
}
