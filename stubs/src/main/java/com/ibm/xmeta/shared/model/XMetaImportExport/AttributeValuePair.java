// Stand-in for the repository's model package XMetaImportExport: the class AttributeValuePair.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface AttributeValuePair extends EObject {

	default Boolean getAlias() { return (Boolean) ModelPackageImpl.get(this, "alias"); }
	default void setAlias(Boolean value) { ModelPackageImpl.set(this, "alias", value); }
	default String getOldValue() { return (String) ModelPackageImpl.get(this, "oldValue"); }
	default void setOldValue(String value) { ModelPackageImpl.set(this, "oldValue", value); }
	default String getNewValue() { return (String) ModelPackageImpl.get(this, "newValue"); }
	default void setNewValue(String value) { ModelPackageImpl.set(this, "newValue", value); }
	default EAttribute getEAttribute() { return (EAttribute) ModelPackageImpl.get(this, "eAttribute"); }
	default void setEAttribute(EAttribute value) { ModelPackageImpl.set(this, "eAttribute", value); }
}
