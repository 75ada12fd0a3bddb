/*
 * Holds only public compile-time String constants and no methods, giving fixed names to element
 * types, to the attribute keys of each type and to the relations between them. A constant named
 * after a type alone holds that type's name, a type prefix plus one underscore holds an attribute
 * key, and a prefix plus a double underscore holds a relation name. Many values repeat across
 * prefixes, such as "Name", "ID" or "MetaBag", so for those keys the string alone cannot tell
 * which type it belongs to, and callers must track the element type themselves. Because each field
 * is a constant expression, javac copies its value into every class that reads it, so a changed
 * value reaches other classes only after they are recompiled.
 */
package com.ibm.datastage.mapping.util;

/**
 * Name constants for element types and for their attributes and relations.
 */
public final class ESNames {

	// AggColumn
	public static final String AGGCOLUMN = "AggColumn";
	/**
	 * AGGCOLUMN_NAME holds "Name", the same text as ANNOTATION_NAME, BRSINPUT_NAME and many other
	 * keys here, so an equals() test against this constant matches all of them at once; code that
	 * branches on the value must already know it is handling an AggColumn.
	 */
	public static final String AGGCOLUMN_NAME = "Name";
	/**
	 * Keys are plain case-sensitive strings when compared with String.equals or used as hash map
	 * keys, so "Aggregation" must keep its exact capitals; "aggregation" would be a different key
	 * and would not be found.
	 */
	public static final String AGGCOLUMN_AGGREGATION = "Aggregation";

	// Annotation
	public static final String ANNOTATION = "Annotation";
	/**
	 * The run ID, OLEType, ReadOnly, Name, Description that opens the Annotation keys recurs in
	 * the same order at the head of many groups below, for example BRSInput, CustomStage and
	 * StdPin, so code reading only these common keys gets identical text whichever prefix it uses.
	 */
	public static final String ANNOTATION_ID = "ID";
	public static final String ANNOTATION_OLETYPE = "OLEType";
	public static final String ANNOTATION_READONLY = "ReadOnly";
	public static final String ANNOTATION_NAME = "Name";
	public static final String ANNOTATION_DESCRIPTION = "Description";
	/**
	 * NextID, StageType, InputPins and OutputPins follow the common opening keys here just as they
	 * do in the stage groups such as CustomStage and DelimFFStage and in the JS activity groups,
	 * so Annotation shares that stage-like key layout.
	 */
	public static final String ANNOTATION_NEXTID = "NextID";
	/**
	 * ANNOTATION_STAGETYPE holds "StageType", which is also the value of the type-name constant
	 * STAGETYPE further down; the one string serves as an attribute key here and as a type name
	 * there, so a lookup keyed only by the text cannot tell which use is meant.
	 */
	public static final String ANNOTATION_STAGETYPE = "StageType";
	public static final String ANNOTATION_INPUTPINS = "InputPins";
	public static final String ANNOTATION_OUTPUTPINS = "OutputPins";
	/**
	 * The keys from AnnotationType through BorderVisible appear under no other prefix in this
	 * class, so they apply to Annotation elements alone; the two justification keys differ only in
	 * the words Horizontal and Vertical and must not be swapped.
	 */
	public static final String ANNOTATION_ANNOTATIONTYPE = "AnnotationType";
	public static final String ANNOTATION_ANNOTATIONTEXT = "AnnotationText";
	public static final String ANNOTATION_TEXTFONT = "TextFont";
	public static final String ANNOTATION_TEXTHORIZONTALJUSTIFICATION = "TextHorizontalJustification";
	public static final String ANNOTATION_TEXTVERTICALJUSTIFICATION = "TextVerticalJustification";
	public static final String ANNOTATION_TEXTCOLOR = "TextColor";
	public static final String ANNOTATION_BACKGROUNDCOLOR = "BackgroundColor";
	public static final String ANNOTATION_BACKGROUNDTRANSPARENT = "BackgroundTransparent";
	public static final String ANNOTATION_BORDERVISIBLE = "BorderVisible";

	// ArgumentMap
	public static final String ARGUMENTMAP = "ArgumentMap";
	/**
	 * ARGUMENTMAP_ARGUMENTMAP and the type name ARGUMENTMAP both hold "ArgumentMap", and
	 * EXTROUTINEOUTPUT__ARGUMENTMAP below holds it as a relation name, so the same string is used
	 * as a type name, an attribute key and a relation name.
	 */
	public static final String ARGUMENTMAP_ARGUMENTMAP = "ArgumentMap";

	// BRSInput
	public static final String BRSINPUT = "BRSInput";
	public static final String BRSINPUT_ID = "ID";
	public static final String BRSINPUT_OLETYPE = "OLEType";
	public static final String BRSINPUT_READONLY = "ReadOnly";
	public static final String BRSINPUT_NAME = "Name";
	public static final String BRSINPUT_DESCRIPTION = "Description";
	/**
	 * BRSInput stops at Partner, while BRSOutput below repeats the same six keys and adds
	 * LeftTextPos and TopTextPos; many of the input and output groups further down follow this
	 * same split between input-side and output-side keys.
	 */
	public static final String BRSINPUT_PARTNER = "Partner";

	// BRSOutput
	public static final String BRSOUTPUT = "BRSOutput";
	public static final String BRSOUTPUT_ID = "ID";
	public static final String BRSOUTPUT_OLETYPE = "OLEType";
	public static final String BRSOUTPUT_READONLY = "ReadOnly";
	public static final String BRSOUTPUT_NAME = "Name";
	public static final String BRSOUTPUT_DESCRIPTION = "Description";
	public static final String BRSOUTPUT_PARTNER = "Partner";
	public static final String BRSOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String BRSOUTPUT_TOPTEXTPOS = "TopTextPos";

	// BusinessRuleStage
	public static final String BUSINESSRULESTAGE = "BusinessRuleStage";
	/**
	 * BusinessRuleStage carries the nine stage-style keys that CustomStage and the other stage
	 * groups also open with, then adds its own SQLDefinition key.
	 */
	public static final String BUSINESSRULESTAGE_ID = "ID";
	public static final String BUSINESSRULESTAGE_OLETYPE = "OLEType";
	public static final String BUSINESSRULESTAGE_READONLY = "ReadOnly";
	public static final String BUSINESSRULESTAGE_NAME = "Name";
	public static final String BUSINESSRULESTAGE_DESCRIPTION = "Description";
	public static final String BUSINESSRULESTAGE_NEXTID = "NextID";
	public static final String BUSINESSRULESTAGE_STAGETYPE = "StageType";
	public static final String BUSINESSRULESTAGE_INPUTPINS = "InputPins";
	public static final String BUSINESSRULESTAGE_OUTPUTPINS = "OutputPins";
	/**
	 * SQLDefinition is declared only for BusinessRuleStage; TeradataExportOutput uses the
	 * different key "SQLStatement", so SQL text sits under a different attribute name depending on
	 * the element type.
	 */
	public static final String BUSINESSRULESTAGE_SQLDEFINITION = "SQLDefinition";
	/**
	 * ValidationStatus holds the same text for BusinessRuleStage, ComplexFFStage, DB2LRFFStage,
	 * DelimFFStage, the External and ExtRoutine stages, IMSSTAGE, JobDefn and TeradataExportStage,
	 * so one key name reads this attribute on all of them.
	 */
	public static final String BUSINESSRULESTAGE_VALIDATIONSTATUS = "ValidationStatus";

	// ComplexFFOutput
	public static final String COMPLEXFFOUTPUT = "ComplexFFOutput";
	/**
	 * ComplexFFOutput repeats all eight BRSOutput keys with the same values and then adds
	 * Predicate.
	 */
	public static final String COMPLEXFFOUTPUT_ID = "ID";
	public static final String COMPLEXFFOUTPUT_OLETYPE = "OLEType";
	public static final String COMPLEXFFOUTPUT_READONLY = "ReadOnly";
	public static final String COMPLEXFFOUTPUT_NAME = "Name";
	public static final String COMPLEXFFOUTPUT_DESCRIPTION = "Description";
	public static final String COMPLEXFFOUTPUT_PARTNER = "Partner";
	public static final String COMPLEXFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String COMPLEXFFOUTPUT_TOPTEXTPOS = "TopTextPos";
	/**
	 * Predicate holds the same text for ComplexFFOutput, DelimFFOutput, ExternalSourceOutput,
	 * FixedWidthFFOutput and TeradataLoadStage; the last is a stage rather than an output, so the
	 * key is not limited to output elements.
	 */
	public static final String COMPLEXFFOUTPUT_PREDICATE = "Predicate";

