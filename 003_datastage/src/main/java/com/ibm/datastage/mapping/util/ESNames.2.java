package com.ibm.datastage.mapping.util;

/**
 * Keys that name element types and their attributes. Every field is a static final String set from
 * a literal, so it is a compile-time constant that the Java compiler copies into each class that
 * reads it. After a value changes, every such class must be recompiled, or it keeps the old text.
 * Many fields share one value across types: each *_ID field is "ID" and each *__METABAG field is
 * "MetaBag", so a value alone never tells which type it came from. Equal literals are interned, so
 * such fields are also the same String object and == between them is true.
 */
public final class ESNames
{

	/**
	 * Same text as every other *__LINKEDFROM field. Double-underscore fields hold either a
	 * lowercase name (linkedTo, hasInputs, type, calls) or a container name (MetaBag, Properties,
	 * StageColumns, Columns, ArgumentMap). Single-underscore fields always hold a capitalized
	 * attribute name.
	 */
	public final static String DB2LRFFOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String DB2LRFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String DB2LRFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * Type name for this group of stage keys. Among the stage groups here, only this one has
	 * CreateDelimitedFile, OmitLastNewLine, DecimalPoint and QuoteAlways. It also carries database
	 * keys such as DBSubsystem, TableName, Owner and DBVersion next to the file and tape keys it
	 * shares with DelimFFStage.
	 */
	public final static String DB2LRFFSTAGE = "DB2LRFFStage";

	public final static String DB2LRFFSTAGE_ID = "ID";

	public final static String DB2LRFFSTAGE_OLETYPE = "OLEType";

	public final static String DB2LRFFSTAGE_READONLY = "ReadOnly";

	public final static String DB2LRFFSTAGE_NAME = "Name";

	public final static String DB2LRFFSTAGE_DESCRIPTION = "Description";

	/**
	 * NextID, StageType, InputPins and OutputPins appear with the same text on every stage group
	 * in this class.
	 */
	public final static String DB2LRFFSTAGE_NEXTID = "NextID";

	public final static String DB2LRFFSTAGE_STAGETYPE = "StageType";

	public final static String DB2LRFFSTAGE_INPUTPINS = "InputPins";

	public final static String DB2LRFFSTAGE_OUTPUTPINS = "OutputPins";

	public final static String DB2LRFFSTAGE_FILENAME = "FileName";

	public final static String DB2LRFFSTAGE_PLATFORMTYPE = "PlatformType";

	public final static String DB2LRFFSTAGE_ACCESSTYPE = "AccessType";

	public final static String DB2LRFFSTAGE_DBSUBSYSTEM = "DBSubsystem";

	public final static String DB2LRFFSTAGE_TABLENAME = "TableName";

	public final static String DB2LRFFSTAGE_OWNER = "Owner";

	public final static String DB2LRFFSTAGE_USERNAME = "UserName";

	public final static String DB2LRFFSTAGE_FILEDDNAME = "FileDDName";

	public final static String DB2LRFFSTAGE_DISPOSITION = "Disposition";

	public final static String DB2LRFFSTAGE_VOLUMESERIAL = "VolumeSerial";

	public final static String DB2LRFFSTAGE_DBVERSION = "DBVersion";

	/**
	 * "UNIT" is all capitals, unlike its neighbours. Java string comparison is case-sensitive, so
	 * the value must stay exactly as written to match the key it names.
	 */
	public final static String DB2LRFFSTAGE_UNIT = "UNIT";

	public final static String DB2LRFFSTAGE_NORMALEOJHANDLING = "NormalEOJHandling";

	public final static String DB2LRFFSTAGE_ABNORMALEOJHANDLING = "AbnormalEOJHandling";

	public final static String DB2LRFFSTAGE_ALLOCATIONTYPE = "AllocationType";

	public final static String DB2LRFFSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";

	public final static String DB2LRFFSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";

	public final static String DB2LRFFSTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String DB2LRFFSTAGE_TAPEDATASETSEQNO = "TapeDataSetSeqNo";

	public final static String DB2LRFFSTAGE_TAPELABELTYPE = "TapeLabelType";

