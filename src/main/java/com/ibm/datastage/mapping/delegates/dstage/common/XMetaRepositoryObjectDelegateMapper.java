/*
 * Base class for the delegate mappers. Its constructor gathers the mapper, an object tracer and
 * the DataStageX, ASCL and EditServ model factories and packages into protected fields. Its two
 * methods handle the repository metadata that every mapped object shares. Subclasses call super
 * first in both directions, so identifiers, the lock and the audit fields are copied out of the
 * persistent model, while none of them is written back.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import EditServ.EditServFactory;
import EditServ.EditServPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.repository.ObjectTracer;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

/**
 * Base Delegate for converting from persistent model XMetaRepository object to XMeta model object.
 */
public class XMetaRepositoryObjectDelegateMapper {

	// -----------------------------------------------------------------------
	// FIELDS
	// -----------------------------------------------------------------------

	protected final DSJulLogger m_logger = DSJulLogger.getLogger();

	/**
	 * Obtained through Mapper.getInstance, with the mapper's singleton factory as the only
	 * constructor argument.
	 */
	protected final ObjectTracer m_objectTracer;

	protected final Mapper m_mapper;
	protected final DataStageXFactory m_dsFactory;
	protected final DataStageXPackage m_dsPackage;
	protected final ASCLModelPackage m_asPackage;
	protected final EditServFactory m_esFactory;
	protected final EditServPackage m_esPackage;

	// -----------------------------------------------------------------------
	// PUBLIC METHODS
	// -----------------------------------------------------------------------

	/** 
	 * constructor
	 *
	 * @param mapper
	 */
	public XMetaRepositoryObjectDelegateMapper(Mapper mapper) throws DSException {

		// initialization
		Object args[] = new Object[]{mapper.getSingletonFactory()};
		m_objectTracer = (ObjectTracer) mapper.getInstance(MapperFullyQualifiedClassName.ObjectTracerPath, args);

		m_mapper = mapper;

		// The DataStageX factory comes from the mapper, while the packages and the EditServ
		// factory are the EMF static eINSTANCE singletons.
		m_dsFactory = m_mapper.getDataStageXFactory();
		m_dsPackage = DataStageXPackage.eINSTANCE;
		
		m_asPackage = ASCLModelPackage.eINSTANCE;
		
		m_esFactory = EditServFactory.eINSTANCE;
		m_esPackage = EditServPackage.eINSTANCE;
	}

	/** Map from Persistent Model */
	public void fromPersistentModel(XMetaRepositoryObject toCopy, XMetaRepositoryObject fromCopy) {
		// Copies the repository object id, the optimistic lock id, and the creating and modifying
		// users with their timestamps, so the target keeps the identity and audit trail of its
		// source.
		toCopy.set_xmeta_repos_object_id(fromCopy.get_xmeta_repos_object_id());
		toCopy.set_xmeta_optimistic_lock_id(fromCopy.get_xmeta_optimistic_lock_id());
		toCopy.set_xmeta_created_by_user(fromCopy.get_xmeta_created_by_user());
		toCopy.set_xmeta_creation_timestamp(fromCopy.get_xmeta_creation_timestamp());
		toCopy.set_xmeta_modified_by_user(fromCopy.get_xmeta_modified_by_user());
		toCopy.set_xmeta_modification_timestamp(fromCopy.get_xmeta_modification_timestamp());
	}

	/** Map to Persistent Model */
	public void toPersistentModel(XMetaRepositoryObject toCopy, XMetaRepositoryObject fromCopy) {
		// no op - object id and optimistic lock ID are not transferred
	}
}
