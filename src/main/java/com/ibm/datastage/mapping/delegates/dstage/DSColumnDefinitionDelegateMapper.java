/*
 * Copies a DSX DSColumnDefinition to and from an EditServ MetaColumn. Its name and its public
 * constructor taking a Mapper match the class name and constructor that DelegateMapperFactory
 * looks for, which it derives from the DSX class name. The constructor fetches four helpers
 * through the Mapper: a DSDataItemProps mapper, a column referencer, a data type handler and a key
 * handler. Each direction runs the DataField base mapping first, then the item props, the data
 * type, the key flag and the data element name, in that order. The DSX direction also brackets all
 * of this between primeRef and setRef on the referencer.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSColumnDefinition;
import DataStageX.DSDataItemProps;
import DataStageX.DataStageXFactory;

import EditServ.MetaColumn;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.DataFieldDelegateMapper;
import com.ibm.datastage.mapping.util.DataTypeHandler;
import com.ibm.datastage.mapping.util.KeyHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSColumnDefinitionReferencer;

/**
 * DSColumnDefinition maps from/to EditServ/MetaColumn
 */
public class DSColumnDefinitionDelegateMapper extends DataFieldDelegateMapper
{
    /**
     * Private references
     */
    private DSDataItemPropsDelegateMapper    m_dsDataItemPropsDelegateMapper;
    private DSColumnDefinitionReferencer     m_dsColumnDefinitionReferencer;
    private DataTypeHandler                  m_dataTypeHandler;
    private KeyHandler                       m_keyHandler;
    
    public DSColumnDefinitionDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
        
        // create helpers
        if (m_dsDataItemPropsDelegateMapper == null)
        {
            // The Mapper builds each helper from a class name and an argument array. The props
            // mapper and both handlers receive the Mapper itself, while the referencer receives
            // the Mapper's referencer.
            Object[] parameters = new Object[] { mapper };
            m_dsDataItemPropsDelegateMapper = (DSDataItemPropsDelegateMapper)mapper.getInstance(MapperFullyQualifiedClassName.DSDataItemPropsDelegateMapper, parameters);
        }

        // referencers
        if (m_dsColumnDefinitionReferencer == null)
        {
            Object[] parameters = new Object[] { mapper.getReferencer() };
            m_dsColumnDefinitionReferencer = (DSColumnDefinitionReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSColumnDefinitionReferencerPath, parameters);
            // The referencer is initialized here, once, before any toPersistentModel call uses
            // primeRef or setRef on it.
            m_dsColumnDefinitionReferencer.init();
        }

        // data type handler
        if (m_dataTypeHandler == null)
        {
            Object[] parameters = new Object[] { mapper };
            m_dataTypeHandler = (DataTypeHandler)mapper.getInstance(MapperFullyQualifiedClassName.DataTypeHandlerPath, parameters);
        }
        
        // key handler
        if (m_keyHandler == null)
        {
            m_keyHandler = (KeyHandler)mapper.getInstance(MapperFullyQualifiedClassName.KeyHandlerPath, new Object[] { mapper });
        }
    }

    /**
     * primeRef must run before any field is mapped and setRef must run last, after every field of
     * toCopy has been set, so that references left uninitialized by the mapping steps can be
     * filled in.
     */
    public void toPersistentModel(DSColumnDefinition toCopy, MetaColumn fromCopy) throws DSException
    {
        // (0) prime references
        m_dsColumnDefinitionReferencer.primeRef(toCopy);

        // (1) DataField
        super.toPersistentModel(toCopy, fromCopy);

        // (2) DSDataItemProps
        boolean newDSDataItemProps = false;
        // Props already attached to the column are reused. Otherwise a fresh object is created and
        // flagged as new, so step (8) can decide whether an empty one should be kept.
        DSDataItemProps dsDataItemProps = toCopy.getHas_DSDataItemProps();
        if (dsDataItemProps == null)
        {
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
            newDSDataItemProps = true;
        }
        m_dsDataItemPropsDelegateMapper.toPersistentModel(dsDataItemProps, fromCopy);

        // (3) data type
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy, dsDataItemProps);

        // (4) IsKey
        m_keyHandler.toPersistentIsKey(toCopy, fromCopy);

        // (7) DataElement Name
        toCopy.setDataElementName(MappingHandler.nullIfEmpty(fromCopy.getDataType()));

        // (8) if there were no elements added, then don't persist the empty entity
        m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy, dsDataItemProps, newDSDataItemProps);
        
        // (15) set all the uninitialized references
        m_dsColumnDefinitionReferencer.setRef(toCopy);
    }
 
    /**
     * This mirrors toPersistentModel without the referencer steps. The DSX data element name ends
     * up as the MetaColumn's data type.
     */
    public void fromPersistentModel(MetaColumn toCopy, DSColumnDefinition fromCopy) throws DSException
    {
        // create the MetaColumn
        if (null == toCopy)
        {
            toCopy = m_esFactory.createMetaColumn();
        }
        
        // (1) DataField
        super.fromPersistentModel(toCopy, fromCopy);

        // (2) DSDataItemProps
        DSDataItemProps dsDataItemProps = fromCopy.getHas_DSDataItemProps();
        // An empty props object is created only so the props mapper gets a non-null input; it is
        // not attached to fromCopy here.
        if (dsDataItemProps == null)
        {
            // no props associated with the DataField
            // create an empty DSDataItemProps for use in calculation
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
        }
        m_dsDataItemPropsDelegateMapper.fromPersistentModel(toCopy, dsDataItemProps);

        // (3) data type
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);

        // (4) IsKey
        m_keyHandler.fromPersistentIsKey(toCopy, fromCopy);

        // (9) DataElement Name
        toCopy.setDataType(fromCopy.getDataElementName());
    }
}
