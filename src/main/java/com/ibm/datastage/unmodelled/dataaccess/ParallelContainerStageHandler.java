/*
 * Resolves what a container stage's links connect to on the far side of the container, and derives
 * execution modes from that. getMappedPinDetails turns a pin on the container stage into the pin
 * it maps to. It picks the matching container-definition pin by link name for local containers, or
 * by the link's PartnerLink parameter for shared ones. It then follows that pin's partner,
 * recursing into nested containers or handing off to container input/output stage handlers.
 * getMappedExecutionMode reads the mapped pin's source-stage runtime mode only for parallel
 * targets; the public mode getters fall back to the base class when nothing is mapped.
 */
package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.ContainerDef;
import ASCLModel.JobTypeEnum;
import ASCLModel.ParamUsageEnum;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterVal;
import DataStageX.DSStage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;
import com.ibm.datastage.unmodelled.enumerations.PartColModeEnum;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

class ParallelContainerStageHandler extends ParallelStageHandler
{
	/**
	 * Job type of the job the container's contents belong to; null until getTargetJobType first
	 * fills it, and never cleared afterwards.
	 */
	private JobTypeEnum targetJobType_;
	private DSJulLogger logger_;
	
	protected ParallelContainerStageHandler(ParallelObjectHandlerFactory objectConverterFactory, LazyLoadAttributeManager lazyLoadAttributeManager, DSStage associatedStage) 
	{
		super(objectConverterFactory, lazyLoadAttributeManager, associatedStage);
		logger_ = DSJulLogger.getLogger(); 

		// Only stages whose type class name equals the container stage class are accepted; any
		// other stage type makes construction fail with IllegalArgumentException.
		String className = EditServPackage.eINSTANCE.getContainerStage().getName();
		if (!associatedStage.getStageTypeClassName().equals(className))
		    throw new IllegalArgumentException(MessageFormat.format(Messages.getString("ParallelContainerStageHandler_INVALID_DSSTAGE"), className, associatedStage.getStageTypeClassName())); //$NON-NLS-1$
	}

	public String getContainerName() throws ParallelObjectHandlerException
	{
		return ((DSStage) getAssociatedObject()).getContainerName();
	}
	
	public int getContainerType() throws ParallelObjectHandlerException
	{
		// The type comes from the stage's ContainerType parameter with default usage and is
		// matched as text against the two constants, so "1" gives local and "0" gives shared; a
		// missing parameter or any other text, such as "2", throws.
		DSParameterVal containerTypeParameter = BaseParallelObjectHandler.findParameter(((DSStage) getAssociatedObject()).getHas_ParameterVal(), "ContainerType", ParamUsageEnum.DEFAULT_LITERAL); //$NON-NLS-1$
		if (containerTypeParameter == null)
			throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerStageHandler_EXPECTED_PARAMETER_NOT_FOUND")); //$NON-NLS-1$
		if (containerTypeParameter.getValueExpression().equals(String.valueOf(ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)))
			return ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL;
		else if (containerTypeParameter.getValueExpression().equals(String.valueOf(ParallelObjectConstants.DSC_CONTAINER_TYPE_SHARED)))
			return ParallelObjectConstants.DSC_CONTAINER_TYPE_SHARED;
		else
			throw new ParallelObjectHandlerException(MessageFormat.format(Messages.getString("ParallelContainerStageHandler_UNEXPECTED_CONTAINER_TYPE_VALUE"), containerTypeParameter.getValueExpression())); //$NON-NLS-1$
	}
	
	public ExecutionModeEnum getEffectiveDefaultExecutionMode() throws ParallelObjectHandlerException
	{
		// NB. Always return effective execution mode for container Stage as PARALLEL. We then need to 
		// deal with exceptions on a case by case basis.
		return ExecutionModeEnum.PARALLEL;
	}
	
	public ExecutionModeEnum getEffectiveExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// A mode found through the mapped pin takes priority; null means no mapping applies, so
		// the base class decides.
		ExecutionModeEnum executionMode = getMappedExecutionMode(linkName);
		if (executionMode != null)
			return executionMode;

