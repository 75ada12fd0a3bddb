package com.ibm.datastage.mapping.util;

/**
 *  This class converts the string format of the dsodecimal.sign used in the DSXI model
 *  to correspond to the Integer format used in the Job Model.
 */
public class SignIndicatorConverter {

  protected static final String SIGNED = "S";
  protected static final String UNSIGNED = "";

  public static String integerToString(Integer ivalue)
  {
    // Only 1 maps to "S"; 0, 2 and negatives give "". A null argument throws.
    return (ivalue.intValue() == 1) ? SIGNED : UNSIGNED;
  }

  public static Integer stringToInteger(String svalue)
  {
  	// Null, "" and any other string, including lowercase "s", give 0.
  	if (svalue == null)
  		return new Integer(0);
  	else
  		return (svalue.equals(SIGNED)) ? new Integer(1) : new Integer(0);
  }
  
  public static Boolean isSet(String sValue)
  {
  	// Matches stringToInteger: true only for exactly "S".
  	if (sValue == null)
  		return Boolean.FALSE;
  	else
  		return new Boolean(sValue.equals(SIGNED));
  }
}
