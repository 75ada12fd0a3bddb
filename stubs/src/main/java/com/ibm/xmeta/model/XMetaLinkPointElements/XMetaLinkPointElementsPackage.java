// Stand-in for the repository's model package XMetaLinkPointElements: its metadata.
package com.ibm.xmeta.model.XMetaLinkPointElements;

import org.eclipse.emf.ecore.EPackage;

import com.ibm.xmeta.model.XMetaLinkPointElements.impl.XMetaLinkPointElementsPackageImpl;

public interface XMetaLinkPointElementsPackage extends EPackage {

	String eNAME = "XMetaLinkPointElements";
	String eNS_URI = "http:///XMetaLinkPointElements.ecore";
	XMetaLinkPointElementsPackage eINSTANCE = XMetaLinkPointElementsPackageImpl.init();
}
