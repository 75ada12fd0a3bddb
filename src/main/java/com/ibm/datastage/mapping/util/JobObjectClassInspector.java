package com.ibm.datastage.mapping.util;

import EditServ.EditServPackage;
import EditServ.JobStage;
import EditServ.StageInputPin;
import EditServ.StageOutputPin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The JobObjectClassInspector associates a class of a job object with metadata regarding the contents of the object.
 * This information can then be used to access consistent information contained within 
 * different job object classes.
 */
public class JobObjectClassInspector {
	/**
	 * Keyed by the EClass name rather than the EClass, so two classes with the same name share one
	 * entry, built from whichever was inspected first. Hashtable rejects null keys, so a class
	 * with no name throws on lookup.
	 */
	private Map					m_ClassInfoMap = new Hashtable();
	private EditServPackage 	esPackage = EditServPackage.eINSTANCE;
	
	public JobObjectClassInspector() {
	}
	
	/**
	 * Get the EReference for the CustomProperty class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has the CustomProperty objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the CustomProperty class in this JobStage
	 */
	public EReference getCustomPropertyRef(JobStage esObj) {
		// Like every public getter here, this throws NullPointerException for a null argument. It
		// returns null when the object's class has no matching containment.
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getCustomPropertyRef();
	}
	
	/**
	 * Get the EReference for the CustomProperty class contained within the StageInputPin object. There is the expectation
	 * that the StageInputPin object matches a StageInputPin that has the CustomProperty objects contained in the object.
	 * 
	 * @param esObj The StageInputPin object to inspect
	 * @return EReference for the CustomProperty class in this StageInputPin
	 */
	public EReference getCustomPropertyRef(StageInputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getCustomPropertyRef();
	}

	/**
	 * Get the EReference for the CustomProperty class contained within the StageOutputPin object. There is the expectation
	 * that the StageOutputPin object matches a StageOutputPin that has the CustomProperty objects contained in the object.
	 * 
	 * @param esObj The StageOutputPin object to inspect
	 * @return EReference for the CustomProperty class in this StageOutputPin
	 */
	public EReference getCustomPropertyRef(StageOutputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getCustomPropertyRef();
	}

