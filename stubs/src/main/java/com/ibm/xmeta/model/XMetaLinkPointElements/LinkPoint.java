// Stand-in for the repository's model package XMetaLinkPointElements: the class LinkPoint.
package com.ibm.xmeta.model.XMetaLinkPointElements;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface LinkPoint extends EObject {

	default String getTargetRid() { return (String) ModelPackageImpl.get(this, "targetRid"); }
	default void setTargetRid(String value) { ModelPackageImpl.set(this, "targetRid", value); }
	default String getTargetClass() { return (String) ModelPackageImpl.get(this, "targetClass"); }
	default void setTargetClass(String value) { ModelPackageImpl.set(this, "targetClass", value); }
	default String getIdentity() { return (String) ModelPackageImpl.get(this, "identity"); }
	default void setIdentity(String value) { ModelPackageImpl.set(this, "identity", value); }
}
