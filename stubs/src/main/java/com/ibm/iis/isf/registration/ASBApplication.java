// Stand-in for the services framework: an application registered on a node, with its properties.
package com.ibm.iis.isf.registration;

public class ASBApplication {

	private final ConfigProperty[] properties;

	public ASBApplication(ConfigProperty[] properties) {
		this.properties = properties;
	}

	public ConfigProperty[] getProperties() {
		return properties;
	}
}
