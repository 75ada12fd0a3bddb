package com.ibm.datastage.ecore;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Extends the {@link EcoreUtil.Copier} to exclude XMeta attributes (names starting with
 * <code>_xmeta</code>) from being copied.
 * <p>The only XMeta attribute that can be copied is <code>_xmeta_creation_timestamp</code>,
 * and only if <code>preserveCreationTimestamp = true</code>.
 */
public class XMetaCopier extends EcoreUtil.Copier {
	  

	private static final long serialVersionUID = -2187583979464844648L;
	/**
	 * Defaults to false, so the creation timestamp is dropped unless this is enabled.
	 */
	private boolean preserveCreationTimestamp_;
	  
	  /**
	   * @return true if the creation timestamp is copied from the source object, false otherwise.
	   */
	  public boolean isPreserveCreationTimestamp() {
	    return preserveCreationTimestamp_;
	  }

	  
	  /**
	   * @param preserveCreationTimestamp 
	   * if true, the creation timestamp on the source object is copied to the target object, 
	   * else it is not copied
	   */
	  public void setPreserveCreationTimestamp(boolean preserveCreationTimestamp) {
	    this.preserveCreationTimestamp_ = preserveCreationTimestamp;
	  }

	  /* (non-Javadoc)
	   * @see org.eclipse.emf.ecore.util.EcoreUtil.Copier#copyAttribute(org.eclipse.emf.ecore.EAttribute, org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	   */
	  protected void copyAttribute(EAttribute eAttribute, EObject eObject, EObject copyEObject) {
	    // Only attributes are filtered, since references still go through the normal Copier logic.
	    // Attributes whose names do not start with _xmeta are always copied.
	    if (!eAttribute.getName().startsWith("_xmeta")) super.copyAttribute(eAttribute, eObject, copyEObject);
	    else if (preserveCreationTimestamp_ && eAttribute.getName().equals("_xmeta_creation_timestamp"))
	      super.copyAttribute(eAttribute, eObject, copyEObject);
	  }
	  
}
