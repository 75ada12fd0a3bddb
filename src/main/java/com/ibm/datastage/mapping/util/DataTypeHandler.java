package com.ibm.datastage.mapping.util;

import ASCLModel.ASCLModelFactory;
import ASCLModel.DataItemBase;
import ASCLModel.Dimension;
import ASCLModel.TypeCodeEnum;

import DataStageX.DSColumnDefinition;
import DataStageX.DSDataElement;
import DataStageX.DSDataItemProps;
import DataStageX.DSFlowVariable;
import DataStageX.DSParameterDef;
import DataStageX.DataStageXFactory;

import EditServ.BaseColumn;
import EditServ.MetaColumn;
import EditServ.OutputColumn;
import EditServ.Parameters;
import EditServ.RtnArgument;
import EditServ.StagePropType;
import EditServ.StageVar;
import EditServ.Type;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;

import org.eclipse.emf.common.util.EList;

/**
 * This class handles all the data-type conversions between the 
 * EditServ namespace and the CM namespace (both ways).
 * 
 * The main work is done by the generic ES2CM or CM2ES methods, 
 * which do most of their work ignoring any differences between 
 * the various different CM equivalents of an ES type.  
 * A DSDataItemProps object is supplied as well, holding values 
 * (such as scale) kept outside the CM data item itself; this 
 * may be null.
 */
public class DataTypeHandler extends MappingHandler
{
	/* ------------- fields ------------- */

	// the fraction digits assumed for extended-precision timestamps without a scale
	private static final int TS_DEFAULT_EXTENDED_PREC_FRACTION_DIGITS = 6;


	// special values for 'scale' for a TIME/TIMESTAMP conversion only:
	// has extended precision but no scale
	private static final int TS_HAS_EXTENDED_PREC_AND_NOT_SCALE = -1; 
	// has scale but no extended precision
	private static final int TS_HAS_SCALE_AND_NOT_EXTENDED_PREC = -2; 


	// tokens and separator for keeping assorted 
	// items of data which otherwise would be lost
	private static final String SQL_TYPE_TO_NATIVE_PREFIX = "SQLType="; 
	/**
	 * Each stored entry is token, value and separator, placed in front of the existing native
	 * type.
	 */
	private static final String FIELD_POS_TO_NATIVE_PREFIX = "FieldPos="; 
	/**
	 * Sequence value that marks a field position kept in the native type; it is compared as a
	 * string when mapping back.
	 */
	private static final String FIELD_POS_IS_IN_NATIVE_TYPE = "-99"; 
	private static final String STORED_IN_NATIVE_SEP = ";";
	

	/* ------------- methods ------------- */

	public DataTypeHandler(Mapper parent)
	{
		super(parent);
	}
	

	/* ------------- ES to CM ------------- */

	public void fromESToCM(MetaColumn esColumn, 
						   DSColumnDefinition cmDataItem, 
						   DSDataItemProps cmPropsObj) throws DSException
	{
		ES2CM(esColumn, cmDataItem, cmPropsObj);
	}

	public void fromESToCM(OutputColumn esColumn,
						   DSFlowVariable cmDataItem, 
						   DSDataItemProps cmPropsObj) throws DSException
	{
		ES2CM(esColumn, cmDataItem, cmPropsObj);
	}

	public void fromESToCM(BaseColumn esColumn,
						   DSParameterDef cmParamDef, 
						   DSDataItemProps cmPropsObj) throws DSException
	{
		 cmParamDef.setUsage(
			        ParamTypeConverter.toParamUsage(
			                                        esColumn.getSPParameterType() 
						                           )
				            );
		 ES2CM(esColumn, cmParamDef, cmPropsObj);
	}

	// NB: no DSDataItemProps is passed for this Data Element conversion;
	// a temporary one is used to carry the scale, which the Data Element 
	// holds directly.

	public void fromESToCM(Type esDataElement,
						   DSDataElement cmDataItem) throws DSException
	{
		// do the basic type first (this is in effect the "native type")
		// (note retrieved value is of some numeric type and not String
		//  as might be expected)
		Integer basicType = esDataElement.getBasicType();
		cmDataItem.setNativeType(BasicTypeConverter.numberToName(basicType));

		// now do the "top" type (this is in effect the "column def")
        MetaColumn esColumn = esFactory.createMetaColumn();
		esColumn.setSqlType(esDataElement.getSqlType());
		esColumn.setPrecision(esDataElement.getPrecision());
		esColumn.setScale(esDataElement.getScale());
		
		// note: the real work is done by the generic, single-purpose methods. 
        // here all we need is a simple intermediary bridge.
        DSDataItemProps cmPropsObj = DataStageXFactory.eINSTANCE.createDSDataItemProps();
        // The temporary props object only receives the scale, which may be a negative
        // TIME/TIMESTAMP marker, and that scale is then kept on the data element.
        ES2CM(esColumn, cmDataItem, cmPropsObj);
		
		// and now we can deal directly with scale
		cmDataItem.setScale(cmPropsObj.getScale());
	}

