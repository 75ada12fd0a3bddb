/*
 * Copies a stage type definition between the EditServ StageType and the repository DSStageType in
 * both directions. Going out, the referencer is primed, the base class, category, namespace and
 * common fields are copied, and the StagePropType list is synced into the DSParameterDef list and
 * mapped pair by pair. The meta bag follows, then references are set. Coming back, the property
 * list is cleared and rebuilt with one StagePropType per DSParameterDef. getProperties finds that
 * list by its element type, not by name.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSParameterDef;
import DataStageX.DSStageType;

import EditServ.StagePropType;
import EditServ.StageType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.StageTypeDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSStageTypeReferencer;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Maps a DSStageType to and from an EditServ StageType: its registration details, its meta bag,
 * the table definitions it names and the stage properties it declares, which become
 * DSParameterDefs of the stage type.
 */
public class DSStageTypeDelegateMapper extends StageTypeDelegateMapper implements IDelegateMapper
{
	private DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper;
	private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;
	private DSStageTypeReferencer m_dsStageTypeReferencer;

	/**
	 * The referencer is initialised once here, before any primeRef call.
	 */
	public DSStageTypeDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);

		if (m_dsParameterDefDelegateMapper == null)
			m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);
		if (m_dsMetaBagDelegateMapper == null)
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);

		if (m_dsStageTypeReferencer == null) {
			Object[] args = { mapper.getReferencer() };
			m_dsStageTypeReferencer = (DSStageTypeReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSStageTypeReferencerPath, args);
			m_dsStageTypeReferencer.init();
		}
	}

	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSStageType)persistentInstance, (StageType)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, DSException
	{
		fromPersistentModel((StageType)transientInstance, (DSStageType)persistentInstance);
	}

	/**
	 * primeRef comes before and setRef after all copying, as in the other delegate mappers.
	 */
	public void toPersistentModel(DSStageType toCopy, StageType fromCopy) throws DSException
	{
		m_dsStageTypeReferencer.primeRef(toCopy);

		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
		m_mapper.mapCommon(toCopy, fromCopy);

		// the stage properties
		EList fromProperties = getProperties(fromCopy);
		EList toParameterDefList = toCopy.getHas_ParameterDef();
		Object[] args = { m_mapper };
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		ridSync.sync(toParameterDefList, fromProperties, m_dsPackage.getDSParameterDef());
		// The sync leaves the two lists read by the same index, so each parameter def is paired
		// with the property at its position.
		for (int i = 0; i < fromProperties.size(); i++)
			m_dsParameterDefDelegateMapper.toPersistentModel((DSParameterDef)toParameterDefList.get(i), (StagePropType)fromProperties.get(i));

		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSStageType_Has_DSMetaBag(), fromCopy.getMetaBag());

		m_dsStageTypeReferencer.setRef(toCopy);
	}

	public void fromPersistentModel(StageType toCopy, DSStageType fromCopy) throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
		m_mapper.mapCommon(toCopy, fromCopy);

		// Clearing first makes the rebuilt list follow the stored order. For a class without a
		// property list, both the clear and the adds act on a detached list, so the stored
		// parameter defs are not carried over.
		EList toProperties = getProperties(toCopy);
		toProperties.clear();
		for (Iterator it = fromCopy.getHas_ParameterDef().iterator(); it.hasNext();) {
			// Each property is added to the list before the parameter def mapper fills it.
			StagePropType property = (StagePropType)m_esFactory.create(m_esPackage.getStagePropType());
			toProperties.add(property);
			m_dsParameterDefDelegateMapper.fromPersistentModel(property, (DSParameterDef)it.next());
		}

		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
	}

	/**
	 * The list of stage properties of the transient stage type: its containment of StagePropType
	 * objects, or an empty list where the class has none.
	 */
	private EList getProperties(StageType stageType)
	{
		for (Iterator it = stageType.eClass().getEAllContainments().iterator(); it.hasNext();) {
			EReference ref = (EReference)it.next();
			// The first many-valued containment whose element type is exactly StagePropType wins;
			// single-valued ones are skipped.
			if (ref.getEReferenceType() == m_esPackage.getStagePropType() && ref.isMany())
				return (EList)stageType.eGet(ref);
		}
		// No such list on this class.
		return new BasicEList();
	}
}
