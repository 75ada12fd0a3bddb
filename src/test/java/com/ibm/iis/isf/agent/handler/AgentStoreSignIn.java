package com.ibm.iis.isf.agent.handler;

import com.ibm.iis.isf.config.StandInConfig;
import com.ibm.iis.isf.security.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Properties;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Signs the test user in on the agent test configuration, with a new copy of a test agent store
 * (agent/agent-store.txt unless another is named), and signs out after the test.
 */
public class AgentStoreSignIn extends ExternalResource {

	private final TemporaryFolder folder = new TemporaryFolder();
	private final String previous = System.getProperty("standin.config");
	private final String storeResource;

	public AgentStoreSignIn() {
		this("/agent/agent-store.txt");
	}

	public AgentStoreSignIn(String storeResource) {
		this.storeResource = storeResource;
	}

	/** A local time as the store writes it, 2024-05-01T13:30:00. */
	public static Date at(String time) {
		return Date.from(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant());
	}

	protected void before() throws Throwable {
		folder.create();
		File store = new File(folder.getRoot(), "agent-store.txt");
		try (InputStream in = getClass().getResourceAsStream(storeResource)) {
			Files.copy(in, store.toPath());
		}
		Properties configuration = new Properties();
		configuration.load(getClass().getResourceAsStream("/agent/standin-agent.properties"));
		configuration.setProperty("agent.store", store.getPath());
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
