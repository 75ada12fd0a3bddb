/*
 * Turns a DataStageX object into an EditServ object. BaseMapper.doMapping first checks the source
 * class and then asks getTargetInstance for a new target. This class's doMapping then has the
 * delegate mapper for the class pair fill that target from the source, and BaseMapper checks that
 * the result has the target class.
 */
package com.ibm.datastage.mapping;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;

import EditServ.EditServFactory;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSInputPinDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSOutputPinDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSStageDelegateMapper;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps a DataStageX object to an EditServ object through the delegate mapper.
 *
 */
class DataStageXToEditServMapper extends BaseMapper {
  public DataStageXToEditServMapper( final EClass sourceClass, final EClass targetClass, final Mapper mapper ) throws MappingException {
    super( sourceClass, targetClass, mapper );
  }

  @Override
  protected void doMapping( final EObject sourceInstance, final EObject targetInstance ) 
  throws MappingException, DSException 
  {
    // The target is passed first and the source second, the same order as in the
    // EditServ-to-DataStageX direction.
    getDelegateMapper().mapFromPersistentModel( targetInstance, sourceInstance );
  }

  @Override
  protected EObject getTargetInstance( final EObject sourceInstance ) throws MappingException {
    EObject targetInstance = null;
    IDelegateMapper delegateMapper = getDelegateMapper();

    // Pins and stages are created by their delegate mappers, everything else by the EditServ factory.
    if( sourceInstance instanceof DSInputPin ) {
      // The cast requires the delegate built for this class pair to be a DSInputPinDelegateMapper;
      // a ClassCastException here reaches BaseMapper, which wraps it as a failure to find or
      // create the target.
      targetInstance = ((DSInputPinDelegateMapper)delegateMapper).createInputPinObject( (DSInputPin)sourceInstance );
    } else if( sourceInstance instanceof DSOutputPin ) {
      targetInstance = ((DSOutputPinDelegateMapper)delegateMapper).createOutputPinObject( (DSOutputPin)sourceInstance );
    } else if ( sourceInstance instanceof DSStage ) {
      targetInstance = ((DSStageDelegateMapper)delegateMapper).createStageObject( (DSStage)sourceInstance );
    } else {
      // The new object has the configured target class, not one derived from the source, so
      // BaseMapper's later class check passes for this branch.
      targetInstance = EditServFactory.eINSTANCE.create( getTargetClass() );
    }
    return targetInstance;
  }
}
