package com.ibm.datastage.mapping.util;

/**
 * Name constants for element types and for their attributes and relations.
 */
public final class ESNames {

	// AggColumn
	public static final String AGGCOLUMN = "AggColumn";
	/**
	 * Every value here is a compile-time constant, so the compiler copies it into each class that
	 * uses it. Changing a value has no effect on those classes until they are recompiled too.
	 */
	public static final String AGGCOLUMN_NAME = "Name";
	public static final String AGGCOLUMN_AGGREGATION = "Aggregation";

	// Annotation
	public static final String ANNOTATION = "Annotation";
	/**
	 * The Java name carries the type prefix, but the value does not. "ID", "Name" and the like are
	 * the same strings across types, so a value alone never tells which type an attribute came
	 * from. The element type has to be known separately.
	 */
	public static final String ANNOTATION_ID = "ID";
	public static final String ANNOTATION_OLETYPE = "OLEType";
	public static final String ANNOTATION_READONLY = "ReadOnly";
	public static final String ANNOTATION_NAME = "Name";
	public static final String ANNOTATION_DESCRIPTION = "Description";
	public static final String ANNOTATION_NEXTID = "NextID";
	/**
	 * Annotation carries the same StageType, InputPins and OutputPins names as the stage types
	 * below, so those values alone do not mark an element as a stage.
	 */
	public static final String ANNOTATION_STAGETYPE = "StageType";
	public static final String ANNOTATION_INPUTPINS = "InputPins";
	public static final String ANNOTATION_OUTPUTPINS = "OutputPins";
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
	 * This value is the same string as the ARGUMENTMAP type name. Code that compares a string
	 * against both cannot tell the type from the attribute by value.
	 */
	public static final String ARGUMENTMAP_ARGUMENTMAP = "ArgumentMap";

	// BRSInput
	public static final String BRSINPUT = "BRSInput";
	/**
	 * This group repeats the same five leading names as Annotation, with the same values: ID,
	 * OLEType, ReadOnly, Name and Description. Most types below start the same way. AggColumn,
	 * ArgumentMap and CustomProperty do not.
	 */
	public static final String BRSINPUT_ID = "ID";
	public static final String BRSINPUT_OLETYPE = "OLEType";
	public static final String BRSINPUT_READONLY = "ReadOnly";
	public static final String BRSINPUT_NAME = "Name";
	public static final String BRSINPUT_DESCRIPTION = "Description";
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
	 * NextID, StageType, InputPins and OutputPins recur with identical values on every stage type
	 * and on ContainerView and Annotation. Renaming one value here would split it from its twins
	 * in the other types.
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
	public static final String BUSINESSRULESTAGE_SQLDEFINITION = "SQLDefinition";
	public static final String BUSINESSRULESTAGE_VALIDATIONSTATUS = "ValidationStatus";

