// Stand-in for the exported-file model package EditServ: the class ArgumentMap.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ArgumentMap extends XMetaRepositoryObject {

	default String getArgumentMap() { return (String) ModelPackageImpl.get(this, "ArgumentMap"); }
	default void setArgumentMap(String value) { ModelPackageImpl.set(this, "ArgumentMap", value); }
}
