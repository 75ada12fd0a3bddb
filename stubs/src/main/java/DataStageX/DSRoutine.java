// Stand-in for the repository's model package DataStageX: the class DSRoutine.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.Function;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * Accessors are default methods passing a feature name to ModelPackageImpl; generated EMF
 * interfaces leave them abstract for an impl class.
 */
public interface DSRoutine extends Function {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default Boolean getBuilt() { return (Boolean) ModelPackageImpl.get(this, "Built"); }
	default Integer getJobType() { return (Integer) ModelPackageImpl.get(this, "JobType"); }
	default void setJobType(Integer value) { ModelPackageImpl.set(this, "JobType", value); }
	default Integer getRoutineType() { return (Integer) ModelPackageImpl.get(this, "RoutineType"); }
	default EList getHas_DSExternalDependency() { return (EList) ModelPackageImpl.get(this, "has_DSExternalDependency"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
}
