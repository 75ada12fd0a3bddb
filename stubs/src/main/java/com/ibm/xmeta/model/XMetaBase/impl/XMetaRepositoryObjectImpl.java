// Stand-in for the metadata repository's model package XMetaBase: the base of every typed Impl class.
package com.ibm.xmeta.model.XMetaBase.impl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public class XMetaRepositoryObjectImpl extends DynamicEObjectImpl implements XMetaRepositoryObject {
}
