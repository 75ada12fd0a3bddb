// Stand-in for the metadata repository's model package XMetaBase.
package com.ibm.xmeta.model.XMetaBase.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.xmeta.model.XMetaBase.XMetaBasePackage;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public class XMetaBasePackageImpl extends ModelPackageImpl implements XMetaBasePackage {

	private XMetaBasePackageImpl() {
		super(eNAME, eNS_URI, new Factory());
	}

	public static XMetaBasePackage init() {
		return new XMetaBasePackageImpl().built();
	}

	@Override
	protected void build() {
		dataType("XMetaText", String.class);
		EClass insertion = cls("InsertionObject", null, null);
		attr(insertion, "_xmeta_created_by_user", STRING);
		attr(insertion, "_xmeta_creation_timestamp", DATE);
		EClass object = cls("XMetaRepositoryObject", XMetaRepositoryObject.class, null, insertion);
		attr(object, "_xmeta_repos_object_id", STRING);
		attr(object, "_xmeta_optimistic_lock_id", INTEGER);
		attr(object, "_xmeta_modified_by_user", STRING);
		attr(object, "_xmeta_modification_timestamp", DATE);
	}
}
