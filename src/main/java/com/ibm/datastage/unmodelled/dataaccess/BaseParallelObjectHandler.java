package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.JobTypeEnum;
import ASCLModel.Link;
import ASCLModel.MainObject;
import ASCLModel.ParamUsageEnum;

import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSMetaBag;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterVal;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManagerFactory;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.repository.JobObjectCache;
import com.ibm.datastage.repository.JobObjectLoader;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.datatransfer.ComplexProperty;
import com.ibm.datastage.util.DelimitedStringList;
import com.ibm.datastage.util.StringEscapeHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The root for all Parallel stage specific handlers.  This class provides basic
 * access to generally needed resources. 
 */
abstract class BaseParallelObjectHandler {
    /**
     * The dsx object (stage, pin, other) the specific handler instance is working with. 
     */
    private EObject associatedObject_;
    
    /**
     * The handler factory, used to create the proper handler for an associated object.
     */
    private ParallelObjectHandlerFactory handlerFactory_;
    
    /**
     * The lazy load manager. From this manager we can get the parent job model
     * related to the associated dsx object.
     */
    private LazyLoadAttributeManager lazyLoadAttributeManager_;
    
    /**
     * A meta bag handler with helper methods for getting the data in the meta bag.
     */
    private MetaBagHandler metaBagHandler_;
    
    /**
     * The DSJulLogger.
     */
    protected DSJulLogger logger_;
    
    /**
     * The basic constructor.
     * @param handlerFactory the factory to use for getting new sub-handlers.
     */
    public BaseParallelObjectHandler(ParallelObjectHandlerFactory handlerFactory) {
        // This constructor leaves the associated object, manager and meta bag handler null.
        // Methods that use them need the full constructor.
        handlerFactory_ = handlerFactory;
        logger_ = DSJulLogger.getLogger();
    }
    
    /**
     * The full constructor
     * @param handlerFactory the factory to use for getting new sub-handlers.
     * @param lazyLoadAttributeManager the manager used to get the job's dsx objects.
     * @param associatedObject the primary dsx model object this handler is working with.
     * @param metaBag the metabag for the associatedObject.
     * @see #BaseParallelObjectHandler(ParallelObjectHandlerFactory)
     */
    public BaseParallelObjectHandler(ParallelObjectHandlerFactory handlerFactory, LazyLoadAttributeManager lazyLoadAttributeManager, EObject associatedObject, DSMetaBag metaBag) {
        this(handlerFactory);
        associatedObject_ = associatedObject;
        lazyLoadAttributeManager_ = lazyLoadAttributeManager;
        metaBagHandler_ = new MetaBagHandler(metaBag, true);
    }

    /**
     * Returns the EObject instance that this handler would follow.
     * @return the primary dsx object the instance is working with.
     */
    public EObject getAssociatedObject() {
        return associatedObject_;
    }
    
    /**
     * Gets the internal id of the associated dsx object with this instance.
     * @return the internal id of the associated dsx object.  
     * @throws ParallelObjectHandlerException if the associated object does not have 
     * 		an internal id.
     */
    public String getAssociatedObjectId() throws ParallelObjectHandlerException {        
        // The feature is looked up by the name of DSStage's InternalID attribute, so any object
        // whose class has a feature with that name works, not only stages. The returned value may
        // be null when the feature exists but is unset.
        EStructuralFeature internalIdFeature = associatedObject_.eClass().getEStructuralFeature(DataStageXPackage.eINSTANCE.getDSStage_InternalID().getName());
        
        if (!(internalIdFeature == null)) {
            return (String)associatedObject_.eGet(internalIdFeature);
        } else {
            throw new ParallelObjectHandlerException(Messages.getString("BaseParallelObjectHandler_OBJECT_NOT_HAVE_INTERNAL_ID"));
        }
    }
    
