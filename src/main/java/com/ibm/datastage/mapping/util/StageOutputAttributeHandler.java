/*
 * Maps a stage output pin between the ES model (StageOutputPin) and the CM model (DSOutputPin plus
 * its DSLink) in both directions. It does this the same way as the input handler, except that
 * parameter values carry OUT_LITERAL usage, the description is read in long form, and more
 * transformer output attributes are left out. getSpecificDSAttr decides, for each ES attribute,
 * whether it gets a DS attribute, a parameter pair or neither. fromESToCM builds parameter values
 * and synchronises them into the link; fromCMToES applies the link's OUT_LITERAL values and then
 * sets name, description and read-only.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.ParamUsageEnum;

import DataStageX.DSLink;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterVal;
import DataStageX.DataStageXFactory;

import EditServ.CustomProperty;
import EditServ.StageOutputPin;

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

public class StageOutputAttributeHandler extends JobObjectAttributeHandler
{		
	private DescriptionHandler m_descriptionHandler;
	
	/**
	 * DSOutputPin attributes keyed by name; getSpecificDSAttr uses it to match ES attribute names.
	 */
	private Map m_DSStageOutputAttrMap;
	
	private Mapper m_mapper;
	
	public StageOutputAttributeHandler(Mapper mapper) throws DSException
	{
		super(mapper);				
		m_mapper = mapper;
		m_DSStageOutputAttrMap = makeAttrMap(dsPackage.getDSOutputPin());
		m_descriptionHandler = (DescriptionHandler)m_mapper.getInstance(
			MapperFullyQualifiedClassName.DescriptionHandlerPath);				
	}
	
	public void fromESToCM(StageOutputPin esOutputPin, DSOutputPin cmOutput, DSLink cmLink)
		throws DSException
	{						
		EClass esClass = esOutputPin.eClass();		

		Vector attrPairList = getAttributePairList(esClass);
		Iterator iter = attrPairList.iterator();
		
		while(iter.hasNext())
		{
			AttributePair attrPair = (AttributePair)iter.next();
			attrPair.fromESToCM(esOutputPin, cmOutput);
		}
		
		// Each parameter pair whose ES value is set yields one parameter value, tagged OUT_LITERAL
		// before the value is copied in; unset attributes add nothing.
		Map attrParamList = getAttributeParamList(esClass);
	
		EList paramsList = new BasicEList();
		
		if (attrParamList != null) {
			Iterator iter1 = attrParamList.values().iterator();
			
			while(iter1.hasNext())
			{
				ParameterPair paramPair = (ParameterPair)iter1.next();
			                
				if(paramPair.isESValueSet(esOutputPin))
				{                
					DSParameterVal paramVal = DataStageXFactory.eINSTANCE.createDSParameterVal();
					paramVal.setUsage(ParamUsageEnum.OUT_LITERAL);
					paramPair.fromESToCM(esOutputPin, paramVal);
					paramsList.add(paramVal);			
				}
			}
		}
		
		// Custom properties join paramsList through movePropertyToCM and are tagged OUT_LITERAL as
		// well, so the sync below treats them like attribute parameters.
		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esOutputPin);
		
		if(eCustomPropRef != null)
		{
			 EList propsList = (EList)esOutputPin.eGet(eCustomPropRef);
			 Iterator iter1 = propsList.iterator();
			 
			 while(iter1.hasNext())
			 {
				DSParameterVal paramVal = movePropertyToCM((CustomProperty)iter1.next(), paramsList);
				paramVal.setUsage(ParamUsageEnum.OUT_LITERAL);
			 }
		}        		
        		
        Object[] args = {dsFactory,m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
			MapperFullyQualifiedClassName.RIDSynchroniserPath,args);
		
		// The link's parameter values are reconciled with paramsList, passing the usage attribute
		// and OUT_LITERAL as the attribute and value to sync by.
		EList cmParamVals = cmLink.getHas_ParameterVal();
		ridSync.syncByAttr(
			cmParamVals,
			paramsList,
			asPackage.getParameterVal_Usage(),
			ParamUsageEnum.OUT_LITERAL);
		
		// Logged after synchronisation so the traced names reflect the link's values as they now
		// stand.
		m_objectTracer.logToPersistentNames(cmParamVals, esOutputPin);				
	}
	
	public void fromCMToES(DSOutputPin cmOutput, DSLink cmLink, StageOutputPin esOutputPin)
	{				 		
		EClass esClass = esOutputPin.eClass();		
		Vector attrPairList = getAttributePairList(esClass);				
		Iterator iter = attrPairList.iterator();
		
		while(iter.hasNext())
		{			
			AttributePair attrPair = (AttributePair)iter.next();
			attrPair.fromCMToES(cmOutput, esOutputPin);
		} 					
		
		EList cmParamVals = cmLink.getHas_ParameterVal();
		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esOutputPin);
		Map paramPairMap = getAttributeParamList(esClass);
		Iterator iter1 = cmParamVals.iterator();
		
		while(iter1.hasNext())
		{
			DSParameterVal paramVal = (DSParameterVal)iter1.next();
			// Values with usage other than OUT_LITERAL are skipped. A matching parameter name goes
			// to its pair; failing that, the value goes into the custom property list if the class
			// has one, or else it is only logged as a warning.
			if(paramVal.getUsage().equals(ParamUsageEnum.OUT_LITERAL))
			{
				String name = MappingHandler.safelyGet(paramVal.getParameterName());
				ParameterPair paramPair = (ParameterPair)paramPairMap.get(name);
				
				if(paramPair != null)
				{				
					paramPair.fromCMToES(paramVal, esOutputPin);
				}
				else if(eCustomPropRef != null)
				{		
					movePropertyToES(paramVal, (EList)esOutputPin.eGet(eCustomPropRef));
				}
				else
				{
					m_logger.warn("fromCMToES() - Parameter cannot be mapped, class/name = " + 
						esClass.getName() + "/" + name);
				}
			}
		}
		
		m_objectTracer.logFromPersistentNames(cmParamVals, esOutputPin);
		
		// Name, Description and ReadOnly are excluded in getSpecificDSAttr and are set here from
		// the link instead; the output pin uses the long description form.
		esOutputPin.setName(cmLink.getName());
		esOutputPin.setDescription(m_descriptionHandler.unpersist2DescriptionsLong(cmLink));
		esOutputPin.setReadOnly(cmLink.getIsSystem());
	}	
	
	@Override
	protected EAttribute getSpecificDSAttr(EAttribute esAttr, Map paramList)
	{
		EAttribute dsAttr = null;
		String esAttrName = esAttr.getName();
		
		// Example: "ID" maps to DSOutputPin InternalID. "RoutineName" or "Description" returns
		// null with no parameter added. An unlisted name absent from m_DSStageOutputAttrMap
		// returns null and registers a ParameterPair.
		if (esAttrName.equals("ID"))
		{
			dsAttr = dsPackage.getDSOutputPin_InternalID();
		}
		
		// These attributes get no DS attribute and no parameter mapping here.
		else if (esAttrName.equals("Name") || esAttrName.equals("Description") ||
				 esAttrName.equals("ReadOnly") || esAttrName.equals("RoutineName") ||
				 esAttr == esPackage.getTrxOutput_Constraint() || 
				 esAttr == esPackage.getTrxOutput_ParsedConstraint() || 
				 esAttr == esPackage.getTrxOutput_SourceColumns() ||
				 esAttr == esPackage.getTrxOutput_RoutineTransforms() ||
				 esAttr == esPackage.getTrxOutput_StageVars())
		{						
		}
		else
		{				
			// An attribute without a same-named DSOutputPin attribute becomes a ParameterPair,
			// stored in paramList under its parameter name.
			dsAttr = (EAttribute)m_DSStageOutputAttrMap.get(esAttrName);									

			if (dsAttr == null)
			{
				ParameterPair paramPair = new ParameterPair(esAttr);					
				paramList.put(paramPair.getParamName(), paramPair);					
			}				
		}
		
		return dsAttr;
	}
	
}
