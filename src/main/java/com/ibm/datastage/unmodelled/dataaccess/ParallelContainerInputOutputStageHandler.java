package com.ibm.datastage.unmodelled.dataaccess;

import DataStageX.DSDesignView;
import DataStageX.DSInputPin;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Facilitates generically handling the input and output stages of local or shared containers.
 * 
 * Container ports are really just representations of the containers' contents and while they may
 * be treated like any parallel stage for data accessor purposes, support must be provided to get
 * container information relevant to the ports. For example, the container-level default execution
 * mode override for a particular link, and the runtime execution mode for links (the mode specified
 * in the container definition).
 * Any parallel stage handler requests for mode information on container ports will be routed here
 * to handle the overriding logic specific to containers. For the rest of parallel stage logic,
 * this class simply provides stage functionality.
 * 
 */
class ParallelContainerInputOutputStageHandler extends ParallelStageHandler {

	protected ParallelContainerInputOutputStageHandler(ParallelObjectHandlerFactory parallelObjHandlerFactory, LazyLoadAttributeManager lazyLoadManager, DSStage associatedStage) {
		super(parallelObjHandlerFactory, lazyLoadManager, associatedStage);
	}

	/**
	 * Gets whether associated stage is part of a local or shared container.
	 * @return 1 for a local container, 0 for a shared container
	 * @throws ParallelObjectHandlerException 
	 * @throws DSObjectNotFoundException 
	 */	
	public int getContainerType() throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// If the container's definition is local, then it is a local container.
		String designViewId = ((DSStage) getAssociatedObject()).getContainerName();
		DSDesignView dsDesignView = (DSDesignView) getJobObject(designViewId);
		// The local definition is tested first, so a design view holding both definitions counts
		// as local.
		if (dsDesignView.getOf_DSLocalContainerDef() != null)
			return 1;
		// otherwise, if the container's definition is shared, then it is a shared container
 		else if (dsDesignView.getOf_DSSharedContainerDef() != null)
 			return 0;
 		// otherwise, if no definition for container is found, something is wrong
 		else
 			throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerInputOutputStageHandler_NO_CONTAINERDEF_FOUND")); //$NON-NLS-1$
	}

	/**
	 * Gets this stage's default execution mode, always parallel for container ports.
	 */
	@Override
	public ExecutionModeEnum getEffectiveDefaultExecutionMode() throws ParallelObjectHandlerException {
		// container inputs and outputs are considered parallel
		return ExecutionModeEnum.PARALLEL;
	}
	
	/**
	 * Gets this stage's effective execution mode for an associated link specified by name.
	 * If the container provides a runtime execution mode for the link, that mode is returned,
	 * otherwise the stage's effective execution mode is used.
	 * @param linkName
	 * @throws ParallelObjectHandlerException
	 * @throws DSObjectNotFoundException 
	 */
	@Override
	public ExecutionModeEnum getEffectiveExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// get the runtime mode specified by the container designer
		ExecutionModeEnum executionMode = getMappedExecutionMode(linkName);
		// if a mode was found in the container runtime, take it
		if (executionMode != null) return executionMode;
		// otherwise, fall back to the stage's effective mode
		else return super.getEffectiveExecutionMode(linkName);
	}
	
	/**
	 * Returns null for shared containers and for pins with no mapping, and does so before any
	 * handler lookup.
	 */
	protected ParallelPinHandler getHandlerForMappedPin(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// get details about the mapped pin
		MappedPinDetails mappedPinDetails = getMappedPinDetails(pin);
	
		// if no mapped pin was found, return nothing
		if (mappedPinDetails == null)
			return null;
		// otherwise, get a handler for the mapped pin
		else
			return getHandlerForPin(mappedPinDetails.getMappedPin());
	}

	protected ParallelStageHandler getHandlerForMappedPinOwnerStage(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// get the handler for the mapped pin
		ParallelPinHandler pinHandler = getHandlerForMappedPin(pin);
		// if the mapped pin handler could not be found, return nothing
		if (pinHandler == null) 
			return null;
		
		// get the mapped stage handler from the mapped pin
		return pinHandler.getHandlerForOwnerStage();
	}
	
	private ExecutionModeEnum getMappedExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException {

		// we are looking for the source stage runtime execution mode
		String executionModeAttribute = EditServPackage.eINSTANCE.getContainerView_SourceStageRuntimeExecutionModes().getName();
		String mappedStageName = null;
		String mappedLinkName = null;
		LazyLoadAttributeManager mappedLazyLoadManager = null;

		// if we're a shared container (type 0), get the mode from the partner input link
		if (getContainerType() == 0) {
			// mapped stage is the partner stage
			mappedStageName = getPartnerStageId(linkName);
			// mapped pin name is the link name
			mappedLinkName = linkName;
			// mapped load attribute manager is our load attribute manager
			mappedLazyLoadManager = getLazyLoadAttributeManager();
		}
		// else we're a local container, get the mode in the container definition canvas
		else {
			// get mapped pin details
			EObject ownedPin = getOwnedPinByName(linkName);
			// For a local container, a null result leaves all mapped values null, so the method
			// returns null and callers fall back to the stage's own mode.
			MappedPinDetails mappedPinDetails = getMappedPinDetails(ownedPin);
			// if mapped pin details were found
			if (mappedPinDetails != null) {
				// mapped stage is the container instance stage
				mappedStageName = mappedPinDetails.getMappedPinOwnerStageId();
				// mapped pin name is the container local link
				mappedLinkName = mappedPinDetails.getMappedPinName();
				// mapped load attribute manager is the load attribute manager of the link's
				// container instance
				mappedLazyLoadManager = mappedPinDetails.getLazyLoadAttributeManger();
			}
		}
		
		// if we have a lazy load manager and mapped stage name
		if (mappedLazyLoadManager != null && mappedStageName != null) {
			// get the mapped pin's runtime mode from the load manager
			String executionMode = null;
			try {
				executionMode = mappedLazyLoadManager.getLinkAttribute(mappedStageName, mappedLinkName, executionModeAttribute);
			} catch(LazyLoadException e) {
				throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerInputOutputStageHandler_FAILED_RUNTIME_EXECUTION_MODE"), e); //$NON-NLS-1$
			}
			// return it
			return new ExecutionModeEnum(Integer.valueOf(executionMode));
		} 
		
		// the stage is not part of a container input/output stage or could not
		// get mapped pin details: return empty execution mode 
		else
			return null;
	}
	
	protected MappedPinDetails getMappedPinDetails(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// if our container type is shared (type 0)
		if (getContainerType() == 0) {
			// then there is no mapped pin details for a shared container
			return null;
		}
		
		// get the associated local container definition
		String designViewId = ((DSStage) getAssociatedObject()).getContainerName();
		DSDesignView dsDesignView = (DSDesignView) getJobObject(designViewId);
		// if we have no parent design view, return nothing
		if (dsDesignView == null) 
			return null;
		
		// get the container definition from the design view
		DSLocalContainerDef localContainerDef = dsDesignView.getOf_DSLocalContainerDef();
		// if we have no container definition, return nothing
		if (localContainerDef == null)
			return null;
		
		// get the stage in the container definition
		EList containerStages = localContainerDef.getDefines_Stage();
		// Only the first stage of the local definition is used, and it is cast to a container
		// stage handler, so any other handler type throws ClassCastException.
		if (containerStages == null || containerStages.size() == 0)
			return null;
		
		// get the container stage handler for the container stage
		ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler) getHandlerForStage((DSStage) containerStages.get(0));
		// if we have no container stage handler, return nothing
		if (containerStageHandler == null)
			return null;
		
		// get the container definition pin equivalent of our pin
		ParallelPinHandler pinHandler = getHandlerForPin(pin);
		EObject containerDefinitionPin = null;
		// getOwnedPinByName throws when the link name is absent from the definition. That case is
		// treated as "not mapped" rather than as an error.
		try {
			containerDefinitionPin = containerStageHandler.getOwnedPinByName(pinHandler.getAssociatedLinkName());
			// pass if container definition pin we got is of the wrong pin type
			if (pin instanceof DSOutputPin && !(containerDefinitionPin instanceof DSInputPin))
				return null;
			if (pin instanceof DSInputPin && !(containerDefinitionPin instanceof DSOutputPin))
				return null;
		} catch(ParallelObjectHandlerException e) {
			// this pin was probably not part of the container definition
			return null;
		}
		
		// get the partner pin of the container definition pin
		EObject mappedPin = getPinPartnerPin(containerDefinitionPin);
		// get the owner stage of the container definition pin's partner pin
		DSStage mappedPinOwnerStage = getPinPartnerStage(containerDefinitionPin);
		ParallelStageHandler mappedPinOwnerStageHandler = getHandlerForStage(mappedPinOwnerStage);
		
		// if the container definition pin's partner pin is itself a container definition
		// pin, recursively get the mapped pin details and return those
		if (mappedPinOwnerStageHandler instanceof ParallelContainerStageHandler)
			return ((ParallelContainerStageHandler) mappedPinOwnerStageHandler).getMappedPinDetails(mappedPin);
		// otherwise, if the container definition pin's partner pin is itself a container
		// instance pin, recursively get the mapped pin details and return those
		else if (mappedPinOwnerStageHandler instanceof ParallelContainerInputOutputStageHandler)
			return ((ParallelContainerInputOutputStageHandler) mappedPinOwnerStageHandler).getMappedPinDetails(mappedPin);
		// otherwise, if we are at the root of the container definition chain (not a nested container
		// as the owner stage of the container definition pin's partner pin), then process the mapped
		// pin details from the container definition pin's partner pin
		else {
			MappedPinDetails mappedPinDetails = new MappedPinDetails();
			// The details carry the lazy load manager of the handler that reached the ordinary
			// stage, and the mode attribute is later read through it.
			mappedPinDetails.setLazyLoadAttributeManger(getLazyLoadAttributeManager());
			mappedPinDetails.setMappedPin(mappedPin);
			mappedPinDetails.setMappedPinOwnerStage(mappedPinOwnerStage);
			return mappedPinDetails;
		}
	}

	/**
	 * Gets associated link's runtime execution mode specified by this stage's container definition.
	 * @param linkName the link name to fetch the mode for
	 * @return Execution mode specified by the container, otherwise the stage's runtime mode.
	 * @throws ParallelObjectHandlerException 
	 * @throws DSObjectNotFoundException 
	 */
	@Override
	public ExecutionModeEnum getRuntimeExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// get runtime mode specified by the container definition
		ExecutionModeEnum executionMode = getMappedExecutionMode(linkName);
		// if we got a mode, take it
		if (executionMode != null) return executionMode;
		// else, return the stage's runtime mode
		else return super.getRuntimeExecutionMode(linkName);
	}
}
