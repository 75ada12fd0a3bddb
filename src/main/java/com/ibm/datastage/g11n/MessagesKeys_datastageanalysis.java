/*
 * Holds string constants used as message keys by the analysis, lineage and impact analysis code,
 * grouped under constants whose values are package names. Each key's string equals its own field
 * name. Callers pass a key to Messages.getString and use the returned text as an exception
 * message, as ImpactAnalysisFilterInfo does when a filter's type fields and its RID would both be
 * set. There are no methods and no mutable state, so no call order matters.
 */
package com.ibm.datastage.g11n;

/**
 * The class is abstract and has only static final String fields initialised with literals, so it
 * cannot be instantiated directly and is used only through its class name. Since these are
 * compile-time constants, classes that use them copy the values into their own bytecode at compile
 * time, so a changed value takes effect there only after those classes are recompiled.
 */
public abstract class MessagesKeys_datastageanalysis {
// [MUCLIPSE] DO NOT REMOVE: package.placeholder

///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.analysis.service.util
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_ANALYSIS_SERVICE_UTIL = "com.ibm.datastage.analysis.service.util";

  // Keys
  public static final String AnalysisUtil_INVALIDATTRIBNAME = "AnalysisUtil_INVALIDATTRIBNAME";
  /**
   * Every key's value matches its field name character for character, so renaming a field means
   * changing its string too if that pairing is to hold.
   */
  public static final String AnalysisUtil_UNEXPECTED_QUERYRESULT = "AnalysisUtil_UNEXPECTED_QUERYRESULT";
  public static final String AnalysisUtil_UNEXPECTED_QUERYROW = "AnalysisUtil_UNEXPECTED_QUERYROW";
  public static final String AnalysisUtil_UNEXPECTED_QUERYVALUE = "AnalysisUtil_UNEXPECTED_QUERYVALUE";

///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.datalineage.service.impl
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_ANALYSIS_SERVICE_SERVER_IMPL = "com.ibm.datastage.datalineage.service.impl";

  // Keys
  public static final String StaticDataLineageImpl_FAILED_TO_CREATE_REPOS = "StaticDataLineageImpl_FAILED_TO_CREATE_REPOS";
  /**
   * These keys sit under the package constant whose value is the datalineage impl package; the
   * PACKAGE_ constant's name says otherwise, but its value is what counts.
   */
  public static final String StaticDataLineageImpl_METHOD_FAILED_UNKNOWN = "StaticDataLineageImpl_METHOD_FAILED_UNKNOWN";
  public static final String StaticDataLineageImpl_NO_ROOT_CONTAINER = "StaticDataLineageImpl_NO_ROOT_CONTAINER";
  public static final String StaticDataLineageImpl_RAWANALYSIS_UNKNOWNCOLUMNUSAGE = "StaticDataLineageImpl_RAWANALYSIS_UNKNOWNCOLUMNUSAGE";
  public static final String StaticDataLineageImpl_RAWANALYSIS_NOCOLUMNRID = "StaticDataLineageImpl_RAWANALYSIS_NOCOLUMNRID";
  /**
   * The keys here are grouped by package, not by class, so this key with a different class prefix
   * belongs in the same group.
   */
  public static final String StaticDataLineageServiceBean_METHOD_FAILED_UNKNOWN = "StaticDataLineageServiceBean_METHOD_FAILED_UNKNOWN";
///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.datalineage.service.impl.process
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_ANALYSIS_SERVICE_SERVER_PROCESS = "com.ibm.datastage.datalineage.service.impl.process";

  // Keys
  public static final String DataLineageNodeWalker_FAILED_TO_PARSE = "DataLineageNodeWalker_FAILED_TO_PARSE";

