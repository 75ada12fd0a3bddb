// Stand-in for the engine's Java client: the texts of its messages about commands ({0} the command,
// {1} the project folder, {2} the response so far or the cause).
package com.ibm.iis.ds4j;

public final class Strings {

	public static final String E_COMMAND_CANCELLED = "The command {0} in {1} waited for a reply and was cancelled: {2}";

	public static final String E_COMMAND_FAILED = "The command {0} in {1} failed: {2}";

	private Strings() {
	}
}
