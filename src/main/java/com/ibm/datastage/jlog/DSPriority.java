/*
 * Defines the display-level names the formatter prints, plus a fixed set of priority constants
 * that each pair a java.util.logging level name with that level's numeric value. Equality and
 * hashing look only at the numeric value.
 */
package com.ibm.datastage.jlog;

import java.util.ArrayList;
import java.util.List;

/**
 * Report Priorities for DataStage Logger 
 * 
 */
public class DSPriority {

	public static final String DISPLAY_LEVEL_OFF = "OFF";
	public static final String DISPLAY_LEVEL_ERROR = "ERROR";
	public static final String DISPLAY_LEVEL_FATAL = "FATAL";
	public static final String DISPLAY_LEVEL_WARN = "WARN";
	public static final String DISPLAY_LEVEL_INFO = "INFO";
	public static final String DISPLAY_LEVEL_DEBUG = "DEBUG";
	public static final String DISPLAY_LEVEL_TRACE = "TRACE";
	public static final String DISPLAY_LEVEL_ALL = "ALL";

	/**
	 * Must stay declared above the constants. Static initializers run in order and each
	 * constructor adds itself to this list, so declaring it later would leave it null while the
	 * constants are built.
	 */
	private static final List<DSPriority> priorities = new ArrayList<DSPriority>(8);
	
	public static final DSPriority OFF = new DSPriority("OFF", Integer.MAX_VALUE);
	/**
	 * FATAL and ERROR share the name SEVERE and the value 1000, so equals treats them as the same
	 * priority and toString prints SEVERE for both.
	 */
	public static final DSPriority FATAL = new DSPriority("SEVERE", 1000);
	public static final DSPriority ERROR = new DSPriority("SEVERE", 1000);
	public static final DSPriority WARN = new DSPriority("WARNING", 900);
	public static final DSPriority INFO = new DSPriority("INFO", 800);
	public static final DSPriority DEBUG = new DSPriority("FINE", 500);
	public static final DSPriority TRACE = new DSPriority("FINEST", 300);
	public static final DSPriority ALL = new DSPriority("ALL", Integer.MIN_VALUE);
	
	
	private final String name;
	final int value;

	protected DSPriority(String name, int priority) {
		this.name = name;
		this.value = priority;
		priorities.add(this);
	}

	public String getName() {
		return name;
	}

	/**
	 * Return the integer value of this level.
	 */
	public final int intValue() {
		return value;
	}


	/** Compare two objects for value equality. */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DSPriority)) {
			return false;
		}
		DSPriority p = (DSPriority) o;
		// Names are ignored, so any two priorities with the same value are equal, which agrees
		// with hashCode returning that value.
		return p.value == value;
	}
	
	/** Generate a hashcode. */
	public int hashCode() {
		return value;
	}

	/**
	 * Return the name of this priority.
	 * 
	 * @return the name for this Priority.
	 */
	public final String toString() {
		return name;
	}
}