	/**
	 * These keys are indented with tabs, unlike their neighbours, which has no effect on the
	 * constants.
	 */
	public static final String SourceColumnFinderProcess_FAILEDTOCOMPILEQUERIES = "SourceColumnFinderProcess_FAILEDTOCOMPILEQUERIES";
	public static final String SourceColumnFinderProcess_FAILEDTOCREATEREPOSDETAILS = "SourceColumnFinderProcess_FAILEDTOCREATEREPOSDETAILS";
	public static final String SourceColumnFinderProcess_FAILEDTOGETSOURCECOLUMNS = "SourceColumnFinderProcess_FAILEDTOGETSOURCECOLUMNS";
	public static final String SourceColumnFinderProcess_FAILEDTOLOADPROPERTIES = "SourceColumnFinderProcess_FAILEDTOLOADPROPERTIES";
	public static final String SourceColumnFinderProcess_IAFAILED = "SourceColumnFinderProcess_IAFAILED";
	public static final String SourceColumnFinderProcess_QUERYFAILED = "SourceColumnFinderProcess_QUERYFAILED";

  // Keys
	public static final String StaticDataLineageProcess_FAILEDTOLOADSOURCE = "StaticDataLineageProcess_FAILEDTOLOADSOURCE";
  /**
   * A second Keys block begins here within the same process package group, this time for
   * StaticDataLineageProcess.
   */
  public static final String StaticDataLineageProcess_NO_REPOS_SET = "StaticDataLineageProcess_NO_REPOS_SET";
  public static final String StaticDataLineageProcess_NULL_COLUMN_RID = "StaticDataLineageProcess_NULL_COLUMN_RID";
	public static final String StaticDataLineageProcess_SOURCE_OBJECT_NOT_FOUND = "StaticDataLineageProcess_SOURCE_OBJECT_NOT_FOUND";
	public static final String StaticDataLineageProcess_UNKNOWNSOURCETYPE = "StaticDataLineageProcess_UNKNOWNSOURCETYPE";
	public static final String StaticDataLineageProcess_UNKNOWNTARGETTYPE = "StaticDataLineageProcess_UNKNOWNTARGETTYPE";

///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.impactanalysis.service
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_IMPACTANALYSIS_SERVICE = "com.ibm.datastage.impactanalysis.service";

  // Keys
  public static final String ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_TYPE = "ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_TYPE";
  /**
   * ImpactAnalysisFilterInfo.setRid throws with this key whenever className_, jobType_ or
   * extSubType_ is non-null. The three-argument constructor always replaces a null jobType or
   * extSubType with an empty string, so setRid on such an object always throws. The _TYPE key
   * above is used by setClassName, setJobType and setExtSubType when rid_ is already set.
   */
  public static final String ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_RID = "ImpactAnalysisFilterInfo_FILTER_ALREADY_SET_RID";
///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.impactanalysis.service.path
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_IMPACTANALYSIS_SERVICE_PATH = "com.ibm.datastage.impactanalysis.service.path";

  // Keys
  public static final String AnalysisPathNodeConverter_UNKNOWN_TYPE = "AnalysisPathNodeConverter_UNKNOWN_TYPE";
  /**
   * These keys are prefixed with AnalysisPathNodeConverter and AnalysisPathTraverser, and they are
   * grouped under the path package constant.
   */
  public static final String AnalysisPathNodeConverter_UNABLE_CREATE_REPOS_OBJ_DETAILS = "AnalysisPathNodeConverter_UNABLE_CREATE_REPOS_OBJ_DETAILS";
  public static final String AnalysisPathNodeConverter_UNABLE_POPULATE_ERROR_OBJECT = "AnalysisPathNodeConverter_UNABLE_POPULATE_ERROR_OBJECT";
  public static final String AnalysisPathTraverser_UNABLE_FIND_CONTAINER = "AnalysisPathTraverser_UNABLE_FIND_CONTAINER";
  public static final String AnalysisPathTraverser_NOT_A_REFERENCED_NODE = "AnalysisPathTraverser_NOT_A_REFERENCED_NODE";
  public static final String AnalysisPathTraverser_NODE_ALREADY_PATHS_SET = "AnalysisPathTraverser_NODE_ALREADY_PATHS_SET";
///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.impactanalysis.service.impl
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_IMPACTANALYSIS_SERVICE_SERVER_IMPL = "com.ibm.datastage.impactanalysis.service.impl";

