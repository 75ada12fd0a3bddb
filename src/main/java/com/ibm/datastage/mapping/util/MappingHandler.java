package com.ibm.datastage.mapping.util;

import ASCLModel.ASCLModelFactory;
import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import EditServ.EditServFactory;
import EditServ.EditServPackage;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.Mapper;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EModelElement;

/**
 * Superclass of all the object mappers between
 * the CM model and the editor services (ES model)
 */
public abstract class MappingHandler {

	// For convenience only:
	protected ASCLModelPackage asPackage;
	protected DataStageXPackage dsPackage;
	protected EditServPackage esPackage;
	protected ASCLModelFactory asFactory;
	protected DataStageXFactory dsFactory;
	protected EditServFactory esFactory;

	protected Mapper m_mapper;
	
	protected DSJulLogger m_logger;

	/**
	 * The package singletons are shared, but the AS and DS factories come from the mapper, so the
	 * mapper must be non-null and objects created through these factories come from that mapper's
	 * factories.
	 */
	public MappingHandler(Mapper mapper) {
		m_mapper = mapper;

		asPackage = ASCLModelPackage.eINSTANCE;
		dsPackage = DataStageXPackage.eINSTANCE;
		esPackage = EditServPackage.eINSTANCE;
		asFactory = m_mapper.getASCLModelFactory();
		dsFactory = m_mapper.getDataStageXFactory();
		esFactory = EditServFactory.eINSTANCE;
		m_logger = DSJulLogger.getLogger();
	}
	
	public static final String COLUMN_NAME_MAPPER = "DataStage.Column.Name";
	public static final String RIRRI_NAME_MAPPER = "DataStage.RI.ColumnTable.Name";
	public static final String RIRRI_ID_MAPPER = "DataStage.RI.Table.ID";
		
	public static final String DS_ENABLE_RESERVED_CHAR_CONVERT = "DS_ENABLE_RESERVED_CHAR_CONVERT";
	/**
	 * True only when the capability value equals "true" ignoring case. Null or any other value
	 * gives false, and exceptions from getCapability propagate to the caller.
	 */
	protected static boolean conversionRequired(Mapper mapper) throws Exception
	{
		String sConversion = mapper.getCapability(DS_ENABLE_RESERVED_CHAR_CONVERT);
		if(null != sConversion && sConversion.compareToIgnoreCase("true") == 0)
			return true;
		return false;
	}
	
	// Static functions useful for all mappings
	// ----------------------------------------

	/**
	 * Return null if string is "".
	 * 
	 * @param sValue
	 * @return
	 */
	public static String nullIfEmpty(String sValue) {
		if (sValue != null && sValue.length() == 0) {
			return null;
		}
		return sValue;
	}

	/**
	 * Convert a String into an Integer.
	 * If the original string is null, then simply return null.
	 * 
	 * @param sValue
	 * @return
	 */
	public static Integer stringToInteger(String sValue) {
		// Null, empty, non-numeric or out-of-range input yields null instead of throwing. For
		// example, "42" gives 42 and "4x" gives null.
		try {
			return new Integer(sValue);
		} catch (Exception e) {
			// Note that in most cases, there will be no exceptions.
			// However, there should be no reason to stop if there is
			// one?
		}
		return null;
	}

	/**
	 * Convert an Integer into a String.
	 * If the original integer is null, then simply return null.
	 * 
	 * @param iValue
	 * @return
	 */
	public static String integerToString(Integer iValue) {
		return (iValue == null ? null : iValue.toString());
	}

	/**
	 * Return if the current string is equal to "", best used with safelyGet(string)
	 * 
	 * @param sValue
	 * @return boolean
	 */
	public static boolean isEmptyString(String sValue) {
		// Null and "" both count as empty. A string of spaces does not.
		return (safelyGet(sValue).equals(""));
	}
	
	public static String safelyGet(String sValue) {
		if (sValue == null) {
			return "";
		} else {
			return sValue;
		}
	}

	/**
	 * Null becomes 0, so callers can no longer tell an absent value from an explicit zero.
	 */
	public static Integer safelyGet(Integer iValue) {
		if (iValue == null) {
			return new Integer(0);
		} else {
			return iValue;
		}
	}

	public static Boolean safelyGet(Boolean bValue) {
		if (bValue == null) {
			return Boolean.FALSE;
		} else {
			return bValue;
		}
	}

	public static int safelyConvert(Integer iValue) {
		if (iValue == null) {
			return 0;
		} else {
			return iValue.intValue();
		}
	}

	public static boolean safelyConvert(Boolean bValue) {
		if (bValue == null) {
			return false;
		} else {
			return bValue.booleanValue();
		}
	}

	/**
	 * Return the maximum length of a string attribute (usally max_length).
	 * 
	 * If the attribute is not a string: return
	 * Integer.MAX_VALUE
	 * 
	 * Note that a length of 255 (the default when no length is given)
	 * is returned as 245 instead.
	 * 
	 * @return
	 */
	public static int getMaxLengthOfStringAttr(EAttribute eAttr) {
		// Worked values: a non-string attribute gives Integer.MAX_VALUE. A string with no length
		// gives 255, reduced to 245. A length of "255" also gives 245, "100" gives 100, and "abc"
		// gives 0.
		int ans = Integer.MAX_VALUE;
		if (eAttr.getEType().getName().equals("EString")) {
			ans = 255;

			// Check whether there is an associated length in the XMeta annotation
			String length = getXMetaAnnotation(eAttr, "length");
			if (length != null) {
				try {
					// length attribute found
					ans = Integer.parseInt(length);
				} catch (NumberFormatException e) {
					// length attribute not a number
					ans = 0;
				}
			}
			// A length of 255 is reduced by 10.
			if (ans == 255)
				ans = ans - 10;
		}
		return ans;
	}

	/**
	 * Returns null when there is no "XMeta" annotation or the key is absent. Detail values are
	 * cast to String.
	 */
	public static String getXMetaAnnotation(EModelElement eElem, String key) {
		String ans = null;
		EAnnotation eAnnotation = eElem
				.getEAnnotation("XMeta");
		if (eAnnotation != null) {
			ans = (String) eAnnotation.getDetails().get(key);
		}
		return ans;
	}

	/**
	 * When changing the value from the EditServ model into
	 * the CM model, a trailing space may be dropped.
	 * So a string with a trailing space gets a "+" appended;
	 * otherwise null is returned.
	 * 
	 * @param transientString
	 * @return
	 */
	public static String persistTrailingSpace(String transientString) {
		// "ab " gives "ab +", while "ab" and null give null. On null the caller must keep the
		// original value.
		String ans = null;
		if (transientString != null && transientString.endsWith(" ")) {
			// Can be easily re-converted
			ans = transientString + "+";
		}
		return ans;
	}

	/**
	 * Remove the "+" appended by persistTrailingSpace;
	 * otherwise null is returned.
	 * 
	 * @param transientString
	 * @return
	 */
	public static String unpersistTrailingSpace(String transientString) {
		String ans = null;
		// The length check needs at least one character before " +". "a +" gives "a " (only the
		// '+' is removed), and " +" gives null.
		if (transientString != null && transientString.endsWith(" +")
				&& transientString.length() > 2) {
			// We make sure the returned string is at lest 1 character long.
			ans = transientString.substring(0, transientString.length() - 1);
		}
		return ans;
	}

}
