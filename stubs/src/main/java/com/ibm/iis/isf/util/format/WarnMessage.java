// Stand-in for the services framework: a warning message.
package com.ibm.iis.isf.util.format;

public interface WarnMessage extends TextResource {
}