	/**
	 * Get the EReference for the StageInputPin class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has the StageInputPin objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the StageInputPin class in this JobStage
	 */
	public EReference getStageInputPinRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getStageInputPinRef();
	}

	/**
	 * Get the EReference for the StageOutputPin class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has the StageOutputPin objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the StageOutputPin class in this JobStage
	 */
	public EReference getStageOutputPinRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getStageOutputPinRef();
	}

	/**
	 * Get the EReference for the OutputColumn class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has the OutputColumn objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the OutputColumn class in this JobStage
	 */
	public EReference getOutputColumnRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getOutputColumnRef();
	}

	/**
	 * Get the EReference for the Record class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has Record objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the Record class in this JobStage
	 */
	public EReference getRecordRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getRecordRef();
	}

	/**
	 * Get the EReference for the AggColumn class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has AggColumn objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the AggColumn class in this JobStage
	 */
	public EReference getAggColumnRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getAggColumnRef();
	}

	/**
	 * Get the EReference for the SortColumn class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has SortColumn objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the SortColumn class in this JobStage
	 */
	public EReference getSortColumnRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getSortColumnRef();
	}

	/**
	 * Get the EReference for the UpdateColumn class contained within the JobStage object. There is the expectation that
	 * the JobStage object matches a JobStage that has UpdateColumn objects contained in the object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the UpdateColumn class in this JobStage
	 */
	public EReference getUpdateColumnRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getUpdateColumnRef();
	}

	/**
	 * Get the EReference for the UpdateColumn class contained within the StageInputPin object. There is the expectation that
	 * the StageInputPin object matches a StageInputPin that has UpdateColumn objects contained in the object.
	 * 
	 * @param esObj The StageInputPin object to inspect
	 * @return EReference for the UpdateColumn class in this StageInputPin
	 */
	public EReference getUpdateColumnRef(StageInputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getUpdateColumnRef();
	}

	/**
	 * Check whether the input JobStage object contains any of an AggColumn, SortColumn, or UpdateColumn
	 * that all subclass the MFColumnInfo class.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return boolean indicating whether the MFColumnInfo object exists in the JobStage
	 */
	public boolean hasMFColumnInfoRef(JobStage esObj) {
		// The answer depends only on the object's class. It does not depend on whether this stage
		// actually holds any columns.
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.hasMFColumnInfoRef();
	}
	
	/**
	 * Check whether the input StageInputPin object contains any of an AggColumn, SortColumn, or UpdateColumn
	 * that all subclass the MFColumnInfo class.
	 * 
	 * @param esObj The StageInputPin object to inspect
	 * @return boolean indicating whether the MFColumnInfo object exists in the StageInputPin
	 */
	public boolean hasMFColumnInfoRef(StageInputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.hasMFColumnInfoRef();
	}
	
	/**
	 * Get the EReference for the ArgumentMap class contained within the input StageOutputPin object.
	 * 
	 * @param esObj The StageOutputPin object to inspect
	 * @return EReference for the ArgumentMap class in this StageOutputPin
	 */
	public EReference getArgumentMapRef(StageOutputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getArgumentMapRef();
	}
	
	/**
	 * Get the EReference for the ParamValues class contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the ParamValues class in this JobStage
	 */
	public EReference getParamValuesRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getParamValuesRef();
	}

	/**
	 * Get the EReference for the Job Invocation ID ParamValues class contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the Job Invocation ID ParamValues class in this JobStage
	 */
	public EReference getJobInvIDParamValuesRef(JobStage esObj) {
		// Set only for a reference identical to the job activity's JobInvocationID feature. Every
		// other stage class gets null.
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getJobInvIDParamValuesRef();
	}
	
	/**
	 * Get the EReference for the StageVar class contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the StageVar class in this JobStage
	 */
	public EReference getStageVarRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getStageVarRef();
	}

	/**
	 * Get the EReference for the LoopCondition contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the LoopCondition in this JobStage
	 */
	public EReference getLoopConditionRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getLoopConditionRef();
	}

	/**
	 * Get the EReference for the LoopVars contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the LoopVars in this JobStage
	 */
	public EReference getLoopVarRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getLoopVarRef();
	}

	/**
	 * Get the EReference for the StageTrigger class contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EReference for the StageTrigger class in this JobStage
	 */
	public EReference getStageTriggerRef(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getStageTriggerRef();
	}
	
	/**
	 * Get the EAttribute for the LinkType contained within the input StageInputPin object.
	 * 
	 * @param esObj The StageInputPin object to inspect
	 * @return EAttribute for the LinkType in this StageInputPin
	 */
	public EAttribute getLinkTypeAttr(StageInputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getLinkTypeAttr();
	}

	
	/**
	 * Get the EAttribute for the AfterSubr contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EAttribute for the AfterSubr in this JobStage
	 */
	public EAttribute getAfterSubrAttr(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getAfterSubrAttr();
	}

	/**
	 * Get the EAttribute for the BeforeSubr contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EAttribute for the BeforeSubr in this JobStage
	 */
	public EAttribute getBeforeSubrAttr(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getBeforeSubrAttr();
	}

	/**
	 * Get the EAttribute for the RoutineName contained within the input JobStage object.
	 * 
	 * @param esObj The JobStage object to inspect
	 * @return EAttribute for the RoutineName in this JobStage
	 */
	public EAttribute getRoutineNameAttr(JobStage esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getRoutineNameAttr();
	}	

	/**
	 * Get the EAttribute for the RoutineName contained within the input StageOutputPin object.
	 * 
	 * @param esObj The StageOutputPin object to inspect
	 * @return EAttribute for the RoutineName in this StageOutputPin
	 */
	public EAttribute getRoutineNameAttr(StageOutputPin esObj) {
		ClassInfo info = getClassInfo(esObj.eClass());
		return info.getRoutineNameAttr();
	}	

	
	/**
	 * Builds the ClassInfo for a class on first use and caches it; later calls return the cached
	 * object without inspecting the class again. The lookup and the put are not one atomic step,
	 * so two threads can both build an entry and the later put replaces the earlier one.
	 */
	private ClassInfo getClassInfo(EClass eClass) {
		String 		className = eClass.getName();
		ClassInfo	info = (ClassInfo)m_ClassInfoMap.get(className);
		EReference	eRef;
		EClass		eReferencedClass;
		EAttribute	eAttr1, eAttr2, eAttr3, eAttr4;
		
		if (info == null) {
			info = new ClassInfo();
		
			// Get the references for the input class and save them for later reuse.
			for (Iterator iter = eClass.getEAllContainments().iterator();iter.hasNext();) {
				// getEAllContainments includes containments inherited from supertypes. When
				// several references fall into the same category, each setter overwrites the last,
				// so the reference met last in iteration order is kept.
				eRef = (EReference)iter.next();
				
				// Get the referenced class and test for the classes that we directly expect
				eReferencedClass = eRef.getEReferenceType();
				// equals matches only the exact EClass, so a reference typed with a subclass of
				// CustomProperty is not recorded. The same holds for the column, record, argument
				// map, StageVar, trigger and ParamValues tests. The pin tests use isSuperTypeOf
				// and do accept subtypes.
				if (eReferencedClass.equals(esPackage.getCustomProperty()))
					info.setCustomPropertyRef(eRef);
				
				// Test for input pins and output pins; any pin that is not an output pin
				// is treated as an input pin
				if (esPackage.getStagePin().isSuperTypeOf(eReferencedClass)) {
					// Only StagePin subtypes outside the StageOutputPin hierarchy reach the input
					// pin slot. Every output pin subtype goes to the output slot.
					if (esPackage.getStageOutputPin().isSuperTypeOf(eReferencedClass))
						info.setStageOutputPinRef(eRef);
					else
						info.setStageInputPinRef(eRef);
				}
					
				if (eReferencedClass.equals(esPackage.getOutputColumn()))
					info.setOutputColumnRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getRecord()))
					info.setRecordRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getAggColumn()))
					info.setAggColumnRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getSortColumn()))
					info.setSortColumnRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getUpdateColumn()))
					info.setUpdateColumnRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getArgumentMap()))
					info.setArgumentMapRef(eRef);
				
				if (eReferencedClass.equals(esPackage.getStageVar())) {
					// Several references share the StageVar type, so the name of the
					// reference tells them apart
					if (eRef.getName().equals("LoopVars")) {
						info.setLoopVarRef(eRef);
					}
					else if (eRef.getName().equals("LoopCondition")) {
						info.setLoopConditionRef(eRef);
					}
					else {
						// Any StageVar reference not named exactly LoopVars or LoopCondition is
						// stored here, including a name that differs only in case.
						info.setStageVarRef(eRef);
					}
				}
					
				if (eReferencedClass.equals(esPackage.getStageTrigger())) {
					info.setStageTriggerRef(eRef);
				}
								
				// The job invocation ID and the parameter values share the same EClass,
				// so compare the reference itself to determine which one it is.
				if (eReferencedClass.equals(esPackage.getParamValues())) {
					// This compares the reference object itself with the job activity's invocation
					// ID feature. A reference of the same name declared on another class is stored
					// as the ParamValues reference instead.
					if (eRef == esPackage.getJSJobActivity_JobInvocationID())
						info.setJobInvIDParamValuesRef(eRef);
					else
						info.setParamValuesRef(eRef);
				}	
			}
			
			// Get the EAttributes for the input class and cache them for later use.
					
			// Would not expect all attributes to be present in all classes
			if (esPackage.getStageInputPin().isSuperTypeOf(eClass)) {
				// The data type must match as well as the name; a LinkType attribute of any other
				// type leaves the slot null.
				eAttr1 = getNamedAttribute(eClass, "LinkType", "EIntegerObject");
				if (eAttr1 != null)
					info.setLinkTypeAttr(eAttr1);
			}

			if (esPackage.getStageOutputPin().isSuperTypeOf(eClass)) {
				eAttr1 = getNamedAttribute(eClass, "RoutineName", "EString");
				if (eAttr1 != null)
					info.setRoutineNameAttr(eAttr1);
			}
						
			if (esPackage.getJobStage().isSuperTypeOf(eClass)) {
				eAttr1 = getNamedAttribute(eClass, "AfterSubr", "XMetaText");
				if (eAttr1 != null)
					info.setAfterSubrAttr(eAttr1);
				
				eAttr2 = getNamedAttribute(eClass, "BeforeSubr", "XMetaText");
				if (eAttr2 != null)
					info.setBeforeSubrAttr(eAttr2);
				
				eAttr3 = getNamedAttribute(eClass, "RoutineName", "EString");
				if (eAttr3 != null)
					info.setRoutineNameAttr(eAttr3);
				
				// The attribute may also be spelled Routinename, so check that name as well
				eAttr4 = getNamedAttribute(eClass, "Routinename", "EString");
				// Runs after the RoutineName lookup, so when a class has both spellings, the
				// Routinename attribute is the one kept.
				if (eAttr4 != null)
					info.setRoutineNameAttr(eAttr4);
			}
			
			// Stored even when nothing matched. A class with no recognised content is inspected
			// only once, and every getter then returns null for it.
			m_ClassInfoMap.put(className, info);
		}		
		
		return info;
	}
	
	/**
	 * Returns null when the class has no feature of that name, when the feature is a reference
	 * rather than an attribute, or when its data type name differs from attrType.
	 */
	private EAttribute getNamedAttribute(EClass eClass, String attrName, String attrType) {
		EAttribute	eAttr = null;
		
		try {
			// getEStructuralFeature returns null for an unknown name. The dereference below then
			// throws, and the catch turns that into null. A reference with this name fails the
			// cast and is caught the same way.
			eAttr = (EAttribute)eClass.getEStructuralFeature(attrName);
			
			// Compares only the simple type name, for example "EString" or "XMetaText", not the
			// package the type belongs to.
			if (!eAttr.getEAttributeType().getName().equals(attrType))
				eAttr = null;
		}
		catch (Exception e) {
			eAttr = null;
		}
		
		return eAttr;
	}
		
	/**
	 * Every field stays null until getClassInfo finds a match. A null value means the class has no
	 * such reference or attribute.
	 */
	private class ClassInfo {
		private EReference	m_CustomPropertyRef;
		private EReference	m_StageInputPinRef;
		private EReference	m_StageOutputPinRef;
		private EReference	m_OutputColumnRef;
		private EReference	m_RecordRef;
		private EReference	m_AggColumnRef;
		private EReference	m_SortColumnRef;
		private EReference	m_UpdateColumnRef;
		private EReference	m_ArgumentMapRef;
		private EReference	m_ParamValuesRef;
		private EReference	m_JobInvIDParamValuesRef;
		private EReference	m_StageVarRef;
		private EReference	m_LoopConditionRef;
		private EReference	m_LoopVarRef;
		private EReference	m_StageTriggerRef;
		private EAttribute	m_LinkTypeAttr;
		private EAttribute	m_AfterSubrAttr;
		private EAttribute	m_BeforeSubrAttr;
		private EAttribute	m_RoutineNameAttr;
		
		protected void setCustomPropertyRef(EReference eRef) {
			m_CustomPropertyRef = eRef;
		}
		
		protected EReference getCustomPropertyRef() {
			return m_CustomPropertyRef;
		}
		
		protected void setStageInputPinRef(EReference eRef) {
			m_StageInputPinRef = eRef;
		}
		
		protected EReference getStageInputPinRef() {
			return m_StageInputPinRef;
		}
		
		protected void setStageOutputPinRef(EReference eRef) {
			m_StageOutputPinRef = eRef;
		}
		
		protected EReference getStageOutputPinRef() {
			return m_StageOutputPinRef;
		}
		
		protected void setOutputColumnRef(EReference eRef) {
			m_OutputColumnRef = eRef;
		}
		
		protected EReference getOutputColumnRef() {
			return m_OutputColumnRef;
		}
		
		protected void setRecordRef(EReference eRef) {
			m_RecordRef = eRef;
		}
		
		protected EReference getRecordRef() {
			return m_RecordRef;
		}
		
		protected void setAggColumnRef(EReference eRef) {
			m_AggColumnRef = eRef;
		}
		
		protected EReference getAggColumnRef() {
			return m_AggColumnRef;
		}
		
		protected void setSortColumnRef(EReference eRef) {
			m_SortColumnRef = eRef;
		}
		
		protected EReference getSortColumnRef() {
			return m_SortColumnRef;
		}

		protected void setUpdateColumnRef(EReference eRef) {
			m_UpdateColumnRef = eRef;
		}
		
		protected EReference getUpdateColumnRef() {
			return m_UpdateColumnRef;
		}

		protected boolean hasMFColumnInfoRef() {
			// True if the class contains at least one of the three column kinds. The
			// non-short-circuit | gives the same result as || here, since each operand is a plain
			// null check.
			return (m_AggColumnRef != null) | (m_SortColumnRef != null) | (m_UpdateColumnRef != null); 
		}
		
		protected void setArgumentMapRef(EReference eRef) {
			m_ArgumentMapRef = eRef;
		}
		
		protected EReference getArgumentMapRef() {
			return m_ArgumentMapRef;
		}
			
		protected void setParamValuesRef(EReference eRef) {
			m_ParamValuesRef = eRef;
		}
		
		protected EReference getParamValuesRef() {
			return m_ParamValuesRef;
		}
		
		protected void setJobInvIDParamValuesRef(EReference eRef) {
			m_JobInvIDParamValuesRef = eRef;
		}
		
		protected EReference getJobInvIDParamValuesRef() {
			return m_JobInvIDParamValuesRef;
		}
			
		protected void setStageVarRef(EReference eRef) {
			m_StageVarRef = eRef;
		}
		
		protected EReference getStageVarRef() {
			return m_StageVarRef;
		}
		
		protected void setLoopConditionRef(EReference eRef) {
			m_LoopConditionRef = eRef;
		}

		protected EReference getLoopConditionRef() {
			return m_LoopConditionRef;
		}
		
		protected void setLoopVarRef(EReference eRef) {
			m_LoopVarRef = eRef;
		}

		protected EReference getLoopVarRef() {
			return m_LoopVarRef;
		}
		
		protected void setStageTriggerRef(EReference eRef) {
			m_StageTriggerRef = eRef;
		}
		
		protected EReference getStageTriggerRef() {
			return m_StageTriggerRef;
		}
				
		protected void setLinkTypeAttr(EAttribute eAttr) {
			m_LinkTypeAttr = eAttr;
		}
		
		protected EAttribute getLinkTypeAttr() {
			return m_LinkTypeAttr;
		}

		
		protected void setAfterSubrAttr(EAttribute eAttr) {
			m_AfterSubrAttr = eAttr;
		}
		
		protected EAttribute getAfterSubrAttr() {
			return m_AfterSubrAttr;
		}
		
		protected void setBeforeSubrAttr(EAttribute eAttr) {
			m_BeforeSubrAttr = eAttr;
		}
		
		protected EAttribute getBeforeSubrAttr() {
			return m_BeforeSubrAttr;
		}
		
		protected void setRoutineNameAttr(EAttribute eAttr) {
			m_RoutineNameAttr = eAttr;
		}
		
		protected EAttribute getRoutineNameAttr() {
			return m_RoutineNameAttr;
		}
	}

}
