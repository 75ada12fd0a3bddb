package com.ibm.datastage.export.exporter;

import ASCLModel.JobTypeEnum;

import DataStageX.DSRoutine;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.export.dsx.DSXRoutineBuilder;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.g11n.MessagesKeys_datastage_export;
import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;

import java.text.MessageFormat;

/**
 * The runtime exporter for a Routine.
 */
public class RoutineRuntimeExporter {

    private UVAccessor   m_uvAccessor = null;
    private DSRoutine   m_routineObject = null;

    /**
     * Constructor.
     * @param routineObject - to export.
     * @param uvAccessor - for working with Universe.
     */
    RoutineRuntimeExporter(DSRoutine routineObject, UVAccessor uvAccessor) {
        m_routineObject = routineObject;
        m_uvAccessor = uvAccessor;
    }

    /**
     * Perform the export.
     * @return the exported runtime.
     * @throws DSException
     * @throws DSServiceException
     * @throws DSRepositoryExportException
     * @throws DSRuntimeAccessException
     * @throws DSNoRuntimeException
     */
    public String export()
        throws
        DSException,
        DSServiceException,
        DSRepositoryExportException,
        DSRuntimeAccessException,
        DSNoRuntimeException {

        // Precondition:  make sure the runtime can be exported for this type
        // of routine.
        validateCanHaveRuntime();
        // Runs after the type checks, so a routine of the wrong type is reported as having no
        // runtime rather than as not compiled.
        validateIsBuilt();

        // Get the name and module name to export
        String routineName = m_routineObject.getName();
        // The routine name goes to the builder's constructor and the module name to buildDSX.
        String moduleName = m_routineObject.getModuleName();

        // Build the DSX runtime.  Call the DSX builder.
        DSXRoutineBuilder dsxbuilder = new DSXRoutineBuilder(routineName, m_uvAccessor);
        // The builder is only created for a routine that passed every check above.
        String dsxoutput = dsxbuilder.buildDSX(moduleName);

        return dsxoutput;
    }


    /**
     * Validate that the object can have a runtime.
     * @throws DSNoRuntimeException
     */
    private void validateCanHaveRuntime() throws DSNoRuntimeException {

        // Validate: job type must be server
        JobTypeEnum routineJobType = JobTypeConverter.fromESToCM(m_routineObject.getJobType());
        // Only server job routines have a runtime here; any other job type, parallel included, is
        // rejected.
        if (!routineJobType.equals(JobTypeEnum.SERVER_LITERAL)) {
            throw new DSNoRuntimeException(
                    MessageFormat.format(Messages.getString(MessagesKeys_datastage_export.RoutineRuntimeExporter_TYPE_NO_RUNTIME),
                            m_routineObject.getName()));
        }

        // Validate: routine type must be 0 or 1
        int routineType = m_routineObject.getRoutineType();
        // Routine types other than 0 and 1 get the same message as a wrong job type, so the
        // message does not say which check failed.
        if ((routineType != 0) &&
            (routineType != 1)) {
            throw new DSNoRuntimeException(
                    MessageFormat.format(Messages.getString(MessagesKeys_datastage_export.RoutineRuntimeExporter_TYPE_NO_RUNTIME),
                            m_routineObject.getName()));
        }
    }


    /**
     * Validate that this object has a runtime.
    * @throws DSNoRuntimeException
     */
    private void validateIsBuilt() throws DSNoRuntimeException {

        // Validate: routine must be built
        boolean isBuilt = m_routineObject.getBuilt();
        // A routine that is not built gets the NOT_COMPILED message, which is distinct from the
        // type-check message.
        if (!isBuilt) {
            throw new DSNoRuntimeException(
                    MessageFormat.format(Messages.getString(MessagesKeys_datastage_export.RoutineRuntimeExporter_NOT_COMPILED),
                            m_routineObject.getName()));
        }
    }
}