	/**
	 * This value is the name of a key, not the content stored under it.
	 */
	public final static String DB2LRFFSTAGE_TAPEPASSWORD = "TapePassword";

	public final static String DB2LRFFSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";

	public final static String DB2LRFFSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";

	public final static String DB2LRFFSTAGE_COLUMNDELIMITER = "ColumnDelimiter";

	public final static String DB2LRFFSTAGE_STRINGDELIMITER = "StringDelimiter";

	public final static String DB2LRFFSTAGE_COLDELIMPRECEDES = "ColDelimPrecedes";

	public final static String DB2LRFFSTAGE_PADCHAR = "PadChar";

	public final static String DB2LRFFSTAGE_NULLSTRING = "NullString";

	public final static String DB2LRFFSTAGE_COLHEADERS = "ColHeaders";

	public final static String DB2LRFFSTAGE_CREATEDELIMITEDFILE = "CreateDelimitedFile";

	public final static String DB2LRFFSTAGE_OMITLASTNEWLINE = "OmitLastNewLine";

	public final static String DB2LRFFSTAGE_DECIMALPOINT = "DecimalPoint";

	public final static String DB2LRFFSTAGE_QUOTEALWAYS = "QuoteAlways";

	public final static String DB2LRFFSTAGE__METABAG = "MetaBag";

	public final static String DB2LRFFSTAGE__PROPERTIES = "Properties";

	public final static String DB2LRFFSTAGE__STAGECOLUMNS = "StageColumns";

	/**
	 * Lowercase "type" is a separate key from "StageType" above; the two must not be merged or
	 * swapped.
	 */
	public final static String DB2LRFFSTAGE__TYPE = "type";

	public final static String DB2LRFFSTAGE__HASINPUTS = "hasInputs";

	public final static String DB2LRFFSTAGE__HASOUTPUTS = "hasOutputs";

	/**
	 * Input groups hold the same eleven values in the same order: ID through Partner, then MetaBag
	 * and the four link keys. A change to one group's text leaves the others as they were.
	 */
	public final static String DELIMFFINPUT = "DelimFFInput";

	public final static String DELIMFFINPUT_ID = "ID";

	public final static String DELIMFFINPUT_OLETYPE = "OLEType";

	public final static String DELIMFFINPUT_READONLY = "ReadOnly";

	public final static String DELIMFFINPUT_NAME = "Name";

	public final static String DELIMFFINPUT_DESCRIPTION = "Description";

	public final static String DELIMFFINPUT_PARTNER = "Partner";

	public final static String DELIMFFINPUT__METABAG = "MetaBag";

	public final static String DELIMFFINPUT__LINKEDTO = "linkedTo";

	public final static String DELIMFFINPUT__LINKEDFROM = "linkedFrom";

	public final static String DELIMFFINPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String DELIMFFINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public final static String DELIMFFOUTPUT = "DelimFFOutput";

	public final static String DELIMFFOUTPUT_ID = "ID";

	public final static String DELIMFFOUTPUT_OLETYPE = "OLEType";

	public final static String DELIMFFOUTPUT_READONLY = "ReadOnly";

	public final static String DELIMFFOUTPUT_NAME = "Name";

	public final static String DELIMFFOUTPUT_DESCRIPTION = "Description";

	public final static String DELIMFFOUTPUT_PARTNER = "Partner";

	/**
	 * LeftTextPos and TopTextPos are defined for DelimFFOutput, ExternalSourceOutput,
	 * ExtRoutineOutput and FixedWidthFFOutput. No input group has them; input groups carry Partner
	 * and the link keys instead.
	 */
	public final static String DELIMFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";

	public final static String DELIMFFOUTPUT_TOPTEXTPOS = "TopTextPos";

	/**
	 * Predicate is defined for DelimFFOutput, ExternalSourceOutput and FixedWidthFFOutput.
	 * ExtRoutineOutput has ConditionalExpr instead.
	 */
	public final static String DELIMFFOUTPUT_PREDICATE = "Predicate";

	public final static String DELIMFFOUTPUT__METABAG = "MetaBag";

	public final static String DELIMFFOUTPUT__COLUMNS = "Columns";

	public final static String DELIMFFOUTPUT__LINKEDTO = "linkedTo";

