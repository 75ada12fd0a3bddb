/*
 * Formats each record as one line holding the date, the display level, the calling class and
 * method with source file and line, and the message, followed by any exception's stack trace. The
 * caller is found by searching the current thread's stack for DSJulLogger frames, so only records
 * logged through that class get this layout. getLevel translates java.util.logging level names
 * into the display names defined in DSPriority.
 */
package com.ibm.datastage.jlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class DSFormatter extends Formatter {
	private static final String dsjulloggerClassName = "com.ibm.datastage.jlog.DSJulLogger";
	/**
	 * Shared by every instance. SimpleDateFormat is not thread-safe on its own, and the
	 * synchronized modifier on format only serializes calls on one formatter instance.
	 */
	private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
	private static final String lineSep = System.getProperty("line.separator");
	
	public synchronized String format(LogRecord record) {
		String fileName = null;
		String methodName = null;
		String className =  null;
		String lineNumber = null;
		int callerElement = 0;
		String formattedString = null;
		StringBuilder output = new StringBuilder();
		
		try {
			StackTraceElement[] stes = Thread.currentThread().getStackTrace();
			int stkLen = stes.length;
			if (stes != null && callerElement == 0) { // Find the very first instance of dsjullogger
				// Index 0 is the getStackTrace call and larger indexes are older callers. Scanning
				// from the end therefore finds the outermost DSJulLogger frame, and n + 1 is the
				// method that called into the logger, even when logger methods call one another.
				for(int n=stkLen-1; n>=0; n--) {
					if(stes[n].getClassName().equals(dsjulloggerClassName)) {
						callerElement = n + 1;
						break;
					}
				}
			}

			// callerElement stays 0 when no DSJulLogger frame exists, and the method then returns
			// an empty string instead of a formatted line.
			if (callerElement < stkLen && callerElement > 0) {
				StackTraceElement ste = Thread.currentThread().getStackTrace()[callerElement];

				if (ste != null) {
					className = ste.getClassName();
					methodName = ste.getMethodName();
					fileName = ste.getFileName();
					lineNumber = String.valueOf(ste.getLineNumber());

				} else {
					className = "";
					methodName = "";
					fileName = "";
					lineNumber = "";
				}	
				
				
				// Format is:  <Date> LEVEL <Class Name>.<Method Name>(<File Name>:<Line Number>) - <Message>
				
				// Append the Date
				output.append(format.format(new Date(record.getMillis()))).append(" ");
				// Append the Level
				output.append(getLevel(record.getLevel())).append(" ");				
				// Append and the caller information
				output.append(className).append(".").append(methodName);
				// lineNumber is always set through String.valueOf, so the parenthesised location
				// is left out only when the frame has no file name.
				if (fileName != null && lineNumber != null) {
					output.append("(");
					output.append(fileName).append(":").append(lineNumber);
					output.append(")");
				}
				// Append message
				output.append(" - ");
				// getMessage is the raw message: parameters are not substituted here, as
				// formatMessage would do.
				output.append(record.getMessage());
				output.append(lineSep);
				// Append throwable if any
				Throwable throwable = record.getThrown();
				if (throwable != null) {
					StringWriter stackoutSWriter = new StringWriter();
					PrintWriter stackoutPrinter = new PrintWriter(stackoutSWriter, true);
					throwable.printStackTrace(stackoutPrinter);
					output.append(stackoutSWriter.toString());
					output.append(lineSep);
					stackoutSWriter.close();
					stackoutPrinter.close();
				}

			}
		}
		catch(Exception e) {
			// On any error, falls back to the base Formatter's formatMessage, which gives the
			// localized, parameter-filled message with no date, level or caller.
			return super.formatMessage(record);
		}
		formattedString = output.toString();
		
		return formattedString;
	}
	
	/**
	 * Maps a java.util.logging level to its display name.
	 */
	private static String getLevel(Level lvl) {

		// Matching is by level name, ignoring case. For example, SEVERE shows as ERROR; CONFIG,
		// FINER and FINEST all show as TRACE; and any unrecognised custom level name shows as
		// INFO.
		String levelName = lvl.getName();

		if (levelName.equalsIgnoreCase("OFF")) {
			return DSPriority.DISPLAY_LEVEL_OFF;
		} else if (levelName.equalsIgnoreCase("SEVERE")) {
			return DSPriority.DISPLAY_LEVEL_ERROR;
		} else if (levelName.equalsIgnoreCase("WARNING")) {
			return DSPriority.DISPLAY_LEVEL_WARN;
		} else if (levelName.equalsIgnoreCase("INFO")) {
			return DSPriority.DISPLAY_LEVEL_INFO;
		} else if (levelName.equalsIgnoreCase("CONFIG")) {
			return DSPriority.DISPLAY_LEVEL_TRACE;
		} else if (levelName.equalsIgnoreCase("FINE")) {
			return DSPriority.DISPLAY_LEVEL_DEBUG;
		} else if (levelName.equalsIgnoreCase("FINER")) {
			return DSPriority.DISPLAY_LEVEL_TRACE;
		} else if (levelName.equalsIgnoreCase("FINEST")) {
			return DSPriority.DISPLAY_LEVEL_TRACE;
		} else if (levelName.equalsIgnoreCase("ALL")) {
			return DSPriority.DISPLAY_LEVEL_ALL;
		} else {
			return DSPriority.DISPLAY_LEVEL_INFO;
		}
	}
}
