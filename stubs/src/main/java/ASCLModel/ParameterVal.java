// Stand-in for the repository's model package ASCLModel: the class ParameterVal.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ParameterVal extends XMetaRepositoryObject {

	default String getParameterName() { return (String) ModelPackageImpl.get(this, "parameterName"); }
	default void setParameterName(String value) { ModelPackageImpl.set(this, "parameterName", value); }
	default String getValueExpression() { return (String) ModelPackageImpl.get(this, "valueExpression"); }
	default void setValueExpression(String value) { ModelPackageImpl.set(this, "valueExpression", value); }
	default ParamUsageEnum getUsage() { return (ParamUsageEnum) ModelPackageImpl.get(this, "usage"); }
	default void setUsage(ParamUsageEnum value) { ModelPackageImpl.set(this, "usage", value); }
	default EList getHas_FunctionCall() { return (EList) ModelPackageImpl.get(this, "has_FunctionCall"); }
}
