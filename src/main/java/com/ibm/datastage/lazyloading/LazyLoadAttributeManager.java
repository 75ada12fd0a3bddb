package com.ibm.datastage.lazyloading;

import ASCLModel.JobComponent;
import ASCLModel.Link;
import ASCLModel.MainObject;

import DataStageX.DSDesignView;
import DataStageX.DSJobDef;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.repository.JobObjectCache;
import com.ibm.datastage.repository.JobObjectLoader;
import com.ibm.datastage.repository.JobObjectLoaderException;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.dataaccess.ParallelObjectHandlerFactory;
import com.ibm.datastage.unmodelled.dataaccess.ParallelOutputPinHandler;
import com.ibm.datastage.unmodelled.dataaccess.ParallelStageHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

/**
 * Class handling the determination of which attributes need lazy loading and
 * the processes of calculating/using lazy loading values.
 */
public class LazyLoadAttributeManager {
	/**
	 * Defaults to false, so getJobObject answers only from the cache until
	 * setAllowLoadFromRepository(true) is called.
	 */
	private boolean allowLoadFromRepository_;
	
	private LazyLoadAttributeHandler attributeHandler_;
	private LazyLoadAttributeManagerFactory attributeManagerFactory_;
	private ParallelObjectHandlerFactory handlerFactory_;
	private JobObjectCache jobObjects_;
	private JobObjectLoader jobObjectLoader_;
	private LazyLoadAttributeStore lazyLoadRootInfo_;
	private DSJulLogger logger_;
	private MainObject rootContainer_;
	
	
	/**
	 * Constructor
	 * @param attributeFactory LazyLoadAttributeManagerFactory used 
	 * to create this attribute manager
	 * @param handlerFactory factory for the parallel object handlers
	 * @param rootContainer root container (DSJobDef or DSSharedContainerDef)
	 * @throws LazyLoadException if the root container is of the wrong type
	 */
	public LazyLoadAttributeManager(LazyLoadAttributeManagerFactory attributeFactory,
			ParallelObjectHandlerFactory handlerFactory,
			MainObject rootContainer) throws LazyLoadException
	{
		// Only job definitions and shared containers are accepted, and the check runs before any
		// field is set, so a rejected container leaves no partly built manager.
		if (!(rootContainer instanceof DSJobDef) && !(rootContainer instanceof DSSharedContainerDef)) { 
			throw new LazyLoadException(
					Messages.getString("LazyLoadAttributeManager_ROOTCONT_MUST_BE_DSJOBDEF")); //$NON-NLS-1$
		}
		// The handler must exist before populateLazyLoadInfo, which uses it to parse the stored
		// lazy load strings.
		attributeHandler_ = new LazyLoadAttributeHandler();
		attributeManagerFactory_ = attributeFactory;
		handlerFactory_ = handlerFactory;
		logger_ = DSJulLogger.getLogger();
		rootContainer_ = rootContainer;
		jobObjects_ = new JobObjectCache();
		// The cache has to be filled from the root before populateLazyLoadInfo, which builds the
		// stored info by walking the cached objects.
		jobObjects_.setFromRootObject(rootContainer_, true);
		populateLazyLoadInfo();
	}
	/**
	 * Getter for allow load from repository
	 * @return does this Lazy Load Attribute Manager allow loads from the
	 * repository? 
	 */
	public boolean getAllowLoadFromRepository() {
		return allowLoadFromRepository_;
	}
	/**
	 * Get the object with the specified internal ID. If not in the cache,
	 * try to load it from the repository.
	 * @param jobObjectId Internal ID of object to get
	 * @return Found object
	 * @throws LazyLoadException  if there is an error creating the job
	 * object loader or loading the object
	 * @throws DSObjectNotFoundException if the given object is not found
	 */
	public EObject getJobObject(String jobObjectId) throws LazyLoadException, DSObjectNotFoundException {
		// Cached objects are returned whatever the repository load setting is.
		if (jobObjects_.contains(jobObjectId)) {
			return jobObjects_.get(jobObjectId);
		}
		String rootContainerRID = getRootContainerRID();
		// The root has a repository ID but loads are turned off, so a cache miss is reported as
		// not found.
		if (rootContainerRID != null && rootContainerRID.length() > 0 && !allowLoadFromRepository_) {
			throw new DSObjectNotFoundException(MessageFormat.format(
				Messages.getString("LazyLoadAttributeManager_JOB_OBJ_NOT_IN_CACHE"), //$NON-NLS-1$
				 new Object[]{jobObjectId}));
		}
		// Without a repository ID there is nothing to load from, so a miss is reported as not
		// found even when loads are allowed.
		if (rootContainerRID == null || rootContainerRID.length() == 0) {
			throw new DSObjectNotFoundException(MessageFormat.format(
					Messages.getString("LazyLoadAttributeManager_JOB_OBJ_NOT_IN_CACHE_NOT_LOADED"), //$NON-NLS-1$
					 new Object[]{jobObjectId}));
		}
		// The loader is built once, on the first cache miss that needs it, and is reused for every
		// later load.
		if (jobObjectLoader_ == null) {
			String queryPropertiesResourceName = "DataStage_Common.properties"; //$NON-NLS-1$
			Properties queryProperties = new Properties();
			InputStream queryPropertiesStream = null;
			try {
				// If the resource is absent, getResourceAsStream returns null and load throws;
				// that, like any read error, becomes a LazyLoadException.
				queryPropertiesStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
						queryPropertiesResourceName);
				queryProperties.load(queryPropertiesStream);
			} catch (Exception e) {
				throw new LazyLoadException(Messages.getString("LazyLoadAttributeManager_FAILED_LOAD_COMMON_PROPS"), e); //$NON-NLS-1$
			} finally {
				if (queryPropertiesStream != null) {
					try {
						queryPropertiesStream.close();
					} catch (IOException closeException) {
						logger_.debug("Failed to close " + queryPropertiesResourceName, closeException); //$NON-NLS-1$
					}
				}
			}
			jobObjectLoader_ = new JobObjectLoader(
					attributeManagerFactory_.getSandboxClient(), queryProperties);
		}
		EObject jobObject = null;
		try {
			jobObject = jobObjectLoader_.loadJobObject(
					rootContainerRID, jobObjectId);
		} catch (JobObjectLoaderException e) {
			throw new LazyLoadException (
					MessageFormat.format(
						Messages.getString("LazyLoadAttributeManager_FAIL_TO_LOAD"), //$NON-NLS-1$
						new Object[] {jobObjectId}),
					e);
		}
		// A loader that finds nothing returns null, which is reported as not found rather than as
		// a load failure.
		if (jobObject == null) {
			throw new DSObjectNotFoundException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeManager_JOB_OBJ_NOT_EXIST"), new Object[] { //$NON-NLS-1$
							jobObjectId }));
		}
		// Storing the result means the next request for this ID is served from the cache and never
		// reloaded.
		jobObjects_.put(jobObjectId, jobObject);
		return jobObject;
	}
	/**
	 * Getter for jobObjects
	 * @return cache of job objects
	 */
	public JobObjectCache getJobObjects() {
		return jobObjects_;
	}
	/**
	 * Getter for the Lazy Load factory
	 * @return LazyLoadAttributeManagerFactory used to create this 
	 * lazy load attribute manager
	 */
	public LazyLoadAttributeManagerFactory getLazyLoadAttributeManagerFactory() {
		return attributeManagerFactory_;
	}
	/**
	 * Returns the complete set of lazy load info from the job
	 * @return root lazy load info object
	 */
	public LazyLoadAttributeStore getLazyLoadRootInfo() {
    	return lazyLoadRootInfo_;
	}
    /**
	 * Retrieves the full set of lazy load info for the given design view. It is 
	 * then converted into the lazy load string.
	 * @param designViewID Internal ID for the design view to get the 
	 * lazy load info for
	 * @return String containing all of the lazy load information for the 
	 * specified design view object
	 */
    public String getLazyLoadStringForDesignView(String designViewID) {
    	// Only the root's direct children, the design views, are searched; an unknown ID passes
    	// null to the handler.
    	return attributeHandler_.lazyLoadStringFromObjects(
    				lazyLoadRootInfo_.findContainedInfoById(designViewID));
    }
	/**
	 * Returns a string value of an attribute of a link.
	 * @param stageInternalId Internal ID of the stage the link belongs to
	 * @param linkName name of the link
	 * @param attributeName name of the ContainerView attribute to get
	 * @return attribute value
	 * @throws LazyLoadException if there is an error during access to EMF objects,
	 * the <code>attributeName</code> is unknown or the value cannot be determined
	 */
	public String getLinkAttribute(String stageInternalId, String linkName, String attributeName) throws LazyLoadException {
		EditServPackage es = EditServPackage.eINSTANCE;
		if (jobObjects_ != null) {
			logger_.debug("Calculating link attribute value '" + attributeName + "' for stage '" + stageInternalId + "', link '" + linkName + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			try {
				// A stage missing from both cache and repository raises DSObjectNotFoundException
				// here, which falls back to the stored info below.
				ParallelStageHandler stageHandler = handlerFactory_.getHandlerForStage(this,
					(DSStage)getJobObject(stageInternalId));
				if (attributeName.equals(es.getContainerView_LinkHasMetaDatas().getName())) {
					// Boolean attributes are encoded as "1" or "0".
					return (stageHandler.getHandlerForOutputPinByName(linkName).hasMetaData() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (attributeName.equals(es.getContainerView_LinkIsSingleOperatorLookup().getName())) {
					return (stageHandler.getHandlerForOutputPinByName(linkName).isSingleOperatorLookup() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (attributeName.equals(es.getContainerView_LinkIsSortSequential().getName())) {
					// The sort, partition and link type values come from the input pin with this
					// name; the attributes above come from the output pin.
					return (stageHandler.getHandlerForInputPinByName(linkName).isSortSequential() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (attributeName.equals(es.getContainerView_LinkPartColMode().getName())) {
					return stageHandler.getHandlerForInputPinByName(linkName).getPartColMode().toString();
				}
				else if (attributeName.equals(es.getContainerView_LinkSortMode().getName())) {
					return stageHandler.getHandlerForInputPinByName(linkName).getSortMode().toString(); 
				}
				else if (attributeName.equals(es.getContainerView_LinkTypes().getName())) {
					return (String)(String.valueOf(stageHandler.getHandlerForInputPinByName(linkName).getAssociatedLinkType()));
				}
				else if (attributeName.equals(es.getContainerView_SourceStageEffectiveExecutionModes().getName())) {
					return stageHandler.getEffectiveExecutionMode(linkName).toString();
				}
				else if (attributeName.equals(es.getContainerView_SourceStageRuntimeExecutionModes().getName())) {
					return stageHandler.getRuntimeExecutionMode(linkName).toString();
				}
				else if (attributeName.equals(es.getContainerView_TargetStageEffectiveExecutionModes().getName())) {
					// Target stage modes need the stage at the other end of the link, fetched
					// through getJobObject, so it may be loaded or may be missing.
					String targetStageId = stageHandler.getPartnerStageId(linkName);
					ParallelStageHandler targetStageHandler = handlerFactory_.getHandlerForStage(this,
						(DSStage)getJobObject(targetStageId));
					return targetStageHandler.getEffectiveExecutionMode(linkName).toString();
				}
				else if (attributeName.equals(es.getContainerView_TargetStageRuntimeExecutionModes().getName())) {
					String targetStageId = stageHandler.getPartnerStageId(linkName);
					ParallelStageHandler targetStageHandler = handlerFactory_.getHandlerForStage(this,
						(DSStage)getJobObject(targetStageId));
					return targetStageHandler.getRuntimeExecutionMode(linkName).toString();
				}
				else if (attributeName.equals(es.getContainerView_TargetStageIDs().getName())) {
					ParallelOutputPinHandler outputHandler = stageHandler.getHandlerForOutputPinByName(linkName);
					// The target stage ID is parsed out of the output pin's partner value.
					return LinkHandler.parsePartnerForStageID(((DSOutputPin)outputHandler.getAssociatedObject()).getPartner());
				}
				else if (attributeName.equals(es.getContainerView_LinkNamePositionXs().getName())) {
					ParallelOutputPinHandler outputHandler = stageHandler.getHandlerForOutputPinByName(linkName);
					return String.valueOf(((DSOutputPin)outputHandler.getAssociatedObject()).getLeftTextPos());
				}
				else if (attributeName.equals(es.getContainerView_LinkNamePositionYs().getName())) {
					ParallelOutputPinHandler outputHandler = stageHandler.getHandlerForOutputPinByName(linkName);
					return String.valueOf(((DSOutputPin)outputHandler.getAssociatedObject()).getTopTextPos());
				}
				else if (attributeName.equals(es.getContainerView_LinkNames().getName())) {
					ParallelOutputPinHandler outputHandler = stageHandler.getHandlerForOutputPinByName(linkName);
					Link link = ((DSOutputPin)outputHandler.getAssociatedObject()).getIsSourceOf_Link();
					return link.getName();
				}
				else if (attributeName.equals(EditServPackage.eINSTANCE.getContainerView_LinkSourcePinIDs().getName())) {
					ParallelOutputPinHandler outputHandler = stageHandler.getHandlerForOutputPinByName(linkName);
					return  ((DSOutputPin)outputHandler.getAssociatedObject()).getInternalID();
				}
				// Reached only when no branch matches the attribute name.
				throw new LazyLoadException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNKNOWN_ATTRIB_NAME"), //$NON-NLS-1$
					new Object[] {attributeName, stageInternalId, linkName}));
			} catch (DSObjectNotFoundException e) {
				logger_.debug("Required object(s) to calculate link attribute '" +  attributeName + "' not found. Reverting to previous lazy load information", e); //$NON-NLS-1$ //$NON-NLS-2$
				// Required objects not found, fall through to use 
				// existing lazy load info.
				// Note that no Exception is thrown because the value 
				// maybe in the lazy load info which could be returned
			} catch (Exception e) {
				throw new LazyLoadException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeManager_ERROR_CALC_VALUE"), //$NON-NLS-1$
						new Object[] {attributeName, stageInternalId, linkName}),
				e);
			}
		}
		// Reached only after a DSObjectNotFoundException above; the answer then comes from the
		// info parsed at construction.
		if (lazyLoadRootInfo_ != null) {
			logger_.debug("Use lazy load cache for link attribute value '" + attributeName + //$NON-NLS-1$
					"' for stage '" + stageInternalId + "', link '" + linkName + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// A null result, meaning no matching stored link, ends in the exception below.
			LazyLoadAttributeStore linkInfo = getLinkInfoFromLazyLoadInfo(stageInternalId, linkName);
			if (linkInfo != null) {
				return linkInfo.getInfoValue(attributeName);
			}
		}
		throw new LazyLoadException(
				MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNABLE_DETERMINE_VALUE"), //$NON-NLS-1$
						new Object[] { attributeName, stageInternalId, linkName }));
	}
	/**
	 * Looks up stored link info in two passes: first under the stage with this ID, matched by link
	 * name; then across every design view, stage and link, matched by target stage ID and link
	 * name. Returns null when neither pass finds it.
	 */
	private LazyLoadAttributeStore getLinkInfoFromLazyLoadInfo(String destinationStageId, String linkName) throws LazyLoadException {
		if (lazyLoadRootInfo_ == null) {
			throw new LazyLoadException(Messages.getString("LazyLoadAttributeManager_ROOT_LAZYLOAD_NOT_SET")); //$NON-NLS-1$
		}
		// Nested search, because stages sit one level below the design views in the root.
		LazyLoadAttributeStore stageInfo = lazyLoadRootInfo_.findContainedInfoById(destinationStageId, true);
		if (stageInfo != null) {
			// Only direct children of the stage are compared, and each must manage the LinkNames
			// attribute or the lookup throws.
			LazyLoadAttributeStore linkInfo = stageInfo.findContainedInfoByNameValue(
					EditServPackage.eINSTANCE.getContainerView_LinkNames().getName(), linkName);
			if (linkInfo != null) {
				return linkInfo;
			}
		}
		// The depth is fixed at design view, then stage, then link, so a link stored under its
		// source stage is still found when the given ID is its destination.
		for (Iterator itDesignView = lazyLoadRootInfo_.getContainedInfoObjects().iterator();
			itDesignView.hasNext();) {
			LazyLoadAttributeStore designInfo = (LazyLoadAttributeStore)itDesignView.next();
			for (Iterator itStage = designInfo.getContainedInfoObjects().iterator();
				itStage.hasNext();) {
				stageInfo = (LazyLoadAttributeStore)itStage.next();
				for (Iterator itLink = stageInfo.getContainedInfoObjects().iterator();
					itLink.hasNext();) {
					LazyLoadAttributeStore linkInfo = (LazyLoadAttributeStore)itLink.next();
					// getInfoValue throws for any stored link that does not manage these
					// attributes, ending the search with an exception.
					if (
						linkInfo.getInfoValue(EditServPackage.eINSTANCE.getContainerView_TargetStageIDs().getName()).equals(
								destinationStageId) && 
						linkInfo.getInfoValue(EditServPackage.eINSTANCE.getContainerView_LinkNames().getName()).equals(
								linkName)) {
						return linkInfo;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Returns the root container for this LAL manager
	 * @return root container without casting to a specific imported UM type.
	 * 	Current types firmed as correct are DSJobDef and DSSharedContainerDef
	 */
    public MainObject getRootContainer() {
    	return rootContainer_;
    }
    /**
	 * Returns the root container RID for this LAL manager
	 * @return RID
	 */
	public String getRootContainerRID() {
		return rootContainer_.get_xmeta_repos_object_id();
	}
    /**
	 * Returns the root container name for this LAL manager
	 * @return root container name
	 * @throws LazyLoadException if this root container is not of a known type
	 * 	with a name (e.g. a DSJobDef or a DSSharedContainerDef)
	 */
	public String getRootContainerName() throws LazyLoadException {
		// The constructor admits only these two types, so one of these branches matches for any
		// constructed manager.
		if (rootContainer_ instanceof DSJobDef) {
			return((DSJobDef)rootContainer_).getName();
		}
		else if (rootContainer_ instanceof DSSharedContainerDef) {
			return((DSSharedContainerDef)rootContainer_).getName();
		}
		throw new LazyLoadException(
			MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNKNOWN_ROOT_CONTAINER"), //$NON-NLS-1$
			new Object[] { rootContainer_.eClass().getName() }));
	}
    /**
	 * Returns the root container name space for this LAL manager
	 * @return root container name space
	 * @throws LazyLoadException if this root container is not of a known type
	 * 	with a name space (e.g. a DSJobDef or a DSSharedContainerDef)
	 */
    public String getRootContainerNameSpace() throws LazyLoadException {
		if (rootContainer_ instanceof DSJobDef) {
			return((DSJobDef)rootContainer_).getDSNameSpace();
		}
		else if (rootContainer_ instanceof DSSharedContainerDef) {
			return((DSSharedContainerDef)rootContainer_).getDSNameSpace();
		}
		throw new LazyLoadException(
			MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNKNOWN_ROOT_CONTAINER"), //$NON-NLS-1$
			new Object[] { rootContainer_.eClass().getName() }));
	}
	/**
	 * Getter for parallel object handler factory
	 * @return the parallel object handler factory
	 */
	public ParallelObjectHandlerFactory getParallelObjectHandlerFactory() {
		return handlerFactory_;
	}
	/**
     * Returns a string value of an attribute of a stage object
	 * @param stageId Internal ID for the stage
	 * @param attributeName name of the ContainerView attribute to get
	 * from EditServ.ecore
	 * @return attribute value
     */
	public String getStageAttribute(String stageId, String attributeName) throws LazyLoadException {
		EditServPackage es = EditServPackage.eINSTANCE;
		if (jobObjects_ != null) {
			logger_.debug("Calculating stage attribute value '" + attributeName + "' for stage '" + stageId + "'"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				ParallelStageHandler stageHandler = handlerFactory_.getHandlerForStage(this,
					(DSStage)getJobObject(stageId));
				if (attributeName.equals(es.getContainerView_StageNames().getName())) {
					return((JobComponent)stageHandler.getAssociatedObject()).getName();
				}
				else if (attributeName.equals(es.getContainerView_StageTypeIDs().getName())) {
					return stageHandler.getStageTypeId();
				}
				throw new LazyLoadException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNKNOWN_ATTRIB_NAME_STAGE"), //$NON-NLS-1$
					new Object[] {attributeName, stageId}));
			} catch (DSObjectNotFoundException e) {
				logger_.debug("Required object(s) to calculate link attribute '" +  attributeName + "' not found. Reverting to previous lazy load information", e); //$NON-NLS-1$ //$NON-NLS-2$
				// Required objects not found, fall through to use 
				// existing lazy load info.
				// Note that no Exception is thrown because the value 
				// maybe in the lazy load info which could be returned
			} catch (Exception e) {
				throw new LazyLoadException(
					MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNKNOWN_ATTRIB_NAME_STAGE"), //$NON-NLS-1$
						new Object[] {attributeName, stageId}),
				e);
			}
		}
		if (lazyLoadRootInfo_ != null) {
			logger_.debug("Use lazy load cache for stage attribute value '" + attributeName + //$NON-NLS-1$
					"' for stage '" + stageId + "'"); //$NON-NLS-1$ //$NON-NLS-2$
			// Stages are searched at any depth; the first match in design view order wins.
			LazyLoadAttributeStore linkInfo = lazyLoadRootInfo_.findContainedInfoById(stageId, true);
			if (linkInfo != null) {
				return linkInfo.getInfoValue(attributeName);
			}
		}
		throw new LazyLoadException(
				MessageFormat.format(Messages.getString("LazyLoadAttributeManager_UNABLE_DETERMINE_VALUE_STAGE"), //$NON-NLS-1$
						new Object[] { attributeName, stageId }));
	}
	/**
	 * Rebuilds the stored info from scratch: one child of the "ROOT" store per design view in the
	 * cache, in cache iteration order.
	 */
	private void populateLazyLoadInfo() {
		lazyLoadRootInfo_ = new LazyLoadAttributeStore("ROOT"); //$NON-NLS-1$
		if (jobObjects_ != null) {
			for (Iterator it = jobObjects_.getJobObjectsIterator(); it.hasNext();) {
				EObject jobObject = (EObject)it.next();
				if (jobObject instanceof DSDesignView) {
					DSDesignView designView = (DSDesignView)jobObject;
					String originalLazyLoadInfo = designView.getLazyLoadInfo();
					LazyLoadAttributeStore designInfo;
					// Only strings starting with "StageID" are parsed; anything else is treated as
					// unreadable.
					if (originalLazyLoadInfo != null && originalLazyLoadInfo.startsWith("StageID")) { //$NON-NLS-1$
	       				// Store the original lazy load info from the design view first, as a guess 
	       				// (in case lazy load calculation is not possible).
	    				designInfo = attributeHandler_.lazyLoadObjectsFromString(originalLazyLoadInfo);
	    				// The parsed store's ID is replaced with the design view's internal ID so
	    				// getLazyLoadStringForDesignView can find it.
	    				designInfo.setObjectID(designView.getInternalID());
	    			}
					else {
						// A store built with only an ID manages no attributes and has no children,
						// so lookups under this design view find nothing.
						designInfo = new LazyLoadAttributeStore(designView.getInternalID());
						// An absent or empty string is normal and is not logged.
						if (originalLazyLoadInfo != null && originalLazyLoadInfo.length() > 0) {
							logger_.warn("Ignoring original lazy load info for '" + designView.getInternalID() + //$NON-NLS-1$
								"' because it is badly formatted (or possibly in a legacy format)"); //$NON-NLS-1$
						}
					}
	       			lazyLoadRootInfo_.getContainedInfoObjects().add(designInfo);
				}
			}
		}
	}
	/**
	 * Manages whether this Lazy Load Attribute Manager allows loads from the
	 * repository
	 * @param allowLoadFromRepository whether this Lazy Load Attribute Manager allows loads from the
	 * repository
	 */
	public void setAllowLoadFromRepository(boolean allowLoadFromRepository) {
		this.allowLoadFromRepository_ = allowLoadFromRepository;
	}
}
