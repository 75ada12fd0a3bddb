/*
 * Maps a DSX DSDataConnection to and from an EditServ DataConnection. Each direction combines the
 * Mapper's common mapping, the DataConnectionDelegateMapper base mapping, the category and
 * namespace fields, and a MetaBag sub-mapping. The constructor obtains a MetaBag mapper and a
 * referencer through the Mapper and initializes the referencer. Both EObject entry points cast
 * their arguments and call the typed methods directly, so no reflective method lookup is involved.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSDataConnection;

import EditServ.DataConnection;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.DataConnectionDelegateMapper;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSDataConnectionReferencer;

import org.eclipse.emf.ecore.EObject;

/**
 * DSDataConnection maps from/to EditServ/DataConnection
 */
public class DSDataConnectionDelegateMapper extends DataConnectionDelegateMapper implements IDelegateMapper
{
    private DSMetaBagDelegateMapper        m_dsMetaBagDelegateMapper;
    private DSDataConnectionReferencer     m_dsDataConnectionReferencer;

    /**
     * @param mapper
     * @throws DSException 
     */
    public DSDataConnectionDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        // create helpers
        if (m_dsMetaBagDelegateMapper == null)
        {
            Object[] parameters = new Object[] { mapper };
            m_dsMetaBagDelegateMapper = (DSMetaBagDelegateMapper)mapper.getInstance(MapperFullyQualifiedClassName.DSMetaBagDelegateMapperPath, parameters);
        }

        // referencers
        if (m_dsDataConnectionReferencer == null)
        {
            Object[] parameters = new Object[] { mapper.getReferencer() };
            m_dsDataConnectionReferencer = (DSDataConnectionReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSDataConnectionReferencerPath, parameters);
            m_dsDataConnectionReferencer.init();
        }
    }

    /**
     * Map from ESModel to PersistentModel
     *
     * @param persistentInstance - Persistent Model instance
     * @param transientInstance - transient model instance
     * @throws MappingException
     */
    @Override
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException
    {
        // Every exception, including a DSException from the typed method or a ClassCastException
        // from the casts, is wrapped in a MappingException, because this override declares only
        // MappingException.
        try
        {
            toPersistentModel((DSDataConnection)persistentInstance, (DataConnection)transientInstance);
        }
        catch (Exception e)
        {
            throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"), e);
        }
    }

    /**
     * Map from PersistentModel to ESModel
     *
     * @param transientInstance - EditServ model instance
     * @param persistentInstance - DSX model instance
     * @throws MappingException
     */
    @Override
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException
    {
        // Nothing is wrapped here: the typed method declares no checked exception, so only runtime
        // failures such as a failed cast can escape.
        fromPersistentModel((DataConnection)transientInstance, (DSDataConnection)persistentInstance);
    }

    /**
     * Order matters in the DSX direction. References are primed first, the common mapping runs
     * before the base mapping, and setRef runs last, once every field is set.
     */
    public void toPersistentModel(DSDataConnection toCopy, DataConnection fromCopy) throws DSException
    {
        // (0) prime references
        m_dsDataConnectionReferencer.primeRef(toCopy);

        // (1) universal mappings
        m_mapper.mapCommon(toCopy, fromCopy);
        
        // (2) mappings to the base class
        super.toPersistentModel(toCopy, fromCopy);
        
        // (3) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        
        // The DSDataConnection owner and its Has_DSMetaBag feature from the package are passed
        // together with the EditServ MetaBag, so the MetaBag mapper is given the exact feature to
        // fill on toCopy.
        m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSDataConnection_Has_DSMetaBag(), fromCopy.getMetaBag());
        
        // (5) set all the uninitialized references
        m_dsDataConnectionReferencer.setRef(toCopy);
    }

    /**
     * The EditServ direction runs the base mapping first and the common mapping after the
     * DSX-specific fields, the reverse of toPersistentModel, and uses no referencer.
     */
    public void fromPersistentModel(DataConnection toCopy, DSDataConnection fromCopy)
    {
        // (1) base class mappings
        super.fromPersistentModel(toCopy, fromCopy);
        
        // (2) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
                      
        // (3) universal mappings
        m_mapper.mapCommon(toCopy, fromCopy);

        // (5) MetaBag
        m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
    }
}
