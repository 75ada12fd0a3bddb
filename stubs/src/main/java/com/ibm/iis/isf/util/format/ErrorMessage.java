// Stand-in for the services framework: an error message.
package com.ibm.iis.isf.util.format;

public interface ErrorMessage extends TextResource {
}
