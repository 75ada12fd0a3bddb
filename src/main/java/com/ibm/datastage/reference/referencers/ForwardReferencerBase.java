/*
 * Base for referencers that register themselves, keyed by one EClass, with the
 * ForwardReferencerManager, and that build their dangling-reference definitions on first request.
 * fixupRefs runs primeRef and then setRef on a single source object.
 */
package com.ibm.datastage.reference.referencers;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EClass;

public abstract class ForwardReferencerBase extends ReferencerBase implements IForwardReferencer {
  private EClass m_refType = null;

  private DanglingRefDef[] m_danglingRefDefArray = null;

  public ForwardReferencerBase(EClass refType, ReferencerManager referencerManager)
   throws DSException {

    super(referencerManager);
    m_refType = refType;
  }

  // When a forward referencer is first instantiated, it needs
  // to be registered with the forward referencer manager.
  public void init() throws DSException {
    // The manager keeps one referencer per class, so a second referencer registered for the same
    // type replaces this one.
    ForwardReferencerManager forwardReferencerFactory = (ForwardReferencerManager) m_referencerManager
     .getInstance(ReferencerFullyQualifiedClassName.ForwardReferencerManagerPath);
    forwardReferencerFactory.addForwardReferencer(m_refType, this);
  }

  @Override
  public DanglingRefDef[] getDanglingRefDefs() {
    // declareDanglingRefDefs runs on the first call and every caller then shares the same array; a
    // null result makes it run again on the next call.
    if (m_danglingRefDefArray == null) {
      m_danglingRefDefArray = declareDanglingRefDefs();
    }
    return m_danglingRefDefArray;
  }

    protected abstract DanglingRefDef[] declareDanglingRefDefs();

  // ///////////////////////////////////////////////////
  // IForwardReferencer Implementation
  @Override
  public void fixupRefs(XMetaRepositoryObject refSrc) throws DSException {
    // primeRef must come before setRef, as the interface requires.
    primeRef(refSrc);
    setRef(refSrc);
  }
}
