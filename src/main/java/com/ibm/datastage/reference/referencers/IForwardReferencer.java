package com.ibm.datastage.reference.referencers;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface IForwardReferencer {

  // primeRef and setRef are meant to be used
  // together, primeRef first and then setRef.
  public void primeRef(XMetaRepositoryObject source);

  public void setRef(XMetaRepositoryObject source) throws EndOfIteratorException, DSException;

  /**
   * Performs primeRef followed by setRef for a single source.
   */
  public void fixupRefs(XMetaRepositoryObject source) throws EndOfIteratorException, DSException;

  /**
   * Describes the associations whose targets may still be unresolved after primeRef.
   */
  public DanglingRefDef[] getDanglingRefDefs();
}
