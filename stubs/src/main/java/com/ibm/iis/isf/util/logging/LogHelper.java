// Stand-in for the services framework: writes log messages at their level (error, warn, info and log
// at their own levels, debug as FINE, trace as FINER).
package com.ibm.iis.isf.util.logging;

import com.ibm.iis.isf.util.format.TextResource;

import java.util.logging.Level;

public abstract class LogHelper {

	protected abstract boolean isEnabled(Level level);

	protected abstract void write(Level level, String text, Throwable t);

	public boolean isDebugEnabled() {
		return isEnabled(Level.FINE);
	}

	public void error(TextResource message) {
		error(message, null);
	}

	public void error(TextResource message, Throwable t) {
		print(Level.SEVERE, message, t);
	}

	public void warn(TextResource message) {
		warn(message, null);
	}

	public void warn(TextResource message, Throwable t) {
		print(Level.WARNING, message, t);
	}

	public void info(TextResource message) {
		info(message, null);
	}

	public void info(TextResource message, Throwable t) {
		print(Level.INFO, message, t);
	}

	public void log(TextResource message) {
		log(message, null);
	}

	public void log(TextResource message, Throwable t) {
		print(Level.INFO, message, t);
	}

	public void debug(TextResource message) {
		debug(message, null);
	}

	public void debug(TextResource message, Throwable t) {
		print(Level.FINE, message, t);
	}

	public void trace(TextResource message) {
		print(Level.FINER, message, null);
	}

	private void print(Level level, TextResource message, Throwable t) {
		if (isEnabled(level)) {
			write(level, message.getIdentifier() + ": " + message.getText(), t);
		}
	}
}
