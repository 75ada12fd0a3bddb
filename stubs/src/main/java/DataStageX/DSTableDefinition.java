// Stand-in for the repository's model package DataStageX: the class DSTableDefinition.
package DataStageX;

import ASCLModel.DataCollection;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSTableDefinition extends DataCollection {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default String getDataConnection() { return (String) ModelPackageImpl.get(this, "DataConnection"); }
	default DSTableDefProps getHas_DSTableDefProps() { return (DSTableDefProps) ModelPackageImpl.get(this, "has_DSTableDefProps"); }
	default void setHas_DSTableDefProps(DSTableDefProps value) { ModelPackageImpl.set(this, "has_DSTableDefProps", value); }
}