	// ComplexFFStage
	public static final String COMPLEXFFSTAGE = "ComplexFFStage";
	public static final String COMPLEXFFSTAGE_ID = "ID";
	public static final String COMPLEXFFSTAGE_OLETYPE = "OLEType";
	public static final String COMPLEXFFSTAGE_READONLY = "ReadOnly";
	public static final String COMPLEXFFSTAGE_NAME = "Name";
	public static final String COMPLEXFFSTAGE_DESCRIPTION = "Description";
	public static final String COMPLEXFFSTAGE_NEXTID = "NextID";
	public static final String COMPLEXFFSTAGE_STAGETYPE = "StageType";
	public static final String COMPLEXFFSTAGE_INPUTPINS = "InputPins";
	public static final String COMPLEXFFSTAGE_OUTPUTPINS = "OutputPins";
	/**
	 * FileName is shared with DB2LRFFStage, DelimFFStage, SeqOutput and TeradataExportStage;
	 * FileDDName sits beside it in the ComplexFF, DB2LRFF, DelimFF and TeradataExport stage groups
	 * but not in SeqOutput.
	 */
	public static final String COMPLEXFFSTAGE_FILENAME = "FileName";
	public static final String COMPLEXFFSTAGE_ACCESSTYPE = "AccessType";
	/**
	 * StartRow and EndRow hold the same text here and in DelimFFStage; these constants are only
	 * key names and set no range or order between the two values.
	 */
	public static final String COMPLEXFFSTAGE_STARTROW = "StartRow";
	public static final String COMPLEXFFSTAGE_ENDROW = "EndRow";
	public static final String COMPLEXFFSTAGE_FILEDDNAME = "FileDDName";
	public static final String COMPLEXFFSTAGE_DISPOSITION = "Disposition";
	public static final String COMPLEXFFSTAGE_VALIDATIONSTATUS = "ValidationStatus";
	public static final String COMPLEXFFSTAGE_MAXFILERECORDSIZE = "MaxFileRecordSize";
	public static final String COMPLEXFFSTAGE_VARIABLERECORDFLAG = "VariableRecordFlag";
	/**
	 * EndOfDataFlag is shared with DelimFFStage, ExternalSourceStage and IMSSTAGE.
	 */
	public static final String COMPLEXFFSTAGE_ENDOFDATAFLAG = "EndOfDataFlag";
	/**
	 * "SortColumn", the value of the type name SORTCOLUMN below, is a prefix of "SortColumnList",
	 * so code matching keys with startsWith would confuse the two; exact equals keeps them apart.
	 */
	public static final String COMPLEXFFSTAGE_SORTCOLUMNLIST = "SortColumnList";
	public static final String COMPLEXFFSTAGE_JCLCONTROLSTATEMENT = "JCLControlStatement";
	public static final String COMPLEXFFSTAGE_VOLUMESERIAL = "VolumeSerial";
	/**
	 * COMPLEXFFSTAGE_UNIT holds "UNIT" in capitals, unlike the mixed-case keys around it;
	 * DB2LRFFStage, DelimFFStage and TeradataExportStage use the same capitals, and an equals()
	 * test against "Unit" would not match any of them.
	 */
	public static final String COMPLEXFFSTAGE_UNIT = "UNIT";
	/**
	 * "AbnormalEOJHandling" ends with "normalEOJHandling", so a case-insensitive endsWith or
	 * contains test for "NormalEOJHandling" would also match the abnormal key; a case-sensitive
	 * equals keeps the two apart.
	 */
	public static final String COMPLEXFFSTAGE_NORMALEOJHANDLING = "NormalEOJHandling";
	public static final String COMPLEXFFSTAGE_ABNORMALEOJHANDLING = "AbnormalEOJHandling";
	/**
	 * AllocationType, PrimaryAllocation and SecondaryAllocation recur with the same values in the
	 * DB2LRFF, DelimFF and TeradataExport stage groups.
	 */
	public static final String COMPLEXFFSTAGE_ALLOCATIONTYPE = "AllocationType";
	public static final String COMPLEXFFSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";
	public static final String COMPLEXFFSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";
	/**
	 * TapeRetentionPeriod and TapeExpirationDate are shared with the DB2LRFF, DelimFF and
	 * TeradataExport stages; DB2LRFFStage and DelimFFStage declare three further tape keys that
	 * this group does not.
	 */
	public static final String COMPLEXFFSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";
	public static final String COMPLEXFFSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";

	// ContainerDefn
	public static final String CONTAINERDEFN = "ContainerDefn";
	/**
	 * ContainerDefn opens with ID, OLEType and ReadOnly and then Category, ShortDesc, Description
	 * and DSNameSpace before Name; that Category-to-DSNameSpace run appears in the same order in
	 * IMSViewset, JCLTemplate, JobDefn and StageType.
	 */
	public static final String CONTAINERDEFN_ID = "ID";
	public static final String CONTAINERDEFN_OLETYPE = "OLEType";
	public static final String CONTAINERDEFN_READONLY = "ReadOnly";
	public static final String CONTAINERDEFN_CATEGORY = "Category";
	public static final String CONTAINERDEFN_SHORTDESC = "ShortDesc";
	public static final String CONTAINERDEFN_DESCRIPTION = "Description";
	public static final String CONTAINERDEFN_DSNAMESPACE = "DSNameSpace";
	public static final String CONTAINERDEFN_NAME = "Name";
	/**
	 * CONTAINERDEFN_CONTAINERTYPE and CONTAINERSTAGE_CONTAINERTYPE hold the same "ContainerType"
	 * text, so the key reads alike on the definition and on a stage.
	 */
	public static final String CONTAINERDEFN_CONTAINERTYPE = "ContainerType";
	public static final String CONTAINERDEFN_VIEW = "View";
	/**
	 * "Version" is shared with CustomStage, IMSViewset and StageType, while JobDefn uses
	 * "JobVersion" and DB2LRFFStage "DBVersion", so version data is found under three different
	 * key names.
	 */
	public static final String CONTAINERDEFN_VERSION = "Version";
	public static final String CONTAINERDEFN_NEXTID = "NextID";
	/**
	 * NLSMapName and NLSLocale also appear on JobDefn; CustomStage declares NLSMapName alone.
	 */
	public static final String CONTAINERDEFN_NLSMAPNAME = "NLSMapName";
	public static final String CONTAINERDEFN_NLSLOCALE = "NLSLocale";
	/**
	 * JobType holds the same text on ContainerDefn, JobDefn and StageType, and
	 * RuntimeColumnPropagation the same on ContainerDefn and JobDefn.
	 */
	public static final String CONTAINERDEFN_JOBTYPE = "JobType";
	public static final String CONTAINERDEFN_RUNTIMECOLUMNPROPAGATION = "RuntimeColumnPropagation";

	// ContainerStage
	public static final String CONTAINERSTAGE = "ContainerStage";
	public static final String CONTAINERSTAGE_ID = "ID";
	public static final String CONTAINERSTAGE_OLETYPE = "OLEType";
	public static final String CONTAINERSTAGE_READONLY = "ReadOnly";
	public static final String CONTAINERSTAGE_NAME = "Name";
	public static final String CONTAINERSTAGE_DESCRIPTION = "Description";
	public static final String CONTAINERSTAGE_NEXTID = "NextID";
	public static final String CONTAINERSTAGE_STAGETYPE = "StageType";
	public static final String CONTAINERSTAGE_INPUTPINS = "InputPins";
	public static final String CONTAINERSTAGE_OUTPUTPINS = "OutputPins";
	/**
	 * CONTAINERSTAGE_CONTAINERVIEW holds "ContainerView", the same text as the type name
	 * CONTAINERVIEW just below, so this attribute key and that type name cannot be told apart by
	 * value.
	 */
	public static final String CONTAINERSTAGE_CONTAINERVIEW = "ContainerView";
	public static final String CONTAINERSTAGE_CONTAINERTYPE = "ContainerType";
	/**
	 * ContainerName, ContainerType and ContainerView are three separate keys on the stage; only
	 * ContainerType also appears on ContainerDefn.
	 */
	public static final String CONTAINERSTAGE_CONTAINERNAME = "ContainerName";

	// ContainerView
	public static final String CONTAINERVIEW = "ContainerView";
	public static final String CONTAINERVIEW_ID = "ID";
	public static final String CONTAINERVIEW_OLETYPE = "OLEType";
	public static final String CONTAINERVIEW_READONLY = "ReadOnly";
	public static final String CONTAINERVIEW_NAME = "Name";
	public static final String CONTAINERVIEW_DESCRIPTION = "Description";
	public static final String CONTAINERVIEW_NEXTID = "NextID";
	public static final String CONTAINERVIEW_INPUTPINS = "InputPins";
	public static final String CONTAINERVIEW_OUTPUTPINS = "OutputPins";
	/**
	 * IsTopLevel follows the "Is" naming of IsReference on Item and IsTemplate on JobDefn.
	 */
	public static final String CONTAINERVIEW_ISTOPLEVEL = "IsTopLevel";
	public static final String CONTAINERVIEW_STAGELIST = "StageList";
	/**
	 * The position and size keys come as X and Y pairs that differ by one letter, so a hand-typed
	 * literal with the axes swapped would still look valid; going through these constants keeps
	 * each axis bound to one name.
	 */
	public static final String CONTAINERVIEW_STAGEXPOS = "StageXPos";
	public static final String CONTAINERVIEW_STAGEYPOS = "StageYPos";
	/**
	 * "StageType" is a prefix of "StageTypes", so startsWith matching on the singular key would
	 * also pick up this plural one.
	 */
	public static final String CONTAINERVIEW_STAGETYPES = "StageTypes";
	/**
	 * NextStageID and NextID are separate keys declared together on ContainerView and hold
	 * different text.
	 */
	public static final String CONTAINERVIEW_NEXTSTAGEID = "NextStageID";
	public static final String CONTAINERVIEW_SNAPTOGRID = "SnapToGrid";
	public static final String CONTAINERVIEW_GRIDLINES = "GridLines";
	public static final String CONTAINERVIEW_ZOOMVALUE = "ZoomValue";
	public static final String CONTAINERVIEW_STAGEXSIZE = "StageXSize";
	public static final String CONTAINERVIEW_STAGEYSIZE = "StageYSize";
	public static final String CONTAINERVIEW_CONTAINERVIEWSIZING = "ContainerViewSizing";

	// CustomInput
	public static final String CUSTOMINPUT = "CustomInput";
	public static final String CUSTOMINPUT_ID = "ID";
	public static final String CUSTOMINPUT_OLETYPE = "OLEType";
	public static final String CUSTOMINPUT_READONLY = "ReadOnly";
	public static final String CUSTOMINPUT_NAME = "Name";
	public static final String CUSTOMINPUT_DESCRIPTION = "Description";
	public static final String CUSTOMINPUT_PARTNER = "Partner";
	/**
	 * LinkType holds the same text on CustomInput, JSActivityInput and StdPin.
	 */
	public static final String CUSTOMINPUT_LINKTYPE = "LinkType";
	/**
	 * Condition and ParsedCondition are separate keys, as Expression and ParsedExpression are on
	 * StageVar, so the raw and parsed forms are read under different names.
	 */
	public static final String CUSTOMINPUT_CONDITION = "Condition";
	public static final String CUSTOMINPUT_PARSEDCONDITION = "ParsedCondition";
	/**
	 * SourceColumns here is plural, while STAGEVAR_SOURCECOLUMN holds the singular "SourceColumn";
	 * the two are distinct keys.
	 */
	public static final String CUSTOMINPUT_SOURCECOLUMNS = "SourceColumns";
	public static final String CUSTOMINPUT_ROUTINETRANSFORMS = "RoutineTransforms";
	public static final String CUSTOMINPUT_CONDITIONNOTMET = "ConditionNotMet";
	public static final String CUSTOMINPUT_LOOKUPFAIL = "LookupFail";
	/**
	 * TransactionSize holds the same text on CustomInput and JobDefn.
	 */
	public static final String CUSTOMINPUT_TRANSACTIONSIZE = "TransactionSize";
	/**
	 * Three spellings of the same abbreviation appear in keys: "TXN" here, "Tx" in EnableTxGroup
	 * and "Txn" in STAGETYPE_SUPPORTSTXNGROUPING, so each key must be used exactly as declared.
	 */
	public static final String CUSTOMINPUT_TXNBEHAVIOUR = "TXNBehaviour";
	public static final String CUSTOMINPUT_ENABLETXGROUP = "EnableTxGroup";

