package com.ibm.datastage.mapping.util;

import ASCLModel.ParamUsageEnum;
import ASCLModel.TypeCodeEnum;

import DataStageX.DSExtendedParamTypeEnum;

/**
 * Converts parameter types and usages between the DataStage
 * parameter codes and the CM model enumerations.
 */
public class ParamTypeConverter {

	/**
	 * Supported DataStage and Quality Stage job parameter types.
	 */
	private static final int DSR_PARAMTYPE_STRING        = 0;
	/**
	 * One DataStage code is split into a type code plus an extended type by toTypeCode and
	 * toExtendedType. toParamType merges them back into the code.
	 */
	private static final int DSR_PARAMTYPE_ENCRYPTED     = 1;
	private static final int DSR_PARAMTYPE_LONG          = 2;
	private static final int DSR_PARAMTYPE_FLOAT         = 3;
	private static final int DSR_PARAMTYPE_PATHNAME      = 4;
	private static final int DSR_PARAMTYPE_STRINGLIST    = 5;
	private static final int DSR_PARAMTYPE_DATE          = 6;
	private static final int DSR_PARAMTYPE_TIME          = 7;
	private static final int DSR_PARAMTYPE_DECIMAL       = 8;
	private static final int DSR_PARAMTYPE_INPUTCOL      = 9;
	private static final int DSR_PARAMTYPE_OUTPUTCOL     = 10;
	private static final int DSR_PARAMTYPE_BOOLEAN       = 11;
	private static final int DSR_PARAMTYPE_NCHAR         = 12;
	private static final int DSR_PARAMTYPE_PARAMETERSET  = 13;

	private static final String DSC_SPTYPE_IN      = "I";
	private static final String DSC_SPTYPE_INOUT   = "IO";
	private static final String DSC_SPTYPE_OUT     = "O";
	private static final String DSC_SPTYPE_RETURN  = "R";
	
	/**
	 * Supported QualityStage rule ports types
	 */
	private static final int RRA_IOTYPE_I = 0;
	private static final int RRA_IOTYPE_O = 1;
	private static final int RRA_IOTYPE_B = 2;
	
	////////////////////////////////////////////////////////////////////////////
	// Parameter type manipulations
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Assumes the given #paramType.
	 * Since the given paramType is weak and there are two parameters (one is closer to
	 * the CM model), we need to nevertheless compute two outputs.
	 * 
	 * The returned type code is usable but cannot match all the various types.
	 * The extended type should be fairly exact.
	 * 
	 * 
	 * @param paramType
	 * 
	 * @return TypeCodeEnum
	 */
	protected static TypeCodeEnum toTypeCode(int paramType) {
		// Every code without a case gets the string type code. This covers STRING, ENCRYPTED,
		// PATHNAME, STRINGLIST, INPUTCOL, OUTPUTCOL, NCHAR, PARAMETERSET and unknown codes, which
		// toExtendedType then distinguishes.
		TypeCodeEnum ans = TypeCodeEnum.STRING_LITERAL;	// 9 !!!
		switch (paramType) {
		case DSR_PARAMTYPE_LONG:           ans = TypeCodeEnum.INT64_LITERAL;   break;
		case DSR_PARAMTYPE_FLOAT:          ans = TypeCodeEnum.SFLOAT_LITERAL;   break;
		case DSR_PARAMTYPE_DATE:           ans = TypeCodeEnum.DATE_LITERAL;   break;
		case DSR_PARAMTYPE_TIME:           ans = TypeCodeEnum.TIME_LITERAL;   break;
		case DSR_PARAMTYPE_DECIMAL:        ans = TypeCodeEnum.DECIMAL_LITERAL;   break;
		case DSR_PARAMTYPE_BOOLEAN:        ans = TypeCodeEnum.BOOLEAN_LITERAL;   break;
		default:                           break;
		}
		return ans;
	}
	