    /**
     * Find the parameter with the given name and usage.
     * @param parameters the list to search in.
     * @param name the name of the parameter to find.
     * @param type the usage of the parameter.
     * @return the matching parameter.  If the parameter is not found,
     * 			then null is returned. 
     * @throws ParallelObjectHandlerException declared for subclasses' callers.
     */
    protected static DSParameterVal findParameter(EList parameters, String name, ParamUsageEnum type) throws ParallelObjectHandlerException {        
        DSParameterVal parameter = null;
        Iterator parametersIt = parameters.iterator();
        
        while (parametersIt.hasNext()) {
            parameter = (DSParameterVal)parametersIt.next();
            
            // Evaluate the parameter
            String paramName = parameter.getParameterName();
            ParamUsageEnum paramType = parameter.getUsage();
            
            // Both usage and name must match. Entries with a null name or usage are skipped, and a
            // null name or type argument never matches, so the result is null.
            if (paramType != null && paramType.equals(type) && paramName != null && paramName.equals(name)) {
                return parameter;
            }
        }
        
        // An empty list also ends here with null.
        return null;
    }
    
    /**
     * Converts a complex property string into discreet sub operator parameters.
     * @param parameters the parameter to check.
     * @return the normalized list of parameters.  Complex property string will be 
     * 			converted to discreet parameters.
     */
    protected static List flattenParameters(EList parameters) {            
        ArrayList stageParameters = new ArrayList();        
        Iterator it = parameters.iterator();
        
        while (it.hasNext()) {            
            DSParameterVal parameterValue = (DSParameterVal)it.next();
            String parameterValueString = MappingHandler.safelyGet(parameterValue.getValueExpression());
            // The value is unescaped before the complex-property test, so an escaped complex
            // string is still recognised and expanded.
            parameterValueString = StringEscapeHelper.unescape(parameterValueString);
                        
            // One complex value expands into several parameters, added in place. Output order
            // follows input order, so the result can be longer than the input list.
            if (ComplexProperty.isComplexPropertyString(parameterValueString)) {                
                ComplexProperty complexParameter = new ComplexProperty(parameterValueString);
                stageParameters.addAll(complexParameter.toDSParameterValList());
            } else {
                // Plain parameters are copied, so the rename below leaves the caller's list
                // entries untouched.
                DSParameterVal newParameterValue = (DSParameterVal)EcoreUtil.copy(parameterValue);        
                String propertyName = MappingHandler.safelyGet(newParameterValue.getParameterName());
                
                // Only the final '+' is cut, so the space before it stays: "Key +" becomes "Key ".
                // Names not ending in " +" keep their name unchanged.
                if (propertyName.endsWith(" +")) {
                    // We have to remove the + that's at the end of the property name                    
                    newParameterValue.setParameterName(propertyName.substring(0, propertyName.length() - 1));
                }                    
            
                stageParameters.add(newParameterValue);
            }            
        }
        
        return stageParameters;
    }

