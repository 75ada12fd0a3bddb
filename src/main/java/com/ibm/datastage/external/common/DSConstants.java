/*
 * Collects codes for DataStage engine-side helpers: helper routine names, the action or
 * sub-function numbers passed with them, job status values, indexes into job and status info,
 * parameter types, run options and user roles. Numbers are unique only within their own group. For
 * instance, 2 is DSR_SUB_PRJ_PARAMS, DSR_SUB_ADM_READ and DSR_SUB_EXE_RELEASE, so each value has
 * to travel with the helper or group it belongs to.
 */
package com.ibm.datastage.external.common;

public class DSConstants
{
	/**
	 * Some helper names carry a "*DataStage*" prefix and others are bare; each is a fixed string
	 * to be used exactly as written.
	 */
	public static String EXECJOB_HELPER = "DSR_EXECJOB";
	public static String PROJECT_HELPER = "*DataStage*DSR_PROJECT";
	public static String ADMIN_HELPER = "*DataStage*DSR.ADMIN";
	public static String WLM_HELPER = "*DataStage*DSR_WLM";
	public static String RECORD_HELPER = "DSR_RECORD";
	public static String LOG_HELPER = "DSR_LOG";
	public static String ENVVAR_HELPER = "DSR_STATIC";
	
	/**
	 * Action numbers, each named after the helper it goes with.
	 */
	public static int ENVVAR_HELPER_ACTION_GETENVVARDEFS = 4;
	public static int PROJECT_HELPER_ACTION_ACCOUNTPATH = 10;
	public static int PROJECT_HELPER_ACTION_ISPROTECTED = 23;
	
	public static int EXECJOB_HELPER_ACTION_COMPTIMESTAMP = 24;
	
	public static int PROJECT_HELPER_ACTION_ENGINEINFO = 5;
	
	public static int DSR_SUB_PRJ_PARAMS = 2;
	public static int DSR_SUB_ADM_READ = 2;
	public static int ADM_METASTAGE = 7;
	
	public static String DSR_DSPARAMS_PROJECT = "PROJECT";
	
	/**
	 * Job control codes. 4 here is also DSR_SUB_EXE_DELETE, so the value alone does not say which
	 * is meant.
	 */
	public static int DSR_STOP_JOB = 1;
	public static int DSR_RESET_JOB = 4;
	
	public static int DSR_SUB_LOG_READDATERANGE = 18;
	
	public static int DSR_SUB_EXE_RESERVE = 1;
	public static int DSR_SUB_EXE_RELEASE = 2;
	public static int DSR_SUB_EXE_PARAMS = 3;
	public static int DSR_SUB_EXE_CONTROL = 7;
	public static int DSR_SUB_EXE_JOBEXISTS = 40;
	
	public static int DSR_SUB_PRJ_ENCRYPTVALUE = 53;

	/**
	 * Marker texts for parameter values; the asterisks and parentheses are part of each string.
	 */
	public static String DSR_GET_PARAM_VALUE_FROM_FILE = "*!from-value-file!*";
	public static String DSR_GET_PARAMSET_DEFAULT = "(As pre-defined)";
	
	
	public static int DSR_SUB_EXE_DELETE = 4;
	public static int DSR_SUB_EXE_STATUS = 5;
	public static int DSR_SUB_EXE_START = 6;
    public static int DSR_SUB_REC_READVALUESETS = 21;
    
    
	/**
	 * Run options: the validate flag is -1, and 0 is the no-limit value for both warnings and
	 * rows, while the default warning limit is 50.
	 */
	public static int DSR_JOBEXEC_VALIDATE_FLAG = -1;
	public static int DSR_JOBEXEC_NO_WARNLIMITS = 0;
	public static int DSR_JOBEXEC_NO_ROWLIMITS = 0;
	public static int DSR_JOBEXEC_WARNLIMITS_DEFAULT = 50;
	/**
	 * Three values: 0 keeps the default, 1 is false and 2 is true. A Java boolean therefore cannot
	 * be mapped onto this setting as 0 and 1.
	 */
	public static int DSR_JOBEXEC_GENOPMETADATA_DEFAULT = 0;
	public static int DSR_JOBEXEC_GENOPMETADATA_FALSE = 1;
	public static int DSR_JOBEXEC_GENOPMETADATA_TRUE = 2;
	
