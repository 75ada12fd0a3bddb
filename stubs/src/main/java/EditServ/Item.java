// Stand-in for the exported-file model package EditServ: the class Item.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Item extends XMetaRepositoryObject {

	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default void setClassName(String value) { ModelPackageImpl.set(this, "ClassName", value); }
	default void setIsReference(Boolean value) { ModelPackageImpl.set(this, "IsReference", value); }
	default void setReposId(String value) { ModelPackageImpl.set(this, "ReposId", value); }
}
