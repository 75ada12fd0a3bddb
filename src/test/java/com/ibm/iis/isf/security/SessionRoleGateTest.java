package com.ibm.iis.isf.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.datastage.external.usage.UsageAccessor;
import com.ibm.datastage.external.usage.javahttp.JavaHttpUsageAccessor;
import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.service.ServiceFactory;

import java.io.File;
import java.rmi.AccessException;

import org.junit.After;
import org.junit.Test;

/**
 * The SuiteUser gate that a Local front passes first, here the UsageAccessor's, reached as the host
 * gives it out and through the Java-over-HTTP client.
 */
public class SessionRoleGateTest {

	/**
	 * Read once per test instance, and null when the property was unset, so signOut knows whether
	 * to clear the property or restore it.
	 */
	private final String previous = System.getProperty("standin.config");

	private UsageAccessor signIn(String configuration) throws Exception {
		// The path must be in place before the reload and the login that follow. A missing
		// resource makes getResource return null, so the test fails here rather than signing in
		// with the old configuration.
		System.setProperty("standin.config", new File(getClass().getResource(configuration).toURI()).getPath());
		StandInConfig.reload();
		// The login has to come before the service lookup, so the accessor belongs to the
		// signed-in session.
		SessionManager.login();
		return (UsageAccessor) ServiceFactory.getInstance().getService(UsageAccessor.class);
	}

	@After
	public void signOut() {
		SessionManager.logout();
		// If the property was unset before the test, it is cleared again instead of being set to a
		// value.
		if (previous == null) {
			System.clearProperty("standin.config");
		} else {
			System.setProperty("standin.config", previous);
		}
		StandInConfig.reload();
	}

	@Test
	public void userWithoutSuiteUserIsRefused() throws Exception {
		UsageAccessor usageAccessor = signIn("/isf/standin-guest.properties");
		try {
			usageAccessor.getInterfaceVersion();
			fail("a user without SuiteUser got through");
		} catch (AccessException expected) {
		}
	}

	@Test
	public void suiteUserGetsThrough() throws Exception {
		UsageAccessor usageAccessor = signIn("/isf/standin-suiteuser.properties");
		assertEquals("1", usageAccessor.getInterfaceVersion());
		assertEquals("1", new JavaHttpUsageAccessor().getInterfaceVersion());
	}
}