    /**
     * Gets the job type for the current job that contains this instance's dsx object.
     * @return the JobTypeEnum for the parent job containing this dsx object.
     * @throws ParallelObjectHandlerException if no valid parent job for this instance's
     * 			object
     */
    protected JobTypeEnum getAssociatedObjectJobType() throws ParallelObjectHandlerException {
        JobTypeEnum jobType = null;
        // This is never null here, because getAssociatedObjectRootContainer throws instead of
        // returning null.
        EObject rootContainer = getAssociatedObjectRootContainer();
        
        if (rootContainer instanceof DSJobDef) {
            jobType = ((DSJobDef)rootContainer).getJobType();
        } else if (rootContainer instanceof DSSharedContainerDef) {
            jobType = ((DSSharedContainerDef)rootContainer).getJobType();
        } else {
            throw new ParallelObjectHandlerException(MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNKNOWN_ROOT_CONTAINER"), rootContainer.getClass().getName()));
        }        
        
        // A job or shared container with no job type is an error. This guarantees callers a
        // non-null result.
        if (jobType == null) {
            throw new ParallelObjectHandlerException(Messages.getString("BaseParallelObjectHandler_NULL_JOB_TYPE"));
        }
        
        return jobType;
    }

    /**
     * Gets the parent job for the dsx object <code>associatedObject_</code>.
     * 
     * @return the parent job containing this handlers dsx object.
     * @throws ParallelObjectHandlerException if the parent could not be resolved.
     */
    protected EObject getAssociatedObjectRootContainer() throws ParallelObjectHandlerException {
    	// The root is found through the job objects by the associated object's internal id, not by
    	// EMF containment. It therefore needs both a manager and an internal id feature, or it
    	// throws.
    	EObject rootContainer = getLazyLoadAttributeManager().getJobObjects().getJobObjectRootContainer(getAssociatedObjectId());
    	
    	if (rootContainer == null) {
    		throw new ParallelObjectHandlerException(Messages.getString("BaseParallelObjectHandler_NO_ROOT_CONTAINER"));
    	}
    	
    	 return rootContainer;
	}    

    /**
     * Gets a handler for the specified pin.
     * @param pin the pin to get the handler for.
     * @return the handler for the pin or null if the parameter is not an input or output pin.
     * @throws ParallelObjectHandlerException if a new handler instance can't be created.
     * @see ParallelObjectHandlerFactory#getHandlerForInputPin
     * @see ParallelObjectHandlerFactory#getHandlerForOutputPin
     */
    protected ParallelPinHandler getHandlerForPin(EObject pin) throws ParallelObjectHandlerException {
        ParallelPinHandler pinHandler = null;
        
        // Each pin gets the manager of its own root, which may differ from this instance's
        // manager. Any other object, null included, yields a null handler rather than an
        // exception.
        if (pin instanceof DSInputPin) {
            pinHandler = getParallelObjectHandlerFactory().getHandlerForInputPin(getLazyLoadAttributeManagerForObject(pin), (DSInputPin)pin);
        }
        else {
            if (pin instanceof DSOutputPin) {
                pinHandler = getParallelObjectHandlerFactory().getHandlerForOutputPin(getLazyLoadAttributeManagerForObject(pin), (DSOutputPin)pin);
            }
        }
        
        return pinHandler;
    }
    
    /**
     * Gets the handler for a pin using its internal id.
     * @param pinId the internal id of the pin.
     * @return the handler for the pin or null if the object is not an input or output pin.
     * @throws ParallelObjectHandlerException if a new handler instance can't be created.
     * @throws DSObjectNotFoundException if the pin couldn't be found in the lazy load attribute manager.
     * @see BaseParallelObjectHandler#getHandlerForPin
     */
    protected ParallelPinHandler getHandlerForPinById(String pinId) throws ParallelObjectHandlerException, DSObjectNotFoundException {                    
        EObject pin = getJobObject(pinId);
        return getHandlerForPin(pin);
    }
    
    /**
     * Gets a ParallelStageHandler for a stage.
     * @param stage the stage to get the handler for.
     * @return the handler from the handler factory.
     * @throws ParallelObjectHandlerException if a new handler instance can't be created.
     */
    protected ParallelStageHandler getHandlerForStage(DSStage stage) throws ParallelObjectHandlerException {
        ParallelStageHandler stageHandler = getParallelObjectHandlerFactory().getHandlerForStage(getLazyLoadAttributeManagerForObject(stage), stage);        
        return stageHandler;
    }
    
    /**
     * Gets the handler for a stage using its internal id.
     * @param stageId the internal id of the stage.
     * @return the handler from the handler factory.
     * @throws ParallelObjectHandlerException if a new handler instance can't be created.
     * @throws DSObjectNotFoundException if the stage couldn't be found using the lazy load attribute manager.
     * @see BaseParallelObjectHandler#getHandlerForStage
     */
    protected ParallelStageHandler getHandlerForStageById(String stageId) throws ParallelObjectHandlerException, DSObjectNotFoundException {        
        // The object found for the id must be a DSStage. Otherwise the cast throws
        // ClassCastException, which is not caught here.
        return (ParallelStageHandler)getHandlerForStage(((DSStage)getJobObject(stageId)));
    }
    
    /**
     * Create a handler for each of the pins pointed to by the pin ids.
     * @param pinIds the '|' delimited pin ids.
     * @return a list with one ParallelPinHandler instance per pin id that could be resolved.
     * 			If no handlers could be created, then the list will be empty.
     */
    protected List getHandlerListForPinsByIds(String pinIds) {
        
        // Ids are split on '|' and handlers are added in id order. An id that fails to resolve, or
        // that is not a pin, adds nothing, so the list can be shorter than the number of ids.
        DelimitedStringList pinIdList = new DelimitedStringList(pinIds, "|");
        ArrayList handlerList = new ArrayList();
        
        for (int i = 0; i < pinIdList.size(); i++) {
            try {                                
                ParallelPinHandler outHandler = getHandlerForPinById(pinIdList.get(i));
                
                if (outHandler != null) {
                    handlerList.add(outHandler);
                }
            } catch (ParallelObjectHandlerException e) {
                // pins whose handler can't be created are skipped
            } catch (DSObjectNotFoundException onfe) {
            }
        }
        
        return handlerList;
    }
    
    /**
     * Get an EObject from the manager.  Basically this is a proxy 
     * call to getLazyLoadAttributeManager().getJobObject()
     * @param id the internal id of the object to retrieve.
     * @return the object.
     * @throws ParallelObjectHandlerException if the lazy load manager fails to retrieve the object.
     * @throws DSObjectNotFoundException if the object can't be found.
     * @see LazyLoadAttributeManager#getJobObject
     */
    protected EObject getJobObject(String id) throws ParallelObjectHandlerException, DSObjectNotFoundException {
        try {
            // A LazyLoadException is rethrown as ParallelObjectHandlerException with the id in its
            // message. DSObjectNotFoundException passes through to the caller.
            return getLazyLoadAttributeManager().getJobObject(id);
        } catch (LazyLoadException e) {
            throw new ParallelObjectHandlerException(MessageFormat.format(Messages.getString("BaseParallelObjectHandler_FAILED_GET_JOB_OBJECT"), id));
        }
    }
    
    /**
     * Get the lazy load attribute manager.
     * @return the lazy load attribute manager used by this instance.
     */
    protected LazyLoadAttributeManager getLazyLoadAttributeManager() {
        return lazyLoadAttributeManager_;
    }
    
    /**
     * Get the lazy loader attribute manager for an object.
     * @param jobObject the object to use to resolve the manager to use.
     * @return the lazy load attribute manager for the passed in object.
     * @throws ParallelObjectHandlerException if the manager could not be loaded.
     * @see LazyLoadAttributeManagerFactory#getAttributeManager
     */
    public LazyLoadAttributeManager getLazyLoadAttributeManagerForObject(EObject jobObject) throws ParallelObjectHandlerException {
        // if this is a pseudo stage, the object will not have a parent container
        // so we have to use this instance's manager instead.
        if (JobObjectCache.isPseudoStage(jobObject)){
            return getLazyLoadAttributeManager();
        }
        
        EObject rootContainer = EcoreUtil.getRootContainer(jobObject);
        
        // EcoreUtil.getRootContainer returns the object itself when it has no container. A
        // detached object is therefore rejected here, as is a null result.
        if (rootContainer == null || rootContainer == jobObject) {
            throw new ParallelObjectHandlerException(Messages.getString("BaseParallelObjectHandler_UNABLE_FIND_ROOT_CONTAINER"));
        }
        
        // Only jobs and shared containers are accepted as roots, and both are cast to MainObject
        // below.
        if (rootContainer instanceof DSJobDef || rootContainer instanceof DSSharedContainerDef) {
            LazyLoadAttributeManager objectLazyLoadAttributeManager = null;
            
            try {
            	LazyLoadAttributeManagerFactory lazyLoadFactory = lazyLoadAttributeManager_.getLazyLoadAttributeManagerFactory();
            	
            	boolean allowLoadFromRepository = false;
            	// The check runs before getAttributeManager so the flag reflects whether the
            	// factory held a manager for this root before the call. Only in that case is the
            	// returned manager allowed to load from the repository; a manager that already
            	// existed keeps its setting.
            	if (!lazyLoadFactory.containsAttributeManager((MainObject)rootContainer)) {
            		allowLoadFromRepository = true;
            	}
            	
            	objectLazyLoadAttributeManager = lazyLoadFactory.getAttributeManager((MainObject)rootContainer);
            	
            	if (allowLoadFromRepository) {
            		// a manager newly created by the factory may load from the repository
            		objectLazyLoadAttributeManager.setAllowLoadFromRepository(allowLoadFromRepository);
            	}
            } catch (LazyLoadException e) {
                throw new ParallelObjectHandlerException(MessageFormat.format(Messages.getString("BaseParallelObjectHandler_FAILED_CREATE_LAZYLOAD_ATT_MANAGER"), ((MainObject)rootContainer).get_xmeta_repos_object_id()));
            }
            
            return objectLazyLoadAttributeManager;
        } else {
            throw new ParallelObjectHandlerException(MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNABLE_FIND_ROOT_CONTAINER_TYPE"), rootContainer.eClass().getName()));
        }
    }

    /**
     * Get the meta bag handler.
     * @return the meta bag handler used by this instance.
     */
    protected MetaBagHandler getMetaBagHandler() {
        return metaBagHandler_;
    }
    
    /**
     * Convenience method for getting meta-data for a stage.
     * @param metaKey the sub key in the stage meta bag with the APT category to get the value for.
     * @return the value for the given metaKey or null if not found.
     * @see MetaBagHandler#getValue
     */
    protected String getMetaPropertyValue(String metaKey) {
        
        // Because of this contains check, a missing APT key returns null without calling getValue.
        if (metaBagHandler_.contains("APT", metaKey) == false) {
            return null;
        }
        
        return metaBagHandler_.getValue("APT", metaKey);
    }
 
    /**
     * Find the pin with the given link name.
     * @param pins the list of pins to check.
     * @param linkName the name of the link to match pins with.
     * @return the first pin that has link name equal to the passed linkName, or null.
     * @throws ParallelObjectHandlerException declared for subclasses' callers.
     */
    protected static EObject getPinByName(EList pins, String linkName) throws ParallelObjectHandlerException {
        EObject matchedPin = null;
        Iterator pinIterator = pins.iterator();
        
        while(pinIterator.hasNext()) {
            EObject pin = (EObject)pinIterator.next();
            Link pinLink = null;
        
            // First get the link so we can compare the name
            if (pin instanceof DSInputPin) {
                pinLink = ((DSInputPin)pin).getIsTargetOf_Link();
            } else if (pin instanceof DSOutputPin) {
                pinLink = ((DSOutputPin)pin).getIsSourceOf_Link();
            }
            
            // Pins that are neither input nor output, and links with no name, are skipped. The
            // first match wins, and a null linkName never matches.
            if (pinLink != null) {
                if (pinLink.getName() != null) {
                    if (pinLink.getName().equals(linkName)) {
                        matchedPin = pin;
                        break;
                    }
                }
            }
            
        }
        
        return matchedPin;
    }
    
    /**
     * Gets the EObject for the pin the passed in pin is connected to. 
     * @param pin the pin to resolve the connected pin for.
     * @return EObject the connected pin for the passed in pin.
     * @throws ParallelObjectHandlerException if an error occurs working with the pins.
     * @throws DSObjectNotFoundException if the EObject for the returned pin id can't be found in the lazy load manager.
     * @see BaseParallelObjectHandler#getPinPartnerPinId(EObject)
     */
    protected EObject getPinPartnerPin(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException   {
        
        String connectedPinId = getPinPartnerPinId(pin);      
        
        return getJobObject(connectedPinId);          
    }
    
    /**
     * Gets the pin id for the pin connected to the passed in pin.
     * @param pin the pin to get the connected pin id for.
     * @return the linked pin's id.
     * @throws ParallelObjectHandlerException if the pin is not an input or output pin.
     */
    protected static String getPinPartnerPinId(EObject pin) throws ParallelObjectHandlerException {
        
        String partnerString = null;
        if (pin instanceof DSOutputPin) {
            partnerString = ((DSOutputPin)pin).getPartner();
        }
        else if (pin instanceof DSInputPin) {       
                partnerString = ((DSInputPin)pin).getPartner();      
        }
        else if (pin == null) {
            // A null pin is reported with an empty type name in the message.
            throw new ParallelObjectHandlerException(
                MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNKNOW_TYPE_PIN"), ""));
        }
        else {
            
            throw new ParallelObjectHandlerException(
                    MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNKNOW_TYPE_PIN"), pin.getClass().getName()));            
        }
                
        return LinkHandler.parsePartnerForPinID(partnerString);
    }
    
    /**
     * Gets the stage for the pin the passed in pin is connected to.
     * @param pin the pin to resolve the connected stage for.
     * @return the partner stage for the passed in pin.
     * @throws ParallelObjectHandlerException if an error occurs working with the pins.
     * @throws DSObjectNotFoundException if the object referenced by the pin can't be found.
     * @see BaseParallelObjectHandler#getPinPartnerStageId(EObject)
     */
    protected DSStage getPinPartnerStage(EObject pin) throws ParallelObjectHandlerException, DSObjectNotFoundException {
        
        String connectedStageId = getPinPartnerStageId(pin);
        
        // The id may be a container pseudo id. Whatever object is found is cast to DSStage.
        return (DSStage)getJobObject(connectedStageId);         
    }
    
    /**
     * Helper method for getting the partner stage id of the passed in pin.
     * @param pin the pin to get the partner stage for.
     * @return the id of the partner stage id.
     * @throws ParallelObjectHandlerException if the passed in pin is an invalid type or null.
     */
    protected static String getPinPartnerStageId(EObject pin) throws ParallelObjectHandlerException {
        
        String partnerString = null;
        boolean isOutput = false;
        
        if (pin instanceof DSOutputPin) {
            partnerString = ((DSOutputPin)pin).getPartner();
            isOutput = true;
        }
        else if (pin instanceof DSInputPin) {       
                partnerString = ((DSInputPin)pin).getPartner();      
        }
        else if (pin == null) {
            // A null pin is reported with an empty type name in the message.
            throw new ParallelObjectHandlerException(
                MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNKNOW_TYPE_PIN"), ""));
        }
        else {
            
            throw new ParallelObjectHandlerException(
                    MessageFormat.format(Messages.getString("BaseParallelObjectHandler_UNKNOW_TYPE_PIN"), pin.getClass().getName()));            
        }
        
        String partnerStageId = LinkHandler.parsePartnerForStageID(partnerString);
        // A partner of object type 3 is a container, so the plain id is swapped for the
        // container's pseudo id. The output form is used for an output pin and the input form for
        // an input pin, so getJobObject is asked for the matching pseudo object.
        if (JobObjectLoader.getJobObjectType( partnerStageId ) == 3 ){
            // we are dealing with a container. we need to know whether this
            // function was called with an input or output pin so
            // we get the correct ( pseudo ) id.
            partnerStageId = ( isOutput ) ? JobObjectCache.makeIdForContainerOutput( partnerStageId ) : JobObjectCache.makeIdForContainerInput( partnerStageId );
        }
        
        return partnerStageId;
    }
    
    /**
     * Gets the factory this handler is using.
     * @return the parent factory of the current instance.
     */
    protected ParallelObjectHandlerFactory getParallelObjectHandlerFactory() {
        return handlerFactory_;
    }
    
    /**
     * Checks whether the job type of the enclosing job is <code>PARALLEL</code>
     * @return true if the job type of the enclosing job is <code>PARALLEL</code>.
     * @exception ParallelObjectHandlerException if the root of the associated object can't be retrieved.
     */
    protected boolean isAssociatedObjectJobTypeParallel() throws ParallelObjectHandlerException {
        // getAssociatedObjectJobType never returns null, so equals is always called on a real
        // value.
        return getAssociatedObjectJobType().equals(JobTypeEnum.PARALLEL_LITERAL);
    }
    
    /**
     * Sets the parent factory to use for creating new handler instances.
     * @param handlerFactory the factory to use for creating new handler instances.
     */
    protected void setParallelObjectHandlerFactory(ParallelObjectHandlerFactory handlerFactory) {
        // Replaces the factory used by every later getHandlerFor call on this instance.
        handlerFactory_ = handlerFactory;
    }
}
