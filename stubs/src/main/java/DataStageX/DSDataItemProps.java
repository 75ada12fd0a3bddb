// Stand-in for the repository's model package DataStageX: the class DSDataItemProps.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSDataItemProps extends XMetaRepositoryObject {

	default String getAPTFieldProp() { return (String) ModelPackageImpl.get(this, "APTFieldProp"); }
	default void setAPTFieldProp(String value) { ModelPackageImpl.set(this, "APTFieldProp", value); }
	default Boolean getHasSignIndicator() { return (Boolean) ModelPackageImpl.get(this, "HasSignIndicator"); }
	default void setHasSignIndicator(Boolean value) { ModelPackageImpl.set(this, "HasSignIndicator", value); }
	default Boolean getIsUString() { return (Boolean) ModelPackageImpl.get(this, "IsUString"); }
	default void setIsUString(Boolean value) { ModelPackageImpl.set(this, "IsUString", value); }
	default String getRedefinedField() { return (String) ModelPackageImpl.get(this, "RedefinedField"); }
	default void setRedefinedField(String value) { ModelPackageImpl.set(this, "RedefinedField", value); }
	default Integer getScale() { return (Integer) ModelPackageImpl.get(this, "Scale"); }
	default void setScale(Integer value) { ModelPackageImpl.set(this, "Scale", value); }
	default String getInitialValue() { return (String) ModelPackageImpl.get(this, "InitialValue"); }
	default void setInitialValue(String value) { ModelPackageImpl.set(this, "InitialValue", value); }
	default String getNLSMap() { return (String) ModelPackageImpl.get(this, "NLSMap"); }
	default void setNLSMap(String value) { ModelPackageImpl.set(this, "NLSMap", value); }
	default Integer getSignOption() { return (Integer) ModelPackageImpl.get(this, "SignOption"); }
	default void setSignOption(Integer value) { ModelPackageImpl.set(this, "SignOption", value); }
	default String getUsage() { return (String) ModelPackageImpl.get(this, "Usage"); }
	default void setUsage(String value) { ModelPackageImpl.set(this, "Usage", value); }
}
