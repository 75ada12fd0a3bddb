package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.Link;
import ASCLModel.ParamUsageEnum;

import DataStageX.DSInputPin;
import DataStageX.DSLink;
import DataStageX.DSMetaBag;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterVal;
import DataStageX.DSStage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** Abstract class that defines base pin functionality for Parallel objects. Contains 
 *  functions from which all implementing classes benefit.
 **/

abstract class ParallelPinHandler extends BaseParallelObjectHandler {
	
	/**
	 * Values returned by getOwnerType.
	 */
	protected static final int OWNER_TYPE_OTHER_STAGE = 0;
	protected static final int OWNER_TYPE_LOCALCONTAINER_STAGE = 1;
	protected static final int OWNER_TYPE_SHAREDCONTAINER_STAGE = 2;
	protected static final int OWNER_TYPE_CONTAINER_INPUTSTAGE = 3;
	protected static final int OWNER_TYPE_CONTAINER_OUTPUTSTAGE = 4;
    
	/**
	 * Consructor for ParallelPinHandler
	 */
    protected ParallelPinHandler (ParallelObjectHandlerFactory factory,
                                  LazyLoadAttributeManager lazyLoadAttributeManager,
                                  EObject associatedPin,
                                  DSMetaBag metaBag) throws ParallelObjectHandlerException {
        super(factory, lazyLoadAttributeManager, associatedPin, metaBag);
        // Only input and output pins are accepted, so every other method here may assume the
        // associated object is one of the two.
        if (!(associatedPin instanceof DSOutputPin || associatedPin instanceof DSInputPin))
            throw new ParallelObjectHandlerException(
                                                     MessageFormat.format(
                                                                          Messages.getString("ParallelPinHandler_UNKNOWN_PIN_TYPE"), //$NON-NLS-1$
                                                                          new Object[] { associatedPin.getClass().getName() }));
    }
    
    /**
     * Gets the link associated with the pin on which this operation is called directly
     * @return Link
     */
    protected DSLink getAssociatedLink() {
    	Link link = null;
    	EObject associatedObject = getAssociatedObject();
    	// The constructor guarantees that one branch applies. The Link is cast to DSLink on
    	// return.
    	if (associatedObject instanceof DSOutputPin)
    		link = ((DSOutputPin) associatedObject).getIsSourceOf_Link();
    	else
    		if (associatedObject instanceof DSInputPin)
    		link = ((DSInputPin) associatedObject).getIsTargetOf_Link();
    	return (DSLink) link;
    }
    
    /**
     * Gets the name of the link associated with the pin on which this operation is called directly
     * @return String
     */
    public String getAssociatedLinkName() {
    	DSLink link = getAssociatedLink();
    	return link.getName();
    }

    /**
     * Gets the non-stream-link-indicating code/class of the link associated with the pin on which this operation is called directly.
     * Returns 1 (normal link) when the target pin has no link type set.
     * @return Link class type for associated link
     */
    public int getAssociatedLinkType() {
    	DSLink link = getAssociatedLink();
    	// The type is always read from the link's target input pin, even when this handler wraps
    	// the output pin. An unset type counts as 1.
    	DSInputPin inputPin = (DSInputPin) link.getTo_InputPin();
    	Integer linkType = inputPin.getLinkType();
    	return linkType == null ? 1 : 
    		linkType.intValue();
    }
    
    /**
     * Gets an ParallelStageHandler handler for the pin's owner stage
     * @return ParallelStageHandler handler for the pin's owner stage
     */
    public ParallelStageHandler getHandlerForOwnerStage() throws ParallelObjectHandlerException, DSObjectNotFoundException {
        /* TODO: might be preferable to keep this handler around, instead of re-obtaining it every time */
        return getHandlerForStageById(getOwnerStage().getInternalID());
    }
    
    /**
     * Gets an ParallelStageTypeHandler handler for the pin's owner stage type
     * @return ParallelStageTypeHandler handler for the pin's owner stage type
     */
    public ParallelStageTypeHandler getHandlerForOwnerStageType() throws ParallelObjectHandlerException, DSObjectNotFoundException {
    	// A new stage handler is looked up on each call.
    	return getHandlerForOwnerStage().getStageTypeHandler();
    }
    
