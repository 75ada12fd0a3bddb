package com.ibm.datastage.unmodelled.dataaccess;

import ASCLModel.JobComponent;
import ASCLModel.ParamUsageEnum;

import DataStageX.DSInputPin;
import DataStageX.DSLink;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterVal;
import DataStageX.DSStage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.lazyloading.LazyLoadAttributeManager;
import com.ibm.datastage.repository.JobGraphDeflator;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.util.DelimitedStringList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Handler class for output pins.
 *
 */
public class ParallelOutputPinHandler extends ParallelPinHandler
{
	/**
	 * Constructs a handler for the specified output pin.
	 * 
	 * @param parallelObjectHandlerFactory
	 * @param lazyLoadAttributeManager
	 * @param associatedOutputPin
	 */
	protected ParallelOutputPinHandler(ParallelObjectHandlerFactory parallelObjectHandlerFactory,
		LazyLoadAttributeManager lazyLoadAttributeManager, DSOutputPin associatedOutputPin)
		throws ParallelObjectHandlerException
	{
		super(parallelObjectHandlerFactory, lazyLoadAttributeManager, associatedOutputPin,
			associatedOutputPin.getHas_DSMetaBag());
	}
	
	
	/**
	 * Applies reject link mapping information to the list of column names.
	 * 
	 * @param columnNames - the list of column names to start from.
	 * @return the list of column names with the mapping applied
	 */
	protected List applyMappingForRejectLink(List columnNames) throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		/*
		 * Reject link mapping applies only to pins owned by a stage (owner type 0).
		 */
		if (getOwnerType() != 0)
			return columnNames;
		
		/*
		 * This is the order in which reject link mapping is applied:
		 * 1) Mapping rule from the stage type.
		 * 2) Mapping rules constructed by the stage.
		 */
		ParallelStageHandler stageHandler = getHandlerForOwnerStage();
		ParallelStageTypeHandler stageTypeHandler;
		try
		{
			// If the stage type is missing, both rule sets are skipped, including the stage's own
			// rules, and the names come back unchanged.
			stageTypeHandler = getHandlerForOwnerStageType();
		}
		catch (DSObjectNotFoundException e)
		{
			logger_.debug("Unable to apply reject link mapping actions since stage type does not exist - skipping");
			return columnNames;
		}
		
		// Stage type rules run first and are evaluated against the stage's flattened parameters.
		// Their columns therefore come before any added by the stage's own rules.
		List mappingRules = stageTypeHandler.getEffectiveMappingRejectAdd(stageHandler.getFlattendStageParameters());
		if (mappingRules != null)
			columnNames = applyMappingRule_Add(columnNames, mappingRules);
		
		mappingRules = stageHandler.getEffectiveMappingRejectAdd();
		if (mappingRules != null)
			columnNames = applyMappingRule_Add(columnNames, mappingRules);
		
