// Stand-in for the engine's Java client: an engine command was cancelled or failed.
package com.ibm.iis.ds4j;

import java.text.MessageFormat;

public class CommandException extends Exception {

	/** The message of the text key (one of Strings), filled with the arguments. */
	public CommandException(String key, Object[] args) {
		super(MessageFormat.format(key, args));
	}

	/** The session or the command failed while the command ran in the project folder. */
	public CommandException(Exception cause, String command, String accountPath) {
		super(MessageFormat.format(Strings.E_COMMAND_FAILED, command, accountPath, cause.getMessage()), cause);
	}
}
