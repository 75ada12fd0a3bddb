/*
 * Gives each request kind of the dashboard handler, named by Constants.ASB_HANDLER_TYPE_NAME, its
 * own integer. The codes run from 1 to 53 with no gaps or duplicates, so a new code would take 54.
 * Several codes are variants of earlier ones: the WITH_FILTER and PAGING codes repeat the run
 * status, parameter and log queries, and the WLM requests sit together.
 */
package com.ibm.datastage.external.common;

// OpCodes for the DashboardHandler
public interface DashboardHandlerOpCodes
{
    /**
     * Codes 1 to 4 cover project, current job and service information.
     */
    public static final int PROJECT_ENV_VAR = 1;
    public static final int PROJECT_INFO = 2;
    public static final int CUR_JOB_INFO = 3;
    public static final int SERVICE_INFO = 4;
    public static final int JOB_RUN_STATUS_INFO = 5;
    public static final int JOB_RUN_PARAM_INFO = 6;  
    public static final int JOB_RUN_LOG_INFO = 7;
    public static final int JOB_EXEC_INFO = 8;
    public static final int ENGINE_INFO = 9;
    public static final int COUNT_JOB_INFO = 10;
    public static final int LATEST_JOB_RUN_STATUS_INFO = 11;
    public static final int LIVE_JOB_RUN_LOG_INFO = 12;
    public static final int JOB_RUN_TOTAL_ROW_USAGE_INFO = 13;
    /**
     * Filtered variants of 6 and 7.
     */
    public static final int JOB_RUN_PARAM_INFO_WITH_FILTER = 14;
    public static final int JOB_RUN_LOG_INFO_WITH_FILTER = 15;
    public static final int JOB_RUN_LINK_INFO = 16;
    public static final int JOB_RUN_STATUS_RANKER_INFO = 17;
    public static final int ENGINE_DATE = 18;
    public static final int JOB_RUN_COUNT = 19;
    public static final int JOB_RUN_TIME_SLICE_INFO = 20;
    public static final int HOST_INFO = 21;
    public static final int LATEST_HOST_INFO = 22;
    public static final int LATEST_DISKUSAGE_INFO = 23;
    public static final int LATEST_SYSTEMUSAGE_INFO = 24;
    public static final int REMOTE_HOST_INFO = 25;
    public static final int SYSTEMUSAGE_INFO = 26;
    public static final int DISKUSAGE_INFO = 27;
    /**
     * Purge operations are 28 to 31 plus 35, not one contiguous block.
     */
    public static final int PURGE_HOST = 28;
    public static final int PURGE_RESOURCE = 29;
    public static final int PURGE_UNUSEDJOBS = 30;
    public static final int PURGE_RUNS = 31;
    public static final int GETODBHOST_INFO= 32;
    public static final int GETODBPROJECT_INFO= 33;
    public static final int GETODBLOCATOR_INFO= 34;
    public static final int PURGE_UNUSEDLOCATORS = 35;
    public static final int CHILD_JOB_RUN_STATUS_INFO = 36;
    public static final int JOB_RUN_PX_CONFIG_INFO = 37;
    public static final int ENGINE_DSODB_CONFIG = 38;
    /**
     * Paging variants of 5, 7 and 15.
     */
    public static final int PAGING_JOB_RUN_STATUS_INFO = 39;
    public static final int PAGING_JOB_RUN_LOG_INFO = 40;
    public static final int PAGING_JOB_RUN_LOG_INFO_WITH_FILTER = 41; 
    /**
     * WLM queue, job and configuration requests take 42 to 47.
     */
    public static final int WLM_QUEUE_NAMES_INFO = 42;
    public static final int WLM_ACTIVE_JOBS_INFO = 43;
    public static final int WLM_PENDING_JOBS_INFO = 44; 
    public static final int WLM_JOBCONTROL_INFO = 45;
    public static final int WLM_GETCONFIG_INFO = 46; 
    public static final int WLM_SAVECONFIG_INFO = 47;
    public static final int JOB_CONTROL_INFO = 48;
    public static final int JOB_RUN_SETTINGS = 49;
    /**
     * 53 is the highest code in use.
     */
    public static final int INSERT_SOURCE_DATA = 50;
    public static final int COMPARE_JOB_RUNS = 51;
    public static final int PERSIST_COMPARE_RESULTS = 52;
    public static final int IMPORTED_JOBS_INFO = 53;
}
