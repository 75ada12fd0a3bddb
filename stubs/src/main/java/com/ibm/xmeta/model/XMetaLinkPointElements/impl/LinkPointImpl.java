// Stand-in for the repository's model package XMetaLinkPointElements: the typed instance of LinkPoint.
package com.ibm.xmeta.model.XMetaLinkPointElements.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.model.XMetaLinkPointElements.LinkPoint;

public class LinkPointImpl extends DynamicEObjectImpl implements LinkPoint {
}
