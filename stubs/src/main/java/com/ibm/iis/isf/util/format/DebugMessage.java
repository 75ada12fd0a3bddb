// Stand-in for the services framework: a debug message.
package com.ibm.iis.isf.util.format;

public interface DebugMessage extends TextResource {
}
