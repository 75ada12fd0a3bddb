// Stand-in for the services framework: an information message.
package com.ibm.iis.isf.util.format;

public interface InfoMessage extends TextResource {
}