	public final static String DELIMFFOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String DELIMFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String DELIMFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * Shares the file, allocation and tape keys with DB2LRFFStage. Among the stage groups here,
	 * only this one has MissingColumnAction, SuppressTruncWarn, StartRow and EndRow.
	 */
	public final static String DELIMFFSTAGE = "DelimFFStage";

	public final static String DELIMFFSTAGE_ID = "ID";

	public final static String DELIMFFSTAGE_OLETYPE = "OLEType";

	public final static String DELIMFFSTAGE_READONLY = "ReadOnly";

	public final static String DELIMFFSTAGE_NAME = "Name";

	public final static String DELIMFFSTAGE_DESCRIPTION = "Description";

	public final static String DELIMFFSTAGE_NEXTID = "NextID";

	public final static String DELIMFFSTAGE_STAGETYPE = "StageType";

	public final static String DELIMFFSTAGE_INPUTPINS = "InputPins";

	public final static String DELIMFFSTAGE_OUTPUTPINS = "OutputPins";

	public final static String DELIMFFSTAGE_FILENAME = "FileName";

	public final static String DELIMFFSTAGE_COLUMNDELIMITER = "ColumnDelimiter";

	public final static String DELIMFFSTAGE_STRINGDELIMITER = "StringDelimiter";

	public final static String DELIMFFSTAGE_COLDELIMPRECEDES = "ColDelimPrecedes";

	public final static String DELIMFFSTAGE_FILEDDNAME = "FileDDName";

	public final static String DELIMFFSTAGE_DISPOSITION = "Disposition";

	public final static String DELIMFFSTAGE_VOLUMESERIAL = "VolumeSerial";

	public final static String DELIMFFSTAGE_UNIT = "UNIT";

	public final static String DELIMFFSTAGE_NORMALEOJHANDLING = "NormalEOJHandling";

	public final static String DELIMFFSTAGE_ABNORMALEOJHANDLING = "AbnormalEOJHandling";

	public final static String DELIMFFSTAGE_ALLOCATIONTYPE = "AllocationType";

	public final static String DELIMFFSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";

	public final static String DELIMFFSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";

	public final static String DELIMFFSTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String DELIMFFSTAGE_TAPEDATASETSEQNO = "TapeDataSetSeqNo";

	public final static String DELIMFFSTAGE_TAPELABELTYPE = "TapeLabelType";

	public final static String DELIMFFSTAGE_TAPEPASSWORD = "TapePassword";

	public final static String DELIMFFSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";

	public final static String DELIMFFSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";

	public final static String DELIMFFSTAGE_COLHEADERS = "ColHeaders";

	public final static String DELIMFFSTAGE_MISSINGCOLUMNACTION = "MissingColumnAction";

	public final static String DELIMFFSTAGE_PADCHAR = "PadChar";

	public final static String DELIMFFSTAGE_NULLSTRING = "NullString";

	public final static String DELIMFFSTAGE_SUPPRESSTRUNCWARN = "SuppressTruncWarn";

	public final static String DELIMFFSTAGE_STARTROW = "StartRow";

	public final static String DELIMFFSTAGE_ENDROW = "EndRow";

	/**
	 * EndOfDataFlag is also defined for ExternalSourceStage, but for no other stage group in this
	 * class.
	 */
	public final static String DELIMFFSTAGE_ENDOFDATAFLAG = "EndOfDataFlag";

	public final static String DELIMFFSTAGE__METABAG = "MetaBag";

	public final static String DELIMFFSTAGE__PROPERTIES = "Properties";

	public final static String DELIMFFSTAGE__STAGECOLUMNS = "StageColumns";

	public final static String DELIMFFSTAGE__TYPE = "type";

	public final static String DELIMFFSTAGE__HASINPUTS = "hasInputs";

	public final static String DELIMFFSTAGE__HASOUTPUTS = "hasOutputs";

	/**************************************************************/
	/*
	 * Constant Values for External Source Output
	 */

	public final static String EXTERNALSOURCEOUTPUT = "ExternalSourceOutput";

	public final static String EXTERNALSOURCEOUTPUT_ID = "ID";

