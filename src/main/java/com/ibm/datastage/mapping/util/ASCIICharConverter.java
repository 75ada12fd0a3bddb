package com.ibm.datastage.mapping.util;

import com.ibm.datastage.exception.DSException;

/**
 * Utility type for working with converting ASCII characters
 */
public class ASCIICharConverter {
	// EditServ values one of:
	//  - single non-escaped character
	//  - &Hxx, where xx is 2 digit hex number
	// CM values one of:
	//  - 3 digit decimal number with 0 indicating null
	// Output of either value is single character OR empty string ("") for null
	// Note that null value on input returns null
	public static String fromEStoCM(String esValue) throws DSException {
		// Length 0 or 1 passes through unchanged, including null.
		if (esValue == null || esValue.length() < 2) {
			// null, empty or single character is returned unchanged
			return esValue;
		}
		else if (esValue.length() < 3) {
			// Anything that is not null should be at least 3 characters, un-escaped
			throw new DSException ("Input string '" + esValue + "' too short");
		}
		else if (esValue.substring(0,1).equals("&")) {
			// quoted hex string "&Hxx"
			if (!esValue.substring(1, 2).toUpperCase().equals("H")) {
				throw new DSException ("First character of '" + esValue + "' is '&' but not followed by 'H' for hex");
			}
			// Hex form, e.g. "&H41" gives "A". "&H00" gives "".
			return convertToChar (esValue.substring(2), 16);
		}
		else {
			// decimal number - convert to its character
			return convertToChar(esValue, 10);
		}
	}

	public static String fromCMtoES(String cmValue) {
		if (cmValue == null || cmValue.length() < 1) {
			// null or empty string gives 000
			return "000";
		}
		int firstCh = cmValue.charAt(0);
		// Only printable characters 0x21 to 0x7E are returned as themselves. Space and control
		// characters are written as hex, e.g. space gives "&H20" and char 7 gives "&H07".
		if (firstCh > 0x0020 && firstCh < 0x007F) {
			return cmValue.substring(0,1);
		}
		String hexDigits = Integer.toHexString(firstCh).toUpperCase();
		// Pads to the two hex digits that fromEStoCM expects after "&H".
		if (hexDigits.length() < 2) hexDigits = "0" + hexDigits;
		return "&H" + hexDigits;
	}

	// checks range and a single character
	private static String convertToChar(String digits, int radix) throws DSException {
		try {
			int decValue = Integer.parseInt(digits, radix);
			// parseInt accepts a sign, so "-1" reaches here and is rejected.
			if (decValue < 0 || decValue > 0xFFFF) {
				throw new DSException ("Number '" + digits + "' out of range [0,65535]");
			}
			if (decValue == 0) return "";
			return String.valueOf((char)decValue);
		}
		catch (NumberFormatException e) {
			throw new DSException ("Cannot convert '" + digits + "' to number");   
		}
	}

}
