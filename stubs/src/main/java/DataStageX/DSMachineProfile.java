// Stand-in for the repository's model package DataStageX: the class DSMachineProfile.
package DataStageX;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSMachineProfile extends MainObject {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
}
