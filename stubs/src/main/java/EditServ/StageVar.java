// Stand-in for the exported-file model package EditServ: the class StageVar.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StageVar extends XMetaRepositoryObject {

	default Integer getColScale() { return (Integer) ModelPackageImpl.get(this, "ColScale"); }
	default void setColScale(Integer value) { ModelPackageImpl.set(this, "ColScale", value); }
	default String getDescription() { return (String) ModelPackageImpl.get(this, "Description"); }
	default void setDescription(String value) { ModelPackageImpl.set(this, "Description", value); }
	default String getExpression() { return (String) ModelPackageImpl.get(this, "Expression"); }
	default void setExpression(String value) { ModelPackageImpl.set(this, "Expression", value); }
	default Integer getExtendedPrecision() { return (Integer) ModelPackageImpl.get(this, "ExtendedPrecision"); }
	default void setExtendedPrecision(Integer value) { ModelPackageImpl.set(this, "ExtendedPrecision", value); }
	default String getInitialValue() { return (String) ModelPackageImpl.get(this, "InitialValue"); }
	default void setInitialValue(String value) { ModelPackageImpl.set(this, "InitialValue", value); }
	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default void setName(String value) { ModelPackageImpl.set(this, "Name", value); }
	default String getParsedExpression() { return (String) ModelPackageImpl.get(this, "ParsedExpression"); }
	default void setParsedExpression(String value) { ModelPackageImpl.set(this, "ParsedExpression", value); }
	default Integer getPrecision() { return (Integer) ModelPackageImpl.get(this, "Precision"); }
	default void setPrecision(Integer value) { ModelPackageImpl.set(this, "Precision", value); }
	default String getSourceColumn() { return (String) ModelPackageImpl.get(this, "SourceColumn"); }
	default void setSourceColumn(String value) { ModelPackageImpl.set(this, "SourceColumn", value); }
	default Integer getSqlType() { return (Integer) ModelPackageImpl.get(this, "SqlType"); }
	default void setSqlType(Integer value) { ModelPackageImpl.set(this, "SqlType", value); }
	default String getStageVars() { return (String) ModelPackageImpl.get(this, "StageVars"); }
	default void setStageVars(String value) { ModelPackageImpl.set(this, "StageVars", value); }
	default String getTransform() { return (String) ModelPackageImpl.get(this, "Transform"); }
	default void setTransform(String value) { ModelPackageImpl.set(this, "Transform", value); }
}