	// StageVar is treated almost identically to MetaCol
	public void fromESToCM(StageVar esStageVar,
						   DSFlowVariable cmDataItem, 
						   DSDataItemProps cmPropsObj) throws DSException
	{
		// make a MetaColumn and populate its relevant fields with similar type
		MetaColumn esColumn = esFactory.createMetaColumn();
		esColumn.setSqlType(esStageVar.getSqlType());
		esColumn.setPrecision(esStageVar.getPrecision());
		esColumn.setScale(esStageVar.getColScale());
		// The stage variable's scale is held in ColScale, so it is copied into a MetaColumn for
		// ES2CM to read.
		esColumn.setExtendedPrecision(esStageVar.getExtendedPrecision());

		// do the conversion as normal
		ES2CM(esColumn, cmDataItem, cmPropsObj);
	}

	public void fromESToCM(RtnArgument esRtnArgument,
						   DSParameterDef cmDataItem, 
						   DSDataItemProps cmPropsObj) throws DSException
	{
		cmDataItem.setUsage(			// IOType is the ES name for direction
			ParamTypeConverter.toParamUsageFromIOType(
													  safelyConvert(esRtnArgument.getIOType())
													 )
			               );

		// make a MetaColumn and populate its relevant fields with similar type
		// because some fields are shared but have a different name
		MetaColumn esColumn = esFactory.createMetaColumn();
		esColumn.setSqlType(esRtnArgument.getSqlType());
		esColumn.setPrecision(esRtnArgument.getPrecision());
		// Routine arguments hold scale in ColScale; occurs, sign indicator and level number are
		// copied so ES2CM sees them.
		esColumn.setScale(esRtnArgument.getColScale());
		esColumn.setOccurs(esRtnArgument.getOccurs());
        esColumn.setSignIndicator(esRtnArgument.getSignIndicator());
        esColumn.setLevelNo(esRtnArgument.getLevelNo());

		// do the conversion as normal
		ES2CM(esColumn, cmDataItem, cmPropsObj);
	}

	public void fromESToCM(StagePropType esStagePropType,
						   DSParameterDef cmParameterDef)
	{
		int type = safelyConvert(esStagePropType.getType());
		cmParameterDef.setTypeCode( ParamTypeConverter.toTypeCode(type) );
		cmParameterDef.setExtendedType( ParamTypeConverter.toExtendedType(type) );

		// set other bits and pieces
		if (ESIntToBool(esStagePropType.getRequired()))
		{
			// A required property is not nullable and an optional one is nullable. fromCMToES
			// reverses this and treats a null IsNullable as required.
			cmParameterDef.setIsNullable(Boolean.FALSE);
		}
		else
		{
			cmParameterDef.setIsNullable(Boolean.TRUE);
		}

		cmParameterDef.setIsRepeating(
			new Boolean( ESIntToBool(esStagePropType.getRepeating()) )
									 );
	}

	public void fromESToCM(Parameters esParameters,
						   DSParameterDef cmParameterDef)
	{
		int paramType = safelyConvert(esParameters.getParamType());
		cmParameterDef.setTypeCode( ParamTypeConverter.toTypeCode(paramType) );
		cmParameterDef.setExtendedType( ParamTypeConverter.toExtendedType(paramType) );		

		// length and scale are only set when they have a non-zero value

		int length = safelyConvert(esParameters.getParamLength());
		int scale = safelyConvert(esParameters.getParamScale());

		// A zero length or scale leaves the CM value untouched instead of writing 0.
		if (length != 0)
		{
			cmParameterDef.setMaximumLength(new Integer(length));
		}

		if (scale != 0)
		{
			cmParameterDef.setFractionDigits( new Integer(scale) );
		}

	}


	/* ------------- CM to ES ------------- */

	public void fromCMToES(DSColumnDefinition cmDataItem,
						   MetaColumn esColumn)
	{
		// get the base props-object class for information held outside of 
		// file column def proper (for example "scale")
		DSDataItemProps cmPropsObj = cmDataItem.getHas_DSDataItemProps();

		// the rest of the work is done by the generic, single-purpose method
		CM2ES(cmDataItem, esColumn, cmPropsObj);
	}

	public void fromCMToES(DSFlowVariable cmDataItem,
						   OutputColumn esColumn)
	{
		// see above

		DSDataItemProps cmPropsObj = cmDataItem.getHas_DSDataItemProps();
		CM2ES(cmDataItem, esColumn, cmPropsObj);
	}

	public void fromCMToES(DSParameterDef cmParamDef, 
						   BaseColumn esColumn)
	{
		// start by handling the ES SPParameterType and then the 
		// generic base-class behaviour done by the shared CM2ES method
		esColumn.setSPParameterType( ParamTypeConverter.toSPParameterType(cmParamDef.getUsage()) );

		DSDataItemProps cmPropsObj = cmParamDef.getHas_DSDataItemProps();
		CM2ES(cmParamDef, esColumn, cmPropsObj);
	}	

    // NB: no DSDataItemProps is passed for this Data Element conversion;
    // a temporary one is used to carry the scale, which the Data Element 
	// holds directly.
	public void fromCMToES(DSDataElement cmDataItem,
						   Type esDataElement)
	{
		// do the basic type first (this is in effect the "native type")
		String nativeType = safelyGet(cmDataItem.getNativeType());
		esDataElement.setBasicType(BasicTypeConverter.nameToNumber(nativeType));

        // now do the "top" type (this is in effect the "column def")
        MetaColumn esColumn = esFactory.createMetaColumn();
        
		// and now handle the props bit and call our generic method...
        DSDataItemProps cmPropsObj = DataStageXFactory.eINSTANCE.createDSDataItemProps();
        // Seeding the props with the element's scale lets CM2ES decode the TIME/TIMESTAMP markers.
        cmPropsObj.setScale(cmDataItem.getScale());
		CM2ES(cmDataItem, esColumn, cmPropsObj);

		// and now set the ES "type-of-the-type" values from the column def
		esDataElement.setSqlType(esColumn.getSqlType());
		esDataElement.setPrecision(esColumn.getPrecision());
		esDataElement.setScale(esColumn.getScale());
	}

