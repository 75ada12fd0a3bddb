package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.Link;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;

import EditServ.EditServPackage;
import EditServ.MetaProperty;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;
import com.ibm.datastage.util.DelimitedStringList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** 
 * Class representing a DSStage in a parallel job. Extends BaseParallelObjectHandler
 **/

public class ParallelStageHandler extends BaseParallelObjectHandler {
	
	/**
	 * Cache for getFlattendStageParameters. It is filled on the first call and never reset in this
	 * class, so later parameter changes on the stage or its links are not seen by this handler.
	 */
	private List flattendStageParameters_;
    
    /**
     * Constructor for ParallelStageHandler. 
     */
    protected ParallelStageHandler(ParallelObjectHandlerFactory factory, LazyLoadAttributeManager lazyLoadAttributeManager,
            DSStage associatedStage) {
        super(factory,  lazyLoadAttributeManager, associatedStage, associatedStage.getOf_DSMetaBag());
    }
    
    /**
     * Builds the links names and tags corresponding to the given stage type's ordered link labels.
     * @param outputLinks true to get the output stage ordered labels, otherwise input stage ordered labels
     * @return a list of LinkLabel objects. 
     */
    public List buildLinkOrderLabels(final boolean outputLinks) 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {
        // Returns stream labels followed by non-stream labels, each paired in pin order with link
        // names of the same kind. Returns null when the stage type cannot be found or defines no
        // labels for this direction.
        DSStage owner = (DSStage)getAssociatedObject();
        List pinHandlers = getHandlerListForPinsByIds(outputLinks ? owner.getOutputPins() : owner.getInputPins());

        List nonStreamLinkNames = new ArrayList();
        List streamLinkNames = new ArrayList();
        
        for (int n=0; n<pinHandlers.size(); n++) {
            ParallelPinHandler pinHandler = (ParallelPinHandler) pinHandlers.get(n);
            
            /* Determine the link type.  Input and Output links types 
             * differ in their representation (3 on output, 2 on input) */
            boolean isNonStreamLink = false;
            // The code comes from the link's target input pin and defaults to 1 when unset. 3
            // marks a non-stream output link and 2 a non-stream input link.
            if (outputLinks)
                isNonStreamLink = pinHandler.getAssociatedLinkType() == 3;
            else
                isNonStreamLink = pinHandler.getAssociatedLinkType() == 2;
            
            String linkName = pinHandler.getAssociatedLinkName();
            // Links without a name are left out of both lists, so they never receive a label.
            if (linkName == null) {
                continue;
            }
            
            if (isNonStreamLink) {
                nonStreamLinkNames.add(linkName);
            } else {
                streamLinkNames.add(linkName);
            }
        }
        
        /* Get the stage type to get the link labels */
        ParallelStageTypeHandler stageTypeHandler = null;
        try {
            stageTypeHandler = getStageTypeHandler();            
        } catch (DSObjectNotFoundException e) {
            /* Stage type is missing. */
            logger_.debug(Messages.getString("ParallelStageHandler_UNABLE_CREATE_LABEL")); //$NON-NLS-1$
            // A missing stage type is logged at debug level and reported as null rather than
            // thrown.
            return null;
        }
        	
        /* Get the current list of link order labels */
        List linkLabels = stageTypeHandler.getEffectiveLinkOrderLabels(outputLinks, getFlattendStageParameters());
        if (linkLabels == null) {
        	return null;
        }
                
        /* linkLabels list contains labels for streams and non-streams. We separate them. */
        List nonStreamLinkLabels = new ArrayList();
        List streamLinkLabels = new ArrayList();
        Iterator it = linkLabels.iterator();
        while (it.hasNext()) {
        	String linkLabel = (String) it.next();
        	
        	// In either direction, a label starting with "!" is treated as a non-stream label.
        	if ((outputLinks && linkLabel.startsWith("!"))  //$NON-NLS-1$
        	    || (!outputLinks && linkLabel.startsWith("!"))) //$NON-NLS-1$
        	{
        	    nonStreamLinkLabels.add(linkLabel);
        	}
        	else {
        	    streamLinkLabels.add(linkLabel);
        	}
        }
        
        /* now, deal with input/output links ... */
        List expandedLinkLabels = expandLinkOrderLabels(streamLinkNames, streamLinkLabels);    	
        List expandedLinkLabelsNonStreams = expandLinkOrderLabels(nonStreamLinkNames, nonStreamLinkLabels);
        // Stream entries come first, then non-stream ones. Each group is expanded on its own, so
        // default names restart at 1 in the second group.
        expandedLinkLabels.addAll(expandedLinkLabelsNonStreams);
        
        return expandedLinkLabels;
    }
    
