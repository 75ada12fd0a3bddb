// Stand-in for the repository's model package XMetaImportExport: the class AssetMergeRules.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface AssetMergeRules extends EObject {

	default GlobalDefaultMergeRule getGlobalDefaultRule() { return (GlobalDefaultMergeRule) ModelPackageImpl.get(this, "globalDefaultRule"); }
	default void setGlobalDefaultRule(GlobalDefaultMergeRule value) { ModelPackageImpl.set(this, "globalDefaultRule", value); }
	default EList getReferenceRules() { return (EList) ModelPackageImpl.get(this, "referenceRules"); }
}
