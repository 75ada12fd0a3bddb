package com.ibm.datastage.mapping.util;

// String constants that name IMS stage, IMS view, IMS viewset, IMS field, item, JCL template,
// job definition, job dependency, job parameter, and JS activity and condition metadata entries.
public final class ESNames
{
  /**
   * A constant named TYPE_KEY holds a key inside one metadata type. A constant named TYPE__KEY,
   * with a double underscore, belongs to a separate set of names. Only the Java name marks which
   * set it is in, because the string value does not.
   */
  public final static String IMSSTAGE_IMSID = "IMSID";
  public final static String IMSSTAGE_VIEWSET = "Viewset";
  public final static String IMSSTAGE_VIEW = "View";
  public final static String IMSSTAGE_VALIDATIONSTATUS = "ValidationStatus";
  public final static String IMSSTAGE_ENDOFDATAFLAG = "EndOfDataFlag";
  /**
   * Every group below defines "MetaBag" with the same text. Code that sees only the string cannot
   * tell which type it came from, so the owning type has to travel with it.
   */
  public final static String IMSSTAGE__METABAG = "MetaBag";
  public final static String IMSSTAGE__PROPERTIES = "Properties";
  /**
   * This value is lower case "type", while JOBDEPEND_TYPE and JOBPARAM_TYPE are "Type". They are
   * distinct only if keys are compared case-sensitively, and a case-insensitive lookup would treat
   * them as one key.
   */
  public final static String IMSSTAGE__TYPE = "type";
  public final static String IMSSTAGE__USES = "uses";
  public final static String IMSSTAGE__HASOUTPUTS = "hasOutputs";

