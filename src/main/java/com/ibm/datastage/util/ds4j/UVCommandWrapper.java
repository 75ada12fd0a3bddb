package com.ibm.datastage.util.ds4j;

import com.ibm.iis.ds4j.CommandException;
import com.ibm.iis.ds4j.Strings;
import com.ibm.iis.uo4j.uniobjects.UniCommand;
import com.ibm.iis.uo4j.uniobjects.UniCommandException;
import com.ibm.iis.uo4j.uniobjects.UniSession;
import com.ibm.iis.uo4j.uniobjects.UniSessionException;

public class UVCommandWrapper {

	public String commandName = null;

	public String lastCommand = null;

    public UVCommandWrapper(String command) {
    	commandName = command;
    }

    /**
     * Retrieves the base command name for the UVCommand.
     * @return Type: String
     * The base command name for the UVCommand, or null if this UVCommand
     * object has no base name.
     */
    public String getName() {
    	return commandName;
    }

    /**
     * Retrieves the command that was last executed.
     * @return Type: String
     * The command that was last executed, or null if no command has been executed.
     */
    public String getLastCommand() {
    	return lastCommand;
    }

    /**
     * Executes the command against the given UniSession.
     * @param uniSession - The session against which to execute the command.
     * @param arguments - The arguments to attach to the command verb.
     * @param output - (Optional) The StringBuffer in which to capture the output response.
     * @return Type: int
     * The system return code for the command.
     * @throws CommandException Thrown when the command fails to completely execute. Depending
     * on the nature of the command and results returned to this exception, it might be possible
     * to continue use the Project.
     */
    public int call(UniSession uniSession, String[] arguments, StringBuffer output) throws CommandException
    {
    	// Prepare to execute the command
        UniCommand uniCommand = null;

        // To build the command, Turn the command into a buffer so we can add to it.
        StringBuffer cmdBuffer = new StringBuffer(commandName);

        // Create response buffer
        StringBuffer response = null;

        // A caller-supplied buffer is appended to, never cleared. It keeps any partial response
        // when the call throws.
        if (output != null)
        {
            response = output;
        }
        else
        {
            response = new StringBuffer("");
        }

        if (arguments != null)
        {
            for (int i = 0; i < arguments.length; i++)
            {
            	cmdBuffer.append(" ").append(arguments[i]);
            }
        }

        // This is set before execution, so it names the attempted command even when exec throws.
        // Each argument is appended after one space with no quoting: name "X" with arguments {"a",
        // "b"} gives "X a b".
        lastCommand = cmdBuffer.toString();

        try
        {
            // Create and execute the command
        	uniCommand = uniSession.command(lastCommand);
        	uniCommand.exec();
            response.append(uniCommand.response());

            // Status 1: a reply is awaited; status 2: more output is pending
            if (uniCommand.status() == 1 || uniCommand.status() == 2)
            {
                int status = uniCommand.status();

                // Collect results until the command reports completion (status 0)
                while (status != 0)
                {

                    switch(status)
                    {
                        case 1:
                            // Cancel command as waiting for a reply is not supported
                            uniCommand.cancel ();
                            throw new CommandException(Strings.E_COMMAND_CANCELLED, new Object[] { lastCommand, uniSession.getAccountPath(), response.toString() });
                        case 2:
                            uniCommand.nextBlock();
                            response.append(uniCommand.response());
                            status = uniCommand.status();
                            break;
                        // Any status other than 0, 1 or 2 ends the call here. Like case 1, the
                        // exception carries the command, the account path and the response
                        // collected so far.
                        default:
                            // Cancel command and throw the exception
                            uniCommand.cancel ();
                            throw new CommandException(Strings.E_COMMAND_FAILED, new Object[] { lastCommand, uniSession.getAccountPath(), response.toString() });
                    }
                }
            }

            return uniCommand.getSystemReturnCode();
        }
        catch(UniCommandException eUniCommand)
        {
            // Errors raised by the session or the command carry only the command and the account
            // path, not the response collected so far.
            throw new CommandException (eUniCommand, lastCommand, uniSession.getAccountPath());
        }
        catch(UniSessionException eUniSession)
        {
            throw new CommandException (eUniSession, lastCommand, uniSession.getAccountPath());
        }
    }

}
