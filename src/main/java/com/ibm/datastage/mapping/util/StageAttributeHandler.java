package com.ibm.datastage.mapping.util;

import DataStageX.DSParamValEnum;
import DataStageX.DSParameterVal;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;

import EditServ.CustomProperty;
import EditServ.JobStage;
import EditServ.ParamValues;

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

/**
 * StageAttributeHandler is the subclass of
 * JobObjectAttributeHandler that deals with the Stage in
 * particular.
 */
public class StageAttributeHandler extends JobObjectAttributeHandler {

	private Map m_DSStageAttrMap;
	private Mapper m_mapper;

	/**
	 * This constructor will instantiate a StageAttributeHandler
	 * object used to Get/Set the value in the attribute
	 * and parameters of the ES and CM Stage.
	 * @throws DSException
	 */
	public StageAttributeHandler(Mapper mapper) throws DSException { 
		super(mapper);
		m_mapper = mapper;
		// Built once from the DSStage class; getSpecificDSAttr uses it to match ES attributes to
		// DSStage attributes by name.
		m_DSStageAttrMap = makeAttrMap(dsPackage.getDSStage());
	}

	/**
	 * Convert ES Stage into a CM Stage.
	 * Convert the attributes from ES to CM Stage
	 * Convert the Parameters from ES into CM ParameterVal for the specific Stage
	 * @param esStage ES Stage object
	 * @param cmStage Corresponding CM Stage object
	 * @throws DSException
	 */
	public void fromESToCM(JobStage esStage, DSStage cmStage) throws DSException {
		EClass esClass = esStage.eClass();
		// Plain attributes are copied first; parameters follow.
		Vector attrPairList = getAttributePairList(esClass);

		// Move the ESAttributes to the DSAttribute of the CM Stage
		Iterator iter = attrPairList.iterator();
		while (iter.hasNext()) {
			JobObjectAttributeHandler.AttributePair attrPair = 
				(JobObjectAttributeHandler.AttributePair)iter.next();
			attrPair.fromESToCM(esStage, cmStage);
		}

		// Move any parameters to the CM Stage, i.e. DSParameterVal
		// that correspond to the ParameterPairs
		EList cmParamVals = cmStage.getHas_ParameterVal();
		EList paramsList = new BasicEList();

		// RIDSynchroniser for syncing the collected paramsList into cmParamVals
		Object[] args = {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser) 
		m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);


		// ParametersPair
		Map attrParamList = getAttributeParamList(esClass);
		if (attrParamList != null) {
			Iterator iter1 = attrParamList.values().iterator();
			while (iter1.hasNext()) {
				JobObjectAttributeHandler.ParameterPair paramPair = (JobObjectAttributeHandler.ParameterPair)iter1.next();
				// Only move to CM if "set"  
				if (paramPair.isESValueSet(esStage)) {
					DSParameterVal paramVal = DataStageXFactory.eINSTANCE.createDSParameterVal();
					paramPair.fromESToCM(esStage, paramVal);
					paramsList.add(paramVal);
				}
			}
		}

