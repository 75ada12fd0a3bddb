// Stand-in for the repository's model package XMetaImportExport: the class GlobalDefaultMergeRule.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface GlobalDefaultMergeRule extends EObject {

	default MergeAction getSingularAttributeDefault() { return (MergeAction) ModelPackageImpl.get(this, "singularAttributeDefault"); }
	default void setSingularAttributeDefault(MergeAction value) { ModelPackageImpl.set(this, "singularAttributeDefault", value); }
	default MergeAction getSingularContainmentRefDefault() { return (MergeAction) ModelPackageImpl.get(this, "singularContainmentRefDefault"); }
	default void setSingularContainmentRefDefault(MergeAction value) { ModelPackageImpl.set(this, "singularContainmentRefDefault", value); }
	default MergeAction getSingularNonContainmentRefDefault() { return (MergeAction) ModelPackageImpl.get(this, "singularNonContainmentRefDefault"); }
	default void setSingularNonContainmentRefDefault(MergeAction value) { ModelPackageImpl.set(this, "singularNonContainmentRefDefault", value); }
	default MergeAction getPluralAttributeDefault() { return (MergeAction) ModelPackageImpl.get(this, "pluralAttributeDefault"); }
	default void setPluralAttributeDefault(MergeAction value) { ModelPackageImpl.set(this, "pluralAttributeDefault", value); }
	default MergeAction getPluralContainmentRefDefault() { return (MergeAction) ModelPackageImpl.get(this, "pluralContainmentRefDefault"); }
	default void setPluralContainmentRefDefault(MergeAction value) { ModelPackageImpl.set(this, "pluralContainmentRefDefault", value); }
	default MergeAction getPluralNonContainmentRefDefault() { return (MergeAction) ModelPackageImpl.get(this, "pluralNonContainmentRefDefault"); }
	default void setPluralNonContainmentRefDefault(MergeAction value) { ModelPackageImpl.set(this, "pluralNonContainmentRefDefault", value); }
}