	// CustomOutput
	public static final String CUSTOMOUTPUT = "CustomOutput";
	public static final String CUSTOMOUTPUT_ID = "ID";
	public static final String CUSTOMOUTPUT_OLETYPE = "OLEType";
	public static final String CUSTOMOUTPUT_READONLY = "ReadOnly";
	public static final String CUSTOMOUTPUT_NAME = "Name";
	public static final String CUSTOMOUTPUT_DESCRIPTION = "Description";
	public static final String CUSTOMOUTPUT_PARTNER = "Partner";
	public static final String CUSTOMOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String CUSTOMOUTPUT_TOPTEXTPOS = "TopTextPos";

	// CustomProperty
	public static final String CUSTOMPROPERTY = "CustomProperty";
	/**
	 * CustomProperty has only Name and Value keys and, unlike most groups here, no ID or OLEType
	 * key.
	 */
	public static final String CUSTOMPROPERTY_NAME = "Name";
	public static final String CUSTOMPROPERTY_VALUE = "Value";

	// CustomStage
	public static final String CUSTOMSTAGE = "CustomStage";
	public static final String CUSTOMSTAGE_ID = "ID";
	public static final String CUSTOMSTAGE_OLETYPE = "OLEType";
	public static final String CUSTOMSTAGE_READONLY = "ReadOnly";
	public static final String CUSTOMSTAGE_NAME = "Name";
	public static final String CUSTOMSTAGE_DESCRIPTION = "Description";
	public static final String CUSTOMSTAGE_NEXTID = "NextID";
	public static final String CUSTOMSTAGE_STAGETYPE = "StageType";
	public static final String CUSTOMSTAGE_INPUTPINS = "InputPins";
	public static final String CUSTOMSTAGE_OUTPUTPINS = "OutputPins";
	/**
	 * BeforeSubr and AfterSubr hold the same text on CustomStage, JobDefn and StageType; the
	 * relation names callsBefore and callsAfter are declared separately under the CUSTOMSTAGE and
	 * JOBDEFN prefixes.
	 */
	public static final String CUSTOMSTAGE_BEFORESUBR = "BeforeSubr";
	public static final String CUSTOMSTAGE_AFTERSUBR = "AfterSubr";
	public static final String CUSTOMSTAGE_NLSMAPNAME = "NLSMapName";
	/**
	 * AllowColumnMapping here differs from the "SupportsColumnMapping" key on StageType, so the
	 * two are read under different names.
	 */
	public static final String CUSTOMSTAGE_ALLOWCOLUMNMAPPING = "AllowColumnMapping";
	public static final String CUSTOMSTAGE_VERSION = "Version";
	/**
	 * RecordSet and NextRecordID are attribute keys, while the related relation name "hasRecords"
	 * is declared in the relations block as CUSTOMSTAGE__HASRECORDS.
	 */
	public static final String CUSTOMSTAGE_RECORDSET = "RecordSet";
	public static final String CUSTOMSTAGE_NEXTRECORDID = "NextRecordID";
	public static final String CUSTOMSTAGE_QSRULEASSEMBLIES = "QSRuleAssemblies";

	// DB2LRFFInput
	public static final String DB2LRFFINPUT = "DB2LRFFInput";
	/**
	 * DB2LRFFInput repeats the six BRSInput keys with identical values.
	 */
	public static final String DB2LRFFINPUT_ID = "ID";
	public static final String DB2LRFFINPUT_OLETYPE = "OLEType";
	public static final String DB2LRFFINPUT_READONLY = "ReadOnly";
	public static final String DB2LRFFINPUT_NAME = "Name";
	public static final String DB2LRFFINPUT_DESCRIPTION = "Description";
	public static final String DB2LRFFINPUT_PARTNER = "Partner";

	// DB2LRFFOutput
	public static final String DB2LRFFOUTPUT = "DB2LRFFOutput";
	/**
	 * DB2LRFFOutput repeats the eight BRSOutput keys with identical values.
	 */
	public static final String DB2LRFFOUTPUT_ID = "ID";
	public static final String DB2LRFFOUTPUT_OLETYPE = "OLEType";
	public static final String DB2LRFFOUTPUT_READONLY = "ReadOnly";
	public static final String DB2LRFFOUTPUT_NAME = "Name";
	public static final String DB2LRFFOUTPUT_DESCRIPTION = "Description";
	public static final String DB2LRFFOUTPUT_PARTNER = "Partner";
	public static final String DB2LRFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String DB2LRFFOUTPUT_TOPTEXTPOS = "TopTextPos";

	// Relations
	public static final String ANNOTATION__METABAG = "MetaBag";
	/**
	 * The relation name "type" is lower case, while JOBDEPEND_TYPE, JOBPARAM_TYPE and
	 * STAGEPROPTYPE_TYPE hold "Type"; equals() keeps them distinct, but equalsIgnoreCase would
	 * treat them as one key.
	 */
	public static final String ANNOTATION__TYPE = "type";
	public static final String BRSINPUT__METABAG = "MetaBag";
	public static final String BRSOUTPUT__METABAG = "MetaBag";
	/**
	 * The "Columns" relation is declared on output groups such as BRSOutput, CustomOutput and
	 * StdOutput, while the stage groups use "StageColumns", so column lists are reached under
	 * different relation names on outputs and stages.
	 */
	public static final String BRSOUTPUT__COLUMNS = "Columns";
	public static final String BUSINESSRULESTAGE__METABAG = "MetaBag";
	/**
	 * BUSINESSRULESTAGE__STAGEVARS holds "StageVars", the same text as the attribute key
	 * STAGEVAR_STAGEVARS, so one string serves as a relation name here and an attribute key there.
	 */
	public static final String BUSINESSRULESTAGE__STAGEVARS = "StageVars";
	public static final String BUSINESSRULESTAGE__TYPE = "type";
	public static final String COMPLEXFFOUTPUT__METABAG = "MetaBag";
	public static final String COMPLEXFFOUTPUT__COLUMNS = "Columns";
	public static final String COMPLEXFFSTAGE__METABAG = "MetaBag";
	/**
	 * "Properties" is the relation value on many prefixes, including ComplexFFStage, CustomInput,
	 * CustomStage, JobDefn and TeradataExportStage, while StageType uses the different relation
	 * "PropertyList".
	 */
	public static final String COMPLEXFFSTAGE__PROPERTIES = "Properties";
	public static final String COMPLEXFFSTAGE__STAGECOLUMNS = "StageColumns";
	public static final String COMPLEXFFSTAGE__TYPE = "type";
	public static final String CONTAINERDEFN__METABAG = "MetaBag";
	/**
	 * ContainerDefn uses "Parameters" and ContainerStage "ParameterValues", so parameters are
	 * reached under different relation names on the definition and on the stage.
	 */
	public static final String CONTAINERDEFN__PARAMETERS = "Parameters";
	public static final String CONTAINERSTAGE__METABAG = "MetaBag";
	public static final String CONTAINERSTAGE__PARAMETERVALUES = "ParameterValues";
	public static final String CONTAINERSTAGE__TYPE = "type";
	public static final String CONTAINERVIEW__METABAG = "MetaBag";
	public static final String CUSTOMINPUT__METABAG = "MetaBag";
	public static final String CUSTOMINPUT__PROPERTIES = "Properties";
	public static final String CUSTOMOUTPUT__METABAG = "MetaBag";
	public static final String CUSTOMOUTPUT__COLUMNS = "Columns";
	public static final String CUSTOMOUTPUT__PROPERTIES = "Properties";
	public static final String CUSTOMSTAGE__METABAG = "MetaBag";
	public static final String CUSTOMSTAGE__PROPERTIES = "Properties";
	public static final String CUSTOMSTAGE__TYPE = "type";
	public static final String DB2LRFFINPUT__METABAG = "MetaBag";
	public static final String DB2LRFFOUTPUT__METABAG = "MetaBag";
	public static final String DB2LRFFOUTPUT__COLUMNS = "Columns";

	/**
	 * The four link relations linkedTo, linkedFrom, hasInput_XLink and hasOutput_XLink recur with
	 * identical values under most input and output prefixes in this class.
	 */
	public static final String BRSINPUT__LINKEDTO = "linkedTo";
	public static final String BRSINPUT__LINKEDFROM = "linkedFrom";
	/**
	 * "hasInput_XLink" contains one underscore inside the value; splitting relation strings on "_"
	 * would cut it apart, while the double underscore in the constant names exists only in Java
	 * and never reaches the string.
	 */
	public static final String BRSINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String BRSINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String BRSOUTPUT__LINKEDTO = "linkedTo";
	public static final String BRSOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String BRSOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String BRSOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * Stage prefixes use the plural "hasInputs" and "hasOutputs", while pin prefixes use the
	 * singular "hasInput_XLink" and "hasOutput_XLink", so stage and pin relations never share a
	 * value.
	 */
	public static final String BUSINESSRULESTAGE__HASINPUTS = "hasInputs";
	public static final String BUSINESSRULESTAGE__HASOUTPUTS = "hasOutputs";

	public static final String COMPLEXFFOUTPUT__LINKEDTO = "linkedTo";
	public static final String COMPLEXFFOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String COMPLEXFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String COMPLEXFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String COMPLEXFFSTAGE__HASOUTPUTS = "hasOutputs";

	/**
	 * Relations that point back to a user start with "usedBy_" here and on IMSViewset but with
	 * "usedIn_" on JobDefn and StageType, so a search by prefix needs both forms.
	 */
	public static final String CONTAINERDEFN__USEDBY_JOBCONTAINERSTAGE = "usedBy_JobContainerStage";
	/**
	 * "hasView" holds the same text on ContainerDefn, ContainerStage and JobDefn.
	 */
	public static final String CONTAINERDEFN__HASVIEW = "hasView";

	/**
	 * "uses" is shared with IMSSTAGE__USES.
	 */
	public static final String CONTAINERSTAGE__USES = "uses";
	public static final String CONTAINERSTAGE__HASVIEW = "hasView";
	public static final String CONTAINERSTAGE__HASINPUTS = "hasInputs";
	public static final String CONTAINERSTAGE__HASOUTPUTS = "hasOutputs";

	/**
	 * ContainerView has hasStages besides the hasInputs and hasOutputs relations that the stage
	 * prefixes also declare.
	 */
	public static final String CONTAINERVIEW__HASSTAGES = "hasStages";
	public static final String CONTAINERVIEW__HASINPUTS = "hasInputs";
	public static final String CONTAINERVIEW__HASOUTPUTS = "hasOutputs";

	public static final String CUSTOMINPUT__LINKEDTO = "linkedTo";
	public static final String CUSTOMINPUT__LINKEDFROM = "linkedFrom";
	public static final String CUSTOMINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String CUSTOMINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String CUSTOMOUTPUT__LINKEDTO = "linkedTo";
	public static final String CUSTOMOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String CUSTOMOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String CUSTOMOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * callsAfter is declared before callsBefore here, while JobDefn declares them in the other
	 * order; declaration order has no effect on the values.
	 */
	public static final String CUSTOMSTAGE__CALLSAFTER = "callsAfter";
	public static final String CUSTOMSTAGE__CALLSBEFORE = "callsBefore";