		// CustomProperties
		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esStage);
		if (eCustomPropRef != null) {
			EList propsList = (EList)esStage.eGet(eCustomPropRef);
			Iterator iter1 = propsList.iterator();
			while (iter1.hasNext()) {
				movePropertyToCM((CustomProperty)iter1.next(), paramsList);
			}
		}

		// Parameter pairs and custom properties are synchronised together as one group.
		syncPropertiesWithCM(ridSync, cmParamVals, paramsList);

		// ParamValues
		EReference eParamValuesRef = m_classInspector.getParamValuesRef(esStage);
		if (eParamValuesRef != null) {
			EList pvList = (EList)esStage.eGet(eParamValuesRef);
			// Cleared so each later sync sees only its own group, not values already synchronised
			// above.
			paramsList.clear();
			Iterator iter1 = pvList.iterator();
			while (iter1.hasNext()) {
				moveParamValuesToCM((ParamValues)iter1.next(), paramsList);
			}
			syncParamValuesWithCM(ridSync, cmParamVals, paramsList);
		}

		// JobInvIDParamValues
		EReference eJobInvIDParamValuesRef = m_classInspector.getJobInvIDParamValuesRef(esStage);
		if (eJobInvIDParamValuesRef != null) {
			EList jobInvIDList = (EList)esStage.eGet(eJobInvIDParamValuesRef);
			paramsList.clear();
			Iterator iter1 = jobInvIDList.iterator();
			while (iter1.hasNext()) {
				moveJobInvIDParamValuesToCM((ParamValues)iter1.next(), paramsList);
			}
			syncJobInvIDParamValuesWithCM(ridSync, cmParamVals, paramsList);
		}
		
		// Runs after every sync, so it sees the final parameter values.
		m_objectTracer.logToPersistentNames(cmParamVals, esStage);
	}

	/**
	 * Convert CM Stage into an ES Stage.
	 * @param cmStage CM Stage object
	 * @param esStage Corresponding ES Stage object
	 */
	public void fromCMToES(DSStage cmStage, JobStage esStage) {

		EClass esClass = esStage.eClass();
		Vector attrPairList = getAttributePairList(esClass);

		// Move the DSAttr of the CM Stage to the ESAttr of the ES Stage.
		Iterator iter = attrPairList.iterator();
		while (iter.hasNext()) {
			JobObjectAttributeHandler.AttributePair attrPair = 
				(JobObjectAttributeHandler.AttributePair)iter.next();
			attrPair.fromCMToES(cmStage, esStage);
		}

		// Move any parameters to the ES Stage
		EList cmParamVals = cmStage.getHas_ParameterVal();

		EReference eCustomPropRef = m_classInspector.getCustomPropertyRef(esStage);
		EReference eParamValuesRef = m_classInspector.getParamValuesRef(esStage);
		EReference eJobInvIDParamValuesRef = m_classInspector.getJobInvIDParamValuesRef(esStage);

		Map paramPairMap = getAttributeParamList(esClass);
		iter = cmParamVals.iterator();
		while (iter.hasNext()) {
			DSParameterVal paramVal = (DSParameterVal)iter.next();
			String name = MappingHandler.safelyGet(paramVal.getParameterName());

			// Is there a ParameterPair for this parameter name?
			JobObjectAttributeHandler.ParameterPair paramPair = 
				(JobObjectAttributeHandler.ParameterPair)paramPairMap.get(name);

			// A ParameterPair takes the value unless the value is SUPPLIED_LITERAL. Otherwise the
			// checks fall through in order: custom property, job invocation ID, then ParamValues.
			// If the ES stage lacks the target reference, the value is logged and not copied.
			if (paramPair != null  &&  paramVal.getParamType() != DSParamValEnum.SUPPLIED_LITERAL) {
				paramPair.fromCMToES(paramVal, esStage);
			}else if (paramIsCustomProperty(paramVal)) {
				if (eCustomPropRef != null) {
					movePropertyToES(paramVal, (EList)esStage.eGet(eCustomPropRef));
				}
				else {
					m_logger.warn("fromCMToES() - Parameter cannot be mapped to CustomProperty, " +
							"class/name = " + esClass.getName() + "/" + name);
				}
			}else if (paramIsJobInvocationID(paramVal)) {
				if (eJobInvIDParamValuesRef != null) {
					moveParamValueToES(paramVal, (EList)esStage.eGet(eJobInvIDParamValuesRef));
				}
				else {
					m_logger.warn("fromCMToES() - Parameter cannot be mapped to JObInvocationID, " +
							"class/name = " + esClass.getName() + "/" + name);
				}
			}else {
				// Regardless of type, move everything else over
				if (eParamValuesRef != null) {
					moveParamValueToES(paramVal, (EList)esStage.eGet(eParamValuesRef));
				}
				else {
					m_logger.warn("fromCMToES() - Parameter cannot be mapped to ParamValues, " +
							"class/name = " + esClass.getName() + "/" + name);
				}
			}
		}
		
		m_objectTracer.logFromPersistentNames(cmParamVals, esStage);
	}

	@Override
	protected EAttribute getSpecificDSAttr(EAttribute esAttr, Map paramList) {
		// Get the corresponding DSAttribute, null if not found
		EAttribute dsAttr = null;
		String esAttrName = esAttr.getName();

		// ES "ID" maps to the stage's InternalID.
		if (esAttrName.equals("ID")) {
			dsAttr = dsPackage.getDSStage_InternalID();
		}
		// The following attributes have no corresponding DSAttribute and are not parameters
		else if (esAttrName.equals("Name")) {
		}
		else if (esAttrName.equals("Description")) {
		}
		else if (esAttrName.equals("ReadOnly")) {
		}
		else if (esAttrName.equals("BeforeSubr")) {
		}
		else if (esAttrName.equals("AfterSubr")) {
		}
		else if (esAttrName.equals("RoutineName") || esAttrName.equals("Routinename")) {
		}
		else {
			// Any other ES attribute maps to the DSStage attribute of the same name. If none
			// exists, it is registered in paramList as a parameter and null is returned, so
			// callers must pass a writable map.
			dsAttr = (EAttribute)m_DSStageAttrMap.get(esAttrName);
			if (dsAttr == null) {
				// Could be a parameter
				JobObjectAttributeHandler.ParameterPair paramPair = new JobObjectAttributeHandler.ParameterPair(esAttr);
				paramList.put(paramPair.getParamName(), paramPair);
			}
		}
		return dsAttr;
	}
}
