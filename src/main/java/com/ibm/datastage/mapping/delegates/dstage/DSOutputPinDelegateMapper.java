package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.ConstraintUsageEnum;

import DataStageX.DSFilterConstraint;
import DataStageX.DSFlowVariable;
import DataStageX.DSLink;
import DataStageX.DSOutputPin;
import DataStageX.DataStageXFactory;

import EditServ.OutputColumn;
import EditServ.StageOutputFlowPin;
import EditServ.StageOutputPin;
import EditServ.StdOutput;
import EditServ.TrxOutput;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.mapping.util.StageOutputAttributeHandler;
import com.ibm.datastage.repository.JobGraphDeflator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps the output pins of stages and containers between StageOutputPin (and the StdOutput of a
 * container view) and DSOutputPin. The pin joins the link that its input partner made, or makes
 * it; the link takes the pin's columns as flow variables, the output constraint of a transformer
 * output and the name and type of the stage it leaves.
 */
public class DSOutputPinDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
	private StageOutputAttributeHandler m_stageOutputAttributeHandler;
	private LinkHandler m_linkHandler;
	private DSFlowVariableDelegateMapper m_dsFlowVariableDelegateMapper;
	private DSFilterConstraintDelegateMapper m_dsFilterConstraintDelegateMapper;
	private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;
	private JobGraphDeflator m_jobGraphDeflator;

	public DSOutputPinDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);

		Object[] args = { mapper };
		m_stageOutputAttributeHandler = (StageOutputAttributeHandler)mapper.getInstance(
			MapperFullyQualifiedClassName.StageOutputAttributeHandlerPath, args);
		m_linkHandler = (LinkHandler)mapper.getInstance(MapperFullyQualifiedClassName.LinkHandlerPath, args);

		if (m_dsFlowVariableDelegateMapper == null)
			m_dsFlowVariableDelegateMapper = new DSFlowVariableDelegateMapper(mapper);
		if (m_dsFilterConstraintDelegateMapper == null)
			m_dsFilterConstraintDelegateMapper = new DSFilterConstraintDelegateMapper(mapper);
		if (m_dsMetaBagDelegateMapper == null)
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);

		// reads the deflated columns of the links back
		m_jobGraphDeflator = new JobGraphDeflator(mapper.getIDSAccess());
	}

	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSOutputPin)persistentInstance, (StageOutputPin)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, DSException
	{
		fromPersistentModel((StageOutputPin)transientInstance, (DSOutputPin)persistentInstance);
	}

	/**
	 * The transient pin of the class whose name the pin keeps in PinType; a plain StdOutput when
	 * the name is no output pin class.
	 */
	public EObject createOutputPinObject(DSOutputPin dsOutputPin)
	{
		EClassifier esClass = m_esPackage.getEClassifier(MappingHandler.safelyGet(dsOutputPin.getPinType()));
		if (esClass == null || !m_esPackage.getStageOutputPin().isSuperTypeOf((EClass)esClass)
			|| ((EClass)esClass).isAbstract())
			return m_esFactory.createStdOutput();
		return m_esFactory.create((EClass)esClass);
	}

	public void toPersistentModel(DSOutputPin toCopy, StdOutput fromCopy) throws DSException
	{
		toPersistentModel(toCopy, (StageOutputPin)fromCopy);
	}

	/**
	 * The pin must already belong to its stage or container, which must belong to its job or
	 * container definition: the link goes into the job objects beside them.
	 */
	public void toPersistentModel(DSOutputPin toCopy, StageOutputPin fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setPinType(fromCopy.eClass().getName());

		DSLink dsLink = m_linkHandler.findLink(m_linkHandler.getJobObjectsList(toCopy), fromCopy,
			(DSLink)toCopy.getIsSourceOf_Link());
		if (toCopy.getIsSourceOf_Link() != dsLink)
			toCopy.setIsSourceOf_Link(dsLink);
		m_linkHandler.addStageInfo(dsLink, toCopy);
		m_linkHandler.addToOutputPinsList(toCopy, fromCopy);

		m_stageOutputAttributeHandler.fromESToCM(fromCopy, toCopy, dsLink);

		Object[] args = { m_mapper };
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

		// the columns become the link's flow variables
		if (fromCopy instanceof StageOutputFlowPin) {
			EList fromColumns = ((StageOutputFlowPin)fromCopy).getColumns();
			EList toFlowVariables = dsLink.getContains_FlowVariable();
			ridSync.sync(toFlowVariables, fromColumns, m_dsPackage.getDSFlowVariable());
			for (int i = 0; i < fromColumns.size(); i++)
				m_dsFlowVariableDelegateMapper.toPersistentModel((DSFlowVariable)toFlowVariables.get(i), (OutputColumn)fromColumns.get(i));
		}

		// the output constraint lives on the link
		EList constraints = dsLink.getHas_FilterConstraint();
		if (fromCopy instanceof TrxOutput && !MappingHandler.isEmptyString(((TrxOutput)fromCopy).getConstraint())) {
			DSFilterConstraint constraint = m_dsFilterConstraintDelegateMapper.getExistingOrNewConstraint(constraints, ConstraintUsageEnum.OUT_LITERAL);
			m_dsFilterConstraintDelegateMapper.toPersistentModel(constraint, (TrxOutput)fromCopy);
		}
		else {
			m_dsFilterConstraintDelegateMapper.clearExistingConstraint(ridSync, constraints, ConstraintUsageEnum.OUT_LITERAL);
		}

		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSOutputPin_Has_DSMetaBag(), fromCopy.getMetaBag());
	}

	public void fromPersistentModel(StdOutput toCopy, DSOutputPin fromCopy) throws DSException
	{
		fromPersistentModel((StageOutputPin)toCopy, fromCopy);
	}

	public void fromPersistentModel(StageOutputPin toCopy, DSOutputPin fromCopy) throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);

		DSLink dsLink = (DSLink)fromCopy.getIsSourceOf_Link();
		if (dsLink != null) {
			m_stageOutputAttributeHandler.fromCMToES(fromCopy, dsLink, toCopy);

			// all the link's columns, the deflated ones too
			if (toCopy instanceof StageOutputFlowPin) {
				EList toColumns = ((StageOutputFlowPin)toCopy).getColumns();
				toColumns.clear();
				List flowVariables = m_jobGraphDeflator.getFlowVariablesForLink(dsLink, DataStageXFactory.eINSTANCE);
				for (Iterator it = flowVariables.iterator(); it.hasNext();) {
					OutputColumn esColumn = m_esFactory.createOutputColumn();
					toColumns.add(esColumn);
					m_dsFlowVariableDelegateMapper.fromPersistentModel(esColumn, (DSFlowVariable)it.next(), dsLink);
				}
			}

			for (Iterator it = dsLink.getHas_FilterConstraint().iterator(); it.hasNext();) {
				DSFilterConstraint constraint = (DSFilterConstraint)it.next();
				if (constraint.getUsage() == ConstraintUsageEnum.OUT_LITERAL && toCopy instanceof TrxOutput)
					m_dsFilterConstraintDelegateMapper.fromPersistentModel((TrxOutput)toCopy, constraint);
			}
		}

		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
	}
}
