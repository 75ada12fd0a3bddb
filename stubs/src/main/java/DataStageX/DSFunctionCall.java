// Stand-in for the repository's model package DataStageX: the class DSFunctionCall.
package DataStageX;

import ASCLModel.FunctionCall;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class.
 */
public interface DSFunctionCall extends FunctionCall {

	default String getFunctionName() { return (String) ModelPackageImpl.get(this, "FunctionName"); }
	default void setFunctionName(String value) { ModelPackageImpl.set(this, "FunctionName", value); }
	default Boolean getIsForTransform() { return (Boolean) ModelPackageImpl.get(this, "IsForTransform"); }
	default void setIsForTransform(Boolean value) { ModelPackageImpl.set(this, "IsForTransform", value); }
	default void setIsStageTrigger(Boolean value) { ModelPackageImpl.set(this, "IsStageTrigger", value); }
	default Boolean getIsStageTrigger() { return (Boolean) ModelPackageImpl.get(this, "IsStageTrigger"); }
}
