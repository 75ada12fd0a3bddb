// Stand-in for the repository's model package DataStageX: its metadata.
package DataStageX;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import DataStageX.impl.DataStageXPackageImpl;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DataStageXPackage extends EPackage {

	String eNAME = "DataStageX";
	String eNS_URI = "http:///1.3/DataStageX.ecore";
	DataStageXPackage eINSTANCE = DataStageXPackageImpl.init();

	/**
	 * Each EClass here is found by name through EPackage.getEClassifier, so a name the package
	 * does not hold yields null. A generated EMF package instead returns classifiers it built
	 * itself during its own initialization.
	 */
	default EClass getDSFunctionCall() { return (EClass) getEClassifier("DSFunctionCall"); }
	default EClass getDSParameterVal() { return (EClass) getEClassifier("DSParameterVal"); }
	default EClass getDSTableDefinition() { return (EClass) getEClassifier("DSTableDefinition"); }
	default EClass getDSDataConnection() { return (EClass) getEClassifier("DSDataConnection"); }
	default EClass getDSColumnDefinition() { return (EClass) getEClassifier("DSColumnDefinition"); }
	default EClass getDSDataElement() { return (EClass) getEClassifier("DSDataElement"); }
	default EClass getDSFlowVariable() { return (EClass) getEClassifier("DSFlowVariable"); }
	default EClass getDSParameterDef() { return (EClass) getEClassifier("DSParameterDef"); }
	default EClass getDSParameterSet() { return (EClass) getEClassifier("DSParameterSet"); }
	default EClass getDSDataQualitySpec() { return (EClass) getEClassifier("DSDataQualitySpec"); }
	default EClass getDSRoutine() { return (EClass) getEClassifier("DSRoutine"); }
	default EClass getDSTransform() { return (EClass) getEClassifier("DSTransform"); }
	default EClass getDSJCLTemplate() { return (EClass) getEClassifier("DSJCLTemplate"); }
	default EClass getDSMachineProfile() { return (EClass) getEClassifier("DSMachineProfile"); }
	default EClass getDSJobDef() { return (EClass) getEClassifier("DSJobDef"); }
	default EClass getDSSharedContainerDef() { return (EClass) getEClassifier("DSSharedContainerDef"); }
	default EClass getDSLocalContainerDef() { return (EClass) getEClassifier("DSLocalContainerDef"); }
	default EClass getDSStage() { return (EClass) getEClassifier("DSStage"); }
	default EClass getDSStageRecord() { return (EClass) getEClassifier("DSStageRecord"); }
	default EClass getDSLink() { return (EClass) getEClassifier("DSLink"); }
	default EClass getDSInputPin() { return (EClass) getEClassifier("DSInputPin"); }
	default EClass getDSOutputPin() { return (EClass) getEClassifier("DSOutputPin"); }
	default EClass getDSStageType() { return (EClass) getEClassifier("DSStageType"); }
	default EClass getDSCanvasAnnotation() { return (EClass) getEClassifier("DSCanvasAnnotation"); }
	default EClass getDSDerivation() { return (EClass) getEClassifier("DSDerivation"); }
	default EClass getDSFilterConstraint() { return (EClass) getEClassifier("DSFilterConstraint"); }
	default EClass getDSDesignView() { return (EClass) getEClassifier("DSDesignView"); }
	default EClass getDSIMSDatabase() { return (EClass) getEClassifier("DSIMSDatabase"); }
	default EClass getDSIMSViewset() { return (EClass) getEClassifier("DSIMSViewset"); }
	default EClass getDSIMSArea() { return (EClass) getEClassifier("DSIMSArea"); }
	default EClass getDSIMSDataset() { return (EClass) getEClassifier("DSIMSDataset"); }
	default EClass getDSIMSField() { return (EClass) getEClassifier("DSIMSField"); }
	default EClass getDSIMSLChild() { return (EClass) getEClassifier("DSIMSLChild"); }
	default EClass getDSIMSSegmentSource() { return (EClass) getEClassifier("DSIMSSegmentSource"); }
	default EClass getDSIMSSenFld() { return (EClass) getEClassifier("DSIMSSenFld"); }
	default EClass getDSIMSXDField() { return (EClass) getEClassifier("DSIMSXDField"); }
	default EClass getDSIMSSegment() { return (EClass) getEClassifier("DSIMSSegment"); }
	default EClass getDSIMSSenSeg() { return (EClass) getEClassifier("DSIMSSenSeg"); }
	default EClass getDSIMSView() { return (EClass) getEClassifier("DSIMSView"); }
	default EClass getDSArgumentMap() { return (EClass) getEClassifier("DSArgumentMap"); }
	default EClass getDSDataItemProps() { return (EClass) getEClassifier("DSDataItemProps"); }
	default EClass getDSExternalDependency() { return (EClass) getEClassifier("DSExternalDependency"); }
	default EClass getDSFolder() { return (EClass) getEClassifier("DSFolder"); }
	default EClass getDSItem() { return (EClass) getEClassifier("DSItem"); }
	default EClass getDSProject() { return (EClass) getEClassifier("DSProject"); }
	default EClass getDSForeignKeyDef() { return (EClass) getEClassifier("DSForeignKeyDef"); }
	default EClass getDSMetaBag() { return (EClass) getEClassifier("DSMetaBag"); }
	default EAttribute getDSFunctionCall_IsForTransform() { return ModelPackageImpl.attribute(this, "DSFunctionCall", "IsForTransform"); }
	default EAttribute getDSFunctionCall_FunctionName() { return ModelPackageImpl.attribute(this, "DSFunctionCall", "FunctionName"); }
	default EAttribute getDSParameterVal_ParamType() { return ModelPackageImpl.attribute(this, "DSParameterVal", "ParamType"); }
	default EAttribute getDSTableDefinition_DataConnection() { return ModelPackageImpl.attribute(this, "DSTableDefinition", "DataConnection"); }
	default EReference getDSTableDefinition_ImportedBy_DSDataConnection() { return ModelPackageImpl.reference(this, "DSTableDefinition", "importedBy_DSDataConnection"); }
	default EAttribute getDSDataConnection_ParameterSet() { return ModelPackageImpl.attribute(this, "DSDataConnection", "ParameterSet"); }
	default EAttribute getDSDataConnection_StageType() { return ModelPackageImpl.attribute(this, "DSDataConnection", "StageType"); }
	default EReference getDSDataConnection_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSDataConnection", "has_DSMetaBag"); }
	default EReference getDSDataConnection_ImplementedBy_DSStageType() { return ModelPackageImpl.reference(this, "DSDataConnection", "implementedBy_DSStageType"); }
	default EReference getDSDataConnection_Uses_DSParameterSet() { return ModelPackageImpl.reference(this, "DSDataConnection", "uses_DSParameterSet"); }
	default EAttribute getDSColumnDefinition_DataElementName() { return ModelPackageImpl.attribute(this, "DSColumnDefinition", "DataElementName"); }
	default EReference getDSColumnDefinition_Has_DSDataItemProps() { return ModelPackageImpl.reference(this, "DSColumnDefinition", "has_DSDataItemProps"); }
	default EReference getDSDataElement_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSDataElement", "has_DSMetaBag"); }
	default EReference getDSStageType_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSStageType", "has_DSMetaBag"); }
	default EAttribute getDSFlowVariable_APTFieldProperties() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "APTFieldProperties"); }
	default EAttribute getDSFlowVariable_DataElementName() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "DataElementName"); }
	default EAttribute getDSFlowVariable_IsUString() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "IsUString"); }
	default EAttribute getDSFlowVariable_SourceColumnID() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SourceColumnID"); }
	default EAttribute getDSFlowVariable_TableDef() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "TableDef"); }
	default EAttribute getDSFlowVariable_AllowCRLF() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "AllowCRLF"); }
	default EAttribute getDSFlowVariable_ArrayHandling() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "ArrayHandling"); }
	default EAttribute getDSFlowVariable_ColNull() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "ColNull"); }
	default EAttribute getDSFlowVariable_ColumnReference() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "ColumnReference"); }
	default EAttribute getDSFlowVariable_FlattenDependingField() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "FlattenDependingField"); }
	default EAttribute getDSFlowVariable_Group() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "Group"); }
	default EAttribute getDSFlowVariable_IsKey() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "IsKey"); }
	default EAttribute getDSFlowVariable_MFUpdateValue() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "MFUpdateValue"); }
	default EAttribute getDSFlowVariable_PKeyIsCaseless() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "PKeyIsCaseless"); }
	default EAttribute getDSFlowVariable_PadChar() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "PadChar"); }
	default EAttribute getDSFlowVariable_PadNulls() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "PadNulls"); }
	default EAttribute getDSFlowVariable_SPParameterType() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SPParameterType"); }
	default EAttribute getDSFlowVariable_SortKey() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SortKey"); }
	default EAttribute getDSFlowVariable_SortType() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SortType"); }
	default EAttribute getDSFlowVariable_SortingOrder() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SortingOrder"); }
	default EAttribute getDSFlowVariable_SqlName() { return ModelPackageImpl.attribute(this, "DSFlowVariable", "SqlName"); }
	default EReference getDSFlowVariable_Has_DSDataItemProps() { return ModelPackageImpl.reference(this, "DSFlowVariable", "has_DSDataItemProps"); }
	default EAttribute getDSParameterDef_DataElementName() { return ModelPackageImpl.attribute(this, "DSParameterDef", "DataElementName"); }
	default EAttribute getDSParameterDef_DisplayCaption() { return ModelPackageImpl.attribute(this, "DSParameterDef", "DisplayCaption"); }
	default EAttribute getDSParameterDef_ExtendedType() { return ModelPackageImpl.attribute(this, "DSParameterDef", "ExtendedType"); }
	default EReference getDSParameterDef_Has_DSDataItemProps() { return ModelPackageImpl.reference(this, "DSParameterDef", "has_DSDataItemProps"); }
	default EAttribute getDSDataQualitySpec_QSRuleAssemblies() { return ModelPackageImpl.attribute(this, "DSDataQualitySpec", "QSRuleAssemblies"); }
	default EReference getDSDataQualitySpec_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSDataQualitySpec", "has_DSMetaBag"); }
	default EReference getDSRoutine_Has_DSExternalDependency() { return ModelPackageImpl.reference(this, "DSRoutine", "has_DSExternalDependency"); }
	default EReference getDSRoutine_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSRoutine", "has_DSMetaBag"); }
	default EAttribute getDSJobDef_DSNameSpace() { return ModelPackageImpl.attribute(this, "DSJobDef", "DSNameSpace"); }
	default EAttribute getDSJobDef_DSJobType() { return ModelPackageImpl.attribute(this, "DSJobDef", "DSJobType"); }
	default EReference getDSJobDef_Has_DSDesignView() { return ModelPackageImpl.reference(this, "DSJobDef", "has_DSDesignView"); }
	default EReference getDSJobDef_Has_DSExternalDependency() { return ModelPackageImpl.reference(this, "DSJobDef", "has_DSExternalDependency"); }
	default EReference getDSJobDef_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSJobDef", "has_DSMetaBag"); }
	default EReference getDSSharedContainerDef_Has_DSDesignView() { return ModelPackageImpl.reference(this, "DSSharedContainerDef", "has_DSDesignView"); }
	default EReference getDSLocalContainerDef_Has_DSDesignView() { return ModelPackageImpl.reference(this, "DSLocalContainerDef", "has_DSDesignView"); }
	default EAttribute getDSStage_InternalID() { return ModelPackageImpl.attribute(this, "DSStage", "InternalID"); }
	default EReference getDSStage_Of_DSMetaBag() { return ModelPackageImpl.reference(this, "DSStage", "of_DSMetaBag"); }
	default EReference getDSInputPin_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSInputPin", "has_DSMetaBag"); }
	default EReference getDSOutputPin_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSOutputPin", "has_DSMetaBag"); }
	default EAttribute getDSStage_StageType() { return ModelPackageImpl.attribute(this, "DSStage", "StageType"); }
	default EAttribute getDSStage_RecordSet() { return ModelPackageImpl.attribute(this, "DSStage", "RecordSet"); }
	default EAttribute getDSStage_ContainerName() { return ModelPackageImpl.attribute(this, "DSStage", "ContainerName"); }
	default EAttribute getDSStage_DataConnection() { return ModelPackageImpl.attribute(this, "DSStage", "DataConnection"); }
	default EAttribute getDSStage_Jobname() { return ModelPackageImpl.attribute(this, "DSStage", "Jobname"); }
	default EAttribute getDSStage_MachineProfile() { return ModelPackageImpl.attribute(this, "DSStage", "MachineProfile"); }
	default EAttribute getDSStage_QSRuleAssemblies() { return ModelPackageImpl.attribute(this, "DSStage", "QSRuleAssemblies"); }
	default EAttribute getDSStage_Viewset() { return ModelPackageImpl.attribute(this, "DSStage", "Viewset"); }
	default EReference getDSStage_Runs_DSJobDef() { return ModelPackageImpl.reference(this, "DSStage", "runs_DSJobDef"); }
	default EReference getDSStage_Uses_DSDataConnection() { return ModelPackageImpl.reference(this, "DSStage", "uses_DSDataConnection"); }
	default EReference getDSStage_Uses_DSIMSViewset() { return ModelPackageImpl.reference(this, "DSStage", "uses_DSIMSViewset"); }
	default EReference getDSStage_Uses_DSMachineProfile() { return ModelPackageImpl.reference(this, "DSStage", "uses_DSMachineProfile"); }
	default EAttribute getDSStageRecord_RecordIDName() { return ModelPackageImpl.attribute(this, "DSStageRecord", "RecordIDName"); }
	default EAttribute getDSInputPin_InternalID() { return ModelPackageImpl.attribute(this, "DSInputPin", "InternalID"); }
	default EAttribute getDSOutputPin_InternalID() { return ModelPackageImpl.attribute(this, "DSOutputPin", "InternalID"); }
	default EAttribute getDSStageType_TableDefNames() { return ModelPackageImpl.attribute(this, "DSStageType", "TableDefNames"); }
	default EReference getDSStageType_Uses_DSTableDefinition() { return ModelPackageImpl.reference(this, "DSStageType", "uses_DSTableDefinition"); }
	default EAttribute getDSCanvasAnnotation_InternalID() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "InternalID"); }
	default EAttribute getDSCanvasAnnotation_AnnotationText() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "AnnotationText"); }
	default EAttribute getDSCanvasAnnotation_AnnotationType() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "AnnotationType"); }
	default EAttribute getDSCanvasAnnotation_TextFont() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "TextFont"); }
	default EAttribute getDSCanvasAnnotation_TextColor() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "TextColor"); }
	default EAttribute getDSCanvasAnnotation_TextHorizontalJustification() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "TextHorizontalJustification"); }
	default EAttribute getDSCanvasAnnotation_TextVerticalJustification() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "TextVerticalJustification"); }
	default EAttribute getDSCanvasAnnotation_BackgroundColor() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "BackgroundColor"); }
	default EAttribute getDSCanvasAnnotation_BackgroundTransparent() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "BackgroundTransparent"); }
	default EAttribute getDSCanvasAnnotation_BorderVisible() { return ModelPackageImpl.attribute(this, "DSCanvasAnnotation", "BorderVisible"); }
	default EAttribute getDSDerivation_ParsedExpression() { return ModelPackageImpl.attribute(this, "DSDerivation", "ParsedExpression"); }
	default EAttribute getDSDerivation_SourceColumn() { return ModelPackageImpl.attribute(this, "DSDerivation", "SourceColumn"); }
	default EAttribute getDSDerivation_StageVars() { return ModelPackageImpl.attribute(this, "DSDerivation", "StageVars"); }
	default EAttribute getDSDesignView_LazyLoadInfo() { return ModelPackageImpl.attribute(this, "DSDesignView", "LazyLoadInfo"); }
	default EAttribute getDSDesignView_StageList() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageList"); }
	default EAttribute getDSDesignView_StageTypes() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageTypes"); }
	default EAttribute getDSDesignView_StageXPos() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageXPos"); }
	default EAttribute getDSDesignView_StageXSize() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageXSize"); }
	default EAttribute getDSDesignView_StageYPos() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageYPos"); }
	default EAttribute getDSDesignView_StageYSize() { return ModelPackageImpl.attribute(this, "DSDesignView", "StageYSize"); }
	default EReference getDSDesignView_Has_DSMetaBag() { return ModelPackageImpl.reference(this, "DSDesignView", "has_DSMetaBag"); }
	default EAttribute getDSIMSSenSeg_Table() { return ModelPackageImpl.attribute(this, "DSIMSSenSeg", "Table"); }
	default EAttribute getDSForeignKeyDef_ReferencedTable() { return ModelPackageImpl.attribute(this, "DSForeignKeyDef", "ReferencedTable"); }
	default EReference getDSIMSSenSeg_References_DSTableDefinition() { return ModelPackageImpl.reference(this, "DSIMSSenSeg", "references_DSTableDefinition"); }
	default EAttribute getDSIMSView_DBDName() { return ModelPackageImpl.attribute(this, "DSIMSView", "DBDName"); }
	default EReference getDSIMSView_References_DSIMSDatabase() { return ModelPackageImpl.reference(this, "DSIMSView", "references_DSIMSDatabase"); }
	default EAttribute getDSDataItemProps_APTFieldProp() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "APTFieldProp"); }
	default EAttribute getDSDataItemProps_HasSignIndicator() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "HasSignIndicator"); }
	default EAttribute getDSDataItemProps_IsUString() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "IsUString"); }
	default EAttribute getDSDataItemProps_RedefinedField() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "RedefinedField"); }
	default EAttribute getDSDataItemProps_Scale() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "Scale"); }
	default EAttribute getDSDataItemProps_Association() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "Association"); }
	default EAttribute getDSDataItemProps_DateMask() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "DateMask"); }
	default EAttribute getDSDataItemProps_DependField() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "DependField"); }
	default EAttribute getDSDataItemProps_FieldType() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "FieldType"); }
	default EAttribute getDSDataItemProps_FillerParents() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "FillerParents"); }
	default EAttribute getDSDataItemProps_InitialValue() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "InitialValue"); }
	default EAttribute getDSDataItemProps_NLSMap() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "NLSMap"); }
	default EAttribute getDSDataItemProps_PadChar() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "PadChar"); }
	default EAttribute getDSDataItemProps_SCDPurpose() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "SCDPurpose"); }
	default EAttribute getDSDataItemProps_SignOption() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "SignOption"); }
	default EAttribute getDSDataItemProps_SyncIndicator() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "SyncIndicator"); }
	default EAttribute getDSDataItemProps_Usage() { return ModelPackageImpl.attribute(this, "DSDataItemProps", "Usage"); }
	default EAttribute getDSExternalDependency_Name() { return ModelPackageImpl.attribute(this, "DSExternalDependency", "Name"); }
	default EAttribute getDSExternalDependency_Type() { return ModelPackageImpl.attribute(this, "DSExternalDependency", "Type"); }
	default EReference getDSExternalDependency_Calls_DSRoutine() { return ModelPackageImpl.reference(this, "DSExternalDependency", "calls_DSRoutine"); }
	default EReference getDSExternalDependency_Runs_DSJob() { return ModelPackageImpl.reference(this, "DSExternalDependency", "runs_DSJob"); }
	default EReference getDSForeignKeyDef_References_DSTableDefinition() { return ModelPackageImpl.reference(this, "DSForeignKeyDef", "references_DSTableDefinition"); }
}
