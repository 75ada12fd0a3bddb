package com.ibm.datastage.mapping.util;

import DataStageX.ESBasicTypeEnum;

class BasicTypeConverter {

    // consts
    private static final String NATIVETYPE_PREFIX = "DSBASIC_";
    
    //
    // Prefix for type numbers that have no matching ESBasicTypeEnum
    //
    private static final String ESBASICTYPEMAP_MISS = "Unknown=";

    public static String numberToName(Integer iType) {

		// Numbers with no enum entry become "DSBASIC_Unknown=<n>", so nameToNumber can recover n.
		String sType = ESBASICTYPEMAP_MISS;
		
		ESBasicTypeEnum basicType = ESBasicTypeEnum.get(MappingHandler.safelyConvert(iType));

		if (basicType == null) {
			sType += String.valueOf(iType);
		} else {
			sType = (basicType).toString();
		}
    	
        return NATIVETYPE_PREFIX + sType;

    }

    public static Integer nameToNumber(String name) {
        // 99 is the unknown type
        int iValue = 99;
    	// Names without the "DSBASIC_" prefix map to 99, the unknown type.
    	if (name.startsWith(NATIVETYPE_PREFIX)) {
    		String actualName = name.substring(NATIVETYPE_PREFIX.length());

    		//
    		// try to get the Enum based on the name
    		//
    		ESBasicTypeEnum basicType = ESBasicTypeEnum.get(actualName);
    		if (basicType == null) {
    			iValue = 99;
    			
    			//
    			// Check if we map to UNKNOWN
    			//
    			if (actualName.startsWith(ESBASICTYPEMAP_MISS)) {
    				try {
    					String origValue = actualName.substring(ESBASICTYPEMAP_MISS.length());
    					iValue = Integer.valueOf(origValue);
    				} catch (Exception e) {
    				}
    			}
    			
    		} else {
    			iValue = basicType.getValue();
    		}


    	}
        return new Integer(iValue);
    }

}