  /**
   * A constant with no suffix after the group prefix holds the type name itself, such as
   * "IMSView". The suffixed constants that follow hold keys within that type.
   */
  public final static String IMSVIEW = "IMSView";
  /**
   * The values "ID", "OLEType" and "ReadOnly" repeat in most groups. Matching on the value alone
   * gives no clue which type is meant.
   */
  public final static String IMSVIEW_ID = "ID";
  public final static String IMSVIEW_OLETYPE = "OLEType";
  public final static String IMSVIEW_READONLY = "ReadOnly";
  public final static String IMSVIEW_ORDINAL = "Ordinal";
  /**
   * The value "Name" is shared by the IMS view, IMS field, item, job definition, dependency,
   * parameter and JS groups.
   */
  public final static String IMSVIEW_NAME = "Name";
  public final static String IMSVIEW_VIEWTYPE = "ViewType";
  public final static String IMSVIEW_DBDNAME = "DBDName";
  public final static String IMSVIEW_PROCSEQ = "ProcSeq";
  public final static String IMSVIEW_PROCOPT = "ProcOpt";
  public final static String IMSVIEW_KEYLEN = "KeyLen";
  public final static String IMSVIEW_POS = "Pos";
  public final static String IMSVIEW_LIST = "List";
  public final static String IMSVIEW_SENSEGS = "SenSegs";
  public final static String IMSVIEW_DESCRIPTION = "Description";
  public final static String IMSVIEW__METABAG = "MetaBag";
  public final static String IMSVIEW__REFERENCES = "references";
  public final static String IMSVIEW__HASSENSEGS = "hasSenSegs";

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
  public final static String IMSVIEWSET_VIEWS = "Views";
  public final static String IMSVIEWSET__METABAG = "MetaBag";
  /**
   * This value has an underscore of its own. Code that splits a key at "_" would break it into
   * "usedBy" and "JobIMSStage". The values at 178, 179, 211, 212, 230 and 231 have the same shape.
   */
  public final static String IMSVIEWSET__USEDBY_JOBIMSSTAGE = "usedBy_JobIMSStage";
  public final static String IMSVIEWSET__HASVIEWS = "hasViews";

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
   * The Item group has no ID, OLEType or ReadOnly keys. Its own keys are Name, ClassName,
   * IsReference and ReposId.
   */
  public final static String ITEM = "Item";
  public final static String ITEM_NAME = "Name";
  public final static String ITEM_CLASSNAME = "ClassName";
  public final static String ITEM_ISREFERENCE = "IsReference";
  public final static String ITEM_REPOSID = "ReposId";
  /**
   * This double-underscore value starts with a capital letter, like "MetaBag", "Properties",
   * "Dependencies" and "Parameters". Capitalisation alone therefore does not separate the two sets
   * of names.
   */
  public final static String ITEM__OBJECT = "Object";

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
  public final static String JOBDEFN_CONTAINER = "Container";
  public final static String JOBDEFN_JOBVERSION = "JobVersion";
  public final static String JOBDEFN_BEFORESUBR = "BeforeSubr";
  public final static String JOBDEFN_AFTERSUBR = "AfterSubr";
  public final static String JOBDEFN_JOBCONTROLCODE = "JobControlCode";
  public final static String JOBDEFN_CONTROLAFTERSUBR = "ControlAfterSubr";
  public final static String JOBDEFN_NULLINDICATORPOSITION = "NULLIndicatorPosition";
  public final static String JOBDEFN_ORCHESTRATECODE = "OrchestrateCode";
  public final static String JOBDEFN_NULLINDICATORVALUE = "NULLIndicatorValue";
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
   * The text is matched exactly as written here. The Java name can be changed freely, but changing
   * the string changes the key that is read or written.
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
  public final static String JOBDEFN_TERADATATDPID = "TeradataTDPid";
  public final static String JOBDEFN_TERADATAACCOUNTID = "TeradataAccountId";
  public final static String JOBDEFN_USERNAME = "UserName";
  public final static String JOBDEFN_PASSWORD = "Password";
  public final static String JOBDEFN_RUNTIMECOLUMNPROPAGATION = "RuntimeColumnPropagation";
  public final static String JOBDEFN_RELSTAGESINJOBSTATUS = "RelStagesInJobStatus";
  public final static String JOBDEFN_WEBSERVICEENABLED = "WebServiceEnabled";
  public final static String JOBDEFN_MFPROCESSMETADATA = "MFProcessMetaData";
  public final static String JOBDEFN_MFPROCESSMETADATAMACHINEPROFILE = "MFProcessMetaDataMachineProfile";
  public final static String JOBDEFN_MFPROCESSMETADATAIP = "MFProcessMetaDataIP";
  public final static String JOBDEFN_MFPROCESSMETADATAUSERNAME = "MFProcessMetaDataUserName";
  public final static String JOBDEFN_MFPROCESSMETADATAPASSWORD = "MFProcessMetaDataPassword";
  public final static String JOBDEFN_MFPROCESSMETADATAXMLLOCATION = "MFProcessMetaDataXMLLocation";
  public final static String JOBDEFN_MFPROCESSMETADATAXMLFILENAME = "MFProcessMetaDataXMLFilename";
  public final static String JOBDEFN_MFPROCESSMETADATAXMLFILEEXCHANGEMETHOD = "MFProcessMetaDataXMLFileExchangeMethod";
  public final static String JOBDEFN_IMSPROGTYPE = "IMSProgType";
  public final static String JOBDEFN_COPYLIBPREFIX = "CopyLibPrefix";
  public final static String JOBDEFN__METABAG = "MetaBag";
  public final static String JOBDEFN__PROPERTIES = "Properties";
  public final static String JOBDEFN__DEPENDENCIES = "Dependencies";
  /**
   * "Parameters" is also the value of JSEXECCMDACTIVITY_PARAMETERS. Here it sits in the
   * double-underscore set and there in the single-underscore set, yet the strings are equal.
   */
  public final static String JOBDEFN__PARAMETERS = "Parameters";
  public final static String JOBDEFN__CALLSBEFORE = "callsBefore";
  public final static String JOBDEFN__CALLSAFTER = "callsAfter";
  public final static String JOBDEFN__DEPENDSON = "dependsOn";
  public final static String JOBDEFN__DEPENDEDONBY_JOB = "dependedOnBy_Job";
  public final static String JOBDEFN__USEDIN_JOBACTIVITY = "usedIn_JobActivity";
  public final static String JOBDEFN__HASVIEW = "hasView";