	/**
	 * dependsOn holds the same text on CustomStage and JobDefn; JobDefn also declares
	 * "dependedOnBy_Job", a separate relation name.
	 */
	public static final String CUSTOMSTAGE__DEPENDSON = "dependsOn";

	public static final String CUSTOMSTAGE__HASRECORDS = "hasRecords";
	public static final String CUSTOMSTAGE__HASINPUTS = "hasInputs";

	public static final String CUSTOMSTAGE__HASOUTPUTS = "hasOutputs";

	public static final String DB2LRFFINPUT__LINKEDTO = "linkedTo";
	public static final String DB2LRFFINPUT__LINKEDFROM = "linkedFrom";
	public static final String DB2LRFFINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String DB2LRFFINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * From the next constant on, the modifiers are written "public final static", which Java
	 * treats exactly as "public static final", so all fields still compile to the same kind of
	 * constant.
	 */
	public static final String DB2LRFFOUTPUT__LINKEDTO = "linkedTo";


	public final static String DB2LRFFOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String DB2LRFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String DB2LRFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * DB2LRFFStage declares its relation names right after its attribute keys instead of in a
	 * shared relations block, and from here on most groups keep attributes and relations together.
	 */
	public final static String DB2LRFFSTAGE = "DB2LRFFStage";

	public final static String DB2LRFFSTAGE_ID = "ID";

	public final static String DB2LRFFSTAGE_OLETYPE = "OLEType";

	public final static String DB2LRFFSTAGE_READONLY = "ReadOnly";

	public final static String DB2LRFFSTAGE_NAME = "Name";

	public final static String DB2LRFFSTAGE_DESCRIPTION = "Description";

	public final static String DB2LRFFSTAGE_NEXTID = "NextID";

	public final static String DB2LRFFSTAGE_STAGETYPE = "StageType";

	public final static String DB2LRFFSTAGE_INPUTPINS = "InputPins";

	public final static String DB2LRFFSTAGE_OUTPUTPINS = "OutputPins";

	public final static String DB2LRFFSTAGE_FILENAME = "FileName";

	/**
	 * PlatformType holds the same text on DB2LRFFStage, IMSViewset, JCLTemplate, JobDefn and
	 * StageType.
	 */
	public final static String DB2LRFFSTAGE_PLATFORMTYPE = "PlatformType";

	/**
	 * AccessType is shared with ComplexFFStage; StageType uses the longer key "DefaultAccessType".
	 */
	public final static String DB2LRFFSTAGE_ACCESSTYPE = "AccessType";

	public final static String DB2LRFFSTAGE_DBSUBSYSTEM = "DBSubsystem";

	/**
	 * TableName holds the same text here and on TeradataLoadStage, and UserName the same here, on
	 * JobDefn and on both Teradata stages.
	 */
	public final static String DB2LRFFSTAGE_TABLENAME = "TableName";

	public final static String DB2LRFFSTAGE_OWNER = "Owner";

	public final static String DB2LRFFSTAGE_USERNAME = "UserName";

	public final static String DB2LRFFSTAGE_FILEDDNAME = "FileDDName";

	public final static String DB2LRFFSTAGE_DISPOSITION = "Disposition";

	public final static String DB2LRFFSTAGE_VOLUMESERIAL = "VolumeSerial";

	public final static String DB2LRFFSTAGE_DBVERSION = "DBVersion";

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
	 * TAPEPASSWORD holds only the name of an attribute key, not any stored value.
	 */
	public final static String DB2LRFFSTAGE_TAPEPASSWORD = "TapePassword";

	public final static String DB2LRFFSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";

	public final static String DB2LRFFSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";

	/**
	 * ColumnDelimiter, StringDelimiter and ColDelimPrecedes are shared with DelimFFStage, while
	 * SeqOutput uses the different keys "ColDelim" and "QuoteChar".
	 */
	public final static String DB2LRFFSTAGE_COLUMNDELIMITER = "ColumnDelimiter";

	public final static String DB2LRFFSTAGE_STRINGDELIMITER = "StringDelimiter";

	public final static String DB2LRFFSTAGE_COLDELIMPRECEDES = "ColDelimPrecedes";

	/**
	 * PadChar, NullString and ColHeaders hold the same text on DB2LRFFStage, DelimFFStage and
	 * SeqOutput.
	 */
	public final static String DB2LRFFSTAGE_PADCHAR = "PadChar";

	public final static String DB2LRFFSTAGE_NULLSTRING = "NullString";

	public final static String DB2LRFFSTAGE_COLHEADERS = "ColHeaders";

	/**
	 * CreateDelimitedFile, OmitLastNewLine, DecimalPoint and QuoteAlways appear under no other
	 * prefix in this class.
	 */
	public final static String DB2LRFFSTAGE_CREATEDELIMITEDFILE = "CreateDelimitedFile";

	public final static String DB2LRFFSTAGE_OMITLASTNEWLINE = "OmitLastNewLine";

	public final static String DB2LRFFSTAGE_DECIMALPOINT = "DecimalPoint";

	public final static String DB2LRFFSTAGE_QUOTEALWAYS = "QuoteAlways";

	public final static String DB2LRFFSTAGE__METABAG = "MetaBag";

	public final static String DB2LRFFSTAGE__PROPERTIES = "Properties";

	public final static String DB2LRFFSTAGE__STAGECOLUMNS = "StageColumns";

	public final static String DB2LRFFSTAGE__TYPE = "type";

	/**
	 * DB2LRFFStage declares both hasInputs and hasOutputs.
	 */
	public final static String DB2LRFFSTAGE__HASINPUTS = "hasInputs";

	public final static String DB2LRFFSTAGE__HASOUTPUTS = "hasOutputs";

	/**
	 * DelimFFInput repeats the six BRSInput keys and the common input relations with identical
	 * values.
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

	/**
	 * DelimFFOutput holds the same nine attribute keys as ComplexFFOutput.
	 */
	public final static String DELIMFFOUTPUT = "DelimFFOutput";

	public final static String DELIMFFOUTPUT_ID = "ID";

	public final static String DELIMFFOUTPUT_OLETYPE = "OLEType";

	public final static String DELIMFFOUTPUT_READONLY = "ReadOnly";

	public final static String DELIMFFOUTPUT_NAME = "Name";

	public final static String DELIMFFOUTPUT_DESCRIPTION = "Description";

	public final static String DELIMFFOUTPUT_PARTNER = "Partner";

	public final static String DELIMFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";

	public final static String DELIMFFOUTPUT_TOPTEXTPOS = "TopTextPos";

	public final static String DELIMFFOUTPUT_PREDICATE = "Predicate";

	public final static String DELIMFFOUTPUT__METABAG = "MetaBag";

	public final static String DELIMFFOUTPUT__COLUMNS = "Columns";

	public final static String DELIMFFOUTPUT__LINKEDTO = "linkedTo";

	public final static String DELIMFFOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String DELIMFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String DELIMFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * DelimFFStage shares most of its file, delimiter, tape and allocation keys with DB2LRFFStage,
	 * so a value read through either prefix is the same string.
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

	/**
	 * MissingColumnAction appears only under this prefix.
	 */
	public final static String DELIMFFSTAGE_MISSINGCOLUMNACTION = "MissingColumnAction";

	public final static String DELIMFFSTAGE_PADCHAR = "PadChar";

	public final static String DELIMFFSTAGE_NULLSTRING = "NullString";

	/**
	 * SuppressTruncWarn holds the same text here and on SeqOutput.
	 */
	public final static String DELIMFFSTAGE_SUPPRESSTRUNCWARN = "SuppressTruncWarn";

	public final static String DELIMFFSTAGE_STARTROW = "StartRow";

	public final static String DELIMFFSTAGE_ENDROW = "EndRow";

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

	/**
	 * ExternalSourceOutput repeats the nine ComplexFFOutput attribute keys, then adds the MetaBag,
	 * Columns and link relations.
	 */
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
	 * RoutineName holds the same text on ExternalSourceStage, ExternalTargetStage,
	 * ExtRoutineOutput and StageTrigger; RoutineJCL is shared only by the two External stages.
	 */
	public final static String EXTERNALSOURCESTAGE_ROUTINENAME = "RoutineName";

	public final static String EXTERNALSOURCESTAGE_ROUTINEJCL = "RoutineJCL";

	public final static String EXTERNALSOURCESTAGE_VALIDATIONSTATUS = "ValidationStatus";

	public final static String EXTERNALSOURCESTAGE_ENDOFDATAFLAG = "EndOfDataFlag";

	public final static String EXTERNALSOURCESTAGE__METABAG = "MetaBag";

	public final static String EXTERNALSOURCESTAGE__STAGECOLUMNS = "StageColumns";

	public final static String EXTERNALSOURCESTAGE__TYPE = "type";

	/**
	 * "calls" holds the same text on ExternalSourceStage, ExternalTargetStage, ExtRoutineOutput
	 * and StageTrigger.
	 */
	public final static String EXTERNALSOURCESTAGE__CALLS = "calls";

	/**
	 * The source stage declares only hasOutputs, and the target stage below declares only
	 * hasInputs.
	 */
	public final static String EXTERNALSOURCESTAGE__HASOUTPUTS = "hasOutputs";

	/**************************************************************/
	/*
	 * Constant Values for External Target Input
	 */

	public final static String EXTERNALTARGETINPUT = "ExternalTargetInput";

	/**
	 * ExternalTargetInput repeats the six BRSInput keys with identical values.
	 */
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

	public final static String EXTERNALTARGETSTAGE__HASINPUTS = "hasInputs";

	/**************************************************************/
	/*
	 * Constant Values for External Routine Input
	 */

	public final static String EXTROUTINEINPUT = "ExtRoutineInput";

	/**
	 * ExtRoutineInput repeats the six BRSInput keys and the common input relations.
	 */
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

	/**
	 * ConditionalExpr is a separate key from CustomInput's "Condition", so condition text is read
	 * under different names on the two types.
	 */
	public final static String EXTROUTINEOUTPUT_CONDITIONALEXPR = "ConditionalExpr";

	public final static String EXTROUTINEOUTPUT_PASSRTNARGUMENTASRECORD = "PassRtnArgumentAsRecord";

	public final static String EXTROUTINEOUTPUT__METABAG = "MetaBag";

	public final static String EXTROUTINEOUTPUT__COLUMNS = "Columns";

	/**
	 * The relation here holds "ArgumentMap", the same value as the ArgumentMap type name.
	 */
	public final static String EXTROUTINEOUTPUT__ARGUMENTMAP = "ArgumentMap";