	// StageVar is treated almost identically to MetaCol
	public void fromCMToES(DSFlowVariable cmDataItem,
						   StageVar esStageVar)
	{
		// this transfer is just as direct-mapping as a MetaCol
		MetaColumn esColumn = esFactory.createMetaColumn();
		DSDataItemProps cmPropsObj = cmDataItem.getHas_DSDataItemProps();

		CM2ES(cmDataItem, esColumn, cmPropsObj);

		esStageVar.setSqlType(esColumn.getSqlType());
		esStageVar.setPrecision(esColumn.getPrecision());
		esStageVar.setColScale(esColumn.getScale());
		esStageVar.setExtendedPrecision(esColumn.getExtendedPrecision());
	}

	// routine arguments get a hybrid transfer: some values are 
	// direct-mapped and the rest are converted via a MetaColumn
	public void fromCMToES(DSParameterDef cmDataItem,
						   RtnArgument esRtnArgument)
	{
		esRtnArgument.setIOType( ParamTypeConverter.toIOType(cmDataItem.getUsage()) );

		// the native type is passed through so that stored values can be restored from it
		MetaColumn esColumn = esFactory.createMetaColumn();

		// CM2ES reads the stored SQL type and field position from the ES native type. The
		// argument's native type is therefore copied in first, and the stripped result is copied
		// back at the end.
		esColumn.setNativeType(esRtnArgument.getNativeType());

		DSDataItemProps cmPropsObj = cmDataItem.getHas_DSDataItemProps();

		CM2ES(cmDataItem, esColumn, cmPropsObj);
		esRtnArgument.setSqlType(esColumn.getSqlType());
		esRtnArgument.setPrecision(esColumn.getPrecision());
		esRtnArgument.setColScale(esColumn.getScale());
		esRtnArgument.setOccurs(esColumn.getOccurs());
		esRtnArgument.setSignIndicator(esColumn.getSignIndicator());
        esRtnArgument.setLevelNo(esColumn.getLevelNo());
		// This is the native type with any stored SQL type and field position entries already
		// removed by CM2ES.
		esRtnArgument.setNativeType(esColumn.getNativeType());
	}

	public void fromCMToES(DSParameterDef cmParameterDef, 
						   StagePropType esStagePropType)
	{
		Integer paramType = ParamTypeConverter.toParamType(cmParameterDef.getTypeCode(), cmParameterDef.getExtendedType());
		esStagePropType.setType(paramType);

		int isNullable = ESBoolToInt(cmParameterDef.getIsNullable());
		// ESBoolToInt maps null to 0, so a missing IsNullable yields required 1.
		if (isNullable == 1)
		{
			esStagePropType.setRequired( new Integer(0) ); // 0 == optional
		}	
		else
		{	
			esStagePropType.setRequired( new Integer(1) ); 
		}

		esStagePropType.setRepeating( new Integer(ESBoolToInt(cmParameterDef.getIsRepeating())) );
	}
	
	public void fromCMToES(DSParameterDef cmParameterDef, 
						   Parameters esParameters)
	{
		Integer paramType = ParamTypeConverter.toParamType(cmParameterDef.getTypeCode(), 
														   cmParameterDef.getExtendedType());
		esParameters.setParamType(paramType);

		Integer length = safelyGet(cmParameterDef.getMaximumLength());
		esParameters.setParamLength(length);

		Integer scale = safelyGet(cmParameterDef.getFractionDigits());
		esParameters.setParamScale(scale);
	}


	/* ------------- generic conversions ------------- */

