// Stand-in for the repository's model package XMetaImportExport: the typed instance of AttributeValueMap.
package com.ibm.xmeta.shared.model.XMetaImportExport.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.shared.model.XMetaImportExport.AttributeValueMap;

public class AttributeValueMapImpl extends DynamicEObjectImpl implements AttributeValueMap {
}
