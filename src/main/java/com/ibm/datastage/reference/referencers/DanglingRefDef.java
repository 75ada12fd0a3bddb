package com.ibm.datastage.reference.referencers;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * This class defines the 'dangling' association between a particular source and target class. A
 * dangling association is one whose target could not be resolved when its source was processed
 * (during the call to IForwardReferencer.primeRef).
 * 
 */
public class DanglingRefDef {
  // Source
  private String m_referencerClassName; // Class name of the referencer that declared this definition.

  private EClass m_sourceClass;

  // The following defines how the associaton is established on
  // execution:
  private EAttribute m_controlAttribute; // The attribute that controls the
                                         // usage of the referenced model object.

  // For Derivation and Constraint Referencer
  private EAttribute m_controlAttribute2;

  // For Derivation and Constraint Referencer
  private EAttribute m_controlAttribute3;

  private EReference m_controlledReference; // Reference to referenced model object.

  // Target
  private EClass m_targetClass; // Controlled referenced class type must be the
                                // result of the attribute to reference
                                // conversion, e.g. name to object field conversion.

  private EAttribute m_matchAttribute; // The attribute to match to be used for finding
                                       // the referenced model object.

  // Stage (column) strategy
  private EReference m_containmentReference;
  private EClass m_targetClass2;
  private EAttribute m_matchAttribute2;

  // SDL: multivalue setting separator.
  private String m_multiValueSeparator;

  // OPAQUE: discriminator
  private EAttribute m_sourceDiscriminatorAttr;

  private String m_sourceDiscriminatorValue;

  /**
   * Type codes for getType(). Only the constructor that also takes a containment reference
   * produces TARGET_IS_CHILDOBJECT; every other constructor leaves TARGET_IS_PROJECTOBJECT.
   */
  public static final int TARGET_IS_PROJECTOBJECT = 1;
  public static final int TARGET_IS_CHILDOBJECT = 2;

  private int m_type; // Either TARGET_IS_PROJECTOBJECT or TARGET_IS_CHILDOBJECT, as above

  /**
   * Base constructor that all others chain to. It stores only the referencer's class name, not the
   * referencer object. The separator, discriminator and second-step fields stay null.
   */
  protected DanglingRefDef(IForwardReferencer referencerBase, EClass sourceClass,
   EAttribute controlAttribute, EReference controlledReference, EClass targetClass,
   EAttribute matchAttribute) {
    m_referencerClassName = referencerBase.getClass().getName();
    m_sourceClass = sourceClass;
    m_controlAttribute = controlAttribute;
    m_controlledReference = controlledReference;
    m_targetClass = targetClass;
    m_matchAttribute = matchAttribute;
    m_type = TARGET_IS_PROJECTOBJECT;
  }

  /**
   * Same as the base definition plus a multivalue separator. The type stays
   * TARGET_IS_PROJECTOBJECT.
   */
  protected DanglingRefDef(IForwardReferencer referencerBase, EClass sourceClass,
   EAttribute controlAttribute, EReference controlledReference, EClass targetClass,
   EAttribute matchAttribute, String multiValueSeparator) {
    this(referencerBase, sourceClass, controlAttribute, controlledReference, targetClass,
     matchAttribute);
    m_multiValueSeparator = multiValueSeparator;
  }
  
  /**
   * Same as the base definition plus a source discriminator attribute and value. The type stays
   * TARGET_IS_PROJECTOBJECT.
   */
  protected DanglingRefDef(IForwardReferencer referencerBase, EClass sourceClass,
	   EAttribute controlAttribute, EReference controlledReference, EClass targetClass,
	   EAttribute matchAttribute, EAttribute sourceDiscriminatorAttr, String sourceDiscriminatorValue) {
	    this(referencerBase, sourceClass, controlAttribute, controlledReference, targetClass,
	     matchAttribute);
	    m_sourceDiscriminatorAttr = sourceDiscriminatorAttr;
	    m_sourceDiscriminatorValue = sourceDiscriminatorValue;
	  }

  /**
   * Definition for a target that lives inside a container object. The base constructor sets
   * TARGET_IS_PROJECTOBJECT first, so the type must be overwritten after the this() call.
   */
  protected DanglingRefDef(IForwardReferencer referencerBase, EClass sourceClass,
   EAttribute controlAttribute, EAttribute controlAttribute2, EAttribute controlAttribute3,
   EReference controlledReference, EClass targetClass, EAttribute matchAttribute,
   EReference containmentRef, EClass targetClass2, EAttribute matchAttribute2) {
    this(referencerBase, sourceClass, controlAttribute, controlledReference, targetClass,
     matchAttribute);
    m_controlAttribute2 = controlAttribute2;
    m_controlAttribute3 = controlAttribute3;
    m_containmentReference = containmentRef;
    m_targetClass2 = targetClass2;
    m_matchAttribute2 = matchAttribute2;
    m_type = TARGET_IS_CHILDOBJECT;
  }

  public String getReferencerClassName() {
    return m_referencerClassName;
  }

  public int getType() {
    return m_type;
  }

  /**
   * Null unless the separator constructor was used.
   */
  public String getMultiValueSeparator() {
    return m_multiValueSeparator;
  }
  
  /**
   * Both discriminator getters return null unless the discriminator constructor was used.
   */
  public EAttribute getSourceDiscriminatorAttr() {
	return m_sourceDiscriminatorAttr;
  }
  
  public String getSourceDiscriminatorValue() {
	return m_sourceDiscriminatorValue;
  }

  // The following are used for both the first and
  // second step of re-referencing
  public EClass getSourceClass() {
    return m_sourceClass;
  }

  public EAttribute getControlAttribute() {
    return m_controlAttribute;
  }

  public EReference getControlledReference() {
    return m_controlledReference;
  }

  public EClass getTargetClass() {
    return m_targetClass;
  }

  public EAttribute getMatchAttribute() {
    return m_matchAttribute;
  }

  // Plus the following are used as well, for the second
  // step of re-referencing.
  public EAttribute getControlAttribute2() {
    return m_controlAttribute2;
  }

  public EAttribute getControlAttribute3() {
    return m_controlAttribute3;
  }

  public EReference getContainmentReference() {
    return m_containmentReference;
  }

  public EClass getTargetClass2() {
    return m_targetClass2;
  }

  public EAttribute getMatchAttribute2() {
    return m_matchAttribute2;
  }

}
