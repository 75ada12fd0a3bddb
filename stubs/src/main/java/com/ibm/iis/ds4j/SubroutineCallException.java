// Stand-in for the engine's Java client: a call of an engine routine failed. The engine stand-in runs
// commands only, so nothing throws it.
package com.ibm.iis.ds4j;

public class SubroutineCallException extends Exception {
}
