package com.ibm.datastage.util;

import ASCLModel.InputPin;
import ASCLModel.JobComponent;
import ASCLModel.Link;
import ASCLModel.OutputPin;
import ASCLModel.Stage;

import DataStageX.DSLink;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSStage;

import com.ibm.datastage.mapping.util.MappingHandler;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class LocalContainerHelper {

	/**
	 * Returns the first DSLink among the pins' links whose name equals linkName. Input pins
	 * contribute the link they are the target of, and output pins the link they are the source of.
	 * Pins with no link or a non-DSLink are skipped, and an empty list gives null.
	 */
	private static DSLink findLinkFromPinList(EList pins, String linkName) {
		Iterator it = pins.iterator();
		while (it.hasNext()) {
			Link associatedLink = null;
			EObject pin = (EObject) it.next();
			if (pin instanceof InputPin) {
				associatedLink = ((InputPin) pin).getIsTargetOf_Link();
			} else if (pin instanceof OutputPin) {
				associatedLink = ((OutputPin) pin).getIsSourceOf_Link();
			}
			if (associatedLink instanceof DSLink && MappingHandler.safelyGet(associatedLink.getName()).equals(linkName)) {
				return (DSLink)associatedLink;
			}
		}
		return null;
	}

	public static DSLink getAssociatedLinkForInterfaceOutput(DSLink link) {
		DSLink associatedLink = null;
		// link from interface to stage, for LCIs, we want to get the same-named
		// link on an input pin of the stage defined by the container
		// interface.  If we can't find it, leave associated link as null.
		OutputPin outputPin = link.getFrom_OutputPin();
		// Only applies when the link leaves a local container interface; any other source yields
		// null.
		if(outputPin != null && outputPin.getOf_JobComponent() instanceof DSLocalContainerDef){
			DSLocalContainerDef localContainer = (DSLocalContainerDef) outputPin.getOf_JobComponent();
			if(localContainer != null && localContainer.getDefines_Stage().size() > 0){
				// Only the first stage the container defines is searched.
				Stage localContainerStage = (Stage)localContainer.getDefines_Stage().get(0);
				associatedLink = findLinkFromPinList(localContainerStage.getHas_InputPin(), MappingHandler.safelyGet(link.getName()));
			}
		}
		return associatedLink;
	}

	public static DSLink getAssociatedLinkForInterfaceInput(DSLink link) {
		DSLink associatedLink = null;
		// link from stage to interface, for LCIs, we want to get the same-named
		// link on an output pin of the stage defined by the container
		// interface.  If we can't find it, leave associated link as null.
		InputPin inputPin = link.getTo_InputPin();
		// Only applies when the link enters a local container interface; any other target yields
		// null.
		if(inputPin != null && inputPin.getOf_JobComponent() instanceof DSLocalContainerDef){
			DSLocalContainerDef localContainer = (DSLocalContainerDef) inputPin.getOf_JobComponent();
			if(localContainer != null && localContainer.getDefines_Stage().size() > 0){
				Stage localContainerStage = (Stage)localContainer.getDefines_Stage().get(0);
				associatedLink = findLinkFromPinList(localContainerStage.getHas_OutputPin(), MappingHandler.safelyGet(link.getName()));
			}
		}
		return associatedLink;
	}

	public static DSLink getAssociatedLinkForStageInput(DSLink link) {
		DSLink associatedLink = null;
		InputPin pin = link.getTo_InputPin();
		// A link into a stage that has a local container definition maps to the same-named link on
		// that container's output pins; otherwise the result is null.
		if(pin != null && pin.getOf_JobComponent() instanceof DSStage){
			DSStage stage = (DSStage)pin.getOf_JobComponent();
			if(stage.getHas_ContainerDef() != null && stage.getHas_ContainerDef() instanceof DSLocalContainerDef){
				DSLocalContainerDef localContainer = (DSLocalContainerDef)stage.getHas_ContainerDef();
				associatedLink = findLinkFromPinList(localContainer.getHas_OutputPin(), MappingHandler.safelyGet(link.getName()));
			}
		}
		return associatedLink;
	}

	public static DSLink getAssociatedLinkForStageOutput(DSLink link) {
		DSLink associatedLink = null;
		OutputPin pin = link.getFrom_OutputPin();
		// A link out of a stage that has a local container definition maps to the same-named link
		// on that container's input pins; otherwise the result is null.
		if(pin != null && pin.getOf_JobComponent() instanceof DSStage){
			DSStage stage = (DSStage)pin.getOf_JobComponent();
			if(stage.getHas_ContainerDef() != null && stage.getHas_ContainerDef() instanceof DSLocalContainerDef){
				DSLocalContainerDef localContainer = (DSLocalContainerDef)stage.getHas_ContainerDef();
				associatedLink = findLinkFromPinList(localContainer.getHas_InputPin(), MappingHandler.safelyGet(link.getName()));
			}
		}
		return associatedLink;
	}

	public static boolean isLocalContainerInterface(JobComponent jobComponent) {
		return jobComponent instanceof DSLocalContainerDef;
	}

	public static boolean isLocalContainerStage(JobComponent jobComponent) {
		return jobComponent instanceof DSStage
			&& ((DSStage)jobComponent).getHas_ContainerDef() instanceof DSLocalContainerDef;
	}

	/**
	 * 
	 * @param link that might be a link to/from a local container interface.
	 * @return finds the link with the associated columns into/out of the local container interfaces.
	 */
	public static DSLink resolveToColumnContainingLink(DSLink link) {
		// Each step moves one container level. The interface check runs before the stage check,
		// and the first link with no associated link is the answer.
		DSLink associatedLink = getAssociatedLinkForInterfaceOutput(link);
		if(associatedLink == null){
			associatedLink = getAssociatedLinkForStageOutput(link);
		}
		
		if(associatedLink == null){
			return link;
		}
		
		// recursive, for nested lcis
		return resolveToColumnContainingLink(associatedLink);
	}

	public static JobComponent resolveToTargetStage(DSLink link) {
		// Stage-input mapping is tried before interface-input mapping. A final link with no target
		// pin yields null.
		DSLink associatedLink = getAssociatedLinkForStageInput(link);
		if(associatedLink == null){
			associatedLink = getAssociatedLinkForInterfaceInput(link);
		}
		
		if(associatedLink == null){
			InputPin inputPin = link.getTo_InputPin();
			if(inputPin == null)
				return null;
			return inputPin.getOf_JobComponent();
		}
		
		return resolveToTargetStage(associatedLink);
	}

	/**
	 * Returns the target stage following from stage via the named link.
	 * 
	 * @param stage job component to start from.
	 * @param linkName link name from the start stage to the stage in question.
	 * @return the target stage.
	 */
	public static JobComponent resolveToTargetStage(JobComponent stage, String linkName) {
		// Input pins are searched before output pins, so a name found on both sides uses the
		// input-side link. An unknown name throws IllegalArgumentException with message
		// "linkName".
		DSLink link = findLinkFromPinList(stage.getHas_InputPin(), linkName);
		if (link == null) {
			link = findLinkFromPinList(stage.getHas_OutputPin(), linkName);
		}
		if (link == null) {
			throw new IllegalArgumentException("linkName");
		}
		return resolveToTargetStage(link);
	}

	public static JobComponent resolveToSourceStage(DSLink link) {
		// Mirrors the target search: stage-output mapping first, then interface-output, until a
		// link has no association. No source pin yields null.
		DSLink associatedLink = getAssociatedLinkForStageOutput(link);
		if(associatedLink == null){
			associatedLink = getAssociatedLinkForInterfaceOutput(link);
		}
		
		if(associatedLink == null){
			OutputPin outputPin = link.getFrom_OutputPin();
			if (outputPin == null)
				return null;
			return outputPin.getOf_JobComponent();
		}
		
		return resolveToSourceStage(associatedLink);
	}
	
	/**
	 * Returns the source stage preceding from stage via the named link.
	 * 
	 * @param stage job component to start from.
	 * @param linkName link name from the start stage to the stage in question.
	 * @return the source stage.
	 */
	public static JobComponent resolveToSourceStage(JobComponent stage, String linkName) {
		DSLink link = findLinkFromPinList(stage.getHas_InputPin(), linkName);
		if (link == null) {
			link = findLinkFromPinList(stage.getHas_OutputPin(), linkName);
		}
		if (link == null) {
			throw new IllegalArgumentException("linkName");
		}
		return resolveToSourceStage(link);
	}	
	
}