	public final static String EXTROUTINEOUTPUT__LINKEDTO = "linkedTo";

	public final static String EXTROUTINEOUTPUT__LINKEDFROM = "linkedFrom";

	public final static String EXTROUTINEOUTPUT__HASINPUT_XLINK = "hasInput_XLink";

	public final static String EXTROUTINEOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * On ExtRoutine the "calls" relation sits on the output, not on the stage, unlike the External
	 * source and target groups where it sits on the stage.
	 */
	public final static String EXTROUTINEOUTPUT__CALLS = "calls";

	/**************************************************************/
	/*
	 * Constant Values for External Routine Stage
	 */

	public final static String EXTROUTINESTAGE = "ExtRoutineStage";

	/**
	 * ExtRoutineStage has only the nine common stage keys plus ValidationStatus as attributes.
	 */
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

	public final static String EXTROUTINESTAGE__HASINPUTS = "hasInputs";

	public final static String EXTROUTINESTAGE__HASOUTPUTS = "hasOutputs";

	/**************************************************************/
	/*
	 * Constant Values for Fixed Width FF Input
	 */

	public final static String FIXEDWIDTHFFINPUT = "FixedWidthFFInput";

	/**
	 * FixedWidthFFInput repeats the six BRSInput keys and the common input relations.
	 */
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

	/**
	 * FixedWidthFFOutput holds the same nine attribute keys as ComplexFFOutput.
	 */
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


  /**
   * IMSSTAGE keys begin with IMSID and carry no ID or Name key under this prefix.
   */
  public final static String IMSSTAGE_IMSID = "IMSID";
  /**
   * IMSSTAGE_VIEWSET holds "Viewset", which differs from the type name "IMSViewset", so the stage
   * attribute key and the type name are not interchangeable.
   */
  public final static String IMSSTAGE_VIEWSET = "Viewset";
  /**
   * "View" is shared with CONTAINERDEFN_VIEW.
   */
  public final static String IMSSTAGE_VIEW = "View";
  public final static String IMSSTAGE_VALIDATIONSTATUS = "ValidationStatus";
  public final static String IMSSTAGE_ENDOFDATAFLAG = "EndOfDataFlag";
  public final static String IMSSTAGE__METABAG = "MetaBag";
  public final static String IMSSTAGE__PROPERTIES = "Properties";
  public final static String IMSSTAGE__TYPE = "type";
  public final static String IMSSTAGE__USES = "uses";
  public final static String IMSSTAGE__HASOUTPUTS = "hasOutputs";

  /**
   * IMSView has Ordinal in place of Description right after ReadOnly and carries Description near
   * the end instead, so its key layout differs from the common opening run.
   */
  public final static String IMSVIEW = "IMSView";
  public final static String IMSVIEW_ID = "ID";
  public final static String IMSVIEW_OLETYPE = "OLEType";
  public final static String IMSVIEW_READONLY = "ReadOnly";
  /**
   * Ordinal holds the same text on IMSView and IMSXDField.
   */
  public final static String IMSVIEW_ORDINAL = "Ordinal";
  public final static String IMSVIEW_NAME = "Name";
  public final static String IMSVIEW_VIEWTYPE = "ViewType";
  public final static String IMSVIEW_DBDNAME = "DBDName";
  public final static String IMSVIEW_PROCSEQ = "ProcSeq";
  public final static String IMSVIEW_PROCOPT = "ProcOpt";
  public final static String IMSVIEW_KEYLEN = "KeyLen";
  public final static String IMSVIEW_POS = "Pos";
  public final static String IMSVIEW_LIST = "List";
  /**
   * SenSegs is an attribute key, while "hasSenSegs" below is the relation name, so the two must
   * not be swapped.
   */
  public final static String IMSVIEW_SENSEGS = "SenSegs";
  public final static String IMSVIEW_DESCRIPTION = "Description";
  public final static String IMSVIEW__METABAG = "MetaBag";
  public final static String IMSVIEW__REFERENCES = "references";
  public final static String IMSVIEW__HASSENSEGS = "hasSenSegs";

  /**
   * IMSViewset follows the Category-to-DSNameSpace run shared with ContainerDefn, JCLTemplate,
   * JobDefn and StageType.
   */
  public final static String IMSVIEWSET = "IMSViewset";
  public final static String IMSVIEWSET_ID = "ID";
  public final static String IMSVIEWSET_OLETYPE = "OLEType";
  public final static String IMSVIEWSET_READONLY = "ReadOnly";
  public final static String IMSVIEWSET_CATEGORY = "Category";
  public final static String IMSVIEWSET_SHORTDESC = "ShortDesc";
  public final static String IMSVIEWSET_DESCRIPTION = "Description";
  public final static String IMSVIEWSET_DSNAMESPACE = "DSNameSpace";
  public final static String IMSVIEWSET_VERSION = "Version";
  public final static String IMSVIEWSET_NEXTID = "NextID";
  public final static String IMSVIEWSET_PLATFORMTYPE = "PlatformType";
  public final static String IMSVIEWSET_PSBNAME = "PSBName";
  public final static String IMSVIEWSET_LANGUAGE = "Language";
  public final static String IMSVIEWSET_MAXQ = "MaxQ";
  public final static String IMSVIEWSET_COMPAT = "Compat";
  public final static String IMSVIEWSET_IOASIZE = "IOASize";
  public final static String IMSVIEWSET_SSASIZE = "SSASize";
  public final static String IMSVIEWSET_OLIC = "OLIC";
  public final static String IMSVIEWSET_ROLB = "ROLB";
  public final static String IMSVIEWSET_LOCKMAX = "LockMax";
  public final static String IMSVIEWSET_IMPORTLOCATION = "ImportLocation";
  /**
   * Views is an attribute key and "hasViews" the relation name, matching the SenSegs and
   * hasSenSegs pattern on IMSView.
   */
  public final static String IMSVIEWSET_VIEWS = "Views";
  public final static String IMSVIEWSET__METABAG = "MetaBag";
  /**
   * The relation back to stages holds "usedBy_JobIMSStage", with an underscore inside the value.
   */
  public final static String IMSVIEWSET__USEDBY_JOBIMSSTAGE = "usedBy_JobIMSStage";
  public final static String IMSVIEWSET__HASVIEWS = "hasViews";

  /**
   * IMSXDField opens with ID, OLEType, ReadOnly and Ordinal and ends with Description, like
   * IMSView.
   */
  public final static String IMSXDFIELD = "IMSXDField";
  public final static String IMSXDFIELD_ID = "ID";
  public final static String IMSXDFIELD_OLETYPE = "OLEType";
  public final static String IMSXDFIELD_READONLY = "ReadOnly";
  public final static String IMSXDFIELD_ORDINAL = "Ordinal";
  public final static String IMSXDFIELD_NAME = "Name";
  public final static String IMSXDFIELD_SEGMENT = "Segment";
  public final static String IMSXDFIELD_CONSTVAL = "ConstVal";
  public final static String IMSXDFIELD_NULLVAL = "NullVal";
  public final static String IMSXDFIELD_SRCH = "Srch";
  public final static String IMSXDFIELD_SUBSEQ = "Subseq";
  public final static String IMSXDFIELD_DDATA = "Ddata";
  public final static String IMSXDFIELD_DESCRIPTION = "Description";
  public final static String IMSXDFIELD__METABAG = "MetaBag";

  /**
   * Item has no ID or OLEType key; its one relation, ITEM__OBJECT, holds "Object".
   */
  public final static String ITEM = "Item";
  public final static String ITEM_NAME = "Name";
  public final static String ITEM_CLASSNAME = "ClassName";
  public final static String ITEM_ISREFERENCE = "IsReference";
  public final static String ITEM_REPOSID = "ReposId";
  public final static String ITEM__OBJECT = "Object";

  /**
   * JCLTemplate holds the common opening keys and the Category-to-DSNameSpace run, then
   * PlatformType, CodeTemplate and TemplateType.
   */
  public final static String JCLTEMPLATE = "JCLTemplate";
  public final static String JCLTEMPLATE_ID = "ID";
  public final static String JCLTEMPLATE_OLETYPE = "OLEType";
  public final static String JCLTEMPLATE_READONLY = "ReadOnly";
  public final static String JCLTEMPLATE_CATEGORY = "Category";
  public final static String JCLTEMPLATE_SHORTDESC = "ShortDesc";
  public final static String JCLTEMPLATE_DESCRIPTION = "Description";
  public final static String JCLTEMPLATE_DSNAMESPACE = "DSNameSpace";
  public final static String JCLTEMPLATE_PLATFORMTYPE = "PlatformType";
  public final static String JCLTEMPLATE_CODETEMPLATE = "CodeTemplate";
  public final static String JCLTEMPLATE_TEMPLATETYPE = "TemplateType";
  public final static String JCLTEMPLATE__METABAG = "MetaBag";