	protected static DSExtendedParamTypeEnum toExtendedType(int paramType) {
		// UNUSED marks codes that the type code alone fully describes.
		DSExtendedParamTypeEnum ans = DSExtendedParamTypeEnum.UNUSED_LITERAL;
		switch (paramType) {
		case DSR_PARAMTYPE_ENCRYPTED:      ans = DSExtendedParamTypeEnum.ENCRYPTED_LITERAL;   break;
		case DSR_PARAMTYPE_PATHNAME:       ans = DSExtendedParamTypeEnum.PATHNAME_LITERAL;   break;
		case DSR_PARAMTYPE_STRINGLIST:     ans = DSExtendedParamTypeEnum.STRINGLIST_LITERAL;   break;
		case DSR_PARAMTYPE_INPUTCOL:       ans = DSExtendedParamTypeEnum.INPUTCOL_LITERAL;   break;
		case DSR_PARAMTYPE_OUTPUTCOL:      ans = DSExtendedParamTypeEnum.OUTPUTCOL_LITERAL;   break;
		case DSR_PARAMTYPE_NCHAR:          ans = DSExtendedParamTypeEnum.NCHAR_LITERAL;   break;
		case DSR_PARAMTYPE_PARAMETERSET:   ans = DSExtendedParamTypeEnum.PARAMETERSET_LITERAL;   break;
		default:                           break;
		}
		return ans;
	}

