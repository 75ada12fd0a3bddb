// Stand-in for the engine's client objects: one command line for an engine session. The engine
// stand-in gives the whole response in one block, and never waits for a reply.
package com.ibm.iis.uo4j.uniobjects;

public class UniCommand {

	private final UniSession session;
	private final String command;
	private String response = "";
	private int returnCode;

	UniCommand(UniSession session, String command) {
		this.session = session;
		this.command = command;
	}

	public void exec() throws UniCommandException {
		StringBuilder out = new StringBuilder();
		returnCode = session.execute(command, out);
		response = out.toString();
	}

	public String response() {
		return response;
	}

	/** 0: the command is done (it never waits for a reply, 1, or has more output, 2). */
	public int status() {
		return 0;
	}

	public void nextBlock() {
		response = "";
	}

	public void cancel() {
	}

	/** The command's return code: 0 when it did what it was asked. */
	public int getSystemReturnCode() {
		return returnCode;
	}
}
