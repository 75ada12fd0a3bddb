// Stand-in for the services framework: logs to the standard error stream, from INFO up unless all
// levels are enabled.
package com.ibm.iis.isf.util.logging;

import java.util.logging.Level;

public class StreamLogHelper extends LogHelper {

	private Level threshold = Level.INFO;

	public void setAllEnabled() {
		threshold = Level.ALL;
	}

	protected boolean isEnabled(Level level) {
		return level.intValue() >= threshold.intValue();
	}

	protected void write(Level level, String text, Throwable t) {
		System.err.println(level + " " + text);
		if (t != null) {
			t.printStackTrace();
		}
	}
}