	// ComplexFFOutput
	public static final String COMPLEXFFOUTPUT = "ComplexFFOutput";
	public static final String COMPLEXFFOUTPUT_ID = "ID";
	public static final String COMPLEXFFOUTPUT_OLETYPE = "OLEType";
	public static final String COMPLEXFFOUTPUT_READONLY = "ReadOnly";
	public static final String COMPLEXFFOUTPUT_NAME = "Name";
	public static final String COMPLEXFFOUTPUT_DESCRIPTION = "Description";
	public static final String COMPLEXFFOUTPUT_PARTNER = "Partner";
	public static final String COMPLEXFFOUTPUT_LEFTTEXTPOS = "LeftTextPos";
	public static final String COMPLEXFFOUTPUT_TOPTEXTPOS = "TopTextPos";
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
	public static final String COMPLEXFFSTAGE_FILENAME = "FileName";
	public static final String COMPLEXFFSTAGE_ACCESSTYPE = "AccessType";
	/**
	 * StartRow and EndRow are names only. This class holds no range or default for the values
	 * stored under them.
	 */
	public static final String COMPLEXFFSTAGE_STARTROW = "StartRow";
	public static final String COMPLEXFFSTAGE_ENDROW = "EndRow";
	public static final String COMPLEXFFSTAGE_FILEDDNAME = "FileDDName";
	public static final String COMPLEXFFSTAGE_DISPOSITION = "Disposition";
	public static final String COMPLEXFFSTAGE_VALIDATIONSTATUS = "ValidationStatus";
	public static final String COMPLEXFFSTAGE_MAXFILERECORDSIZE = "MaxFileRecordSize";
	public static final String COMPLEXFFSTAGE_VARIABLERECORDFLAG = "VariableRecordFlag";
	public static final String COMPLEXFFSTAGE_ENDOFDATAFLAG = "EndOfDataFlag";
	public static final String COMPLEXFFSTAGE_SORTCOLUMNLIST = "SortColumnList";
	public static final String COMPLEXFFSTAGE_JCLCONTROLSTATEMENT = "JCLControlStatement";
	public static final String COMPLEXFFSTAGE_VOLUMESERIAL = "VolumeSerial";
	/**
	 * This value is all upper case, unlike the mixed-case values around it. Any match by equals
	 * needs exactly "UNIT".
	 */
	public static final String COMPLEXFFSTAGE_UNIT = "UNIT";
	public static final String COMPLEXFFSTAGE_NORMALEOJHANDLING = "NormalEOJHandling";
	public static final String COMPLEXFFSTAGE_ABNORMALEOJHANDLING = "AbnormalEOJHandling";
	public static final String COMPLEXFFSTAGE_ALLOCATIONTYPE = "AllocationType";
	public static final String COMPLEXFFSTAGE_PRIMARYALLOCATION = "PrimaryAllocation";
	public static final String COMPLEXFFSTAGE_SECONDARYALLOCATION = "SecondaryAllocation";
	public static final String COMPLEXFFSTAGE_TAPERETENTIONPERIOD = "TapeRetentionPeriod";
	public static final String COMPLEXFFSTAGE_TAPEEXPIRATIONDATE = "TapeExpirationDate";

