// Stand-in for the repository's model package DataStageX: the class DSFlowVariable.
package DataStageX;

import org.eclipse.emf.common.util.EList;

import ASCLModel.FlowVariable;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSFlowVariable extends FlowVariable {

	default String getAPTFieldProperties() { return (String) ModelPackageImpl.get(this, "APTFieldProperties"); }
	default void setAPTFieldProperties(String value) { ModelPackageImpl.set(this, "APTFieldProperties", value); }
	default String getDataElementName() { return (String) ModelPackageImpl.get(this, "DataElementName"); }
	default void setDataElementName(String value) { ModelPackageImpl.set(this, "DataElementName", value); }
	default Boolean getIsUString() { return (Boolean) ModelPackageImpl.get(this, "IsUString"); }
	default void setIsUString(Boolean value) { ModelPackageImpl.set(this, "IsUString", value); }
	default String getSourceColumnID() { return (String) ModelPackageImpl.get(this, "SourceColumnID"); }
	default void setSourceColumnID(String value) { ModelPackageImpl.set(this, "SourceColumnID", value); }
	default String getTableDef() { return (String) ModelPackageImpl.get(this, "TableDef"); }
	default void setTableDef(String value) { ModelPackageImpl.set(this, "TableDef", value); }
	default String getColNull() { return (String) ModelPackageImpl.get(this, "ColNull"); }
	default void setColNull(String value) { ModelPackageImpl.set(this, "ColNull", value); }
	default void setIsKey(Boolean value) { ModelPackageImpl.set(this, "IsKey", value); }
	default String getMFUpdateValue() { return (String) ModelPackageImpl.get(this, "MFUpdateValue"); }
	default void setMFUpdateValue(String value) { ModelPackageImpl.set(this, "MFUpdateValue", value); }
	default void setPKeyIsCaseless(Boolean value) { ModelPackageImpl.set(this, "PKeyIsCaseless", value); }
	default String getSPParameterType() { return (String) ModelPackageImpl.get(this, "SPParameterType"); }
	default void setSPParameterType(String value) { ModelPackageImpl.set(this, "SPParameterType", value); }
	default DSDataItemProps getHas_DSDataItemProps() { return (DSDataItemProps) ModelPackageImpl.get(this, "has_DSDataItemProps"); }
	default void setHas_DSDataItemProps(DSDataItemProps value) { ModelPackageImpl.set(this, "has_DSDataItemProps", value); }
	default DSStageRecord getOf_DSStageRecord() { return (DSStageRecord) ModelPackageImpl.get(this, "of_DSStageRecord"); }
	@SuppressWarnings("unchecked") default EList<DSDerivation> getHasValue_Derivation() { return (EList<DSDerivation>) ModelPackageImpl.get(this, "hasValue_Derivation"); }
}