		return super.getEffectiveExecutionMode(linkName);
	}
	
	/**
	 * Returns null when the pin cannot be mapped, for example when the container definition is
	 * absent or the partner link parameter is empty.
	 */
	protected ParallelPinHandler getHandlerForMappedPin(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		MappedPinDetails pinDetails = getMappedPinDetails(pin);
		if (pinDetails == null)
			return null;
		return getHandlerForPin(pinDetails.getMappedPin());
	}
	
	protected ParallelStageHandler getHandlerForMappedPinOwnerStage(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		ParallelPinHandler pinHandler = getHandlerForMappedPin(pin);
		if (pinHandler == null)
			return null;
		return pinHandler.getHandlerForOwnerStage();
	}
	
	private ExecutionModeEnum getMappedExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Mapping is only consulted for parallel targets; server or other job types return null so
		// callers fall back to the base class.
		if (getTargetJobType().equals(JobTypeEnum.PARALLEL_LITERAL))
		{		
			MappedPinDetails pinDetails = getMappedPinDetails(getOwnedPinByName(linkName));
			if (pinDetails != null)
			{
				String attributeName = EditServPackage.eINSTANCE.getContainerView_SourceStageRuntimeExecutionModes().getName();
				String value = null;
				try
				{
					// The attribute is looked up by the mapped pin's owner stage id and pin name
					// through the lazy-load manager carried in the pin details, which belongs to
					// the handler that resolved the mapped pin and not necessarily to this stage.
					value = pinDetails.getLazyLoadAttributeManger().getLinkAttribute(pinDetails.getMappedPinOwnerStageId(), pinDetails.getMappedPinName(), attributeName);
				}
				catch (LazyLoadException e)
				{
					throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerStageHandler_FAILED_EXECUTION_MODE"), e); //$NON-NLS-1$
				}
				
				return new ExecutionModeEnum(Integer.valueOf(value));
			}
		}
		
		return null;
	}
	
	protected MappedPinDetails getMappedPinDetails(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Each top-level lookup starts with an empty list of visited container names.
		return getMappedPinDetails(pin, new ArrayList());
	}
	
	private MappedPinDetails getMappedPinDetails(EObject pin, List containerIgnoreList) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		ParallelPinHandler pinHandler = getHandlerForPin(pin);
		String linkName = pinHandler.getAssociatedLinkName();
		int containerType = getContainerType();
		boolean isOutput = pin instanceof DSOutputPin;
		DSStage containerStage = (DSStage) getAssociatedObject();
		ContainerDef containerDef = containerStage.getHas_ContainerDef();
		
		// Without a container definition there is nothing to follow, so the pin is reported as
		// unmapped.
		if (containerDef == null)
		{
		    logger_.debug("Unabled to find mapped pin details. Relationship getHas_ContainerDef is null - maybe shared container '" + getContainerName() + "' doesn't exist or relationship not set?"); //$NON-NLS-1$ //$NON-NLS-2$
			return null; // Shared container not found
		}
		
		String associatedPinName;
		// For a local container the definition pin carries the same name as the outer link; for a
		// shared container it is named by the link's PartnerLink parameter instead.
		if (containerType == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
			associatedPinName = linkName;
		else
		{
			// The parameter name is the same in both directions; only the usage differs, OUT for
			// output pins and IN for input pins.
			String parameterName = isOutput ? "PartnerLink" : "PartnerLink"; //$NON-NLS-1$ //$NON-NLS-2$
			ParamUsageEnum parameterUsage = isOutput ? ParamUsageEnum.OUT_LITERAL : ParamUsageEnum.IN_LITERAL;
			EList parameterList = isOutput ? ((DSOutputPin) pin).getIsSourceOf_Link().getHas_ParameterVal() : ((DSInputPin) pin).getIsTargetOf_Link().getHas_ParameterVal();
					
			DSParameterVal parameterValue = BaseParallelObjectHandler.findParameter(parameterList, parameterName, parameterUsage);
			// A missing, null or empty partner link value leaves the pin unmapped.
			if (parameterValue == null || parameterValue.getValueExpression() == null || parameterValue.getValueExpression().length() == 0)
				return null;
			associatedPinName = parameterValue.getValueExpression();
		}
		
		// Directions flip across the container boundary: an input pin on the container stage
		// matches an output pin of the definition, and an output pin matches a definition input
		// pin.
		boolean isContainerDefOutput = !isOutput;
		EList pinList = isContainerDefOutput ? containerDef.getHas_OutputPin() : containerDef.getHas_InputPin();
		
		EObject containerDefPin = BaseParallelObjectHandler.getPinByName(pinList, associatedPinName);
		if (containerDefPin == null)
			return null;
		
		// If mapped pin belongs to another container then search recursively for the mapped pin on the other container.
		ParallelPinHandler containerDefPinHandler = getHandlerForPin(containerDefPin);
		EObject mappedPin = containerDefPinHandler.getPinPartnerPin(containerDefPin);
		DSStage mappedPinOwnerStage = containerDefPinHandler.getPinPartnerStage(containerDefPin);
		ParallelStageHandler mappedPinOwnerStageHandler = containerDefPinHandler.getHandlerForStage(mappedPinOwnerStage);
		
		if (mappedPinOwnerStageHandler instanceof ParallelContainerStageHandler)
		{
			String containerName = ((ParallelContainerStageHandler) mappedPinOwnerStageHandler).getContainerName();
			// To protect against infinite loop situations, we keep a track of containers that have already been processed.
			if (!containerIgnoreList.contains(containerName))
			{
				// The name is recorded before recursing, so if the chain reaches the same
				// container again, say A maps into B which maps back into A, the second visit
				// returns null instead of looping.
				containerIgnoreList.add(containerName);
				return ((ParallelContainerStageHandler) mappedPinOwnerStageHandler).getMappedPinDetails(mappedPin, containerIgnoreList);
			}
			else
				return null;
		}
		else if (mappedPinOwnerStageHandler instanceof ParallelContainerInputOutputStageHandler)
			// If mapped pin belongs to a container input or output pane then find mapped pin details on that container-io-stage handler.
			return ((ParallelContainerInputOutputStageHandler) mappedPinOwnerStageHandler).getMappedPinDetails(mappedPin);
		else
		{
			// Other stage-types own the mapped pin.
			MappedPinDetails pinDetails = new MappedPinDetails();
			// Leaf case: the partner is on an ordinary stage, so the details record that pin, its
			// owner and the lazy-load manager of the definition pin's handler for later attribute
			// reads.
			pinDetails.setMappedPin(mappedPin);
			pinDetails.setMappedPinOwnerStage(mappedPinOwnerStage);
			pinDetails.setLazyLoadAttributeManger(containerDefPinHandler.getLazyLoadAttributeManager());
			return pinDetails;
		}	
	}
	
	public ExecutionModeEnum getRuntimeExecutionMode(String linkName) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Example: a mapped mode of SEQUENTIAL is returned as is, while PARALLEL is returned only
		// if this link's partition mode is not SAME; with SAME the base class computes the mode
		// instead.
		ExecutionModeEnum executionMode = getMappedExecutionMode(linkName);
		
		if  (executionMode != null)
		{
			if (executionMode.equals(ExecutionModeEnum.PARALLEL))
			{
				String partColModeAttributeName = EditServPackage.eINSTANCE.getContainerView_LinkPartColMode().getName();
				String partColModeValue = null;
				try
				{
					// The partition mode is read from this container stage's own link, not from
					// the mapped pin.
					partColModeValue = getLazyLoadAttributeManager().getLinkAttribute(getAssociatedObjectId(), linkName, partColModeAttributeName);
				}
				catch (LazyLoadException e)
				{
					throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerStageHandler_FAILE_PART_COL_MODE")); //$NON-NLS-1$
				}
				
				// If mapped pin's partition method is SAME, then current execution mode depend on the previous stages execution mode.
				if (partColModeValue.equals(PartColModeEnum.PARTITION_SAME.toString()))
					return super.getRuntimeExecutionMode(linkName);
			}
			return executionMode;
		}
		
		// Otherwise runtime exec mode defaults base class implementation 
		return super.getRuntimeExecutionMode(linkName);
	}
	
	private JobTypeEnum getTargetJobType() throws ParallelObjectHandlerException
	{
		// Computed on the first call only; later calls return the cached value.
		if (targetJobType_ == null)
		{
			if (getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_SHARED)
			{
				final String queryName = "GetDSSharedContainerDefJobType"; //$NON-NLS-1$ 
				String containerName = ((DSStage) getAssociatedObject()).getContainerName();
				
				try
				{
					// For a shared container the job type is looked up by container name within
					// the root container's namespace; the first column of the first result row is
					// the job type code, and any further rows are ignored.
					Long queryHandle = getParallelObjectHandlerFactory().getQueryHelper().compileQuery(queryName, null);
					if (queryHandle != null)
					{
						try
						{
							String nameSpace = getLazyLoadAttributeManager().getRootContainerNameSpace();
							Iterator queryResults = getParallelObjectHandlerFactory().getQueryHelper().executeCompiledQueryWith2Params(queryHandle, containerName, nameSpace);
							if (queryResults != null && queryResults.hasNext())
							{
								Object[] results = (Object[]) queryResults.next();
								targetJobType_ = JobTypeEnum.get((Integer) results[0]);
							}
						}
						finally
						{
							// The compiled query is released whether execution succeeds or throws.
							getParallelObjectHandlerFactory().getQueryHelper().releaseQuery(queryHandle);
						}
					}
				}
				catch (Exception e)
				{
					// Any failure while compiling, running or reading the query, including a
					// failed cast of the result, is wrapped with the original exception as cause.
					throw new ParallelObjectHandlerException(Messages.getString("ParallelContainerStageHandler_FAILE_EXECUTE_QUERY"), e); //$NON-NLS-1$
				}
				
				// A null query handle or an empty result leaves the type unset, and the container
				// is then treated as a server job.
				if (targetJobType_ == null)
				{
					logger_.debug("Query to determine shared container job type returned no results. Shared container '" + containerName + "' doesn't exist - assuming Server job type"); //$NON-NLS-1$ //$NON-NLS-2$
					targetJobType_ = JobTypeEnum.SERVER_LITERAL;
				}
			}		
			else
				targetJobType_ = getAssociatedObjectJobType();
		}
		return targetJobType_;
	}
}