    /**
     * Gets a selected subset of the owner link's parameters
     * @return List of DSParameterVal
     */
    protected List getPinParameters() {
        // An output pin keeps only OUT-usage values and an input pin only IN-usage values, in link
        // order. The list is empty when none match.
        Link link = getAssociatedLink();
        
        // Return only the provide pin's stage vars (local or global)
        ParamUsageEnum parameterType = 
        	getAssociatedObject() instanceof DSOutputPin ?
        		ParamUsageEnum.OUT_LITERAL : ParamUsageEnum.IN_LITERAL;
        
        List parameters = new ArrayList();
        Iterator it = link.getHas_ParameterVal().iterator();
        while (it.hasNext()) {
            DSParameterVal parameterVal = (DSParameterVal) it.next();
            if (parameterVal.getUsage() == parameterType)
                parameters.add(parameterVal);
        }
        return parameters;
    }
        
    /**
     * Get the DSStage object associated directly with this pin.
     * @return Associated stage for directly-associated pin.
     * @throws ParallelObjectHandlerException
     * @throws DSObjectNotFoundException
     */
    protected DSStage getOwnerStage() throws ParallelObjectHandlerException, DSObjectNotFoundException {
        EObject associatedObject = getAssociatedObject();
        Object partnerPin = null;
        // The stage is found through the pin at the other end of the link, not through this pin.
        if (associatedObject instanceof DSOutputPin) {
            partnerPin = 
                ((DSOutputPin) associatedObject).getIsSourceOf_Link().getTo_InputPin();
        } else if (associatedObject instanceof DSInputPin) {
            partnerPin = 
                ((DSInputPin) associatedObject).getIsTargetOf_Link().getFrom_OutputPin();
        }
        // A link with no partner pin is reported as an error rather than treated as having no
        // stage.
        if (partnerPin == null) {
            String msg = MessageFormat.format(
                    "Null partner pin when traversing DSLink.To_InputPin/From_OutputPin for {0}", //$NON-NLS-1$
                    new Object[] { getAssociatedObjectId() } );
            throw new ParallelObjectHandlerException(msg);
        }
        return getPinPartnerStage((EObject) partnerPin);
    }
    
    /**
     * Gets the classname for the type of stage that this pin is attached to.
     *
     * @return String - the class name for the stage type of the partner stage.
     */
    protected String getOwnerStageTypeClassName() 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {	
        return getOwnerStage().getStageTypeClassName();
    }
    
    /**
     * Gets the id (name) for the type of stage that this pin is attached to.
     *
     * @return String - the id for the stage type of the partner stage.
     */
    protected String getOwnerStageTypeId() 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {
        return getOwnerStage().getStageType();
    }

    /**
	 * Obtain owner stage type
	 * @return One of ParallelPinHandler.OWNER_TYPE_<X>
	 * @throws DSObjectNotFoundException
	 * @throws ParallelObjectHandlerException
	 */
	protected int getOwnerType() 
	throws ParallelObjectHandlerException, DSObjectNotFoundException {
		// A null class name, or any class not matched below, counts as OTHER. The palette input
		// and output checks come first and need no handler lookup.
		String ownerStageTypeClassName = getOwnerStageTypeClassName();
		if (ownerStageTypeClassName != null) { 
			if (ownerStageTypeClassName.equals("ID_PALETTEINPUT")) { //$NON-NLS-1$
				return OWNER_TYPE_CONTAINER_INPUTSTAGE;
			}
			if (ownerStageTypeClassName.equals("ID_PALETTEOUTPUT")) { //$NON-NLS-1$
				return OWNER_TYPE_CONTAINER_OUTPUTSTAGE;
			}
			if (ownerStageTypeClassName.equals(
					EditServPackage.eINSTANCE.getContainerStage().getName())) {			
				// Only container stages reach this cast, which relies on the factory returning a
				// ParallelContainerStageHandler for them. Container type 1 maps to local, 0 to
				// shared, and any other value throws.
				ParallelContainerStageHandler stageHandler = 
					(ParallelContainerStageHandler) getHandlerForOwnerStage();
				int containerType = stageHandler.getContainerType();			
				// container type 1 is a local container, 0 a shared one
				if (containerType == 1)
					return OWNER_TYPE_LOCALCONTAINER_STAGE;
				else if (containerType == 0)
					return OWNER_TYPE_SHAREDCONTAINER_STAGE;
				else
					throw new ParallelObjectHandlerException(
							MessageFormat.format(
									Messages.getString("ParallelPinHandler_UNKNOWN_STAGE_TYPE"),  //$NON-NLS-1$
									new Object[] { String.valueOf(containerType) }));
			}
		}
		return OWNER_TYPE_OTHER_STAGE;
	}
	
}
