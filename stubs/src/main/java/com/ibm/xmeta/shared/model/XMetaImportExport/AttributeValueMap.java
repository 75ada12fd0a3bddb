// Stand-in for the repository's model package XMetaImportExport: the class AttributeValueMap.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface AttributeValueMap extends EObject {

	default EList getValuePairs() { return (EList) ModelPackageImpl.get(this, "valuePairs"); }
}
