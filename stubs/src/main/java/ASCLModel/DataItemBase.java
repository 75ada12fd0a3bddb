// Stand-in for the repository's model package ASCLModel: the class DataItemBase.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataItemBase extends MainObject {

	default String getDefaultValue() { return (String) ModelPackageImpl.get(this, "defaultValue"); }
	default void setDefaultValue(String value) { ModelPackageImpl.set(this, "defaultValue", value); }
	default Integer getDisplaySize() { return (Integer) ModelPackageImpl.get(this, "displaySize"); }
	default void setDisplaySize(Integer value) { ModelPackageImpl.set(this, "displaySize", value); }
	default Integer getFractionDigits() { return (Integer) ModelPackageImpl.get(this, "fractionDigits"); }
	default void setFractionDigits(Integer value) { ModelPackageImpl.set(this, "fractionDigits", value); }
	default Boolean getIsNullable() { return (Boolean) ModelPackageImpl.get(this, "isNullable"); }
	default void setIsNullable(Boolean value) { ModelPackageImpl.set(this, "isNullable", value); }
	default Boolean getIsSigned() { return (Boolean) ModelPackageImpl.get(this, "isSigned"); }
	default void setIsSigned(Boolean value) { ModelPackageImpl.set(this, "isSigned", value); }
	default Integer getLevelNumber() { return (Integer) ModelPackageImpl.get(this, "levelNumber"); }
	default void setLevelNumber(Integer value) { ModelPackageImpl.set(this, "levelNumber", value); }
	default Integer getMaximumLength() { return (Integer) ModelPackageImpl.get(this, "maximumLength"); }
	default void setMaximumLength(Integer value) { ModelPackageImpl.set(this, "maximumLength", value); }
	default Integer getMinimumLength() { return (Integer) ModelPackageImpl.get(this, "minimumLength"); }
	default void setMinimumLength(Integer value) { ModelPackageImpl.set(this, "minimumLength", value); }
	default String getNativeType() { return (String) ModelPackageImpl.get(this, "nativeType"); }
	default void setNativeType(String value) { ModelPackageImpl.set(this, "nativeType", value); }
	default String getNullValue() { return (String) ModelPackageImpl.get(this, "nullValue"); }
	default void setNullValue(String value) { ModelPackageImpl.set(this, "nullValue", value); }
	default ODBCTypeEnum getODBCType() { return (ODBCTypeEnum) ModelPackageImpl.get(this, "oDBCType"); }
	default void setODBCType(ODBCTypeEnum value) { ModelPackageImpl.set(this, "oDBCType", value); }
	default Integer getSequence() { return (Integer) ModelPackageImpl.get(this, "sequence"); }
	default void setSequence(Integer value) { ModelPackageImpl.set(this, "sequence", value); }
	default TypeCodeEnum getTypeCode() { return (TypeCodeEnum) ModelPackageImpl.get(this, "typeCode"); }
	default void setTypeCode(TypeCodeEnum value) { ModelPackageImpl.set(this, "typeCode", value); }
	default EList getHas_Dimension() { return (EList) ModelPackageImpl.get(this, "has_Dimension"); }
}