    /**
     * Generate equivalent of stage pins link order labels (i.e., links tags).
     * @param linkNames List of strings. The strings being the names of the stage links.  
     * @param linkLabels List of strings. The strings being the labels to associate with the links.
     * @return List of LinkLabel objects.
     */
    private static List expandLinkOrderLabels(final List linkNames, final List linkLabels) {
        // Expands a stage type's link order labels into one LinkLabel per label. A label ending in
        // "#" stands for a run of numbered tags that covers the surplus links. Only the first such
        // label is expanded; any later "#" label adds nothing. Example: names [A, B, C, D] with
        // labels ["Left", "Tag#"] give "Left", "Tag 1", "Tag 2", "Tag 3".
        List expandedLinkLabels = new ArrayList();
        boolean addedTag = false;
        boolean tagOnly = false;

        /* The following loop first replaces the '#' with the correct number of tags
         * if need be. This has to be done first so that the correct labels
         * are ultimately assigned to the corresponding link names. */
        for (int n=0; n<linkLabels.size(); n++) {
            String linkLabel = (String) linkLabels.get(n);
            if (linkLabel.endsWith("#")) { //$NON-NLS-1$
                if (!addedTag) {
                    // The "#" label takes every link not covered by the other labels: 4 names and
                    // 2 labels give 4 - 2 + 1 = 3 tags.
                    int tagCount = linkNames.size() - linkLabels.size() + 1; 
                    
                    /* No explict tag count could be determined ... */
                    if (tagCount <= 0) {
                        /* If current tag is the last tag and if there are no more link tags then,
                         * we should add a single tag, otherwise, when there are no more link names,
                         * don't add a tag.*/
                        if ((n == linkLabels.size()-1) 
                                && (!linkLabel.startsWith("!")) //$NON-NLS-1$
                                && (!linkLabel.startsWith("!"))) { //$NON-NLS-1$
                            // With too few links, only a last label not starting with "!" still
                            // yields one tag. For example, 1 name and labels ["X", "Y#"] give "Y
                            // 1". A "#" label in any other position yields none.
                            tagCount = 1;
                        } else {
                            tagCount = 0;	
                        }
                    }

                    // Strip the "#". A label that is then empty or just "!" numbers its tags from
                    // 0 ("0", "1" or "!0", "!1"). Any other label gets a space and numbers from 1
                    // ("Tag 1").
                    linkLabel = linkLabel.substring(0, linkLabel.length() -1);
                    tagOnly = linkLabel.length() == 0 || linkLabel.equals("!") //$NON-NLS-1$
								||linkLabel.equals("!"); //$NON-NLS-1$
                    if (!tagOnly) {
                        linkLabel = linkLabel + " "; //$NON-NLS-1$
                    } 

                    for (int m=0; m<tagCount; m++) {
                        if (tagOnly) {
                            expandedLinkLabels.add(linkLabel + String.valueOf(m));
                        } else {                            
                            expandedLinkLabels.add(linkLabel + String.valueOf(m+1));
                        }
                    }
                    // Set even when tagCount is 0, so a later "#" label is never expanded.
                    addedTag = true;
                }
            } else {
                // Labels without "#" are kept one to one, in their original order.
                expandedLinkLabels.add(linkLabel);
            }
        }

        /* The above loop needs a loop of its own, not an if statement, if we need
		 * to expand '#' with multiple tags. */
        if (!addedTag && linkNames.size() > linkLabels.size()) {			
            // Pads with default unnamed-link labels numbered from 1. The surplus is measured
            // against the raw label count, not the expanded list. A "#" label already covers the
            // surplus links, so no padding is added when one was expanded.
            int tagCount = linkNames.size() - linkLabels.size();
            for (int n=0; n<tagCount; n++) {
                expandedLinkLabels.add( 
                        MessageFormat.format(Messages.getString("ParallelStageHandler_UNAMED_LINK"),  //$NON-NLS-1$
                                String.valueOf(n+1)));
            }
        }

        /* It is now time to actually assign the link labels
		 * to the corresponding link names. Note expandedLinkLabels and linkNames could
		 * have different size (not the same number of labels and tags). So if we run out 
		 * of tags then we use default tags, we provide default names if we run out of link
		 * names. */
        List expandedLinkLabelObjects = new ArrayList();
        // The result has one entry per expanded label. A position past the last link name gets a
        // default name numbered n + 1, so the fifth label is paired with the unnamed-link name for
        // 5. Link names past the last label get no entry.
        for (int n=0; n<expandedLinkLabels.size(); n++) {
            LinkLabel linkLabelObject = new LinkLabel();
            linkLabelObject.setLinkLabel((String)expandedLinkLabels.get(n));
            if (n >= linkNames.size()) {				
                linkLabelObject.setLinkName( 
                        MessageFormat.format( Messages.getString("ParallelStageHandler_UNAMED_LINK"), //$NON-NLS-1$
                                String.valueOf(n+1)));
            } else {
                linkLabelObject.setLinkName(((String)linkNames.get(n)));
            }
            expandedLinkLabelObjects.add(linkLabelObject);
        }
        
        return expandedLinkLabelObjects;
    }
    
