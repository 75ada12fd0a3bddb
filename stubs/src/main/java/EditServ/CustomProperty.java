// Stand-in for the exported-file model package EditServ: the class CustomProperty.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface CustomProperty extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getValue() { return (String) ModelPackageImpl.get(this, "Value"); }
	default void setValue(String value) { ModelPackageImpl.set(this, "Value", value); }
}
