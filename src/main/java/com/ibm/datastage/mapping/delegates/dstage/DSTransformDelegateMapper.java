/*
 * Copies a DSTransform to an EditServ Transform and back. Going to the persistent side, the return
 * parameter is taken out of the parameter list, the remaining entries are synchronised with the
 * Transform's arguments and mapped one by one, and the return parameter is then appended last.
 * Going the other way, the arguments are rebuilt from a copy of the parameter list with the return
 * parameter removed. The return parameter is filled from the Transform itself.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSParameterDef;
import DataStageX.DSTransform;

import EditServ.NameType;
import EditServ.Transform;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.FunctionDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps a DSTransform to and from an EditServ Transform. The arguments of the transform become the
 * DSParameterDefs of the function, and its output type a further DSParameterDef, "&lt;return&gt;",
 * which the function returns.
 */
public class DSTransformDelegateMapper extends FunctionDelegateMapper implements IDelegateMapper
{
	/**
	 * Maps each argument, and the return parameter, between DSParameterDef and the EditServ side.
	 */
	private DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper;

	public DSTransformDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);

		// The field has no initializer, so it is null here unless the superclass constructor has
		// set it.
		if (m_dsParameterDefDelegateMapper == null)
			m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);
	}

	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSTransform)persistentInstance, (Transform)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, DSException
	{
		fromPersistentModel((Transform)transientInstance, (DSTransform)persistentInstance);
	}

	public void toPersistentModel(DSTransform toCopy, Transform fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
		m_mapper.mapCommon(toCopy, fromCopy);

		// the return value is kept apart from the arguments while they are synchronised
		DSParameterDef returnDef = (DSParameterDef)toCopy.eGet(m_asPackage.getFunction_Returns_ParameterDef());
		EList toParameterDefList = toCopy.getHas_ParameterDef();
		// Taking the return parameter out keeps the synchroniser from pairing it with an argument.
		if (returnDef != null)
			toParameterDefList.remove(returnDef);

		Object[] args = { m_mapper };
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		EList fromArgumentsList = fromCopy.getArguments();
		ridSync.sync(toParameterDefList, fromArgumentsList, m_dsPackage.getDSParameterDef());
		// The loop pairs entries by index, so it relies on the sync having lined the parameter
		// list up with the arguments.
		for (int i = 0; i < fromArgumentsList.size(); i++)
			m_dsParameterDefDelegateMapper.toPersistentModel((DSParameterDef)toParameterDefList.get(i), (NameType)fromArgumentsList.get(i));

		// On the first mapping there is no return parameter yet, so one is created and registered
		// under the Returns feature.
		if (returnDef == null) {
			returnDef = (DSParameterDef)m_dsFactory.create(m_dsPackage.getDSParameterDef());
			toCopy.eSet(m_asPackage.getFunction_Returns_ParameterDef(), returnDef);
		}
		// Appending it last means that with two arguments the list ends as [arg0, arg1, return].
		toParameterDefList.add(returnDef);
		m_dsParameterDefDelegateMapper.toPersistentModel(returnDef, fromCopy);
	}

	public void fromPersistentModel(Transform toCopy, DSTransform fromCopy) throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
		m_mapper.mapCommon(toCopy, fromCopy);

		DSParameterDef returnDef = (DSParameterDef)fromCopy.eGet(m_asPackage.getFunction_Returns_ParameterDef());
		// The list is copied so that removing the return parameter leaves the persistent model
		// unchanged.
		EList fromParameterDefList = new BasicEList(fromCopy.getHas_ParameterDef());
		fromParameterDefList.remove(returnDef);

		// Arguments are rebuilt from scratch. Three parameter defs, one of them the return, give
		// two arguments.
		toCopy.getArguments().clear();
		for (int i = 0; i < fromParameterDefList.size(); i++) {
			NameType argument = m_esFactory.createNameType();
			toCopy.getArguments().add(argument);
			m_dsParameterDefDelegateMapper.fromPersistentModel(argument, (DSParameterDef)fromParameterDefList.get(i));
		}

		// With no return parameter, the Transform's own output fields keep their previous values.
		if (returnDef != null)
			m_dsParameterDefDelegateMapper.fromPersistentModel(toCopy, returnDef);
	}
}