    /**
     * Get the value of the effective default execution mode for the stage as a single value.
     * This does not take into account any specific link being connected to the stages 
     * (the existence of this link, the derivations computed inside it etc.): it gives the 
     * "overall" or "default" mode for the stage. 
     * Note this applies only to parallel jobs. 
     * @return Stage default execution mode: PARALLEL, SEQUENTIAL or NOTDEFINED (the last 
     * option is returned only when the default has to be treated as non deterministic).
     */
    public ExecutionModeEnum getEffectiveDefaultExecutionMode() 
    	throws ParallelObjectHandlerException {      

    	// Jobs that are not parallel always give NOTDEFINED.
    	if (!isAssociatedObjectJobTypeParallel()) {
    		return ExecutionModeEnum.NOTDEFINED;
    	}
    	
        ExecutionModeEnum executionMode = ExecutionModeEnum.NOTDEFINED;        
        String stageTypeClassName = getStageTypeClassName();
        
		if (stageTypeClassName != null) {

			// Unattached source and target stages are always PARALLEL. Custom and transformer
			// stages ask their stage type. Any other or null class name stays NOTDEFINED.
			if (stageTypeClassName.equals(EditServPackage.eINSTANCE
					.getUnattachedDst().getName())
					|| stageTypeClassName.equals(EditServPackage.eINSTANCE
							.getUnattachedSrc().getName())) {
				executionMode = ExecutionModeEnum.PARALLEL;
			} else if (stageTypeClassName.equals(EditServPackage.eINSTANCE
					.getCustomStage().getName())
					|| stageTypeClassName.equals(EditServPackage.eINSTANCE
							.getTransformerStage().getName())) {

				// A DSObjectNotFoundException from either the stage type lookup or the parameter
				// flattening ends here as NOTDEFINED.
				try {
					ParallelStageTypeHandler stageTypeHandler = getStageTypeHandler();
					/* Get stage parameters. */
					List flattendParameters = getFlattendStageParameters();
					executionMode = stageTypeHandler
							.getEffectiveDefaultExecutionMode(flattendParameters);
				} catch (DSObjectNotFoundException e) {
					// Stage type could not be found so, we can't return its
					// execution mode
					logger_.debug(Messages
							.getString("ParallelStageHandler_UNABLE_DETERMINE_DEF_EXECUTION_MODE")); //$NON-NLS-1$
					return ExecutionModeEnum.NOTDEFINED;
				}
			}
		}
        return executionMode;
    }
      
