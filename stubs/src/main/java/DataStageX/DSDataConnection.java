// Stand-in for the repository's model package DataStageX: the class DSDataConnection.
package DataStageX;

import ASCLModel.DataConnection;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSDataConnection extends DataConnection {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default String getParameterSet() { return (String) ModelPackageImpl.get(this, "ParameterSet"); }
	default String getStageType() { return (String) ModelPackageImpl.get(this, "StageType"); }
	default void setStageType(String value) { ModelPackageImpl.set(this, "StageType", value); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
