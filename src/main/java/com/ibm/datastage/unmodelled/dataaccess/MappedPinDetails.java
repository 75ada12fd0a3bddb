package com.ibm.datastage.unmodelled.dataaccess;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;

import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;

import org.eclipse.emf.ecore.EObject;

/**
 * Details for the pins on the mapped stage.
 */
class MappedPinDetails {
	/** The EObject that represents the pin. */
	private EObject mappedPin_;
	/** The stage the pin belongs to. */
	private DSStage mappedPinOwnerStage_;
	/**
	 * This is only stored and returned; nothing in this class reads it.
	 */
	private LazyLoadAttributeManager lazyLoadAttributeManger_;

	/**
	 * @return the lazyLoadAttributeManger.
	 */
	public LazyLoadAttributeManager getLazyLoadAttributeManger() {
	    return lazyLoadAttributeManger_;
	}

	/**
	 * @return the mappedPin_.
	 */
	public EObject getMappedPin() {
		return mappedPin_;
	}

	/**
	 * @return the pin's unique Id(internal id).
	 */
	public String getMappedPinId() {
		// Returns null when the pin is unset or is neither an input nor an output pin.
		String pinId = null;

		if (mappedPin_ instanceof DSInputPin) {
			pinId = ((DSInputPin) mappedPin_).getInternalID();
		} else if (mappedPin_ instanceof DSOutputPin) {
			pinId = ((DSOutputPin) mappedPin_).getInternalID();
		}

		return pinId;
	}

	/**
	 * @return the link name of the pin.
	 */
	public String getMappedPinName() {
		String linkName = null;
		if (mappedPin_ instanceof DSInputPin) {
			// The pin must be attached to a link, or getName throws NullPointerException.
			linkName = ((DSInputPin) mappedPin_).getIsTargetOf_Link().getName();
		} else if (mappedPin_ instanceof DSOutputPin) {
			linkName = ((DSOutputPin) mappedPin_).getIsSourceOf_Link().getName();
		}

		return linkName;
	}

	/**
	 * @return the mapped stage.
	 */
	public DSStage getMappedPinOwnerStage() {
		return mappedPinOwnerStage_;
	}

	/**
	 * @return the unique Id (Internal id) of the mapped stage.
	 */
	public String getMappedPinOwnerStageId() {
		// The owner stage must be set first, or this throws NullPointerException.
		return mappedPinOwnerStage_.getInternalID();
	}

	public void setLazyLoadAttributeManger(LazyLoadAttributeManager lazyLoadAttributeManger) {
		lazyLoadAttributeManger_ = lazyLoadAttributeManger;
	}

	public void setMappedPin(EObject mappedPin) {
		mappedPin_ = mappedPin;
	}

	/**
	 * @param mappedStage the owner stage the pin belongs to
	 */
	public void setMappedPinOwnerStage(DSStage mappedStage) {
		mappedPinOwnerStage_ = mappedStage;

	}
}
