// Stand-in for the services framework: a message text with its identifier.
package com.ibm.iis.isf.util.format;

public interface TextResource {

	String getText();

	String getIdentifier();
}
