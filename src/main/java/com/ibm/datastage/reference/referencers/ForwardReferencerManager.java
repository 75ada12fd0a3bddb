package com.ibm.datastage.reference.referencers;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

// Registry of forward referencers keyed by their reference type.
// At most one referencer is kept per class; a later registration
// replaces an earlier one.
public class ForwardReferencerManager {

  protected Map m_registeredReferencers = null;

  // *****************************
  // *** Constructor & Initializer ***
  // *****************************

  public ForwardReferencerManager() {
    // Hashtable rejects null keys and values. Registering or looking up with a null class throws
    // NullPointerException.
    m_registeredReferencers = new Hashtable();
  }

  // *****************************
  // *** Instance Method(s) ***
  // *****************************

  public void addForwardReferencer(EClass sourceClass, ForwardReferencerBase referencer) {
    m_registeredReferencers.put(sourceClass, referencer);
  }

  public IForwardReferencer getForwardReferencer(EClass sourceClass) {
    // Returns null when no referencer is registered for the class.
    return (IForwardReferencer) m_registeredReferencers.get(sourceClass);
  }
}
