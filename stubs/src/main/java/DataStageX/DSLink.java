// Stand-in for the repository's model package DataStageX: the class DSLink.
package DataStageX;

import ASCLModel.Link;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSLink extends Link {

	default String getDSFlowVarNames() { return (String) ModelPackageImpl.get(this, "DSFlowVarNames"); }
	default void setDSFlowVarNames(String value) { ModelPackageImpl.set(this, "DSFlowVarNames", value); }
	default void setStageInfo(String value) { ModelPackageImpl.set(this, "StageInfo", value); }
}
