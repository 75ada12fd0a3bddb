// Stand-in for the repository's model package DataStageX: the class DSDataElement.
package DataStageX;

import ASCLModel.DataItemDef;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class.
 */
public interface DSDataElement extends DataItemDef {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default Integer getScale() { return (Integer) ModelPackageImpl.get(this, "Scale"); }
	default void setScale(Integer value) { ModelPackageImpl.set(this, "Scale", value); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
