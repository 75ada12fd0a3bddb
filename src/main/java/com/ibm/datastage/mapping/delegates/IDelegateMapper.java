package com.ibm.datastage.mapping.delegates;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.MappingException;

import org.eclipse.emf.ecore.EObject;

/**
 * Common interface for delegate mappers
 */
public interface IDelegateMapper
{
    /**
     * Map from PersistentModel to ESModel
     *
     * @param transientInstance - transient model instance
     * @param persistentInstance - PersistentModel instance
     * @throws MappingException
     */
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, 
                                                                                                     DSException;

    /**
     * Map from ESModel to PersistentModel
     *
     * @param persistentInstance - Persistent Model instance
     * @param transientInstance - transient model instance
     * @throws MappingException
     */
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, 
                                                                                                   DSException;
}
