/*
 * Holds the string keys that DSX import and export code matches: block markers and record tags,
 * object type tags, property and header names, and mapped type names with their two-letter
 * abbreviations. The only logic is two static lookups that convert between a DSX type tag and its
 * mapped name in either direction. Both compare case-insensitively and return the canonical
 * constant, or null for input they do not recognise. They cover fourteen types; tags such as
 * DSBPSOURCE, DSSCRIPT or DSEXECSTAGETYPE have no mapping and yield null.
 */
package com.ibm.datastage.repository;

/**
 * Constants used in importing/exporting of DSX files.
 */
public class DSXConstants {
	// begin and end
	public static final String BEGIN = "BEGIN";
	public static final String END = "END";
	public static final String HEADER = "HEADER";
	public static final String RECORD = "DSRECORD";
	public static final String SUBRECORD = "DSSUBRECORD";
	// job object types
	public static final String DSBPSOURCE = "DSBPSOURCE";
	public static final String DSBPBINARY = "DSBPBINARY";
	public static final String DSUBINARY = "DSUBINARY";
	public static final String DSSCRIPT = "DSSCRIPT";
	public static final String DSQSRUNTIME = "DSQSRUNTIME";
	public static final String DSOBINARY = "DSOBINARY";
	public static final String DSOSOURCE = "DSOSOURCE";
	public static final String DSEXECJOB = "DSEXECJOB";
	/**
	 * Fields whose Java names drop the DS prefix, such as JOB, still hold the DS-prefixed tag, so
	 * field name and value differ; the lookups below compare against the value.
	 */
	public static final String JOB = "DSJOB";
	public static final String SHAREDCONTAINER = "DSSHAREDCONTAINER";
	public static final String IMSDATABASE = "DSIMSDATABASE";
	public static final String IMSVIEWSET = "DSIMSVIEWSET";
	public static final String TABLEDEFS = "DSTABLEDEFS";
	public static final String TRANSFORMS = "DSTRANSFORMS";
	public static final String ROUTINES = "DSROUTINES";
	public static final String DATACONNECTIONS = "DSDATACONNECTIONS";
	public static final String DATATYPES = "DSDATATYPES";
	public static final String STAGETYPES = "DSSTAGETYPES";
	public static final String MACHINEPROFILES = "DSMACHINEPROFILES";
	public static final String QSRULEASSEMBLY = "DSQSRULEASSEMBLY";
	/**
	 * The tag value is plural, DSPARAMETERSETS, while the field and its mapped name PARAMETERSET
	 * are singular; both lookups match this plural value.
	 */
	public static final String PARAMETERSET = "DSPARAMETERSETS";
	// stage type executables
	public static final String EXECSTAGETYPE = "DSEXECSTAGETYPE";
	// special characters
	public static final String SPACE = " ";
	public static final String QUOTE = "\"";
	// long string magic id
	public static final String TEXT = "=+=+=+=";
	public static final String TEXT_EXTENSION = "+=";
	// properties
	public static final String REPOS_ID_PROP = "ID";
	/**
	 * REPOS_ID_PROP ("ID") and ID_PROP ("Identifier") are different keys; "ID" also equals
	 * MAPPED_IMSDATABASE_ABB, so mappedToActualDSXType("ID") returns DSIMSDATABASE.
	 */
	public static final String ID_PROP = "Identifier";
	public static final String OLETYPE_PROP = "OLEType";
	public static final String NAME_PROP = "Name";
	public static final String CATEGORY_PROP = "Category";
	public static final String CHARSET_PROP = "CharacterSet";
	public static final String CONTENT_PROP = "Content";
	public static final String ROOT_ID = "ROOT";
	public static final String DATEMODIFIED = "DateModified";
	public static final String TIMEMODIFIED = "TimeModified";
	public static final String COMMENT = "COMMENT";
	
	// export header properties
	public static final String SERVER_VERSION = "ServerVersion";
	public static final String JOBTYPE_PROP = "JobType";
	public static final String PLATFORMTYPE_PROP = "PlatformType";
	public static final String TERMINATOR = "TERMINATOR";
	/**
	 * Same value as CHARSET_PROP, so either constant matches the same key.
	 */
	public static final String CHARACTER_SET = "CharacterSet";
	public static final String EXPORTING_TOOL = "ExportingTool";
	public static final String TOOL_VERSION = "ToolVersion";
	public static final String SERVER_NAME = "ServerName";
	public static final String TOOL_INSTANCE_ID = "ToolInstanceID";
	public static final String MDIS_VERSION = "MDISVersion";
	public static final String DATE = "Date";
	public static final String TIME = "Time";
	
	public static final String OBINARYSUFFIX_PROP = "OBinarySuffix"; 
	public static final String DSX_READONLY = "Readonly";
	
	// execution types
	public static final String EXECTYPE_BUILDOP = "BuildOp";
	public static final String EXECTYPE_WRAPPED = "Wrapped";
	
