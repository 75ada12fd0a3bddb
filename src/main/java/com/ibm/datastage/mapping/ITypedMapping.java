package com.ibm.datastage.mapping;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface for context specific mapping delegates.
 *
 */
public interface ITypedMapping {

  /**
   * Map a source object to its target object.
   * @param sourceInstance  the source object
   * @return the target object
   * @throws MappingException
   */
  public EObject doMapping( final EObject sourceInstance ) 
    throws EndOfIteratorException, MappingException, DSException, DSObjectNotFoundException, DSSessionLockException,
           ObjectIDMatchException, ObjectPathMatchException;

  /**
   * @return the mapped eClass.
   */
  public EClass getMappedClass();

  /**
   * Sets the Mapper object to a typed mapper.
   * @param mapper the mapper to use
   */
  public void setTypedMappingHelper( final Mapper mapper );

  /**
   * Sets whether child mapping is delegated.
   * @param delegate     if true delegate the child mapping.
   */
  public void delegateChildMapping( final boolean delegate );

  /**
   * Used to determine if a typed mapping can delegate child mapping back to the mapper.
   * @return true if child mapping can be delegated.
   */
  public boolean canDelegateChildMapping();

}
