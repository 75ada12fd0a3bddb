package com.ibm.datastage.mapping.util;

import ASCLModel.ODBCTypeEnum;

import DataStageX.ESSqlTypeEnum;

public class SqlTypeConverter {

	/** <p>
	 * This method converts a supplied ESSqlTypeEnum literal
	 * integer value to a corresponding ESSqlTypeEnum name.</p>
	 * 
	 * @param iType ESSqlTypeEnum literal integer value that
	 * will be converted to a corresponding ESSqlTypeEnum name
	 * 
	 * @return ESSqlTypeEnum name returned upon successful
	 * conversion, otherwise the name of ESSqlTypeEnum.UNKNOWN_LITERAL
	 *
	 */
	public static String numberToName(int iType) {

		// An unrecognised integer gives the name of UNKNOWN_LITERAL, never null.
		ESSqlTypeEnum sqlType = ESSqlTypeEnum.get(iType);
		String sType = sqlType != null ? sqlType.toString() : null;
		if (sType == null) {
			sType = ESSqlTypeEnum.UNKNOWN_LITERAL.toString();
		}

		return sType;
	}
	
	/** <p>
     * This method converts a supplied ESSqlTypeEnum name 
     * to its corresponding literal integer value.</p>
     * 
     * @param name ESSqlTypeEnum name that will be converted to a
     * corresponding ESSqlTypeEnum literal integer value 
     * 
     * @return ESSqlTypeEnum literal integer object returned upon
     * successful conversion, otherwise integer value "0"
     *
     */
	public static Integer nameToNumber(String name) {
    	// A null or unrecognised name gives 0.
    	ESSqlTypeEnum enum_ = ESSqlTypeEnum.get(name);
    	if (null == enum_) {
    		return new Integer(0);
    	} else {
    		return new Integer(enum_.getValue());
    	}
	}
	
	/** <p>
	 * This method converts a supplied ESSqlTypeEnum literal
	 * integer value to a corresponding ODBCTypeEnum literal.</p>
	 * 
	 * @param iType ESSqlTypeEnum literal integer value that
	 * will be converted to a corresponding ODBCTypeEnum name
	 * 
	 * @return ODBCTypeEnum literal returned upon successful
	 * conversion, otherwise ODBCTypeEnum.UNKNOWN_LITERAL
	 * 
	*/
	public static ODBCTypeEnum numberToODBCTypeEnum(int iType) 
	{
		// Converted by name, so only literals whose names match in both enums map across. Any
		// other value, including an unknown integer, gives ODBCTypeEnum.UNKNOWN_LITERAL.
		ODBCTypeEnum odbcTypeEnum = 
			ODBCTypeEnum.get(SqlTypeConverter.numberToName(iType));
		if (null == odbcTypeEnum) 
		{
			odbcTypeEnum = ODBCTypeEnum.UNKNOWN_LITERAL;
		}
		return odbcTypeEnum;
	}
	
	/** <p>
     * This method converts a supplied ODBCTypeEnum literal 
     * to a corresponding ESSqlTypeEnum literal integer value.</p>
     * 
     * @param odbcTypeEnum ODBCTypeEnum literal object that will
     * be converted to its ESSqlTypeEnum literal equivalent 
     * 
     * @return ESSqlTypeEnum literal integer value corresponding
     * to the supplied ODBCTypeEnum literal, otherwise 0
     *
     */
	public static Integer odbcTypeEnumToNumber(ODBCTypeEnum odbcTypeEnum) 
	{
		Integer iType = new Integer(0);
		if (null != odbcTypeEnum) 
		{
			// Goes through the literal name, so an ODBC literal with no same-named ESSqlTypeEnum
			// literal gives 0, just as null does.
			iType = nameToNumber(odbcTypeEnum.getName());
		}
		return iType;
	}
}
