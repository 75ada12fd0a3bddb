// Stand-in for the repository's model package XMetaLinkPointElements: its metadata, built from a table.
package com.ibm.xmeta.model.XMetaLinkPointElements.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;
import com.ibm.xmeta.model.XMetaLinkPointElements.*;

public class XMetaLinkPointElementsPackageImpl extends ModelPackageImpl implements XMetaLinkPointElementsPackage {

	private XMetaLinkPointElementsPackageImpl() {
		super(eNAME, eNS_URI, new XMetaLinkPointElementsFactoryImpl());
	}

	public static XMetaLinkPointElementsPackage init() {
		return new XMetaLinkPointElementsPackageImpl().built();
	}

	@Override
	protected void build() {
		EClass linkPoint = cls("LinkPoint", LinkPoint.class, LinkPointImpl::new);
		attrs(linkPoint, STRING, "targetRid", "targetClass", "identity");
	}
}
