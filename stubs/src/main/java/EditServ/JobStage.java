// Stand-in for the exported-file model package EditServ: the class JobStage.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface JobStage extends JobObject {

	default String getStageType() { return (String) ModelPackageImpl.get(this, "StageType"); }
	default void setStageType(String value) { ModelPackageImpl.set(this, "StageType", value); }
	default String getInputPins() { return (String) ModelPackageImpl.get(this, "InputPins"); }
	default String getOutputPins() { return (String) ModelPackageImpl.get(this, "OutputPins"); }
}
