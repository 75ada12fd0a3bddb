/*
 * Maps a DSX DSDataElement to and from an EditServ Type. Each direction applies the
 * DataItemDefDelegateMapper base mapping, then category and namespace, then the data type through
 * a DataTypeHandler, and finally the MetaBag. The constructor obtains both helpers through the
 * Mapper, passing each the Mapper itself. The EObject entry points cast and forward to the typed
 * methods, which both declare DSException, so the overrides declare it too and let it pass
 * unwrapped. Unlike the column and connection mappers, no referencer is primed or completed.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSDataElement;

import EditServ.Type;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.DataItemDefDelegateMapper;
import com.ibm.datastage.mapping.util.DataTypeHandler;

import org.eclipse.emf.ecore.EObject;

/**
 * DSDataElement maps from/to EditServ/Type
 */
public class DSDataElementDelegateMapper extends DataItemDefDelegateMapper implements IDelegateMapper
{
    /**
     * Private references
     */
    private DSMetaBagDelegateMapper        m_dsMetaBagDelegateMapper;
    private DataTypeHandler                m_dataTypeHandler;
    
    public DSDataElementDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
        
        // create helpers
        if (m_dsMetaBagDelegateMapper == null)
        {
            Object[] parameters = new Object[] { mapper };
            m_dsMetaBagDelegateMapper = (DSMetaBagDelegateMapper)mapper.getInstance(MapperFullyQualifiedClassName.DSMetaBagDelegateMapperPath, parameters);
        }

        // data type handler
        if (m_dataTypeHandler == null)
        {
            Object[] parameters = new Object[] { mapper };
            m_dataTypeHandler = (DataTypeHandler)mapper.getInstance(MapperFullyQualifiedClassName.DataTypeHandlerPath, parameters);
        }
    }

    /**
     * Map from ESModel to PersistentModel
     * 
     * @param persistentInstance - Persistent Model instance
     * @param transientInstance - transient model instance
     * @throws MappingException, DSException 
     */
    @Override
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException,
                                                                                               DSException
    {
        // A wrong argument type fails here with a ClassCastException rather than a
        // MappingException.
        toPersistentModel((DSDataElement)persistentInstance, (Type)transientInstance);
    }

    /**
     * Map from PersistentModel to ESModel
     * 
     * @param transientInstance - EditServ model instance
     * @param persistentInstance - DSX model instance
     * @throws MappingException, DSException 
     */
    @Override
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException,
                                                                                                 DSException
    {
        fromPersistentModel((Type)transientInstance, (DSDataElement)persistentInstance);
    }

    /**
     * Steps run in the same order in both directions, with the base mapping first and the MetaBag
     * last.
     */
    public void toPersistentModel(DSDataElement toCopy, Type fromCopy) throws DSException
    {
        // (1) base class
        super.toPersistentModel(toCopy, fromCopy);

        // (2) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());

        // (3) data type
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy);

        // (4) MetaBag
        m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSDataElement_Has_DSMetaBag(), fromCopy.getMetaBag());
    }

    /**
     * The Type's own MetaBag, read from toCopy, is passed as the target that receives the values
     * of the DSX MetaBag.
     */
    public void fromPersistentModel(Type toCopy, DSDataElement fromCopy) throws DSException
    {
        // (1) base class
        super.fromPersistentModel(toCopy, fromCopy);

        // (2) specific to DSX
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());

        // (3) data type
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);

        // (4) MetaBag
        m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
    }
}
