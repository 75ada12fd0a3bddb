/*
 * Builds ICharacterMapper instances from the properties loaded by CharacterMapTable and caches
 * each one by name. getMapper reads MAPTYPE.<name> to choose DecimalCharacterMapper or
 * DecimalCharacterMapperX, then reads the MAPCHARS.<name> spec, or its .StartChars and .OtherChars
 * pair, and expands it with translateMAPCHAR. A spec is a '+'-separated list of $macro$ tokens and
 * CHARSET names, which expands to the characters to map plus a flag for characters above 127. A
 * name with no type, no spec or an empty expansion yields null and is not cached, so it is looked
 * up again on every call.
 */
package com.ibm.datastage.mapping.character;

import java.util.Hashtable;
import java.util.MissingResourceException;

public class CharacterMapperFactory
{

	private CharacterMapTable mCharacterMapProperties = null;
	/**
	 * Keyed by the bare mapper name, not the MAPTYPE key; entries are only ever added, never
	 * removed.
	 */
	private Hashtable mCharacterMapperTable = null; 
	
	private static final String MAPTYPE 		= "MAPTYPE.";
	private static final String CHARSET 		= "CHARSET.";
	private static final String MAPCHARS 		= "MAPCHARS.";
	private static final String STARTCHARS 		= ".StartChars";
	private static final String OTHERCHARS 		= ".OtherChars";
	private static final String KEY_SEPARATOR	= "!";