	/**
	 * This generic, "one-to-many, two-step" conversion method does type 
	 * conversion (similar info but differing implementations) for the necessary
	 * field objects; in fact most of the work is done here.
	 * <p>
	 * Converts <i>to</i> CM from ES.
	 *
	 */
	private void ES2CM(BaseColumn esObj,
					   DataItemBase cmObj,
					   DSDataItemProps xcmObj) throws DSException
	{
		// ------------------
		// set values into the easy, primitive types first (int, boolean etc)
		// (NB: must handle behaviour of the null values)
		// note: intentionally do *not* attempt range validation here

		int sqlType = safelyConvert(esObj.getSqlType());
		int precision = safelyConvert(esObj.getPrecision());
		int scale = safelyConvert(esObj.getScale()); // note: scale can be negative (!)
		boolean hasExtendedPrecision = ESIntToBool(esObj.getExtendedPrecision());
		boolean hasSignIndicator = SignIndicatorConverter.isSet(esObj.getSignIndicator());
		int levelNo = safelyConvert(esObj.getLevelNo());
		boolean isTaggedSubrec = ESIntToBool(esObj.getTaggedSubrec());

		// note: only a single dimension can be handled
		int occurs = safelyConvert(esObj.getOccurs()); 
		boolean isOccursVarying = ESIntToBool(esObj.getOccursVarying());

		// all other variables get initialised here because 
        // their value depends on other to-be-calculated bits
		boolean isFixedLength = false; 
		int fractionDigits = 0;
		boolean isSigned = false;
        boolean isUString = false;

		// ------------------
		// and now immediately resolve the basic DataType from the SQLType, 
		// HasExtendedPrecision and Scale;
		// note: don't let the code's layout keep you from noticing the 
		//		 deliberate falling-through between cases
		TypeCodeEnum typeCodeEnum;

		switch (sqlType)
		{
			// strings
			// isUString True for multibyte or unicode fields
			case -11:	// GUID
				typeCodeEnum = TypeCodeEnum.GUID_LITERAL;
				break;

			case -1:	// LONGVARCHAR
			case 12:	// VARCHAR
				// Only the narrow string types carry IsUString. For the W types it stays false, so
				// their extended precision is not kept on the CM side.
				isUString=hasExtendedPrecision;
				//FALL TO NEXT
			case -10:	// WLONGVARCHAR
			case -9:	// WVARCHAR
				//----
				typeCodeEnum = TypeCodeEnum.STRING_LITERAL;
				break;

			case 1:		// CHAR
				isUString=hasExtendedPrecision;
				//FALL TO NEXT
			case -8:	// WCHAR
				//----
				typeCodeEnum = TypeCodeEnum.STRING_LITERAL;
				isFixedLength = true;
				break;

			// integer test
			case -5:	// BIGINT
				typeCodeEnum = TypeCodeEnum.INT64_LITERAL;
				// For integers, extended precision is stored as unsigned; CM2ES turns IsSigned
				// false back into extended precision.
				isSigned = !hasExtendedPrecision; // extended precision means unsigned
				break;
	
			case 4:		// INTEGER
				typeCodeEnum = TypeCodeEnum.INT32_LITERAL;
				isSigned = !hasExtendedPrecision; // extended precision means unsigned
				break;

			case 5:		// SMALLINT
				typeCodeEnum = TypeCodeEnum.INT16_LITERAL;
				isSigned = !hasExtendedPrecision; // extended precision means unsigned
				break;

			case -6:	// TINYINT
				typeCodeEnum = TypeCodeEnum.INT8_LITERAL;
				isSigned = !hasExtendedPrecision; // extended precision means unsigned
				break;

			case -7:	// BIT
				typeCodeEnum = TypeCodeEnum.BOOLEAN_LITERAL;
				isFixedLength = true;
				break;

			// binary test
			case -2:	// BINARY
				isFixedLength = true; // fall through to all the rest of the binary types
			case -4:	// LONGVARBINARY
			case -3:	// VARBINARY
				//----
				typeCodeEnum = TypeCodeEnum.BINARY_LITERAL;
				break;

			case 0:
				typeCodeEnum = TypeCodeEnum.UNKNOWN_LITERAL;
				break;

			// vanilla floats
			case 6:		// FLOAT, fall through
			case 7:		// REAL
				typeCodeEnum = TypeCodeEnum.SFLOAT_LITERAL;
				break;

			case 8:		// DOUBLE
				typeCodeEnum = TypeCodeEnum.DFLOAT_LITERAL;
				break;

			// all date-time fields
			case 9:		// DATE
				typeCodeEnum = TypeCodeEnum.DATE_LITERAL;
				break;

			case 10: 	// TIME
			case 11:	// TIMESTAMP
				typeCodeEnum = 
					(sqlType == 10 ? TypeCodeEnum.TIME_LITERAL 
								   : TypeCodeEnum.DATETIME_LITERAL);
				// Worked round trip through the props scale. Extended precision with scale 0 gives
				// fractionDigits 6 and a stored scale of -1. Scale 3 without extended precision
				// gives fractionDigits 3 and a stored scale of -2. Extended precision with scale 3
				// keeps fractionDigits 3 and scale 3. CM2ES decodes these markers, so they survive
				// only when a props object is passed.
				fractionDigits = scale;

				if (hasExtendedPrecision)
				{
					// extended precision 
					if (scale == 0) // and has extended precision but no scale
					{
						fractionDigits = TS_DEFAULT_EXTENDED_PREC_FRACTION_DIGITS;
						scale = TS_HAS_EXTENDED_PREC_AND_NOT_SCALE; // clear scale
					}
					else
					{
						// no need to change fractiondigits
					}

				}
				else
				{
					if (scale == 0)
					{
						// no need to change anything
					}
					else 
					{
						scale = TS_HAS_SCALE_AND_NOT_EXTENDED_PREC; 
						// has scale but no extended precision
					}
				}
				break;

			case 2:		// NUMERIC
			case 3:		// DECIMAL
				typeCodeEnum = TypeCodeEnum.DECIMAL_LITERAL;

				// The ES scale becomes fractionDigits and the sign indicator becomes IsSigned.
				// CM2ES reverses both and takes the ES scale from fractionDigits.
				fractionDigits = scale;
				scale = 0;	                 // never used for numeric fields ever after here
				isSigned = hasSignIndicator; // from source field
				break;

			default:
				typeCodeEnum = TypeCodeEnum.UNKNOWN_LITERAL;

                // an unrecognised SQLType is kept in the native type 
                // for back-mapping, and SQLType 0 is used instead
				
				saveAnomalousSqlType(cmObj, sqlType);
				// Only SQL types outside the cases above are stored. An explicit 0 is not, and the
				// ODBC type below is computed from 0 in both cases.
				sqlType = 0;
				break;	
		}

		if (isTaggedSubrec)
		{
			// A tagged subrecord becomes CHOICE whatever its SQL type. The ODBC type below is
			// still derived from the SQL type, and CM2ES recovers the SQL type for CHOICE from it.
			typeCodeEnum = TypeCodeEnum.CHOICE_LITERAL;
		}


		cmObj.setTypeCode(typeCodeEnum); 

		
		// ------------------
		// the field length values
		
		cmObj.setODBCType(SqlTypeConverter.numberToODBCTypeEnum(sqlType));

		cmObj.setMaximumLength(new Integer(precision)); 

		// CM2ES relies on minimum equal to maximum to return CHAR, WCHAR or BINARY rather than a
		// varying type.
		if (isFixedLength)
		{
			cmObj.setMinimumLength(new Integer(precision));
		}
		else
		{
			cmObj.setMinimumLength(new Integer(0));
		}


		// ------------------
		// update remaining primitive type and complex values 
		// from those obtained above and already calculated
		cmObj.setFractionDigits(new Integer(fractionDigits));
		cmObj.setIsSigned( new Boolean(isSigned) );

		CMSetDimension(cmObj, occurs, isOccursVarying);

		cmObj.setLevelNumber(new Integer(levelNo));

		// ------------------
		saveFieldPos(cmObj, esObj);

		// ------------------
		// and finally some awkward special cases for scale and sign information
		// which although stored in the props object, does not always get mapped 
		// unless a value is already present there (or is for some reason provided here)
		if (xcmObj != null)
		{
			xcmObj.setScale(new Integer(scale)); // could be negative (see above)

			// The sign indicator and IsUString are written only when true or when the props object
			// already holds a value, so a false is never added to props that had none.
			if (hasSignIndicator || xcmObj.getHasSignIndicator() != null)
			{
				xcmObj.setHasSignIndicator(new Boolean(hasSignIndicator));
			}

			if ((isUString&hasExtendedPrecision)  || xcmObj.getIsUString() != null)
			{
				xcmObj.setIsUString( new Boolean(isUString&hasExtendedPrecision) );
			}
		}
        if (( cmObj instanceof DSFlowVariable ) || ( cmObj instanceof DSColumnDefinition ))
        {
            // For column definitions and flow variables IsUString lives on the item itself. The
            // props copy is then set to null, so CM2ES reads the value from the item.
            if ( cmObj instanceof DSFlowVariable )  ((DSFlowVariable) cmObj).setIsUString( new Boolean(isUString&hasExtendedPrecision) );
            else                                    ((DSColumnDefinition) cmObj).setIsUString( new Boolean(isUString&hasExtendedPrecision) );
			if (xcmObj != null)
            {
				xcmObj.setIsUString(null);
				String sAPTFieldProperties = xcmObj.getAPTFieldProp();
				// APT field properties shorter than 255 characters move from the props object onto
				// the item. Longer ones stay in props and the item gets null, as it also does when
				// props hold none.
				if (sAPTFieldProperties != null && sAPTFieldProperties.length() < 255 ) xcmObj.setAPTFieldProp(null);
				else sAPTFieldProperties = null;
				
				if ( cmObj instanceof DSFlowVariable )  ((DSFlowVariable) cmObj).setAPTFieldProperties( sAPTFieldProperties );
				else                                    ((DSColumnDefinition) cmObj).setAPTFieldProperties( sAPTFieldProperties );
			}
        }
	}