  /**
   * JobDefn is the largest group here; its relation names are declared together after its
   * attribute keys.
   */
  public final static String JOBDEFN = "JobDefn";
  public final static String JOBDEFN_ID = "ID";
  public final static String JOBDEFN_OLETYPE = "OLEType";
  public final static String JOBDEFN_READONLY = "ReadOnly";
  public final static String JOBDEFN_CATEGORY = "Category";
  public final static String JOBDEFN_SHORTDESC = "ShortDesc";
  public final static String JOBDEFN_DESCRIPTION = "Description";
  public final static String JOBDEFN_DSNAMESPACE = "DSNameSpace";
  public final static String JOBDEFN_NAME = "Name";
  public final static String JOBDEFN_NEXTID = "NextID";
  /**
   * Container is a key on JobDefn separate from the ContainerDefn and ContainerStage type names.
   */
  public final static String JOBDEFN_CONTAINER = "Container";
  public final static String JOBDEFN_JOBVERSION = "JobVersion";
  public final static String JOBDEFN_BEFORESUBR = "BeforeSubr";
  public final static String JOBDEFN_AFTERSUBR = "AfterSubr";
  public final static String JOBDEFN_JOBCONTROLCODE = "JobControlCode";
  public final static String JOBDEFN_CONTROLAFTERSUBR = "ControlAfterSubr";
  /**
   * NULLIndicatorPosition and NULLIndicatorValue start with an all-capital "NULL", so they must be
   * used exactly as declared.
   */
  public final static String JOBDEFN_NULLINDICATORPOSITION = "NULLIndicatorPosition";
  public final static String JOBDEFN_ORCHESTRATECODE = "OrchestrateCode";
  public final static String JOBDEFN_NULLINDICATORVALUE = "NULLIndicatorValue";
  /**
   * IsTemplate and FromTemplate are separate keys on JobDefn.
   */
  public final static String JOBDEFN_ISTEMPLATE = "IsTemplate";
  public final static String JOBDEFN_FROMTEMPLATE = "FromTemplate";
  public final static String JOBDEFN_DBMSSYSTEMNAME = "DBMSSystemName";
  public final static String JOBDEFN_NLSMAPNAME = "NLSMapName";
  public final static String JOBDEFN_NLSLOCALE = "NLSLocale";
  public final static String JOBDEFN_JOBTYPE = "JobType";
  public final static String JOBDEFN_PLATFORMTYPE = "PlatformType";
  public final static String JOBDEFN_CENTURYBREAKYEAR = "CenturyBreakYear";
  public final static String JOBDEFN_COBOLPROGRAMNAME = "CobolProgramName";
  public final static String JOBDEFN_COMPILEJCLNAME = "CompileJCLName";
  public final static String JOBDEFN_RUNJCLNAME = "RunJCLName";
  /**
   * JobDefn declares two pairs of user-name and password keys, DBMSUserName with DBMSPassword and
   * UserName with Password, plus MFProcessMetaDataUserName with MFProcessMetaDataPassword; each
   * pair is a different key and callers must pick the right one.
   */
  public final static String JOBDEFN_DBMSUSERNAME = "DBMSUserName";
  public final static String JOBDEFN_DBMSPASSWORD = "DBMSPassword";
  public final static String JOBDEFN_NEXTALIASID = "NextAliasID";
  public final static String JOBDEFN_PARAMETERFILENAME = "ParameterFileName";
  public final static String JOBDEFN_PARAMETERFILEDDNAME = "ParameterFileDDName";
  public final static String JOBDEFN_RESERVEDWORDCHECK = "ReservedWordCheck";
  public final static String JOBDEFN_TRANSACTIONSIZE = "TransactionSize";
  public final static String JOBDEFN_CODEGENLOCATION = "CodeGenLocation";
  public final static String JOBDEFN_VALIDATIONSTATUS = "ValidationStatus";
  public final static String JOBDEFN_UPLOADABLE = "Uploadable";
  public final static String JOBDEFN_PGMCUSTOMIZATIONFLAG = "PgmCustomizationFlag";
  public final static String JOBDEFN_JOBREPORTFLAG = "JobReportFlag";
  public final static String JOBDEFN_ALLOWMULTIPLEINVOCATIONS = "AllowMultipleInvocations";
  public final static String JOBDEFN_DATEFORMAT = "DateFormat";
  public final static String JOBDEFN_OSHPRECOMPILEDIRECTIVES = "OSHPrecompileDirectives";
  public final static String JOBDEFN_JOBSEQCODEGENOPTS = "JobSeqCodeGenOpts";
  /**
   * All five keys starting with "Act2Act" sit together here, so startsWith("Act2Act") over JobDefn
   * keys selects exactly these five.
   */
  public final static String JOBDEFN_ACT2ACTOVERIDEDEFAULTS = "Act2ActOverideDefaults";
  public final static String JOBDEFN_ACT2ACTENABLEROWBUFFER = "Act2ActEnableRowBuffer";
  public final static String JOBDEFN_ACT2ACTUSEIPC = "Act2ActUseIPC";
  public final static String JOBDEFN_ACT2ACTBUFFERSIZE = "Act2ActBufferSize";
  public final static String JOBDEFN_ACT2ACTIPCTIMEOUT = "Act2ActIPCTimeout";
  public final static String JOBDEFN_EXPRESSIONSEMANTICCHECKFLAG = "ExpressionSemanticCheckFlag";
  public final static String JOBDEFN_TRACEOPTION = "TraceOption";
  public final static String JOBDEFN_ENABLECACHESHARING = "EnableCacheSharing";
  public final static String JOBDEFN_OSHCOLLATINGSEQUENCE = "OSHCollatingSequence";
  /**
   * JobDefn uses "TeradataTDPid" and "TeradataAccountId", while the Teradata stage groups use
   * "TDPid" and "AccountId", so the same settings are read under different names on job and stage.
   */
  public final static String JOBDEFN_TERADATATDPID = "TeradataTDPid";
  public final static String JOBDEFN_TERADATAACCOUNTID = "TeradataAccountId";
  public final static String JOBDEFN_USERNAME = "UserName";
  public final static String JOBDEFN_PASSWORD = "Password";
  public final static String JOBDEFN_RUNTIMECOLUMNPROPAGATION = "RuntimeColumnPropagation";
  public final static String JOBDEFN_RELSTAGESINJOBSTATUS = "RelStagesInJobStatus";
  public final static String JOBDEFN_WEBSERVICEENABLED = "WebServiceEnabled";
  /**
   * "MFProcessMetaData" is itself a key and a prefix of the seven keys after it, so
   * startsWith("MFProcessMetaData") selects eight keys, not seven.
   */
  public final static String JOBDEFN_MFPROCESSMETADATA = "MFProcessMetaData";
  public final static String JOBDEFN_MFPROCESSMETADATAMACHINEPROFILE = "MFProcessMetaDataMachineProfile";
  public final static String JOBDEFN_MFPROCESSMETADATAIP = "MFProcessMetaDataIP";
  public final static String JOBDEFN_MFPROCESSMETADATAUSERNAME = "MFProcessMetaDataUserName";
  public final static String JOBDEFN_MFPROCESSMETADATAPASSWORD = "MFProcessMetaDataPassword";
  public final static String JOBDEFN_MFPROCESSMETADATAXMLLOCATION = "MFProcessMetaDataXMLLocation";
  /**
   * MFProcessMetaDataXMLFilename ends in lower-case "Filename", unlike "FileName" elsewhere, so it
   * must be used exactly as declared.
   */
  public final static String JOBDEFN_MFPROCESSMETADATAXMLFILENAME = "MFProcessMetaDataXMLFilename";
  public final static String JOBDEFN_MFPROCESSMETADATAXMLFILEEXCHANGEMETHOD = "MFProcessMetaDataXMLFileExchangeMethod";
  public final static String JOBDEFN_IMSPROGTYPE = "IMSProgType";
  public final static String JOBDEFN_COPYLIBPREFIX = "CopyLibPrefix";
  public final static String JOBDEFN__METABAG = "MetaBag";
  public final static String JOBDEFN__PROPERTIES = "Properties";
  /**
   * Dependencies is the relation value, JobDepend the type of its items, and dependsOn a separate
   * relation.
   */
  public final static String JOBDEFN__DEPENDENCIES = "Dependencies";
  public final static String JOBDEFN__PARAMETERS = "Parameters";
  public final static String JOBDEFN__CALLSBEFORE = "callsBefore";
  public final static String JOBDEFN__CALLSAFTER = "callsAfter";
  public final static String JOBDEFN__DEPENDSON = "dependsOn";
  public final static String JOBDEFN__DEPENDEDONBY_JOB = "dependedOnBy_Job";
  /**
   * usedIn_JobActivity is a relation name that holds an underscore inside its value.
   */
  public final static String JOBDEFN__USEDIN_JOBACTIVITY = "usedIn_JobActivity";
  public final static String JOBDEFN__HASVIEW = "hasView";

  /**
   * JobDepend uses "Type" with a capital T as an attribute key, unlike the lower-case "type"
   * relation names.
   */
  public final static String JOBDEPEND = "JobDepend";
  public final static String JOBDEPEND_NAME = "Name";
  public final static String JOBDEPEND_TYPE = "Type";
  public final static String JOBDEPEND_LOCATION = "Location";

  /**
   * JobParam has no ID or OLEType key; Name, Description and Type come first.
   */
  public final static String JOBPARAM = "JobParam";
  public final static String JOBPARAM_NAME = "Name";
  public final static String JOBPARAM_DESCRIPTION = "Description";
  public final static String JOBPARAM_TYPE = "Type";
  public final static String JOBPARAM_PARAMETERPROMPT = "ParameterPrompt";
  public final static String JOBPARAM_LISTVALUES = "ListValues";
  /**
   * PrecompiledListValues and PrecompiledDefault pair with ListValues and DefaultValue, but the
   * second name ends in "Default", not "DefaultValue".
   */
  public final static String JOBPARAM_PRECOMPILEDLISTVALUES = "PrecompiledListValues";
  public final static String JOBPARAM_DEFAULTVALUE = "DefaultValue";
  public final static String JOBPARAM_PRECOMPILEDDEFAULT = "PrecompiledDefault";
  /**
   * HelpText holds the same text on JobParam and StagePropType.
   */
  public final static String JOBPARAM_HELPTEXT = "HelpText";
  /**
   * Prompt and ParameterPrompt are separate keys on JobParam.
   */
  public final static String JOBPARAM_PROMPT = "Prompt";
  public final static String JOBPARAM_PARAMETERVALUE = "ParameterValue";

  /**
   * JSActivityInput repeats the six BRSInput keys and adds LinkType.
   */
  public final static String JSACTIVITYINPUT = "JSActivityInput";
  public final static String JSACTIVITYINPUT_ID = "ID";
  public final static String JSACTIVITYINPUT_OLETYPE = "OLEType";
  public final static String JSACTIVITYINPUT_READONLY = "ReadOnly";
  public final static String JSACTIVITYINPUT_NAME = "Name";
  public final static String JSACTIVITYINPUT_DESCRIPTION = "Description";
  public final static String JSACTIVITYINPUT_PARTNER = "Partner";
  public final static String JSACTIVITYINPUT_LINKTYPE = "LinkType";
  public final static String JSACTIVITYINPUT__METABAG = "MetaBag";
  public final static String JSACTIVITYINPUT__LINKEDTO = "linkedTo";
  public final static String JSACTIVITYINPUT__LINKEDFROM = "linkedFrom";
  public final static String JSACTIVITYINPUT__HASINPUT_XLINK = "hasInput_XLink";
  public final static String JSACTIVITYINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

