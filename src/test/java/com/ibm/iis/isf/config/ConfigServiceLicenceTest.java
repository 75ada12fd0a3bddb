/*
 * Points standin.config at the suite user test configuration, reloads it and takes ConfigService
 * from ServiceFactory. The test checks that the licence option pattern returns nothing, and that
 * the pattern * returns only standin.test.setting with the value on. After the test, the earlier
 * value of the property is restored, or cleared if there was none, and the configuration is
 * reloaded.
 */
package com.ibm.iis.isf.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.iis.isf.service.ServiceFactory;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

public class ConfigServiceLicenceTest {

	/**
	 * Captured when the instance is built, before the test sets the property, so restore can put
	 * the earlier value back.
	 */
	private final String previous = System.getProperty("standin.config");

	@After
	public void restore() {
		if (previous == null) {
			System.clearProperty("standin.config");
		} else {
			System.setProperty("standin.config", previous);
		}
		StandInConfig.reload();
	}

	@Test
	public void configuredLicenceOptionIsNotAnswered() throws Exception {
		System.setProperty("standin.config",
				new File(getClass().getResource("/isf/standin-suiteuser.properties").toURI()).getPath());
		StandInConfig.reload();
		ConfigService configService = (ConfigService) ServiceFactory.getInstance().getService(ConfigService.class);

		assertTrue(configService.getProperties("com.ibm.iis.datastage.license.option*").isEmpty());
		HashMap<String, String> all = configService.getProperties("*");
		assertEquals("on", all.get("standin.test.setting"));
		// A size of 1 shows that * answers nothing from the file beyond this one setting.
		assertEquals(1, all.size());
	}
}
