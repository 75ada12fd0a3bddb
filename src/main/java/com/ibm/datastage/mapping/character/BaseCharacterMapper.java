/*
 * Stores the character list and extended-character flag that subclasses read through protected
 * getters; its own map methods return null for any input, so concrete mappers override both.
 */
package com.ibm.datastage.mapping.character;

public abstract class BaseCharacterMapper implements ICharacterMapper
{

	private String mCharactersToBeMapped;
	private boolean mConvertExtended;
	
	/**
	 * Leaves the character list null; DecimalCharacterMapper treats a null list as empty.
	 */
	protected BaseCharacterMapper()
	{
		mConvertExtended = false;
	}
	
	public BaseCharacterMapper(String charactersToBeMapped, boolean convertExtended)
	{
		mCharactersToBeMapped = charactersToBeMapped;
		mConvertExtended = convertExtended;
	}

	/*
	 * mapSourceToTarget(String st)
	 *  
	 * @see com.ibm.datastage.mapping.character.ICharacterMapper#mapSourceToTarget(java.lang.String)
	 */
	@Override
	public String mapSourceToTarget(String charactersToMap)
	{
		return null;
	}

	/*
	 * mapTargetToSource(String)
	 * */
	@Override
	public String mapTargetToSource(String charactersToMap)
	{
		return null;
	}
	

	protected String getCharactersToBeMapped()
	{
		return mCharactersToBeMapped;
	}
	
	protected boolean convertExtended()
	{
		return mConvertExtended;
	}
	
}
