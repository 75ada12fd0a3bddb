package com.ibm.datastage.reference.referencers;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

/**
 * Referencer of the DSIMSSegment objects of an IMS database. A segment holds no name of another
 * object that could be resolved into a reference: the table definitions of IMS data are referenced
 * from the sensitive segments of the views (DSIMSSenSegReferencer). So nothing is declared dangling
 * and priming and setting leave the segment as it is.
 */
public class DSIMSSegmentReferencer extends ForwardReferencerBase
{

  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSIMSSegmentReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSIMSSegment(), referencerManager);
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    return new DanglingRefDef[0];
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
  }
}
