/*
 * Indexes the objects of one job or shared container design by their internal ID so callers can
 * fetch them by that ID. setFromRootObject clears the map and refills it from the root and its
 * contained objects, skipping unresolved stage, pin and link proxies and, on request, adding
 * synthetic input and output stages for container design views. put and putAll add entries singly
 * or from another cache. A pseudo stage's ID is its view's internal ID plus ".IN" or ".OUT", and
 * its container name is the view's ID, which getJobObjectRootContainer follows to reach the owning
 * root.
 */
package com.ibm.datastage.repository;

import DataStageX.DSDesignView;
import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.util.DelimitedStringList;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class JobObjectCache
{
	// Map of InternalIDs to job objects
	
	private HashMap jobObjects_ = new HashMap(); 
		
	public boolean contains(String jobObjectId) {
		return jobObjects_.containsKey(jobObjectId);
	}
	
	/**
	 * Unlike contains, an absent ID throws IllegalArgumentException with a localized message
	 * instead of returning null.
	 */
	public EObject get(String jobObjectId) {
		if (!jobObjects_.containsKey(jobObjectId)) {
			throw new IllegalArgumentException(MessageFormat.format(Messages.getString("JobObjectCache_JOBOBJECT_NOT_IN_CACHE"), new Object[] {jobObjectId}));
		}
		return (EObject)jobObjects_.get(jobObjectId);
	}
	
	public Iterator getJobObjectIDsIterator() {
		return jobObjects_.keySet().iterator();
	}
	
	public Iterator getJobObjectsIterator() {
		return jobObjects_.values().iterator();
	}
	
	/**
	 * Returns the top-level container of the object with this ID, or null when the object is
	 * itself uncontained, such as the job definition root. Pseudo stages are created
	 * free-standing, so they are resolved through their container name, which must itself be
	 * cached or get throws.
	 */
	public EObject getJobObjectRootContainer(String jobObjectId) {
		EObject jobObject = this.get(jobObjectId);

		// Pseudo stages don't have parents to use, so use their container's parent
		if (JobObjectCache.isPseudoStage(jobObject)) {
			return this.getJobObjectRootContainer(((DSStage)jobObject).getContainerName());
		}
		
		EObject root = EcoreUtil.getRootContainer(jobObject);
		if (root == jobObject) {
			root = null;
		}
		
		return root;
	}

	public final static String CONTAINER_INPUT  = "ID_PALETTEINPUT";
	public final static String CONTAINER_OUTPUT = "ID_PALETTEOUTPUT";

	public final static String CONTAINER_INPUT_PSEUDO_SUFFIX = ".IN";
	public final static String CONTAINER_OUTPUT_PSEUDO_SUFFIX = ".OUT";
	
	/**
	 * A pure suffix test: "V1.IN" and "V1.OUT" match, "V1.INPUT" does not.
	 */
	public static boolean isPseudoStageId(String jobObjectId) {
		return jobObjectId.endsWith(CONTAINER_INPUT_PSEUDO_SUFFIX) || jobObjectId.endsWith(CONTAINER_OUTPUT_PSEUDO_SUFFIX);
	}
	
	public static boolean isPseudoStage(EObject jobObject) {
		if (jobObject instanceof DSStage) {
			DSStage stage = (DSStage)jobObject;
			String id = stage.getInternalID();
			
			// A stage stored in the repository has a repository object ID, so the null test keeps
			// a stored stage whose internal ID happens to end in a pseudo suffix from being
			// treated as pseudo.
			return (stage.get_xmeta_repos_object_id() == null && isPseudoStageId(id));
		}
		return false;
	}

	public static String makeIdForContainerInput(String designViewId) {
		return designViewId + CONTAINER_INPUT_PSEUDO_SUFFIX;
	}

	public static String makeIdForContainerOutput(String designViewId) {
		return designViewId + CONTAINER_OUTPUT_PSEUDO_SUFFIX;
	}
	

	
	public void put(String jobObjectId, EObject jobObject) {
		jobObjects_.put(jobObjectId, jobObject);
	}
	
	/**
	 * Entries with the same ID are overwritten by the other cache's objects; entries with other
	 * IDs are kept.
	 */
	public void putAll(JobObjectCache jobObjects) {		
		Iterator it = jobObjects.getJobObjectIDsIterator();
		while (it.hasNext()) {
			String jobObjectId = (String)it.next();
			
			jobObjects_.put(jobObjectId, jobObjects.get(jobObjectId));
		}		
	}	
		
	public void setFromRootObject(EObject rootObject) {
		this.setFromRootObject(rootObject, false);
	}
	
	/**
	 * The eClass check is an exact match, so only DSJobDef and DSSharedContainerDef themselves
	 * pass; a rejected root throws before the map is cleared, while an accepted one discards every
	 * earlier entry.
	 */
	public void setFromRootObject(EObject rootObject, boolean addPseudoStages) {
		
		EClass rootClass = rootObject.eClass();
		
		if (rootClass != DataStageXPackage.eINSTANCE.getDSJobDef() && rootClass != DataStageXPackage.eINSTANCE.getDSSharedContainerDef()) {
			throw new IllegalArgumentException(Messages.getString("JobObjectCache_ROOT_OBJECT_MUST_BE_INSTANCE"));
		}

		jobObjects_.clear();
		
		DSDesignView designView = null;
		if (rootObject instanceof DSJobDef) {
			designView = ((DSJobDef)rootObject).getHas_DSDesignView();
		} else if (rootObject instanceof DSSharedContainerDef) {
			designView = ((DSSharedContainerDef)rootObject).getHas_DSDesignView();
		}
		String rootId = "";
		if (designView != null) {
			rootId = designView.getName();
		}

		// Contained objects are gathered without resolving proxies, and the root is appended to
		// the returned list so it gets indexed too.
		List objects = ECoreHelper.getContainedObjectsWithOutInflatingProxies(rootObject);
		objects.add(rootObject);

		Iterator it = objects.iterator();
		while (it.hasNext()) {
			EObject eObject = (EObject)it.next();
			// Design views are not skipped: after any pseudo stages are added they fall through
			// and are indexed by their own internal ID.
			if (eObject instanceof DSDesignView) {
				if (addPseudoStages) {
					designView = (DSDesignView)eObject;
					
					DSLocalContainerDef localContainer   = designView.getOf_DSLocalContainerDef();
					DSSharedContainerDef sharedContainer = designView.getOf_DSSharedContainerDef();
	
					// Only views belonging to a local or shared container get pseudo stages; a
					// view with neither gets none.
					if (localContainer != null || sharedContainer != null) {
						// The view's stage types form a '|'-delimited list, and the palette input
						// and output markers in it decide which pseudo stages exist.
						DelimitedStringList stageTypeList = new DelimitedStringList(designView.getStageTypes(), "|");
						if (stageTypeList.contains(CONTAINER_INPUT)) {
							DSStage stage = DataStageXFactory.eINSTANCE.createDSStage();
							stage.setName(CONTAINER_INPUT);
							stage.setInternalID(makeIdForContainerInput(designView.getInternalID()));
							stage.setStageTypeClassName(CONTAINER_INPUT);
							stage.setStageType(CONTAINER_INPUT);
							// The input pseudo stage takes the view's output pins, and the output
							// pseudo stage below takes its input pins.
							stage.setOutputPins(designView.getOutputPins());
							stage.setContainerName(designView.getInternalID());
							
							jobObjects_.put(stage.getInternalID(), stage);
						}
						if (stageTypeList.contains(CONTAINER_OUTPUT)) {
							DSStage stage = DataStageXFactory.eINSTANCE.createDSStage();
							stage.setName(CONTAINER_OUTPUT);
							stage.setInternalID(makeIdForContainerOutput(designView.getInternalID()));
							stage.setStageTypeClassName(CONTAINER_OUTPUT);
							stage.setStageType(CONTAINER_OUTPUT);
							stage.setInputPins(designView.getInputPins());
							stage.setContainerName(designView.getInternalID());
							
							jobObjects_.put(stage.getInternalID(), stage);
						}
					}
				}
			}
			else { 				
				// Only stages, pins and links are dropped when they are proxies; proxies of other
				// classes are still indexed.
				if ((eObject instanceof DSStage || eObject instanceof DSInputPin || eObject instanceof DSOutputPin || eObject instanceof DSLink) &&
					XMetaUtils.isProxy(eObject)) 
				{
					// skip unresolved proxies
					eObject = null;
				}
			}
			
			if (eObject != null) {
				// Any class with a feature named like DSStage's InternalID is indexed under its
				// value; classes without it are left out, and a later object with the same ID
				// replaces an earlier one.
				EStructuralFeature attribute = eObject.eClass().getEStructuralFeature(
						DataStageXPackage.eINSTANCE.getDSStage_InternalID().getName());		
				if (attribute != null) {
					jobObjects_.put(eObject.eGet(attribute), eObject);
				}
			}
		}
	}
	
	public int size() {
		return jobObjects_.size();
	}
}
