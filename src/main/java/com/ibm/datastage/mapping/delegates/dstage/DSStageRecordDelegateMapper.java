/*
 * Maps a stage record between its persistent DSStageRecord form and its transient Record form,
 * turning each column into a flow variable and back. A record ID name longer than the persistent
 * attribute allows is appended to the description after a marker character, and the ID name itself
 * is cleared. On the way back, the description is split at the first marker to restore both
 * values.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSFlowVariable;
import DataStageX.DSStageRecord;
import DataStageX.DataStageXPackage;

import EditServ.OutputColumn;
import EditServ.Record;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;

public class DSStageRecordDelegateMapper extends MainObjectDelegateMapper
{
    private DSFlowVariableDelegateMapper m_dsFlowVariableDelegateMapper = null;

    /**
     * The maximum length is read from the DSStageRecord RecordIDName attribute in the model, once
     * per instance.
     */
    private int m_maxRecordIDNameLength;
    /**
     * The marker is a single no-break space character, and the split in fromPersistentModel skips
     * exactly one character past it.
     */
    private static String LONGDESC_RECORDIDNAMEMARKER = "\u00A0";

    public DSStageRecordDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsFlowVariableDelegateMapper == null)
        {
            m_dsFlowVariableDelegateMapper = new DSFlowVariableDelegateMapper(mapper);
        }

        m_maxRecordIDNameLength = MappingHandler
            .getMaxLengthOfStringAttr(DataStageXPackage.eINSTANCE.getDSStageRecord_RecordIDName());

    }

    public void toPersistentModel(DSStageRecord toCopy, Record fromCopy) throws DSException
    {
        super.toPersistentModel(toCopy, fromCopy);

        toCopy.setInternalID(fromCopy.getID());
        m_mapper.mapCommon(toCopy, fromCopy);

        Object[] args = { m_mapper };
        RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
            MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

        EList toDSFlowVariableList = toCopy.getHas_DSFlowVariable();
        EList fromColumnsList = fromCopy.getColumns();
        ridSync.sync(toDSFlowVariableList, fromColumnsList, m_dsPackage.getDSFlowVariable());

        for (int i = 0; i < fromColumnsList.size(); i++)
        {
            DSFlowVariable dsFlowVariable = (DSFlowVariable)toDSFlowVariableList.get(i);
            OutputColumn outputColumn = (OutputColumn)fromColumnsList.get(i);

            m_dsFlowVariableDelegateMapper.toPersistentModel(dsFlowVariable, outputColumn);
        }

        // description
        if (toCopy.getRecordIDName() != null
            && toCopy.getRecordIDName().length() > m_maxRecordIDNameLength)
        {
            String description = MappingHandler.safelyGet(m_descriptionHandler
                .unpersist1Description(toCopy));

            description += LONGDESC_RECORDIDNAMEMARKER + toCopy.getRecordIDName();

            m_descriptionHandler.persist1Description(toCopy, description);

            toCopy.setRecordIDName(null);
        }
    }

    /**
     * The persistent record is the first parameter here, the reverse of the other delegates,
     * although super is still called with the transient object first.
     */
    public void fromPersistentModel(DSStageRecord fromCopy, Record toCopy) throws DSException
    {
        super.fromPersistentModel(toCopy, fromCopy);

        toCopy.setID(fromCopy.getInternalID());
        m_mapper.mapCommon(toCopy, fromCopy);

        EList fromFlowVariablesList = fromCopy.getHas_DSFlowVariable();

        // The columns are cleared before rebuilding, so calling this again on the same Record does
        // not duplicate them.
        toCopy.getColumns().clear();

        for (int i = 0; i < fromFlowVariablesList.size(); i++)
        {
            DSFlowVariable dsFlowVariable = (DSFlowVariable)fromFlowVariablesList.get(i);
            OutputColumn esColumn = m_esFactory.createOutputColumn();
            toCopy.getColumns().add(esColumn);

            // The flow-variable delegate also receives the stage that owns the record.
            m_dsFlowVariableDelegateMapper.fromPersistentModel(esColumn, dsFlowVariable, fromCopy
                .getOf_DSStage());
        }

        // description
        if (toCopy.getDescription() != null)
        {
            String description = MappingHandler.safelyGet(toCopy.getDescription());

            // indexOf finds the first marker, so everything after it, including any later marker,
            // becomes the ID name. Example: "Sales" + marker + "ABCDEFGHIJKL" has the marker at 5,
            // which gives the description "Sales" and the ID name "ABCDEFGHIJKL". With no marker,
            // both fields are left unchanged.
            int markerPosition = description.indexOf(LONGDESC_RECORDIDNAMEMARKER);

            if (markerPosition != -1)
            {
                String realDescription = description.substring(0, markerPosition);
                String recordIDName = description.substring(markerPosition + 1);

                toCopy.setDescription(realDescription);
                toCopy.setRecordIDName(recordIDName);
            }
        }
    }
}
