package com.ibm.datastage.util;

import com.ibm.datastage.g11n.Messages;

/**
 * Helper class for escaping and unescaping strings so that they work as attribute values.
 *
 */
public class StringEscapeHelper
{
	/**
	 * Hex digits used to escape characters.
	 */
	private static final String HEX_DIGITS = "0123456789abcdef";

	/**
	 * This class is not meant to be instantiated.
	 */
	private StringEscapeHelper( )
	{
		
	}
	
	/**
	 * Escapes the passed in string.
	 * 
	 * Any characters less than 0x20 (except for '\t' \r & \n) are escaped as the string \(hh) (where hh is the
	 * hexadecimal character code).
	 * 
	 * Any '\' (backslash) character is escaped as the string \\ (double backslash)
	 * 
	 * @param value string to be escaped
	 * @return escaped string
	 */
	public static String escape(String value)
	{
		if (value == null)
			return value;
		
		StringBuffer result = new StringBuffer( );
		for (int pos = 0; pos < value.length( ); pos++)
		{
			int ch = value.charAt(pos);
			switch (ch)
			{
			case 0x5C:
				// After each escape the handled prefix moves to result, value is cut down to the
				// rest, and pos restarts at 0 through -1. "a\b" becomes "a\\b".
				result.append(value.substring(0, pos+1) + '\\');
				value = value.substring(pos+1);
				pos = -1;
				break;

			case 0x09:
			case 0x0A:
			case 0x0D:
				break;

			default:
				if (ch < 0x20) 
				{ // Escape the remaining C0 control characters
					String escapedChar = null;
					// Codes below 0x20 need only a high digit of 0 or 1: 0x01 becomes "\(01)" and
					// 0x1F becomes "\(1f)".
					if (ch < 0x10)
						escapedChar = "\\(0" + HEX_DIGITS.charAt(ch & 0xF) + ")";
					else
						escapedChar = "\\(1" + HEX_DIGITS.charAt(ch & 0xF) + ")";

					result.append(value.substring(0, pos) + escapedChar);
					value = value.substring(pos + 1);
					pos = -1;
				}
				break;
			}
		}
		result.append(value);
		return result.toString( );
	}
	
	/**
	 * Unescapes the passed in string.
	 * 
	 * Any occurences of the string \\ (double backslash) are replaced by '\\' (single backslash).
	 * 
	 * Any occurences of the string \(hh) (where hh is the hexadecimal character code) is replaced by the character with that char code.
	 * 
	 * If an illegal escape code is encountered (e.g., a single \ with nothing after) is encountered, 
	 * an IllegalArgumentException is thrown.
	 * 
	 * @param value string to be unescaped
	 * @return unescaped string
	 */
	public static String unescape(String value)
	{
		return unescape(value, false);
	}
		
	/**
	 * Unescapes the passed in string.
	 * 
	 * Any occurences of the string \\ (double backslash) are replaced by '\\' (single backslash).
	 * 
	 * Any occurences of the string \(hh) (where hh is the hexadecimal character code) is replaced by the character with that char code.
	 * 
	 * If an \ appears with nothing after it (or an \( without enough characters after it), then the
	 * parameter tolerant will determine if an exception should be thrown.
	 * 
	 * If tolerant is false, then an IllegalArgumentException is thrown.
	 * If tolerant is true, then the badly formatted contents is left as is.
	 * 
	 * @param value string to be unescaped
	 * @param tolerant whether exception should be thrown for badly formatted escape sequence.
	 * @return unescaped string
	 */
	public static String unescape(String value, boolean tolerant)
	{
		// Null and strings with no backslash come back unchanged.
		if (value == null || value.indexOf('\\') == -1)
			return value;

		StringBuffer result = new StringBuffer( );	
		for (int pos = 0; pos < value.length( ); pos++)
		{
			int length = value.length( );
			int ch = value.charAt(pos);
			
			if (ch == '\\')
			{
				if(pos+1 < length)
				{
					char nextCh = value.charAt(pos+1);
					
					// A backslash followed by any other character is left in place, and scanning
					// continues.
					switch(nextCh)
					{
					case '\\':
						result.append(value.substring(0, pos) + '\\');
						value = value.substring(pos+2);
						pos = -1;
						break;						
					case '(':
						// A hex escape spans five characters: backslash, '(', two lowercase hex
						// digits and the closer. "\(1f)" becomes char 0x1F.
						if(pos+5 <= length) // Need at least 5 more chars after pos index for this to be valid
						{
							ch = HEX_DIGITS.indexOf(value.charAt(pos+2)) * 16;
							ch += HEX_DIGITS.indexOf(value.charAt(pos+3));
							result.append(value.substring(0, pos) + ((char)ch));
							value = value.substring(pos+5);
							pos = -1;
						}
						else if (!tolerant)
							throw new IllegalArgumentException(Messages.getString("StringEscapeHelper_BADLY_FORMATTED_STRING")); //$NON-NLS-1$
						
						// In tolerant mode a short escape stays in the output as written.
						break;
					}
				}
				else if (!tolerant)
					throw new IllegalArgumentException(Messages.getString("StringEscapeHelper_BADLY_FORMATTED_STRING_2")); //$NON-NLS-1$
			}
		}
		
		result.append(value);
		return result.toString( );
	}	
}
