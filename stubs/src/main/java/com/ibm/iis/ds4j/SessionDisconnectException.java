// Stand-in for the engine's Java client: a session could not be ended. Ending a session of the engine
// stand-in cannot fail, so nothing throws it.
package com.ibm.iis.ds4j;

public class SessionDisconnectException extends Exception {
}
