package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSProject;

import EditServ.Project;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

import org.eclipse.emf.ecore.EObject;

/**
 * This delegate is a model-level delegate for Project.
 * 
 * These mappings
 * are expressed in the {@link DSProjectDelegateMapper#mapFromPersistentModel(EObject,
 * EObject) mapFromPersistentModel} and the {@link DSProjectDelegateMapper#mapToPersistentModel(EObject, EObject) mapToPersistentModel}
 * methods, which are visible via the IDelegateMapper interface.
 * 
 * During mapping for application of property values, the actual work is
 * performed by delegated mappings for the child objects. There are currently no
 * delegates used.
 * 
 * @see com.ibm.datastage.mapping.delegates.IDelegateMapper
 * 
 */

public class DSProjectDelegateMapper extends MainObjectDelegateMapper implements
        IDelegateMapper {
  /** Delegate mapper for folders. */
  private DSFolderDelegateMapper m_dsFolderDelegateMapper;

  /**
   * 
   * DSProjectDelegateMapper is the main object delegate for mapping DSProject.
   * 
   * @param mapper Reference to parent instance.
   * @throws DSException
   */
  public DSProjectDelegateMapper(Mapper mapper) throws DSException {

    // The base class must be built before the folder delegate, which takes the same mapper.
    super(mapper);

    if (m_dsFolderDelegateMapper == null) {
      m_dsFolderDelegateMapper = new DSFolderDelegateMapper(mapper);
    }
  }

  /**
   * This method will map DSProject (persistent) to Project (transient).
   */
  @Override
  public void mapFromPersistentModel(EObject transientInstance,
          EObject persistentInstance) throws MappingException {

    // A ClassCastException from either cast is not caught here and reaches the caller unwrapped.
    fromPersistentModel((Project) transientInstance,
            (DSProject) persistentInstance);

  }

  /**
   * This method will map Project(transient) to DSProject (persistent).
   *  
   */
  @Override
  public void mapToPersistentModel(EObject persistentInstance,
          EObject transientInstance) throws MappingException {

    // Every exception is wrapped, including DSException and ClassCastException from the casts, so
    // callers of this method only ever see MappingException.
    try {
      toPersistentModel((DSProject) persistentInstance,
              (Project) transientInstance);
    } catch (Exception e) {
      /*
       * This exception is wrapped here so that the only signature the common
       * (internal) interface has to reference is the MappingException.
       */
      throw new MappingException(Messages
              .getString("MAPPING_METHOD_FAILURE"), e);
    }
  }

  /**
   * Map an in memory transient Project to an in memory persistent DSProject
   */
  public void toPersistentModel(DSProject toCopy, Project fromCopy)
          throws DSException {

    // Always set the elements of the associated 'super' item.
    super.toPersistentModel(toCopy, fromCopy);
    // A project maps only its base and common fields; no child objects are mapped in either
    // direction.
    m_mapper.mapCommon(toCopy, fromCopy);

  }

  /**
   * Map an in memory persistent DSProject to an in memory transient Project
   */
  public void fromPersistentModel(Project toCopy, DSProject fromCopy) {

    super.fromPersistentModel(toCopy, fromCopy);
    // mapCommon runs after the base mapping, matching the order in toPersistentModel.
    m_mapper.mapCommon(toCopy, fromCopy);

  }
}
