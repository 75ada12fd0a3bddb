package com.ibm.datastage.mapping.util;

import ASCLModel.DataItemBase;
import ASCLModel.Dimension;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Generates an OSH schema from a list of data items.
 * The data items are checked when they are set; the method
 * generateOshRecord is stand-alone and reflects the current
 * state of the data items.
 * 
 * @see #hasErrors()
 * @see #getLastErrorMsg()
 */
public class OshSchemaHandler extends MappingHandler	{

	/**
	 * This is null until setDataItems is called, so setDataItems must run before
	 * generateOshRecord.
	 */
	private Vector listSourceItems;
	private String m_lastErrorMsg = "";
	
	public OshSchemaHandler(Mapper mapper) {
		super(mapper);
	}

	public boolean hasErrors() {
		return !(m_lastErrorMsg.equals(""));
	}

	public String getLastErrorMsg() {
		return m_lastErrorMsg;
	}

	/**
	 * Store the data items and verify that they are valid
	 * for generating an OSH schema
	 * 
	 * @param dataItems The data items to record
	 * @return false if there are some errors
	 */
	public boolean setDataItems(EList dataItems) {
		// Stops at the first element that is not a DataItemBase and returns false. Elements before
		// it stay stored.
		m_lastErrorMsg = "";
		listSourceItems = new Vector<DataItemBase>();
		for (Iterator iter = dataItems.iterator(); iter.hasNext();) {
			EObject eObj = (EObject) iter.next();
			if (DataItemBase.class.isInstance(eObj)) {
				listSourceItems.add(eObj);
			} else {
				m_lastErrorMsg = MessageFormat.format (Messages.getString("OshSchemaHandler_OBJECT_NOT_SUBCLASS"), eObj.eClass().getName());
				return false;
			}
		}
		return true;
	}

	/**
	 * Generate the OSH record for the previously set data items.
	 * 
	 * @return The resulting OSH schema
	 */
	public String generateOshRecord() {
		// Example output for two items: "record (\n  a: int32;\n  b: string[max=30];\n)". Each
		// field call also resets the error message.
		m_lastErrorMsg = "";
		String ans = "record (";
		ans += "\n";
		for (Iterator iter = listSourceItems.iterator(); iter.hasNext();) {
			ans += "  ";	// just for indenting
			ans += generateOshField((DataItemBase) iter.next());
			ans += "\n";
		}
		ans += ")";
		return ans;
	}
	
	/**
	 * Return a full OSH field (including name and OSH type).
	 * 
	 * @param eObj The data item to consider for the field.
	 * @return The resulting OSH field (e.g. fieldName: string[30];)
	 */
	public String generateOshField(DataItemBase eObj) {
		m_lastErrorMsg = "";
		// Need to check all the parameters of the data item to determine the right type.

		// 1. Get field name and add vector syntax if relevant. 
		String ans = "";
		ans += eObj.getName();
		ans += addVectorSyntax(eObj);
		ans += ": ";
		// 2. Add the OSH type
		ans += deduceFullOshType(eObj);
		ans += ";";
		return ans;
	}
	
	/**
	 * Only the first Dimension is read. Min 5 / max 5 gives "[5]". Null bounds, 0/0 or 1/5 give
	 * "[]". No dimension gives "".
	 */
	private String addVectorSyntax(DataItemBase eObj)	{
		String ans = "";
		EList dimensionList = eObj.getHas_Dimension();
		if (dimensionList.size() > 0) {
			Dimension eDimension = (Dimension) dimensionList.get(0);
			Integer minSize = eDimension.getMinimumSize();
			Integer maxSize = eDimension.getMaximumSize();
			if (minSize == null || maxSize == null) {
				ans = "[]";
			} else {
				int min = safelyConvert(minSize);
				int max = safelyConvert(maxSize);
				if (min==max && max > 0) {
					ans = "[" + max + "]";
				} else {
					ans = "[]";
				}
			}
		}
		return ans;
	}
	
	private String deduceFullOshType(DataItemBase eObj)	{
		String ans = "";
		// For now there is no "revert dimension" property, so all dimensions
		// are considered the same way.
		if (ans.equals("")) {
			ans += deduceScalarOshType(eObj);
		}
		return ans;
	}
	
	/**
	 * Type codes without a case fall through to the string default below. A null IsSigned counts
	 * as unsigned.
	 */
	private String deduceScalarOshType(DataItemBase eObj)	{
		String ans = "";
		
		switch (eObj.getTypeCode().getValue()) {
			case 1:
				ans = isSignedType(eObj) ? "int8" : "uint8";
				break;
			case 2:
				ans = isSignedType(eObj) ? "int16" : "uint16";
				break;
			case 3:
				ans = isSignedType(eObj) ? "int32" : "uint32";
				break;
			case 4:
				ans = isSignedType(eObj) ? "int64" : "uint64";
				break;
			case 5:
				ans = "sfloat";
				break;
			case 6:
			case 7:
				ans = "dfloat";
				break;
			case 8:
				ans = "decimal" + precisionScaleType(eObj);
				break;
			case 9:
				// It will be usually the case
				ans = "string" + fixedOrVarType(eObj);
				break;
			case 10:
				ans = "raw" + fixedOrVarType(eObj);
				break;
			case 11:
				ans = "uint16";
				break;
			case 12:
				ans = "date";
				break;
			case 13:
				ans = "time" + microsecsType(eObj);
				break;
			case 14:
				ans = "timestamp" + microsecsType(eObj);
				break;
			default:
				break;
		}
		
		if (ans.equals("")) {
			// By default, treat things as string
			ans = "string" + fixedOrVarType(eObj);
		}
		return ans;
	}

	private String fixedOrVarType(DataItemBase eObj) {
		return fixedOrVarNotation(
				safelyGet(eObj.getMinimumLength()),
				safelyGet(eObj.getMaximumLength()));
	}

	/**
	 * Null lengths arrive here as 0. For example, 30/30 gives "[30]", 0/0 gives "", 0/30 gives
	 * "[max=30]", and 5/0 gives "[max=0]".
	 */
	private String fixedOrVarNotation(Integer minLength, Integer maxLength)	{
		if (minLength.equals(maxLength)) {
			if (maxLength.intValue() == 0) {
				return "";
			} else {
				return "[" + maxLength.toString() + "]";
			}
		} else {
			return "[max=" + maxLength.toString() + "]";
		}
	}

	/**
	 * Precision is taken from MaximumLength. For example, 10 and 2 give "[10,2]", and nulls give
	 * "[0,0]".
	 */
	private String precisionScaleType(DataItemBase eObj) {
		Integer precision = safelyGet(eObj.getMaximumLength());
		Integer scale = safelyGet(eObj.getFractionDigits());
		return "[" + precision.toString() + "," + scale.toString() + "]";
	}

	/**
	 * Only exactly 6 fraction digits adds the suffix. A value of 3 or null adds nothing.
	 */
	private String microsecsType(DataItemBase eObj) {
		Integer fractionDigits = safelyGet(eObj.getFractionDigits());
		if (fractionDigits.intValue() == 6) { 
			return "[microsecs]";
		} else {
			return "";
		}
	}
	
	private boolean isSignedType(DataItemBase eObj) {
		return safelyGet(eObj.getIsSigned());
	}

}
