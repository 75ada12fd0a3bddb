package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSCanvasAnnotation;

import EditServ.Annotation;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

import org.eclipse.emf.ecore.EObject;

/**
 * DSCanvasAnnotation maps from/to EditServ/Annotation
 */
public class DSCanvasAnnotationDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
    /**
     * @param mapper
     * @throws DSException 
     */
    public DSCanvasAnnotationDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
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
        // Calling the typed method directly skips the reflective lookup. A wrong pair of instances
        // fails with ClassCastException rather than MappingException.
        fromPersistentModel((Annotation)transientInstance, (DSCanvasAnnotation)persistentInstance);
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
        toPersistentModel((DSCanvasAnnotation)persistentInstance, (Annotation)transientInstance);
    }
    
    /**
     * The EditServ ID is stored as InternalID on the DSX side and read back in
     * fromPersistentModel, so both setters must stay paired. mapCommon runs after the base mapping
     * in both directions.
     */
    public void toPersistentModel(DSCanvasAnnotation toCopy, Annotation fromCopy)
    {
        super.toPersistentModel(toCopy, fromCopy);

        // the ID
        toCopy.setInternalID(fromCopy.getID());
        
        // common mapping
        m_mapper.mapCommon(toCopy, fromCopy);
    }

    public void fromPersistentModel(Annotation toCopy, DSCanvasAnnotation fromCopy)
    {
        super.fromPersistentModel(toCopy, fromCopy);

        // the ID
        toCopy.setID(fromCopy.getInternalID());
        
        // common mapping
        m_mapper.mapCommon(toCopy, fromCopy);
    }
}
