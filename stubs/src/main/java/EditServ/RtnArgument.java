// Stand-in for the exported-file model package EditServ: the class RtnArgument.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface RtnArgument extends XMetaRepositoryObject {

	default Integer getColScale() { return (Integer) ModelPackageImpl.get(this, "ColScale"); }
	default void setColScale(Integer value) { ModelPackageImpl.set(this, "ColScale", value); }
	default String getDesc() { return (String) ModelPackageImpl.get(this, "Desc"); }
	default void setDesc(String value) { ModelPackageImpl.set(this, "Desc", value); }
	default Integer getIOType() { return (Integer) ModelPackageImpl.get(this, "IOType"); }
	default void setIOType(Integer value) { ModelPackageImpl.set(this, "IOType", value); }
	default Integer getLevelNo() { return (Integer) ModelPackageImpl.get(this, "LevelNo"); }
	default void setLevelNo(Integer value) { ModelPackageImpl.set(this, "LevelNo", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getNativeType() { return (String) ModelPackageImpl.get(this, "NativeType"); }
	default void setNativeType(String value) { ModelPackageImpl.set(this, "NativeType", value); }
	default String getNullValue() { return (String) ModelPackageImpl.get(this, "NullValue"); }
	default void setNullValue(String value) { ModelPackageImpl.set(this, "NullValue", value); }
	default Integer getNullable() { return (Integer) ModelPackageImpl.get(this, "Nullable"); }
	default void setNullable(Integer value) { ModelPackageImpl.set(this, "Nullable", value); }
	default Integer getOccurs() { return (Integer) ModelPackageImpl.get(this, "Occurs"); }
	default void setOccurs(Integer value) { ModelPackageImpl.set(this, "Occurs", value); }
	default Integer getPrecision() { return (Integer) ModelPackageImpl.get(this, "Precision"); }
	default void setPrecision(Integer value) { ModelPackageImpl.set(this, "Precision", value); }
	default String getSignIndicator() { return (String) ModelPackageImpl.get(this, "SignIndicator"); }
	default void setSignIndicator(String value) { ModelPackageImpl.set(this, "SignIndicator", value); }
	default Integer getSqlType() { return (Integer) ModelPackageImpl.get(this, "SqlType"); }
	default void setSqlType(Integer value) { ModelPackageImpl.set(this, "SqlType", value); }
}
