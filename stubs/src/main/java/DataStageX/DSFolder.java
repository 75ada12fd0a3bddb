// Stand-in for the repository's model package DataStageX: the class DSFolder.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class.
 */
public interface DSFolder extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getParentRID() { return (String) ModelPackageImpl.get(this, "ParentRID"); }
	default void setParentRID(String value) { ModelPackageImpl.set(this, "ParentRID", value); }
	default void setProjectNameSpace(String value) { ModelPackageImpl.set(this, "ProjectNameSpace", value); }
}
