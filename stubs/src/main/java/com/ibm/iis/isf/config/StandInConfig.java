// Stand-in for the services framework: the one configuration of all stand-ins (users and roles,
// engine, project, repository, engine and agent folders). It is read from standin.properties on the
// class path, or from the file that the system property standin.config names.
package com.ibm.iis.isf.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class StandInConfig {

	private static Properties properties;

	private StandInConfig() {
	}

	public static synchronized Properties properties() {
		if (properties == null) {
			Properties p = new Properties();
			String file = System.getProperty("standin.config");
			try (InputStream in = file != null ? new FileInputStream(file)
					: StandInConfig.class.getClassLoader().getResourceAsStream("standin.properties")) {
				if (in != null) {
					p.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the stand-in configuration " + file, e);
			}
			properties = p;
		}
		return properties;
	}

	/** Forgets the configuration read so far, so that the next call reads it again. */
	public static synchronized void reload() {
		properties = null;
	}

	public static String get(String key) {
		return get(key, null);
	}

	public static String get(String key, String defaultValue) {
		String v = properties().getProperty(key);
		return v == null || v.trim().isEmpty() ? defaultValue : v.trim();
	}

	/** A comma-separated setting as a list (empty when it is not set). */
	public static List<String> list(String key) {
		List<String> values = new ArrayList<>();
		String v = get(key);
		if (v != null) {
			for (String s : v.split(",")) {
				if (!s.trim().isEmpty()) {
					values.add(s.trim());
				}
			}
		}
		return values;
	}
}
