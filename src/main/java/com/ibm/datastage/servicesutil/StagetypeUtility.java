package com.ibm.datastage.servicesutil;

import DataStageX.DSMetaBag;
import DataStageX.DSStageType;

import com.ibm.datastage.repository.universe.UVAccessor;

/**
 * Helper functions for getting information about a stage type.
 * 
 */
public class StagetypeUtility {
	/**
	 * Taken from the JVM running this code.
	 */
	private static String m_dsxSeparator = System.getProperty("file.separator");
	
	/**
	 * MetaBag names, owners and values are lists joined by a non-breaking space (U+00A0).
	 */
	private static final String LIST_SEP = "\u00A0";
	private static final String MBOWNER_CUSTOMPXBUILD = "CUSTOMPXBUILD";
	private static final String MBNAME_OBJECTDIR = "ObjectDir";
	private static final String MBNAME_OBJECTID = "BaseFileName";
	private static final String MBOWNER_CUSTOMPXWRAPPED = "CUSTOMPXWRAPPED";
	private static final String MBNAME_WRAPPEDFILE = "OPFileName";
	private static final String ENVVAR_BUILDOP_DIR = "DS_OPERATOR_BUILDOP_DIR";
	private static final String ENVVAR_WRAPPED_DIR = "DS_OPERATOR_WRAPPED_DIR";
	private static final String LIB_BASE_NAME = "ooer";
	private static final String BUILDOP_SUFFIX_WINDOWS = ".dll";
	private static final String BUILDOP_SUFFIX_UNIX_1 = ".so";
	private static final String BUILDOP_SUFFIX_UNIX_2 = ".sl";
	private static final String BUILDOP_SUFFIX_UNIX_3 = ".o";
	private static final String WRAPPED_SUFFIX = ".op";
	
	/**
	 * Given a stage type, this method returns the path name of
	 * the runtime executable (minus the file extension/version).
	 * @param stagetypeObject
	 * @param identifier  Unique stage type identifier
	 * @param uvAccessor
	 * @return string
	 */
	public static String getBuildopRuntimePathBase(DSStageType stagetypeObject, String identifier, UVAccessor uvAccessor) {
		String dirName = "";
		String fileName = "";
		
		String[] mbPropValues = checkForMetaBagProperties(stagetypeObject, MBOWNER_CUSTOMPXBUILD, new String[] {MBNAME_OBJECTDIR, MBNAME_OBJECTID});
		dirName = mbPropValues[0];
		fileName = mbPropValues[1];
		
		// Construct path
		if (dirName.length() == 0) dirName = getEnvVarValue(uvAccessor, 1);		// Build path in env var
		// getEnvVarValue returns null when the variable is absent, so null is tested as well as
		// empty.
		if (dirName == null || dirName.length() == 0) dirName = "buildop";		// Use default sub-dir of project dir
		if (fileName.length() == 0) fileName = identifier;

		// The result is relative and has no extension, e.g. "buildop" and identifier "MyOp" give
		// "buildop/MyOp" on a Unix JVM.
		return (dirName + m_dsxSeparator + fileName);
	}
	
	/**
	 * Given a platform string this method returns the constant portion
	 * of the file extension/version for the given platform.
	 * @param platform  Platform string.
	 * @return
	 */
	public static String getBuildopRuntimeSuffix(String platform) {
		String suffix = null;
		// Only an exact, case-sensitive "WINNT" selects ".dll". Null or any other platform falls
		// back to the local JVM's library naming.
		if (platform != null && platform.compareTo("WINNT") == 0) suffix = StagetypeUtility.BUILDOP_SUFFIX_WINDOWS;
		else {
			// Use Java library conventions
			String libName = System.mapLibraryName(StagetypeUtility.LIB_BASE_NAME);
			// On Linux mapLibraryName("ooer") gives "libooer.so", so the suffix is ".so". A mapped
			// name with no extension yields "".
			int pos = libName.indexOf(StagetypeUtility.LIB_BASE_NAME+".");
			if (pos != -1) suffix = libName.substring(pos + StagetypeUtility.LIB_BASE_NAME.length());
			else suffix = "";
		}
		
		return (suffix);
	}		
	
	/**
	 * Given a platform string this method returns all known suffix
	 * values for the given platform.
	 * @param platform  Platform string.
	 * @return
	 */
	public static String[] getBuildopRuntimeSuffixList(String platform) {
		String[] suffix = null;
		// A null or empty platform returns all four known suffixes, Windows first.
		if (platform == null || platform.length() == 0) {
			suffix = new String[4];
			suffix[0] = StagetypeUtility.BUILDOP_SUFFIX_WINDOWS;
			suffix[1] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_1;
			suffix[2] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_2;
			suffix[3] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_3;
		}
		else if (platform.compareTo("WINNT") == 0) {
			suffix = new String[1];
			suffix[0] = StagetypeUtility.BUILDOP_SUFFIX_WINDOWS;
		}
		else {
			suffix = new String[3];
			suffix[0] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_1;
			suffix[1] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_2;
			suffix[2] = StagetypeUtility.BUILDOP_SUFFIX_UNIX_3;
		}
		
		return (suffix);
	}		
	