  // Keys
  public static final String ImpactAnalysisImpl_UNKNOWN_ANALYSIS = "ImpactAnalysisImpl_UNKNOWN_ANALYSIS";
  /**
   * The ImpactAnalysisRawImpl keys share this group with keys for ImpactAnalysisImpl and
   * ImpactAnalysisServiceBean.
   */
  public static final String ImpactAnalysisRawImpl_NOPACKAGESET = "ImpactAnalysisRawImpl_NOPACKAGESET";
  public static final String ImpactAnalysisRawImpl_NOROOT = "ImpactAnalysisRawImpl_NOROOT";
  public static final String ImpactAnalysisRawImpl_NOPACKAGECONTEXT = "ImpactAnalysisRawImpl_NOPACKAGECONTEXT";
  public static final String ImpactAnalysisRawImpl_UNEXPECTEDINVALIDUSAGEEXCEPTION = "ImpactAnalysisRawImpl_UNEXPECTEDINVALIDUSAGEEXCEPTION";
  public static final String ImpactAnalysisRawImpl_UNEXPECTEDSERVICEEXCEPTION = "ImpactAnalysisRawImpl_UNEXPECTEDSERVICEEXCEPTION";
  public static final String ImpactAnalysisServiceBean_METHOD_FAILED_UNKNOWN = "ImpactAnalysisServiceBean_METHOD_FAILED_UNKNOWN";
  /**
   * This key comes after the ServiceBean key, out of prefix order. Code refers to each constant by
   * field name, so order within a group has no effect.
   */
  public static final String ImpactAnalysisRawImpl_MEMORYTHRESHOLD = "ImpactAnalysisRawImpl_MEMORYTHRESHOLD";

///////////////////////////////////////////////////////////////////////
// Package: com.ibm.datastage.impactanalysis.service.impl.process
///////////////////////////////////////////////////////////////////////
  public static final String PACKAGE_IMPACTANALYSIS_SERVICE_SERVER_PROCESS = "com.ibm.datastage.impactanalysis.service.impl.process";

  // Keys
  public static final String ImpactAnalysisClientAdapter_ERROR_RUNNING_QUERY = "ImpactAnalysisClientAdapter_ERROR_RUNNING_QUERY";
  /**
   * These are keys for the client adapter, prefixed ImpactAnalysisClientAdapter, under the process
   * package constant.
   */
  public static final String ImpactAnalysisClientAdapter_NO_PACKAGE = "ImpactAnalysisClientAdapter_NO_PACKAGE";
  public static final String ImpactAnalysisClientAdapter_NO_PACKAGE_LOCATE = "ImpactAnalysisClientAdapter_NO_PACKAGE_LOCATE";
  public static final String ImpactAnalysisContainersProcess_NO_TOP_LEVEL_CONTAINER = "ImpactAnalysisContainersProcess_NO_TOP_LEVEL_CONTAINER";
  public static final String ImpactAnalysisHelper_NO_CONTAINERMENTREF = "ImpactAnalysisHelper_NO_CONTAINERMENTREF";
  public static final String ImpactAnalysisHelper_NO_PACKAGEORCLASS = "ImpactAnalysisHelper_NO_PACKAGEORCLASS";
	/**
	 * Like the other keys, the two ImpactAnalysisProcess keys here are plain strings equal to
	 * their names.
	 */
	public static final String ImpactAnalysisProcess_MULTIPLECONTAINERS = "ImpactAnalysisProcess_MULTIPLECONTAINERS";
	public static final String ImpactAnalysisProcess_MULTIPLERIDRESULTS = "ImpactAnalysisProcess_MULTIPLERIDRESULTS";
  /**
   * This is the last constant; new keys go inside the matching package group, before the closing
   * brace.
   */
  public static final String ImpactAnalysisProcess_NOTFOUND = "ImpactAnalysisProcess_NOTFOUND";
}
