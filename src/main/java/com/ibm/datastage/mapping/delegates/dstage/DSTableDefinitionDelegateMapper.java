/*
 * Copies a table definition between the EditServ MetaTable and the repository DSTableDefinition.
 * Going out, it copies the base class, category, namespace and common fields. It then copies the
 * same MetaTable's fields into a DSTableDefProps made on demand. Last come the columns, synced and
 * mapped pair by pair through the column mapper, all between the referencer's primeRef and setRef.
 * Coming back, it reads the props only when present and rebuilds the column list from scratch in
 * stored order.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSColumnDefinition;
import DataStageX.DSTableDefProps;
import DataStageX.DSTableDefinition;

import EditServ.MetaColumn;
import EditServ.MetaTable;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.DataItemDefDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSTableDefinitionReferencer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * DSTableDefinition maps from/to EditServ/MetaTable, with its columns as DSColumnDefinitions and
 * the properties of the table definition in its DSTableDefProps.
 */
public class DSTableDefinitionDelegateMapper extends DataItemDefDelegateMapper implements IDelegateMapper
{
    private DSColumnDefinitionDelegateMapper m_dsColumnDefinitionDelegateMapper;
    private DSTableDefinitionReferencer      m_dsTableDefinitionReferencer;

    /**
     * One column mapper serves every column of this table; the referencer is initialised once,
     * before any primeRef call.
     */
    public DSTableDefinitionDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsColumnDefinitionDelegateMapper == null)
        {
            m_dsColumnDefinitionDelegateMapper = new DSColumnDefinitionDelegateMapper(mapper);
        }

        if (m_dsTableDefinitionReferencer == null)
        {
            Object[] parameters = new Object[] { mapper.getReferencer() };
            m_dsTableDefinitionReferencer = (DSTableDefinitionReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSTableDefinitionReferencerPath, parameters);
            m_dsTableDefinitionReferencer.init();
        }
    }

    @Override
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException,
                                                                                               DSException
    {
        toPersistentModel((DSTableDefinition)persistentInstance, (MetaTable)transientInstance);
    }

    @Override
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException,
                                                                                                 DSException
    {
        fromPersistentModel((MetaTable)transientInstance, (DSTableDefinition)persistentInstance);
    }

    /**
     * The referencer is primed first and set last, around the whole copy.
     */
    public void toPersistentModel(DSTableDefinition toCopy, MetaTable fromCopy) throws DSException
    {
        // (0) prime references
        m_dsTableDefinitionReferencer.primeRef(toCopy);

        // (1) base class
        super.toPersistentModel(toCopy, fromCopy);

        // (2) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon(toCopy, fromCopy);

        // (3) table definition properties
        DSTableDefProps dsTableDefProps = toCopy.getHas_DSTableDefProps();
        // A definition without props gets one created and attached, so the MetaTable's fields
        // always have a target; an existing one is reused and overwritten.
        if (dsTableDefProps == null)
        {
            dsTableDefProps = m_dsFactory.createDSTableDefProps();
            toCopy.setHas_DSTableDefProps(dsTableDefProps);
        }
        // The same MetaTable feeds both the definition and its props; which fields land in each is
        // decided by mapCommon.
        m_mapper.mapCommon(dsTableDefProps, fromCopy);

        // (4) columns, paired by position after the sync
        Object[] args = { m_mapper };
        RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
        EList toColumnList = toCopy.getContains_DataField();
        EList fromColumnList = fromCopy.getColumns();
        // The loop reads both column lists by the same index, so it relies on the sync leaving
        // them paired by position.
        ridSync.sync(toColumnList, fromColumnList, m_dsPackage.getDSColumnDefinition());
        for (int i = 0; i < fromColumnList.size(); i++)
        {
            m_dsColumnDefinitionDelegateMapper.toPersistentModel((DSColumnDefinition)toColumnList.get(i), (MetaColumn)fromColumnList.get(i));
        }

        // (5) set the references
        m_dsTableDefinitionReferencer.setRef(toCopy);
    }

    /**
     * Each column is added to the table before it is filled, so key positions can be counted.
     */
    public void fromPersistentModel(MetaTable toCopy, DSTableDefinition fromCopy) throws DSException
    {
        // (1) base class
        super.fromPersistentModel(toCopy, fromCopy);

        // (2) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon(toCopy, fromCopy);

        // (3) table definition properties
        if (fromCopy.getHas_DSTableDefProps() != null)
        {
            // A definition stored without props skips this step, leaving the table as the earlier
            // steps set it.
            m_mapper.mapCommon(toCopy, fromCopy.getHas_DSTableDefProps());
        }

        // (4) columns
        toCopy.getColumns().clear();
        // Existing columns are dropped first, so the result holds exactly the stored columns in
        // their stored order.
        EList fromColumnList = fromCopy.getContains_DataField();
        for (int i = 0; i < fromColumnList.size(); i++)
        {
            MetaColumn metaColumn = m_esFactory.createMetaColumn();
            toCopy.getColumns().add(metaColumn);
            m_dsColumnDefinitionDelegateMapper.fromPersistentModel(metaColumn, (DSColumnDefinition)fromColumnList.get(i));
        }
    }
}