	public static final int BINARY_CHARS_PER_LINE = 80;
	public static final String BINARY_KEY_BYTE = "B";
	public static final String FIELD_NUMBER_CHAR = "F";
	
	// mapped type names and their abbreviations
	
	public static final String MAPPED_DSEXECJOB = "EXECUTABLEJOB";
	/**
	 * Every mapped name below has a two-letter abbreviation; mappedToActualDSXType accepts either
	 * form, and the abbreviated flag of actualToMappedDSXType picks which one it returns.
	 */
	public static final String MAPPED_DSEXECJOB_ABB = "EJ";
	public static final String MAPPED_JOB = "JOB";
	public static final String MAPPED_JOB_ABB = "JB";
	public static final String MAPPED_SHAREDCONTAINER = "SHAREDCONTAINER";
	public static final String MAPPED_SHAREDCONTAINER_ABB = "SC";
	public static final String MAPPED_IMSDATABASE = "IMSDATABASE";
	public static final String MAPPED_IMSDATABASE_ABB = "ID";
	public static final String MAPPED_IMSVIEWSET = "IMSVIEWSET";
	public static final String MAPPED_IMSVIEWSET_ABB = "IV";
	public static final String MAPPED_TABLEDEFS = "TABLEDEFINITION";
	public static final String MAPPED_TABLEDEFS_ABB = "TD";
	public static final String MAPPED_TRANSFORMS = "TRANSFORM";
	public static final String MAPPED_TRANSFORMS_ABB = "TR";
	public static final String MAPPED_ROUTINES = "ROUTINE";
	public static final String MAPPED_ROUTINES_ABB = "RT";
	public static final String MAPPED_DATACONNECTIONS = "DATACONNECTION";
	public static final String MAPPED_DATACONNECTIONS_ABB = "DC";
	/**
	 * DSDATATYPES maps to DATAELEMENT, a name not derivable from the tag, so the mapping has to be
	 * listed explicitly rather than computed by stripping prefixes.
	 */
	public static final String MAPPED_DATATYPES = "DATAELEMENT";
	public static final String MAPPED_DATATYPES_ABB = "DE";
	public static final String MAPPED_STAGETYPES = "STAGETYPE";
	public static final String MAPPED_STAGETYPES_ABB = "ST";
	public static final String MAPPED_MACHINEPROFILES = "MACHINEPROFILE";
	public static final String MAPPED_MACHINEPROFILES_ABB = "MP";
	public static final String MAPPED_QSRULEASSEMBLY = "QSRULEASSEMBLY";
	public static final String MAPPED_QSRULEASSEMBLY_ABB = "QR";
	public static final String MAPPED_PARAMETERSET = "PARAMETERSET";
	public static final String MAPPED_PARAMETERSET_ABB = "PS";

	/**
	 * Converts a DSX type tag to its mapped name, or to the abbreviation when abbreviated is true;
	 * e.g. ("dstabledefs", false) gives "TABLEDEFINITION" and ("DSTABLEDEFS", true) gives "TD".
	 * Matching ignores case, and dsxType must not be null because equalsIgnoreCase is called on
	 * it.
	 */
	public static String actualToMappedDSXType(String dsxType, boolean abbreviated) {
		// Stays null when no branch matches, which is what callers get for tags without a mapped
		// form.
		String mappedType = null;
		if (dsxType.equalsIgnoreCase(DSEXECJOB))
			mappedType = abbreviated ? MAPPED_DSEXECJOB_ABB : MAPPED_DSEXECJOB;
		else if (dsxType.equalsIgnoreCase(JOB))
			mappedType = abbreviated ? MAPPED_JOB_ABB : MAPPED_JOB;
		else if (dsxType.equalsIgnoreCase(SHAREDCONTAINER))
			mappedType = abbreviated ? MAPPED_SHAREDCONTAINER_ABB : MAPPED_SHAREDCONTAINER;
		else if (dsxType.equalsIgnoreCase(IMSDATABASE))
			mappedType = abbreviated ? MAPPED_IMSDATABASE_ABB : MAPPED_IMSDATABASE;
		else if (dsxType.equalsIgnoreCase(IMSVIEWSET))
			mappedType = abbreviated ? MAPPED_IMSVIEWSET_ABB  : MAPPED_IMSVIEWSET;
		else if (dsxType.equalsIgnoreCase(TABLEDEFS))
			mappedType = abbreviated ? MAPPED_TABLEDEFS_ABB : MAPPED_TABLEDEFS;
		else if (dsxType.equalsIgnoreCase(TRANSFORMS))
			mappedType = abbreviated ? MAPPED_TRANSFORMS_ABB : MAPPED_TRANSFORMS;
		else if (dsxType.equalsIgnoreCase(ROUTINES))
			mappedType = abbreviated ? MAPPED_ROUTINES_ABB : MAPPED_ROUTINES;
		else if (dsxType.equalsIgnoreCase(DATACONNECTIONS))
			mappedType = abbreviated ? MAPPED_DATACONNECTIONS_ABB : MAPPED_DATACONNECTIONS;
		else if (dsxType.equalsIgnoreCase(DATATYPES))
			mappedType = abbreviated ? MAPPED_DATATYPES_ABB : MAPPED_DATATYPES;
		else if (dsxType.equalsIgnoreCase(STAGETYPES))
			mappedType = abbreviated ? MAPPED_STAGETYPES_ABB : MAPPED_STAGETYPES;
		else if (dsxType.equalsIgnoreCase(MACHINEPROFILES))
			mappedType = abbreviated ? MAPPED_MACHINEPROFILES_ABB : MAPPED_MACHINEPROFILES;
		// the last two branches compare against the DSX record types as well
		else if (dsxType.equalsIgnoreCase(QSRULEASSEMBLY))
			mappedType = abbreviated ? MAPPED_QSRULEASSEMBLY_ABB : MAPPED_QSRULEASSEMBLY;
		else if (dsxType.equalsIgnoreCase(PARAMETERSET))
			mappedType = abbreviated ? MAPPED_PARAMETERSET_ABB : MAPPED_PARAMETERSET;
		// Callers must check for null before using the result.
		return mappedType;
	}

