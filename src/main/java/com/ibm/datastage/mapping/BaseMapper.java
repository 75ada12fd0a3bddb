package com.ibm.datastage.mapping;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.delegates.DelegateMapperFactory;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.datastage.upgrade.UpgradeManager;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Base class for typed mappers
 */
abstract class BaseMapper implements ITypedMapping {
  private EClass sourceClass_;
  private EClass targetClass_;
  /** Mapper this typed mapper works for */
  private Mapper mapper_;
  private IDelegateMapper delegateMapper_;

  private static DSJulLogger logger_ = DSJulLogger.getLogger();

  public BaseMapper( final EClass sourceClass, final EClass targetClass, final Mapper mapper ) throws MappingException {
    sourceClass_ = sourceClass;
    targetClass_ = targetClass;
    mapper_ = mapper;
    // The delegate is built once, from the same classes and mapper, and is shared by every
    // doMapping call on this instance.
    delegateMapper_ = DelegateMapperFactory.createDelegateMapper( sourceClass_, targetClass_, mapper_ );
  }

  /** Wrap an error in a MappingException whose message names the mapped classes
   *  and, if given, the offending EObject.
   *
   * @param error The text describing the error.
   * @param eobj The object being mapped, may be null.
   * @param cause The exception that caused the mapping error, may be null.
   */
  protected MappingException createMappingException( String error, final EObject eobj, final Exception cause ) {
    // The message has the form "error: Source -> Target", plus " (EObject: rid, Class)" when an
    // object is given. A non-repository object shows "<no rid>", and a null rid prints as "null".
    String msg = error + ": " + sourceClass_.getName() + " -> " + targetClass_.getName();
    if( eobj != null ) {
      String rid = "<no rid>";
      if( eobj instanceof XMetaRepositoryObject ) {
        rid = ((XMetaRepositoryObject)eobj).get_xmeta_repos_object_id();
      }
      String eobjClassName = eobj.eClass().getName();
      msg += " (EObject: " + rid + ", " + eobjClassName + ")";
    }
    return new MappingException( msg, cause );
  }

  /** Get or create the target instance of the mapping.
   *
   * @param sourceInstance The mapping source instance
   * @return the target instance
   * @throws MappingException
   */
  protected abstract EObject getTargetInstance( EObject sourceInstance ) throws DSException, MappingException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;

  /**
   * Context specific mapping method.  Copies attributes from a source object to a target
   * object.
   *
   * @param sourceInstance Source object
   * @param targetInstance Target object
   * @throws MappingException
   */
  protected abstract void doMapping( EObject sourceInstance, EObject targetInstance ) throws MappingException, DSException ;

  /* (non-Javadoc)
   * @see com.ibm.datastage.mapping.ITypedMapping#doMapping(org.eclipse.emf.ecore.EObject)
   */
  @Override
  public EObject doMapping( final EObject sourceInstance ) throws MappingException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException {
    try{
      // isInstance(null) is false, so a null source is rejected here. The message then carries no
      // EObject part.
      if( !sourceClass_.isInstance( sourceInstance ) ) {
        throw createMappingException( "Source instance is not of the correct class", sourceInstance, null );
      }

      EObject targetInstance = null;
      // Every exception from getTargetInstance is wrapped in a MappingException, including lock,
      // ID and path match exceptions. Callers therefore never see those types from this step.
      try {
        targetInstance = getTargetInstance( sourceInstance );
      } catch( final Exception e ) {
        throw createMappingException( "Mapping failed to find or create the target instance", sourceInstance, e );
      }

      // The UpgradeNotSupportedException handler must stay ahead of the generic Exception handler.
      // Otherwise the upgrade failure would be wrapped like any other error.
      try {
        doMapping( sourceInstance, targetInstance );
      } catch(UpgradeNotSupportedException e) {
        // passed on unwrapped
        throw e;
      } catch( final Exception e ) {
        throw createMappingException( "Mapping failed to copy attributes", sourceInstance, e );
      }

      // This check runs after doMapping, so a wrongly typed or null target has already been
      // written to before it is rejected.
      if( !targetClass_.isInstance( targetInstance ) ) {
        throw createMappingException( "Result instance is not of the correct class", targetInstance, null );
      }

      return targetInstance;
    } catch(final MappingException e) {
        // catches any mapping exceptions fired and logs them.
        logger_.error( "Mapping failed", e );
        // Every MappingException raised above is logged once here and then rethrown unchanged.
        throw e;
    }
  }

  /**
   * @return the mapper
   */
  public Mapper getMapper() {
    return mapper_;
  }

  public IDelegateMapper getDelegateMapper() {
    return delegateMapper_;
  }

  /**
   * @return upgrade manager
   */
  public UpgradeManager getUpgradeManager() {
    return mapper_.getUpgradeManager();
  }

  /**
   * Child mapping is never delegated by typed mappers derived from this class, so the setter below
   * ignores its argument.
   */
  @Override
  public boolean canDelegateChildMapping() {
    return false;
  }

  @Override
  public void delegateChildMapping( boolean delegate ) {
  }

  /**
   * The mapper is fixed at construction, so this setter has no effect.
   */
  @Override
  public void setTypedMappingHelper( Mapper tm ) {
  }

  @Override
  public EClass getMappedClass() {
    // The mapped class is the source class, not the target class.
    return sourceClass_;
  }

  /**
   * @return the targetClass
   */
  public EClass getTargetClass() {
    return targetClass_;
  }

}
