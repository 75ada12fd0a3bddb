// Stand-in for the repository's model package DataStageX: the class DSMetaBag.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSMetaBag extends XMetaRepositoryObject {

	default String getNames() { return (String) ModelPackageImpl.get(this, "Names"); }
	default void setNames(String value) { ModelPackageImpl.set(this, "Names", value); }
	default String getOwners() { return (String) ModelPackageImpl.get(this, "Owners"); }
	default void setOwners(String value) { ModelPackageImpl.set(this, "Owners", value); }
	default String getValues() { return (String) ModelPackageImpl.get(this, "Values"); }
	default void setValues(String value) { ModelPackageImpl.set(this, "Values", value); }
	default String getConditions() { return (String) ModelPackageImpl.get(this, "Conditions"); }
	default void setConditions(String value) { ModelPackageImpl.set(this, "Conditions", value); }
}
