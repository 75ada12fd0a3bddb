// Stand-in for the exported-file model package EditServ: the class OutputColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface OutputColumn extends BaseColumn {

	default StageOutputFlowPin getInverseOf_StageOutputFlowPin_Columns() { return (StageOutputFlowPin) ModelPackageImpl.get(this, "inverseOf_StageOutputFlowPin_Columns"); }
	default String getDerivation() { return (String) ModelPackageImpl.get(this, "Derivation"); }
	default void setDerivation(String value) { ModelPackageImpl.set(this, "Derivation", value); }
	default String getKeyExpression() { return (String) ModelPackageImpl.get(this, "KeyExpression"); }
	default void setKeyExpression(String value) { ModelPackageImpl.set(this, "KeyExpression", value); }
	default String getMFUpdateValue() { return (String) ModelPackageImpl.get(this, "MFUpdateValue"); }
	default void setMFUpdateValue(String value) { ModelPackageImpl.set(this, "MFUpdateValue", value); }
	default void setPKeyIsCaseless(Integer value) { ModelPackageImpl.set(this, "PKeyIsCaseless", value); }
	default String getDataType() { return (String) ModelPackageImpl.get(this, "DataType"); }
	default void setDataType(String value) { ModelPackageImpl.set(this, "DataType", value); }
	default String getNLSMap() { return (String) ModelPackageImpl.get(this, "NLSMap"); }
	default void setNLSMap(String value) { ModelPackageImpl.set(this, "NLSMap", value); }
	default String getPKeyParsedDerivation() { return (String) ModelPackageImpl.get(this, "PKeyParsedDerivation"); }
	default void setPKeyParsedDerivation(String value) { ModelPackageImpl.set(this, "PKeyParsedDerivation", value); }
	default String getPKeySourceColumn() { return (String) ModelPackageImpl.get(this, "PKeySourceColumn"); }
	default void setPKeySourceColumn(String value) { ModelPackageImpl.set(this, "PKeySourceColumn", value); }
	default String getPKeyTransform() { return (String) ModelPackageImpl.get(this, "PKeyTransform"); }
	default void setPKeyTransform(String value) { ModelPackageImpl.set(this, "PKeyTransform", value); }
	default String getParsedDerivation() { return (String) ModelPackageImpl.get(this, "ParsedDerivation"); }
	default void setParsedDerivation(String value) { ModelPackageImpl.set(this, "ParsedDerivation", value); }
	default String getSourceColumn() { return (String) ModelPackageImpl.get(this, "SourceColumn"); }
	default void setSourceColumn(String value) { ModelPackageImpl.set(this, "SourceColumn", value); }
	default String getStageVars() { return (String) ModelPackageImpl.get(this, "StageVars"); }
	default void setStageVars(String value) { ModelPackageImpl.set(this, "StageVars", value); }
	default String getTransform() { return (String) ModelPackageImpl.get(this, "Transform"); }
	default void setTransform(String value) { ModelPackageImpl.set(this, "Transform", value); }
}
