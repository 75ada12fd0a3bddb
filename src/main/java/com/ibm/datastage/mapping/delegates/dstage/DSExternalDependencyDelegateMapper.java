package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSExternalDependency;
import DataStageX.ESDependencyTypeEnum;

import EditServ.JobDepend;
import EditServ.RtnDepend;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSExternalDependencyReferencer;

/**
 * Maps RtnDepend and JobDepend to DSExternalDependency and back, converting between integer type
 * codes and ESDependencyTypeEnum.
 */
public class DSExternalDependencyDelegateMapper extends XMetaRepositoryObjectDelegateMapper {
	/**
	 * These are the integer type codes held by RtnDepend and JobDepend. intToDependencyType and
	 * dependencyTypeToInt must stay inverse for 0 to 6.
	 */
	private static final int DSR_DEPENDENTTYPE_JOB = 0;
	private static final int DSR_DEPENDENTTYPE_LOCAL = 1;
	private static final int DSR_DEPENDENTTYPE_GLOBAL = 2;
	private static final int DSR_DEPENDENTTYPE_FILE = 3;
	private static final int DSR_DEPENDENTTYPE_ACTIVEX = 4;
	private static final int DSR_DEPENDENTTYPE_WEBSERVICE = 5;
	private static final int DSR_DEPENDENTTYPE_ROOTJOB = 6;
	private DSExternalDependencyReferencer m_dsExternalDependencyReferencer;
	/**
	 * Constructor
	 * 
	 * @param mapper
	 *            the mapper holding the context
	 * @throws DSException
	 */
	public DSExternalDependencyDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
		// The referencer is created through the mapper from its class path, with the mapper's
		// referencer as argument, and must be initialised before any mapping call.
		if (m_dsExternalDependencyReferencer == null) {
			// Get the subclass of this referencer
			Object[] args = { mapper.getReferencer() };
			m_dsExternalDependencyReferencer = (DSExternalDependencyReferencer) mapper
					.getInstance(
							ReferencerFullyQualifiedClassName.DSExternalDependencyReferencerPath,
							args);
			m_dsExternalDependencyReferencer.init();
		}
	}
	/**
	 * Typed method to map from Transient to Persistent Model
	 * 
	 * @param toCopy
	 *            target DSExternalDependency
	 * @param fromCopy
	 *            source RtnDepend
	 * @throws DSException
	 */
	public void toPersistentModel(DSExternalDependency toCopy, RtnDepend fromCopy)
			throws DSException {
		// Prime the referencer with the target object
		m_dsExternalDependencyReferencer.primeRef(toCopy);
		// Keep primeRef before any field is written and setRef after the last one, so the
		// referencer sees the target both before and after it is filled.
		super.toPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		// A null type code is treated as a job dependency (0).
		int getType = DSR_DEPENDENTTYPE_JOB;
		if (fromCopy.getType() != null) {
			getType = fromCopy.getType().intValue();
		}
		toCopy.setType(intToDependencyType(getType));
		toCopy.setLocation(fromCopy.getLocation());
		// Update the referencer with the target object
		m_dsExternalDependencyReferencer.setRef(toCopy);
		m_objectTracer.logToPersistentName(toCopy, fromCopy);
	}
	/**
	 * Typed method to map from Transient to Persistent Model
	 * 
	 * @param toCopy
	 *            target DSExternalDependency
	 * @param fromCopy
	 *            source JobDepend
	 * @throws DSException
	 */
	public void toPersistentModel(DSExternalDependency toCopy,
			JobDepend fromCopy) throws DSException {
		// Prime the referencer with the target object
		m_dsExternalDependencyReferencer.primeRef(toCopy);
		// Same order as the RtnDepend overload: primeRef before, setRef after the fields.
		super.toPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		int getType = DSR_DEPENDENTTYPE_JOB;
		if (fromCopy.getType() != null) {
			getType = fromCopy.getType().intValue();
		}
		toCopy.setType(intToDependencyType(getType));
		toCopy.setLocation(fromCopy.getLocation());
		// Update the referencer with the target object
		m_dsExternalDependencyReferencer.setRef(toCopy);
		m_objectTracer.logToPersistentName(toCopy, fromCopy);
	}
	/**
	 * Typed method to map from Persistent to Transient Model
	 * 
	 * @param toCopy
	 *            target RtnDepend
	 * @param fromCopy
	 *            source DSExternalDependency
	 */
	public void fromPersistentModel(RtnDepend toCopy, DSExternalDependency fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		toCopy.setType(new Integer(dependencyTypeToInt(fromCopy.getType())));
		toCopy.setLocation(fromCopy.getLocation());
		m_objectTracer.logFromPersistentName(fromCopy, toCopy);
	}
	/**
	 * Typed method to map from Persistent to Transient Model
	 * 
	 * @param toCopy
	 *            target JobDepend
	 * @param fromCopy
	 *            source DSExternalDependency
	 */
	public void fromPersistentModel(JobDepend toCopy, DSExternalDependency fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		toCopy.setType(new Integer(dependencyTypeToInt(fromCopy.getType())));
		toCopy.setLocation(fromCopy.getLocation());
		m_objectTracer.logFromPersistentName(fromCopy, toCopy);
	}
	/**
	 * Convert int of a dependency type indicator into the equivalent
	 * ESDependencyTypeEnum type
	 * 
	 * @param type
	 * @return the dependency type
	 */
	public ESDependencyTypeEnum intToDependencyType(int type) {
		ESDependencyTypeEnum dependencyType;
		switch (type) {
		case DSR_DEPENDENTTYPE_JOB:
			dependencyType = ESDependencyTypeEnum.JOB_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_LOCAL:
			dependencyType = ESDependencyTypeEnum.ROUTINE_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_GLOBAL:
			dependencyType = ESDependencyTypeEnum.UVROUTINE_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_FILE:
			dependencyType = ESDependencyTypeEnum.FILE_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_ACTIVEX:
			dependencyType = ESDependencyTypeEnum.ACTIVEX_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_WEBSERVICE:
			dependencyType = ESDependencyTypeEnum.WEBSERVICE_LITERAL;
			break;
		case DSR_DEPENDENTTYPE_ROOTJOB:
			dependencyType = ESDependencyTypeEnum.ROOTJOB_LITERAL;
			break;
		// Unknown codes are logged and stored as JOB_LITERAL. On the way back they come out as 0,
		// so a code such as 9 does not survive a round trip.
		default:
			m_logger
					.warn("Unknown DSR_DEPENDENTTYPE = " + type); //$NON-NLS-1$
			dependencyType = ESDependencyTypeEnum.JOB_LITERAL;
		}
		return dependencyType;
	}
	/**
	 * Convert ESDependencyTypeEnum type back into int
	 * 
	 * @param dependencyType
	 * @return the int equivalent
	 */
	public int dependencyTypeToInt(ESDependencyTypeEnum dependencyType) {
		int type;
		// This switches on the enum's integer value. It relies on those values matching the
		// constants as paired in intToDependencyType, JOB_LITERAL being 0 through ROOTJOB_LITERAL
		// being 6.
		switch (dependencyType.getValue()) {
		case 0:
			type = DSR_DEPENDENTTYPE_JOB;
			break;
		case 1:
			type = DSR_DEPENDENTTYPE_LOCAL;
			break;
		case 2:
			type = DSR_DEPENDENTTYPE_GLOBAL;
			break;
		case 3:
			type = DSR_DEPENDENTTYPE_FILE;
			break;
		case 4:
			type = DSR_DEPENDENTTYPE_ACTIVEX;
			break;
		case 5:
			type = DSR_DEPENDENTTYPE_WEBSERVICE;
			break;
		case 6:
			type = DSR_DEPENDENTTYPE_ROOTJOB;
			break;
		// An unmatched enum value is logged and falls back to the job code, mirroring the default
		// in intToDependencyType.
		default:
			m_logger.warn("Unknown ESDependencyTypeEnum = " + dependencyType.getName()); //$NON-NLS-1$
			type = DSR_DEPENDENTTYPE_JOB;
		}
		return type;
	}
}
