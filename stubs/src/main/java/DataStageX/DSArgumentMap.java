// Stand-in for the repository's model package DataStageX: the class DSArgumentMap.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSArgumentMap extends XMetaRepositoryObject {

	default String getArgumentMap() { return (String) ModelPackageImpl.get(this, "ArgumentMap"); }
	default void setArgumentMap(String value) { ModelPackageImpl.set(this, "ArgumentMap", value); }
}