	public final static String EXTERNALSOURCEOUTPUT_OLETYPE = "OLEType";

	public final static String EXTERNALSOURCEOUTPUT_READONLY = "ReadOnly";

	public final static String EXTERNALSOURCEOUTPUT_NAME = "Name";

	public final static String EXTERNALSOURCEOUTPUT_DESCRIPTION = "Description";

	public final static String EXTERNALSOURCEOUTPUT_PARTNER = "Partner";

	public final static String EXTERNALSOURCEOUTPUT_LEFTTEXTPOS = "LeftTextPos";

	public final static String EXTERNALSOURCEOUTPUT_TOPTEXTPOS = "TopTextPos";

	public final static String EXTERNALSOURCEOUTPUT_PREDICATE = "Predicate";

	public final static String EXTERNALSOURCEOUTPUT__METABAG = "MetaBag";

	public final static String EXTERNALSOURCEOUTPUT__COLUMNS = "Columns";

	public final static String EXTERNALSOURCEOUTPUT__LINKEDTO = "linkedTo";

	public final static String EXTERNALSOURCEOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String EXTERNALSOURCEOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String EXTERNALSOURCEOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**************************************************************/
	/*
	 * Constant Values for External Source Stage
	 */

	public final static String EXTERNALSOURCESTAGE = "ExternalSourceStage";

	public final static String EXTERNALSOURCESTAGE_ID = "ID";

	public final static String EXTERNALSOURCESTAGE_OLETYPE = "OLEType";

	public final static String EXTERNALSOURCESTAGE_READONLY = "ReadOnly";

	public final static String EXTERNALSOURCESTAGE_NAME = "Name";

	public final static String EXTERNALSOURCESTAGE_DESCRIPTION = "Description";

	public final static String EXTERNALSOURCESTAGE_NEXTID = "NextID";

	public final static String EXTERNALSOURCESTAGE_STAGETYPE = "StageType";

	public final static String EXTERNALSOURCESTAGE_INPUTPINS = "InputPins";

	public final static String EXTERNALSOURCESTAGE_OUTPUTPINS = "OutputPins";

	/**
	 * RoutineName and RoutineJCL appear on both ExternalSourceStage and ExternalTargetStage with
	 * the same text, so one value matches either stage's key.
	 */
	public final static String EXTERNALSOURCESTAGE_ROUTINENAME = "RoutineName";

	public final static String EXTERNALSOURCESTAGE_ROUTINEJCL = "RoutineJCL";

	public final static String EXTERNALSOURCESTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String EXTERNALSOURCESTAGE_ENDOFDATAFLAG = "EndOfDataFlag";

	public final static String EXTERNALSOURCESTAGE__METABAG = "MetaBag";

	public final static String EXTERNALSOURCESTAGE__STAGECOLUMNS = "StageColumns";

	public final static String EXTERNALSOURCESTAGE__TYPE = "type";

	/**
	 * "calls" appears on ExternalSourceStage, ExternalTargetStage and ExtRoutineOutput, but not on
	 * ExtRoutineStage.
	 */
	public final static String EXTERNALSOURCESTAGE__CALLS = "calls";

	/**
	 * ExternalSourceStage has hasOutputs and no hasInputs key, and unlike the two flat-file stages
	 * it has no Properties key.
	 */
	public final static String EXTERNALSOURCESTAGE__HASOUTPUTS = "hasOutputs";

	/**************************************************************/
	/*
	 * Constant Values for External Target Input
	 */

	public final static String EXTERNALTARGETINPUT = "ExternalTargetInput";

	public final static String EXTERNALTARGETINPUT_ID = "ID";

	public final static String EXTERNALTARGETINPUT_OLETYPE = "OLEType";

	public final static String EXTERNALTARGETINPUT_READONLY = "ReadOnly";

	public final static String EXTERNALTARGETINPUT_NAME = "Name";

	public final static String EXTERNALTARGETINPUT_DESCRIPTION = "Description";

	public final static String EXTERNALTARGETINPUT_PARTNER = "Partner";

	public final static String EXTERNALTARGETINPUT__METABAG = "MetaBag";

	public final static String EXTERNALTARGETINPUT__LINKEDTO = "linkedTo";

