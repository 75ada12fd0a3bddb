/*
 * Reports how an input pin is partitioned or collected, how it is sorted, and whether the sort is
 * sequential. Each of the three queries takes the same path: pins in non-parallel jobs get a fixed
 * default. Pins on a local container stage or a container input/output stage defer to the handler
 * of the pin they map to, which may defer again. All other pins read their own meta property. Pins
 * of shared containers skip the mapping and use their own property.
 */
package com.ibm.datastage.unmodelled.dataaccess;

import DataStageX.DSInputPin;

import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.enumerations.PartColModeEnum;
import com.ibm.datastage.unmodelled.enumerations.SortModeEnum;

public class ParallelInputPinHandler extends ParallelPinHandler
{
	protected ParallelInputPinHandler(ParallelObjectHandlerFactory objectConverterFactory, LazyLoadAttributeManager lazyLoadAttributeManager, DSInputPin associatedInputPin) throws ParallelObjectHandlerException
	{
		// The pin's meta bag is handed to the base handler together with the pin.
		super(objectConverterFactory, lazyLoadAttributeManager, associatedInputPin, associatedInputPin.getHas_DSMetaBag());
	}
	
	public PartColModeEnum getPartColMode() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		if (!isAssociatedObjectJobTypeParallel())
			// if server job, always return default value
			return PartColModeEnum.NOTDEFINED;
		
		int ownerType = getOwnerType();
		switch (ownerType)
		{
			case 1: // owned by a container stage
				ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler) getHandlerForOwnerStage();
				// Only local containers are followed; for a shared container, or when no mapped
				// pin handler is found, control breaks out and the pin's own property is used.
				if (containerStageHandler.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getPartColMode();
				}
				break;

			case 3: // owned by a container input or output stage
			case 4:
				ParallelContainerInputOutputStageHandler containerInputOutputStage = (ParallelContainerInputOutputStageHandler) getHandlerForOwnerStage();
				// The same rule applies to container input and output stages, whose handler
				// supplies the mapping.
				if (containerInputOutputStage.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerInputOutputStage.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getPartColMode();
				}
				break;

			default:
				break;
		}
		
		// Only the first space-separated token names the mode, so a value of "X Y" is read as "X";
		// an absent property gives ANY.
		String partColValue = getMetaPropertyValue(ParallelObjectConstants.APT_PROPNAME_PARTCOL);
		if (partColValue != null)
		{
			String[] partColValues = partColValue.split(" "); //$NON-NLS-1$
			// split drops trailing empty strings, so a value made only of spaces yields no tokens
			// and is kept unchanged.
			if (partColValues.length > 0)
				partColValue = partColValues[0];
		}
		
		return partColValue == null ? PartColModeEnum.ANY : PartColModeEnum.fromPersistentString(partColValue);		
	}
	
	/**
	 * Same resolution as getPartColMode, but a missing Sort property means NONE.
	 */
	public SortModeEnum getSortMode() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		if (!isAssociatedObjectJobTypeParallel())
			// if server job, always return default value
			return SortModeEnum.NONE;

		int ownerType = getOwnerType();
		switch (ownerType)
		{
			case 1: // owned by a container stage
				ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler) getHandlerForOwnerStage();
				if (containerStageHandler.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getSortMode();
				}
				break;

			case 3: // owned by a container input or output stage
			case 4:
				ParallelContainerInputOutputStageHandler containerInputOutputStage = (ParallelContainerInputOutputStageHandler) getHandlerForOwnerStage();
				if (containerInputOutputStage.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerInputOutputStage.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getSortMode();
				}
				break;

			default:
				break;
		}

		// As with the partition mode, only the first space-separated token is converted.
		String sortValue = getMetaPropertyValue(ParallelObjectConstants.APT_PROPNAME_SORT);
		if (sortValue != null)
		{
			String[] sortValues = sortValue.split(" "); //$NON-NLS-1$
			if (sortValues.length > 0)
				sortValue = sortValues[0];
		}

		return sortValue == null ? SortModeEnum.NONE : SortModeEnum.fromPersistentString(sortValue);
	}
	
	/**
	 * Same resolution again; defaults to false for non-parallel jobs and for a missing property.
	 */
	public boolean isSortSequential() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		if (!isAssociatedObjectJobTypeParallel())
			// if server job, always return default value
			return false;
		
		int ownerType = getOwnerType();
		switch (ownerType)
		{
			case 1: // owned by a container stage
				ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler) getHandlerForOwnerStage();
				if (containerStageHandler.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.isSortSequential();
				}
				break;

			case 3: // owned by a container input or output stage
			case 4:
				ParallelContainerInputOutputStageHandler containerInputOutputStage = (ParallelContainerInputOutputStageHandler) getHandlerForOwnerStage();
				if (containerInputOutputStage.getContainerType() == ParallelObjectConstants.DSC_CONTAINER_TYPE_LOCAL)
				{
					ParallelInputPinHandler pinHandler = (ParallelInputPinHandler) containerInputOutputStage.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.isSortSequential();
				}
				break;

			default:
				break;
		}

		String sequentialSortValue = getMetaPropertyValue(ParallelObjectConstants.APT_PROPNAME_SEQSORT);
		// Only the exact text "1" counts as on; any other value, including "1 " with a trailing
		// space, means not sequential.
		return sequentialSortValue != null && sequentialSortValue.equals(ParallelObjectConstants.APT_SEQSORT_ON);
	}
}
