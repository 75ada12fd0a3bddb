// Stand-in for the repository's model package DataStageX: the class DSExternalDependency.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class.
 */
public interface DSExternalDependency extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getLocation() { return (String) ModelPackageImpl.get(this, "Location"); }
	default void setLocation(String value) { ModelPackageImpl.set(this, "Location", value); }
	default ESDependencyTypeEnum getType() { return (ESDependencyTypeEnum) ModelPackageImpl.get(this, "Type"); }
	default void setType(ESDependencyTypeEnum value) { ModelPackageImpl.set(this, "Type", value); }
}
