package com.ibm.datastage.external.util;

/**
 * Some metadata fields cannot be persisted as empty strings. Empty strings
 * are persisted as a hyphen filler string, and the filler string (or null)
 * is returned as an empty string.
 */
public class DBNormalizer {

	// a private constructor so no objects can be made of this class
	private DBNormalizer() {
	}
	
	/**
	 * Only the empty string becomes "-". Null passes through and is stored as null.
	 */
	private static String emptyToHyphen(String value) {
		if (value != null && value.equals("")) {
			return "-";
		} else {
			return value;
		}
	}

	/**
	 * Both null and "-" read back as "". A stored value of exactly "-" is therefore
	 * indistinguishable from an empty one.
	 */
	private static String hyphenToEmpty(String value) {
		if ((value != null) && (!value.equals("-"))) {
			return value;
		} else {
			return "";
		}
	}

	public static String invocationIDtoDB(String id) {
		return emptyToHyphen(id);
	}

	public static String invocationIDfromDB(String id) {
		return hyphenToEmpty(id);
	}

	public static String containerPathtoDB(String path) {
		return emptyToHyphen(path);
	}

	public static String containerPathfromDB(String path) {
		return hyphenToEmpty(path);
	}

	public static String locatorFieldtoDB(String field) {
		return emptyToHyphen(field);
	}

	public static String locatorFieldfromDB(String field) {
		return hyphenToEmpty(field);
	}
}
