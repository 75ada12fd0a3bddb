/*
 * Resolves each function call by name in two steps. primeRef records the name a call had before it
 * changed, either read from the call or given as a string. setRef passes the current name and the
 * recorded name, with the cache chosen by IsForTransform, to the inherited setRef. It then clears
 * the recorded name. Because a primeRef and the next setRef share that recorded name, they belong
 * to the same call.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSFunctionCall;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

/**
 * Links a DSFunctionCall to the function named in its FunctionName attribute, through the
 * Executes reference: a DSTransform when IsForTransform is true, otherwise a DSRoutine (before and
 * after subroutines and stage triggers call routines).
 */
public class DSFunctionCallReferencer extends ForwardReferencerBase
{
  private EReference m_executesFunction;
  private ReferencerCache m_dsRoutineTargets;
  private ReferencerCache m_dsTransformTargets;
  /**
   * Name recorded by primeRef and read by the next setRef, which clears it afterwards.
   */
  private String m_prevFunctionName;


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSFunctionCallReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSFunctionCall(), referencerManager);

    // A single Executes reference serves both kinds of target, so only the cache and the dangling
    // definition differ between routines and transforms.
    m_executesFunction = asPackage.getFunctionCall_Executes_Function();
    // Name-keyed caches, one per target class; setRef picks one of the two for each call.
    m_dsRoutineTargets = getMainCache(dsPackage.getDSRoutine());
    m_dsTransformTargets = getMainCache(dsPackage.getDSTransform());
    m_prevFunctionName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    DanglingRefDef[] refDefs = new DanglingRefDef[2];

    // IsForTransform tells the two targets apart.
    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSFunctionCall(),
                         dsPackage.getDSFunctionCall_FunctionName(),
                         m_executesFunction,
                         dsPackage.getDSRoutine(),
                         asPackage.getMainObject_Name(),
                         dsPackage.getDSFunctionCall_IsForTransform(),
                         Boolean.FALSE.toString());

    refDefs[1] =
      new DanglingRefDef(this,
                         dsPackage.getDSFunctionCall(),
                         dsPackage.getDSFunctionCall_FunctionName(),
                         m_executesFunction,
                         dsPackage.getDSTransform(),
                         asPackage.getMainObject_Name(),
                         dsPackage.getDSFunctionCall_IsForTransform(),
                         Boolean.TRUE.toString());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSFunctionCall dsFunctionCall = (DSFunctionCall)fromObj;

    m_prevFunctionName = MappingHandler.safelyGet(dsFunctionCall.getFunctionName());
  }


  /**********************************************************
  / Name     primeRef
  / Function for a call made afresh in place of one that had this name
  /*********************************************************/
  public void primeRef(String previousName)
  {
    m_prevFunctionName = MappingHandler.safelyGet(previousName);
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSFunctionCall dsFunctionCall = (DSFunctionCall)fromObj;

    String functionName = MappingHandler.safelyGet(dsFunctionCall.getFunctionName());
    // Only a true result from safelyConvert picks transforms; any other result resolves the name
    // among routines. For example, a call with IsForTransform false is looked up among DSRoutine
    // names.
    ReferencerCache targets =
      MappingHandler.safelyConvert(dsFunctionCall.getIsForTransform()) ? m_dsTransformTargets : m_dsRoutineTargets;

    // The inherited setRef receives both the current and the primed name, so it can compare them.
    // The primed field must be read here, before it is cleared below.
    setRef(dsFunctionCall,
           m_executesFunction,
           targets,
           functionName, m_prevFunctionName);
    // Clearing it stops a name primed for one call from being compared with a later call's name.
    m_prevFunctionName = "";
  }
}
