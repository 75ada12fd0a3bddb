// Stand-in for the repository's model package XMetaImportExport: its factory.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.ecore.EFactory;

public interface XMetaImportExportFactory extends EFactory {

	XMetaImportExportFactory eINSTANCE = (XMetaImportExportFactory) XMetaImportExportPackage.eINSTANCE.getEFactoryInstance();

	AssetMergeRules createAssetMergeRules();
	GlobalDefaultMergeRule createGlobalDefaultMergeRule();
	ReferenceMergeRule createReferenceMergeRule();
	AttributeValueMap createAttributeValueMap();
	AttributeValuePair createAttributeValuePair();
}
