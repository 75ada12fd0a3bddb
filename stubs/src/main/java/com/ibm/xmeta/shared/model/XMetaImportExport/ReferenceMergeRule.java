// Stand-in for the repository's model package XMetaImportExport: the class ReferenceMergeRule.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ReferenceMergeRule extends EObject {

	default MergeAction getMergeAction() { return (MergeAction) ModelPackageImpl.get(this, "mergeAction"); }
	default void setMergeAction(MergeAction value) { ModelPackageImpl.set(this, "mergeAction", value); }
	default EReference getEReference() { return (EReference) ModelPackageImpl.get(this, "eReference"); }
	default void setEReference(EReference value) { ModelPackageImpl.set(this, "eReference", value); }
	default EClass getEClass() { return (EClass) ModelPackageImpl.get(this, "eClass"); }
	default void setEClass(EClass value) { ModelPackageImpl.set(this, "eClass", value); }
}