  /**
   * JSActivityOutput carries ConditionType, FullDescription and TriggerExpression between Partner
   * and the text-position keys.
   */
  public final static String JSACTIVITYOUTPUT = "JSActivityOutput";
  public final static String JSACTIVITYOUTPUT_ID = "ID";
  public final static String JSACTIVITYOUTPUT_OLETYPE = "OLEType";
  public final static String JSACTIVITYOUTPUT_READONLY = "ReadOnly";
  public final static String JSACTIVITYOUTPUT_NAME = "Name";
  public final static String JSACTIVITYOUTPUT_DESCRIPTION = "Description";
  public final static String JSACTIVITYOUTPUT_PARTNER = "Partner";
  /**
   * ConditionType holds the same text on JSActivityOutput and JSCondition.
   */
  public final static String JSACTIVITYOUTPUT_CONDITIONTYPE = "ConditionType";
  /**
   * FullDescription is a separate key from Description and appears on JSActivityOutput and all
   * four JS activity groups after it.
   */
  public final static String JSACTIVITYOUTPUT_FULLDESCRIPTION = "FullDescription";
  public final static String JSACTIVITYOUTPUT_TRIGGEREXPRESSION = "TriggerExpression";
  public final static String JSACTIVITYOUTPUT_LEFTTEXTPOS = "LeftTextPos";
  public final static String JSACTIVITYOUTPUT_TOPTEXTPOS = "TopTextPos";
  /**
   * SourceID appears only on JSActivityOutput.
   */
  public final static String JSACTIVITYOUTPUT_SOURCEID = "SourceID";
  public final static String JSACTIVITYOUTPUT__METABAG = "MetaBag";
  public final static String JSACTIVITYOUTPUT__LINKEDTO = "linkedTo";
  public final static String JSACTIVITYOUTPUT__LINKEDFROM = "linkedFrom";
  public final static String JSACTIVITYOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
  public final static String JSACTIVITYOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

  /**
   * JSCondition holds the common stage keys plus ConditionType, FullDescription and LogText.
   */
  public final static String JSCONDITION = "JSCondition";
  public final static String JSCONDITION_ID = "ID";
  public final static String JSCONDITION_OLETYPE = "OLEType";
  public final static String JSCONDITION_READONLY = "ReadOnly";
  public final static String JSCONDITION_NAME = "Name";
  public final static String JSCONDITION_DESCRIPTION = "Description";
  public final static String JSCONDITION_NEXTID = "NextID";
  public final static String JSCONDITION_STAGETYPE = "StageType";
  public final static String JSCONDITION_INPUTPINS = "InputPins";
  public final static String JSCONDITION_OUTPUTPINS = "OutputPins";
  public final static String JSCONDITION_CONDITIONTYPE = "ConditionType";
  public final static String JSCONDITION_FULLDESCRIPTION = "FullDescription";
  /**
   * LogText holds the same text on JSCondition, JSEndLoopActivity, JSExceptionHandler and
   * JSExecCmdActivity.
   */
  public final static String JSCONDITION_LOGTEXT = "LogText";
  public final static String JSCONDITION__METABAG = "MetaBag";
  public final static String JSCONDITION__TYPE = "type";
  public final static String JSCONDITION__HASINPUTS = "hasInputs";
  public final static String JSCONDITION__HASOUTPUTS = "hasOutputs";

  /**
   * JSEndLoopActivity adds StartActivityID to the common stage keys.
   */
  public final static String JSENDLOOPACTIVITY = "JSEndLoopActivity";
  public final static String JSENDLOOPACTIVITY_ID = "ID";
  public final static String JSENDLOOPACTIVITY_OLETYPE = "OLEType";
  public final static String JSENDLOOPACTIVITY_READONLY = "ReadOnly";
  public final static String JSENDLOOPACTIVITY_NAME = "Name";
  public final static String JSENDLOOPACTIVITY_DESCRIPTION = "Description";
  public final static String JSENDLOOPACTIVITY_NEXTID = "NextID";
  public final static String JSENDLOOPACTIVITY_STAGETYPE = "StageType";
  public final static String JSENDLOOPACTIVITY_INPUTPINS = "InputPins";
  public final static String JSENDLOOPACTIVITY_OUTPUTPINS = "OutputPins";
  public final static String JSENDLOOPACTIVITY_FULLDESCRIPTION = "FullDescription";
  public final static String JSENDLOOPACTIVITY_LOGTEXT = "LogText";
  public final static String JSENDLOOPACTIVITY_STARTACTIVITYID = "StartActivityID";
  public final static String JSENDLOOPACTIVITY__METABAG = "MetaBag";
  public final static String JSENDLOOPACTIVITY__TYPE = "type";
  public final static String JSENDLOOPACTIVITY__HASINPUTS = "hasInputs";
  public final static String JSENDLOOPACTIVITY__HASOUTPUTS = "hasOutputs";

  /**
   * JSExceptionHandler adds ExceptionType to the common stage keys.
   */
  public final static String JSEXCEPTIONHANDLER = "JSExceptionHandler";
  public final static String JSEXCEPTIONHANDLER_ID = "ID";
  public final static String JSEXCEPTIONHANDLER_OLETYPE = "OLEType";
  public final static String JSEXCEPTIONHANDLER_READONLY = "ReadOnly";
  public final static String JSEXCEPTIONHANDLER_NAME = "Name";
  public final static String JSEXCEPTIONHANDLER_DESCRIPTION = "Description";
  public final static String JSEXCEPTIONHANDLER_NEXTID = "NextID";
  public final static String JSEXCEPTIONHANDLER_STAGETYPE = "StageType";
  public final static String JSEXCEPTIONHANDLER_INPUTPINS = "InputPins";
  public final static String JSEXCEPTIONHANDLER_OUTPUTPINS = "OutputPins";
  public final static String JSEXCEPTIONHANDLER_EXCEPTIONTYPE = "ExceptionType";
  public final static String JSEXCEPTIONHANDLER_FULLDESCRIPTION = "FullDescription";
  public final static String JSEXCEPTIONHANDLER_LOGTEXT = "LogText";
  public final static String JSEXCEPTIONHANDLER__METABAG = "MetaBag";
  public final static String JSEXCEPTIONHANDLER__TYPE = "type";
  public final static String JSEXCEPTIONHANDLER__HASINPUTS = "hasInputs";
  public final static String JSEXCEPTIONHANDLER__HASOUTPUTS = "hasOutputs";

  /**
   * JSExecCmdActivity adds CmdType, Path, Parameters and CheckPoint.
   */
  public final static String JSEXECCMDACTIVITY = "JSExecCmdActivity";
  public final static String JSEXECCMDACTIVITY_ID = "ID";
  public final static String JSEXECCMDACTIVITY_OLETYPE = "OLEType";
  public final static String JSEXECCMDACTIVITY_READONLY = "ReadOnly";
  public final static String JSEXECCMDACTIVITY_NAME = "Name";
  public final static String JSEXECCMDACTIVITY_DESCRIPTION = "Description";
  public final static String JSEXECCMDACTIVITY_NEXTID = "NextID";
  public final static String JSEXECCMDACTIVITY_STAGETYPE = "StageType";
  public final static String JSEXECCMDACTIVITY_INPUTPINS = "InputPins";
  public final static String JSEXECCMDACTIVITY_OUTPUTPINS = "OutputPins";
  public final static String JSEXECCMDACTIVITY_CMDTYPE = "CmdType";
  public final static String JSEXECCMDACTIVITY_FULLDESCRIPTION = "FullDescription";
  public final static String JSEXECCMDACTIVITY_LOGTEXT = "LogText";
  public final static String JSEXECCMDACTIVITY_PATH = "Path";
  /**
   * JSEXECCMDACTIVITY_PARAMETERS holds "Parameters" as an attribute key, while
   * CONTAINERDEFN__PARAMETERS and JOBDEFN__PARAMETERS hold the same text as relation names.
   */
  public final static String JSEXECCMDACTIVITY_PARAMETERS = "Parameters";
  public final static String JSEXECCMDACTIVITY_CHECKPOINT = "CheckPoint";
  public final static String JSEXECCMDACTIVITY__METABAG = "MetaBag";
  public final static String JSEXECCMDACTIVITY__TYPE = "type";
  public final static String JSEXECCMDACTIVITY__HASINPUTS = "hasInputs";

