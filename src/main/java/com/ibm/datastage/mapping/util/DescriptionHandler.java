package com.ibm.datastage.mapping.util;

import ASCLModel.ASCLModelPackage;
import ASCLModel.MainObject;

import DataStageX.DSParameterDef;
import DataStageX.DataStageXPackage;

import EditServ.Parameters;

/**
 * Persists descriptions into the ShortDescription and LongDescription
 * attributes.  A short description too long for its attribute is truncated
 * and marked with "...", and the full short description is prepended to the
 * long description, separated by a non-breaking space.
 */
public class DescriptionHandler {

	private int m_maxShortDescriptionLength = MappingHandler.getMaxLengthOfStringAttr(ASCLModelPackage.eINSTANCE.getMainObject_ShortDescription());
	private int m_maxDisplayCaptionLength = MappingHandler.getMaxLengthOfStringAttr(DataStageXPackage.eINSTANCE.getDSParameterDef_DisplayCaption());

	private static final String SHORT_DESC_MARKER = "...";
	private static final String LONG_DESC_SEP = "\u00A0";	// unicode nbsp
	private static final String OVERLENGTH_PROMPT = "\u0001\u0002";  // an unlikely two-character delimiter

	/**
	 * Write the first description to the ShortDescription() attribute and the
	 * second description to the LongDescription() attribute.
	 * @param dsObj
	 * @param shortDesc
	 * @param longDesc This description can be null or empty string.
	 */
	public void persist2Descriptions(MainObject dsObj, String shortDesc, String longDesc)
	{
		if (MappingHandler.isEmptyString(shortDesc)) {
			dsObj.setShortDescription(null);
			dsObj.setLongDescription(MappingHandler.nullIfEmpty(longDesc));
		}
		else {
			// Here, handle the overlimit short description, if necessary.
			int maxTruncatedShortDescLength = m_maxShortDescriptionLength - SHORT_DESC_MARKER.length();

			if (shortDesc.length() <= maxTruncatedShortDescLength) {
				dsObj.setShortDescription(shortDesc);

				dsObj.setLongDescription(MappingHandler.nullIfEmpty(longDesc));
			}
			else {
				String truncatedShortDesc = shortDesc.substring(0, maxTruncatedShortDescLength) + SHORT_DESC_MARKER;
				dsObj.setShortDescription(truncatedShortDesc);

				String fullLongDesc = shortDesc;
				if (! MappingHandler.isEmptyString(longDesc))
					fullLongDesc += LONG_DESC_SEP + longDesc;

				dsObj.setLongDescription(fullLongDesc);
			}
		}
	}

	/**
	 * Reset the first description, keeping the second description already
	 * persisted.
	 * @param dsObj
	 * @param desc
	 */
	public void persist2DescriptionsShort(MainObject dsObj, String desc)
	{
		String longDesc = unpersist2DescriptionsLong(dsObj);

		persist2Descriptions(dsObj, desc, longDesc);
	}

	/**
	 * Reset the second description, keeping the first description already
	 * persisted.
	 * @param dsObj
	 * @param desc
	 */
	public void persist2DescriptionsLong(MainObject dsObj, String desc)
	{
		String shortDesc = unpersist2DescriptionsShort(dsObj);
		
		persist2Descriptions(dsObj, shortDesc, desc);
	}

	/**
	 * Return the first description, if there are two, or the single description.  Return null
	 * if the short description hasn't been persisted.
	 * @param dsObj
	 * @return String
	 */
	public String unpersist2DescriptionsShort(MainObject dsObj)
	{
		String shortDesc = dsObj.getShortDescription();

		if (shortDesc == null)
			return null;
		
		// If the ShortDescription attribute is less than the maximum, it was not truncated.
		if (shortDesc.length() < m_maxShortDescriptionLength)
			return shortDesc;

		// If ShortDescription does not appear to have been truncated, whatever's there is good.
		if (! shortDesc.endsWith(SHORT_DESC_MARKER))
			return shortDesc;

		// Get the long description, which holds the full short description.
		String longDesc = dsObj.getLongDescription();

		// If there is no long description, go with what's there.
		if (longDesc == null)
			return shortDesc;
		
		int sepPosn = longDesc.indexOf(LONG_DESC_SEP, shortDesc.length() - SHORT_DESC_MARKER.length());

		// No separator: the long description holds only the full short description.
		if (sepPosn < 0)
			return longDesc;

		shortDesc = longDesc.substring(0, sepPosn);
		return shortDesc;
	}