	public static String WLM_GETSTATUS = "GetWLMStatus";
	public static String WLM_LISTCLASES = "ListClasses";
	public static String WLM_GETPROJECT_DEFAULT_QUEUE = "GetProjectDefaultQueue";
	public static String WLM_GET_WLM_DEFAULT_QUEUE = "GetWLMDefaultQueue";

    
    
    /**
     * Job status codes run from 1 to 14 without gaps.
     */
    public static int DSR_JOB_RUNNING      = 1;
	public static int DSR_JOB_FINISHED     = 2;
	public static int DSR_JOB_ABORTED      = 3;
	public static int DSR_JOB_PAUSED       = 4;
	public static int DSR_JOB_STOPPED      = 5;
	public static int DSR_JOB_NONE         = 6;
	public static int DSR_JOB_VALIDATED    = 7;
	public static int DSR_JOB_INVALIDATED  = 8;
	public static int DSR_JOB_RESET        = 9;
	public static int DSR_JOB_NEVERRUN     = 10;
	public static int DSR_JOB_FINISHED_W_WARNINGS = 11;
	public static int DSR_JOB_VALIDATED_W_WARNINGS = 12;
	public static int DSR_JOB_QUEUED = 13;
	public static int DSR_JOB_CRASHED = 14;

	
	/**
	 * Indexes into job info. 5 is not defined, so the indexes are not a dense range.
	 */
	public static int JOBINFO_CATEGORY = 0;
	public static int JOBINFO_DESCRIPTION = 1;
	public static int JOBINFO_MULTI_JOBINST = 2;
	public static int JOBINFO_JOBTYPE = 3;
	public static int JOBINFO_RTIENABLED = 4;
	public static int JOBINFO_RESTARTABLE = 6;
	
	/**
	 * Indexes into status info, where 6 is skipped.
	 */
	public static int STATUSINFO_JOBSTATUS = 0;
	public static int STATUSINFO_STARTTIMESTAMP = 1;
	public static int STATUSINFO_ENDTIMESTAMP = 2;
	public static int STATUSINFO_WAVENO = 3;
	public static int STATUSINFO_USERNO = 4;
	public static int STATUSINFO_JOBCONTROL = 5;
	public static int STATUSINFO_CONTROLLER = 7;
	public static int STATUSINFO_PID = 8;
	public static int STATUSINFO_INTERIMSTATUS = 9;
	public static int STATUSINFO_EOT_COUNTER = 10;
	public static int STATUSINFO_EOT_TIMESTAMP = 11;
	public static int STATUSINFO_USERSTATUS = 12;
	
	/**
	 * Parameter types run from 0 to 13 without gaps.
	 */
	public static int DSR_PARAMTYPE_STRING         = 0;
	public static int DSR_PARAMTYPE_ENCRYPTED      = 1;
	public static int DSR_PARAMTYPE_LONG           = 2;
	public static int DSR_PARAMTYPE_FLOAT          = 3;
	public static int DSR_PARAMTYPE_PATHNAME       = 4;
	public static int DSR_PARAMTYPE_STRINGLIST     = 5;
	public static int DSR_PARAMTYPE_DATE           = 6;
	public static int DSR_PARAMTYPE_TIME           = 7;
	public static int DSR_PARAMTYPE_DECIMAL        = 8;
	public static int DSR_PARAMTYPE_INPUTCOL       = 9;
	public static int DSR_PARAMTYPE_OUTPUTCOL      = 10;
	public static int DSR_PARAMTYPE_BOOLEAN        = 11;
	public static int DSR_PARAMTYPE_NCHAR          = 12;
	public static int DSR_PARAMTYPE_PARAMETERSET   = 13;

	public static int DSR_SUB_ADM_ASBCACHEINFO = 36;

	/**
	 * User roles run from 0 to 8, with 0 meaning no role.
	 */
	public static int DSR_UROLE_NONE = 0;
	public static int DSR_UROLE_OPERATOR = 1;
	public static int DSR_UROLE_DEVELOPER = 2;
	public static int DSR_UROLE_PRODMGR = 3;
	public static int DSR_UROLE_SUPEROPERATOR = 4;
	public static int DSR_UROLE_ADMINISTRATOR = 5;
	public static int DSR_UROLE_DSUSER = 6;
	public static int DSR_UROLE_IAUSER = 7;
	public static int DSR_UROLE_OPSVIEWER = 8;
}
