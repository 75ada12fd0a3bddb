/*
 * Builds a fixed set of shared trace and error message objects when the class is initialized. Each
 * one is obtained from a single ResourceAccessor instance, BUNDLE, by passing a literal key
 * together with the category ROOT_LOG_CATEGORY. Trace entries come from getTrace and are typed
 * TraceMessage; error entries come from getError and are typed ErrorMessage. The fields are
 * grouped by the accessor, maintainer or holder named in their keys: many operations get a STARTS
 * trace, an ENDS trace and an exception entry, while others get only an error entry. The one
 * ordering rule is that BUNDLE is declared ahead of every field that reads it.
 */
package com.ibm.datastage.external.common;

import com.ibm.iis.isf.util.format.ErrorMessage;
import com.ibm.iis.isf.util.format.ResourceAccessor;
import com.ibm.iis.isf.util.format.TraceMessage;

/**
 * Subclasses ResourceAccessor only to reach its getTrace and getError methods through the static
 * BUNDLE instance; it adds no lookup logic beyond the constructor.
 */
public class LoggingConstants extends ResourceAccessor {

	/**
	 * Forwards baseFileName unchanged to the ResourceAccessor constructor. The shown code calls it
	 * once, with LoggingConstantsData, to build BUNDLE; the parent class decides how that name is
	 * turned into message text.
	 */
	public LoggingConstants(String baseFileName) {
		super(baseFileName);
	}

	/**
	 * Shared accessor read by every initializer below. Java runs static field initializers in
	 * textual order, so this declaration must stay above the first getTrace or getError call. If
	 * it were moved below them, those calls would run while BUNDLE is still null, throw
	 * NullPointerException, and abort class initialization with ExceptionInInitializerError,
	 * leaving every constant in this class unusable.
	 */
	private static final LoggingConstants BUNDLE = new LoggingConstants("LoggingConstantsData");

	/**
	 * Category passed with every key in this class. Because it is a static final String set from a
	 * literal, it is a compile-time constant that the compiler inlines at each use. Its position
	 * relative to BUNDLE therefore does not matter, and other classes that read it keep the old
	 * value until they are recompiled after a change.
	 */
	static public final String ROOT_LOG_CATEGORY = "ISF-SERVICESTATUS";

    // static variables for EJB LifeCycle methods
    public final static TraceMessage T_RepositoryAccessor_BEAN_SET_SESSION_CONTEXT = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.SET_SESSION_CONTEXT", ROOT_LOG_CATEGORY);  
    
