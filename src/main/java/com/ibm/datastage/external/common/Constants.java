/*
 * Holds the shared string and number values of the dashboard accessor layer: handler and
 * session-key names, the monitored engine services with their display texts and status labels,
 * error-code parts, separators and operation codes. An error code is built by joining
 * Error_Code_STRING with one ERR_CD value, so ERR_CD_RANGE_TWENTYNINE yields "IIS-DS-API-30029",
 * the code CommonUtil uses for illegal access. BUNDLE_PKG_PATH is the bundle name CommonUtil
 * passes to Messages.getString.
 */
package com.ibm.datastage.external.common;

/**
 * Fields in an interface are implicitly public static final, so the written modifiers add nothing.
 * Classes that implement this interface see the names unqualified.
 */
public interface Constants {
	/**
	 * DashboardHandlerOpCodes holds the integer op codes for a handler of this name.
	 */
	public static final String ASB_HANDLER_TYPE_NAME = "DashboardHandler";
	public static final String ASB_HANDLER_ROUTER_NAME = "DashboardRouter";
	public static final int ASB_HANDLER_ARG_MAX = 20;
	public static final String ASB_CF_JNDI_NAME = "java:comp/env/jca/AgentConnectionFactory";
	public static final int ASB_HANDLER_DEFAULT_TIMEOUT = 300000;
	/**
	 * All three session-key prefixes start with "DataStage.Dashboard." and end in a colon. They
	 * differ only in routerID, agentID and agentPort.
	 */
	public static final String ASB_ROUTER_ID_BASE_SESSION_KEY = "DataStage.Dashboard.routerID:";
	public static final String ASB_AGENT_ID_BASE_SESSION_KEY = "DataStage.Dashboard.agentID:";
	public static final String ASB_AGENT_PORT_BASE_SESSION_KEY = "DataStage.Dashboard.agentPort:";

	public static final String DS_SERVER_APP_NAME = "DSServer";
	public static final String DS_SERVER_PORT_NO = "dsrpcPort";

	// service names
	public static final String[] SERVICES = { "dsrpcd", "jobmonapp", "appwatcher", "engmonapp", "odbqueryapp",
			"resmonapp", "wlmserver" };
	/**
	 * This is the fully qualified name of this interface itself, so it has to change if the
	 * interface is moved or renamed.
	 */
	public static final String CONSTANTS_CLASS_PATH = "com.ibm.datastage.external.common.Constants";

	// service status
	public static final String SERVICE_STATUS_QUICK_OK = "OK";
	public static final String SERVICE_STATUS_FULL_OK = "OK";
	/**
	 * The other labels are distinct texts, so a status string maps back to exactly one of these
	 * constants.
	 */
	public static final String SERVICE_STATUS_NOT_CHECKED = "Not checked";
	public static final String SERVICE_STATUS_NOT_RUNNING = "Not running";
	public static final String SERVICE_STATUS_NOT_RESPONDING = "Not responding";
	public static final String SERVICE_STATUS_BAD_CREDENTIALS = "Invalid username or password";
	public static final String SERVICE_STATUS_NO_CREDENTIALS = "No DataStage credentials mapped";
	public static final String SERVICE_STATUS_ENGINE_UNREACHABLE = "Engine unreachable";
	public static final String SERVICE_STATUS_DISABLED = "Disabled";

