// Stand-in for the services framework: a signed-in user's session.
package com.ibm.iis.isf.security;

public interface Session {

	String getId();

	long getCreationDate();
}
