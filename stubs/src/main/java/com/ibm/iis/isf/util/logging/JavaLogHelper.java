// Stand-in for the services framework: logs to the java.util.logging logger of a category.
package com.ibm.iis.isf.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLogHelper extends LogHelper {

	private final Logger logger;

	public JavaLogHelper(String category) {
		logger = Logger.getLogger(category);
	}

	protected boolean isEnabled(Level level) {
		return logger.isLoggable(level);
	}

	protected void write(Level level, String text, Throwable t) {
		logger.log(level, text, t);
	}
}
