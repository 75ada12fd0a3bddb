package com.ibm.iis.isf.agent.handler;

import com.ibm.datastage.repository.universe.EngineSignIn;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Properties;

/**
 * Signs the test user in on the agent test configuration, with a new copy of a test agent store
 * (agent/agent-store.txt unless another is named), and signs out after the test.
 */
public class AgentStoreSignIn extends EngineSignIn {

	private final String storeResource;

	public AgentStoreSignIn() {
		this("/agent/agent-store.txt");
	}

	public AgentStoreSignIn(String storeResource) {
		super("/agent/standin-agent.properties");
		this.storeResource = storeResource;
	}

	/** A local time as the store writes it, 2024-05-01T13:30:00. */
	public static Date at(String time) {
		return Date.from(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant());
	}

	protected void configure(Properties configuration) throws Exception {
		File store = new File(folder.getRoot(), "agent-store.txt");
		try (InputStream in = getClass().getResourceAsStream(storeResource)) {
			Files.copy(in, store.toPath());
		}
		configuration.setProperty("agent.store", store.getPath());
	}
}