	/**
	 * Inverse of actualToMappedDSXType: accepts the full mapped name or its abbreviation in any
	 * case and returns the canonical DS-prefixed constant, so "td" and "TableDefinition" both give
	 * "DSTABLEDEFS". A null argument throws NullPointerException.
	 */
	public static String mappedToActualDSXType(String mappedType) {
		String actualType = null;
		// Each branch tests the full name, then the abbreviation; all abbreviations are distinct
		// two-letter strings and no full name equals one, so reordering the branches would not
		// change any result.
		if (mappedType.equalsIgnoreCase(MAPPED_DSEXECJOB) || mappedType.equalsIgnoreCase(MAPPED_DSEXECJOB_ABB))
			actualType = DSEXECJOB;
		else if (mappedType.equalsIgnoreCase(MAPPED_JOB) || mappedType.equalsIgnoreCase(MAPPED_JOB_ABB))
			actualType = JOB;
		else if (mappedType.equalsIgnoreCase(MAPPED_SHAREDCONTAINER) || mappedType.equalsIgnoreCase(MAPPED_SHAREDCONTAINER_ABB))
			actualType = SHAREDCONTAINER;
		else if (mappedType.equalsIgnoreCase(MAPPED_IMSDATABASE) || mappedType.equalsIgnoreCase(MAPPED_IMSDATABASE_ABB))
			actualType = IMSDATABASE;
		else if (mappedType.equalsIgnoreCase(MAPPED_IMSVIEWSET) || mappedType.equalsIgnoreCase(MAPPED_IMSVIEWSET_ABB))
			actualType = IMSVIEWSET;
		else if (mappedType.equalsIgnoreCase(MAPPED_TABLEDEFS) || mappedType.equalsIgnoreCase(MAPPED_TABLEDEFS_ABB))
			actualType = TABLEDEFS;
		else if (mappedType.equalsIgnoreCase(MAPPED_TRANSFORMS) || mappedType.equalsIgnoreCase(MAPPED_TRANSFORMS_ABB))
			actualType = TRANSFORMS;
		else if (mappedType.equalsIgnoreCase(MAPPED_ROUTINES) || mappedType.equalsIgnoreCase(MAPPED_ROUTINES_ABB))
			actualType = ROUTINES;
		else if (mappedType.equalsIgnoreCase(MAPPED_DATACONNECTIONS) || mappedType.equalsIgnoreCase(MAPPED_DATACONNECTIONS_ABB))
			actualType = DATACONNECTIONS;
		else if (mappedType.equalsIgnoreCase(MAPPED_DATATYPES) || mappedType.equalsIgnoreCase(MAPPED_DATATYPES_ABB))
			actualType = DATATYPES;
		else if (mappedType.equalsIgnoreCase(MAPPED_STAGETYPES) || mappedType.equalsIgnoreCase(MAPPED_STAGETYPES_ABB))
			actualType = STAGETYPES;
		else if (mappedType.equalsIgnoreCase(MAPPED_MACHINEPROFILES) || mappedType.equalsIgnoreCase(MAPPED_MACHINEPROFILES_ABB))
			actualType = MACHINEPROFILES;
		else if (mappedType.equalsIgnoreCase(MAPPED_QSRULEASSEMBLY) || mappedType.equalsIgnoreCase(MAPPED_QSRULEASSEMBLY_ABB))
			actualType = QSRULEASSEMBLY;
		else if (mappedType.equalsIgnoreCase(MAPPED_PARAMETERSET) || mappedType.equalsIgnoreCase(MAPPED_PARAMETERSET_ABB))
			actualType = PARAMETERSET;
		// Null when the input names no known type; passing any of the fourteen mapped tags through
		// actualToMappedDSXType and back here returns the same constant, whichever form was
		// chosen.
		return actualType;
	}

}
