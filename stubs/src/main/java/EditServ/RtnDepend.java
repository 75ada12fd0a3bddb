// Stand-in for the exported-file model package EditServ: the class RtnDepend.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface RtnDepend extends XMetaRepositoryObject {

	default String getLocation() { return (String) ModelPackageImpl.get(this, "Location"); }
	default void setLocation(String value) { ModelPackageImpl.set(this, "Location", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default Integer getType() { return (Integer) ModelPackageImpl.get(this, "Type"); }
	default void setType(Integer value) { ModelPackageImpl.set(this, "Type", value); }
}
