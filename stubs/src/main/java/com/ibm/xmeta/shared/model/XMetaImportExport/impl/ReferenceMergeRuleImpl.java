// Stand-in for the repository's model package XMetaImportExport: the typed instance of ReferenceMergeRule.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.shared.model.XMetaImportExport.ReferenceMergeRule;

public class ReferenceMergeRuleImpl extends DynamicEObjectImpl implements ReferenceMergeRule {
}
