// Stand-in for the repository's model package XMetaImportExport: its factory, which creates the typed instance of any concrete class.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;
import com.ibm.xmeta.shared.model.XMetaImportExport.*;

public class XMetaImportExportFactoryImpl extends ModelPackageImpl.Factory implements XMetaImportExportFactory {

	@Override public AssetMergeRules createAssetMergeRules() { return create("AssetMergeRules"); }
	@Override public GlobalDefaultMergeRule createGlobalDefaultMergeRule() { return create("GlobalDefaultMergeRule"); }
	@Override public ReferenceMergeRule createReferenceMergeRule() { return create("ReferenceMergeRule"); }
	@Override public AttributeValueMap createAttributeValueMap() { return create("AttributeValueMap"); }
	@Override public AttributeValuePair createAttributeValuePair() { return create("AttributeValuePair"); }
}
