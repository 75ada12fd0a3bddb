// Stand-in for the services framework: a trace message.
package com.ibm.iis.isf.util.format;

public interface TraceMessage extends TextResource {
}
