// Stand-in for the repository's model package DataStageX: the class DSColumnDefinition.
package DataStageX;

import ASCLModel.DataField;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSColumnDefinition extends DataField {

	default String getAPTFieldProperties() { return (String) ModelPackageImpl.get(this, "APTFieldProperties"); }
	default void setAPTFieldProperties(String value) { ModelPackageImpl.set(this, "APTFieldProperties", value); }
	default String getDataElementName() { return (String) ModelPackageImpl.get(this, "DataElementName"); }
	default void setDataElementName(String value) { ModelPackageImpl.set(this, "DataElementName", value); }
	default Boolean getIsUString() { return (Boolean) ModelPackageImpl.get(this, "IsUString"); }
	default void setIsUString(Boolean value) { ModelPackageImpl.set(this, "IsUString", value); }
	default void setIsKey(Boolean value) { ModelPackageImpl.set(this, "IsKey", value); }
	default DSDataItemProps getHas_DSDataItemProps() { return (DSDataItemProps) ModelPackageImpl.get(this, "has_DSDataItemProps"); }
	default void setHas_DSDataItemProps(DSDataItemProps value) { ModelPackageImpl.set(this, "has_DSDataItemProps", value); }
}
