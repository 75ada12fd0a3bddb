package com.ibm.datastage.export.exporter;

import ASCLModel.JobTypeEnum;

import DataStageX.DSStageType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.export.dsx.DSXStagetypeBuilder;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.g11n.MessagesKeys_datastage_export;
import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.servicesutil.StagetypeUtility;

import java.text.MessageFormat;

/**
 * The runtime exporter for a Stage Type.
 *
 */
public class StagetypeRuntimeExporter {

    private UVAccessor    m_uvAccessor = null;
    private DSStageType m_stagetypeObject = null;
    /**
     * Only validateCanHaveRuntime sets this, and once it returns without throwing the value is 1
     * or 2.
     */
    private int              m_subType = -1;  // use an impossible value for safety.

    /**
     * Constructor.
     * @param stagetypeObject - the object being exported.
     * @param uvAccessor - connect to Universe to get runtime data.
     */
    StagetypeRuntimeExporter(DSStageType stagetypeObject, UVAccessor uvAccessor) {
        m_stagetypeObject = stagetypeObject;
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
        throws DSException,
               DSServiceException,
               DSRepositoryExportException,
               DSRuntimeAccessException,
               DSNoRuntimeException {

        // Precondition:  make sure the runtime can be exported for this type
        // of stage type.
        validateCanHaveRuntime();

        // Get the name and runtime path to export
        String stagetypeName = m_stagetypeObject.getName();
        String runtimePath = null;

        // This relies on validateCanHaveRuntime having set m_subType. Without that call, -1 would
        // fall into the Wrapped branch. Any value that gets here other than 1 is 2.
        if (m_subType == 1) {

            // OK, this is Build-Op.

            runtimePath = StagetypeUtility.getBuildopRuntimePathBase(m_stagetypeObject, stagetypeName, m_uvAccessor);
        }
        else {

            // This is Wrapped.

            runtimePath = StagetypeUtility.getWrappedRuntimePath(m_stagetypeObject, stagetypeName);
        }

        // Build the DSX runtime.  Call the DSX builder.
        DSXStagetypeBuilder dsxbuilder = new DSXStagetypeBuilder(stagetypeName, m_uvAccessor);
        // The sub type chosen above is passed on, so the runtime path and the builder agree on
        // Build-Op versus Wrapped.
        String dsxoutput = dsxbuilder.buildDSX(stagetypeName, m_subType, runtimePath);

        return dsxoutput;
    }


    /**
     * Besides validating, this sets m_subType, which export reads afterwards.
     */
    private void validateCanHaveRuntime() throws DSNoRuntimeException {

        // Validate: job type must be PARALLEL
        JobTypeEnum routineJobType = JobTypeConverter.fromESToCM(m_stagetypeObject.getJobType());
        // Only parallel job stage types can have a runtime exported.
        if (!routineJobType.equals(JobTypeEnum.PARALLEL_LITERAL)) {
            throw new DSNoRuntimeException(
                    MessageFormat.format(Messages.getString(MessagesKeys_datastage_export.StagetypeRuntimeExporter_TYPE_NO_RUNTIME),
                            m_stagetypeObject.getName()));
        }

        // Validate: custom type must be Build-Op (1) or Wrapped (2)
        m_subType = m_stagetypeObject.getCustomPXType();
        // The field is assigned before it is checked; export later reads the value stored here.
        if ((m_subType != 1) &&
            (m_subType != 2)) {
            throw new DSNoRuntimeException(
                    MessageFormat.format(Messages.getString(MessagesKeys_datastage_export.StagetypeRuntimeExporter_TYPE_NO_RUNTIME),
                            m_stagetypeObject.getName()));
        }
    }
}
