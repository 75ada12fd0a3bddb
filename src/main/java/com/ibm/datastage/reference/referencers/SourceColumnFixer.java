package com.ibm.datastage.reference.referencers;

import ASCLModel.JobComponent;
import ASCLModel.JobObject;
import ASCLModel.OutputPin;

import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;
import DataStageX.DSInputPin;
import DataStageX.DSLink;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;

import EditServ.EditServPackage;
import EditServ.JobStage;
import EditServ.OutputColumn;
import EditServ.StageOutputFlowPin;

import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.util.DelimitedStringList;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EObject;

/**
 * Source column IDs have the form "link.column", and several IDs are joined with ";".
 */
public class SourceColumnFixer {
	private static final String SOURCECOLUMNSEP = ";";

	/*
	 * Can the source column id of this flow variable be fixed up?  This is the case
	 * for link collector variables, stage columns, shared container stages, and
	 * active non-transformer stages with a single input link.
	 */
	private static boolean canPerformSourceColumnIDFixUp(DSFlowVariable flowVariable) { 
		// Flow variable representing a collector stage column -- collector stage columns
		// 	  are used to represent the combination of the link that feeds the collector and 
		//     the column that goes through that link.  if this flow variable is of a
		//     collector then we have enough information to fixup source column id
		if (isOfLinkCollector(flowVariable)) { 
			// The collector test comes first; it handles a null owner itself.
			return true;
		}
		
		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		if (ownerComponent == null){ 
			// Owner is null when the flow variable belongs to neither a stage record nor a stage
			// or link.
			return false;
		}
		
		DSStage ownerStage = (ownerComponent instanceof DSStage) ? (DSStage) ownerComponent : null;

		//***** Treat the different conditions that allow for updating the source column
		//***** ID here.  These take various forms gradually becoming broader.
		
		if (ownerStage != null && hasStageColumns(ownerStage)){
			return true;
		}
		
		/*
		 * If the owner stage is a shared container, then return true; the source column ID will
		 * be empty.
		 */
		if (ownerStage != null && ownerStage.getHas_ContainerDef() instanceof DSSharedContainerDef){
			return true;
		}
		
		// ownerComponent is non-null from here on.
		boolean singleInputLink = ownerComponent.getHas_InputPin().size() == 1;
		String stageTypeClassName = ownerStage != null ? MappingHandler.safelyGet(ownerStage.getStageTypeClassName()) : "";
		boolean isActiveStage = ownerStage != null ? MappingHandler.safelyGet(ownerStage.getStageTypeIsActive()) : false;

		// An empty class name counts as not a transformer. A non-stage owner has isActiveStage
		// false, so it never reaches the fix-up.
		boolean notTransformer = !stageTypeClassName.equals(EditServPackage.eINSTANCE.getTransformerStage().getName());

		/**
		 * If a stage has one input and it is an active stage and its not a transformer then do the fix up.
		 **/
		if( singleInputLink && isActiveStage && notTransformer ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Given a derivation return a new updated source column id qualified with the input link name.
	 */
	private static String getFixedSourceColumnIDForDerivation(DSDerivation derivation, String sourceColumnID) {
		// The derivation's container must be a DSFlowVariable or the cast throws.
		DSFlowVariable flowVariable = (DSFlowVariable) derivation.eContainer();

		if(!canPerformSourceColumnIDFixUp(flowVariable)){
			return sourceColumnID;
		}

		// Non-null here, because every case that passed the check above has an owner.
		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		/**
		 * Test for case where stage columns are in play.
		 * These columns are supposed to contain only names so the logic below doesn't apply.
		 * IF stage columns are available, just return back the updated column name.
		 * ex) link->column
		 **/
		String fixedSourceColumnID = processStageColumn( flowVariable, sourceColumnID );
		// null means stage-column handling does not apply, so the link-based logic below runs.
		if( fixedSourceColumnID != null ){
			return fixedSourceColumnID;
		}
		
		if ((ownerComponent instanceof DSStage) && ((DSStage)ownerComponent).getHas_ContainerDef() instanceof DSSharedContainerDef){
			return "";
		}
		
		// Without an input pin there is no link to qualify with.
		if (ownerComponent.getHas_InputPin().size() == 0) {
			return "";
		}
		// Only the first input pin is used, and its link is assumed to be present.
		String inputLinkName = MappingHandler.safelyGet(((DSInputPin) ownerComponent.getHas_InputPin().get(0)).getIsTargetOf_Link().getName());
		
		// Splits at the first '.'. With input link "L2", "L1.a.b" gives "L2.a.b", and "L2.x" stays
		// unchanged.
		int separatorPos = sourceColumnID.indexOf(".");
		if (separatorPos >= 0) {
			String sourceLinkName = sourceColumnID.substring(0, separatorPos);
			String columnName = sourceColumnID.substring(separatorPos+1);
			if (!inputLinkName.equals(sourceLinkName)){
				return inputLinkName+"."+columnName;
			}
			else {
				return sourceColumnID;
			}
		} else if (separatorPos == -1 && sourceColumnID.length() > 0) { 
			return inputLinkName+"."+sourceColumnID;
		} else if (sourceColumnID.length() == 0) {
			// An empty ID falls back to the flow variable's own name: "L2.<name>".
			return inputLinkName+"."+flowVariable.getName();
		} else {
			return sourceColumnID;
		}
	}
	
	/**
	 * Returns the updated source column id of the flow variable, qualified with the input link name.
	 * Source column ids of the individual derivations are fixed by getFixedSourceColumnIDsForDerivation().
	 */
	public static String getFixedSourceColumnIDForFlowVariable(DSFlowVariable flowVariable) {
		// A null source column ID is treated as "".
		String sourceColumnID = MappingHandler.safelyGet(flowVariable.getSourceColumnID());
		if(!canPerformSourceColumnIDFixUp(flowVariable)){
			return sourceColumnID;
		}

		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		DSStage ownerStage = (ownerComponent instanceof DSStage) ? (DSStage) ownerComponent : null;
		/**
		 * Test for case where stage columns are in play.
		 * These columns are supposed to contain only names so the logic below doesn't apply.
		 * IF stage columns are available, just return back the updated column name.
		 **/
		String fixedSourceColumnID = processStageColumn( flowVariable, sourceColumnID );
		if( fixedSourceColumnID != null ){
			return fixedSourceColumnID;
		}
		
		// give the source column ID as an empty string -- which will
		// in turn make the existing code set it to the name of the stage
		// column itself
		if ((ownerStage != null) && ownerStage.getHas_ContainerDef() instanceof DSSharedContainerDef){
			return "";
		}

		if (ownerComponent.getHas_InputPin().size() == 0) {
			return "";
		}
		String inputLinkName = MappingHandler.safelyGet(((DSInputPin) ownerComponent.getHas_InputPin().get(0)).getIsTargetOf_Link().getName());
		
		int separatorPos = sourceColumnID.indexOf(".");
		if (separatorPos >= 0) {
			String sourceLinkName = sourceColumnID.substring(0, separatorPos);
			String columnName = sourceColumnID.substring(separatorPos+1);
			if (!inputLinkName.equals(sourceLinkName)){
				return inputLinkName+"."+columnName;
			}
			else {
				return sourceColumnID;
			}
		} else if (sourceColumnID.length() == 0 && flowVariable.getHasValue_Derivation().size() == 0) {
			return inputLinkName+"."+flowVariable.getName();
		} else if (sourceColumnID.length() == 0 && flowVariable.getHasValue_Derivation().size() > 0) {
			return inputLinkName+"."+flowVariable.getName();
		} else {
			// Unlike the derivation variant, a non-empty ID without '.' is returned unchanged
			// here.
			return sourceColumnID;
		}
	}
	
	//===========================================================================================
	// If a flow variable is related to stage columns, then return the new source column 
	// ID, otherwise null.  This method expects a flow variable with the source 
	// column correctly set.
	//===========================================================================================
	private static String processStageColumn( DSFlowVariable flowVariable, String sourceColumnID ){
		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		DSStage ownerStage = (ownerComponent instanceof DSStage) ? (DSStage) ownerComponent : null;
		if( ownerStage != null && hasStageColumns( ownerStage) ){

			boolean isOwnerStageSource = ownerStage.getHas_OutputPin().size() > 0;
			boolean isOwnerStageTarget = ownerStage.getHas_InputPin().size() > 0;

			// A stage with neither input nor output pins keeps the ID as is. The result is
			// non-null, so callers stop here.
			if( !isOwnerStageSource && !isOwnerStageTarget ){
				return sourceColumnID;
			}
			else if( isStageColumn( flowVariable ) ){
				// If the owner stage is a source, return an empty source column ID so the name
				// will be set correctly.  Targets still need a qualified name.
				if (isOwnerStageSource) {
					return "";
				}
				else if (isOwnerStageTarget){
					// Targets are qualified with the first input link only.
					DSInputPin inputPin = (DSInputPin)ownerStage.getHas_InputPin().get(0);
					String inputPinName = MappingHandler.safelyGet(inputPin.getIsTargetOf_Link().getName());          
					return inputPinName + "." + MappingHandler.safelyGet(flowVariable.getName());
				}
			}
			else if(isOwnerStageSource){
				// The flow variable is an output column of a source stage with stage columns;
				// a qualified link->column source column id is meaningless here, so use the name only
				return MappingHandler.safelyGet(flowVariable.getName());
			}
		}
		// Also reached for a non-stage-column variable on a target-only stage, which leaves the
		// link-based logic to the caller.
		return null;
	}

	/**
	 * Given a Derivation return fixed source column ids
	 */
	public static String getFixedSourceColumnIDsForDerivation(DSDerivation derivation) {
		/**
		 * Lookup derivations keep their source column as is
		 */
		if(derivation.getLookupFor_FlowVariable() != null){
			// A null source column becomes "".
			return MappingHandler.safelyGet(derivation.getSourceColumn());
		}

		DSFlowVariable flowVariable = (DSFlowVariable) derivation.eContainer();
		if (isOfLinkCollector(flowVariable)) { 
			// Flow variable is of a Link Collector stage --> one source column per input link
			JobComponent ownerComponent = getOwnerComponent(flowVariable);

			// Builds one ID per input pin, in pin order. Pins L1 and L2 with variable c give
			// "L1.c;L2.c", and no pins give "".
			String newSourceColumnIDs = "";
			Iterator inputLinkIt = ownerComponent.getHas_InputPin().iterator();
			while (inputLinkIt.hasNext()) {
				String inputLinkName = MappingHandler.safelyGet(((DSInputPin) inputLinkIt.next()).getIsTargetOf_Link().getName());

				String fixedSourceColumnID = inputLinkName + "." + MappingHandler.safelyGet(flowVariable.getName());
				newSourceColumnIDs = newSourceColumnIDs + (newSourceColumnIDs.length() > 0 ? ";" : "") + fixedSourceColumnID;
			}

			return newSourceColumnIDs;
		}
		else {
			String sourceColumnIDs = MappingHandler.safelyGet(derivation.getSourceColumn());		
			if (sourceColumnIDs.length() == 0) {
				// An empty source column still yields one fixed ID, derived from the flow variable
				// name.
				return getFixedSourceColumnIDForDerivation(derivation, "");
			} else {
				// Empty tokens are skipped, so "a;;b" gives two fixed IDs joined by ";".
				StringTokenizer sourceColumnIDList = new StringTokenizer(sourceColumnIDs, ";");
				String newSourceColumnIDs = "";
				while (sourceColumnIDList.hasMoreTokens()) {
					String fixedSourceColumnID = getFixedSourceColumnIDForDerivation(derivation, sourceColumnIDList.nextToken());
					newSourceColumnIDs = newSourceColumnIDs+(newSourceColumnIDs.length() > 0 ? ";" : "")+fixedSourceColumnID;
				}
				return newSourceColumnIDs;
			}
		}
	}
	
	private static JobComponent getOwnerComponent( DSFlowVariable flowVariable ){
		
		// A stage record takes precedence over the job object.
		if (flowVariable.getOf_DSStageRecord() != null) {
			return flowVariable.getOf_DSStageRecord().getOf_DSStage();
		} else { 
			JobObject jobObject = flowVariable.getOf_JobObject();
			JobComponent ownerComponent = null;
			if (jobObject instanceof DSStage) {
				ownerComponent = (JobComponent) jobObject;
			}
			else if (jobObject instanceof DSLink){
				DSLink link = (DSLink)jobObject;
				OutputPin outpin = link.getFrom_OutputPin();
				// For a link, the owner is the component feeding it. The link's from pin is
				// assumed non-null.
				ownerComponent = outpin.getOf_JobComponent();
			}
			// null for any other job object type or none at all.
			return ownerComponent;
		}
	}
	
	// Does this flow variable represent a link collector stage column?
	private static boolean isOfLinkCollector( DSFlowVariable flowVariable ) {
		boolean returnVal = false;
		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		if ( ownerComponent == null ){
			return false;
		}
		String stageTypeClassName = (ownerComponent instanceof DSStage) ? MappingHandler.safelyGet(((DSStage)ownerComponent).getStageTypeClassName()) : "";
		String stageType = (ownerComponent instanceof DSStage) ? MappingHandler.safelyGet(((DSStage)ownerComponent).getStageType()) : "";
		// Both the stage type ("C" plus the class name) and the class name must match.
		if (stageType.equals("C"+EditServPackage.eINSTANCE.getMFLinkCollectorStage().getName()) && stageTypeClassName.equals(EditServPackage.eINSTANCE.getMFLinkCollectorStage().getName())) {
			returnVal = true;
		}
		/**
		 * This condition may give true for cases other than link collectors.
		 **/
		if (stageType.equals("CCollector") && stageTypeClassName.equals(EditServPackage.eINSTANCE.getCustomStage().getName())) {
			returnVal = true;
		}
		return returnVal;
	}

	/*
	 * Can we perform fixup on the source column ids on this output column?
	 * Rule: container will be a jobstage if the column is a Link Collector column
	 */
	public static boolean isOutputColumnFixUpCandidate(OutputColumn outputColumn) {
		EObject container = outputColumn.eContainer();
		if (container instanceof JobStage)
			return true;
		
		/**
		 * If this output column is part of a object hierarchy that contains
		 * Record or Stage Columns, return true.
		 **/
		JobStage ownerStage = null;
		StageOutputFlowPin outputPin = outputColumn.getInverseOf_StageOutputFlowPin_Columns();
		if( outputPin != null ){
			// ownerStage is only set here, so without an output pin the pass-through test below
			// never succeeds.
			ownerStage = (outputPin.eContainer() instanceof JobStage) ? (JobStage)outputPin.eContainer() : null;
			// Checks only that the stage's EClass declares a feature with one of these names, not
			// whether it holds anything.
			if( ownerStage != null &&
					(ownerStage.eClass().getEStructuralFeature("StageColumns") != null ||
					ownerStage.eClass().getEStructuralFeature("RecordSet") != null) ){
				return true;
			}
		}

		/**
		 * If this is a passed through column then it is a candidate as well.
		 * ex) two stages A->B and column c exists on A
		 * 
		 * column flows from A to B in this case we check to see that the source column on
		 * the output column is blank.  Then, we have both an input and an output stage pin
		 * hanging off the the owner stage.  If both conditions exist the source column ID
		 * can be set in the standard format.  (A.c)
		 **/
		if( (outputColumn.getSourceColumn() == null || outputColumn.getSourceColumn().length() == 0) ){
			if( ownerStage != null ){
				boolean isPassThroughCandidate = true;
				// Pin lists are "|"-delimited. "O1|O2" outputs with the single input "I1"
				// qualifies, while two inputs do not.
				isPassThroughCandidate &= new DelimitedStringList(ownerStage.getOutputPins(),"|").size() >= 1 ;
				isPassThroughCandidate &= new DelimitedStringList(ownerStage.getInputPins(),"|").size() == 1 ;
				if( isPassThroughCandidate ){
					return true; 
				}
			}
		}

		return false;
	}
	
	//===========================================================================================
	// Does this flow variable represent a stage column
	//===========================================================================================
	private static boolean isStageColumn( DSFlowVariable flowVariable ){
		JobComponent ownerComponent = getOwnerComponent(flowVariable);
		
		if( ownerComponent != null && ownerComponent instanceof DSStage ){
			if( !hasStageColumns( (DSStage)ownerComponent ) ){
				return false;
			}

			if( flowVariable.getOf_DSStageRecord() != null ){
				return true;
			}

			if( flowVariable.getOf_JobObject() != null &&
			    flowVariable.getOf_JobObject() instanceof DSStage ){
				return true;
			}

		}
		return false;
	}
	
	//===========================================================================================
	//  Does this owning stage of a flow variable have flow variable representing stage columns?
	//===========================================================================================
	private static boolean hasStageColumns( DSStage stage ){
		
		if( stage == null ){
			return false;
		}
		
		String stageTypeClassName = MappingHandler.safelyGet(stage.getStageTypeClassName());
		// These stage types never count as having stage columns, even if they hold records or flow
		// variables.
		if(    stageTypeClassName.equals(  EditServPackage.eINSTANCE.getTransformerStage().getName() ) 
		    || stageTypeClassName.equals(  EditServPackage.eINSTANCE.getBusinessRuleStage().getName() ) 
		    || stageTypeClassName.equals(  EditServPackage.eINSTANCE.getODBCStage().getName() ) ){
			/**
			 * Transformer, Business Rule and ODBC stages are not treated as having stage columns
			 **/
			return false;
		}

		// Either stage records or flow variables held directly by the stage count as stage
		// columns.
		if( stage.getHas_DSStageRecord().size() > 0 ){
			return true;
		}
		
		/**
		 * Handle case where the owner stage has flow variables directly associated.
		 **/
		if( stage.getContains_FlowVariable().size() > 0 ){
			return true;
		}
		
		return false;
	}
}
