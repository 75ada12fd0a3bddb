// Stand-in for the repository's model package ASCLModel: the class Alias.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Alias extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "name", value); }
}
