// Stand-in for the metadata repository's model package XMetaBase: the root of every repository object.
package com.ibm.xmeta.model.XMetaBase;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * The typed accessors read and write identity and audit values reflectively through
 * ModelPackageImpl, which throws IllegalArgumentException when the object's class lacks the named
 * feature.
 */
public interface XMetaRepositoryObject extends EObject {

	default String get_xmeta_repos_object_id() { return (String) ModelPackageImpl.get(this, "_xmeta_repos_object_id"); }
	default void set_xmeta_repos_object_id(String value) { ModelPackageImpl.set(this, "_xmeta_repos_object_id", value); }

	default Integer get_xmeta_optimistic_lock_id() { return (Integer) ModelPackageImpl.get(this, "_xmeta_optimistic_lock_id"); }
	default void set_xmeta_optimistic_lock_id(Integer value) { ModelPackageImpl.set(this, "_xmeta_optimistic_lock_id", value); }

	default String get_xmeta_created_by_user() { return (String) ModelPackageImpl.get(this, "_xmeta_created_by_user"); }
	default void set_xmeta_created_by_user(String value) { ModelPackageImpl.set(this, "_xmeta_created_by_user", value); }

	default Date get_xmeta_creation_timestamp() { return (Date) ModelPackageImpl.get(this, "_xmeta_creation_timestamp"); }
	default void set_xmeta_creation_timestamp(Date value) { ModelPackageImpl.set(this, "_xmeta_creation_timestamp", value); }

	default String get_xmeta_modified_by_user() { return (String) ModelPackageImpl.get(this, "_xmeta_modified_by_user"); }
	default void set_xmeta_modified_by_user(String value) { ModelPackageImpl.set(this, "_xmeta_modified_by_user", value); }

	default Date get_xmeta_modification_timestamp() { return (Date) ModelPackageImpl.get(this, "_xmeta_modification_timestamp"); }
	default void set_xmeta_modification_timestamp(Date value) { ModelPackageImpl.set(this, "_xmeta_modification_timestamp", value); }
}