	/**
	 * SeqOutput adds its file and format keys after the eight BRSOutput keys.
	 */
	public static final String SEQOUTPUT = "SeqOutput";
	public static final String SEQOUTPUT_ID = "ID";
	public static final String SEQOUTPUT_OLETYPE = "OLEType";
	public static final String SEQOUTPUT_READONLY = "ReadOnly";
	public static final String SEQOUTPUT_NAME = "Name";
	public static final String SEQOUTPUT_DESCRIPTION = "Description";
	public static final String SEQOUTPUT_PARTNER = "Partner";
	public static final String SEQOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String SEQOUTPUT_TOPTEXTPOS = "TopTextPos";
	public static final String SEQOUTPUT_FILENAME = "FileName";
	/**
	 * SeqOutput uses "ColDelim" and "QuoteChar", not the "ColumnDelimiter" and "StringDelimiter"
	 * keys of DelimFFStage and DB2LRFFStage.
	 */
	public static final String SEQOUTPUT_COLDELIM = "ColDelim";
	public static final String SEQOUTPUT_QUOTECHAR = "QuoteChar";
	public static final String SEQOUTPUT_COLHEADERS = "ColHeaders";
	public static final String SEQOUTPUT_NULLSTRING = "NullString";
	public static final String SEQOUTPUT_FIXEDWIDTH = "FixedWidth";
	public static final String SEQOUTPUT_COLSPACE = "ColSpace";
	public static final String SEQOUTPUT_ENFORCEMETADATA = "EnforceMetaData";
	/**
	 * "Readtimeout" and "Waitforwriter" keep lower-case inner letters, unlike the other keys, and
	 * must be used exactly as declared.
	 */
	public static final String SEQOUTPUT_READTIMEOUT = "Readtimeout";
	public static final String SEQOUTPUT_WAITFORWRITER = "Waitforwriter";
	public static final String SEQOUTPUT_PADCHAR = "PadChar";
	public static final String SEQOUTPUT_SUPPRESSTRUNCWARN = "SuppressTruncWarn";
	public static final String SEQOUTPUT__METABAG = "MetaBag";
	public static final String SEQOUTPUT__COLUMNS = "Columns";
	public static final String SEQOUTPUT__LINKEDTO = "linkedTo";
	public static final String SEQOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String SEQOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String SEQOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	/**
	 * SortColumn has three keys: Name, SortOrder and SortLink.
	 */
	public static final String SORTCOLUMN = "SortColumn";
	public static final String SORTCOLUMN_NAME = "Name";
	public static final String SORTCOLUMN_SORTORDER = "SortOrder";
	public static final String SORTCOLUMN_SORTLINK = "SortLink";
	/**
	 * StagePropType has no ID or OLEType key.
	 */
	public static final String STAGEPROPTYPE = "StagePropType";
	public static final String STAGEPROPTYPE_NAME = "Name";
	public static final String STAGEPROPTYPE_DESCRIPTION = "Description";
	public static final String STAGEPROPTYPE_DISPLAYSTYLE = "DisplayStyle";
	public static final String STAGEPROPTYPE_DISPLAYCAPTION = "DisplayCaption";
	public static final String STAGEPROPTYPE_DEFAULT = "Default";
	/**
	 * ForInput, ForStage and ForOutput are three separate keys.
	 */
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
	/**
	 * StageTrigger has only TriggerType and RoutineName as single keys before the numbered
	 * argument keys.
	 */
	public static final String STAGETRIGGER = "StageTrigger";
	public static final String STAGETRIGGER_TRIGGERTYPE = "TriggerType";
	public static final String STAGETRIGGER_ROUTINENAME = "RoutineName";
	/**
	 * Argument keys are numbered 1 to 8; for slot 3 the expression key is "Arg" + 3 +
	 * "Expression", which gives "Arg3Expression", the value of STAGETRIGGER_ARG3EXPRESSION.
	 */
	public static final String STAGETRIGGER_ARG1EXPRESSION = "Arg1Expression";
	public static final String STAGETRIGGER_ARG2EXPRESSION = "Arg2Expression";
	public static final String STAGETRIGGER_ARG3EXPRESSION = "Arg3Expression";
	public static final String STAGETRIGGER_ARG4EXPRESSION = "Arg4Expression";
	public static final String STAGETRIGGER_ARG5EXPRESSION = "Arg5Expression";
	public static final String STAGETRIGGER_ARG6EXPRESSION = "Arg6Expression";
	public static final String STAGETRIGGER_ARG7EXPRESSION = "Arg7Expression";
	public static final String STAGETRIGGER_ARG8EXPRESSION = "Arg8Expression";
	/**
	 * The RoutinesUsed keys follow the same 1-to-8 numbering, so for slot n the text is "Arg" + n
	 * + "RoutinesUsed".
	 */
	public static final String STAGETRIGGER_ARG1ROUTINESUSED = "Arg1RoutinesUsed";
	public static final String STAGETRIGGER_ARG2ROUTINESUSED = "Arg2RoutinesUsed";
	public static final String STAGETRIGGER_ARG3ROUTINESUSED = "Arg3RoutinesUsed";
	public static final String STAGETRIGGER_ARG4ROUTINESUSED = "Arg4RoutinesUsed";
	public static final String STAGETRIGGER_ARG5ROUTINESUSED = "Arg5RoutinesUsed";
	public static final String STAGETRIGGER_ARG6ROUTINESUSED = "Arg6RoutinesUsed";
	public static final String STAGETRIGGER_ARG7ROUTINESUSED = "Arg7RoutinesUsed";
	public static final String STAGETRIGGER_ARG8ROUTINESUSED = "Arg8RoutinesUsed";
	/**
	 * "calls" covers the trigger as a whole, while callsInArg1 to callsInArg8 are one relation per
	 * argument slot.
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
	 * STAGETYPE holds "StageType", the same text as the StageType attribute key on each stage
	 * group.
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
	/**
	 * Each Prog key holds a separate value.
	 */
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
	/**
	 * MaxInputs, MaxOutputs, MinInputs and MinOutputs are four separate keys.
	 */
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
	/**
	 * MaxRejectOutputs is a separate key from MaxOutputs.
	 */
	public static final String STAGETYPE_MAXREJECTOUTPUTS = "MaxRejectOutputs";
	public static final String STAGETYPE_FLUSHPROG = "FlushProg";
	public static final String STAGETYPE_SUPERICONNAME = "SuperIconName";
	public static final String STAGETYPE_SUPERICONDEFAULTPRIORITY = "SuperIconDefaultPriority";
	public static final String STAGETYPE_COLUMNGRIDMODE = "ColumnGridMode";
	public static final String STAGETYPE_COLUMNGRIDDBACCESSTYPE = "ColumnGridDBAccessType";
	/**
	 * The bitmap keys come in large and small sets of three: Changed, the bitmap itself, and Data.
	 */
	public static final String STAGETYPE_LASTBITMAPCHANGED = "LastBitmapChanged";
	public static final String STAGETYPE_LARGEBITMAP = "LargeBitmap";
	public static final String STAGETYPE_LARGEBITMAPDATA = "LargeBitmapData";
	public static final String STAGETYPE_SMALLBITMAPCHANGED = "SmallBitmapChanged";
	public static final String STAGETYPE_SMALLBITMAP = "SmallBitmap";
	public static final String STAGETYPE_SMALLBITMAPDATA = "SmallBitmapData";
	public static final String STAGETYPE__METABAG = "MetaBag";
	/**
	 * StageType uses the "PropertyList" relation, not "Properties".
	 */
	public static final String STAGETYPE__PROPERTYLIST = "PropertyList";
	public static final String STAGETYPE__USEDIN_JOBSTAGE = "usedIn_JobStage";
	/**
	 * StageVar has no ID or OLEType key.
	 */
	public static final String STAGEVAR = "StageVar";
	public static final String STAGEVAR_NAME = "Name";
	public static final String STAGEVAR_DESCRIPTION = "Description";
	public static final String STAGEVAR_EXPRESSION = "Expression";
	public static final String STAGEVAR_INITIALVALUE = "InitialValue";
	/**
	 * SqlType is spelled "Sql", while BusinessRuleStage uses "SQLDefinition" and
	 * TeradataExportOutput "SQLStatement".
	 */
	public static final String STAGEVAR_SQLTYPE = "SqlType";
	public static final String STAGEVAR_PARSEDEXPRESSION = "ParsedExpression";
	public static final String STAGEVAR_SOURCECOLUMN = "SourceColumn";
	public static final String STAGEVAR_STAGEVARS = "StageVars";
	public static final String STAGEVAR_TRANSFORM = "Transform";
	/**
	 * Precision, ColScale and ExtendedPrecision are three separate keys.
	 */
	public static final String STAGEVAR_PRECISION = "Precision";
	public static final String STAGEVAR_COLSCALE = "ColScale";
	public static final String STAGEVAR_EXTENDEDPRECISION = "ExtendedPrecision";
	/**
	 * StageVar has four relation names, starting with derivationCalls and derivationUses.
	 */
	public static final String STAGEVAR__DERIVATIONCALLS = "derivationCalls";
	public static final String STAGEVAR__DERIVATIONUSES = "derivationUses";
	public static final String STAGEVAR__USESCOLUMN = "usesColumn";
	public static final String STAGEVAR__USESSTAGEVAR = "usesStageVar";
	/**
	 * StdOutput carries the eight BRSOutput keys and adds PartnerLink.
	 */
	public static final String STDOUTPUT = "StdOutput";
	public static final String STDOUTPUT_ID = "ID";
	public static final String STDOUTPUT_OLETYPE = "OLEType";
	public static final String STDOUTPUT_READONLY = "ReadOnly";
	public static final String STDOUTPUT_NAME = "Name";
	public static final String STDOUTPUT_DESCRIPTION = "Description";
	public static final String STDOUTPUT_PARTNER = "Partner";
	public static final String STDOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String STDOUTPUT_TOPTEXTPOS = "TopTextPos";
	/**
	 * PartnerLink holds the same text on StdOutput and StdPin.
	 */
	public static final String STDOUTPUT_PARTNERLINK = "PartnerLink";
	public static final String STDOUTPUT__METABAG = "MetaBag";
	public static final String STDOUTPUT__COLUMNS = "Columns";
	public static final String STDOUTPUT__LINKEDTO = "linkedTo";
	public static final String STDOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String STDOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String STDOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";
	/**
	 * StdPin repeats the six BRSInput keys and adds LinkType and PartnerLink.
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
	/**
	 * TeradataExportOutput adds SQLStatement after the eight BRSOutput keys.
	 */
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
	/**
	 * TeradataExportStage carries the common stage keys, then its own connection, session, file
	 * and tape keys.
	 */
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
	/**
	 * TDPid, UserName, Password and AccountId hold the same text here and on TeradataLoadStage.
	 */
	public static final String TERADATAEXPORTSTAGE_TDPID = "TDPid";
	public static final String TERADATAEXPORTSTAGE_USERNAME = "UserName";
	public static final String TERADATAEXPORTSTAGE_PASSWORD = "Password";
	public static final String TERADATAEXPORTSTAGE_ACCOUNTID = "AccountId";
	/**
	 * MinSessions and MaxSessions are two separate keys.
	 */
	public static final String TERADATAEXPORTSTAGE_MINSESSIONS = "MinSessions";
	public static final String TERADATAEXPORTSTAGE_MAXSESSIONS = "MaxSessions";
	/**
	 * Tenacity and Sleep appear only on TeradataExportStage.
	 */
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
	public static final String TERADATAEXPORTSTAGE_UNIT = "UNIT";
	public static final String TERADATAEXPORTSTAGE_VOLUMESERIAL = "VolumeSerial";
	public static final String TERADATAEXPORTSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";
	public static final String TERADATAEXPORTSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";
	public static final String TERADATAEXPORTSTAGE_VALIDATIONSTATUS = "ValidationStatus";
	public static final String TERADATAEXPORTSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";
	public static final String TERADATAEXPORTSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";
	/**
	 * Utility holds the same text on both Teradata stage groups.
	 */
	public static final String TERADATAEXPORTSTAGE_UTILITY = "Utility";
	/**
	 * WorkingDatabase and PrivateLog appear only on TeradataExportStage.
	 */
	public static final String TERADATAEXPORTSTAGE_WORKINGDATABASE = "WorkingDatabase";
	public static final String TERADATAEXPORTSTAGE_PRIVATELOG = "PrivateLog";
	public static final String TERADATAEXPORTSTAGE__METABAG = "MetaBag";
	public static final String TERADATAEXPORTSTAGE__PROPERTIES = "Properties";
	public static final String TERADATAEXPORTSTAGE__TYPE = "type";
	public static final String TERADATAEXPORTSTAGE__HASOUTPUTS = "hasOutputs";
	/**
	 * TeradataLoadInput repeats the six BRSInput keys and the common input relations.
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
	/**
	 * TeradataLoadStage opens with the common stage keys and adds Utility, TableName,
	 * UpdateAction, TableHandling and Predicate.
	 */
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
	/**
	 * UpdateAction and TableHandling appear only on TeradataLoadStage.
	 */
	public static final String TERADATALOADSTAGE_UPDATEACTION = "UpdateAction";
	public static final String TERADATALOADSTAGE_TABLEHANDLING = "TableHandling";
	public static final String TERADATALOADSTAGE_PREDICATE = "Predicate";
	public static final String TERADATALOADSTAGE_TDPID = "TDPid";
	public static final String TERADATALOADSTAGE_USERNAME = "UserName";
	public static final String TERADATALOADSTAGE_PASSWORD = "Password";
	public static final String TERADATALOADSTAGE_ACCOUNTID = "AccountId";
	/**
	 * MinSessions holds the same text here and on TeradataExportStage.
	 */
	public static final String TERADATALOADSTAGE_MINSESSIONS = "MinSessions";

}
