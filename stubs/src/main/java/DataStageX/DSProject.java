// Stand-in for the repository's model package DataStageX: the class DSProject.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSProject extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getHostName() { return (String) ModelPackageImpl.get(this, "HostName"); }
	default void setHostName(String value) { ModelPackageImpl.set(this, "HostName", value); }
}
