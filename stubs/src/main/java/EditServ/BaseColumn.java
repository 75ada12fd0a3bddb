// Stand-in for the exported-file model package EditServ: the class BaseColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface BaseColumn extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default Integer getKeyPosition() { return (Integer) ModelPackageImpl.get(this, "KeyPosition"); }
	default void setKeyPosition(Integer value) { ModelPackageImpl.set(this, "KeyPosition", value); }
	default String getNativeType() { return (String) ModelPackageImpl.get(this, "NativeType"); }
	default void setNativeType(String value) { ModelPackageImpl.set(this, "NativeType", value); }
	default Integer getSignOption() { return (Integer) ModelPackageImpl.get(this, "SignOption"); }
	default void setSignOption(Integer value) { ModelPackageImpl.set(this, "SignOption", value); }
	default void setAPTFieldProp(String value) { ModelPackageImpl.set(this, "APTFieldProp", value); }
	default String getColNull() { return (String) ModelPackageImpl.get(this, "ColNull"); }
	default void setColNull(String value) { ModelPackageImpl.set(this, "ColNull", value); }
	default Integer getDisplaySize() { return (Integer) ModelPackageImpl.get(this, "DisplaySize"); }
	default void setDisplaySize(Integer value) { ModelPackageImpl.set(this, "DisplaySize", value); }
	default Integer getExtendedPrecision() { return (Integer) ModelPackageImpl.get(this, "ExtendedPrecision"); }
	default void setExtendedPrecision(Integer value) { ModelPackageImpl.set(this, "ExtendedPrecision", value); }
	default String getFieldPos() { return (String) ModelPackageImpl.get(this, "FieldPos"); }
	default void setFieldPos(String value) { ModelPackageImpl.set(this, "FieldPos", value); }
	default Integer getLevelNo() { return (Integer) ModelPackageImpl.get(this, "LevelNo"); }
	default void setLevelNo(Integer value) { ModelPackageImpl.set(this, "LevelNo", value); }
	default Integer getNullable() { return (Integer) ModelPackageImpl.get(this, "Nullable"); }
	default void setNullable(Integer value) { ModelPackageImpl.set(this, "Nullable", value); }
	default Integer getOccurs() { return (Integer) ModelPackageImpl.get(this, "Occurs"); }
	default void setOccurs(Integer value) { ModelPackageImpl.set(this, "Occurs", value); }
	default Integer getOccursVarying() { return (Integer) ModelPackageImpl.get(this, "OccursVarying"); }
	default void setOccursVarying(Integer value) { ModelPackageImpl.set(this, "OccursVarying", value); }
	default Integer getPrecision() { return (Integer) ModelPackageImpl.get(this, "Precision"); }
	default void setPrecision(Integer value) { ModelPackageImpl.set(this, "Precision", value); }
	default String getSPParameterType() { return (String) ModelPackageImpl.get(this, "SPParameterType"); }
	default void setSPParameterType(String value) { ModelPackageImpl.set(this, "SPParameterType", value); }
	default Integer getScale() { return (Integer) ModelPackageImpl.get(this, "Scale"); }
	default void setScale(Integer value) { ModelPackageImpl.set(this, "Scale", value); }
	default String getSignIndicator() { return (String) ModelPackageImpl.get(this, "SignIndicator"); }
	default void setSignIndicator(String value) { ModelPackageImpl.set(this, "SignIndicator", value); }
	default Integer getSqlType() { return (Integer) ModelPackageImpl.get(this, "SqlType"); }
	default void setSqlType(Integer value) { ModelPackageImpl.set(this, "SqlType", value); }
	default Integer getTaggedSubrec() { return (Integer) ModelPackageImpl.get(this, "TaggedSubrec"); }
	default void setTaggedSubrec(Integer value) { ModelPackageImpl.set(this, "TaggedSubrec", value); }
}