	public final static String EXTERNALTARGETINPUT__LINKEDFROM = "linkedFrom";

	public final static String EXTERNALTARGETINPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String EXTERNALTARGETINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**************************************************************/
	/*
	 * Constant Values for External Target Stage
	 */

	public final static String EXTERNALTARGETSTAGE = "ExternalTargetStage";

	public final static String EXTERNALTARGETSTAGE_ID = "ID";

	public final static String EXTERNALTARGETSTAGE_OLETYPE = "OLEType";

	public final static String EXTERNALTARGETSTAGE_READONLY = "ReadOnly";

	public final static String EXTERNALTARGETSTAGE_NAME = "Name";

	public final static String EXTERNALTARGETSTAGE_DESCRIPTION = "Description";

	public final static String EXTERNALTARGETSTAGE_NEXTID = "NextID";

	public final static String EXTERNALTARGETSTAGE_STAGETYPE = "StageType";

	public final static String EXTERNALTARGETSTAGE_INPUTPINS = "InputPins";

	public final static String EXTERNALTARGETSTAGE_OUTPUTPINS = "OutputPins";

	public final static String EXTERNALTARGETSTAGE_ROUTINENAME = "RoutineName";

	public final static String EXTERNALTARGETSTAGE_ROUTINEJCL = "RoutineJCL";

	public final static String EXTERNALTARGETSTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String EXTERNALTARGETSTAGE__METABAG = "MetaBag";

	public final static String EXTERNALTARGETSTAGE__STAGECOLUMNS = "StageColumns";

	public final static String EXTERNALTARGETSTAGE__TYPE = "type";

	public final static String EXTERNALTARGETSTAGE__CALLS = "calls";

	/**
	 * ExternalTargetStage has hasInputs and no hasOutputs key, the reverse of ExternalSourceStage.
	 * It has no EndOfDataFlag.
	 */
	public final static String EXTERNALTARGETSTAGE__HASINPUTS = "hasInputs";

	/**************************************************************/
	/*
	 * Constant Values for External Routine Input
	 */

	public final static String EXTROUTINEINPUT = "ExtRoutineInput";

	public final static String EXTROUTINEINPUT_ID = "ID";

	public final static String EXTROUTINEINPUT_OLETYPE = "OLEType";

	public final static String EXTROUTINEINPUT_READONLY = "ReadOnly";

	public final static String EXTROUTINEINPUT_NAME = "Name";

	public final static String EXTROUTINEINPUT_DESCRIPTION = "Description";

	public final static String EXTROUTINEINPUT_PARTNER = "Partner";

	public final static String EXTROUTINEINPUT__METABAG = "MetaBag";

	public final static String EXTROUTINEINPUT__LINKEDTO = "linkedTo";

	public final static String EXTROUTINEINPUT__LINKEDFROM = "linkedFrom";

	public final static String EXTROUTINEINPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String EXTROUTINEINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**************************************************************/
	/*
	 * Constant Values for External Routine Output
	 */

	public final static String EXTROUTINEOUTPUT = "ExtRoutineOutput";

	public final static String EXTROUTINEOUTPUT_ID = "ID";

	public final static String EXTROUTINEOUTPUT_OLETYPE = "OLEType";

	public final static String EXTROUTINEOUTPUT_READONLY = "ReadOnly";

	public final static String EXTROUTINEOUTPUT_NAME = "Name";

	public final static String EXTROUTINEOUTPUT_DESCRIPTION = "Description";

	public final static String EXTROUTINEOUTPUT_PARTNER = "Partner";

	public final static String EXTROUTINEOUTPUT_LEFTTEXTPOS = "LeftTextPos";

	public final static String EXTROUTINEOUTPUT_TOPTEXTPOS = "TopTextPos";

	public final static String EXTROUTINEOUTPUT_ROUTINENAME = "RoutineName";

	public final static String EXTROUTINEOUTPUT_CONDITIONALEXPR = "ConditionalExpr";

	public final static String EXTROUTINEOUTPUT_PASSRTNARGUMENTASRECORD = "PassRtnArgumentAsRecord";

	public final static String EXTROUTINEOUTPUT__METABAG = "MetaBag";

