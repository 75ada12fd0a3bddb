// Stand-in for the repository's model package DataStageX: the class DSDesignView.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSDesignView extends MainObject {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default String getInputPins() { return (String) ModelPackageImpl.get(this, "InputPins"); }
	default void setInputPins(String value) { ModelPackageImpl.set(this, "InputPins", value); }
	default String getOutputPins() { return (String) ModelPackageImpl.get(this, "OutputPins"); }
	default void setOutputPins(String value) { ModelPackageImpl.set(this, "OutputPins", value); }
	default String getLazyLoadInfo() { return (String) ModelPackageImpl.get(this, "LazyLoadInfo"); }
	default void setLazyLoadInfo(String value) { ModelPackageImpl.set(this, "LazyLoadInfo", value); }
	default String getStageList() { return (String) ModelPackageImpl.get(this, "StageList"); }
	default String getStageTypes() { return (String) ModelPackageImpl.get(this, "StageTypes"); }
	default void setStageTypes(String value) { ModelPackageImpl.set(this, "StageTypes", value); }
	default EList getHas_DSCanvasAnnotation() { return (EList) ModelPackageImpl.get(this, "has_DSCanvasAnnotation"); }
	default DSMetaBag getHas_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "has_DSMetaBag"); }
	default void setHas_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "has_DSMetaBag", value); }
	default DSLocalContainerDef getOf_DSLocalContainerDef() { return (DSLocalContainerDef) ModelPackageImpl.get(this, "of_DSLocalContainerDef"); }
	default DSSharedContainerDef getOf_DSSharedContainerDef() { return (DSSharedContainerDef) ModelPackageImpl.get(this, "of_DSSharedContainerDef"); }
}
