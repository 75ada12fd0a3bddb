package com.ibm.datastage.mapping.character;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encodes selected characters as "__ddd__" decimal codes and decodes them back. Example: with '-'
 * listed, "a-b" becomes "a__045__b".
 */
public class DecimalCharacterMapper extends BaseCharacterMapper
{
	private Pattern mPattern;
	/**
	 * When true, characters not in the list are converted and listed ones are kept.
	 */
	private boolean mNegateCharacterChoice;
	
	public DecimalCharacterMapper(String charactersToBeMapped)
	{
		super(charactersToBeMapped,false);
		mNegateCharacterChoice = false;//Default no character negation
		// Three to five digits are matched, as many as a character's code needs.
		mPattern = Pattern.compile("__[0-9]{3,5}__");
	}
	
	public DecimalCharacterMapper(String charactersToBeMapped, boolean convertExtended)
	{
		super(charactersToBeMapped,convertExtended);
		mNegateCharacterChoice = false;//Default no character negation

		// Compiles Pattern
		mPattern = Pattern.compile("__[0-9]{3,5}__");
	}
	
	/**
	 * @param charactersToBeMapped
	 * @param convertExtended
	 * @param negateCharacterChoice means, rather than only map the characters listed.
	 * we will map every character that is not in the list.
	 * 
	 */
	public DecimalCharacterMapper(String charactersToBeMapped, boolean convertExtended,
			boolean negateCharacterChoice)
	{
		super(charactersToBeMapped,convertExtended);
		mNegateCharacterChoice = negateCharacterChoice;
		
		// Compiles Pattern
		mPattern = Pattern.compile("__[0-9]{3,5}__");
	}

	@Override
	public String mapSourceToTarget(String sourceCharacters)
	{
		if (null == sourceCharacters)
		{
			return sourceCharacters;
		}
		StringBuffer convertedStringBuffer = new StringBuffer();
		int lenSource = sourceCharacters.length();
		String charsToBeMapped = getCharactersToBeMapped();
		if (null == charsToBeMapped)
		{
			// A null list means no ASCII character is listed. With negation, every ASCII character
			// is converted.
			charsToBeMapped = "";
		}
		int inx = 0;
		for (int i = 0; i < lenSource; i++)
		{
			char c = sourceCharacters.charAt(i);
			int charVal = (int)c;
			// Characters 0 to 127 are decided by the list. Above 127 only convertExtended counts,
			// and the list is not consulted.
			if (charVal <= 127 && charVal >= 0)
			{
				inx = charsToBeMapped.indexOf((char)c, 0);
				boolean convertChar = inx != -1; 
				if (mNegateCharacterChoice)
				{
					convertChar = !convertChar;
				}
				if (convertChar)
				{
					convertedStringBuffer.append(characterToDecString(c));
				}
				else
				{
					convertedStringBuffer.append(c);
				}
			}
			else if (convertExtended())
			{
				convertedStringBuffer.append(characterToDecString(c));
			}
			else
			{
				convertedStringBuffer.append(c);
			}
		}
		return convertedStringBuffer.toString();
	}
	
	@Override
	public String mapTargetToSource(String targetCharacters)
	{
		if (null == targetCharacters)
		{
			return targetCharacters;
		}
		// Let's do a simple find and avoid expensive regular expression processing
		// if the characters to be mapped are not found.
		if (targetCharacters.indexOf("__") == -1)
		{
			return targetCharacters;
		}
		
		StringBuffer result = new StringBuffer();
		Matcher m = mPattern.matcher(targetCharacters);
		int start;
		// Each search starts at the end of the previous match. Text between matches is copied
		// unchanged.
		for (start = 0; m.find(start); start = m.end())
		{
			if (m.start() > start)
			{
				result.append(targetCharacters.substring(start, m.start()));
			}
			String substr = m.group();
			String charStr = decStringToCharacter(substr);
			if (null == charStr)
			{
				// A code that does not decode stays verbatim. For example, "__233__" is kept when
				// extended conversion is off.
				result.append(substr);
			}
			else
			{
				result.append(charStr);
			}
		}
		int lenTarget = targetCharacters.length(); 
		if (lenTarget > start)
		{
			result.append(targetCharacters.substring(start, lenTarget));
		}
		
		return result.toString();
	}

	private String decStringToCharacter(String decString)
	{
		// Reads the digits between the leading and trailing "__". The value is therefore never
		// negative, and the < 0 branch never applies.
		String decimalPart = decString.substring(2, decString.length() - 2);
		Integer decInteger = Integer.valueOf(decimalPart);
		if (null != decInteger)
		{
			int decValue = (int) decInteger;
			if (decValue > 127 || decValue < 0)
			{
				if (convertExtended())
				{
					char theCharacter = (char)decValue;
					return Character.toString(theCharacter);
				}
				else
				{
					return decString;
				}
			}
			String charsToBeMapped = getCharactersToBeMapped();
			boolean isCharacterToConvert = false;
			if (null != charsToBeMapped)
			{
				// Decodes only characters that encoding would have produced. Literal "__065__"
				// text stays unchanged when 'A' is not selected.
				isCharacterToConvert = getCharactersToBeMapped().indexOf((char) decValue) != -1;
			}
			if (mNegateCharacterChoice)
			{
				isCharacterToConvert = !isCharacterToConvert;
			}
			if (isCharacterToConvert)
			{
				return Character.toString((char) decValue);
			}
		}
	
		return decString;
	}
	
	/**
	 * Values above 999 produce four or five digits, e.g. "__1000__", which decode the same way.
	 */
	private StringBuffer characterToDecString(char sourceCharacter)
	{
		  // The key value is in "__999__" format
		  // 
		  // Left pad the int value in key with zeros if
		  // needed. The value in int is converted to at least 3 digits
		  // with left zero padding. 
		  //
		  // As an example, 9 is padded to __009__
		  //
		  StringBuffer key = new StringBuffer();
		  key.append("__");
		  String decStr = Integer.toString(sourceCharacter);
		  int decLen = decStr.length();
		  if (decLen < 3)
		  {
			  while(decLen < 3)
			  {
				  key.append("0");
				  decLen++;
			  }
		  }
		  key.append(decStr);
		  key.append("__");
		  
		  return key;
	}
		 
}
