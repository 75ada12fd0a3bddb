// Stand-in for the repository's model package XMetaLinkPointElements: its factory.
package com.ibm.xmeta.model.XMetaLinkPointElements;

import org.eclipse.emf.ecore.EFactory;

public interface XMetaLinkPointElementsFactory extends EFactory {

	XMetaLinkPointElementsFactory eINSTANCE = (XMetaLinkPointElementsFactory) XMetaLinkPointElementsPackage.eINSTANCE.getEFactoryInstance();

	LinkPoint createLinkPoint();
}
