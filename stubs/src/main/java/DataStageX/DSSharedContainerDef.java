// Stand-in for the repository's model package DataStageX: the class DSSharedContainerDef.
package DataStageX;

import ASCLModel.ContainerDef;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSSharedContainerDef extends ContainerDef {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default Integer getDSJobType() { return (Integer) ModelPackageImpl.get(this, "DSJobType"); }
	default void setDSJobType(Integer value) { ModelPackageImpl.set(this, "DSJobType", value); }
	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default DSDesignView getHas_DSDesignView() { return (DSDesignView) ModelPackageImpl.get(this, "has_DSDesignView"); }
}
