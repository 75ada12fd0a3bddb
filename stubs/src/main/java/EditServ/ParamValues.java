// Stand-in for the exported-file model package EditServ: the class ParamValues.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ParamValues extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getDisplayValue() { return (String) ModelPackageImpl.get(this, "DisplayValue"); }
	default void setDisplayValue(String value) { ModelPackageImpl.set(this, "DisplayValue", value); }
	default Integer getValueType() { return (Integer) ModelPackageImpl.get(this, "ValueType"); }
	default void setValueType(Integer value) { ModelPackageImpl.set(this, "ValueType", value); }
}