	/**
	 * Given a stage type, this method returns the path name of
	 * the Wrapper script (with .op extension).
	 * @param stagetypeObject
	 * @param identifier  Unique stage type identifier
	 * @return string
	 */
	public static String getWrappedRuntimePath(DSStageType stagetypeObject, String identifier) {
		String pathName = "";
		
		String[] mbPropValues = checkForMetaBagProperties(stagetypeObject, MBOWNER_CUSTOMPXWRAPPED, new String[] {MBNAME_WRAPPEDFILE});
		if (mbPropValues.length > 0) pathName = mbPropValues[0];
		
		// Construct default path
		if (pathName == null || pathName.length() == 0) pathName = "wrapped"+m_dsxSeparator+identifier+StagetypeUtility.WRAPPED_SUFFIX;

		return (pathName);
	}

	/**
	 * Gets named properties for a stage from the DSD MetaBag property
	 * @param stagetypeObject
	 * @param propOwner
	 * @param propNames
	 * @return DSD MetaBag values (in same order as propNames)
	 */
	private static String[] checkForMetaBagProperties(DSStageType stagetypeObject, String propOwner, String[] propNames) {
		String strValue;
		String[] nameList, ownerList, valueList;
		// Every slot starts as "", so callers can test length() without null checks. If the
		// MetaBag or any of its three lists is missing, all entries stay empty.
		String[] results = new String[propNames.length];	// Use null-length String instead of null
		for (int i=0; i<propNames.length; i++) results[i] = "";
		
		// Check for MetaBag
		DSMetaBag metaBag = stagetypeObject.getHas_DSMetaBag();
		if (metaBag == null) return(results);
		
		// Check for values of each component of MetaBag
		strValue = metaBag.getNames();
		if (strValue == null) return(results);
		// A limit of -1 keeps trailing empty fields, so positions stay aligned across the three
		// lists.
		nameList = strValue.split(StagetypeUtility.LIST_SEP, -1);
		
		strValue = metaBag.getOwners();
		if (strValue == null) return(results);
		ownerList = strValue.split(StagetypeUtility.LIST_SEP, -1);
		
		strValue = metaBag.getValues();
		if (strValue == null) return(results);
		valueList = strValue.split(StagetypeUtility.LIST_SEP, -1);
		
		// Check MetaBag for properties
		for (int n=0; n<ownerList.length; n++) {
			if (ownerList[n].compareTo(propOwner) != 0) continue;		// Filter out non-requested owners
			if (nameList.length < (n+1)) continue;
			
			for (int i=0; i<propNames.length; i++) {
				if (nameList[n].compareTo(propNames[i]) == 0 && valueList.length >= (n+1))
					results[i] = valueList[n];
			}
		}
		
		return results;
	}

	/**
	 * Gets the value of one of the standard build operators environment
	 * variables.
	 * @param uvAccessor  Open UV accessor instance.
	 * @param subType     1 to look for ENVVAR_BUILDOP_DIR, any other value
	 * 					  to look for ENVVAR_WRAPPED_DIR.
	 * @return
	 */
	private static String getEnvVarValue(UVAccessor uvAccessor, int subType) {
		String 	envVarName=null;
		if (subType ==  1)
			envVarName = StagetypeUtility.ENVVAR_BUILDOP_DIR;
		else
			envVarName = StagetypeUtility.ENVVAR_WRAPPED_DIR;


		String[] envVarValues = null;
		String envValue=null;
		try {
			// A failed lookup is treated like no variables, so this method returns null.
			envVarValues = uvAccessor.getProjectEnvVars();
		}
		catch (Exception ex) { /* Treat it as an empty set */ }
		if (envVarValues != null) {
			// The loop stops at the first non-empty value found.
			for (int i = 0; i < envVarValues.length && (envValue == null || envValue.length() == 0); i++) {
				// An entry is split on a single backslash (the regex escapes it). Field 0 holds
				// the name and field 2 the value, both quoted.
				String[] envParts = envVarValues[i].split("\\\\");

				String cmpValue = envParts[0];
				// The first and last characters are dropped only when the text is longer than two
				// characters, e.g. "\"ABC\"" becomes ABC.
				if (cmpValue.length() > 2) cmpValue = cmpValue.substring(1, cmpValue.length()-1);	// Remove quotes
				if (cmpValue.compareTo(envVarName) == 0 && envParts.length > 2) {
					envValue = envParts[2];
					if (envValue.length() > 2) envValue = envValue.substring(1, envValue.length()-1);	// Remove quotes
				}
			}
		}
		return (envValue);
	}
}