    /**
     * For every constant, the string handed to getTrace or getError is independent of the field
     * name. Renaming a field leaves the requested entry unchanged, while editing the key string
     * changes which entry is requested even if the field name stays the same.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_EJB_ACTIVATE = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.EJB_ACTIVATE", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RepositoryAccessor_BEAN_EJB_PASSIVATE = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.EJB_PASSIVATE", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RepositoryAccessor_BEAN_EJB_REMOVE = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.EJB_REMOVE", ROOT_LOG_CATEGORY);
    
    /**
     * Closes the five lifecycle traces for RepositoryAccessorBean. The RuntimeAccessorBean block
     * further down uses the same five suffixes with only the bean segment of the key changed, so
     * the two sets stay distinct.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_EJB_CREATE = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.EJB_CREATE", ROOT_LOG_CATEGORY);
    
    // static variables for methods in Repository-Accessor
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetEngineInfo_STARTS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetEngineInfo_STARTS", ROOT_LOG_CATEGORY);
    
    /**
     * The ENDS key differs from the STARTS key above only in its suffix, so entry and exit traces
     * for one operation share a stem, here trace.RepositoryAccessorBean.GetEngineInfo.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetEngineInfo_ENDS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetEngineInfo_ENDS", ROOT_LOG_CATEGORY);
    
    /**
     * The failure entry for an operation is built through getError rather than getTrace, so its
     * type is ErrorMessage and its key starts with error. Its field name still begins with T_ like
     * the traces and ends in _EXCPTN.
     */
    public final static ErrorMessage T_RepositoryAccessor_BEAN_GetEngineInfo_EXCPTN = 
            BUNDLE.getError("error.RepositoryAccessorBean.GetEngineInfo_EXCPTN", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RepositoryAccessor_BEAN_GetProjectInfo_STARTS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetProjectInfo_STARTS", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetProjectInfo_ENDS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetProjectInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RepositoryAccessor_BEAN_GetProjectInfo_EXCPTN = 
            BUNDLE.getError("error.RepositoryAccessorBean.GetProjectInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    /**
     * Same three-part pattern as the engine and project groups: STARTS, ENDS and an error entry,
     * all under the RepositoryAccessorBean segment and differing only in the operation name
     * GetFolderedObjectInfo.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_STARTS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetFolderedObjectInfo_STARTS", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_ENDS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetFolderedObjectInfo_ENDS", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RepositoryAccessor_BEAN_GetFolderedObjectInfo_EXCPTN = 
            BUNDLE.getError("error.RepositoryAccessorBean.GetFolderedObjectInfo_EXCPTN", ROOT_LOG_CATEGORY);

    /**
     * ReleaseQueryResult also appears under RuntimeAccessorBean further down. The bean segment in
     * the key keeps the two sets of entries apart even though the operation name is identical, so
     * callers must pick the constant for their own bean.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_ReleaseQueryResult_STARTS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.ReleaseQueryResult_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RepositoryAccessor_BEAN_ReleaseQueryResult_ENDS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.ReleaseQueryResult_ENDS", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RepositoryAccessor_BEAN_ReleaseQueryResult_EXCPTN = 
            BUNDLE.getError("error.RepositoryAccessorBean.ReleaseQueryResult_EXCPTN", ROOT_LOG_CATEGORY);

    /**
     * Last repository operation group with all three variants. Later repository entries, such as
     * GeneralAPI and GetProjectObjectImageInfo, are error-only and are declared among the runtime
     * fields.
     */
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetDataStageServers_STARTS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetDataStageServers_STARTS", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RepositoryAccessor_BEAN_GetDataStageServers_ENDS = 
            BUNDLE.getTrace("trace.RepositoryAccessorBean.GetDataStageServers_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RepositoryAccessor_BEAN_GetDataStageServers_EXCPTN = 
            BUNDLE.getError("error.RepositoryAccessorBean.GetDataStageServers_EXCPTN", ROOT_LOG_CATEGORY);

    // static variables for EJB LifeCycle methods
    public final static TraceMessage T_RuntimeAccessor_BEAN_SET_SESSION_CONTEXT = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.SET_SESSION_CONTEXT", ROOT_LOG_CATEGORY);
    
    /**
     * Lifecycle traces for RuntimeAccessorBean, mirroring the repository set above with the same
     * suffixes; only the bean segment of the key and the field name prefix differ.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_EJB_ACTIVATE = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.EJB_ACTIVATE", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_EJB_PASSIVATE = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.EJB_PASSIVATE", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_EJB_REMOVE = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.EJB_REMOVE", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_EJB_CREATE = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.EJB_CREATE", ROOT_LOG_CATEGORY);
    
    // static variables for methods in Runtime-Accessor
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTConfigProperties_STARTS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTConfigProperties_STARTS", ROOT_LOG_CATEGORY);

    /**
     * Each runtime operation from GetRTConfigProperties through GetLiveJobRunLogInfo has a STARTS
     * trace, an ENDS trace and an exception entry built through getError. All three share a stem
     * naming RuntimeAccessorBean and the operation.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTConfigProperties_ENDS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTConfigProperties_ENDS", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRTConfigProperties_EXCPTN = 
            BUNDLE.getError("trace.RuntimeAccessorBean.GetRTConfigProperties_EXCPTN", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTServiceInfo_STARTS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTServiceInfo_STARTS", ROOT_LOG_CATEGORY);;
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTServiceInfo_ENDS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTServiceInfo_ENDS", ROOT_LOG_CATEGORY);;
            
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRTServiceInfo_EXCPTN = 
            BUNDLE.getError("error.RuntimeAccessorBean.GetRTServiceInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTProjectInfo_STARTS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTProjectInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTProjectInfo_ENDS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTProjectInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRTProjectInfo_EXCPTN = 
            BUNDLE.getError("error.RuntimeAccessorBean.GetRTProjectInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_STARTS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTProjectEnvVarInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_ENDS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTProjectEnvVarInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRTProjectEnvVarInfo_EXCPTN = 
            BUNDLE.getError("error.RuntimeAccessorBean.GetRTProjectEnvVarInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTEngineInfo_STARTS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTEngineInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetRTEngineInfo_ENDS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetRTEngineInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRTEngineInfo_EXCPTN = 
        BUNDLE.getError("error.RuntimeAccessorBean.GetRTEngineInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    /**
     * GetCurJobExecutableInfo is a separate operation from GetJobExecutableInfo further down,
     * which has only an error entry. The two keys differ by the Cur segment and are not
     * interchangeable.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_STARTS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetCurJobExecutableInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_ENDS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetCurJobExecutableInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetCurJobExecutableInfo_EXCPTN = 
        BUNDLE.getError("error.RuntimeAccessorBean.GetCurJobExecutableInfo_EXCPTN", ROOT_LOG_CATEGORY);
   
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_STARTS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetJobRunLinkInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_ENDS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetJobRunLinkInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunLinkInfo_EXCPTN = 
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunLinkInfo_EXCPTN", ROOT_LOG_CATEGORY);
   
    /**
     * GetLiveJobRunLogInfo, with its traces, is distinct from the error-only GetJobRunLogInfo
     * declared later; the Live segment is the only difference between the operation names.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_STARTS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetLiveJobRunLogInfo_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_ENDS = 
        BUNDLE.getTrace("trace.RuntimeAccessorBean.GetLiveJobRunLogInfo_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetLiveJobRunLogInfo_EXCPTN = 
        BUNDLE.getError("error.RuntimeAccessorBean.GetLiveJobRunLogInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    /**
     * The arguments are wrapped over two lines only for width; the call still passes one key
     * string and the category, as in the shorter declarations.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_STARTS =
        BUNDLE.getTrace("trace.RuntimeAccessorBean.Internal_associateASBAgentWithServerName_STARTS", 
                     ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_ENDS =
        BUNDLE.getTrace("trace.RuntimeAccessorBean.Internal_associateASBAgentWithServerName_ENDS", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.Internal_associateASBAgentWithServerName_EXCPTN", 
                     ROOT_LOG_CATEGORY);
    
    /**
     * Runtime counterpart of the repository ReleaseQueryResult traces. Its error entry is declared
     * a few fields further down, after a repository field, which is harmless because field order
     * has no effect on these values.
     */
    public final static TraceMessage T_RuntimeAccessor_BEAN_ReleaseQueryResult_STARTS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.ReleaseQueryResult_STARTS", ROOT_LOG_CATEGORY);

    public final static TraceMessage T_RuntimeAccessor_BEAN_ReleaseQueryResult_ENDS = 
            BUNDLE.getTrace("trace.RuntimeAccessorBean.ReleaseQueryResult_ENDS", ROOT_LOG_CATEGORY);

    /**
     * Belongs to the RepositoryAccessorBean set by its key even though it sits among runtime
     * fields. Each initializer here reads only BUNDLE and the inlined category, and neither
     * depends on the fields around it, so reordering these declarations below BUNDLE changes no
     * value.
     */
    public final static ErrorMessage T_RepositoryAccessor_BEAN_GetProjectObjectImageInfo_EXCPTN = 
    		BUNDLE.getError("error.RepositoryAccessorBean.GetProjectObjectImageInfo_EXCPTN", ROOT_LOG_CATEGORY);    
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_ReleaseQueryResult_EXCPTN = 
            BUNDLE.getError("error.RuntimeAccessorBean.ReleaseQueryResult_EXCPTN", ROOT_LOG_CATEGORY);

    /**
     * From here on, most runtime operations have only an error entry and no STARTS or ENDS trace,
     * so no matching entry or exit trace constant exists for them in this class.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetFieldValue_EXCPTN = 
            BUNDLE.getError("error.RuntimeAccessorBean.GetFieldValue_EXCPTN", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetRegistrationService_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetRegistrationService_EXCPTN", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetAuthorizationService_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetAuthorizationService_EXCPTN", ROOT_LOG_CATEGORY);
    
    /**
     * General-purpose error entries exist for both accessors, one keyed under RuntimeAccessorBean
     * and one under RepositoryAccessorBean. They are separate objects with separate keys.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GeneralAPI_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GeneralAPI_EXCPTN", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RepositoryAccessor_BEAN_GeneralAPI_EXCPTN =
            BUNDLE.getError("error.RepositoryAccessorBean.GeneralAPI_EXCPTN", ROOT_LOG_CATEGORY);

    /**
     * The GetConnection, GetSessionService and GetAgentConfig error entries recur for
     * UsageAccessorBean and ODBMaintainerBean below, each under its own bean segment, so each bean
     * has its own constant for the same kind of failure.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetConnection_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetConnection_EXCPTN", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetSessionService_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetSessionService_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetAgentConfig_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetAgentConfig_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetDataStageCredential_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetDataStageCredential_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetConfigProperty_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetConfigProperty_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetSandboxClient_EXCPTN =
            BUNDLE.getError("error.RuntimeAccessorBean.GetSandboxClient_EXCPTN", ROOT_LOG_CATEGORY);
   
    public final static ErrorMessage T_RuntimeAccessor_BEAN_ODBQueryAPP_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.ODBQueryAPP_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunStatusInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunStatusInfo_EXCPTN", ROOT_LOG_CATEGORY);
    /**
     * CountJobRuns and GetJobRunCount are two different keys held by two different fields; neither
     * aliases the other.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_CountJobRuns_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.CountJobRuns_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunCount_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunCount_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunLogInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunLogInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunParameterInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunParameterInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobExecutableInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobExecutableInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_LatestJobRunStatusInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetLatestJobRunStatusInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetChildJobRunStatusInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetChildJobRunStatusInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunPXConfigInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunPXConfigInfo_EXCPTN", ROOT_LOG_CATEGORY);

    /**
     * Entries ending in _ERROR instead of _EXCPTN are still built through getError and typed
     * ErrorMessage; the suffix only changes the key text.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_PagingSerialization_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.PagingSerialization_ERROR", ROOT_LOG_CATEGORY);
    
    /**
     * Field names in this run use a RuntimeAccessorBean_ prefix without the _BEAN_ separator used
     * above, while their keys keep the same error.RuntimeAccessorBean stem. A search by field
     * prefix has to allow for both spellings to find every runtime entry.
     */
    public final static ErrorMessage T_RuntimeAccessorBean_GetWLMQueueNamesInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.GetWLMQueueNamesInfo_ERROR", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessorBean_DoWLMControlInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.DoWLMControlInfo_ERROR", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessorBean_GetWLMJobsInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.GetWLMJobsInfo_ERROR", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessorBean_GetWLMConfigInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.GetWLMConfigInfo_ERROR", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessorBean_PutWLMConfigInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.PutWLMConfigInfo_ERROR", ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_RuntimeAccessorBean_DoJobControlInfo_ERROR =
        BUNDLE.getError("error.RuntimeAccessorBean.DoJobControlInfo_ERROR", ROOT_LOG_CATEGORY);

    
    // message constants for UsageAccessor
    public final static ErrorMessage T_UsageAccessor_BEAN_GetJobRunTotalRowUsageInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetJobRunTotalRowUsageInfo_EXCPTN", ROOT_LOG_CATEGORY);
    /**
     * Usage accessor entries reuse runtime operation names, such as GetConnection and
     * Internal_associateASBAgentWithServerName, but under a UsageAccessorBean key segment, so they
     * are distinct entries.
     */
    public final static ErrorMessage T_UsageAccessor_BEAN_GetConnection_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetConnection_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetSessionService_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetSessionService_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetAgentConfig_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetAgentConfig_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.Internal_associateASBAgentWithServerName_EXCPTN", ROOT_LOG_CATEGORY);
    /**
     * Runtime entry declared inside the usage block; as with the other out-of-group fields, its
     * key segment decides which set it belongs to, not its position.
     */
    public final static ErrorMessage T_RuntimeAccessor_BEAN_GetJobRunTimeSliceInfo_EXCPTN =
        BUNDLE.getError("error.RuntimeAccessorBean.GetJobRunTimeSliceInfo_EXCPTN", ROOT_LOG_CATEGORY);
    
    /**
     * Host, disk and system usage errors come in plain and Latest variants, each with its own key,
     * so a caller needs the constant that matches which of the two queries failed.
     */
    public final static ErrorMessage T_UsageAccessor_BEAN_GetHostInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetHostInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetLatestHostInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetLatestHostInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetLatestDiskUsageInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetLatestDiskUsageInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetLatestSystemUsageInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetLatestSystemUsageInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetRemoteHostInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetRemoteHostInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetSystemUsageInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetSystemUsageInfo_EXCPTN", ROOT_LOG_CATEGORY);
    public final static ErrorMessage T_UsageAccessor_BEAN_GetDiskUsageInfo_EXCPTN =
        BUNDLE.getError("error.UsageAccessorBean.GetDiskUsageInfo_EXCPTN", ROOT_LOG_CATEGORY);

    
    /**
     * STARTS trace for the usage accessor's agent association. Its ENDS partner is declared after
     * the ODBMaintainerBean group, so this usage operation has both traces as well as the error
     * entry above.
     */
    public final static TraceMessage T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_STARTS =
    	BUNDLE.getTrace("trace.UsageAccessorBean.Internal_associateASBAgentWithServerName_STARTS", 
             ROOT_LOG_CATEGORY);
    
    
    /**
     * ODBMaintainerBean fields qualify the category as LoggingConstants.ROOT_LOG_CATEGORY; inside
     * this class that names the same constant as the bare identifier, so the passed value is
     * identical.
     */
    public final static ErrorMessage T_ODBMaintainer_BEAN_PurgeHost_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.PurgeHost_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_ODBMaintainer_BEAN_PurgeResource_EXCPTN = 
    	BUNDLE.getError("error.ODBMaintainerBean.PurgeResource_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_PurgeUnusedJobs_EXCPTN = 
    	BUNDLE.getError("error.ODBMaintainerBean.PurgeUnusedJobs_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_PurgeRuns_EXCPTN = 
    	BUNDLE.getError("error.ODBMaintainerBean.PurgeRuns_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_ODBMaintainer_BEAN_GetODBHost_Info_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetODBHost_Info_EXCPTN",LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetODBProject_Info_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetODBProject_Info_EXCPTN",LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetODBLocator_Info_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetODBLocator_Info_EXCPTN",LoggingConstants.ROOT_LOG_CATEGORY);

    public final static ErrorMessage T_ODBMaintainer_BEAN_PurgeUnusedLocators_EXCPTN = 
    	BUNDLE.getError("error.ODBMaintainerBean.PurgeUnusedLocators_Info_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
   
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetODBImportedJobs_EXCPTN =
        	BUNDLE.getError("error.ODBMaintainerBean.GetODBImportedJobs_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    /**
     * The maintainer's connection, session and agent configuration errors parallel those of the
     * accessors above, each under its own ODBMaintainerBean key.
     */
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetConnection_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetConnection_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetSessionService_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetSessionService_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_GetAgentConfig_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.GetAgentConfig_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_EXCPTN =
    	BUNDLE.getError("error.ODBMaintainerBean.Internal_associateASBAgentWithServerName_EXCPTN", LoggingConstants.ROOT_LOG_CATEGORY);
    
    /**
     * Agent association is the only ODBMaintainerBean operation with STARTS and ENDS traces as
     * well as an error entry; the maintainer's other operations are error-only.
     */
    public final static TraceMessage T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_STARTS =
        	BUNDLE.getTrace("trace.ODBMaintainerBean.Internal_associateASBAgentWithServerName_STARTS", LoggingConstants.ROOT_LOG_CATEGORY);

    public final static TraceMessage T_ODBMaintainer_BEAN_Internal_associateASBAgentWithServerName_ENDS =
        	BUNDLE.getTrace("trace.ODBMaintainerBean.Internal_associateASBAgentWithServerName_ENDS", LoggingConstants.ROOT_LOG_CATEGORY);
    
    /**
     * ENDS partner of the usage STARTS trace declared after the usage error entries; it sits here
     * only by declaration order, which has no effect on its value.
     */
    public final static TraceMessage T_UsageAccessor_BEAN_Internal_associateASBAgentWithServerName_ENDS =
	BUNDLE.getTrace("trace.UsageAccessorBean.Internal_associateASBAgentWithServerName_ENDS", ROOT_LOG_CATEGORY);


    /**
     * SessionHolder keys carry no Bean segment and repeat the field's own name after
     * trace.SessionHolder, so their key text follows a different pattern from the accessor groups.
     */
    public final static TraceMessage   T_SessionHolder_GetProjectFilterList_STARTS = 
                                       BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_GetProjectFilterList_STARTS", 
                                        	ROOT_LOG_CATEGORY);
    public final static TraceMessage   T_SessionHolder_GetProjectFilterList_ENDS = 
                                       BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_GetProjectFilterList_ENDS", 
                                    	ROOT_LOG_CATEGORY);  
    
    /**
     * Traces around removing a project filter list from a map. Unlike GetProjectFilterList and
     * PopulateDSProjectsFromXmeta, this operation has no error entry declared in this class.
     */
    public final static TraceMessage   T_SessionHolder_RemoveProjectFilterListFromMap_STARTS = 
                                       BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_RemoveProjectFilterListFromMap_STARTS", 
                                        	ROOT_LOG_CATEGORY);
    public final static TraceMessage   T_SessionHolder_RemoveProjectFilterListFromMap_ENDS = 
    								   BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_RemoveProjectFilterListFromMap_ENDS", 
                                    	ROOT_LOG_CATEGORY);

    
    public final static TraceMessage   T_SessionHolder_PopulateDSProjectsFromXmeta_STARTS = 
                                       BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_PopulateDSProjectsFromXmeta_STARTS", 
                                        	ROOT_LOG_CATEGORY);
    public final static TraceMessage   T_SessionHolder_PopulateDSProjectsFromXmeta_ENDS = 
                                       BUNDLE .getTrace("trace.SessionHolder.T_SessionHolder_PopulateDSProjectsFromXmeta_ENDS", 
                                    	ROOT_LOG_CATEGORY);

    /**
     * IsAdminRole and IsDSUser have error entries only, with keys in the error.SessionHolder form,
     * which does not repeat the field name.
     */
    public final static ErrorMessage T_SessionHolder_IsAdminRole_EXCPTN =
										BUNDLE.getError("error.SessionHolder.IsAdminRole_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_SessionHolder_IsDSUser_EXCPTN =
										BUNDLE.getError("error.SessionHolder.IsDSUser_EXCPTN", ROOT_LOG_CATEGORY);
    
    public final static ErrorMessage T_SessionHolder_GetProjectFilterList_EXCPTN =
    								    BUNDLE.getError("error.SessionHolder.GetProjectFilterList_EXCPTN", ROOT_LOG_CATEGORY);

	public final static ErrorMessage T_SessionHolder_PopulateDSProjectsFromXmeta_EXCPTN =
										BUNDLE.getError("error.SessionHolder.PopulateDSProjectsFromXmeta_EXCPTN", ROOT_LOG_CATEGORY);
	/**
	 * The keys for these three maintainer errors carry an _Info segment before _EXCPTN that the
	 * field names do not, so a lookup by key text must include it.
	 */
	public final static ErrorMessage T_ODBMaintainer_BEAN_InsertSourceData_EXCPTN =
		    BUNDLE.getError("error.ODBMaintainerBean.InsertSourceData_Info_EXCPTN", ROOT_LOG_CATEGORY);
	public final static ErrorMessage T_ODBMaintainer_BEAN_CompareJobRuns_EXCPTN =
		    BUNDLE.getError("error.ODBMaintainerBean.CompareJobRuns_Info_EXCPTN", ROOT_LOG_CATEGORY);
	public final static ErrorMessage T_ODBMaintainer_BEAN_PersistCompareResults_EXCPTN =
		    BUNDLE.getError("error.ODBMaintainerBean.PersistCompareResults_Info_EXCPTN", ROOT_LOG_CATEGORY);
}
