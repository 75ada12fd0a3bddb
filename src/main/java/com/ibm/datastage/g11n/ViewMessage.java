/*
 * Command-line entry point that sends log output to the console and then acts on its first
 * argument. -testString looks up one message by bundle and key, formatting it with any extra
 * arguments. -testMessagesKeysClass runs MessagesKeysTester for a keys class across all its
 * locales.
 */
package com.ibm.datastage.g11n;

import com.ibm.datastage.jlog.DSJulLogger;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Properties;

public class ViewMessage {

  public static void printUsage() {
    System.out.println("Usage is:");
    System.out.println("-testString <bundle/package name> <Message Key> [message arguments]");
    System.out.println("-testMessagesKeysClass <Messages Keys Class>");
  }
  
	public static void main(String[] args) throws ClassNotFoundException {
    // Both modes need the option plus at least one operand, so fewer than two arguments only
    // prints usage.
    if (args.length < 2) {
      printUsage();
      return;
    }
		//Setup the DS Logger to log to the console
		Properties loggerProperties = new Properties();
		loggerProperties.setProperty("handlers", "java.util.logging.ConsoleHandler");
		loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.count", "1");
		loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.formatter", "com.ibm.datastage.jlog.DSFileHandler.formatter");
		loggerProperties.setProperty("com.ibm.datastage.jlog.DSFileHandler.level", "INFO");
		DSJulLogger.setLoggingProperties(loggerProperties);

    // The option is matched case-insensitively and stripped, leaving args[0] as the bundle and
    // args[1] as the key.
    if (args[0].equalsIgnoreCase("-testString")) {
      testString(Arrays.copyOfRange(args, 1, args.length));
    }
    else if (args[0].equalsIgnoreCase("-testMessagesKeysClass")) {
       MessagesKeysTester tester = 
      new MessagesKeysTester(args[1]);
       tester.doAllLocaleTests();
    }
    else {
      printUsage();
    }


  }

  public static void testString(String[] args) {
    // Reached with one operand, as in "-testString bundle", this prints usage because the key is
    // missing.
    if (args.length < 2) {
      printUsage();
      return;
    }
    if (args.length == 2) {
      String message = Messages.getString(args[0], args[1]);
      if (message == null) {
        System.out.println(MessageFormat.format("Unable to find message {0} in bundle {1}", args[1], args[0]));
      }
      else {
        System.out.println(MessageFormat.format("Message {0} in bundle {1} is : {2}", args[1], args[0], message));
      }

    }
    else {
      // Arguments after the key become format parameters: "-testString pkg KEY x y" passes
      // {"x","y"} for {0} and {1}.
      Object[] params = new Object[args.length - 2];
      System.arraycopy(args, 2, params, 0, args.length - 2);
      String message = Messages.getString(args[0], args[1]);
      if (message != null) {
        // Formatting runs only on a message that was found, so a missing key falls through to the
        // not-found output.
        message = MessageFormat.format(message, params);
      }
      if (message == null) {
        System.out.println(MessageFormat.format("Unable to find message {0} in bundle {1}", args[1], args[0]));
      }
      else {
        System.out.println(MessageFormat.format("Message {0} in bundle {1} is : {2}", args[1], args[0], message));

      }

    }
  }

}
