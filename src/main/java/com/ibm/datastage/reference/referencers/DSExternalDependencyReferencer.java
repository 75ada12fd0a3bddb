/*
 * Links a DSExternalDependency to what it depends on, chosen by its Type. JOB and ROOTJOB
 * dependencies name a DSJobDef through the Runs reference, and ROUTINE dependencies name a
 * DSRoutine through the Calls reference. The Name attribute holds the target name in every case.
 * primeRef saves the name in the slot for the current type; setRef checks the type again, resolves
 * only the matching link, then resets both slots, and other types get no link.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSExternalDependency;
import DataStageX.ESDependencyTypeEnum;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSExternalDependencyReferencer extends ForwardReferencerBase {
	private EReference m_runsDSJobRef = dsPackage.getDSExternalDependency_Runs_DSJob();
	private ReferencerCache m_dsJobDefTargets = getMainCache(dsPackage.getDSJobDef());
	/**
	 * Saved name for the job link; it is only set when primeRef sees a JOB or ROOTJOB type.
	 */
	private String m_prevJobName = "";

	private EReference m_callsDSRoutineRef = dsPackage.getDSExternalDependency_Calls_DSRoutine();
	private ReferencerCache m_dsRoutineTargets = getMainCache(dsPackage.getDSRoutine());
	private String m_prevRoutineName = "";

	public DSExternalDependencyReferencer(ReferencerManager referencerManager) throws DSException {
		super(dsPackage.getDSExternalDependency(), referencerManager);
	}

	protected DanglingRefDef[] declareDanglingRefDefs() {
		// The three entries share the Name attribute and are told apart by the Type value. Two are
		// for the job types, both feeding Runs, and one is for routines, feeding Calls.
		DanglingRefDef[] dangles = new DanglingRefDef[3];
		dangles[0] = new DanglingRefDef(this, dsPackage.getDSExternalDependency(), dsPackage.getDSExternalDependency_Name(),
				m_runsDSJobRef, dsPackage.getDSJobDef(), asPackage.getMainObject_Name(),
				dsPackage.getDSExternalDependency_Type(), ESDependencyTypeEnum.JOB_LITERAL.toString());
		dangles[1] = new DanglingRefDef(this, dsPackage.getDSExternalDependency(), dsPackage.getDSExternalDependency_Name(),
				m_runsDSJobRef, dsPackage.getDSJobDef(), asPackage.getMainObject_Name(),
				dsPackage.getDSExternalDependency_Type(), ESDependencyTypeEnum.ROOTJOB_LITERAL.toString());

		dangles[2] = new DanglingRefDef(this, dsPackage.getDSExternalDependency(), dsPackage.getDSExternalDependency_Name(),
				m_callsDSRoutineRef, dsPackage.getDSRoutine(), asPackage.getMainObject_Name(),
				dsPackage.getDSExternalDependency_Type(), ESDependencyTypeEnum.ROUTINE_LITERAL.toString());

		return dangles;
	}

	public void primeRef(XMetaRepositoryObject fromObj) {
		DSExternalDependency fromObject = (DSExternalDependency)fromObj;
		// Only the slot for this type is written; for example, a ROOTJOB dependency named X sets
		// m_prevJobName to X and leaves m_prevRoutineName unchanged. Any other type saves nothing.
		if ((fromObject.getType() == ESDependencyTypeEnum.JOB_LITERAL) || (fromObject.getType() == ESDependencyTypeEnum.ROOTJOB_LITERAL)) {
			m_prevJobName = MappingHandler.safelyGet(fromObject.getName());
		} else if (fromObject.getType() == ESDependencyTypeEnum.ROUTINE_LITERAL) {
			m_prevRoutineName = MappingHandler.safelyGet(fromObject.getName());
		}
	}

	public void setRef(XMetaRepositoryObject fromObj) throws DSException {
		DSExternalDependency fromObject	= (DSExternalDependency)fromObj;
		// The type is read again here rather than taken from primeRef, so the link chosen follows
		// the object's type at this call.
		if ((fromObject.getType() == ESDependencyTypeEnum.JOB_LITERAL) || (fromObject.getType() == ESDependencyTypeEnum.ROOTJOB_LITERAL)) {
			String jobName = MappingHandler.safelyGet(fromObject.getName());
			setRef(fromObject, m_runsDSJobRef, m_dsJobDefTargets, jobName, m_prevJobName);
		} else if (fromObject.getType() == ESDependencyTypeEnum.ROUTINE_LITERAL) {
			String routineName = MappingHandler.safelyGet(fromObject.getName());
			setRef(fromObject, m_callsDSRoutineRef, m_dsRoutineTargets, routineName, m_prevRoutineName);
		}
		// Both names are cleared, so a name primed for another type does not reach the next object.
		m_prevJobName = "";
		m_prevRoutineName = "";
	}

}
