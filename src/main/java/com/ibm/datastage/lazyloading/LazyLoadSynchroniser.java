package com.ibm.datastage.lazyloading;

import DataStageX.DSDesignView;
import DataStageX.DSJobDef;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.JobObjectCache;
import com.ibm.datastage.unmodelled.dataaccess.ParallelObjectHandlerException;
import com.ibm.datastage.util.DelimitedStringList;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Rebuilds the lazy load info string held on each design view so that its stage and link entries,
 * and their attribute values, match the current job definition in the job object cache. Each
 * public update uses one attribute manager from the factory and clears the factory cache
 * afterwards.
 */
public class LazyLoadSynchroniser {

	private LazyLoadAttributeManagerFactory attributeManagerFactory_;
	private LazyLoadAttributeHandler lazyLoadAttributeHandler_; 
	private DSJulLogger logger_ = DSJulLogger.getLogger();
	
	
	//These are provided to help identify values: the actual values are determined
	//by LazyLoadAttributeManager.getStageAttribute/getLinkAttribute
	public static final String ATTRIBUTE_VALUE_TRUE = "1";
	public static final String ATTRIBUTE_VALUE_FALSE = "0";
	
	/**
	 * A ParallelObjectHandlerException from building the factory is logged and rethrown as a
	 * LazyLoadException, so construction either yields a factory or fails.
	 */
	public LazyLoadSynchroniser(ISandboxClient sandboxClient, String nameSpace) throws LazyLoadException {
		lazyLoadAttributeHandler_ = new LazyLoadAttributeHandler();
		try {
			attributeManagerFactory_ = new LazyLoadAttributeManagerFactory(sandboxClient, nameSpace);
		} catch (ParallelObjectHandlerException e) {
			String msg = Messages.getString("LazyLoadSynchroniser_FAILED_CREATE_FACTORY"); //$NON-NLS-1$
			logger_.error(msg, e);
			throw new LazyLoadException(msg, e);
		}
	}
	
	
	/**
	 * Only DSDesignView objects in the cache are processed and all other job objects are skipped.
	 * Each view's existing info is looked up in the root info by the view's internal ID.
	 */
	private void updateAllDesignViews(LazyLoadAttributeManager attributeManager) {
		//The only objects in the existing info are "design view" objects: get all design view objects,
		//and create or update the necessary info to match the current job definition.
		Iterator it = attributeManager.getJobObjects().getJobObjectsIterator();
		while (it.hasNext()) {
			EObject jobObject = (EObject)it.next();
			if (jobObject instanceof DSDesignView) {
				DSDesignView designView = (DSDesignView)jobObject;
				//Try to get the existing design view lazy load info
				LazyLoadAttributeStore designInfo = attributeManager.getLazyLoadRootInfo().findContainedInfoById(designView.getInternalID());
				updateDesignViewLazyLoadInfo(attributeManager, designInfo, designView);
			}
		}
	}
	
	public LazyLoadAttributeManagerFactory getAttributeManagerFactory() {
		return attributeManagerFactory_;
	}
	
