/*
 * Each test signs in through EngineSignIn on a new engine folder and uses one accessor for
 * TESTHOST, port 31538 and project testproject; the accessor is disconnected after every test. The
 * tests check that authorise succeeds for the configured project and throws for an unknown one,
 * and that the licence check throws the no-licence reason. They also check that a job, once
 * created and written, is the only record ID in record file 15 and reads back with its values.
 */
package com.ibm.datastage.repository.universe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.datastage.exception.DSLicenseException;
import com.ibm.datastage.licensing.LicenseChecker;
import com.ibm.datastage.repository.exception.UniverseAuthorizationException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The engine as import, export and delete reach it: login and project, the licence check, records.
 */
public class UVAccessorTest {

	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	private final UVAccessor accessor = new UVAccessor("TESTHOST", 31538, "testproject");

	@After
	public void disconnect() {
		// Runs after every test, including one that fails, so the connection is always closed.
		accessor.disconnect();
	}

	@Test
	public void configuredProjectOpensAndUnknownProjectIsRefused() throws Exception {
		assertTrue(accessor.authorise());
		try {
			new UVAccessor("TESTHOST", 31538, "otherproject").authorise();
			fail("an unknown project was opened");
		} catch (UniverseAuthorizationException expected) {
		}
	}

	@Test
	public void licenceCheckRefuses() throws Exception {
		accessor.authorise();
		try {
			new LicenseChecker(accessor).VerifyLicenseValid();
			fail("the licence check let the import through");
		} catch (DSLicenseException e) {
			assertEquals(DSLicenseException.REASON_NO_LICENSE, e.getReasonType());
		}
	}

	@Test
	public void jobRecordIsWrittenAndReadBack() throws Exception {
		accessor.authorise();
		// createJob gets a category path with one leading backslash.
		accessor.createJob("\\Jobs\\Test jobs", "job1");
		accessor.attachJobExecutable("job1");
		// The null in the middle is read back as nothing between two mark characters.
		accessor.writeExecJobRecord("job1", new Object[] { "first", null, "third \u00e9" });

		// The raw record separates its values with the mark for F, so the expected text is first,
		// mark, mark, then the third value.
		String mark = accessor.GetMarkCharacter("F");
		assertArrayEquals(new String[] { "job1" }, accessor.getRecordIDs(15));
		assertEquals("first" + mark + mark + "third \u00e9", accessor.readRawData(15, "job1", false));
	}
}
