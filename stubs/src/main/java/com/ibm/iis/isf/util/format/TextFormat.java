// Stand-in for the services framework: fills the {0}, {1}... places of a message text.
package com.ibm.iis.isf.util.format;

import java.text.MessageFormat;

public class TextFormat {

	public static String format(String text, Object[] arguments) {
		return MessageFormat.format(text, arguments);
	}

	public static String format(String text, String argument) {
		return format(text, new Object[] { argument });
	}
}