  public final static String JOBDEPEND = "JobDepend";
  public final static String JOBDEPEND_NAME = "Name";
  /**
   * This is the same text as JOBPARAM_TYPE, and only case separates it from the lower-case "type"
   * constants.
   */
  public final static String JOBDEPEND_TYPE = "Type";
  public final static String JOBDEPEND_LOCATION = "Location";

  public final static String JOBPARAM = "JobParam";
  public final static String JOBPARAM_NAME = "Name";
  public final static String JOBPARAM_DESCRIPTION = "Description";
  public final static String JOBPARAM_TYPE = "Type";
  public final static String JOBPARAM_PARAMETERPROMPT = "ParameterPrompt";
  public final static String JOBPARAM_LISTVALUES = "ListValues";
  public final static String JOBPARAM_PRECOMPILEDLISTVALUES = "PrecompiledListValues";
  public final static String JOBPARAM_DEFAULTVALUE = "DefaultValue";
  public final static String JOBPARAM_PRECOMPILEDDEFAULT = "PrecompiledDefault";
  public final static String JOBPARAM_HELPTEXT = "HelpText";
  public final static String JOBPARAM_PROMPT = "Prompt";
  public final static String JOBPARAM_PARAMETERVALUE = "ParameterValue";

  public final static String JSACTIVITYINPUT = "JSActivityInput";
  public final static String JSACTIVITYINPUT_ID = "ID";
  public final static String JSACTIVITYINPUT_OLETYPE = "OLEType";
  public final static String JSACTIVITYINPUT_READONLY = "ReadOnly";
  public final static String JSACTIVITYINPUT_NAME = "Name";
  public final static String JSACTIVITYINPUT_DESCRIPTION = "Description";
  public final static String JSACTIVITYINPUT_PARTNER = "Partner";
  public final static String JSACTIVITYINPUT_LINKTYPE = "LinkType";
  public final static String JSACTIVITYINPUT__METABAG = "MetaBag";
  /**
   * The input and output groups use identical values for linkedTo, linkedFrom, hasInput_XLink and
   * hasOutput_XLink. The group constant, JSACTIVITYINPUT or JSACTIVITYOUTPUT, is the only thing
   * that tells the two apart.
   */
  public final static String JSACTIVITYINPUT__LINKEDTO = "linkedTo";
  public final static String JSACTIVITYINPUT__LINKEDFROM = "linkedFrom";
  public final static String JSACTIVITYINPUT__HASINPUT_XLINK = "hasInput_XLink";
  public final static String JSACTIVITYINPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

  public final static String JSACTIVITYOUTPUT = "JSActivityOutput";
  public final static String JSACTIVITYOUTPUT_ID = "ID";
  public final static String JSACTIVITYOUTPUT_OLETYPE = "OLEType";
  public final static String JSACTIVITYOUTPUT_READONLY = "ReadOnly";
  public final static String JSACTIVITYOUTPUT_NAME = "Name";
  public final static String JSACTIVITYOUTPUT_DESCRIPTION = "Description";
  public final static String JSACTIVITYOUTPUT_PARTNER = "Partner";
  /**
   * "ConditionType" is also JSCONDITION_CONDITIONTYPE. The activity output and the condition share
   * this key text.
   */
  public final static String JSACTIVITYOUTPUT_CONDITIONTYPE = "ConditionType";
  public final static String JSACTIVITYOUTPUT_FULLDESCRIPTION = "FullDescription";
  public final static String JSACTIVITYOUTPUT_TRIGGEREXPRESSION = "TriggerExpression";
  /**
   * LeftTextPos and TopTextPos occur only in the activity output group.
   */
  public final static String JSACTIVITYOUTPUT_LEFTTEXTPOS = "LeftTextPos";
  public final static String JSACTIVITYOUTPUT_TOPTEXTPOS = "TopTextPos";
  public final static String JSACTIVITYOUTPUT_SOURCEID = "SourceID";
  public final static String JSACTIVITYOUTPUT__METABAG = "MetaBag";
  public final static String JSACTIVITYOUTPUT__LINKEDTO = "linkedTo";
  public final static String JSACTIVITYOUTPUT__LINKEDFROM = "linkedFrom";
  public final static String JSACTIVITYOUTPUT__HASINPUT_XLINK = "hasInput_XLink";
  public final static String JSACTIVITYOUTPUT__HASOUTPUT_XLINK = "hasOutput_XLink";