	/**
	 * Return the second description.  Return null if there is no second description.
	 * @param dsObj
	 * @return second description or null
	 */
	public String unpersist2DescriptionsLong(MainObject dsObj)
	{
		String longDesc = dsObj.getLongDescription();

		if (longDesc == null)
			return null;

		// Get the short description, just to find out if it was truncated,
		// which indicates that the long description may hold two descriptions.
		String shortDesc = dsObj.getShortDescription();

		if (shortDesc == null)
			return longDesc;

		// If ShortDescription does not appear to have been truncated, what's there is good.
		if (shortDesc.length() < m_maxShortDescriptionLength || ! shortDesc.endsWith(SHORT_DESC_MARKER))
			return longDesc;

		int sepPosn = longDesc.indexOf(LONG_DESC_SEP, shortDesc.length() - SHORT_DESC_MARKER.length());

		// If there is no separator, there is no long description.
		if (sepPosn < 0)
			return null;

		longDesc = longDesc.substring(sepPosn + LONG_DESC_SEP.length());
		return longDesc;
	}

	/**
	 * Write a single description to the ShortDescription() attribute if it
	 * fits, otherwise to the LongDescription() attribute.
	 * @param dsObj
	 * @param desc
	 */
	public void persist1Description(MainObject dsObj, String desc)
	{
		if (desc == null) {
			dsObj.setShortDescription(null);
			dsObj.setLongDescription(null);
		}
		else
		if (desc.length() <= m_maxShortDescriptionLength) {
			// If the passed string will fit into the ShortDescription() attribute, use it.
			if (desc.length() == 0)
				dsObj.setShortDescription(null);
			else
				dsObj.setShortDescription(desc);

			dsObj.setLongDescription(null);
		}
		else {
			dsObj.setShortDescription(null);
			dsObj.setLongDescription(desc);
		}
	}

	/**
	 * Retrieve the single description of this object model instance.
	 * @param dsObj
	 * @return String.
	 */
	public String unpersist1Description(MainObject dsObj)
	{
		// Return the short description if you have it.
		String desc = dsObj.getShortDescription();

		// If there is no short description, return the long one, which may be null.
		return (desc != null)? desc : dsObj.getLongDescription();
	}

	public void persistDisplayCaption(DSParameterDef dsParamDef, Parameters esParams)
	{
		String prompt = MappingHandler.safelyGet(esParams.getPrompt());

		if (prompt.length() > m_maxDisplayCaptionLength) {
			String longDesc = MappingHandler.safelyGet(dsParamDef.getLongDescription());

			longDesc += OVERLENGTH_PROMPT + prompt;
			dsParamDef.setLongDescription(longDesc);

			prompt = prompt.substring(0, m_maxDisplayCaptionLength);
		}

		dsParamDef.setDisplayCaption(prompt);
	}

	/**
	 * Look for the OVERLENGTH_PROMPT string, and if found split the long
	 * description into the help text and the full prompt.
	 * @param dsParamDef
	 * @param esParams
	 */
	public void unpersistDisplayCaption(DSParameterDef dsParamDef, Parameters esParams)
	{
		String longDesc = MappingHandler.safelyGet(dsParamDef.getLongDescription());

		int sepPosn = longDesc.indexOf(OVERLENGTH_PROMPT);

		if (sepPosn < 0)
			esParams.setPrompt(dsParamDef.getDisplayCaption());
		else {
			esParams.setHelpTxt(longDesc.substring(0, sepPosn));
			esParams.setPrompt(longDesc.substring(sepPosn + OVERLENGTH_PROMPT.length()));
		}
	}
}
