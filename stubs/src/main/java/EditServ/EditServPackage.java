// Stand-in for the exported-file model package EditServ.
package EditServ;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import EditServ.impl.EditServPackageImpl;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface EditServPackage extends EPackage {

	String eNAME = "EditServ";
	String eNS_URI = "http:///EditServ.ecore";
	EditServPackage eINSTANCE = EditServPackageImpl.init();

	/**
	 * In this stub each classifier getter looks its EClass up by name through
	 * EPackage.getEClassifier, which in EMF gives null when the package holds no classifier of
	 * that name, so the cast then yields null rather than failing; a generated EMF package, unlike
	 * this stub, returns the classifier object it built when the package was initialized.
	 */
	default EClass getReposObject() { return (EClass) getEClassifier("ReposObject"); }
	default EClass getJobObject() { return (EClass) getEClassifier("JobObject"); }
	default EClass getJobStage() { return (EClass) getEClassifier("JobStage"); }
	default EClass getStagePin() { return (EClass) getEClassifier("StagePin"); }
	default EClass getStageInputPin() { return (EClass) getEClassifier("StageInputPin"); }
	default EClass getStageOutputPin() { return (EClass) getEClassifier("StageOutputPin"); }
	default EClass getContainerView() { return (EClass) getEClassifier("ContainerView"); }
	default EClass getRecord() { return (EClass) getEClassifier("Record"); }
	default EClass getJobDefn() { return (EClass) getEClassifier("JobDefn"); }
	default EClass getContainerDefn() { return (EClass) getEClassifier("ContainerDefn"); }
	default EClass getMetaTable() { return (EClass) getEClassifier("MetaTable"); }
	default EClass getRoutine() { return (EClass) getEClassifier("Routine"); }
	default EClass getTransform() { return (EClass) getEClassifier("Transform"); }
	default EClass getType() { return (EClass) getEClassifier("Type"); }
	default EClass getDataConnection() { return (EClass) getEClassifier("DataConnection"); }
	default EClass getQSRuleAssembly() { return (EClass) getEClassifier("QSRuleAssembly"); }
	default EClass getMachineProfile() { return (EClass) getEClassifier("MachineProfile"); }
	default EClass getParameterSet() { return (EClass) getEClassifier("ParameterSet"); }
	default EClass getStageType() { return (EClass) getEClassifier("StageType"); }
	default EClass getJCLTemplate() { return (EClass) getEClassifier("JCLTemplate"); }
	default EClass getIMSDatabase() { return (EClass) getEClassifier("IMSDatabase"); }
	default EClass getIMSViewset() { return (EClass) getEClassifier("IMSViewset"); }
	default EClass getAnnotation() { return (EClass) getEClassifier("Annotation"); }
	default EClass getCustomStage() { return (EClass) getEClassifier("CustomStage"); }
	default EClass getTransformerStage() { return (EClass) getEClassifier("TransformerStage"); }
	default EClass getContainerStage() { return (EClass) getEClassifier("ContainerStage"); }
	default EClass getHashedFileStage() { return (EClass) getEClassifier("HashedFileStage"); }
	default EClass getSeqFileStage() { return (EClass) getEClassifier("SeqFileStage"); }
	default EClass getBusinessRuleStage() { return (EClass) getEClassifier("BusinessRuleStage"); }
	default EClass getMFLinkCollectorStage() { return (EClass) getEClassifier("MFLinkCollectorStage"); }
	default EClass getJSCondition() { return (EClass) getEClassifier("JSCondition"); }
	default EClass getJSExceptionHandler() { return (EClass) getEClassifier("JSExceptionHandler"); }
	default EClass getJSExecCmdActivity() { return (EClass) getEClassifier("JSExecCmdActivity"); }
	default EClass getJSMailActivity() { return (EClass) getEClassifier("JSMailActivity"); }
	default EClass getJSRoutineActivity() { return (EClass) getEClassifier("JSRoutineActivity"); }
	default EClass getJSSequencer() { return (EClass) getEClassifier("JSSequencer"); }
	default EClass getJSWaitFileActivity() { return (EClass) getEClassifier("JSWaitFileActivity"); }
	default EClass getUnattachedSrc() { return (EClass) getEClassifier("UnattachedSrc"); }
	default EClass getUnattachedDst() { return (EClass) getEClassifier("UnattachedDst"); }
	default EClass getJSJobActivity() { return (EClass) getEClassifier("JSJobActivity"); }
	default EClass getODBCStage() { return (EClass) getEClassifier("ODBCStage"); }
	default EClass getUDT6Stage() { return (EClass) getEClassifier("UDT6Stage"); }
	default EClass getUniDataStage() { return (EClass) getEClassifier("UniDataStage"); }
	default EClass getUvStage() { return (EClass) getEClassifier("UvStage"); }
	default EClass getCustomInput() { return (EClass) getEClassifier("CustomInput"); }
	default EClass getTrxInput() { return (EClass) getEClassifier("TrxInput"); }
	default EClass getTrxOutput() { return (EClass) getEClassifier("TrxOutput"); }
	default EClass getBaseColumn() { return (EClass) getEClassifier("BaseColumn"); }
	default EClass getMetaColumn() { return (EClass) getEClassifier("MetaColumn"); }
	default EClass getOutputColumn() { return (EClass) getEClassifier("OutputColumn"); }
	default EClass getAggColumn() { return (EClass) getEClassifier("AggColumn"); }
	default EClass getSortColumn() { return (EClass) getEClassifier("SortColumn"); }
	default EClass getUpdateColumn() { return (EClass) getEClassifier("UpdateColumn"); }
	default EClass getArgumentMap() { return (EClass) getEClassifier("ArgumentMap"); }
	default EClass getCustomProperty() { return (EClass) getEClassifier("CustomProperty"); }
	default EClass getFolder() { return (EClass) getEClassifier("Folder"); }
	default EClass getForeignKey() { return (EClass) getEClassifier("ForeignKey"); }
	default EClass getItem() { return (EClass) getEClassifier("Item"); }
	default EClass getJobDepend() { return (EClass) getEClassifier("JobDepend"); }
	default EClass getNameType() { return (EClass) getEClassifier("NameType"); }
	default EClass getParamValues() { return (EClass) getEClassifier("ParamValues"); }
	default EClass getParameters() { return (EClass) getEClassifier("Parameters"); }
	default EClass getProject() { return (EClass) getEClassifier("Project"); }
	default EClass getRtnArgument() { return (EClass) getEClassifier("RtnArgument"); }
	default EClass getRtnDepend() { return (EClass) getEClassifier("RtnDepend"); }
	default EClass getStagePropType() { return (EClass) getEClassifier("StagePropType"); }
	default EClass getStageTrigger() { return (EClass) getEClassifier("StageTrigger"); }
	default EClass getStageVar() { return (EClass) getEClassifier("StageVar"); }
	default EClass getIMSArea() { return (EClass) getEClassifier("IMSArea"); }
	default EClass getIMSDataset() { return (EClass) getEClassifier("IMSDataset"); }
	default EClass getIMSField() { return (EClass) getEClassifier("IMSField"); }
	default EClass getIMSLChild() { return (EClass) getEClassifier("IMSLChild"); }
	default EClass getIMSXDField() { return (EClass) getEClassifier("IMSXDField"); }
	default EClass getIMSSegment() { return (EClass) getEClassifier("IMSSegment"); }
	default EClass getIMSSegmentSource() { return (EClass) getEClassifier("IMSSegmentSource"); }
	default EClass getIMSSenFld() { return (EClass) getEClassifier("IMSSenFld"); }
	default EClass getIMSSenSeg() { return (EClass) getEClassifier("IMSSenSeg"); }
	default EClass getIMSView() { return (EClass) getEClassifier("IMSView"); }

	default EAttribute getReposObject_ID() { return ModelPackageImpl.attribute(this, "ReposObject", "ID"); }
	default EAttribute getJobObject_Name() { return ModelPackageImpl.attribute(this, "JobObject", "Name"); }
	default EAttribute getJobStage_StageType() { return ModelPackageImpl.attribute(this, "JobStage", "StageType"); }
	default EAttribute getContainerView_StageTypes() { return ModelPackageImpl.attribute(this, "ContainerView", "StageTypes"); }
	default EAttribute getContainerView_LinkHasMetaDatas() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkHasMetaDatas"); }
	default EAttribute getContainerView_LinkIsSingleOperatorLookup() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkIsSingleOperatorLookup"); }
	default EAttribute getContainerView_LinkIsSortSequential() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkIsSortSequential"); }
	default EAttribute getContainerView_LinkNamePositionXs() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkNamePositionXs"); }
	default EAttribute getContainerView_LinkNamePositionYs() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkNamePositionYs"); }
	default EAttribute getContainerView_LinkNames() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkNames"); }
	default EAttribute getContainerView_LinkPartColMode() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkPartColMode"); }
	default EAttribute getContainerView_LinkSortMode() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkSortMode"); }
	default EAttribute getContainerView_LinkSourcePinIDs() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkSourcePinIDs"); }
	default EAttribute getContainerView_LinkTypes() { return ModelPackageImpl.attribute(this, "ContainerView", "LinkTypes"); }
	default EAttribute getContainerView_SourceStageEffectiveExecutionModes() { return ModelPackageImpl.attribute(this, "ContainerView", "SourceStageEffectiveExecutionModes"); }
	default EAttribute getContainerView_SourceStageRuntimeExecutionModes() { return ModelPackageImpl.attribute(this, "ContainerView", "SourceStageRuntimeExecutionModes"); }
	default EAttribute getContainerView_StageNames() { return ModelPackageImpl.attribute(this, "ContainerView", "StageNames"); }
	default EAttribute getContainerView_StageTypeIDs() { return ModelPackageImpl.attribute(this, "ContainerView", "StageTypeIDs"); }
	default EAttribute getContainerView_TargetStageEffectiveExecutionModes() { return ModelPackageImpl.attribute(this, "ContainerView", "TargetStageEffectiveExecutionModes"); }
	default EAttribute getContainerView_TargetStageIDs() { return ModelPackageImpl.attribute(this, "ContainerView", "TargetStageIDs"); }
	default EAttribute getContainerView_TargetStageRuntimeExecutionModes() { return ModelPackageImpl.attribute(this, "ContainerView", "TargetStageRuntimeExecutionModes"); }
	default EAttribute getJobDefn_Name() { return ModelPackageImpl.attribute(this, "JobDefn", "Name"); }
	default EAttribute getJobDefn_PlatformType() { return ModelPackageImpl.attribute(this, "JobDefn", "PlatformType"); }
	default EAttribute getJobDefn_OSHCollatingSequence() { return ModelPackageImpl.attribute(this, "JobDefn", "OSHCollatingSequence"); }
	default EAttribute getJobDefn_CopyLibPrefix() { return ModelPackageImpl.attribute(this, "JobDefn", "CopyLibPrefix"); }
	default EAttribute getContainerDefn_Name() { return ModelPackageImpl.attribute(this, "ContainerDefn", "Name"); }
	default EAttribute getMetaTable_AccessType() { return ModelPackageImpl.attribute(this, "MetaTable", "AccessType"); }
	default EAttribute getRoutine_JobType() { return ModelPackageImpl.attribute(this, "Routine", "JobType"); }
	default EAttribute getRoutine_Catalog() { return ModelPackageImpl.attribute(this, "Routine", "Catalog"); }
	default EAttribute getTransform_ArgCount() { return ModelPackageImpl.attribute(this, "Transform", "ArgCount"); }
	default EAttribute getTransform_ArgList() { return ModelPackageImpl.attribute(this, "Transform", "ArgList"); }
	default EAttribute getTransform_CatalogName() { return ModelPackageImpl.attribute(this, "Transform", "CatalogName"); }
	default EAttribute getTransform_Expression() { return ModelPackageImpl.attribute(this, "Transform", "Expression"); }
	default EAttribute getTransform_FunctionName() { return ModelPackageImpl.attribute(this, "Transform", "FunctionName"); }
	default EAttribute getTransform_InputType() { return ModelPackageImpl.attribute(this, "Transform", "InputType"); }
	default EAttribute getTransform_NeedsDeffun() { return ModelPackageImpl.attribute(this, "Transform", "NeedsDeffun"); }
	default EAttribute getIMSDatabase_ReposName() { return ModelPackageImpl.attribute(this, "IMSDatabase", "ReposName"); }
	default EAttribute getIMSViewset_ReposName() { return ModelPackageImpl.attribute(this, "IMSViewset", "ReposName"); }
	default EAttribute getContainerStage_ContainerType() { return ModelPackageImpl.attribute(this, "ContainerStage", "ContainerType"); }
	default EReference getJSJobActivity_JobInvocationID() { return ModelPackageImpl.reference(this, "JSJobActivity", "JobInvocationID"); }
	default EAttribute getCustomInput_Condition() { return ModelPackageImpl.attribute(this, "CustomInput", "Condition"); }
	default EAttribute getCustomInput_ParsedCondition() { return ModelPackageImpl.attribute(this, "CustomInput", "ParsedCondition"); }
	default EAttribute getCustomInput_SourceColumns() { return ModelPackageImpl.attribute(this, "CustomInput", "SourceColumns"); }
	default EAttribute getCustomInput_RoutineTransforms() { return ModelPackageImpl.attribute(this, "CustomInput", "RoutineTransforms"); }
	default EAttribute getCustomInput_LookupFail() { return ModelPackageImpl.attribute(this, "CustomInput", "LookupFail"); }
	default EAttribute getTrxInput_KeyExpression() { return ModelPackageImpl.attribute(this, "TrxInput", "KeyExpression"); }
	default EAttribute getTrxOutput_Constraint() { return ModelPackageImpl.attribute(this, "TrxOutput", "Constraint"); }
	default EAttribute getTrxOutput_ParsedConstraint() { return ModelPackageImpl.attribute(this, "TrxOutput", "ParsedConstraint"); }
	default EAttribute getTrxOutput_SourceColumns() { return ModelPackageImpl.attribute(this, "TrxOutput", "SourceColumns"); }
	default EAttribute getTrxOutput_RoutineTransforms() { return ModelPackageImpl.attribute(this, "TrxOutput", "RoutineTransforms"); }
	default EAttribute getTrxOutput_StageVars() { return ModelPackageImpl.attribute(this, "TrxOutput", "StageVars"); }
	default EAttribute getBaseColumn_Name() { return ModelPackageImpl.attribute(this, "BaseColumn", "Name"); }
	default EAttribute getBaseColumn_KeyPosition() { return ModelPackageImpl.attribute(this, "BaseColumn", "KeyPosition"); }
	default EAttribute getBaseColumn_NativeType() { return ModelPackageImpl.attribute(this, "BaseColumn", "NativeType"); }
	default EAttribute getBaseColumn_SignOption() { return ModelPackageImpl.attribute(this, "BaseColumn", "SignOption"); }
	default EAttribute getOutputColumn_Derivation() { return ModelPackageImpl.attribute(this, "OutputColumn", "Derivation"); }
	default EAttribute getOutputColumn_KeyExpression() { return ModelPackageImpl.attribute(this, "OutputColumn", "KeyExpression"); }
	default EAttribute getOutputColumn_MFUpdateValue() { return ModelPackageImpl.attribute(this, "OutputColumn", "MFUpdateValue"); }
	default EAttribute getOutputColumn_PKeyIsCaseless() { return ModelPackageImpl.attribute(this, "OutputColumn", "PKeyIsCaseless"); }
	default EAttribute getStageTrigger_Arg1Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg1Expression"); }
	default EAttribute getStageTrigger_Arg1RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg1RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg2Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg2Expression"); }
	default EAttribute getStageTrigger_Arg2RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg2RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg3Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg3Expression"); }
	default EAttribute getStageTrigger_Arg3RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg3RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg4Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg4Expression"); }
	default EAttribute getStageTrigger_Arg4RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg4RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg5Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg5Expression"); }
	default EAttribute getStageTrigger_Arg5RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg5RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg6Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg6Expression"); }
	default EAttribute getStageTrigger_Arg6RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg6RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg7Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg7Expression"); }
	default EAttribute getStageTrigger_Arg7RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg7RoutinesUsed"); }
	default EAttribute getStageTrigger_Arg8Expression() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg8Expression"); }
	default EAttribute getStageTrigger_Arg8RoutinesUsed() { return ModelPackageImpl.attribute(this, "StageTrigger", "Arg8RoutinesUsed"); }
}