	/**
	 * This generic, "many-to-one, two-step" conversion method does type 
	 * conversion (similar info but differing implementations) for the necessary
	 * field objects; in fact most of the work is done here.
	 * <p>
	 * Converts <i>to</i> ES from CM.
	 *
	 */
	private void CM2ES(DataItemBase cmObj,
					   BaseColumn esObj,
					   DSDataItemProps xcmObj)
	{
		// ------------------
		// get primitive types into primitive variables for easy handling:
		// note: almost all of this can get null but the primitives must always always be valid ints

		Integer minimumLength = safelyGet(cmObj.getMinimumLength());
		Integer maximumLength = safelyGet(cmObj.getMaximumLength());
		Integer fractionDigits = safelyGet(cmObj.getFractionDigits());
		safelyGet(cmObj.getLevelNumber());
		
		// this one only needs to be a boolean and be set in its own case, 
		// so we can start by getting directly as a boolean (not affected by NULL))
		boolean isSigned = safelyConvert(cmObj.getIsSigned());

		// extended values that may be not get set at all
		boolean hasSignIndicator = false;	
		int scale = 0;    
		boolean isUString = false;

		if (xcmObj != null)	// ie if one was passed
		{
			hasSignIndicator = safelyConvert(xcmObj.getHasSignIndicator());
			scale = safelyConvert(xcmObj.getScale());
			isUString = safelyConvert(xcmObj.getIsUString());
		}
		

		// the column's own IsUString, if set, overrides the props value
		Boolean bIsUString = null;
		// An IsUString set on the item wins over the props value; a null on the item falls back to
		// props.
		if ( cmObj instanceof DSFlowVariable )  bIsUString = ((DSFlowVariable) cmObj).getIsUString();
		else if ( cmObj instanceof DSColumnDefinition )  bIsUString = ((DSColumnDefinition) cmObj).getIsUString();
		if ( bIsUString != null ) isUString = bIsUString.booleanValue();

		String sAPTFieldProperties = null;
		if ( cmObj instanceof DSFlowVariable )  sAPTFieldProperties = ((DSFlowVariable) cmObj).getAPTFieldProperties();
		else if ( cmObj instanceof DSColumnDefinition )  sAPTFieldProperties = ((DSColumnDefinition) cmObj).getAPTFieldProperties();
		// APT field properties are copied to ES only when the item has them; otherwise the ES
		// value is left as it was.
		if ( sAPTFieldProperties != null ) esObj.setAPTFieldProp(sAPTFieldProperties);
			
		// ------------------
		// and then work out all the other values from there (whew), by simply 
		// taking each CM type one at a time and setting all the necessary stuff:

		boolean useFractionDigitsForScale = false;
		boolean hasExtendedPrecision = false;
		boolean isTaggedSubrec = false;
		
		int sqlType = 0;
		// Assumes the item has an ODBC type and a type code. If either is null, the getValue calls
		// throw NullPointerException.
		int odbcType = cmObj.getODBCType().getValue();
		TypeCodeEnum cmType = cmObj.getTypeCode();
		CMGetDimension(cmObj, esObj);

		switch (cmType.getValue())	
		{
			// --- integer
			case 1:		// INT8
				sqlType = -6;
				hasExtendedPrecision = !isSigned; // i.e. unsigned (DOES NOT USE useFractionDigitsForScale)
				break;

			case 2:		// INT16
				sqlType = 5;
				hasExtendedPrecision = !isSigned; // i.e. unsigned
				break;
	
			case 3:		// INT32
				sqlType = 4;
				hasExtendedPrecision = !isSigned; // i.e. unsigned
				break;
	
			case 4:		// INT64
				sqlType = -5;
				hasExtendedPrecision = !isSigned; // i.e. unsigned
				break;
			
			// --- float
			case 5:		// SFLOAT
				if (odbcType == 11)
				{
					sqlType = 7;	// REAL
				}
				else
				{
					sqlType = 6;	// FLOAT
				}
				break;
	
			case 6:		// DFLOAT
				sqlType = 8;
				break;
			
			case 7:
				sqlType = 8;
				break;

			case 8:		// DECIMAL
				if (odbcType == 8)
				{
					sqlType = 2;	// NUMERIC
				}
				else
				{
					sqlType = 3;	// DECIMAL
				}

				useFractionDigitsForScale = true; // set from fractiondigits
				hasSignIndicator = isSigned;
				break;
			
			// --- string
			case 9:		// STRING
				// Fixed length is recognised by equal, non-zero minimum and maximum lengths, as
				// ES2CM writes them for CHAR, WCHAR, BIT and BINARY. A zero-length CHAR fails this
				// test and is resolved by the ODBC-type tests instead.
				if (minimumLength.equals(maximumLength) && minimumLength.intValue() != 0)		// fixed-length one
				{
					if (odbcType == 4)
					{
						sqlType = -8;	// WCHAR
					}
					else
					{
						sqlType = 1;	// CHAR
					}
				}
				else
				{
					if (odbcType == 4)
					{
						sqlType = -8;	// WCHAR
					}
					else if (odbcType == 1)
					{
						sqlType = 1;	// CHAR
					}
					else if (odbcType == 3)
					{
						sqlType = -1;	// LONGVARCHAR
					}
					else if (odbcType == 5)
					{
						sqlType = -9;	// WVARCHAR
					}
					else if (odbcType == 6)
					{
						sqlType = -10;	// WLONGVARCHAR
					}
					else
					{
						sqlType = 12;	// VARCHAR
					}
				}
				hasExtendedPrecision = isUString;
				break;

			// --- binary
			case 10:	// BINARY
				if (minimumLength.equals(maximumLength) && minimumLength.intValue() != 0)	// fixed-length one
				{
					sqlType = -2;	// BINARY
				}
				else
				{
					if (odbcType == 17)
					{
						sqlType = -2;	// BINARY
					}
					else if (odbcType == 19)
					{
						sqlType = -4;	// LONGVARBINARY
					}
					else
					{
						sqlType = -3;	// VARBINARY
					}
				}
				break;

			case 11:	// BOOLEAN
				sqlType = -7; 
				break;

			// --- date-time
			case 12:	// DATE
				sqlType = 9;
				break;

    		case 13:	// TIME, fall through
    		case 14:	// DATETIME
				sqlType = 
					(cmType.getValue() == 13 ? 10 : 11);
 				hasExtendedPrecision = false;
				useFractionDigitsForScale = true;

				// Decodes the TIME/TIMESTAMP markers written by ES2CM. FractionDigits 6 with scale
				// -1 gives extended precision and ES scale 0. FractionDigits 3 with scale -2 gives
				// no extended precision and ES scale 3. Any other positive fractionDigits gives
				// extended precision, with fractionDigits as the scale. Without a props object the
				// scale reads 0, so positive fractionDigits always come back as extended
				// precision.
				if (fractionDigits.intValue() > 0)		// did have some decimals
				{
					// check for scale with no extended precision
					if (scale != TS_HAS_SCALE_AND_NOT_EXTENDED_PREC) 
					{
						hasExtendedPrecision = true;
					}

					// extended precision without scale gets scale 0 back
					if (scale == TS_HAS_EXTENDED_PREC_AND_NOT_SCALE) 
					{
						scale = 0; 
						useFractionDigitsForScale = false;
					}
				}
				break;

			// --- tagged subrecord: SQL type taken from the ODBC type
			case 16:	// CHOICE
				// Reverses ES2CM, where a tagged subrecord kept its SQL type only through the ODBC
				// type.
				sqlType = SqlTypeConverter.odbcTypeEnumToNumber(cmObj.getODBCType());
				isTaggedSubrec = true;
				break;

			case 19:	// GUID
				sqlType = -11; 
				break;

			default: // sqlType stays zero
				break; 
		}

		// ------------------
		esObj.setSqlType(new Integer(sqlType));
		// Zero means the type code had no SQL type mapping. A stored value found in the ES native
		// type replaces it, but only if it parses as an integer.
		if (sqlType == 0) 
		{	
			restoreAnomalousSqlType(esObj);
		}

		esObj.setPrecision(maximumLength);

		if (useFractionDigitsForScale)	
		{
			esObj.setScale(fractionDigits);
		}
		else
		{
			esObj.setScale(new Integer(scale));
		}
		
		esObj.setExtendedPrecision(new Integer(ESBoolToInt(hasExtendedPrecision)));

		if (hasSignIndicator)
		{
			esObj.setSignIndicator("S");
		}
		else
		{
			esObj.setSignIndicator("");
		}

		esObj.setLevelNo(cmObj.getLevelNumber());

		restoreFieldPos(esObj, cmObj);

		esObj.setTaggedSubrec(new Integer(ESBoolToInt(isTaggedSubrec)));
	}

