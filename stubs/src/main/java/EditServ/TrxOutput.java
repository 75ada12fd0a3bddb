// Stand-in for the exported-file model package EditServ: the class TrxOutput.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface TrxOutput extends StageOutputFlowPin {

	default String getConstraint() { return (String) ModelPackageImpl.get(this, "Constraint"); }
	default void setConstraint(String value) { ModelPackageImpl.set(this, "Constraint", value); }
	default String getParsedConstraint() { return (String) ModelPackageImpl.get(this, "ParsedConstraint"); }
	default void setParsedConstraint(String value) { ModelPackageImpl.set(this, "ParsedConstraint", value); }
	default String getSourceColumns() { return (String) ModelPackageImpl.get(this, "SourceColumns"); }
	default void setSourceColumns(String value) { ModelPackageImpl.set(this, "SourceColumns", value); }
	default String getRoutineTransforms() { return (String) ModelPackageImpl.get(this, "RoutineTransforms"); }
	default void setRoutineTransforms(String value) { ModelPackageImpl.set(this, "RoutineTransforms", value); }
	default String getStageVars() { return (String) ModelPackageImpl.get(this, "StageVars"); }
	default void setStageVars(String value) { ModelPackageImpl.set(this, "StageVars", value); }
}
