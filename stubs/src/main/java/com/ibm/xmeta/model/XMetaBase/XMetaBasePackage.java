// Stand-in for the metadata repository's model package XMetaBase.
package com.ibm.xmeta.model.XMetaBase;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaBasePackageImpl;

/**
 * Finds each classifier and audit attribute by name in the package that XMetaBasePackageImpl.init
 * builds; a classifier name the package lacks gives null.
 */
public interface XMetaBasePackage extends EPackage {

	String eNAME = "XMetaBase";
	String eNS_URI = "http:///XMetaBase.ecore";
	XMetaBasePackage eINSTANCE = XMetaBasePackageImpl.init();

	default EClass getXMetaRepositoryObject() { return (EClass) getEClassifier("XMetaRepositoryObject"); }
	default EClass getInsertionObject() { return (EClass) getEClassifier("InsertionObject"); }
	default EDataType getXMetaText() { return (EDataType) getEClassifier("XMetaText"); }

	default EAttribute getXMetaRepositoryObject__xmeta_modification_timestamp() { return (EAttribute) getXMetaRepositoryObject().getEStructuralFeature("_xmeta_modification_timestamp"); }
	default EAttribute getXMetaRepositoryObject__xmeta_modified_by_user() { return (EAttribute) getXMetaRepositoryObject().getEStructuralFeature("_xmeta_modified_by_user"); }
	default EAttribute getInsertionObject__xmeta_created_by_user() { return (EAttribute) getInsertionObject().getEStructuralFeature("_xmeta_created_by_user"); }
	default EAttribute getInsertionObject__xmeta_creation_timestamp() { return (EAttribute) getInsertionObject().getEStructuralFeature("_xmeta_creation_timestamp"); }
}
