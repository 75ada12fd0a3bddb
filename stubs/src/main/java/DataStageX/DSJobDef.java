// Stand-in for the repository's model package DataStageX: the class DSJobDef.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.JobDef;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSJobDef extends JobDef {

	default String getCategory() { return (String) ModelPackageImpl.get(this, "Category"); }
	default void setCategory(String value) { ModelPackageImpl.set(this, "Category", value); }
	default String getDSNameSpace() { return (String) ModelPackageImpl.get(this, "DSNameSpace"); }
	default void setDSNameSpace(String value) { ModelPackageImpl.set(this, "DSNameSpace", value); }
	default Integer getDSJobType() { return (Integer) ModelPackageImpl.get(this, "DSJobType"); }
	default void setDSJobType(Integer value) { ModelPackageImpl.set(this, "DSJobType", value); }
	default String getContainer() { return (String) ModelPackageImpl.get(this, "Container"); }
	default void setContainer(String value) { ModelPackageImpl.set(this, "Container", value); }
	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default void setOrchestrateCode(String value) { ModelPackageImpl.set(this, "OrchestrateCode", value); }
	default void setAllowMultipleInvocations(Boolean value) { ModelPackageImpl.set(this, "AllowMultipleInvocations", value); }
	default Boolean getWebServiceEnabled() { return (Boolean) ModelPackageImpl.get(this, "WebServiceEnabled"); }
	default void setWebServiceEnabled(Boolean value) { ModelPackageImpl.set(this, "WebServiceEnabled", value); }
	default DSDesignView getHas_DSDesignView() { return (DSDesignView) ModelPackageImpl.get(this, "has_DSDesignView"); }
	default EList getHas_DSExternalDependency() { return (EList) ModelPackageImpl.get(this, "has_DSExternalDependency"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
	default EList getHasCustom_DSParameterVal() { return (EList) ModelPackageImpl.get(this, "hasCustom_DSParameterVal"); }
}
