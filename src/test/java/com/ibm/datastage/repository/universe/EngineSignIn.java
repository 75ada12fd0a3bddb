package com.ibm.datastage.repository.universe;

import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Signs the test user in on the engine test configuration, with a new engine folder, and signs out
 * after the test.
 */
public class EngineSignIn extends ExternalResource {

	private final TemporaryFolder folder = new TemporaryFolder();
	private final String previous = System.getProperty("standin.config");

	protected void before() throws Throwable {
		folder.create();
		Properties configuration = new Properties();
		configuration.load(getClass().getResourceAsStream("/engine/standin-engine.properties"));
		configuration.setProperty("engine.folder", folder.newFolder("engine").getPath());
		File file = folder.newFile("standin.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			configuration.store(out, null);
		}
		System.setProperty("standin.config", file.getPath());
		StandInConfig.reload();
		SessionManager.login();
	}

	protected void after() {
		SessionManager.logout();
		if (previous == null) {
			System.clearProperty("standin.config");
		} else {
			System.setProperty("standin.config", previous);
		}
		StandInConfig.reload();
		folder.delete();
	}
}