    /**
     * Get the value of the runtime/effective execution mode of the stage when considered 
	 * along with a specific link (stream link). This method should be called only for the 
	 * output link of the stage being considered.
     * This applies only to parallel jobs. 
     * @param linkName The output link name against which the effective execution 
     *		  mode of the stage is to be returned
	 * @return Stage effective execution mode value, one of 
	 *         {PARALLEL, SEQUENTIAL, NOTDEFINED} as an ExecutionModeEnum value
	 * @throws DSObjectNotFoundException
     */
    public ExecutionModeEnum getEffectiveExecutionMode(final String linkName) 
    throws ParallelObjectHandlerException, DSObjectNotFoundException, DSObjectNotFoundException {
            
        if (!isAssociatedObjectJobTypeParallel()) {
        	return ExecutionModeEnum.NOTDEFINED;
        }
        
        ExecutionModeEnum executionMode = ExecutionModeEnum.NOTDEFINED;
        
        // NOTE: currently, regardless of parameter linkName, we end up deciding the effective 
        // execution mode of a stage, based on its defined mode (stage attribute). The link information 
        // could be used to expand, based on the input link's partition style and/or its preserve partition option).
        executionMode = getExecutionMode();

		// An explicit PARALLEL or SEQUENTIAL on the stage is returned as is. Only DEFAULT falls
		// back to the type-derived default, which may itself be NOTDEFINED.
		if (executionMode == ExecutionModeEnum.DEFAULT) {
			/*
			 * Obtain the default execution mode. Then
			 * perhaps, normalize.
			 */
			executionMode = getEffectiveDefaultExecutionMode();
		}
        
    	return executionMode;
    }
    
    /**
     * Gets the runtime/effective cumulative mapping rules for a transformation stage. 
	 * Mapping rules are returned (in an cumulative manner) as a list based on their 
	 * order of definition in the internal data model  at the overall job level, at the 
	 * stage level.
	 * This is valid only for transformation stages. 
	 * In any case, mapping rules are used (in order) until an invalid rule is encountered
	 * or until all mapping rules found in the internal data model have been exhausted.
     * @return If any non-"Mapping" (i.e., implict style) APT record mapping rules are found
	 *         in the job at the appropriate scope, a collection of all mappings certified by
	 *         the engine are returned, elso, null.
	 *         Note that there are no checks done on mapping rules syntax.
	 * @throws ParallelObjectHandlerException 
	 * @throws DSObjectNotFoundException
     */    
    public List getEffectiveMappingRejectAdd() 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {    			    
       
    	MetaProperty mappingProperty = 
    		getMetaBagHandler().getEffectiveMetaProperty(
    				"APT", //$NON-NLS-1$
    				"MappingRejectAdd", getFlattendStageParameters()); //$NON-NLS-1$
    	// Effective lookup of APT MappingRejectAdd using the flattened parameters. The result is
    	// null whether the property is absent or has no value.
    	if (mappingProperty == null) {
    		// Stage has no mapping information
    		return null;
    	}
    	String mappingRules = mappingProperty.getValue();
    	if (mappingRules == null) {
    		return null;
    	}    	
    	// The "|" is escaped because split takes a regular expression. Trailing empty rules are
    	// dropped and the returned list is fixed-size. For example, "a|b|" gives ["a", "b"], and
    	// an empty value gives one empty string.
    	return Arrays.asList(mappingRules.split("\\|")); //$NON-NLS-1$ 
    }    
    
