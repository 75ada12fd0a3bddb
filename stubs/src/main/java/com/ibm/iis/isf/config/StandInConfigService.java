// Stand-in for the services framework: the suite's configuration properties are the settings
// "config.<name>" of the stand-in configuration. It never answers a licence option
// (com.ibm.iis.datastage.license.option...), whatever the configuration holds.
package com.ibm.iis.isf.config;

import java.util.HashMap;
import java.util.regex.Pattern;

public class StandInConfigService implements ConfigService {

	private static final String PREFIX = "config.";
	private static final String LICENCE_OPTION = "com.ibm.iis.datastage.license.option";

	public HashMap<String, String> getProperties(String pattern) {
		Pattern names = Pattern.compile(Pattern.quote(pattern).replace("*", "\\E.*\\Q"));
		HashMap<String, String> properties = new HashMap<String, String>();
		for (String key : StandInConfig.properties().stringPropertyNames()) {
			if (key.startsWith(PREFIX)) {
				String name = key.substring(PREFIX.length());
				if (!name.startsWith(LICENCE_OPTION) && names.matcher(name).matches()) {
					properties.put(name, StandInConfig.get(key, ""));
				}
			}
		}
		return properties;
	}
}