	// ContainerDefn
	public static final String CONTAINERDEFN = "ContainerDefn";
	public static final String CONTAINERDEFN_ID = "ID";
	public static final String CONTAINERDEFN_OLETYPE = "OLEType";
	public static final String CONTAINERDEFN_READONLY = "ReadOnly";
	public static final String CONTAINERDEFN_CATEGORY = "Category";
	public static final String CONTAINERDEFN_SHORTDESC = "ShortDesc";
	public static final String CONTAINERDEFN_DESCRIPTION = "Description";
	public static final String CONTAINERDEFN_DSNAMESPACE = "DSNameSpace";
	public static final String CONTAINERDEFN_NAME = "Name";
	public static final String CONTAINERDEFN_CONTAINERTYPE = "ContainerType";
	public static final String CONTAINERDEFN_VIEW = "View";
	public static final String CONTAINERDEFN_VERSION = "Version";
	public static final String CONTAINERDEFN_NEXTID = "NextID";
	public static final String CONTAINERDEFN_NLSMAPNAME = "NLSMapName";
	public static final String CONTAINERDEFN_NLSLOCALE = "NLSLocale";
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
	 * This attribute value is also the CONTAINERVIEW type name. The two are the same string, so a
	 * check by value matches either.
	 */
	public static final String CONTAINERSTAGE_CONTAINERVIEW = "ContainerView";
	public static final String CONTAINERSTAGE_CONTAINERTYPE = "ContainerType";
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
	public static final String CONTAINERVIEW_ISTOPLEVEL = "IsTopLevel";
	public static final String CONTAINERVIEW_STAGELIST = "StageList";
	/**
	 * StageXPos and StageYPos repeat in StageXSize and StageYSize below. The X and Y in the middle
	 * are the only difference between each pair.
	 */
	public static final String CONTAINERVIEW_STAGEXPOS = "StageXPos";
	public static final String CONTAINERVIEW_STAGEYPOS = "StageYPos";
	public static final String CONTAINERVIEW_STAGETYPES = "StageTypes";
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
	public static final String CUSTOMINPUT_LINKTYPE = "LinkType";
	public static final String CUSTOMINPUT_CONDITION = "Condition";
	public static final String CUSTOMINPUT_PARSEDCONDITION = "ParsedCondition";
	public static final String CUSTOMINPUT_SOURCECOLUMNS = "SourceColumns";
	public static final String CUSTOMINPUT_ROUTINETRANSFORMS = "RoutineTransforms";
	public static final String CUSTOMINPUT_CONDITIONNOTMET = "ConditionNotMet";
	public static final String CUSTOMINPUT_LOOKUPFAIL = "LookupFail";
	public static final String CUSTOMINPUT_TRANSACTIONSIZE = "TransactionSize";
	/**
	 * The value is spelled "TXNBehaviour" and must stay that way. A differently spelled string
	 * would not match it.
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
	public static final String CUSTOMPROPERTY_NAME = "Name";
	public static final String CUSTOMPROPERTY_VALUE = "Value";

	// CustomStage
	public static final String CUSTOMSTAGE = "CustomStage";
	public static final String CUSTOMSTAGE_ID = "ID";
	/**
	 * CustomStage shares its first nine names with the other stage types and then adds its own,
	 * ending with QSRuleAssemblies.
	 */
	public static final String CUSTOMSTAGE_OLETYPE = "OLEType";
	public static final String CUSTOMSTAGE_READONLY = "ReadOnly";
	public static final String CUSTOMSTAGE_NAME = "Name";
	public static final String CUSTOMSTAGE_DESCRIPTION = "Description";
	public static final String CUSTOMSTAGE_NEXTID = "NextID";
	public static final String CUSTOMSTAGE_STAGETYPE = "StageType";
	public static final String CUSTOMSTAGE_INPUTPINS = "InputPins";
	public static final String CUSTOMSTAGE_OUTPUTPINS = "OutputPins";
	public static final String CUSTOMSTAGE_BEFORESUBR = "BeforeSubr";
	public static final String CUSTOMSTAGE_AFTERSUBR = "AfterSubr";
	public static final String CUSTOMSTAGE_NLSMAPNAME = "NLSMapName";
	public static final String CUSTOMSTAGE_ALLOWCOLUMNMAPPING = "AllowColumnMapping";
	public static final String CUSTOMSTAGE_VERSION = "Version";
	public static final String CUSTOMSTAGE_RECORDSET = "RecordSet";
	public static final String CUSTOMSTAGE_NEXTRECORDID = "NextRecordID";
	public static final String CUSTOMSTAGE_QSRULEASSEMBLIES = "QSRuleAssemblies";

	// DB2LRFFInput
	public static final String DB2LRFFINPUT = "DB2LRFFInput";
	public static final String DB2LRFFINPUT_ID = "ID";
	public static final String DB2LRFFINPUT_OLETYPE = "OLEType";
	public static final String DB2LRFFINPUT_READONLY = "ReadOnly";
	public static final String DB2LRFFINPUT_NAME = "Name";
	public static final String DB2LRFFINPUT_DESCRIPTION = "Description";
	public static final String DB2LRFFINPUT_PARTNER = "Partner";