	public final static String EXTROUTINEOUTPUT__COLUMNS = "Columns";

	/**
	 * Besides Columns, ExtRoutineOutput is the only output group with an ArgumentMap container. It
	 * is also the only one that carries RoutineName and "calls".
	 */
	public final static String EXTROUTINEOUTPUT__ARGUMENTMAP = "ArgumentMap";

	public final static String EXTROUTINEOUTPUT__LINKEDTO = "linkedTo";

	public final static String EXTROUTINEOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String EXTROUTINEOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String EXTROUTINEOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public final static String EXTROUTINEOUTPUT__CALLS = "calls";

	/**************************************************************/
	/*
	 * Constant Values for External Routine Stage
	 */

	public final static String EXTROUTINESTAGE = "ExtRoutineStage";

	public final static String EXTROUTINESTAGE_ID = "ID";

	public final static String EXTROUTINESTAGE_OLETYPE = "OLEType";

	public final static String EXTROUTINESTAGE_READONLY = "ReadOnly";

	public final static String EXTROUTINESTAGE_NAME = "Name";

	public final static String EXTROUTINESTAGE_DESCRIPTION = "Description";

	public final static String EXTROUTINESTAGE_NEXTID = "NextID";

	public final static String EXTROUTINESTAGE_STAGETYPE = "StageType";

	public final static String EXTROUTINESTAGE_INPUTPINS = "InputPins";

	public final static String EXTROUTINESTAGE_OUTPUTPINS = "OutputPins";

	public final static String EXTROUTINESTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String EXTROUTINESTAGE__METABAG = "MetaBag";

	public final static String EXTROUTINESTAGE__TYPE = "type";

	/**
	 * ExtRoutineStage has both hasInputs and hasOutputs, as do DB2LRFFStage and DelimFFStage. It
	 * has no StageColumns key.
	 */
	public final static String EXTROUTINESTAGE__HASINPUTS = "hasInputs";

	public final static String EXTROUTINESTAGE__HASOUTPUTS = "hasOutputs";

	/**************************************************************/
	/*
	 * Constant Values for Fixed Width FF Input
	 */

	public final static String FIXEDWIDTHFFINPUT = "FixedWidthFFInput";

	public final static String FIXEDWIDTHFFINPUT_ID = "ID";

	public final static String FIXEDWIDTHFFINPUT_OLETYPE = "OLEType";

	public final static String FIXEDWIDTHFFINPUT_READONLY = "ReadOnly";

	public final static String FIXEDWIDTHFFINPUT_NAME = "Name";

	public final static String FIXEDWIDTHFFINPUT_DESCRIPTION = "Description";

	public final static String FIXEDWIDTHFFINPUT_PARTNER = "Partner";

	public final static String FIXEDWIDTHFFINPUT__METABAG = "MetaBag";

	public final static String FIXEDWIDTHFFINPUT__LINKEDTO = "linkedTo";

	public final static String FIXEDWIDTHFFINPUT__LINKEDFROM = "linkedFrom";

	public final static String FIXEDWIDTHFFINPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String FIXEDWIDTHFFINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**************************************************************/
	/*
	 * Constant Values for Fixed Width FF Output
	 */

	public final static String FIXEDWIDTHFFOUTPUT = "FixedWidthFFOutput";

	public final static String FIXEDWIDTHFFOUTPUT_ID = "ID";

	public final static String FIXEDWIDTHFFOUTPUT_OLETYPE = "OLEType";

	public final static String FIXEDWIDTHFFOUTPUT_READONLY = "ReadOnly";

	public final static String FIXEDWIDTHFFOUTPUT_NAME = "Name";

	public final static String FIXEDWIDTHFFOUTPUT_DESCRIPTION = "Description";

	public final static String FIXEDWIDTHFFOUTPUT_PARTNER = "Partner";

	public final static String FIXEDWIDTHFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";

	public final static String FIXEDWIDTHFFOUTPUT_TOPTEXTPOS = "TopTextPos";

	public final static String FIXEDWIDTHFFOUTPUT_PREDICATE = "Predicate";

	public final static String FIXEDWIDTHFFOUTPUT__METABAG = "MetaBag";

}
