package com.ibm.datastage.mapping.util;

/**
 * Holds only string constants that name types and their members. Each group starts with a constant
 * for the type name. TYPE_X constants follow for the plain members, and TYPE__X constants (double
 * underscore) for a second set. All fields are compile-time constants, so the compiler copies
 * their values into every class that reads them. A changed value reaches those classes only after
 * they are recompiled as well.
 */
final public class ESNames {
	public static final String SEQOUTPUT = "SeqOutput";
	/**
	 * Member names repeat across types: "ID", "Name", "OLEType" and "ReadOnly" appear in most
	 * groups. A value alone never tells which type it belongs to, so anything keyed on these
	 * strings has to carry the type name as well.
	 */
	public static final String SEQOUTPUT_ID = "ID";
	public static final String SEQOUTPUT_OLETYPE = "OLEType";
	public static final String SEQOUTPUT_READONLY = "ReadOnly";
	public static final String SEQOUTPUT_NAME = "Name";
	public static final String SEQOUTPUT_DESCRIPTION = "Description";
	public static final String SEQOUTPUT_PARTNER = "Partner";
	public static final String SEQOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String SEQOUTPUT_TOPTEXTPOS = "TopTextPos";
	public static final String SEQOUTPUT_FILENAME = "FileName";
	public static final String SEQOUTPUT_COLDELIM = "ColDelim";
	public static final String SEQOUTPUT_QUOTECHAR = "QuoteChar";
	public static final String SEQOUTPUT_COLHEADERS = "ColHeaders";
	public static final String SEQOUTPUT_NULLSTRING = "NullString";
	public static final String SEQOUTPUT_FIXEDWIDTH = "FixedWidth";
	public static final String SEQOUTPUT_COLSPACE = "ColSpace";
	public static final String SEQOUTPUT_ENFORCEMETADATA = "EnforceMetaData";
	/**
	 * "Readtimeout" and "Waitforwriter" are not capitalised like their neighbours. String
	 * comparison in Java is case-sensitive, so these values must stay spelled exactly as written
	 * for lookups against them to match.
	 */
	public static final String SEQOUTPUT_READTIMEOUT = "Readtimeout";
	public static final String SEQOUTPUT_WAITFORWRITER = "Waitforwriter";
	public static final String SEQOUTPUT_PADCHAR = "PadChar";
	public static final String SEQOUTPUT_SUPPRESSTRUNCWARN = "SuppressTruncWarn";
	/**
	 * The double underscore in the constant name is what sets this group apart from the plain
	 * members. The value does not, since "MetaBag" and "Columns" are capitalised just like the
	 * plain names. The constant name is the only place the grouping shows.
	 */
	public static final String SEQOUTPUT__METABAG = "MetaBag";
	public static final String SEQOUTPUT__COLUMNS = "Columns";
	/**
	 * The link names "linkedTo", "linkedFrom", "hasInput_XLink" and "hasOutput_XLink" are the same
	 * strings in the SeqOutput, StdOutput, StdPin, TeradataExportOutput and TeradataLoadInput
	 * groups. A check written with one group's constant therefore also matches the others, because
	 * equals compares contents.
	 */
	public static final String SEQOUTPUT__LINKEDTO = "linkedTo";
	public static final String SEQOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String SEQOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String SEQOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	/**
	 * SortColumn defines no ID, OLEType, ReadOnly or link constants, unlike the output and pin
	 * groups. Code that expects those members for every type finds no constant for them here.
	 */
	public static final String SORTCOLUMN = "SortColumn";
	public static final String SORTCOLUMN_NAME = "Name";
	public static final String SORTCOLUMN_SORTORDER = "SortOrder";
	public static final String SORTCOLUMN_SORTLINK = "SortLink";
	public static final String STAGEPROPTYPE = "StagePropType";
	public static final String STAGEPROPTYPE_NAME = "Name";
	public static final String STAGEPROPTYPE_DESCRIPTION = "Description";
	public static final String STAGEPROPTYPE_DISPLAYSTYLE = "DisplayStyle";
	public static final String STAGEPROPTYPE_DISPLAYCAPTION = "DisplayCaption";
	public static final String STAGEPROPTYPE_DEFAULT = "Default";
	public static final String STAGEPROPTYPE_FORINPUT = "ForInput";
	public static final String STAGEPROPTYPE_FORSTAGE = "ForStage";
	public static final String STAGEPROPTYPE_FOROUTPUT = "ForOutput";
	public static final String STAGEPROPTYPE_HELPTEXT = "HelpText";
	public static final String STAGEPROPTYPE_TYPE = "Type";
	public static final String STAGEPROPTYPE_VALIDLIST = "ValidList";
	public static final String STAGEPROPTYPE_WIDTH = "Width";
	public static final String STAGEPROPTYPE_REQUIRED = "Required";
	public static final String STAGEPROPTYPE_LOCKED = "Locked";
	public static final String STAGEPROPTYPE_HIDDEN = "Hidden";
	public static final String STAGEPROPTYPE_TRANSACTIONGROUPABLE = "TransactionGroupable";
	public static final String STAGEPROPTYPE_CONVTYPE = "ConvType";
	public static final String STAGEPROPTYPE_REPEATING = "Repeating";
	public static final String STAGEPROPTYPE_QUOTESTRING = "QuoteString";
	public static final String STAGEPROPTYPE_VIEWDATA = "ViewData";
	public static final String STAGETRIGGER = "StageTrigger";
	public static final String STAGETRIGGER_TRIGGERTYPE = "TriggerType";
	public static final String STAGETRIGGER_ROUTINENAME = "RoutineName";
	/**
	 * The argument slots come in parallel sets: ArgNExpression, ArgNRoutinesUsed and, further
	 * down, callsInArgN, each for N from 1 to 8. Adding or dropping a slot means touching all
	 * three sets so the numbers stay in step.
	 */
	public static final String STAGETRIGGER_ARG1EXPRESSION = "Arg1Expression";
	public static final String STAGETRIGGER_ARG2EXPRESSION = "Arg2Expression";
	public static final String STAGETRIGGER_ARG3EXPRESSION = "Arg3Expression";
	public static final String STAGETRIGGER_ARG4EXPRESSION = "Arg4Expression";
	public static final String STAGETRIGGER_ARG5EXPRESSION = "Arg5Expression";
	public static final String STAGETRIGGER_ARG6EXPRESSION = "Arg6Expression";
	public static final String STAGETRIGGER_ARG7EXPRESSION = "Arg7Expression";
	public static final String STAGETRIGGER_ARG8EXPRESSION = "Arg8Expression";
	public static final String STAGETRIGGER_ARG1ROUTINESUSED = "Arg1RoutinesUsed";
	public static final String STAGETRIGGER_ARG2ROUTINESUSED = "Arg2RoutinesUsed";
	public static final String STAGETRIGGER_ARG3ROUTINESUSED = "Arg3RoutinesUsed";
	public static final String STAGETRIGGER_ARG4ROUTINESUSED = "Arg4RoutinesUsed";
	public static final String STAGETRIGGER_ARG5ROUTINESUSED = "Arg5RoutinesUsed";
	public static final String STAGETRIGGER_ARG6ROUTINESUSED = "Arg6RoutinesUsed";
	public static final String STAGETRIGGER_ARG7ROUTINESUSED = "Arg7RoutinesUsed";
	public static final String STAGETRIGGER_ARG8ROUTINESUSED = "Arg8RoutinesUsed";
	/**
	 * "calls" carries no argument number. It is a separate name from callsInArg1 to callsInArg8
	 * below, and matching one never matches the others.
	 */
	public static final String STAGETRIGGER__CALLS = "calls";
	public static final String STAGETRIGGER__CALLSINARG1 = "callsInArg1";
	public static final String STAGETRIGGER__CALLSINARG2 = "callsInArg2";
	public static final String STAGETRIGGER__CALLSINARG3 = "callsInArg3";
	public static final String STAGETRIGGER__CALLSINARG4 = "callsInArg4";
	public static final String STAGETRIGGER__CALLSINARG5 = "callsInArg5";
	public static final String STAGETRIGGER__CALLSINARG6 = "callsInArg6";
	public static final String STAGETRIGGER__CALLSINARG7 = "callsInArg7";
	public static final String STAGETRIGGER__CALLSINARG8 = "callsInArg8";
	/**
	 * The value "StageType" is both this type name and the value of TERADATAEXPORTSTAGE_STAGETYPE
	 * and TERADATALOADSTAGE_STAGETYPE. Code that matches on the string must already know whether
	 * it holds a type name or a member name.
	 */
	public static final String STAGETYPE = "StageType";
	public static final String STAGETYPE_ID = "ID";
	public static final String STAGETYPE_OLETYPE = "OLEType";
	public static final String STAGETYPE_READONLY = "ReadOnly";
	public static final String STAGETYPE_CATEGORY = "Category";
	public static final String STAGETYPE_SHORTDESC = "ShortDesc";
	public static final String STAGETYPE_DESCRIPTION = "Description";
	public static final String STAGETYPE_DSNAMESPACE = "DSNameSpace";
	public static final String STAGETYPE_ACTIVE = "Active";
	public static final String STAGETYPE_RUNPROG = "RunProg";
	public static final String STAGETYPE_BEFORESUBR = "BeforeSubr";
	public static final String STAGETYPE_STAGESUBR = "StageSubr";
	public static final String STAGETYPE_AFTERSUBR = "AfterSubr";
	public static final String STAGETYPE_OPENRPROG = "OpenRProg";
	public static final String STAGETYPE_OPENREFPROG = "OpenRefProg";
	public static final String STAGETYPE_OPENWPROG = "OpenWProg";
	public static final String STAGETYPE_GETNEXTPROG = "GetNextProg";
	public static final String STAGETYPE_GETBYKEYPROG = "GetByKeyProg";
	public static final String STAGETYPE_PUTPROG = "PutProg";
	public static final String STAGETYPE_CLOSEPROG = "CloseProg";
	public static final String STAGETYPE_VENDOR = "Vendor";
	public static final String STAGETYPE_AUTHOR = "Author";
	public static final String STAGETYPE_VERSION = "Version";
	public static final String STAGETYPE_COPYRIGHT = "Copyright";
	public static final String STAGETYPE_MAXINPUTS = "MaxInputs";
	public static final String STAGETYPE_MAXOUTPUTS = "MaxOutputs";
	public static final String STAGETYPE_DEPENDENTDLLS = "DependentDLLs";
	public static final String STAGETYPE_MININPUTS = "MinInputs";
	public static final String STAGETYPE_MINOUTPUTS = "MinOutputs";
	public static final String STAGETYPE_SUPPORTSREF = "SupportsRef";
	public static final String STAGETYPE_NLSUNMAPPED = "NLSUnMapped";
	public static final String STAGETYPE_NLSOWNMAPPING = "NLSOwnMapping";
	public static final String STAGETYPE_SIGNATURE = "Signature";
	public static final String STAGETYPE_REGDATE = "RegDate";
	public static final String STAGETYPE_SUPPORTSBROWSING = "SupportsBrowsing";
	public static final String STAGETYPE_IMPORTCLASSES = "ImportClasses";
	public static final String STAGETYPE_IMPORTCLASSTITLES = "ImportClassTitles";
	public static final String STAGETYPE_SUPPORTSCOLUMNMAPPING = "SupportsColumnMapping";
	public static final String STAGETYPE_JOBTYPE = "JobType";
	public static final String STAGETYPE_PLATFORMTYPE = "PlatformType";
	public static final String STAGETYPE_STAGENAME = "StageName";
	public static final String STAGETYPE_STAGEOLETYPE = "StageOLEType";
	public static final String STAGETYPE_SUPPORTSTXNGROUPING = "SupportsTxnGrouping";
	public static final String STAGETYPE_DEFAULTACCESSTYPE = "DefaultAccessType";
	public static final String STAGETYPE_MAXREJECTOUTPUTS = "MaxRejectOutputs";
	public static final String STAGETYPE_FLUSHPROG = "FlushProg";
	public static final String STAGETYPE_SUPERICONNAME = "SuperIconName";
	public static final String STAGETYPE_SUPERICONDEFAULTPRIORITY = "SuperIconDefaultPriority";
	public static final String STAGETYPE_COLUMNGRIDMODE = "ColumnGridMode";
	public static final String STAGETYPE_COLUMNGRIDDBACCESSTYPE = "ColumnGridDBAccessType";
	public static final String STAGETYPE_LASTBITMAPCHANGED = "LastBitmapChanged";
	public static final String STAGETYPE_LARGEBITMAP = "LargeBitmap";
	public static final String STAGETYPE_LARGEBITMAPDATA = "LargeBitmapData";
	public static final String STAGETYPE_SMALLBITMAPCHANGED = "SmallBitmapChanged";
	public static final String STAGETYPE_SMALLBITMAP = "SmallBitmap";
	public static final String STAGETYPE_SMALLBITMAPDATA = "SmallBitmapData";
	/**
	 * The double-underscore group of StageType holds "PropertyList" and "usedIn_JobStage" and has
	 * no link names. Code that walks link names across groups has nothing to read for this type.
	 */
	public static final String STAGETYPE__METABAG = "MetaBag";
	public static final String STAGETYPE__PROPERTYLIST = "PropertyList";
	public static final String STAGETYPE__USEDIN_JOBSTAGE = "usedIn_JobStage";
	public static final String STAGEVAR = "StageVar";
	public static final String STAGEVAR_NAME = "Name";
	public static final String STAGEVAR_DESCRIPTION = "Description";
	public static final String STAGEVAR_EXPRESSION = "Expression";
	public static final String STAGEVAR_INITIALVALUE = "InitialValue";
	public static final String STAGEVAR_SQLTYPE = "SqlType";
	public static final String STAGEVAR_PARSEDEXPRESSION = "ParsedExpression";
	public static final String STAGEVAR_SOURCECOLUMN = "SourceColumn";
	/**
	 * STAGEVAR_STAGEVARS has a single underscore, so it belongs with the plain members and not the
	 * double-underscore group. Its value, "StageVars", differs from the type name "StageVar" by
	 * one letter, so the two must not be confused in comparisons.
	 */
	public static final String STAGEVAR_STAGEVARS = "StageVars";
	public static final String STAGEVAR_TRANSFORM = "Transform";
	public static final String STAGEVAR_PRECISION = "Precision";
	public static final String STAGEVAR_COLSCALE = "ColScale";
	public static final String STAGEVAR_EXTENDEDPRECISION = "ExtendedPrecision";
	public static final String STAGEVAR__DERIVATIONCALLS = "derivationCalls";
	public static final String STAGEVAR__DERIVATIONUSES = "derivationUses";
	public static final String STAGEVAR__USESCOLUMN = "usesColumn";
	public static final String STAGEVAR__USESSTAGEVAR = "usesStageVar";
	public static final String STDOUTPUT = "StdOutput";
	public static final String STDOUTPUT_ID = "ID";
	public static final String STDOUTPUT_OLETYPE = "OLEType";
	public static final String STDOUTPUT_READONLY = "ReadOnly";
	public static final String STDOUTPUT_NAME = "Name";
	public static final String STDOUTPUT_DESCRIPTION = "Description";
	public static final String STDOUTPUT_PARTNER = "Partner";
	public static final String STDOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String STDOUTPUT_TOPTEXTPOS = "TopTextPos";
	public static final String STDOUTPUT_PARTNERLINK = "PartnerLink";
	public static final String STDOUTPUT__METABAG = "MetaBag";
	public static final String STDOUTPUT__COLUMNS = "Columns";
	public static final String STDOUTPUT__LINKEDTO = "linkedTo";
	public static final String STDOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String STDOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String STDOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	/**
	 * StdPin shares most member names with StdOutput but has no LeftTextPos, TopTextPos or Columns
	 * constants. It adds LinkType, so handling shared between the two must not assume either set
	 * of members.
	 */
	public static final String STDPIN = "StdPin";
	public static final String STDPIN_ID = "ID";
	public static final String STDPIN_OLETYPE = "OLEType";
	public static final String STDPIN_READONLY = "ReadOnly";
	public static final String STDPIN_NAME = "Name";
	public static final String STDPIN_DESCRIPTION = "Description";
	public static final String STDPIN_PARTNER = "Partner";
	public static final String STDPIN_LINKTYPE = "LinkType";
	public static final String STDPIN_PARTNERLINK = "PartnerLink";
	public static final String STDPIN__METABAG = "MetaBag";
	public static final String STDPIN__LINKEDTO = "linkedTo";
	public static final String STDPIN__LINKEDFROM = "linkedFrom";
	public static final String STDPIN__HASINPUT_XLINK = "hasInput_XLink";
	public static final String STDPIN__HASOUTPUT_XLINK = "hasOutput_XLink";
	public static final String TERADATAEXPORTOUTPUT = "TeradataExportOutput";
	public static final String TERADATAEXPORTOUTPUT_ID = "ID";
	public static final String TERADATAEXPORTOUTPUT_OLETYPE = "OLEType";
	public static final String TERADATAEXPORTOUTPUT_READONLY = "ReadOnly";
	public static final String TERADATAEXPORTOUTPUT_NAME = "Name";
	public static final String TERADATAEXPORTOUTPUT_DESCRIPTION = "Description";
	public static final String TERADATAEXPORTOUTPUT_PARTNER = "Partner";
	public static final String TERADATAEXPORTOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String TERADATAEXPORTOUTPUT_TOPTEXTPOS = "TopTextPos";
	public static final String TERADATAEXPORTOUTPUT_SQLSTATEMENT = "SQLStatement";
	public static final String TERADATAEXPORTOUTPUT__METABAG = "MetaBag";
	public static final String TERADATAEXPORTOUTPUT__COLUMNS = "Columns";
	public static final String TERADATAEXPORTOUTPUT__LINKEDTO = "linkedTo";
	public static final String TERADATAEXPORTOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String TERADATAEXPORTOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String TERADATAEXPORTOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	public static final String TERADATAEXPORTSTAGE = "TeradataExportStage";
	public static final String TERADATAEXPORTSTAGE_ID = "ID";
	public static final String TERADATAEXPORTSTAGE_OLETYPE = "OLEType";
	public static final String TERADATAEXPORTSTAGE_READONLY = "ReadOnly";
	public static final String TERADATAEXPORTSTAGE_NAME = "Name";
	public static final String TERADATAEXPORTSTAGE_DESCRIPTION = "Description";
	public static final String TERADATAEXPORTSTAGE_NEXTID = "NextID";
	public static final String TERADATAEXPORTSTAGE_STAGETYPE = "StageType";
	public static final String TERADATAEXPORTSTAGE_INPUTPINS = "InputPins";
	public static final String TERADATAEXPORTSTAGE_OUTPUTPINS = "OutputPins";
	public static final String TERADATAEXPORTSTAGE_TDPID = "TDPid";
	public static final String TERADATAEXPORTSTAGE_USERNAME = "UserName";
	public static final String TERADATAEXPORTSTAGE_PASSWORD = "Password";
	public static final String TERADATAEXPORTSTAGE_ACCOUNTID = "AccountId";
	public static final String TERADATAEXPORTSTAGE_MINSESSIONS = "MinSessions";
	public static final String TERADATAEXPORTSTAGE_MAXSESSIONS = "MaxSessions";
	public static final String TERADATAEXPORTSTAGE_TENACITY = "Tenacity";
	public static final String TERADATAEXPORTSTAGE_SLEEP = "Sleep";
	public static final String TERADATAEXPORTSTAGE_DATEFORM = "DateForm";
	public static final String TERADATAEXPORTSTAGE_FILEFORMAT = "FileFormat";
	public static final String TERADATAEXPORTSTAGE_EXPORTMODE = "ExportMode";
	public static final String TERADATAEXPORTSTAGE_OUTLIMIT = "OutLimit";
	public static final String TERADATAEXPORTSTAGE_BLOCKSIZE = "BlockSize";
	public static final String TERADATAEXPORTSTAGE_LOGTABLE = "LogTable";
	public static final String TERADATAEXPORTSTAGE_FILENAME = "FileName";
	public static final String TERADATAEXPORTSTAGE_FILEDDNAME = "FileDDName";
	public static final String TERADATAEXPORTSTAGE_DISPOSITION = "Disposition";
	public static final String TERADATAEXPORTSTAGE_NORMALEOJHANDLING = "NormalEOJHandling";
	public static final String TERADATAEXPORTSTAGE_ABNORMALEOJHANDLING = "AbnormalEOJHandling";
	public static final String TERADATAEXPORTSTAGE_ALLOCATIONTYPE = "AllocationType";
	/**
	 * "UNIT" is all capitals, unlike the other member values here. Like "TDPid" and "AccountId",
	 * it only matches with its exact case.
	 */
	public static final String TERADATAEXPORTSTAGE_UNIT = "UNIT";
	public static final String TERADATAEXPORTSTAGE_VOLUMESERIAL = "VolumeSerial";
	public static final String TERADATAEXPORTSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";
	public static final String TERADATAEXPORTSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";
	public static final String TERADATAEXPORTSTAGE_VALIDATIONSTATUS = "ValidationStatus";
	public static final String TERADATAEXPORTSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";
	public static final String TERADATAEXPORTSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";
	public static final String TERADATAEXPORTSTAGE_UTILITY = "Utility";
	public static final String TERADATAEXPORTSTAGE_WORKINGDATABASE = "WorkingDatabase";
	public static final String TERADATAEXPORTSTAGE_PRIVATELOG = "PrivateLog";
	public static final String TERADATAEXPORTSTAGE__METABAG = "MetaBag";
	public static final String TERADATAEXPORTSTAGE__PROPERTIES = "Properties";
	/**
	 * TERADATAEXPORTSTAGE__TYPE ("type") and TERADATAEXPORTSTAGE_STAGETYPE ("StageType") are
	 * different strings in different groups. One cannot replace the other in a lookup.
	 */
	public static final String TERADATAEXPORTSTAGE__TYPE = "type";
	public static final String TERADATAEXPORTSTAGE__HASOUTPUTS = "hasOutputs";
	/**
	 * TeradataLoadInput has no Columns, LeftTextPos or TopTextPos constants, unlike
	 * TeradataExportOutput, even though both share the ID, name and link members.
	 */
	public static final String TERADATALOADINPUT = "TeradataLoadInput";
	public static final String TERADATALOADINPUT_ID = "ID";
	public static final String TERADATALOADINPUT_OLETYPE = "OLEType";
	public static final String TERADATALOADINPUT_READONLY = "ReadOnly";
	public static final String TERADATALOADINPUT_NAME = "Name";
	public static final String TERADATALOADINPUT_DESCRIPTION = "Description";
	public static final String TERADATALOADINPUT_PARTNER = "Partner";
	public static final String TERADATALOADINPUT__METABAG = "MetaBag";
	public static final String TERADATALOADINPUT__LINKEDTO = "linkedTo";
	public static final String TERADATALOADINPUT__LINKEDFROM = "linkedFrom";
	public static final String TERADATALOADINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String TERADATALOADINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	public static final String TERADATALOADSTAGE = "TeradataLoadStage";
	public static final String TERADATALOADSTAGE_ID = "ID";
	public static final String TERADATALOADSTAGE_OLETYPE = "OLEType";
	public static final String TERADATALOADSTAGE_READONLY = "ReadOnly";
	public static final String TERADATALOADSTAGE_NAME = "Name";
	public static final String TERADATALOADSTAGE_DESCRIPTION = "Description";
	public static final String TERADATALOADSTAGE_NEXTID = "NextID";
	public static final String TERADATALOADSTAGE_STAGETYPE = "StageType";
	public static final String TERADATALOADSTAGE_INPUTPINS = "InputPins";
	public static final String TERADATALOADSTAGE_OUTPUTPINS = "OutputPins";
	public static final String TERADATALOADSTAGE_UTILITY = "Utility";
	public static final String TERADATALOADSTAGE_TABLENAME = "TableName";
	public static final String TERADATALOADSTAGE_UPDATEACTION = "UpdateAction";
	public static final String TERADATALOADSTAGE_TABLEHANDLING = "TableHandling";
	public static final String TERADATALOADSTAGE_PREDICATE = "Predicate";
	public static final String TERADATALOADSTAGE_TDPID = "TDPid";
	public static final String TERADATALOADSTAGE_USERNAME = "UserName";
	public static final String TERADATALOADSTAGE_PASSWORD = "Password";
	public static final String TERADATALOADSTAGE_ACCOUNTID = "AccountId";
	public static final String TERADATALOADSTAGE_MINSESSIONS = "MinSessions";
}