	/**
	 * Replaces the stage list in designInfo with one built from the view's current stage list.
	 * Entries for stages no longer in the view are dropped, and the stored order follows
	 * getStageList. Existing entries are reused and updated in place, and missing ones are created
	 * empty.
	 */
	private void updateDesignViewLazyLoadInfo(LazyLoadAttributeManager attributeManager, LazyLoadAttributeStore designInfo, DSDesignView designView) {
		//Logs etc
		logger_.debug("Old LazyLoadInfo for '" + designView.getInternalID() + "': " + designView.getLazyLoadInfo()); //$NON-NLS-1$ //$NON-NLS-2$
		
		//Get all the stage IDs for the design view
		DelimitedStringList stageIDs = new DelimitedStringList(designView.getStageList(), "|"); //$NON-NLS-1$
		// The type list is read index for index with the ID list: entry n of the types describes
		// entry n of the IDs.
		DelimitedStringList stageTypes = new DelimitedStringList(designView.getStageTypes(), "|"); //$NON-NLS-1$
		
		//Create a list to hold all the stages we expect to exist in lazy load info.
		//If there's not already an entry in the existing info, we create a new one.
		ArrayList newStageInfosList = new ArrayList(stageIDs.size());
		
		
		for (int stageIndex=0 ; stageIndex<stageIDs.size() ; stageIndex++) {
			String stageId = stageIDs.get(stageIndex);
			String stageType = stageTypes.get(stageIndex);
			
			//Container input/output stages are identified by a special ID in the job object cache
			if (stageType.equals("ID_PALETTEINPUT")) { //$NON-NLS-1$
				// The rewrite comes before any lookup because both the existing info and the job
				// object cache are searched with the rewritten ID. A newly created entry is also
				// stored under it.
				stageId = JobObjectCache.makeIdForContainerInput(stageId);
			} else if (stageType.equals("ID_PALETTEOUTPUT")) { //$NON-NLS-1$
				stageId = JobObjectCache.makeIdForContainerOutput(stageId);
			}
			
			
			//Try to get the existing stage lazy load info, and create a new one if necessary
			LazyLoadAttributeStore stageInfo = designInfo.findContainedInfoById(stageId);
			if (stageInfo == null) {
				try {
					stageInfo = new LazyLoadAttributeStore(LazyLoadAttributeHandler.getLazyLoadAttributesForStage(), stageId);
				} catch (LazyLoadException e) {
					logger_.warn("Failed to create lazy load info for stage '" + stageId + "'. Stage will be ignored", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			//Try to update the lazy load info for the stage
			if (stageInfo != null) {
				try {
					if (attributeManager.getJobObjects().contains(stageId)) {
						EObject jobObject = attributeManager.getJobObjects().get(stageId);
						if (jobObject instanceof DSStage) {
							updateStageLazyLoadInfo(attributeManager, stageInfo, (DSStage)jobObject);
						} else {
							// A cached object that is not a DSStage drops the entry from the
							// rebuilt list instead of keeping its old values.
							stageInfo = null;
						}
					} else {
						//May simply not be in the cache
						logger_.debug("Not updating lazy load info for '" + stageId + "' because it is not in job object cache"); //$NON-NLS-1$ //$NON-NLS-2$
						// Absence from designInfo means the entry was created just above, so it is
						// kept with no attribute values. An existing entry keeps its previous
						// values unchanged.
						if (designInfo.findContainedInfoById(stageId) == null) {
							//A totally new stage that is not in the job object cache gets no
							//attribute values from the attribute manager
							logger_.warn("Unable to update lazy load info for new stageInfo '" + stageId + "' because it is not in job object cache"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				} catch (LazyLoadException e) {
					// The entry is still kept after a failure, holding whatever values were set
					// before the exception.
					logger_.warn("Failed to update lazy load info for stage '" + stageId + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			//Add the stage to the list
			if (stageInfo != null) {
				newStageInfosList.add(stageInfo);
			}
		}

		//Set the new stages list on the design view info, and write back to the design view
		designInfo.setContainedInfoObjects(newStageInfosList);
		String lazyLoadInfo = lazyLoadAttributeHandler_.lazyLoadStringFromObjects(designInfo);
		// The serialised string replaces the view's previous lazy load info entirely.
		designView.setLazyLoadInfo(lazyLoadInfo);
		
		//Logs etc
		logger_.debug("New LazyLoadInfo for '" + designView.getInternalID() + "': " + designView.getLazyLoadInfo()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * The cache is cleared in the finally block, so it is flushed even when getting the attribute
	 * manager or the update throws.
	 */
	public void updateLazyLoadInfo(DSJobDef job) throws LazyLoadException {
		try {
			//Get the attribute manager for the job
			LazyLoadAttributeManager attributeManager = attributeManagerFactory_.getAttributeManager(job);
			
			//Logs etc
			logger_.debug("Old LazyLoadInfo for job '" + job.getName() + "' parsed:\n" + //$NON-NLS-1$ //$NON-NLS-2$
					attributeManager.getLazyLoadRootInfo().getDebugContents());
			
			//Update
			updateAllDesignViews(attributeManager);
			
			//Logs etc
			logger_.debug("New LazyLoadInfo for job '" + job.getName() + "' parsed:\n" + //$NON-NLS-1$ //$NON-NLS-2$
					attributeManager.getLazyLoadRootInfo().getDebugContents());
		} finally {
			//We will not be using the cache again, so flush it
			attributeManagerFactory_.clearCache(false);
		}
	}
	
	/**
	 * Same sequence as the job overload, applied to the design views of a shared container.
	 */
	public void updateLazyLoadInfo(DSSharedContainerDef container) throws LazyLoadException {
		try {
			//Get the attribute manager for the container
			LazyLoadAttributeManager attributeManager = attributeManagerFactory_.getAttributeManager(container);
			
			//Logs etc
			logger_.debug("Old LazyLoadInfo for container '" + container.getName() + "' parsed:\n" + //$NON-NLS-1$ //$NON-NLS-2$
					attributeManager.getLazyLoadRootInfo().getDebugContents());
			
			//Update
			updateAllDesignViews(attributeManager);
			
			//Logs etc
			logger_.debug("New LazyLoadInfo for container '" + container.getName() + "' parsed:\n" + //$NON-NLS-1$ //$NON-NLS-2$
					attributeManager.getLazyLoadRootInfo().getDebugContents());
		} finally {
			//We will not be using the cache again, so flush it
			attributeManagerFactory_.clearCache(false);
		}
	}
	
	
	/**
	 * Sets every known link attribute on linkInfo for the named link of the given stage. A failure
	 * for one attribute sets it to null and moves on, so the remaining attributes are still filled
	 * in.
	 */
	private void updateLinkLazyLoadInfo(LazyLoadAttributeManager attributeManager, LazyLoadAttributeStore linkInfo, DSStage stage, String linkName) throws LazyLoadException {
		String stageId = stage.getInternalID();
		String[] linkAttributeNames = LazyLoadAttributeHandler.getLazyLoadAttributesForLink();

		
		//For each of the link attributes that we know/care about, determine the value of that attribute
		//from the attribute manager, *for the link to which the linkInfo relates*.
		for (int n=0 ; n<linkAttributeNames.length ; n++) {
			String attributeName = linkAttributeNames[n];
			try {
				String attributeValue = attributeManager.getLinkAttribute(stageId, linkName, attributeName);
				linkInfo.setInfoValue(attributeName, attributeValue);
			} catch (LazyLoadException e) {
				logger_.warn("Failed to determine value for attribute '" + attributeName + "' for stage '" + stageId + "', link '" + linkName + "'", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				linkInfo.setInfoValue(attributeName, null);
			}
		}
	}
	
	/**
	 * Sets every known stage attribute, then rebuilds the link list from the stage's output pins.
	 * Entries for pins no longer on the stage are dropped, and the order follows getOutputPins.
	 */
	private void updateStageLazyLoadInfo(LazyLoadAttributeManager attributeManager, LazyLoadAttributeStore stageInfo, DSStage stage) throws LazyLoadException {
		String stageId = stage.getInternalID();
		String[] stageAttributeNames = LazyLoadAttributeHandler.getLazyLoadAttributesForStage();
		
		//For each of the stage attributes that we know/care about, determine the value of that attribute
		//from the attribute manager, *for the stage to which the stageInfo relates*.
		for (int n=0 ; n<stageAttributeNames.length ; n++) {
			String attributeName = stageAttributeNames[n];
			try {
				String attributeValue = attributeManager.getStageAttribute(stageId, attributeName);
				stageInfo.setInfoValue(attributeName, attributeValue);
			} catch (LazyLoadException e) {
				logger_.warn("Failed to determine value for attribute '" + attributeName + "' for stage '" + stageId + "'", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Null replaces any earlier value, so a failed lookup never leaves an old value in
				// place.
				stageInfo.setInfoValue(attributeName, null);
			}
		}
		
		//Get all output pins for the stage
		DelimitedStringList outputPinIDs = new DelimitedStringList(stage.getOutputPins(), "|"); //$NON-NLS-1$
		
		//Create a list to hold all the links we expect to exist in lazy load info.
		//If there's not already an entry in the existing info, we create a new one.
		ArrayList newLinkInfosList = new ArrayList(outputPinIDs.size());

		
		//For each pin, get the link
		for (int linkIndex=0 ; linkIndex<outputPinIDs.size() ; linkIndex++) {
			String outputPinID = outputPinIDs.get(linkIndex);
			
			//Try to get the existing link lazy load info, and create a new one if necessary.
			//The output pin's ID is used as the ID of the link info.
			LazyLoadAttributeStore linkInfo = stageInfo.findContainedInfoById(outputPinID);
			if (linkInfo == null) {
				try {
					linkInfo = new LazyLoadAttributeStore(LazyLoadAttributeHandler.getLazyLoadAttributesForLink(), outputPinID);
				} catch (LazyLoadException e) {
					logger_.warn("Failed to create lazy load info for link '" + outputPinID + "'. Link will be ignored", e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			//Try to update the lazy load info for the link
			try {
				if (attributeManager.getJobObjects().contains(outputPinID)) {
					// The object cached under an output pin ID is taken to be a DSOutputPin. A
					// failed cast, or a pin with no source link, is caught below and only skips
					// updating this link. The attribute manager is queried with the link name, not
					// the pin ID.
					DSOutputPin outputPin = (DSOutputPin)attributeManager.getJobObjects().get(outputPinID);
					updateLinkLazyLoadInfo(attributeManager, linkInfo, stage, outputPin.getIsSourceOf_Link().getName());
				} else {
					//May simply not be in the cache
					logger_.debug("Not updating lazy load info for '" + outputPinID + "' because it is not in job object cache"); //$NON-NLS-1$ //$NON-NLS-2$
					if (stageInfo.findContainedInfoById(outputPinID) == null) {
						//A totally new link that is not in the job object cache gets no
						//attribute values from the attribute manager
						logger_.warn("Unable to update lazy load info for new linkInfo '" + outputPinID + "' because it is not in job object cache"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} catch (Exception e) {
				//Any failure here only affects this link
				logger_.warn("Failed to update lazy load info for stage '" + outputPinID + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			//Add the link to the list
			if (linkInfo != null) {
				newLinkInfosList.add(linkInfo);
			}
		}
		
		
		//Set the new links list on the stage info
		stageInfo.setContainedInfoObjects(newLinkInfosList);
	}
}
