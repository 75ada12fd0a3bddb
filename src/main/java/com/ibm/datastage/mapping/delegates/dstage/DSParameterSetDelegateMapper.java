package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSParameterDef;
import DataStageX.DSParameterSet;

import EditServ.ParameterSet;
import EditServ.Parameters;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This delegate is a model-level delegate for ParameterSet.
 * 
 * These mappings
 * are expressed in the {@link DSParameterSetDelegateMapper#mapFromPersistentModel(EObject,
 * EObject) mapFromPersistentModel} and the {@link DSParameterSetDelegateMapper#mapToPersistentModel(EObject, EObject) mapToPersistentModel}
 * methods, which are visible via the IDelegateMapper interface.
 * 
 * During mapping for application of property values, the actual work is
 * performed by delegated mappings for the child objects, these delegates used
 * are DSParameterDefDelegateMapper for all ParameterDef
 * 
 * @see com.ibm.datastage.mapping.delegates.IDelegateMapper
 */

public class DSParameterSetDelegateMapper extends MainObjectDelegateMapper
    implements IDelegateMapper {

  /** Delegate mapper used for mapping ParameterDef objects. */
  private DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper;

  /**
   * DSParameterSetDelegateMapper is the main object delegate for mapping
   * DSParameterSet.
   * 
   * @param mapper Reference to parent instance.
   * @throws DSException
   */
  public DSParameterSetDelegateMapper(Mapper mapper)
      throws DSException {

    // The base class must be built before the child delegate, which takes the same mapper.
    super(mapper);

    // Instantiate the delegate mapper used later for mapping of parameters.
    if (m_dsParameterDefDelegateMapper == null) {
      // One parameter def delegate is reused for every parameter in every set this mapper handles.
      m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);
    }

  }

  /**
   * This method will map DSParameterSet (persistent) to ParameterSet (transient).
   * <BR>
   * <BR>
   * This method takes a transient object (expected to be a ParameterSet) and
   * a persistent object (presumed to be a DSParameterSet). This method invokes
   * fromPersistentModel(...) - see this method.<BR>
   * 
   * This accepts EObject as the arguments, but casts this to a ParameterSet
   * and DSParameterSet. If an argument is passed which is other than these two
   * classes a ClassCastException is thrown.
   * 
   * @param transientInstance A transient model instance (typically
   *            ParameterSet), though this method sees this as an EObject.
   * @param persistentInstance A persistent model instance (typically
   *            DSParameterSet), though this method sees this as an EObject.
   * @throws MappingException Method invocation failed for unknown reason.
   */
  @Override
  public void mapFromPersistentModel(EObject transientInstance,
      EObject persistentInstance) throws MappingException {
    // A ClassCastException from either cast is not caught here and reaches the caller unwrapped.
    fromPersistentModel((ParameterSet) transientInstance,
        (DSParameterSet) persistentInstance);
  }

  /**
   * This method will map ParameterSet (transient) to DSParameterSet
   * (persistent). <BR>
   * <BR>
   * This method takes a persistent object (presumed to be a DSParameterSet) and a
   * transient object (expected to be a ParameterSet). This method invokes
   * toPersistentModel(...) - see this method.<BR>
   * 
   * This accepts EObject as the arguments, but casts this to a DSParameterSet and
   * ParameterSet. If an argument is passed which is other than these two
   * classes a ClassCastException is thrown.
   * 
   * @param persistentInstance A persistent model instance (typically
   *            DSParameterSet), though this method sees this as an EObject.
   * @param transientInstance A transient model instance (typically
   *            ParameterSet), though this method sees this as an EObject.
   * @throws MappingException Something in this method failed with an exception.
   * @throws DSException
   */
  @Override
  public void mapToPersistentModel(EObject persistentInstance,
      EObject transientInstance) throws MappingException, DSException {
    // Only EndOfIteratorException is wrapped. DSException and ClassCastException from the casts
    // reach the caller unchanged.
    try {
      toPersistentModel((DSParameterSet) persistentInstance,
          (ParameterSet) transientInstance);

    } catch (EndOfIteratorException e) {
      /*
       * This exception is wrapped here so that the only signature the common
       * (internal) interface has to reference is the MappingException.
       */
      throw new MappingException(Messages
          .getString("MAPPING_METHOD_FAILURE"), e);

    }
  }

  /**
   * Direction: DSParameterSet (persistent) => ParameterSet (transient) <BR>
   * <BR>
   * 
   * Map an in memory persistent DSParameterSet to an in memory transient
   * ParameterSet.
   * 
   * @param toCopy ParameterSet
   * @param fromCopy DSParameterSet
   */
  public void fromPersistentModel(ParameterSet toCopy, DSParameterSet fromCopy) {

    // Create an object if null is received.
    if (null == toCopy) {
      // The fresh ParameterSet is only held by this local variable, so the caller's reference
      // still points to null.
      toCopy = m_esFactory.createParameterSet();
    }

    super.fromPersistentModel(toCopy, fromCopy);
    // mapCommon runs after the base mapping, so it sees the fields the base mapping has set.
    m_mapper.mapCommon(toCopy, fromCopy);

    // Get the list of parameter definitions from the persistent object.
    EList fromParamDefList = fromCopy.getHas_ParameterDef();

    // Get the list of parameters from the transient object.
    EList toParametersList = toCopy.getParameters();

    // Each definition adds one Parameters to the end of toCopy's list. Entries already there are
    // kept, so a second call on the same ParameterSet adds a second copy of every parameter.
    for (int i = 0; i < fromParamDefList.size(); i++) {
      // Get from the persistent object.
      DSParameterDef fromParamDef = (DSParameterDef) fromParamDefList.get(i);

      // Create a transient object into which the parameter values will be copied.
      Parameters toParameters = m_esFactory.createParameters();
      // The new Parameters is added to the list before it is filled, so it is already in toCopy's
      // list while the delegate maps into it.
      toParametersList.add(toParameters);

      m_dsParameterDefDelegateMapper.fromPersistentModel(toParameters,
          fromParamDef);
    }
  }

  /**
   * Direction: ParameterSet (transient) => DSParameterSet (persistent) <BR>
   * <BR>
   * 
   * Map an in memory transient ParameterSet to an in memory persistent
   * DSParameterSet.
   * 
   * @param toCopy DSParameterSet
   * @param fromCopy ParameterSet
   * @throws DSException
   */
  public void toPersistentModel(DSParameterSet toCopy,
      ParameterSet fromCopy) throws DSException {
    // Always set the elements of the associated 'super' item.
    super.toPersistentModel(toCopy, fromCopy);
    // mapCommon runs after the base mapping, matching the order used in fromPersistentModel.
    m_mapper.mapCommon(toCopy, fromCopy);

    Object[] args = { m_mapper };
    // A new synchroniser is requested from the mapper on every call rather than kept in a field.
    RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
        MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

    // Get the list of parameter definitions from both persistent and transient
    // objects.
    EList toParameterDefList = toCopy.getHas_ParameterDef();
    // Parameters are matched by position, so the order of this list decides which persistent
    // definition each one updates.
    EList fromParametersList = fromCopy.getParameters();

    // Synchronize the parameter definitions.
    ridSync.sync(toParameterDefList, fromParametersList, m_dsPackage
        .getDSParameterDef());

    // Copy all of the attributes from the transient object into the persistent
    // one / ones.
    for (int i = 0; i < fromParametersList.size(); i++) {
      // The same index is used on both lists, so this relies on the sync leaving
      // toParameterDefList at least as long as fromParametersList and in the same order.
      DSParameterDef dsParameterDef = (DSParameterDef) toParameterDefList.get(i);
      Parameters parameters = (Parameters) fromParametersList.get(i);
      m_dsParameterDefDelegateMapper.toPersistentModel(dsParameterDef,
          parameters);
    }
  }
}
