// Stand-in for the repository's model package ASCLModel: the class ParameterDef.
package ASCLModel;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ParameterDef extends DataItemBase {

	default ParamUsageEnum getUsage() { return (ParamUsageEnum) ModelPackageImpl.get(this, "usage"); }
	default void setUsage(ParamUsageEnum value) { ModelPackageImpl.set(this, "usage", value); }
}