    /**
     * Gets the current value of the execution mode for the stage, straight from internal 
	 * data model and with no defaulting applied (i.e., if no value is found in internal data 
	 * model, returns "default").  
	 * This method is valid only for parallel jobs.
	 * @return A value between: PARALLEL, SEQUENTIAL, DEFAULT, NOTDEFINED (the last option 
	 * represents "*"). The returned value may be computed from any stage property set at 
	 * job (all stages) level, category level, specific stage level or simply, a default 
	 * value defined at the type level.
	 */
    protected ExecutionModeEnum getExecutionMode() throws ParallelObjectHandlerException {
    	if (!isAssociatedObjectJobTypeParallel()) {
    		return ExecutionModeEnum.NOTDEFINED;
    	}
		// An absent Execmode property means DEFAULT, not NOTDEFINED. Other values are mapped by
		// ExecutionModeEnum.fromPersistentString.
		String executionModeValue = getMetaPropertyValue("Execmode"); //$NON-NLS-1$
		if (executionModeValue == null) {
			return ExecutionModeEnum.DEFAULT;
		}
    	return ExecutionModeEnum.fromPersistentString(executionModeValue);
    }
       
    /**
     * Retrieve pin from this stage by link name
     * NB: this method will only ever return pins that are owned by this
     * stage. It will NOT return the companion pin (the one on the other
     * end of the link).
     *
     * @returns EObject - the pin by the name given.
     * @throws ParallelObjectHandlerException if there is no 
     *                          pin with this name.
     */
    public EObject getOwnedPinByName(final String linkName) throws ParallelObjectHandlerException {
        DSStage owner = (DSStage)getAssociatedObject();
        
        /* TODO: the search should be optimised. Currently, the search is against all links of the stage.
         * In fact, this list should be made of the current stage links plus those on which
         * the current stage appears explicitly on the other end of the link */

        EObject pin = getPinByName(owner.getOutputPins(), linkName);
        // Output pins are searched before input pins, so when both carry the same link name the
        // output pin is returned.
        if (pin != null) {
            return pin;
        }

        pin = getPinByName(owner.getInputPins(), linkName);
        if (pin != null) {
            return pin;
        }
        
        throw new ParallelObjectHandlerException(
                MessageFormat.format(Messages.getString("ParallelStageHandler_OWNPED_PIN_NOT_FOUND"),  //$NON-NLS-1$
                new Object[] {
                    linkName
                }));
    }
    
    /**
     * Returns the pin of the first handler, in the order of the id list, whose link name matches
     * exactly, or null when none does.
     */
    protected EObject getPinByName(final String pinIds, final String linkName) {
        List pinHandlers = getHandlerListForPinsByIds(pinIds);
        for (int n=0; n<pinHandlers.size(); n++) {
            ParallelPinHandler pinHandler = 
                (ParallelPinHandler) pinHandlers.get(n);
            if (pinHandler.getAssociatedLinkName() != null
                    && pinHandler.getAssociatedLinkName().equals(linkName)) {
                return pinHandler.getAssociatedObject();
            }
        }
        return null;
    }
    
     /**
     * Returns the list of current effective parameters for this stage.
     * 
     * Includes any parameters defined at the job level. The parameters returned 
     * depend on the types of links that are attached to this stage, 
     * and their direction.
     * This method returns parameters on stage pins if those are not in opposite
     * format (in <-> out)
     * @return All parameters of parallel job, stage and link(s)
     * @throws DSObjectNotFoundException
     */
    public List getFlattendStageParameters() 
    	throws ParallelObjectHandlerException, DSObjectNotFoundException {

        /* If this function has been previously invoked, return the list of 
         * parameters that was cached */
        if (flattendStageParameters_ != null) {
            // Later calls return this same list object, so any change a caller makes to it is seen
            // by every later call.
            return flattendStageParameters_;
        }
        
        DSStage stage = (DSStage)getAssociatedObject();
        
        /* Get and flatten stage params */
        flattendStageParameters_ = flattenParameters(stage.getHas_ParameterVal());

        /* Now get list of pins attached to the link */
        EList pinParameters = new BasicEList();

		// Every input pin contributes its IN-usage parameter values.
		DelimitedStringList pinList = new DelimitedStringList(
				stage.getInputPins(), "|"); //$NON-NLS-1$
		for (int n = 0; n < pinList.size(); n++) {
			ParallelPinHandler pinHandler = getHandlerForPinById(pinList.get(n));
			pinParameters.addAll(pinHandler.getPinParameters());
		}

		pinList = new DelimitedStringList(stage.getOutputPins(),
				"|"); //$NON-NLS-1$
		// Output pins contribute their OUT-usage values, except links whose target pin has type 3.
		for (int n = 0; n < pinList.size(); n++) {
			ParallelPinHandler pinHandler = getHandlerForPinById(pinList.get(n));
			// Exclude reference links that appear on output of a stage as a 
			// rule since they are not subject to transformation (hence, 
			// any parameter tied to such a link are irrelevant)
			if (pinHandler.getAssociatedLinkType() == 3)
            	continue;
        	pinParameters.addAll(pinHandler.getPinParameters());
		}
        
        // Now, merge flattend params with pin params
        List flattendPinParameters = flattenParameters(pinParameters);
        flattendStageParameters_.addAll(flattendPinParameters);
        
       return flattendStageParameters_;
    }

