package com.ibm.datastage.mapping;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.mapping.util.DataCollectionHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.JobObjectLoader;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;

import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface that defines object mapping operations.
 *
 */
public interface IMapper {
  /**
   * Lazy-load modes are compared with String.equals, so they are case-sensitive.
   * EditServToDataStageXMapper only tests for LAZYLOAD_OFF and treats every other value alike.
   */
  public static final String LAZYLOAD_OFF    = "Off";
  /**
   * Selects root-only loading of job and shared container definitions, the same as any value other
   * than LAZYLOAD_OFF.
   */
  public static final String LAZYLOAD_JAVA   = "Java";
  /**
   * Behaves like LAZYLOAD_JAVA for the shown mapping code, since only LAZYLOAD_OFF is tested.
   */
  public static final String LAZYLOAD_CLIENT = "Client";

  public void init(IDSAccess access) throws MappingException, DSException;

  /**
   * Typed mappers reach the repository through this access object to load existing targets by rid,
   * so it must be set before mapping starts.
   */
  public IDSAccess getIDSAccess();

  /**
   * @param sourceObject
   * @return EObject target representation
   * @throws MappingException
   * @throws DSSessionLockException
   * @throws ObjectPathMatchException
   * @throws ObjectIDMatchException
   * @throws DSObjectNotFoundException
   * @throws DSException
   */
  public EObject mapObject( final EObject sourceObject ) throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;

  /**
   * Map an object from the source repository to the target repository.
   *
   * @param sourceObject  the source eobject to map
   * @return the mapped target eobject
   *
   * @throws MappingException
   * @throws DSSessionLockException
   * @throws ObjectPathMatchException
   * @throws ObjectIDMatchException
   * @throws DSObjectNotFoundException
   * @throws DSException
   */
  public EObject mapObjectEx( final EObject sourceObject ) throws MappingException, DSException, DSObjectNotFoundException, DSSessionLockException, ObjectIDMatchException, ObjectPathMatchException;

  /**
   * Signal that a particular source object should be deleted.
   *
   * @param sourceObject the object to mark for delete.
   */
  public void markForDelete( final EObject sourceObject );

  /**
   * Signal that a particular source object is to be saved.
   *
   * @param sourceObject the object to mark to be saved.
   */
  public void markForSave( final EObject sourceObject ) throws DSException;

  /**
   * Gets the column and parameter data collection handler.
   *
   * @return the data collection handler.
   */
  public DataCollectionHandler getDataCollectionHandler() throws DSException;

  /**
   * Gets the jobdef object loader.
   *
   * @return the jobdef loader
   */
  public JobObjectLoader getJobObjectLoader();

  /**
   * Gets the XML to Repository RIDSynchroniser.
   *
   * @return the XML to Repository synchronizer
   */
  public RIDSynchroniser getRIDSynchroniser() throws DSException;

  /*
   * Gets the ClassNameMapper used to override DSX class-name on get
   * 
   * @return the ClassNameMapper used to override names on get
   */
  public ClassNameMapper getClassNameMapper();

  /*
   * Getter for implementation of Mapper
   * 
   * @return the Mapper implementation
   */
  public Mapper getMapperImpl();

  /*
   * Get LazyLoadMode used by get strategy
   * 
   * @return the lazy-load-mode implementation as defined by LAZYLOAD_*
   */
  public String getLazyLoadMode();

  /*
   * Set LazyLoadMode used by get strategy
   * 
   * @param lazyLoadMode implementation as defined by LAZYLOAD_*
   */
  public void setLazyLoadMode(String lazyLoadMode);

  /**
   * Sets whether the object map should be partially populated or not.
   * @param partialObjectMap  if true construct partial objects when adding to the map.
   */
  public void setPartialObjectMap(boolean partialObjectMap);

  /**
   * Returns if the mapper is using partial objects to map or full objects.
   * 
   * @return if true then the mapper uses partial objects instead of full objects.
   */
  public boolean isPartialObjectMap();

  /*
   * Get reference to encrypted properties map
   * 
   * @return the encrypted properties map
   */
  public HashMap getEncryptedPropsMap();

  /*
   * Set reference to encrypted properties map
   * @param map to be used by mapping layer 
   */
  public void setEncryptedPropsMap(HashMap map);
}
