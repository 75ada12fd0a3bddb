// Stand-in for the repository's model package XMetaImportExport: the typed instance of GlobalDefaultMergeRule.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.shared.model.XMetaImportExport.GlobalDefaultMergeRule;

public class GlobalDefaultMergeRuleImpl extends DynamicEObjectImpl implements GlobalDefaultMergeRule {
}