    /**
     * Get an input pin from this stage by link name
     * NB: if the pin returned is owned by the stage, it will be an 
     * input pin an input with associated link with an output pin 
     * (the one on the other end of the link). If the pin is not owned
     * by the stage, we will return the pin at the other end of the link, 
     * which stands in for that link from this stage.
     *
     * @param linkName
     * @throws ParallelObjectHandlerException
     * @throws DSObjectNotFoundException
     */
    public ParallelInputPinHandler getHandlerForInputPinByName(final String linkName) 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {
        // An owned output pin is swapped for the input pin at the other end of its link, so the
        // handler returned may belong to the partner stage.
        EObject pin = getOwnedPinByName(linkName);
        if (pin instanceof DSInputPin) {
            return (ParallelInputPinHandler)
            getHandlerForPinById(((DSInputPin)pin).getInternalID());
        } else if (pin instanceof DSOutputPin) {
            Link link = ((DSOutputPin)pin).getIsSourceOf_Link();
            if (link == null) {
                String msg = MessageFormat.format(
                        "Null link when traversing DSOutputPin.IsSourceOf_Link for {0}", //$NON-NLS-1$
                        new Object[] { ((DSOutputPin)pin).getInternalID() });
                throw new ParallelObjectHandlerException(msg);
            }
            DSInputPin otherPin = (DSInputPin)link.getTo_InputPin();
            if (otherPin == null) {
                String msg = MessageFormat.format(
                        "Null partner pin when traversing DSLink.To_InputPin for {0} ({1})", //$NON-NLS-1$
                        new Object[] { ((DSOutputPin)pin).getInternalID(), link.getName() });
                throw new ParallelObjectHandlerException(msg);
            }
            return (ParallelInputPinHandler)
            getHandlerForPinById(otherPin.getInternalID());
        }
        throw new ParallelObjectHandlerException(
                MessageFormat.format(
                        Messages.getString("ParallelStageHandler_UNABLE_FIND_LINK"),  //$NON-NLS-1$
                        new Object[] { linkName }));
    }
    
    /**
     * Converts the given link name into an output pin handler. Note the 
     * link name could be contained on an input or an output pin. If it 
     * is input, we return the other end (output pin).
     * @param linkName link name to be searched in the current stage
     * @return
     * @throws ParallelObjectHandlerException
     * @throws DSObjectNotFoundException
     */
    public ParallelOutputPinHandler getHandlerForOutputPinByName(final String linkName) 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {
        // Mirror of getHandlerForInputPinByName: an owned input pin is swapped for the output pin
        // at the far end of its link.
        EObject pin = getOwnedPinByName(linkName);
        if (pin instanceof DSOutputPin) {
            return (ParallelOutputPinHandler)
            getHandlerForPinById(((DSOutputPin)pin).getInternalID());
        } else if (pin instanceof DSInputPin) {
            Link link = ((DSInputPin)pin).getIsTargetOf_Link();  
            if (link == null) {
                String msg = MessageFormat.format(
                    "Null link when traversing DSInputPin.IsTargetOf_Link for {0}", //$NON-NLS-1$
                    new Object[] { ((DSInputPin)pin).getInternalID() });
                throw new ParallelObjectHandlerException(msg);
            }
            DSOutputPin otherPin = (DSOutputPin)link.getFrom_OutputPin();
            if (otherPin == null) {
                String msg = MessageFormat.format(
                        "Null partner pin when traversing DSLink.From_OutputPin for {0} ({1})", //$NON-NLS-1$
                        new Object[] { ((DSInputPin)pin).getInternalID(), link.getName() });
                throw new ParallelObjectHandlerException(msg);
            }
            return (ParallelOutputPinHandler)
            getHandlerForPinById(otherPin.getInternalID());
        }
        throw new ParallelObjectHandlerException(
                MessageFormat.format(
                        Messages.getString("ParallelStageHandler_UNABLE_FIND_LINK"),  //$NON-NLS-1$
                        new Object[] { linkName }));
    }

