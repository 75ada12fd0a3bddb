// Stand-in for the repository's model package DataStageX: the class DSItem.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSItem extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getClassName() { return (String) ModelPackageImpl.get(this, "ClassName"); }
	default void setClassName(String value) { ModelPackageImpl.set(this, "ClassName", value); }
	default String getParentRID() { return (String) ModelPackageImpl.get(this, "ParentRID"); }
	default void setParentRID(String value) { ModelPackageImpl.set(this, "ParentRID", value); }
	default String getReposId() { return (String) ModelPackageImpl.get(this, "ReposId"); }
	default void setReposId(String value) { ModelPackageImpl.set(this, "ReposId", value); }
	default void setIsReference(Boolean value) { ModelPackageImpl.set(this, "IsReference", value); }
	default void setProjectNameSpace(String value) { ModelPackageImpl.set(this, "ProjectNameSpace", value); }
}
