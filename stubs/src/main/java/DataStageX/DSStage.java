// Stand-in for the repository's model package DataStageX: the class DSStage.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.Stage;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSStage extends Stage {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default String getStageType() { return (String) ModelPackageImpl.get(this, "StageType"); }
	default void setStageType(String value) { ModelPackageImpl.set(this, "StageType", value); }
	default String getStageTypeClassName() { return (String) ModelPackageImpl.get(this, "StageTypeClassName"); }
	default void setStageTypeClassName(String value) { ModelPackageImpl.set(this, "StageTypeClassName", value); }
	default Boolean getStageTypeIsActive() { return (Boolean) ModelPackageImpl.get(this, "StageTypeIsActive"); }
	default void setStageTypeIsActive(Boolean value) { ModelPackageImpl.set(this, "StageTypeIsActive", value); }
	default String getInputPins() { return (String) ModelPackageImpl.get(this, "InputPins"); }
	default void setInputPins(String value) { ModelPackageImpl.set(this, "InputPins", value); }
	default String getOutputPins() { return (String) ModelPackageImpl.get(this, "OutputPins"); }
	default void setOutputPins(String value) { ModelPackageImpl.set(this, "OutputPins", value); }
	default String getRecordSet() { return (String) ModelPackageImpl.get(this, "RecordSet"); }
	default void setRecordSet(String value) { ModelPackageImpl.set(this, "RecordSet", value); }
	default String getContainerName() { return (String) ModelPackageImpl.get(this, "ContainerName"); }
	default void setContainerName(String value) { ModelPackageImpl.set(this, "ContainerName", value); }
	default String getDataConnection() { return (String) ModelPackageImpl.get(this, "DataConnection"); }
	default String getJobname() { return (String) ModelPackageImpl.get(this, "Jobname"); }
	default String getMachineProfile() { return (String) ModelPackageImpl.get(this, "MachineProfile"); }
	default String getQSRuleAssemblies() { return (String) ModelPackageImpl.get(this, "QSRuleAssemblies"); }
	default String getViewset() { return (String) ModelPackageImpl.get(this, "Viewset"); }
	@SuppressWarnings("unchecked") default EList<DSStageRecord> getHas_DSStageRecord() { return (EList<DSStageRecord>) ModelPackageImpl.get(this, "has_DSStageRecord"); }
	default EList getHas_ParameterVal() { return (EList) ModelPackageImpl.get(this, "has_ParameterVal"); }
	default DSMetaBag getOf_DSMetaBag() { return (DSMetaBag) ModelPackageImpl.get(this, "of_DSMetaBag"); }
	default void setOf_DSMetaBag(DSMetaBag value) { ModelPackageImpl.set(this, "of_DSMetaBag", value); }
}
