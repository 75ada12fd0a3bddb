// Stand-in for the repository's model package DataStageX: the class DSParameterVal.
package DataStageX;

import ASCLModel.ParameterVal;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSParameterVal extends ParameterVal {

	default DSParamValEnum getParamType() { return (DSParamValEnum) ModelPackageImpl.get(this, "ParamType"); }
	default void setParamType(DSParamValEnum value) { ModelPackageImpl.set(this, "ParamType", value); }
	default Integer getValueType() { return (Integer) ModelPackageImpl.get(this, "ValueType"); }
	default void setValueType(Integer value) { ModelPackageImpl.set(this, "ValueType", value); }
}
