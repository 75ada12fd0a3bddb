// Stand-in for the repository's model package DataStageX: the class DSParameterDef.
package DataStageX;

import ASCLModel.ParameterDef;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSParameterDef extends ParameterDef {

	default String getDataElementName() { return (String) ModelPackageImpl.get(this, "DataElementName"); }
	default void setDataElementName(String value) { ModelPackageImpl.set(this, "DataElementName", value); }
	default String getDisplayCaption() { return (String) ModelPackageImpl.get(this, "DisplayCaption"); }
	default void setDisplayCaption(String value) { ModelPackageImpl.set(this, "DisplayCaption", value); }
	default DSExtendedParamTypeEnum getExtendedType() { return (DSExtendedParamTypeEnum) ModelPackageImpl.get(this, "ExtendedType"); }
	default void setExtendedType(DSExtendedParamTypeEnum value) { ModelPackageImpl.set(this, "ExtendedType", value); }
	default Boolean getIsRepeating() { return (Boolean) ModelPackageImpl.get(this, "IsRepeating"); }
	default void setIsRepeating(Boolean value) { ModelPackageImpl.set(this, "IsRepeating", value); }
	default String getValidList() { return (String) ModelPackageImpl.get(this, "ValidList"); }
	default void setValidList(String value) { ModelPackageImpl.set(this, "ValidList", value); }
	default DSDataItemProps getHas_DSDataItemProps() { return (DSDataItemProps) ModelPackageImpl.get(this, "has_DSDataItemProps"); }
	default void setHas_DSDataItemProps(DSDataItemProps value) { ModelPackageImpl.set(this, "has_DSDataItemProps", value); }
	default DSStageParamProps getHas_DSStageParamProps() { return (DSStageParamProps) ModelPackageImpl.get(this, "has_DSStageParamProps"); }
	default void setHas_DSStageParamProps(DSStageParamProps value) { ModelPackageImpl.set(this, "has_DSStageParamProps", value); }
}
