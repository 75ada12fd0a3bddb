// Stand-in for the repository's model package DataStageX: the class DSStageType.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.StageType;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSStageType extends StageType {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default Integer getActive() { return (Integer) ModelPackageImpl.get(this, "Active"); }
	default Integer getCustomPXType() { return (Integer) ModelPackageImpl.get(this, "CustomPXType"); }
	default Integer getJobType() { return (Integer) ModelPackageImpl.get(this, "JobType"); }
	default void setJobType(Integer value) { ModelPackageImpl.set(this, "JobType", value); }
	default String getTableDefNames() { return (String) ModelPackageImpl.get(this, "TableDefNames"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
