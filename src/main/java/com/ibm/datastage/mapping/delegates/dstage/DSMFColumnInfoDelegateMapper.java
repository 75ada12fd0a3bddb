package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSMFColumnInfo;

import EditServ.AggColumn;
import EditServ.SortColumn;
import EditServ.UpdateColumn;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;

/**
 * DSMFColumnInfoDelegateMapper class handles remaining differences for mapping
 * DSMFColumnInfo, UpdateColumn, AggColumn and SortColumn
 */
public class DSMFColumnInfoDelegateMapper extends
        XMetaRepositoryObjectDelegateMapper {

    /**
     * Constructor for DSMFColumnInfoDelegateMapper object.
     */
    public DSMFColumnInfoDelegateMapper(Mapper mapper) throws DSException {
        // One persistent DSMFColumnInfo type stands for three transient column kinds. The
        // represents tests below tell callers which kind a column is.
        super(mapper);
    }

    /**
     * Maps from AggColumn to DSMFColumnInfo
     * 
     * @param toCopy
     *            contains DSMFColumnInfo to be updated
     * @param fromCopy
     *            contains AggColumn with the source values
     */
    public void toPersistentModel(DSMFColumnInfo toCopy, AggColumn fromCopy) {
        //superclass
        super.toPersistentModel(toCopy, fromCopy);

        // The order is the same for all three column kinds: superclass fields first, then the
        // common mapping, then the trace log.
        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logToPersistentName(toCopy, fromCopy);
    }

    /**
     * Maps from SortColumn to DSMFColumnInfo
     * 
     * @param toCopy
     *            contains DSMFColumnInfo to be updated
     * @param fromCopy
     *            contains SortColumn with the source values
     */
    public void toPersistentModel(DSMFColumnInfo toCopy, SortColumn fromCopy) {
        //superclass
        super.toPersistentModel(toCopy, fromCopy);

        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logToPersistentName(toCopy, fromCopy);
    }

    /**
     * Maps from UpdateColumn to DSMFColumnInfo
     * 
     * @param toCopy
     *            contains DSMFColumnInfo to be updated
     * @param fromCopy
     *            contains UpdateColumn with the source values
     */
    public void toPersistentModel(DSMFColumnInfo toCopy, UpdateColumn fromCopy) {
        //superclass
        super.toPersistentModel(toCopy, fromCopy);

        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logToPersistentName(toCopy, fromCopy);
    }

    /**
     * Maps from DSMFColumnInfo to AggColumn
     * 
     * @param fromCopy
     *            contains DSMFColumnInfo with the source values
     * @param toCopy
     *            contains AggColumn to be updated
     */
    public void fromPersistentModel(DSMFColumnInfo fromCopy, AggColumn toCopy) {
        //superclass
        super.fromPersistentModel(toCopy, fromCopy);

        // Here the source comes first and the destination second, which is the reverse of the
        // other mappers. The superclass call swaps them back to destination first.
        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logFromPersistentName(fromCopy, toCopy);
    }

    /**
     * Maps from DSMFColumnInfo to SortColumn
     * 
     * @param fromCopy
     *            contains DSMFColumnInfo with the source values
     * @param toCopy
     *            contains SortColumn to be updated
     */
    public void fromPersistentModel(DSMFColumnInfo fromCopy, SortColumn toCopy) {
        //superclass
        super.fromPersistentModel(toCopy, fromCopy);

        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logFromPersistentName(fromCopy, toCopy);
    }

    /**
     * Maps from DSMFColumnInfo to UpdateColumn
     * 
     * @param fromCopy
     *            contains DSMFColumnInfo with the source values
     * @param toCopy
     *            contains UpdateColumn to be updated
     */
    public void fromPersistentModel(DSMFColumnInfo fromCopy, UpdateColumn toCopy) {
        //superclass
        super.fromPersistentModel(toCopy, fromCopy);

        m_mapper.mapCommon(toCopy, fromCopy);

        m_objectTracer.logFromPersistentName(fromCopy, toCopy);
    }

    /**
     * Test method for tomapping - does this DSMFColumn represent AggColumn?
     * 
     * @param dsMFColumnInfo
     * @return boolean whether DSMFColumnInfo represents AggColumn
     */
    public boolean representsAggColumn(DSMFColumnInfo dsMFColumnInfo) {
        // A non-empty aggregation marks an aggregate column. The three tests are independent, so
        // one column can pass more than one of them.
        return (!MappingHandler.isEmptyString(dsMFColumnInfo.getAggregation()));
    }

    /**
     * Test method for tomapping - does this DSMFColumn represent SortColumn?
     * 
     * @param dsMFColumnInfo
     * @return boolean whether DSMFColumnInfo represents SortColumn
     */
    public boolean representsSortColumn(DSMFColumnInfo dsMFColumnInfo) {
        // A non-empty sort link marks a sort column.
        return (!MappingHandler.isEmptyString(dsMFColumnInfo.getSortLink()));
    }

    /**
     * Test method for tomapping - does this DSMFColumn represent UpdateColumn?
     * 
     * @param dsMFColumnInfo
     * @return boolean whether DSMFColumnInfo represents UpdateColumn
     */
    public boolean representsUpdateColumn(DSMFColumnInfo dsMFColumnInfo) {
        // A non-empty column value marks an update column.
        return (!MappingHandler.isEmptyString(dsMFColumnInfo.getColumnValue()));
    }
}
