/*
 * Holds the string keys that export code passes to Messages.getString to fetch localized message
 * text. The routine and stage-type runtime exporters format that text with MessageFormat, giving
 * the object's name as the only argument, and put the result in a DSNoRuntimeException.
 */
package com.ibm.datastage.g11n;

/**
 * Declared abstract so it cannot be instantiated; it only holds constants.
 */
public abstract class MessagesKeys_datastage_export {

    /**
     * Holds the name of the DSX builder package; the keys below it are named after classes in that
     * package.
     */
    public static final String PACKAGE_DSX           = "com.ibm.datastage.export.dsx";          //$NON-NLS-1$
    public static final String DSXExecJobBuilder_NOT_COMPILED = "DSXExecJobBuilder_NOT_COMPILED"; //$NON-NLS-1$
    public static final String DSXExecJobBuilder_NO_TIMEDATE = "DSXExecJobBuilder_NO_TIMEDATE"; //$NON-NLS-1$



    public static final String PACKAGE_EXPORTER    = "com.ibm.datastage.export.exporter";  //$NON-NLS-1$
    public static final String DSExporter_NO_CONNECTION = "DSExporter_NO_CONNECTION"; //$NON-NLS-1$
    public static final String DSExporter_NO_PROJECT_DETAILS = "DSExporter_NO_PROJECT_DETAILS"; //$NON-NLS-1$
    public static final String DSExporter_PROJECT_NOT_FOUND = "DSExporter_PROJECT_NOT_FOUND"; //$NON-NLS-1$
    public static final String DSExporter_INVALID_USER_ROLE = "DSExporter_INVALID_USER_ROLE"; //$NON-NLS-1$
    public static final String DSExporter_NO_RID = "DSExporter_NO_RID"; //$NON-NLS-1$
    public static final String DSExporter_NO_JOB_DESIGN = "DSExporter_NO_JOB_DESIGN"; //$NON-NLS-1$
    public static final String DSExporter_CLASS_NO_RUNTIME = "DSExporter_CLASS_NO_RUNTIME"; //$NON-NLS-1$
    public static final String DSExporter_AUTHENTICATION_FAILURE = "DSExporter_AUTHENTICATION_FAILURE"; //$NON-NLS-1$
    public static final String DSExporter_PROJECT_OBJECT_FAILURE = "DSExporter_PROJECT_OBJECT_FAILURE"; //$NON-NLS-1$
    public static final String DSExporter_LOCKER_DELEGATE_FAILURE = "DSExporter_LOCKER_DELEGATE_FAILURE"; //$NON-NLS-1$
    public static final String DSExporter_UNABLE_TO_GET_OBJECT = "DSExporter_UNABLE_TO_GET_OBJECT"; //$NON-NLS-1$
    public static final String DSExporter_UNABLE_TO_CREATE_AUTHSERVICE = "DSExporter_UNABLE_TO_CREATE_AUTHSERVICE"; //$NON-NLS-1$
    public static final String DSExporter_NOT_PROJECT_OBJECT = "DSExporter_NOT_PROJECT_OBJECT"; //$NON-NLS-1$

    /**
     * Each key's value is the same as its constant name.
     */
    public static final String JobRuntimeExporter_NO_RUNTIME = "JobRuntimeExporter_NO_RUNTIME"; //$NON-NLS-1$
    /**
     * Used for both checks in RoutineRuntimeExporter.validateCanHaveRuntime: a job type other than
     * server, and a routine type other than 0 or 1.
     */
    public static final String RoutineRuntimeExporter_TYPE_NO_RUNTIME = "RoutineRuntimeExporter_TYPE_NO_RUNTIME"; //$NON-NLS-1$
    /**
     * Used when getBuilt() returns false, which export checks after the type checks pass.
     */
    public static final String RoutineRuntimeExporter_NOT_COMPILED = "RoutineRuntimeExporter_NOT_COMPILED"; //$NON-NLS-1$
    /**
     * Used when the job type is not parallel, or when the custom PX type is neither 1 (Build-Op)
     * nor 2 (Wrapped).
     */
    public static final String StagetypeRuntimeExporter_TYPE_NO_RUNTIME = "StagetypeRuntimeExporter_TYPE_NO_RUNTIME"; //$NON-NLS-1$


}
