// Stand-in for the repository's model package XMetaLinkPointElements: its factory, which creates the typed instance of any concrete class.
package com.ibm.xmeta.model.XMetaLinkPointElements.impl;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;
import com.ibm.xmeta.model.XMetaLinkPointElements.*;

public class XMetaLinkPointElementsFactoryImpl extends ModelPackageImpl.Factory implements XMetaLinkPointElementsFactory {

	@Override public LinkPoint createLinkPoint() { return create("LinkPoint"); }
}