	/** 
	 * Grab any dimension information from the CM object, and translate it to ES.
	 * Simple-minded "handling" of multi-dimensional objects: 
	 * <li> Only the first dimension is used; a warning is logged if there are more.
	 * <li> Use size<sub>min</sub> if variable and size<sub>max</sub> is null.
	 * <li> Use the larger of size<sub>min</sub> and size<sub>max</sub> if they differ.
	 */
	private void CMGetDimension(DataItemBase cmObj, BaseColumn esObj)
	{
		boolean occursVarying = false;
		int occurs = 0;

		EList dimensionsList = cmObj.getHas_Dimension();

		if (dimensionsList.size() > 0)
		{
			Dimension dimension = (Dimension) dimensionsList.get(0);

			Integer min = dimension.getMinimumSize();
			Integer max = dimension.getMaximumSize();

			if (max == null)
			{
				// A missing maximum means varying. When both sizes are missing this branch is
				// taken too.
				occursVarying = true;
				occurs = safelyConvert(min);
			}
			else if (min == null)
			{
				occursVarying = true;			// note use max value for variable objects
				occurs = safelyConvert(max);
			}
			else
			{
				if (min.equals(max)) 
				{
					occurs = safelyConvert(max); 		// fixed dimensions (common)
				}
				else
				{
					// use the larger of the two sizes
					occurs = (min.compareTo(max) > 0 ? min.intValue() : max.intValue());
					occursVarying = true;
				}
			}

			// Only the first dimension is mapped; extra ones are logged, not converted.
			if (dimensionsList.size() > 1)
			{
				m_logger.warn( "Cannot map multi-dimensioned object: DataItembase.name=" 
						   + cmObj.getName() + ", rid=" + cmObj.get_xmeta_repos_object_id()
						   + ", #Dimensions=" + dimensionsList.size());
			}
		}

		esObj.setOccurs(new Integer(occurs));
		esObj.setOccursVarying(new Integer(ESBoolToInt(occursVarying)));
	}

