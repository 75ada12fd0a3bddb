/*
 * Turns an EditServ object into a DataStageX repository object. The source's repository id decides
 * the target: with an id, the existing object is loaded from the repository; without one, a new
 * object is created and recorded with the RIDSynchroniser next to its source. Before the delegate
 * copies data, a ProjectObject source goes through the upgrade manager. An
 * UpgradeNotSupportedException is logged with the object's ID and rethrown, and BaseMapper passes
 * it on unwrapped.
 */
package com.ibm.datastage.mapping;

import DataStageX.DataStageXPackage;

import EditServ.ProjectObject;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;
import com.ibm.iis.xmeta.util.ProxyStrategy;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps an EditServ object to a DataStageX object through the delegate mapper,
 * upgrading project objects first.
 *
 */
class EditServToDataStageXMapper extends BaseMapper {
  public EditServToDataStageXMapper( final EClass sourceClass, final EClass targetClass, final Mapper mapper ) throws MappingException {
    super( sourceClass, targetClass, mapper );
  }

  @Override
  protected void doMapping( final EObject sourceInstance, final EObject targetInstance ) 
  throws MappingException, DSException 
  {
    if( sourceInstance instanceof ProjectObject ) {
      try {
        // The upgrade runs before mapToPersistentModel, so the delegate copies from the source in
        // whatever state the upgrade leaves it.
        getUpgradeManager().upgrade( (ProjectObject)sourceInstance );
      } catch (UpgradeNotSupportedException e) {
        // log which object failed before passing the exception on
        DSJulLogger logger = DSJulLogger.getLogger();
        logger.error("Upgrade failed for object " + ((ProjectObject)sourceInstance).getID(), e);
        throw e;
      }
    }
    getDelegateMapper().mapToPersistentModel( targetInstance, sourceInstance );
  }

  @Override
  protected EObject getTargetInstance( final EObject sourceInstance ) throws MappingException, DSObjectNotFoundException, DSException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException {
    // Every source must be an XMetaRepositoryObject; a failed cast is wrapped by BaseMapper as a
    // failure to find or create the target.
    XMetaRepositoryObject xmetaSourceInstance = (XMetaRepositoryObject)sourceInstance;

    final String rid = xmetaSourceInstance.get_xmeta_repos_object_id();
    XMetaRepositoryObject targetInstance;
    // A null id and an empty id both take the create branch.
    if( rid != null && rid.length() != 0 ) {

      // Only the value LAZYLOAD_OFF turns off root-only loading; the "Java" and "Client" modes
      // both allow it.
      boolean lazyloadOff = getMapper().getLazyLoadMode().equals(IMapper.LAZYLOAD_OFF);
      // The comparison is by class name. For example, in mode "Java" a DSJobDef target is loaded
      // ROOT_ONLY, while in mode "Off" every class is loaded CONTAINMENT_ONLY.
      if (!lazyloadOff && (
         getTargetClass().getName().equals(DataStageXPackage.eINSTANCE.getDSJobDef().getName()) ||
         getTargetClass().getName().equals(DataStageXPackage.eINSTANCE.getDSSharedContainerDef().getName())
         )) {
        // lazy loading of job and shared container definitions: load only the root object
        targetInstance = (XMetaRepositoryObject)getMapper().getIDSAccess().getRepository().getEObjectCRLock( getTargetClass().getName(), rid, false, ProxyStrategy.ROOT_ONLY);
      }
      else {
        // load the object together with its containment children
        targetInstance = (XMetaRepositoryObject)getMapper().getIDSAccess().getRepository().getEObjectCRLock( getTargetClass().getName(), rid, false, ProxyStrategy.CONTAINMENT_ONLY);
      }

    } else {
      // No rid: create a new target object.
      targetInstance = (XMetaRepositoryObject)getMapper().getDataStageXFactory().create( getTargetClass() );

      // Register the new object with the RID synchroniser.
      final Object args[] = new Object[] { getMapper() };
      // The synchroniser comes from getInstance, with the mapper as the only argument.
      RIDSynchroniser ridSync = (RIDSynchroniser)getMapper().getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
      // The new target has no id yet, so it is recorded together with the source it was created
      // for.
      ridSync.putNewObjectsWithoutRids( (XMetaRepositoryObject)targetInstance, xmetaSourceInstance );
    }

    // The result is either a repository object loaded by id or a newly created one; BaseMapper
    // then checks it against the target class.
    return targetInstance;
  }

}
