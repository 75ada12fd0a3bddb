// Stand-in for the repository's model package XMetaImportExport: the typed instance of AssetMergeRules.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.shared.model.XMetaImportExport.AssetMergeRules;

public class AssetMergeRulesImpl extends DynamicEObjectImpl implements AssetMergeRules {
}
