// Stand-in for the services framework: the server the hosted code runs in, which is this process.
package com.ibm.iis.isf.j2ee;

public class J2EEFactory {

	private static final J2EEServer SERVER = new J2EEServer();

	public static J2EEServer getCurrentServer() {
		return SERVER;
	}

	/** The hosted code always runs inside the stand-in server. */
	public static boolean isInServerEnvironment() {
		return true;
	}
}
