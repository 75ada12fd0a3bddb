// Stand-in for the exported-file model package EditServ: the class MetaProperty.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface MetaProperty extends XMetaRepositoryObject {

	default String getConditions() { return (String) ModelPackageImpl.get(this, "Conditions"); }
	default void setConditions(String value) { ModelPackageImpl.set(this, "Conditions", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getOwner() { return (String) ModelPackageImpl.get(this, "Owner"); }
	default void setOwner(String value) { ModelPackageImpl.set(this, "Owner", value); }
	default String getValue() { return (String) ModelPackageImpl.get(this, "Value"); }
	default void setValue(String value) { ModelPackageImpl.set(this, "Value", value); }
}
