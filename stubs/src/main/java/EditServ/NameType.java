// Stand-in for the exported-file model package EditServ: the class NameType.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface NameType extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getType() { return (String) ModelPackageImpl.get(this, "Type"); }
	default void setType(String value) { ModelPackageImpl.set(this, "Type", value); }
}