		return columnNames;
	}
	
	
	/**
	 * Applies mapping rule information to the list of column names.
	 * Mapping rules "Add" action.
	 * 
	 * @param columnNames - the list of column names to start from.
	 * It is not modified; a new list is returned.
	 * @param mappingRules - a list of mapping rules.
	 */
	protected List applyMappingRule_Add(List columnNames, List mappingRules) throws ParallelObjectHandlerException
	{
		// An empty rule list returns a plain copy. Names are appended even if already present.
		ArrayList modifiedColumnNames = new ArrayList(columnNames);
		
		/*
		 * Rules get processed in order.
		 */
		Iterator it = mappingRules.iterator();
		while (it.hasNext())
		{
			// Only the part before the first colon is used. Example: rule "\"REJ\":x" adds column
			// REJ. A rule with no colon is taken whole.
			String[] columnInfo = ((String)it.next()).split(":");
			
			String columnId = columnInfo[0];	// comes in quoted string form
			// The length check rejects a lone quote character, for which the substring below would
			// throw StringIndexOutOfBoundsException.
			if (columnId.startsWith("\"") == false || columnId.length() < 2)
			{
				throw new ParallelObjectHandlerException(
					Messages.getString("ParallelOutputPinHandler_UNEXPECTED_RULE"));
			}
			
			/*
			 * Strip off the leading and trailing quotes.
			 */
			String columnName = columnId.substring(1, columnId.length()-1);
			modifiedColumnNames.add(columnName);
		}
		
		return modifiedColumnNames;
	}
	
	
	/**
	 * Gets the flag indicating if the pin has meta data information
	 * associated with it.
	 * 
	 * @return true if meta data is avaialble, otherise false.
	 */
	public boolean hasMetaData() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Owner type 1 is cast to a container stage handler, and types 3 and 4 to a container
		// input/output handler. These casts rely on getHandlerForOwnerStage returning those
		// classes for these codes.
		switch (getOwnerType())
		{
			case 1:
				/*
				 * If owned by a local container stage (container type 1), use handler for mapped pin.
				 */
				ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler)getHandlerForOwnerStage();
				if (containerStageHandler.getContainerType() == 1)
				{
					// Delegates only for a local container (type 1) that has a mapped pin.
					// Otherwise it falls through to this pin's own link.
					ParallelOutputPinHandler pinHandler = (ParallelOutputPinHandler)
						containerStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.hasMetaData();
				}
				break;
				
			case 3:
			case 4:
				/*
				 * If owned by a container input/output stage of a local container, use handler for mapped pin.
				 */
				ParallelContainerInputOutputStageHandler containerInputOutputStageHandler =
					(ParallelContainerInputOutputStageHandler)getHandlerForOwnerStage();
				if (containerInputOutputStageHandler.getContainerType() == 1)
				{
					ParallelOutputPinHandler pinHandler = (ParallelOutputPinHandler)
						containerInputOutputStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.hasMetaData();
				}
				break;
		}
		
		// For reject links the full column list, mapping included, is built just to test its size,
		// so the same stage type lookups happen here.
		boolean hasMetaData;
		
		/*
		 * Compute for the default type.
		 */
		if (getAssociatedLinkType() == 3)
		{
			/*
			 * Reject link (link type 3): has metadata if at least one column name exists.
			 */
			hasMetaData = (getColumnNamesForRejectLink().size() > 0);
		}
		else
		{
			/*
			 * Has meta information if the link contains flow variables
			 * or has flow variable names.
			 */
			DSLink link = getAssociatedLink();
			
			// A non-empty flow variable list or a non-empty name string is enough. A null name
			// string counts as empty.
			hasMetaData = (link.getContains_FlowVariable().size() > 0) ||
				(link.getDSFlowVarNames() != null && link.getDSFlowVarNames().length() > 0);
		}
		
		return hasMetaData;
	}
	
	
	/**
	 * Gets the names of the columns for this pin.
	 * 
	 * @return List containing column names or an empty list if
	 * no meta field information is specified.
	 */
	public List getColumnNames() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Uses the same delegation as hasMetaData, so both methods agree on which pin supplies the
		// data.
		switch (getOwnerType())
		{
			case 1:
				/*
				 * If owned by a local container stage (container type 1), use data from the mapped pin.
				 */
				ParallelContainerStageHandler containerStageHandler = (ParallelContainerStageHandler)getHandlerForOwnerStage();
				if (containerStageHandler.getContainerType() == 1)
				{
					ParallelOutputPinHandler pinHandler = (ParallelOutputPinHandler)
						containerStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getColumnNames();
				}
				break;
				
			case 3:
			case 4:
				/*
				 * If owned by a container input/output stage of a local container, use data from the mapped pin.
				 */
				ParallelContainerInputOutputStageHandler containerInputOutputStageHandler =
					(ParallelContainerInputOutputStageHandler)getHandlerForOwnerStage();
				if (containerInputOutputStageHandler.getContainerType() == 1)
				{
					ParallelOutputPinHandler pinHandler = (ParallelOutputPinHandler)
						containerInputOutputStageHandler.getHandlerForMappedPin(getAssociatedObject());
					if (pinHandler != null)
						return pinHandler.getColumnNames();
				}
				break;
		}
		
		List columnNames;
		
		// link type 3 is a reject link
		if (getAssociatedLinkType() == 3)
		{
			columnNames = getColumnNamesForRejectLink();
		}
		else
		{
			/*
			 * Normal link columns are the same as the link columns.
			 */
			DSLink link = getAssociatedLink();
			columnNames = JobGraphDeflator.getFlowVarNamesForLink(link);
		}
		
		return columnNames;
		
	}
	
	
	/**
	 * Gets the column names from the specified input pin.
	 * 
	 * @param inputPin
	 * @return a list containing column names.
	 */
	protected List getColumnNamesFromInputPin(DSInputPin inputPin)
	{
		/*
		 * Get the column names from the input pin's link,
		 * just like a normal output pin.
		 */
		DSLink inputLink = (DSLink)inputPin.getIsTargetOf_Link();
		List columnNames = JobGraphDeflator.getFlowVarNamesForLink(inputLink);
		
		return columnNames;
	}
	
	
	/**
	 * Gets the names of the columns for the reject link owned by this pin.
	 * 
	 * @return List containing column names or an empty list if
	 * no meta field information is specified.
	 */
	protected List getColumnNamesForRejectLink() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		// Every path that assigns nothing returns this empty list: non-parallel jobs, owner types
		// other than 0, and a transformer without input pins.
		List columnNames = new ArrayList();
		
		if (isAssociatedObjectJobTypeParallel() == false)
			return columnNames;
		
		switch (getOwnerType())
		{
			case 0:
				DSStage owner = getOwnerStage();
				String stageTypeClassName = owner.getStageTypeClassName();
				// Transformer reject columns come straight from the first input link and bypass
				// applyMappingForRejectLink.
				if (stageTypeClassName.equals(EditServPackage.eINSTANCE.getTransformerStage().getName()))
				{
					/*
					 * Special case for transformer stage.
					 * Reject link meta data is mapped from the columns on the
					 * link coming into the first input pin.
					 */
					EList inputPins = owner.getHas_InputPin();
					if (inputPins != null && inputPins.size() > 0)
					{
						columnNames = getColumnNamesFromInputPin((DSInputPin)inputPins.get(0));
					}
				}
				else
				{
					/*
					 * Reject link meta data is created by a mapping rule.
					 * The start point is either the "Reject Schema" for the stage
					 * or the input pin (if any).
					 */
					ParallelStageHandler stageHandler = getHandlerForOwnerStage();
					
					String rejectSchema = stageHandler.getRejectSchema();
					// Precedence: the stage's own reject schema, then the stage type's effective
					// schema, then the input pin's link columns. Mapping rules apply to whichever
					// source was used.
					if (rejectSchema == null || rejectSchema.length() == 0)
					{
						try
						{
							ParallelStageTypeHandler stageTypeHandler = getHandlerForOwnerStageType();
							rejectSchema = stageTypeHandler.getEffectiveRejectSchema(
								stageHandler.getFlattendStageParameters());
						}
						catch (DSObjectNotFoundException e)
						{
							// A missing stage type leaves rejectSchema empty, which leads to the
							// input pin fallback.
							logger_.debug("Unable to find stage type reject schema since stage type does not exist - skipping");
						}
					}
					
					if (rejectSchema != null && rejectSchema.length() != 0)
					{
						ParallelSchemaHandler schemaHandler =
							getParallelObjectHandlerFactory().getHandlerForSchema();
						columnNames = schemaHandler.getColumnNames(rejectSchema);
					}
					else
					{
						/*
						 * No "Reject Schema" so start with column names from input pin (if any).
						 */
						DSInputPin inputPin = getInputPinForReject();
						if (inputPin != null)
							columnNames = getColumnNamesFromInputPin(inputPin);
					}
					
					// apply mapping information
					columnNames = applyMappingForRejectLink(columnNames);
				}
				break;
		}		
		
		return columnNames;
	}
	
	
	/**
	 * Gets the input pin to the stage that originates the
	 * link that is rejectd when this output pin is a reject link.
	 * 
	 * @return the input pin for the associated link or null
	 *         if a mapping can't be made
	 */
	protected DSInputPin getInputPinForReject() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		String inputPinName = getInputPinNameForRejectName();
		if (inputPinName == null)
			return null;
		
		if (getOwnerType() != 0)
			return null;
		
		ParallelStageHandler stageHandler = getHandlerForOwnerStage();
		try
		{
			return (DSInputPin)stageHandler.getOwnedPinByName(inputPinName);
		}
		catch (ParallelObjectHandlerException e)
		{
			// A failed lookup by name is logged at debug level and treated as no mapping.
			logger_.debug(e.getMessage());
			return null;
		}
	}
	
	
	/**
	 * Gets the name of the input pin that is rejected by the output pin
	 * link of this object when this object is a reject link.
	 * 
	 * @return the input pin name or null if a mapping can't be made.
	 */
	protected String getInputPinNameForRejectName()
		throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		if (getOwnerType() != 0)
			return null;
		
		/*
		 * Need to map output reject links with input pin links so get the
		 * ordering information from each.
		 */
		ParallelStageHandler stageHandler = getHandlerForOwnerStage();
		List outputLinkLabels, inputLinkLabels;
				
		outputLinkLabels = stageHandler.buildLinkOrderLabels(true);
		String rejectLinkLabel = null;
		
		if (outputLinkLabels != null)
		{
			/*
			 * Find the label of the reject link.
			 * If labeled, it must be specified as a reject link in the
			 * link label information.
			 */
			String rejectLinkName = getAssociatedLink().getName();
			
			Iterator it = outputLinkLabels.iterator();
			while (it.hasNext())
			{
				LinkLabel linklabel = (LinkLabel)it.next();
				if (linklabel.getLinkName().equals(rejectLinkName))
				{
					rejectLinkLabel = linklabel.getLinkLabel();
					break;
				}
			}
			
			// Example: reject label "!2" must carry the '!' prefix. It becomes "2" and is matched
			// against input link labels. A label without the '!' is an error.
			if (rejectLinkLabel != null && rejectLinkLabel.length() > 0)
			{
				if (rejectLinkLabel.startsWith("!") == false)
				{
					throw new ParallelObjectHandlerException(
						MessageFormat.format(Messages.getString("ParallelOutputPinHandler_REJECT_MAPPED_NON_REJECT"),
							rejectLinkName, rejectLinkLabel));
				}
				
				/*
				 * Strip off the "!" for further processing.
				 */
				rejectLinkLabel = rejectLinkLabel.substring(1);
			}
		}
		
		inputLinkLabels = stageHandler.buildLinkOrderLabels(false);
		
		// For an unlabelled reject link the first input link label is used. With no input ordering
		// at all, the link of the first input pin is used.
		if (rejectLinkLabel == null || rejectLinkLabel.length() == 0)
		{
			if (inputLinkLabels == null)
			{
				/*
				 * No input link ordering, so default to the link of
				 * the first input pin of the stage.
				 */
				DSStage owner = getOwnerStage();
				// Input pins are held as a "|"-delimited string, and the first entry is taken.
				DelimitedStringList inputPins = new DelimitedStringList(owner.getInputPins(), "|");
				
				if (inputPins.size() == 0)
					return null;
				
				DSInputPin inputPin = (DSInputPin)getJobObject(inputPins.get(0));
				
				if (inputPin.getIsTargetOf_Link() == null)
					return null;
				
				return inputPin.getIsTargetOf_Link().getName();
			}
			
			/*
			 * Default is to use the first input pin/link.
			 */
			if (inputLinkLabels.size() <= 0)
				return null;
			
			rejectLinkLabel = ((LinkLabel)inputLinkLabels.get(0)).getLinkLabel();
		}
			
		/*
		 * Given the label, find the input pin/link with the matching label.
		 */
		if (inputLinkLabels == null)
			return null;
		
		// Returns the link name of the first input label that matches, or null if none matches.
		Iterator it = inputLinkLabels.iterator();
		while (it.hasNext())
		{
			LinkLabel linkLabel = (LinkLabel)it.next();
			if (linkLabel.getLinkLabel().equals(rejectLinkLabel))
			{
				return linkLabel.getLinkName();
			}
		}
		
		return null;
	}
	
	
	/**
	 * Gets the flag indicating if the output pin's stage type
	 * is associated with a single operator lookup.
	 * The lookup type is taken from the link parameter, otherwise
	 * the stage type ID of the owner stage is checked.
	 * 
	 * @return the lookup flag.
	 */
	public boolean isSingleOperatorLookup() throws ParallelObjectHandlerException, DSObjectNotFoundException
	{
		
		/*
		 * Job only applies for parallel.
		 */
		if (isAssociatedObjectJobTypeParallel() == false)
			return false;
		
		DSLink link = getAssociatedLink();
		DSInputPin inputPin = (DSInputPin)link.getTo_InputPin();
		
		Integer linkType = inputPin.getLinkType();
		
		// The link type is read from the target input pin of this pin's link. A null type counts
		// as not a reference link.
		if (linkType == null || linkType.intValue() != 2)
		{
			/*
			 * Can only apply to reference links (link type 2).
			 */
			return false;
		}
		
		// The Java literal holds two backslash characters between "lookup" and "type".
		DSParameterVal lookupTypeParameter = findParameter(
			link.getHas_ParameterVal(), "lookup\\\\type", ParamUsageEnum.OUT_LITERAL);
		
		/*
		 * Any non-empty lookup type on the link indicates a
		 * single operator lookup.
		 */
		if (lookupTypeParameter != null)
		{
			String lookupType = lookupTypeParameter.getValueExpression();
			// Whitespace-only values count as not set.
			lookupType = (lookupType != null) ? lookupType.trim() : null;
			
			if (lookupType != null && lookupType.length() > 0)
			{
				return true;
			}
		}
		
		/*
		 * Otherwise a stage type ID of "PxLookupFileSet" also means
		 * a single operator lookup.
		 */
		JobComponent owner = getOwnerStage();
		// getOwnerStage is assigned to a DSStage variable elsewhere in this class, so this check
		// only excludes a null owner.
		if (owner instanceof DSStage)
		{
			String ownerStageTypeID = ((DSStage)owner).getStageType();
			if (ownerStageTypeID != null && ownerStageTypeID.equals("PxLookupFileSet"))
				return true;
		}
		
		return false;
	}
}
