// Stand-in for the services framework: a registered node (host).
package com.ibm.iis.isf.registration;

public class ASBNode {

	private final String name;

	public ASBNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