	/**
	 * Will revert to the paramType from given type code and extended paramType.
	 * The extended type is checked first; the type code is read only if the
	 * extended type cannot directly be converted.
	 * If no valid value could be found, then the result will be DSR_PARAMTYPE_STRING.
	 * 
	 * @param typeCode
	 * @param extendedType
	 * @return Integer containing one of the PARAMTYPE values.
	 */
	protected static Integer toParamType(TypeCodeEnum typeCode, DSExtendedParamTypeEnum extendedType) {
		
		// Zero doubles as "not set" and as DSR_PARAMTYPE_STRING, which is why the type code is
		// only read when this is still 0. Round trip examples: ENCRYPTED (1) becomes string plus
		// ENCRYPTED and comes back through the extended switch. LONG (2) becomes INT64 plus UNUSED
		// and comes back through type code 4.
		int ans = 0;	// "DSR_PARAMTYPE_STRING"
		
		// If a nonzero extendedType is found, then we suppose it is more accurate.
		if (extendedType != null) {
			// The case numbers are getValue() results of DSExtendedParamTypeEnum, not the DSR
			// codes. A null extended type is accepted.
			switch (extendedType.getValue()) {
			case 2:      ans = DSR_PARAMTYPE_ENCRYPTED;   break;
			case 3:      ans = DSR_PARAMTYPE_PATHNAME;   break;
			case 4:      ans = DSR_PARAMTYPE_STRINGLIST;   break;
			case 5:      ans = DSR_PARAMTYPE_INPUTCOL;   break;
			case 6:      ans = DSR_PARAMTYPE_OUTPUTCOL;   break;
			case 7:      ans = DSR_PARAMTYPE_NCHAR;   break;
			case 8:      ans = DSR_PARAMTYPE_PARAMETERSET;   break;
			default:     break;
			}
		}
		if (ans == 0) {	// Not set --> check the type code
			// This switch reads typeCode without a null check, so typeCode must be non-null
			// whenever the extended type does not resolve. Unmatched codes stay STRING.
			switch (typeCode.getValue()) {
			case 4:           ans = DSR_PARAMTYPE_LONG;   break;
			case 5:           ans = DSR_PARAMTYPE_FLOAT;   break;
			case 12:          ans = DSR_PARAMTYPE_DATE;   break;
			case 13:          ans = DSR_PARAMTYPE_TIME;   break;
			case 8:           ans = DSR_PARAMTYPE_DECIMAL;   break;
			case 9:           ans = DSR_PARAMTYPE_STRING;   break;
			case 11:          ans = DSR_PARAMTYPE_BOOLEAN;   break;
			default:          break;
			}
		}
		return new Integer(ans);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	// Usage/ type manipulations
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Convert an OM ParamUsage to the "SP" ParamType ("I" "IO" "O" "R").
	 * "R" is for return.
	 * 
	 * @param paramUsageEnum
	 * @return 
	 */
	protected static String toSPParameterType(ParamUsageEnum paramUsageEnum) {
		// Values 1 and 2 both give "I". Since "I" reads back only as IN_LITERAL, these two values
		// are not told apart after a round trip. Other values give "", which toParamUsage turns
		// into DEFAULT_LITERAL.
		String ans = "";	// Equivalent to IN (but "I" better fits)
		
		switch (paramUsageEnum.getValue()) {
		case 1:  ans = DSC_SPTYPE_IN;     break;
		case 2:  ans = DSC_SPTYPE_IN;     break;
		case 3:  ans = DSC_SPTYPE_OUT;    break;
		case 4:  ans = DSC_SPTYPE_INOUT;  break;
		case 5:  ans = DSC_SPTYPE_RETURN; break;
		default: break;
		}
		
		return ans;
	}
	
	/**
	 * Revert the SP value to the OM value.
	 * 
	 * @param spParameterType
	 * @return 
	 */
	protected static ParamUsageEnum toParamUsage(String spParameterType) {
		
		// Matching is exact and case-sensitive. Null, "" or any other string gives
		// DEFAULT_LITERAL.
		ParamUsageEnum ans = ParamUsageEnum.DEFAULT_LITERAL;
		if (spParameterType != null) {
			if (spParameterType.equals(DSC_SPTYPE_IN)) {
				ans = ParamUsageEnum.IN_LITERAL;
			} else if (spParameterType.equals(DSC_SPTYPE_INOUT)) {
				ans = ParamUsageEnum.INOUT_LITERAL;
			} else if (spParameterType.equals(DSC_SPTYPE_OUT)) {
				ans = ParamUsageEnum.OUT_LITERAL;
			} else if (spParameterType.equals(DSC_SPTYPE_RETURN)) {
				ans = ParamUsageEnum.RETURN_LITERAL;
			}
		}
		return ans;
	}

	/**
	 * Convert an CM ParamUsage to the RRA ParamType (0, 1 or 2).
	 * Typically the values are: I, O (port types from QualityStage).
	 * RETURN is not handled by the QS syntax.
	 * 
	 * @param paramUsageEnum
	 * @return 
	 */
	protected static Integer toIOType(ParamUsageEnum paramUsageEnum) {
		// Every usage except values 3 and 4 gives 0 (I), including 5, since return has no port
		// type here.
		int ans = 0;	// Equivalent to IN
		
		switch (paramUsageEnum.getValue()) {
		case 2:  ans = RRA_IOTYPE_I;     break;
		case 3:  ans = RRA_IOTYPE_O;     break;
		case 4:  ans = RRA_IOTYPE_B;     break;
		default: break;
		}
		
		return new Integer(ans);
	}

	/**
	 * Revert the RRA value to the CM value.
	 * 
	 * @param ioType
	 * @return 
	 */
	protected static ParamUsageEnum toParamUsageFromIOType(int ioType) {
		
		// Unknown codes give DEFAULT_LITERAL, but 0 gives IN_LITERAL. A usage sent as 0 from
		// toIOType may therefore come back as IN_LITERAL.
		ParamUsageEnum ans = ParamUsageEnum.DEFAULT_LITERAL;
		
		switch (ioType) {
		case RRA_IOTYPE_I:  ans = ParamUsageEnum.IN_LITERAL;   break;
		case RRA_IOTYPE_O:  ans = ParamUsageEnum.OUT_LITERAL;  break;
		case RRA_IOTYPE_B:  ans = ParamUsageEnum.INOUT_LITERAL;   break;
		default:               break;
		}
		
		return ans;
	}
	
}
