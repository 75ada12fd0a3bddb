package com.ibm.datastage.mapping.character;

/**
 * The first character is mapped with one list and the rest with another. Both inner mappers are
 * negated, so listed characters are kept and all others are encoded.
 */
public class DecimalCharacterMapperX implements ICharacterMapper
{
	ICharacterMapper mStartCharMapper;
	ICharacterMapper mOtherCharMapper;


	/**
	 * Maps the starting character with one character list and the remaining
	 * characters with another. Characters listed are kept; every other
	 * character is converted.
	 * 
	 */
	public DecimalCharacterMapperX(String startCharactersToBeMapped, boolean convertExtended, String otherCharactersToBeMapped,
			boolean convertExtendedOther)
	{
		
		// Negate the character choice for this Mappers
		mStartCharMapper = new DecimalCharacterMapper(startCharactersToBeMapped,!convertExtended, true );
		mOtherCharMapper = new DecimalCharacterMapper(otherCharactersToBeMapped,!convertExtendedOther,true );
	}

	/**
	 * mapSourceToTarget(String)
	 * sourceCharacters is treated as a string where the first character 
	 * can use a different map subroutine.
	 */
	@Override
	public String mapSourceToTarget(String sourceCharacters)
	{
		if (null != sourceCharacters)
		{
			int len = sourceCharacters.length();
			if (sourceCharacters.length() > 0)
			{
				String result =  mStartCharMapper.mapSourceToTarget(sourceCharacters.substring(0,1));
				// This is always true here, because len > 0 was already checked.
				if (len > 0)
				{
					String temp = mOtherCharMapper.mapSourceToTarget(sourceCharacters.substring(1, len));
					result = result.concat(temp);
				}
				return result;
			}
		}
		return sourceCharacters;
	}
	
	/**
	 * mapTargetToSource(String)
	 */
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

		int len = targetCharacters.length();
		String firstCharacter;
		String otherCharacters = null;
		// Requiring length over 6 ensures that substring(0,7) can hold a whole "__ddd__" code.
		if  (len>6 && targetCharacters.startsWith("__"))
		{
			// The start character may be encoded
			firstCharacter = (mStartCharMapper.mapTargetToSource(targetCharacters.substring(0,7)));
			
			// A one-character result means the first seven characters were a single code for the
			// start character.
			if (null != firstCharacter && firstCharacter.length() == 1)
			{
				otherCharacters =  mOtherCharMapper.mapTargetToSource(targetCharacters.substring(7));				
			}
			else
			{
				// We did not map
				firstCharacter = targetCharacters.substring(0,1);
				otherCharacters =  mOtherCharMapper.mapTargetToSource(targetCharacters.substring(1));
			}
		}
		else
		{
			// don't map starting character
			firstCharacter = targetCharacters.substring(0,1);
			otherCharacters =  mOtherCharMapper.mapTargetToSource(targetCharacters.substring(1));
		}


		return firstCharacter.concat(otherCharacters);
	}

}