	private void CMSetDimension(DataItemBase cmObj, int occurs, boolean occursVarying)
		throws DSException
	{
		EList dimensionsList = cmObj.getHas_Dimension();

		// Zero occurs without varying means no array. Existing dimensions are removed through the
		// RIDSynchroniser and nothing else changes.
		if (occurs == 0 && !occursVarying)		// not a multi-dimensioned
		{
			if (dimensionsList.size() > 0)		// remove any and all dimensions
			{
				Object [] args = {asFactory,m_mapper};
                RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath,args);

				ridSync.clearList(dimensionsList);
			}
			return;
		}

		// start by setting up and possibly adding the first and only Dimension if there isn't one
		Dimension dimension = null;

		// Only the first dimension is updated; any further ones are left as they are.
		if (dimensionsList.size() > 0)
		{
			dimension = (Dimension) dimensionsList.get(0);
		}
		else
		{	
			if (cmObj instanceof DSFlowVariable)
			{
				dimension = ASCLModelFactory.eINSTANCE.createDimension();
			}
			else
			{
				dimension = asFactory.createDimension();
			}

			dimensionsList.add(dimension);		// finally, add it
		}

		// now update the values from the newly-translated set from ES
		if (occursVarying)
		{
			// Varying with occurs 0 is stored as minimum 0 with no maximum. Varying with occurs n
			// is stored as no minimum and maximum n. CMGetDimension reads both back as varying
			// with the same occurs.
			if (occurs == 0)	
			{
				dimension.setMinimumSize(new Integer(0));
				dimension.setMaximumSize(null);
			}
			else
			{
				dimension.setMinimumSize(null);
				dimension.setMaximumSize(new Integer(occurs));
			}
		}
		else
		{
			dimension.setMinimumSize(new Integer(occurs));
			dimension.setMaximumSize(new Integer(occurs));
		}
	}
	

	/* ------------- internal utilities  ------------- */
	
	private int ESBoolToInt(boolean bValue)
	{
		return (bValue == false ? 0 : 1);
	}

	private int ESBoolToInt(Boolean bValue)
	{
		// A null Boolean maps to 0.
		return (bValue == null ? 0 : ESBoolToInt(bValue.booleanValue()));
	}

	private boolean ESIntToBool(int iValue)
	{
		return (iValue == 0 ? false : true);
	}
	
	private boolean ESIntToBool(Integer iValue)
	{
		// A null ES flag counts as false.
		return (iValue == null ? false : ESIntToBool(iValue.intValue()));
	}

	/**
	 * Sets the CM sequence from the ES field position.  
	 * A field position that is not an integer is kept in the 
	 * native type, and the sequence is set to "-99" to mark this.
	 * 
	 */
	private void saveFieldPos(DataItemBase cmObj, BaseColumn esObj)
	{
		String fieldPos = safelyGet(esObj.getFieldPos());

    	Integer sequence = null;
    	if ( !fieldPos.equals("") )	
    	{
    		try
    		{
    			sequence = new Integer(fieldPos);
    		}
    		catch (NumberFormatException e)
    		{
    			// A non-integer position such as "X1" sets the sequence to -99 and keeps the text
    			// in the native type. An empty position leaves the sequence null.
    			sequence = new Integer(FIELD_POS_IS_IN_NATIVE_TYPE);

    			addToNativeType( cmObj, FIELD_POS_TO_NATIVE_PREFIX, fieldPos );
    		}
    	}

		cmObj.setSequence(sequence);
	}

	/**
	 * Reverse process of above method saveFieldPos.
	 * 
	 */
	private void restoreFieldPos(BaseColumn esObj, DataItemBase cmObj)
	{
		String fieldPos = safelyGet(integerToString(cmObj.getSequence()));

    	// A sequence of -99 is replaced by the stored text only when a FieldPos entry is found;
    	// otherwise "-99" itself becomes the field position.
    	if ( fieldPos.equals(FIELD_POS_IS_IN_NATIVE_TYPE) )
		{
    		String anomalousfieldPos = getFromNativeType(esObj, FIELD_POS_TO_NATIVE_PREFIX);

    		if ( anomalousfieldPos != null ) fieldPos = anomalousfieldPos;
		}

		esObj.setFieldPos(fieldPos);
	}

	/**
	 * Keeps an unrecognised SQL type in the native type, so that 
	 * it can be restored when mapping back to ES.
	 * 
	 */
	private void saveAnomalousSqlType(DataItemBase cmObj, int sqlType)
	{
		addToNativeType( cmObj, SQL_TYPE_TO_NATIVE_PREFIX, String.valueOf(sqlType) ); 
	}

	/**
	 * Reverse process of above method saveAnomalousSqlType.
	 * 
	 */
	private void restoreAnomalousSqlType(BaseColumn esObj)
	{
		String storedSqlTypeString = getFromNativeType(esObj, SQL_TYPE_TO_NATIVE_PREFIX);

		if ( storedSqlTypeString == null ) return;
		if ( storedSqlTypeString.equals("") ) return;

		Integer storedSqlType = stringToInteger( storedSqlTypeString );
		if ( storedSqlType != null )
		{
			esObj.setSqlType( storedSqlType );
		}
	}

	/**
	 * Utility to save a value at the front of the <code>NativeType</code>,
	 * as token, value and separator.
	 * 
	 */
	private void addToNativeType(DataItemBase cmObj, String token, String value)
	{
		String existingNativeType = safelyGet(cmObj.getNativeType());

		// New entries go in front of the existing text. For example, native type "abc", after
		// storing SQL type 99 and then field position "X1", becomes "FieldPos=X1;SQLType=99;abc".
		cmObj.setNativeType(token + value + STORED_IN_NATIVE_SEP + existingNativeType);
	}

	/**
	 * Utility to fetch a value stored under the given token in 
	 * <code>BaseColumn.NativeType</code>.  The portion of the 
	 * <code>NativeType</code> containing the stored value is deleted.
	 * Returns null if nothing is stored.
	 * 
	 */
	private String getFromNativeType(BaseColumn esObj, String token)
	{
		String nativeType = safelyGet( esObj.getNativeType() );

		if ( nativeType.equals("") ) return null;

		// Only the first occurrence of the token is taken, and that is the most recently added
		// entry. The value ends at the first separator after the token, so a value must not
		// contain the separator if it is to come back whole.
		int posn1 = nativeType.indexOf(token);
		if ( posn1 < 0 ) return null;

		int posn2 = nativeType.indexOf(STORED_IN_NATIVE_SEP, posn1);
		if ( posn2 < 0 ) return null;

		// Example: in "FieldPos=X1;SQLType=99;abc" with token "SQLType=", posn1 is 12 and posn2 is
		// 22. The native type becomes "FieldPos=X1;abc" and "99" is returned.
		String actualNativeType = nativeType.substring(0, posn1) 
				                + nativeType.substring(posn2 + STORED_IN_NATIVE_SEP.length());

		// The entry is removed from the ES object's native type, so each call consumes it. The
		// text is read from the ES object, not the CM one, so the encoded native type must already
		// be on the ES side when CM2ES runs.
		esObj.setNativeType(actualNativeType);

		String value = nativeType.substring(posn1 + token.length(), posn2);

		return value;
	}

}
