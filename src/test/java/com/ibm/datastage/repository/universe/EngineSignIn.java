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
 * Signs the test user in on a test configuration (the engine test configuration unless another is
 * named), with a new engine folder, and signs out after the test.
 */
public class EngineSignIn extends ExternalResource {

	protected final TemporaryFolder folder = new TemporaryFolder();
	private final String previous = System.getProperty("standin.config");
	private final String configurationResource;

	public EngineSignIn() {
		this("/engine/standin-engine.properties");
	}

	protected EngineSignIn(String configurationResource) {
		this.configurationResource = configurationResource;
	}

	/** What the test adds to the configuration resource: here, a new engine folder. */
	protected void configure(Properties configuration) throws Exception {
		configuration.setProperty("engine.folder", folder.newFolder("engine").getPath());
	}

	protected void before() throws Throwable {
		folder.create();
		Properties configuration = new Properties();
		configuration.load(getClass().getResourceAsStream(configurationResource));
		configure(configuration);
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