  public final static String JSCONDITION = "JSCondition";
  public final static String JSCONDITION_ID = "ID";
  public final static String JSCONDITION_OLETYPE = "OLEType";
  public final static String JSCONDITION_READONLY = "ReadOnly";
  public final static String JSCONDITION_NAME = "Name";
  public final static String JSCONDITION_DESCRIPTION = "Description";
  public final static String JSCONDITION_NEXTID = "NextID";
  public final static String JSCONDITION_STAGETYPE = "StageType";
  /**
   * InputPins, OutputPins, StageType, NextID, FullDescription and LogText repeat with the same
   * text in every JS stage group from JSCondition onward.
   */
  public final static String JSCONDITION_INPUTPINS = "InputPins";
  public final static String JSCONDITION_OUTPUTPINS = "OutputPins";
  public final static String JSCONDITION_CONDITIONTYPE = "ConditionType";
  public final static String JSCONDITION_FULLDESCRIPTION = "FullDescription";
  public final static String JSCONDITION_LOGTEXT = "LogText";
  public final static String JSCONDITION__METABAG = "MetaBag";
  /**
   * Each JS stage group pairs "type" with "hasInputs" and "hasOutputs" in the double-underscore
   * set. These are lower case, unlike the capitalised keys above them.
   */
  public final static String JSCONDITION__TYPE = "type";
  public final static String JSCONDITION__HASINPUTS = "hasInputs";
  public final static String JSCONDITION__HASOUTPUTS = "hasOutputs";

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
  /**
   * Among the JS groups, StartActivityID appears only under JSEndLoopActivity.
   */
  public final static String JSENDLOOPACTIVITY_STARTACTIVITYID = "StartActivityID";
  public final static String JSENDLOOPACTIVITY__METABAG = "MetaBag";
  public final static String JSENDLOOPACTIVITY__TYPE = "type";
  public final static String JSENDLOOPACTIVITY__HASINPUTS = "hasInputs";
  public final static String JSENDLOOPACTIVITY__HASOUTPUTS = "hasOutputs";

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
  /**
   * Among the JS groups, ExceptionType appears only under JSExceptionHandler.
   */
  public final static String JSEXCEPTIONHANDLER_EXCEPTIONTYPE = "ExceptionType";
  public final static String JSEXCEPTIONHANDLER_FULLDESCRIPTION = "FullDescription";
  public final static String JSEXCEPTIONHANDLER_LOGTEXT = "LogText";
  public final static String JSEXCEPTIONHANDLER__METABAG = "MetaBag";
  public final static String JSEXCEPTIONHANDLER__TYPE = "type";
  public final static String JSEXCEPTIONHANDLER__HASINPUTS = "hasInputs";
  public final static String JSEXCEPTIONHANDLER__HASOUTPUTS = "hasOutputs";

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
  /**
   * CmdType, Path, Parameters and CheckPoint appear only under JSExecCmdActivity. Its Parameters
   * key has the same text as JOBDEFN__PARAMETERS.
   */
  public final static String JSEXECCMDACTIVITY_CMDTYPE = "CmdType";
  public final static String JSEXECCMDACTIVITY_FULLDESCRIPTION = "FullDescription";
  public final static String JSEXECCMDACTIVITY_LOGTEXT = "LogText";
  public final static String JSEXECCMDACTIVITY_PATH = "Path";
  public final static String JSEXECCMDACTIVITY_PARAMETERS = "Parameters";
  public final static String JSEXECCMDACTIVITY_CHECKPOINT = "CheckPoint";
  public final static String JSEXECCMDACTIVITY__METABAG = "MetaBag";
  public final static String JSEXECCMDACTIVITY__TYPE = "type";
  public final static String JSEXECCMDACTIVITY__HASINPUTS = "hasInputs";
}
