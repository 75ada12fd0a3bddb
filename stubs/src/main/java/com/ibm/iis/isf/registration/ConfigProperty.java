// Stand-in for the services framework: a property of a registered application.
package com.ibm.iis.isf.registration;

public class ConfigProperty {

	private final String name;
	private final String value;

	public ConfigProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