	private static final String UPPERALPHA 		= "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String LOWERALPHA 		= "abcdefghijklmnopqrstuvwxyz";
	private static final String NUMERIC 		= "0123456789";
	private static final String SPACE   		= " ";
	private static final String UPPERALPHA_TOKEN_NAME 	= "UpperAlpha";
	/**
	 * A spec must spell this macro exactly as $LowerAplpha$ for the lowercase letters to be added.
	 */
	private static final String LOWERALPHA_TOKEN_NAME 	= "LowerAplpha";
	private static final String NUMERIC_TOKEN_NAME 		= "Numeric";
	private static final String SPACE_TOKEN_NAME   		= "Space";
	private static final String ALPHANUMERIC_TOKEN_NAME = "AlphaNumeric";
	private static final String ALPHA_TOKEN_NAME    	= "Alpha";
	private static final String EXTENDED_TOKEN_NAME 	= "Extended";
	private static final String CONTROL_TOKEN_NAME 	= "Control";
	
	
	/**
	 * 
	 * CharacterMapperFactory constructor
	 */
	public CharacterMapperFactory()
	{
		mCharacterMapperTable = new Hashtable();
		mCharacterMapProperties = new CharacterMapTable();
	}
	
	
	/**
	 * getMapper()
	 * 
	 *  Returns a cached mapper for the name, or builds one from the
	 *  character map properties.
	 * 
	 * @param name	- the name of the ICharacterMapper you want to return
	 * @return an instance of an class that implements ICharacterMapper
	 *  or null if no mapper can be created for the given name.
	 */
	public ICharacterMapper getMapper(String name)
	{
	
		ICharacterMapper mapper = null;
		boolean isExtended = false;
		String key = name;
		
		// Cache hit on the bare name skips every property lookup below.
		mapper = (ICharacterMapper)mCharacterMapperTable.get(key);
	
		if (null == mapper)
		{
			key = MAPTYPE.concat(name);
			String mapType;
			try
			{
				// getValue returns null when no properties loaded, while a missing key throws
				// MissingResourceException, so both cases end as null here.
				mapType = mCharacterMapProperties.getValue(key);	
			} catch (MissingResourceException e)
			{
				mapType = null;
			}
			if (null != mapType)
			{
				// Check for a DecimalCharacterMapper Type
				if (mapType.equals("DecimalCharacterMapper"))
				{
					key = MAPCHARS.concat(name);
					String theMAPCHARstring = null;

					try
					{
						theMAPCHARstring = mCharacterMapProperties.getValue(key);	
					} catch (MissingResourceException e) {}
					if (null != theMAPCHARstring)
					{
						TranslationObject to = translateMAPCHAR(theMAPCHARstring );
						isExtended = to.convertExtendedCharacters();
						String charactersToBeMapped = to.charactersToConvert();
						// A mapper needs characters or the extended flag; "$Space$" gives " " and
						// builds one, while an unknown CHARSET name alone gives null and false and
						// builds none.
						if (null != charactersToBeMapped || isExtended)
						{
							mapper = new DecimalCharacterMapper(charactersToBeMapped, isExtended);
						}
					}
				}
				// Check for a DecimalCharacterMapperX Type
				else if (mapType.equals("DecimalCharacterMapperX"))
				{
					String startkey = MAPCHARS.concat(name).concat(STARTCHARS);
					String otherkey = MAPCHARS.concat(name).concat(OTHERCHARS);
					String startMAPCHARString = null;
					String otherMAPCHARString = null;
					try
					{
						startMAPCHARString = mCharacterMapProperties.getValue(startkey);	
						otherMAPCHARString = mCharacterMapProperties.getValue(otherkey);	
					} catch (MissingResourceException e) {}
					if (null != startMAPCHARString && null != otherMAPCHARString)
					{
						TranslationObject startTO = translateMAPCHAR(startMAPCHARString);
						TranslationObject otherTO = translateMAPCHAR(otherMAPCHARString);
						String startCharactersToBeMapped = startTO.charactersToConvert();
						String otherCharactersToBeMapped = otherTO.charactersToConvert();
						boolean startCharExtended = startTO.convertExtendedCharacters();
						boolean otherCharExtended = otherTO.convertExtendedCharacters();
						
						// Both halves must expand to something; DecimalCharacterMapperX negates
						// the choice, so these lists name the characters it keeps.
						if ( (null != startCharactersToBeMapped || startCharExtended) &&
							 (null != otherCharactersToBeMapped || otherCharExtended) )
						{
							mapper = new DecimalCharacterMapperX(startCharactersToBeMapped, startCharExtended,
									otherCharactersToBeMapped, otherCharExtended);
						}
					}
					
				}
				if (null != mapper)
				{
					// Only successful builds are cached, so a later properties fix is still seen
					// for names that failed.
					mCharacterMapperTable.put(name,mapper);
				}
			}
		}

		return mapper;
	}
	
	
	private TranslationObject translateMAPCHAR(String theMAPCHARString)
	{
		boolean isExtended = false;
		// The '+' is escaped because split takes a regex; "$Alpha$ + Extra" gives two tokens,
		// which trim() cleans of spaces.
		String[] tokens = theMAPCHARString.split("\\+");
		StringBuffer sb = new StringBuffer();
		String charactersToUse = null;

		int cnt = tokens.length;
		for (int i = 0; i < cnt; i++)
		{
			String token = tokens[i].trim();
			if (token.startsWith("$") && token.endsWith("$"))
			{
				int len = token.length();
				// "$$" and a lone "$" pass the prefix and suffix test but are too short, so they
				// add nothing.
				if (len > 2)
				{
					token = token.substring(1, len
							- 1);
					if (token.equals(UPPERALPHA_TOKEN_NAME))
					{
						sb.append(UPPERALPHA);
					}
					else if (token.equals(LOWERALPHA_TOKEN_NAME))
					{
						sb.append(LOWERALPHA);
					}
					else if (token.equals(NUMERIC_TOKEN_NAME))
					{
						sb.append(NUMERIC);
					}
					else if (token.equals(SPACE_TOKEN_NAME))
					{
						sb.append(SPACE);
						
					}
					else if (token.equals(ALPHANUMERIC_TOKEN_NAME ))
					{
						// Order does not matter, since callers only test membership with indexOf;
						// overlapping macros such as $Alpha$+$UpperAlpha$ add harmless duplicates.
						sb.append(NUMERIC).append(UPPERALPHA).append(LOWERALPHA);

					}
					else if (token.equals(ALPHA_TOKEN_NAME ))
					{
						sb.append(UPPERALPHA).append(LOWERALPHA);
					}

					else if (token.equals(EXTENDED_TOKEN_NAME ))
					{
						isExtended = true;
					}
					
					// Control characters 0 - 31
					else if (token.equals(CONTROL_TOKEN_NAME))
					{
						// Appends code points 0 through 31, thirty-two characters in all.
						for (int intChar = 0; intChar < 32; intChar++)
						{
							sb.append((char) intChar);
						}
					}
				}
			}
			else
			{
				// Not a macro token
				String charSet = null;
				try
				{
					// Any token not wrapped in '$' is taken as the suffix of a CHARSET.<token>
					// property whose value is appended verbatim.
					charSet = mCharacterMapProperties
						.getValue(CHARSET.concat(token));
				} catch (MissingResourceException e) {}
				// A missing CHARSET key adds nothing, like an unknown macro.
				if (null != charSet)
				{
					sb.append(charSet);
				}
			}
		}
		
		// An empty buffer leaves null, so callers test for null rather than an empty string;
		// "$Extended$" alone yields null with the flag true.
		if (sb.length() > 0)
		{
			charactersToUse = sb.toString();
		}
		
		return new TranslationObject(charactersToUse,isExtended);

	}
	
	/**
	 * Pairs the expanded character list, null when empty, with the extended-character flag.
	 */
	protected class TranslationObject
	{
		private String mCharactersToConvert;
		private boolean mConvertExtendedCharacters;
		
		public TranslationObject(String convertChars, boolean convertExtended)
		{
			mConvertExtendedCharacters	= convertExtended;
			mCharactersToConvert 		= convertChars;
		}
		
		public String charactersToConvert()
		{
			return mCharactersToConvert;
		}
		
		public boolean convertExtendedCharacters()
		{
			return mConvertExtendedCharacters;
		}

	}


}