	// DB2LRFFOutput
	public static final String DB2LRFFOUTPUT = "DB2LRFFOutput";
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
	 * Relation constants put a double underscore between the type prefix and the relation name, so
	 * they never clash with the single-underscore attribute constants. In this block the values
	 * start with a capital letter, except "type", which is lower case. String comparison is
	 * case-sensitive, so the case must stay exactly as written.
	 */
	public static final String ANNOTATION__TYPE = "type";
	public static final String BRSINPUT__METABAG = "MetaBag";
	public static final String BRSOUTPUT__METABAG = "MetaBag";
	public static final String BRSOUTPUT__COLUMNS = "Columns";
	public static final String BUSINESSRULESTAGE__METABAG = "MetaBag";
	public static final String BUSINESSRULESTAGE__STAGEVARS = "StageVars";
	public static final String BUSINESSRULESTAGE__TYPE = "type";
	public static final String COMPLEXFFOUTPUT__METABAG = "MetaBag";
	public static final String COMPLEXFFOUTPUT__COLUMNS = "Columns";
	public static final String COMPLEXFFSTAGE__METABAG = "MetaBag";
	public static final String COMPLEXFFSTAGE__PROPERTIES = "Properties";
	public static final String COMPLEXFFSTAGE__STAGECOLUMNS = "StageColumns";
	public static final String COMPLEXFFSTAGE__TYPE = "type";
	public static final String CONTAINERDEFN__METABAG = "MetaBag";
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
	 * From here on, relation values are lowerCamelCase. The single underscore inside
	 * "hasInput_XLink" is part of the value itself and has nothing to do with the double
	 * underscore in the Java name.
	 */
	public static final String BRSINPUT__LINKEDTO = "linkedTo";
	public static final String BRSINPUT__LINKEDFROM = "linkedFrom";
	public static final String BRSINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String BRSINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String BRSOUTPUT__LINKEDTO = "linkedTo";
	public static final String BRSOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String BRSOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String BRSOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	/**
	 * Stage types use the plural "hasInputs" and "hasOutputs", while the link types above use the
	 * singular with an "_XLink" suffix. These are different strings and cannot stand in for each
	 * other.
	 */
	public static final String BUSINESSRULESTAGE__HASINPUTS = "hasInputs";
	public static final String BUSINESSRULESTAGE__HASOUTPUTS = "hasOutputs";

	public static final String COMPLEXFFOUTPUT__LINKEDTO = "linkedTo";
	public static final String COMPLEXFFOUTPUT__LINKEDFROM = "linkedFrom";
	public static final String COMPLEXFFOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String COMPLEXFFOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String COMPLEXFFSTAGE__HASOUTPUTS = "hasOutputs";

	public static final String CONTAINERDEFN__USEDBY_JOBCONTAINERSTAGE = "usedBy_JobContainerStage";
	/**
	 * Both ContainerDefn and ContainerStage use the value "hasView", so a relation found by this
	 * value alone could belong to either type.
	 */
	public static final String CONTAINERDEFN__HASVIEW = "hasView";

	public static final String CONTAINERSTAGE__USES = "uses";
	public static final String CONTAINERSTAGE__HASVIEW = "hasView";
	public static final String CONTAINERSTAGE__HASINPUTS = "hasInputs";
	public static final String CONTAINERSTAGE__HASOUTPUTS = "hasOutputs";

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

	public static final String CUSTOMSTAGE__CALLSAFTER = "callsAfter";
	public static final String CUSTOMSTAGE__CALLSBEFORE = "callsBefore";

	/**
	 * "dependsOn" is the only CustomStage relation here that is neither a call nor an input,
	 * output or record relation.
	 */
	public static final String CUSTOMSTAGE__DEPENDSON = "dependsOn";

	public static final String CUSTOMSTAGE__HASRECORDS = "hasRecords";
	public static final String CUSTOMSTAGE__HASINPUTS = "hasInputs";

	public static final String CUSTOMSTAGE__HASOUTPUTS = "hasOutputs";

	public static final String DB2LRFFINPUT__LINKEDTO = "linkedTo";
	public static final String DB2LRFFINPUT__LINKEDFROM = "linkedFrom";
	public static final String DB2LRFFINPUT__HASINPUT_XLINK = "hasInput_XLink";
	public static final String DB2LRFFINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

	public static final String DB2LRFFOUTPUT__LINKEDTO = "linkedTo";

}
