// Stand-in for the services framework: the types of registered applications.
package com.ibm.iis.isf.registration;

public enum ASBApplicationType {
	IBM_DS_SERVER;

	public String getName() {
		return name();
	}
}