	// services info
	public static final String DSRPCD_DESCRIPTION = "The DataStage RPC Daemon (dsrpcd) listens for login requests from DataStage and QualityStage clients and commands such as dsjob.";
	public static final String DSRPCD_DISPLAY_NAME = "DataStage RPC Daemon (dsrpcd)";
	public static final String JOBMONAPP_DESCRIPTION = "The Job Monitoring Application (jobmonapp) collects operational metadata from Parallel jobs.";
	public static final String JOBMONAPP_DISPLAY_NAME = "Job Monitoring Application (jobmonapp)";
	public static final String APPWATCHER_DESCRIPTION = "The Application Monitor (appwatcher) starts, stops and monitors operations database applications.";
	public static final String APPWATCHER_DISPLAY_NAME = "Application Monitor (appwatcher)";
	public static final String ENGMONAPP_DESCRIPTION = "The Engine Monitoring Application (engmonapp) loads the operations database schema from job runtime events.";
	public static final String ENGMONAPP_DISPLAY_NAME = "Engine Monitoring Application (engmonapp)";
	public static final String ODBQUERYAPP_DESCRIPTION = "The Operations Database Query Application (odbqueryapp) handles queries on the operations database content.";
	public static final String ODBQUERYAPP_DISPLAY_NAME = "Operations Database Query  Application (odbqueryapp)";
	public static final String RESMONAPP_DESCRIPTION = "The Resource Monitoring Application (resmonapp) loads the operations database schema from system resource information.";
	public static final String RESMONAPP_DISPLAY_NAME = "Resource Monitoring Application (resmonapp)";
	public static final String ASBAGENT_DESCRIPTION = "The ASB Agent (asbagent) handles the execution of requests from the domain tier on an engine tier.";
	public static final String ASBAGENT_DISPLAY_NAME = "ASB Agent (asbagent)";
	public static final String WLMSERVER_DESCRIPTION = "The Workload Management Server (wlmserver) controls when DataStage and QualityStage jobs can run.";
	public static final String WLMSERVER_DISPLAY_NAME = "Workload Management Server (wlmserver)";