    /**
     * Get the id of the partner stage connected through the pin
     * owned by this stage for the given link name.
     *
     * @param linkName
     * @returns id of the partner stage in the link
     * @throws ParallelObjectHandlerException
     */
    public String getPartnerStageId(final String linkName )
    throws ParallelObjectHandlerException {
        // Throws when this stage owns no pin for the link name.
        EObject pin = getOwnedPinByName(linkName);        
        return getPinPartnerStageId(pin);
    }
        
    /**
     * Get the reject schema associated with the stage.
     */
    public String getRejectSchema() {
        MetaProperty rejectSchemaProperty = 
            getMetaBagHandler().getMetaProperty(
                    "APT", "RejectSchema"); //$NON-NLS-1$ //$NON-NLS-2$
        // Plain lookup; unlike the mapping rules, stage parameters are not applied.
        if (rejectSchemaProperty == null)
            return null;
        return rejectSchemaProperty.getValue();
    }
    
    /**
     * Gets the current runtime/effective value of the execution mode for the stage, taking 
	 * into account all conflicting property values to be resolved (aptstages, dsadmin) and 
	 * also all the defaulting rules to be applied.
	 * This method does the final processing on the source stage data retrieved by the other 
	 * methods of this class.
	 * This value is not set at job design time. Its value depends on the value set at Stage 
	 * level, on the partitioner-related characteristics of the input link and also, it can 
	 * be overriden by the runtime preference DS_TRANSFORM_COPY_QUICK_PATH (this takes effect 
	 * only on a Copy stage sitting on a Dataset stage with PARALLEL execution mode).
     * This applies only to parallel jobs.
     * @return PARALLEL or SEQUENTIAL
     * @throws ParallelObjectHandlerException
     * @throws DSObjectNotFoundException
     */   
    public ExecutionModeEnum getRuntimeExecutionMode(final String linkName) 
    	throws ParallelObjectHandlerException, DSObjectNotFoundException, DSObjectNotFoundException {
        
        if (!isAssociatedObjectJobTypeParallel()) {
        	return ExecutionModeEnum.NOTDEFINED;
        }
     
        // The effective mode is returned unchanged; no further runtime rules are applied here.
        ExecutionModeEnum effectiveExecutionMode = getEffectiveExecutionMode(linkName);
       
        // TODO: we intentionally skip now all rules that deal with what was described above as
        // DS_TRANSFORM_COPY_QUICK_PATH handling.
      
        return effectiveExecutionMode;
    }
    
    /**
     * Get the underlying stage type handler for this stage 
     * @throws ParallelObjectHandlerException
     * @throws DSObjectNotFoundException
     */
    public ParallelStageTypeHandler getStageTypeHandler() 
    throws ParallelObjectHandlerException, DSObjectNotFoundException {
        // Looked up by stage type id, not by stage type class name.
        return getParallelObjectHandlerFactory().
            getHandlerForStageType(getLazyLoadAttributeManager(),getStageTypeId());
    }
    
    /**
     * Returns the stage type class name of the associated stage.
     * @return the stage type class name.
     */
    public String getStageTypeClassName(){
        return ((DSStage)getAssociatedObject()).getStageTypeClassName();
    }
    
    /**
     * Returns the stage type id of the associated stage.
     * @return the stage type id.
     */
    public String getStageTypeId(){
        return ((DSStage)getAssociatedObject()).getStageType();
    }
    
}
