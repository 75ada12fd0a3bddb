// Stand-in for the repository's model package ASCLModel: its metadata.
package ASCLModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import ASCLModel.impl.ASCLModelPackageImpl;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ASCLModelPackage extends EPackage {

	String eNAME = "ASCLModel";
	String eNS_URI = "http:///5.0/ASCLModel.ecore";
	ASCLModelPackage eINSTANCE = ASCLModelPackageImpl.init();

	default EClass getAnnotation() { return (EClass) getEClassifier("Annotation"); }
	default EClass getHostSystem() { return (EClass) getEClassifier("HostSystem"); }
	default EClass getDatabase() { return (EClass) getEClassifier("Database"); }
	default EClass getDataFile() { return (EClass) getEClassifier("DataFile"); }
	default EClass getDataSchema() { return (EClass) getEClassifier("DataSchema"); }
	default EClass getDimension() { return (EClass) getEClassifier("Dimension"); }
	default EClass getFunctionCall() { return (EClass) getEClassifier("FunctionCall"); }
	default EClass getMainObject() { return (EClass) getEClassifier("MainObject"); }
	default EClass getDataItemBase() { return (EClass) getEClassifier("DataItemBase"); }
	default EClass getDataCollection() { return (EClass) getEClassifier("DataCollection"); }
	default EClass getParameterSet() { return (EClass) getEClassifier("ParameterSet"); }
	default EClass getDerivation() { return (EClass) getEClassifier("Derivation"); }
	default EClass getDataConnection() { return (EClass) getEClassifier("DataConnection"); }
	default EClass getJobDef() { return (EClass) getEClassifier("JobDef"); }
	default EClass getJobObject() { return (EClass) getEClassifier("JobObject"); }
	default EClass getStageType() { return (EClass) getEClassifier("StageType"); }
	default EReference getCommonObject_CreatedBy_Principal() { return ModelPackageImpl.reference(this, "CommonObject", "createdBy_Principal"); }
	default EReference getCommonObject_Has_Acl() { return ModelPackageImpl.reference(this, "CommonObject", "has_Acl"); }
	default EReference getCommonObject_Has_Annotation() { return ModelPackageImpl.reference(this, "CommonObject", "has_Annotation"); }
	default EReference getCommonObject_Has_ContactAssignment() { return ModelPackageImpl.reference(this, "CommonObject", "has_ContactAssignment"); }
	default EReference getCommonObject_UpdatedBy_Principal() { return ModelPackageImpl.reference(this, "CommonObject", "updatedBy_Principal"); }
	default EReference getDataSchema_Contains_DataGroup() { return ModelPackageImpl.reference(this, "DataSchema", "contains_DataGroup"); }
	default EAttribute getDimension_MaximumSize() { return ModelPackageImpl.attribute(this, "Dimension", "maximumSize"); }
	default EAttribute getDimension_MinimumSize() { return ModelPackageImpl.attribute(this, "Dimension", "minimumSize"); }
	default EAttribute getDimension_LowerBound() { return ModelPackageImpl.attribute(this, "Dimension", "lowerBound"); }
	default EAttribute getFunctionCall_CallContext() { return ModelPackageImpl.attribute(this, "FunctionCall", "callContext"); }
	default EReference getFunctionCall_Executes_Function() { return ModelPackageImpl.reference(this, "FunctionCall", "executes_Function"); }
	default EReference getFunctionCall_Has_ParameterVal() { return ModelPackageImpl.reference(this, "FunctionCall", "has_ParameterVal"); }
	default EAttribute getParameterVal_ValueExpression() { return ModelPackageImpl.attribute(this, "ParameterVal", "valueExpression"); }
	default EAttribute getParameterVal_Usage() { return ModelPackageImpl.attribute(this, "ParameterVal", "usage"); }
	default EReference getParameterVal_Has_FunctionCall() { return ModelPackageImpl.reference(this, "ParameterVal", "has_FunctionCall"); }
	default EAttribute getMainObject_Name() { return ModelPackageImpl.attribute(this, "MainObject", "name"); }
	default EAttribute getMainObject_ShortDescription() { return ModelPackageImpl.attribute(this, "MainObject", "shortDescription"); }
	default EAttribute getMainObject_LongDescription() { return ModelPackageImpl.attribute(this, "MainObject", "longDescription"); }
	default EAttribute getMainObject_IsSystem() { return ModelPackageImpl.attribute(this, "MainObject", "isSystem"); }
	default EAttribute getMainObject_Subtype() { return ModelPackageImpl.attribute(this, "MainObject", "subtype"); }
	default EReference getMainObject_Has_Alias() { return ModelPackageImpl.reference(this, "MainObject", "has_Alias"); }
	default EAttribute getDataItemBase_DefaultValue() { return ModelPackageImpl.attribute(this, "DataItemBase", "defaultValue"); }
	default EAttribute getDataItemBase_DisplaySize() { return ModelPackageImpl.attribute(this, "DataItemBase", "displaySize"); }
	default EAttribute getDataItemBase_FractionDigits() { return ModelPackageImpl.attribute(this, "DataItemBase", "fractionDigits"); }
	default EAttribute getDataItemBase_IsNullable() { return ModelPackageImpl.attribute(this, "DataItemBase", "isNullable"); }
	default EAttribute getDataItemBase_IsSigned() { return ModelPackageImpl.attribute(this, "DataItemBase", "isSigned"); }
	default EAttribute getDataItemBase_LevelNumber() { return ModelPackageImpl.attribute(this, "DataItemBase", "levelNumber"); }
	default EAttribute getDataItemBase_MaximumLength() { return ModelPackageImpl.attribute(this, "DataItemBase", "maximumLength"); }
	default EAttribute getDataItemBase_MinimumLength() { return ModelPackageImpl.attribute(this, "DataItemBase", "minimumLength"); }
	default EAttribute getDataItemBase_NativeType() { return ModelPackageImpl.attribute(this, "DataItemBase", "nativeType"); }
	default EAttribute getDataItemBase_NullValue() { return ModelPackageImpl.attribute(this, "DataItemBase", "nullValue"); }
	default EAttribute getDataItemBase_ODBCType() { return ModelPackageImpl.attribute(this, "DataItemBase", "oDBCType"); }
	default EAttribute getDataItemBase_Sequence() { return ModelPackageImpl.attribute(this, "DataItemBase", "sequence"); }
	default EAttribute getDataItemBase_TypeCode() { return ModelPackageImpl.attribute(this, "DataItemBase", "typeCode"); }
	default EAttribute getDataItemBase_AllowsEmptyValue() { return ModelPackageImpl.attribute(this, "DataItemBase", "allowsEmptyValue"); }
	default EAttribute getDataItemBase_BasedOnContext() { return ModelPackageImpl.attribute(this, "DataItemBase", "basedOnContext"); }
	default EAttribute getDataItemBase_Calendar() { return ModelPackageImpl.attribute(this, "DataItemBase", "calendar"); }
	default EAttribute getDataItemBase_IsComputed() { return ModelPackageImpl.attribute(this, "DataItemBase", "isComputed"); }
	default EAttribute getDataItemBase_IsUnique() { return ModelPackageImpl.attribute(this, "DataItemBase", "isUnique"); }
	default EAttribute getDataItemBase_ItemKind() { return ModelPackageImpl.attribute(this, "DataItemBase", "itemKind"); }
	default EReference getDataItemBase_BasedOn_DataItemDef() { return ModelPackageImpl.reference(this, "DataItemBase", "basedOn_DataItemDef"); }
	default EReference getDataItemDef_CreatedFrom_DataCollection() { return ModelPackageImpl.reference(this, "DataItemDef", "createdFrom_DataCollection"); }
	default EReference getDataItemDef_Of_PhysicalModel() { return ModelPackageImpl.reference(this, "DataItemDef", "of_PhysicalModel"); }
	default EReference getDataItemDef_Contains_DataField() { return ModelPackageImpl.reference(this, "DataItemDef", "contains_DataField"); }
	default EReference getDataField_Of_DataItemDef() { return ModelPackageImpl.reference(this, "DataField", "of_DataItemDef"); }
	default EReference getDataField_Of_DataCollection() { return ModelPackageImpl.reference(this, "DataField", "of_DataCollection"); }
	default EReference getDataField_CreatedFrom_DataField() { return ModelPackageImpl.reference(this, "DataField", "createdFrom_DataField"); }
	default EReference getDataField_UsedAs_FlowVariable() { return ModelPackageImpl.reference(this, "DataField", "usedAs_FlowVariable"); }
	default EReference getDataField_ReferencedBy_KeyComponent() { return ModelPackageImpl.reference(this, "DataField", "referencedBy_KeyComponent"); }
	default EReference getDataField_UsedAs_IndexMember() { return ModelPackageImpl.reference(this, "DataField", "usedAs_IndexMember"); }
	default EReference getDataField_UsedAs_KeyComponent() { return ModelPackageImpl.reference(this, "DataField", "usedAs_KeyComponent"); }
	default EReference getFlowVariable_Of_JobObject() { return ModelPackageImpl.reference(this, "FlowVariable", "of_JobObject"); }
	default EReference getFlowVariable_HasValue_Derivation() { return ModelPackageImpl.reference(this, "FlowVariable", "hasValue_Derivation"); }
	default EReference getFlowVariable_HasLookup_Derivation() { return ModelPackageImpl.reference(this, "FlowVariable", "hasLookup_Derivation"); }
	default EReference getFlowVariable_HasSource_FlowVariable() { return ModelPackageImpl.reference(this, "FlowVariable", "hasSource_FlowVariable"); }
	default EReference getFlowVariable_IsSourceOf_FlowVariable() { return ModelPackageImpl.reference(this, "FlowVariable", "isSourceOf_FlowVariable"); }
	default EReference getFlowVariable_CreatedFrom_DataField() { return ModelPackageImpl.reference(this, "FlowVariable", "createdFrom_DataField"); }
	default EReference getParameterDef_Is_ParameterSet() { return ModelPackageImpl.reference(this, "ParameterDef", "is_ParameterSet"); }
	default EReference getParameterDef_Of_StoredProcedure() { return ModelPackageImpl.reference(this, "ParameterDef", "of_StoredProcedure"); }
	default EAttribute getDerivation_Expression() { return ModelPackageImpl.attribute(this, "Derivation", "expression"); }
	default EReference getDerivation_Has_FunctionCall() { return ModelPackageImpl.reference(this, "Derivation", "has_FunctionCall"); }
	default EReference getDataQualitySpec_Includes_DataQualitySpec() { return ModelPackageImpl.reference(this, "DataQualitySpec", "includes_DataQualitySpec"); }
	default EReference getDataConnection_Accesses_DataStore() { return ModelPackageImpl.reference(this, "DataConnection", "accesses_DataStore"); }
	default EReference getDataConnection_HostedBy_HostSystem() { return ModelPackageImpl.reference(this, "DataConnection", "hostedBy_HostSystem"); }
	default EReference getDataConnection_Imports_DataGroup() { return ModelPackageImpl.reference(this, "DataConnection", "imports_DataGroup"); }
	default EReference getDataConnection_UsedBy_Connector() { return ModelPackageImpl.reference(this, "DataConnection", "usedBy_Connector"); }
	default EAttribute getFilterConstraint_Usage() { return ModelPackageImpl.attribute(this, "FilterConstraint", "usage"); }
	default EReference getFilterConstraint_Has_FunctionCall() { return ModelPackageImpl.reference(this, "FilterConstraint", "has_FunctionCall"); }
	default EReference getFilterConstraint_Uses_FlowVariable() { return ModelPackageImpl.reference(this, "FilterConstraint", "uses_FlowVariable"); }
	default EReference getFunction_Has_FunctionCall() { return ModelPackageImpl.reference(this, "Function", "has_FunctionCall"); }
	default EReference getFunction_Has_ParameterDef() { return ModelPackageImpl.reference(this, "Function", "has_ParameterDef"); }
	default EReference getFunction_Returns_ParameterDef() { return ModelPackageImpl.reference(this, "Function", "returns_ParameterDef"); }
	default EReference getJobDef_Contains_JobObject() { return ModelPackageImpl.reference(this, "JobDef", "contains_JobObject"); }
	default EReference getJobDef_Has_ParameterDef() { return ModelPackageImpl.reference(this, "JobDef", "has_ParameterDef"); }
	default EReference getJobDef_Has_FunctionCall() { return ModelPackageImpl.reference(this, "JobDef", "has_FunctionCall"); }
	default EReference getJobDef_CompilesInto_Job() { return ModelPackageImpl.reference(this, "JobDef", "compilesInto_Job"); }
	default EReference getJobObject_Of_JobDef() { return ModelPackageImpl.reference(this, "JobObject", "of_JobDef"); }
	default EReference getJobObject_Of_ContainerDef() { return ModelPackageImpl.reference(this, "JobObject", "of_ContainerDef"); }
	default EReference getJobObject_Contains_FlowVariable() { return ModelPackageImpl.reference(this, "JobObject", "contains_FlowVariable"); }
	default EReference getJobComponent_Has_FunctionCall() { return ModelPackageImpl.reference(this, "JobComponent", "has_FunctionCall"); }
	default EReference getContainerDef_Contains_JobObject() { return ModelPackageImpl.reference(this, "ContainerDef", "contains_JobObject"); }
	default EReference getStage_Has_ContainerDef() { return ModelPackageImpl.reference(this, "Stage", "has_ContainerDef"); }
	default EReference getStage_Of_StageType() { return ModelPackageImpl.reference(this, "Stage", "of_StageType"); }
	default EReference getStage_Uses_DataQualitySpec() { return ModelPackageImpl.reference(this, "Stage", "uses_DataQualitySpec"); }
	default EReference getLink_Has_FilterConstraint() { return ModelPackageImpl.reference(this, "Link", "has_FilterConstraint"); }
	default EReference getStageType_ImplementedBy_Connector() { return ModelPackageImpl.reference(this, "StageType", "implementedBy_Connector"); }
}
