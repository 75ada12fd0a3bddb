/*
 * Converts stage type definitions between the ASCL persistent model and EditServ. EditServ holds
 * input counts as "stream,reference" strings, outputs as numeric strings and the registration date
 * as text. After the base mapper copies the common fields, the descriptive fields are copied
 * straight across. The counts and the date go through the private helpers, which turn missing or
 * blank values into -1 on the way in, and into "0" or an omitted part on the way out.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.StageType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Delegate for converting between persistent model ASCL stage types and EditServ stage types
 */
public class StageTypeDelegateMapper extends MainObjectDelegateMapper {
	
	/**
	 * Shared by regDateFromString and stringFromRegDate, so both directions read and write the
	 * same month-day-year, 12-hour-clock text.
	 */
	private DateFormat regDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm:ss a");

	protected StageTypeDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	/** Map to Persistent Model */
	protected void toPersistentModel(StageType toCopy, EditServ.StageType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);
		toCopy.setAuthor(fromCopy.getAuthor());
		toCopy.setVendor(fromCopy.getVendor());
		toCopy.setVersion(fromCopy.getVersion());
		toCopy.setCopyright(fromCopy.getCopyright());
		toCopy.setRegistrationDate(regDateFromString(fromCopy.getRegDate()));
		// For "2,1" this gives ["2","1"], so stream 2 and reference 1; for "3" it gives ["3",""],
		// and the empty reference part becomes -1.
		String [] minInputs = parseInputs(fromCopy.getMinInputs());
		toCopy.setMinStreamInputs(integerFromString(minInputs[0]));
		toCopy.setMinReferenceInputs(integerFromString(minInputs[1]));
		String [] maxInputs = parseInputs(fromCopy.getMaxInputs());
		toCopy.setMaxStreamInputs(integerFromString(maxInputs[0]));
		toCopy.setMaxReferenceInputs(integerFromString(maxInputs[1]));
		toCopy.setMinOutputs(integerFromString(fromCopy.getMinOutputs()));
		toCopy.setMaxOutputs(integerFromString(fromCopy.getMaxOutputs()));
	}

	/** Map from Persistent Model */
	protected void fromPersistentModel(EditServ.StageType toCopy, StageType fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		toCopy.setAuthor(fromCopy.getAuthor());
		toCopy.setVendor(fromCopy.getVendor());
		toCopy.setVersion(fromCopy.getVersion());
		toCopy.setCopyright(fromCopy.getCopyright());
		toCopy.setRegDate(stringFromRegDate(fromCopy.getRegistrationDate()));
		// The inverse of parseInputs: stream 3 with reference -1 or null gives "3", while stream 2
		// with reference 1 gives "2,1".
		toCopy.setMinInputs(constructInputs(fromCopy.getMinStreamInputs(), fromCopy.getMinReferenceInputs()));
		toCopy.setMaxInputs(constructInputs(fromCopy.getMaxStreamInputs(), fromCopy.getMaxReferenceInputs()));
		String maxInputs = "";
		toCopy.setMinOutputs(stringFromInteger(fromCopy.getMinOutputs()));
		toCopy.setMaxOutputs(stringFromInteger(fromCopy.getMaxOutputs()));
	}
	
	// -----------------------------------------------------------------------
	// MISC UTILITY METHODS
	// -----------------------------------------------------------------------
	
	private String [] parseInputs(String inputs) {
		String [] ans = {"", ""};
		if (inputs != null) {
			int commaPos = inputs.indexOf(',');
			if (commaPos < 0) {
				ans[0] = inputs;
			}
			else {
				ans[0] = inputs.substring(0,commaPos);
				ans[1] = inputs.substring(commaPos+1);
			}
		}
		return ans;
	}
	
	private String constructInputs(Integer streamInputs, Integer referenceInputs) {
		String ans = stringFromInteger(streamInputs);
		if (referenceInputs != null && referenceInputs.intValue() != -1) {
			ans += "," + stringFromInteger(referenceInputs);
		}
		return ans;
	}
	
	/**
	 * A null input throws inside the try and, like any text that will not parse, yields a null
	 * date.
	 */
	private Date regDateFromString(String sDate) {
		try {
			// remove "," from date format like "Jan 1, 2010"
			return regDateFormat.parse(sDate.replaceAll(",", ""));
		}
		catch (Exception e) {
			return null;
		}
	}
	
	private String stringFromRegDate(Date dDate) {
		if (dDate == null) return "";
		return regDateFormat.format(dDate);
	}
	private Integer integerFromString(String sInt) {
		// Null or empty text maps to -1, meaning no value, whereas text that is not a number is
		// logged and becomes 0.
		if (sInt == null) return new Integer(-1);
		try {
			if (sInt.equals("")) return new Integer(-1);
			return new Integer(sInt);
		}
		catch (NumberFormatException nfe) {
			m_logger.warn("Error setting Integer from String=" + sInt);
			return new Integer(0);
		}
	}
	
	private String stringFromInteger(Integer iInt) {
		return iInt == null ? "0" : iInt.toString();
	}
}
