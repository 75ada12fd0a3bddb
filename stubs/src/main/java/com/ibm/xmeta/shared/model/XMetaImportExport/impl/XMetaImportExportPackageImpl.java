// Stand-in for the repository's model package XMetaImportExport: its metadata, built from a table.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcorePackage;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;
import com.ibm.xmeta.shared.model.XMetaImportExport.*;

public class XMetaImportExportPackageImpl extends ModelPackageImpl implements XMetaImportExportPackage {

	private XMetaImportExportPackageImpl() {
		super(eNAME, eNS_URI, new XMetaImportExportFactoryImpl());
	}

	public static XMetaImportExportPackage init() {
		return new XMetaImportExportPackageImpl().built();
	}

	@Override
	protected void build() {
		EEnum mergeAction = eenum(MergeAction.class);
		EClass assetMergeRules = cls("AssetMergeRules", AssetMergeRules.class, AssetMergeRulesImpl::new);
		EClass globalDefaultMergeRule = cls("GlobalDefaultMergeRule", GlobalDefaultMergeRule.class, GlobalDefaultMergeRuleImpl::new);
		EClass referenceMergeRule = cls("ReferenceMergeRule", ReferenceMergeRule.class, ReferenceMergeRuleImpl::new);
		EClass attributeValueMap = cls("AttributeValueMap", AttributeValueMap.class, AttributeValueMapImpl::new);
		EClass attributeValuePair = cls("AttributeValuePair", AttributeValuePair.class, AttributeValuePairImpl::new);
		ref(assetMergeRules, "globalDefaultRule", globalDefaultMergeRule, CONTAINMENT, null);
		ref(assetMergeRules, "referenceRules", referenceMergeRule, MANY | CONTAINMENT, null);
		attrs(globalDefaultMergeRule, mergeAction, "singularAttributeDefault", "singularContainmentRefDefault", "singularNonContainmentRefDefault", "pluralAttributeDefault", "pluralContainmentRefDefault", "pluralNonContainmentRefDefault");
		attr(referenceMergeRule, "mergeAction", mergeAction);
		ref(referenceMergeRule, "eReference", EcorePackage.eINSTANCE.getEReference(), 0, null);
		ref(referenceMergeRule, "eClass", EcorePackage.eINSTANCE.getEClass(), 0, null);
		ref(attributeValueMap, "valuePairs", attributeValuePair, MANY | CONTAINMENT, null);
		attr(attributeValuePair, "alias", BOOLEAN);
		attrs(attributeValuePair, STRING, "oldValue", "newValue");
		ref(attributeValuePair, "eAttribute", EcorePackage.eINSTANCE.getEAttribute(), 0, null);
	}
}
