// Stand-in for the services framework: a plain log message.
package com.ibm.iis.isf.util.format;

public interface MessageResource extends TextResource {
}
