// Stand-in for the repository's model package XMetaImportExport: its metadata.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.ecore.EPackage;

import com.ibm.xmeta.shared.model.XMetaImportExport.impl.XMetaImportExportPackageImpl;

public interface XMetaImportExportPackage extends EPackage {

	String eNAME = "XMetaImportExport";
	String eNS_URI = "http:///XMetaImportExport.ecore";
	XMetaImportExportPackage eINSTANCE = XMetaImportExportPackageImpl.init();
}
