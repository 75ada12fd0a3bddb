// Stand-in for the repository's model package XMetaImportExport: the typed instance of AttributeValuePair.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValuePair;

public class AttributeValuePairImpl extends DynamicEObjectImpl implements AttributeValuePair {
}