	// error codes
	public static final String Error_Code_STRING = "IIS-DS-API-";
	public static final String BUNDLE_PKG_PATH = "com.ibm.datastage.g11n";
	/**
	 * The ERR_CD_RANGE_ names count up from 30000, and the spelled-out number is the offset:
	 * TWENTYNINE is 30029 and FIFTYTWO is 30052.
	 */
	public static final String ERR_CD_RANGE_ZERO = "30000";
	public static final String ERR_CD_RANGE_ONE = "30001";
	public static final String ERR_CD_RANGE_TWO = "30002";
	public static final String ERR_CD_RANGE_THREE = "30003";
	public static final String ERR_CD_RANGE_FOUR = "30004";
	public static final String ERR_CD_RANGE_FIVE = "30005";
	public static final String ERR_CD_RANGE_SIX = "30006";
	public static final String ERR_CD_RANGE_SEVEN = "30007";
	public static final String ERR_CD_RANGE_EIGHT = "30008";
	public static final String ERR_CD_RANGE_NINE = "30009";
	public static final String ERR_CD_RANGE_TEN = "30010";
	public static final String ERR_CD_RANGE_ELEVEN = "30011";
	public static final String ERR_CD_RANGE_TWELVE = "30012";
	public static final String ERR_CD_RANGE_THIRTEEN = "30013";
	public static final String ERR_CD_RANGE_FOURTEEN = "30014";
	public static final String ERR_CD_RANGE_FIFTEEN = "30015";
	public static final String ERR_CD_RANGE_SIXTEEN = "30016";
	public static final String ERR_CD_RANGE_SEVENTEEN = "30017";
	public static final String ERR_CD_RANGE_EIGHTEEN = "30018";
	public static final String ERR_CD_RANGE_NINETEEN = "30019";
	public static final String ERR_CD_RANGE_TWENTY = "30020";
	public static final String ERR_CD_RANGE_TWENTYONE = "30021";
	public static final String ERR_CD_RANGE_TWENTYTWO = "30022";
	public static final String ERR_CD_RANGE_TWENTYTHREE = "30023";
	public static final String ERR_CD_RANGE_TWENTYFOUR = "30024";
	public static final String ERR_CD_RANGE_TWENTYFIVE = "30025";
	public static final String ERR_CD_RANGE_TWENTYSIX = "30026";
	public static final String ERR_CD_RANGE_TWENTYSEVEN = "30027";
	public static final String ERR_CD_RANGE_TWENTYEIGHT = "30028";
	public static final String ERR_CD_RANGE_TWENTYNINE = "30029";
	public static final String ERR_CD_RANGE_THIRTY = "30030";
	public static final String ERR_CD_RANGE_THIRTYONE = "30031";
	public static final String ERR_CD_RANGE_THIRTYTWO = "30032";
	public static final String ERR_CD_RANGE_THIRTYTHREE = "30033";
	public static final String ERR_CD_RANGE_THIRTYFOUR = "30034";
	public static final String ERR_CD_RANGE_THIRTYFIVE = "30035";
	public static final String ERR_CD_RANGE_THIRTYSIX = "30036";
	public static final String ERR_CD_RANGE_THIRTYSEVEN = "30037";
	public static final String ERR_CD_RANGE_THIRTYEIGHT = "30038";
	public static final String ERR_CD_RANGE_THIRTYNINE = "30039";
	public static final String ERR_CD_RANGE_FOURTY = "30040";
	public static final String ERR_CD_RANGE_FOURTYONE = "30041";
	public static final String ERR_CD_RANGE_FOURTYTWO = "30042";
	public static final String ERR_CD_RANGE_FOURTYTHREE = "30043";
	public static final String ERR_CD_RANGE_FOURTYFOUR = "30044";
	public static final String ERR_CD_RANGE_FOURTYFIVE = "30045";
	public static final String ERR_CD_RANGE_FOURTYSIX = "30046";
	public static final String ERR_CD_RANGE_FOURTYSEVEN = "30047";
	public static final String ERR_CD_RANGE_FOURTYEIGHT = "30048";
	public static final String ERR_CD_RANGE_FOURTYNINE = "30049";
	public static final String ERR_CD_RANGE_FIFTY = "30050";
	public static final String ERR_CD_RANGE_FIFTYONE = "30051";
	public static final String ERR_CD_RANGE_FIFTYTWO = "30052";
	/**
	 * From 30053 on, most codes carry descriptive names, with a few range names still mixed in up
	 * to 30058. Numbering stays consecutive up to 30069, so the next new code would be 30070.
	 */
	public static final String ERR_CD_INVALID_INTERFACE = "30053";
	public static final String ERR_CD_PAGING_SERIALIZATION = "30054";
	public static final String ERR_CD_PAGING_DESERIALIZATION = "30055";
	public static final String ERR_CD_RANGE_FIFTYSIX = "30056";
	public static final String ERR_CD_RANNGE_FIFTYSEVEN = "30057";
	public static final String ERR_CD_RANGE_FIFTYEIGHT = "30058";
	public static final String ERR_CD_SOCKETPORT_FORMAT = "30059";
	public static final String ERR_CD_JC_ATTACH_FAILED = "30060";
	public static final String ERR_CD_JC_RESET_FAILED = "30061";
	public static final String ERR_CD_JC_STOP_FAILED = "30062";
	public static final String ERR_CD_JC_RUN_FAILED = "30063";
	public static final String ERR_CD_JC_OPENPROJECT_FAILED = "30064";
	public static final String ERR_CD_JC_MAPPING_FAILED = "30065";
	/**
	 * The one code for any missing platform service. CommonUtil tells the services apart only
	 * through the class name in the message.
	 */
	public static final String ERR_CD_SERVICE_NOT_FOUND = "30066";
	public static final String ERR_CD_SOCKET_IO = "30067";
	public static final String ERR_CD_BASE64_CODING = "30068";
	public static final String ERR_CD_GETSOCKETPORT = "30069";

	// separators
	public static final String contextFilterSeparator = "&";
	public static final String tokenSeparator = ",";

	/**
	 * These op codes are strings and separate from the int codes in DashboardHandlerOpCodes.
	 * There, run status, parameters and log are 5, 6 and 7, not 1, 2 and 3.
	 */
	public static final String OpsCode_RunStatusInfo = "1";
	public static final String OpsCode_RunParamInfo = "2";
	public static final String OpsCode_JobLogInfo = "3";


}
