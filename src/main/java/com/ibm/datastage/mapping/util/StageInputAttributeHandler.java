/*
 * Maps a stage output pin between the ES model (StageOutputPin) and the CM model (DSOutputPin plus
 * its DSLink) in both directions. Attributes that share a name with a DSOutputPin attribute are
 * copied through attribute pairs. Other attributes travel as OUT_LITERAL parameter values on the
 * link, alongside any custom properties. getSpecificDSAttr decides, for each ES attribute, whether
 * it gets a DS attribute, a parameter pair or neither. fromESToCM builds the parameter list and
 * synchronises it into the link; fromCMToES reads those values back and then takes name,
 * description and read-only from the link.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.ParamUsageEnum;

import DataStageX.DSInputPin;
import DataStageX.DSLink;
import DataStageX.DSParameterVal;
import DataStageX.DataStageXFactory;

import EditServ.CustomProperty;
import EditServ.StageInputPin;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class StageInputAttributeHandler extends JobObjectAttributeHandler
{

	private DescriptionHandler m_descriptionHandler;
	
	/**
	 * DSInputPin attributes keyed by name; getSpecificDSAttr looks up ES attribute names here to
	 * find the matching DS attribute.
	 */
	private Map m_DSStageInputAttrMap;
	private Mapper m_mapper;
	
	public StageInputAttributeHandler(Mapper mapper) throws DSException
	{
		super(mapper);		
		m_mapper = mapper;
		m_DSStageInputAttrMap = makeAttrMap(dsPackage.getDSInputPin());
		m_descriptionHandler = (DescriptionHandler)mapper.getInstance(
			MapperFullyQualifiedClassName.DescriptionHandlerPath);				
	}
	
	public void fromESToCM(StageInputPin esInputPin, DSInputPin cmInput, DSLink cmLink)
		throws  DSException
	{
		EClass esClass = esInputPin.eClass();	
	
		Vector attrPairList = getAttributePairList(esClass);
		Iterator iter = attrPairList.iterator();		
		
		while(iter.hasNext())
		{
			AttributePair attrPair = (AttributePair)iter.next();
			attrPair.fromESToCM(esInputPin, cmInput);
		}
		
		// Only parameters whose ES value is set produce a parameter value, so an unset attribute
		// leaves nothing in paramsList. Usage is set to IN_LITERAL before the pair copies the
		// value.
		Map attrParamList = getAttributeParamList(esClass);				
		EList paramsList = new BasicEList();
		
		if (attrParamList != null) {
			Iterator iter1 = attrParamList.values().iterator();
		
			while(iter1.hasNext())
			{
				ParameterPair paramPair = (ParameterPair)iter1.next();
			
				if(paramPair.isESValueSet(esInputPin))
				{
					DSParameterVal paramVal = DataStageXFactory.eINSTANCE.createDSParameterVal();
					paramVal.setUsage(ParamUsageEnum.IN_LITERAL);
					paramPair.fromESToCM(esInputPin, paramVal);                	
					paramsList.add(paramVal);
				}
			}
		}
		
		// Custom properties are added to the same paramsList through movePropertyToCM and get the
		// same IN_LITERAL usage, so the synchronisation below handles them together with attribute
		// parameters.
		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esInputPin);
		
		if(eCustomPropRef != null)
		{
			EList propsList = (EList)esInputPin.eGet(eCustomPropRef);
			Iterator iter1 = propsList.iterator();
			
			while(iter1.hasNext())
			{
				DSParameterVal paramVal = movePropertyToCM((CustomProperty)iter1.next(), paramsList);
				paramVal.setUsage(ParamUsageEnum.IN_LITERAL);
			}
		}
        
        Object[] args = {dsFactory,m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
			MapperFullyQualifiedClassName.RIDSynchroniserPath,args);
		
		// The link's existing parameter values are reconciled with the new list, passing the usage
		// attribute and IN_LITERAL as the attribute and value to sync by.
		EList cmParamVals = cmLink.getHas_ParameterVal();
		ridSync.syncByAttr(
			cmParamVals,
			paramsList,
			asPackage.getParameterVal_Usage(),
			ParamUsageEnum.IN_LITERAL);
		
		// Runs after the sync, so the traced names come from the values now held by the link.
		m_objectTracer.logToPersistentNames(cmParamVals, esInputPin);
	}	
	
	public void fromCMToES(DSInputPin cmInput, DSLink cmLink, StageInputPin esInputPin)
	{		
		EClass esClass = esInputPin.eClass();

		Vector attrPairList = getAttributePairList(esClass);		
		Iterator iter = attrPairList.iterator();
		
		while(iter.hasNext())
		{
			AttributePair attrPair = (AttributePair)iter.next();
			attrPair.fromCMToES(cmInput, esInputPin);
		}			
		
		EList cmParamVals = cmLink.getHas_ParameterVal();
		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esInputPin);		
		Map paramPairMap = getAttributeParamList(esClass);
		Iterator iter1 = cmParamVals.iterator();
		
		while(iter1.hasNext())
		{
			DSParameterVal paramVal = (DSParameterVal)iter1.next();
			// Only IN_LITERAL values are read for an input pin, and values with any other usage
			// are skipped. A value goes to the parameter pair with the same name if there is one.
			// Otherwise it goes into the custom property list if the class has one; otherwise it
			// is only logged.
			if(paramVal.getUsage().equals(ParamUsageEnum.IN_LITERAL))
			{
				String name = MappingHandler.safelyGet(paramVal.getParameterName());
				ParameterPair paramPair = (ParameterPair)paramPairMap.get(name);
				
				if(paramPair != null)
				{				
					paramPair.fromCMToES(paramVal, esInputPin);
				}
				else if(eCustomPropRef != null)
				{		
					movePropertyToES(paramVal, (EList)esInputPin.eGet(eCustomPropRef));
				}
				else
				{
					m_logger.warn("fromCMToES() - Parameter cannot be mapped, class/name = " + 
						esClass.getName() + "/" + name);
				}
			}
		}
		
		m_objectTracer.logFromPersistentNames(cmParamVals, esInputPin);
		
		// Name, Description and ReadOnly get no mapping in getSpecificDSAttr, so they are set here
		// directly from the link; the input pin uses the short description form.
		esInputPin.setName(cmLink.getName());
		esInputPin.setDescription(m_descriptionHandler.unpersist2DescriptionsShort(cmLink));
		esInputPin.setReadOnly(cmLink.getIsSystem());				
	}
	
	@Override
	protected EAttribute getSpecificDSAttr(EAttribute esAttr, Map paramList)
	{
		EAttribute dsAttr = null;
		String esAttrName = esAttr.getName();
		
		// Example: "ID" maps to DSInputPin InternalID; "Name" returns null and adds nothing to
		// paramList. Any other name missing from m_DSStageInputAttrMap returns null and registers
		// a ParameterPair.
		if (esAttrName.equals("ID"))
		{
			dsAttr = dsPackage.getDSInputPin_InternalID();
		}
		else if (esAttrName.equals("Name") || esAttrName.equals("Description") ||
				 esAttrName.equals("ReadOnly") || 
				 esAttr == esPackage.getTrxInput_KeyExpression() || 
				 esAttr == esPackage.getCustomInput_Condition() ||
				 esAttr == esPackage.getCustomInput_ParsedCondition() || 
				 esAttr == esPackage.getCustomInput_SourceColumns() ||
                 esAttr == esPackage.getCustomInput_RoutineTransforms())
		{
			// These attributes get no DS attribute and no parameter mapping here.
		}
		else
		{
			// When no DSInputPin attribute has this name, the attribute becomes a ParameterPair in
			// paramList, keyed by its parameter name rather than the attribute name.
			dsAttr = (EAttribute)m_DSStageInputAttrMap.get(esAttrName);									
        										
			if (dsAttr == null)
			{	
				ParameterPair paramPair = new ParameterPair(esAttr);			
				paramList.put(paramPair.getParamName(), paramPair);	
			}				
		}
		
		return dsAttr;
	}
}
