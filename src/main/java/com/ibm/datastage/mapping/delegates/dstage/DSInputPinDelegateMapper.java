/*
 * Converts input pins in both directions, and each direction runs the shared
 * MainObjectDelegateMapper step first. Saving resolves the DSLink through LinkHandler before the
 * attribute handler and the constraint code use it, because both write onto that link. Loading
 * reads link data back only when the pin is the target of a link, while the meta bag is copied
 * either way. The EObject entry points and the StdPin overloads cast down to the StageInputPin
 * methods, which do the work.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.ConstraintUsageEnum;

import DataStageX.DSFilterConstraint;
import DataStageX.DSInputPin;
import DataStageX.DSLink;

import EditServ.CustomInput;
import EditServ.StageInputPin;
import EditServ.StdPin;
import EditServ.TrxInput;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.mapping.util.StageInputAttributeHandler;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps the input pins of stages and containers between StageInputPin (and the StdPin of a
 * container view) and DSInputPin. The pin joins the link that its output partner made, or makes
 * it; the link takes the pin's name, description and link type, and the input constraint of a
 * transformer or custom input.
 */
public class DSInputPinDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
	private StageInputAttributeHandler m_stageInputAttributeHandler;
	private LinkHandler m_linkHandler;
	private DSFilterConstraintDelegateMapper m_dsFilterConstraintDelegateMapper;
	private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;

	public DSInputPinDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);

		Object[] args = { mapper };
		// Both helpers come from mapper.getInstance with the mapper as the only argument, so they
		// are built the way the mapper decides rather than by this class.
		m_stageInputAttributeHandler = (StageInputAttributeHandler)mapper.getInstance(
			MapperFullyQualifiedClassName.StageInputAttributeHandlerPath, args);
		m_linkHandler = (LinkHandler)mapper.getInstance(MapperFullyQualifiedClassName.LinkHandlerPath, args);

		// The fields are still null at this point, so each instance builds its own filter
		// constraint and meta bag mappers.
		if (m_dsFilterConstraintDelegateMapper == null)
			m_dsFilterConstraintDelegateMapper = new DSFilterConstraintDelegateMapper(mapper);
		if (m_dsMetaBagDelegateMapper == null)
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);
	}

	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSInputPin)persistentInstance, (StageInputPin)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, DSException
	{
		fromPersistentModel((StageInputPin)transientInstance, (DSInputPin)persistentInstance);
	}

	/**
	 * The transient pin of the class whose name the pin keeps in PinType; a plain StdPin when the
	 * name is no input pin class.
	 */
	public EObject createInputPinObject(DSInputPin dsInputPin)
	{
		// An unknown PinType gives a null classifier. A name that is no StageInputPin subtype, or
		// that names an abstract class, falls back to StdPin, so a stored pin always gets a
		// transient object it can be mapped into.
		EClassifier esClass = m_esPackage.getEClassifier(MappingHandler.safelyGet(dsInputPin.getPinType()));
		if (esClass == null || !m_esPackage.getStageInputPin().isSuperTypeOf((EClass)esClass)
			|| ((EClass)esClass).isAbstract())
			return m_esFactory.createStdPin();
		return m_esFactory.create((EClass)esClass);
	}

	public void toPersistentModel(DSInputPin toCopy, StdPin fromCopy) throws DSException
	{
		toPersistentModel(toCopy, (StageInputPin)fromCopy);
	}

	/**
	 * The pin must already belong to its stage or container, which must belong to its job or
	 * container definition: the link goes into the job objects beside them.
	 */
	public void toPersistentModel(DSInputPin toCopy, StageInputPin fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);

		// Storing the EClass name lets createInputPinObject rebuild the same transient class on
		// load, for example a TrxInput rather than a plain StdPin.
		toCopy.setPinType(fromCopy.eClass().getName());

		// The current link is passed so findLink can return it again. The reference is set only
		// when the result differs.
		DSLink dsLink = m_linkHandler.findLink(m_linkHandler.getJobObjectsList(toCopy), fromCopy,
			(DSLink)toCopy.getIsTargetOf_Link());
		if (toCopy.getIsTargetOf_Link() != dsLink)
			toCopy.setIsTargetOf_Link(dsLink);
		m_linkHandler.addToInputPinsList(toCopy, fromCopy);

		// This must follow the link lookup, because the handler writes onto the link it is given.
		m_stageInputAttributeHandler.fromESToCM(fromCopy, toCopy, dsLink);

		// the input constraint lives on the link
		Object[] args = { m_mapper };
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		// A TrxInput with a non-empty key expression, or a CustomInput with a non-empty condition,
		// reuses or creates the IN_LITERAL constraint. Any other pin, or an empty expression,
		// clears it through ridSync, so blanking the expression removes the constraint from the
		// link. Only IN_LITERAL is touched, which leaves the output pin's OUT_LITERAL constraint
		// on the same link alone.
		EList constraints = dsLink.getHas_FilterConstraint();
		if (fromCopy instanceof TrxInput && !MappingHandler.isEmptyString(((TrxInput)fromCopy).getKeyExpression())) {
			DSFilterConstraint constraint = m_dsFilterConstraintDelegateMapper.getExistingOrNewConstraint(constraints, ConstraintUsageEnum.IN_LITERAL);
			m_dsFilterConstraintDelegateMapper.toPersistentModel(constraint, (TrxInput)fromCopy);
		}
		else if (fromCopy instanceof CustomInput && !MappingHandler.isEmptyString(((CustomInput)fromCopy).getCondition())) {
			DSFilterConstraint constraint = m_dsFilterConstraintDelegateMapper.getExistingOrNewConstraint(constraints, ConstraintUsageEnum.IN_LITERAL);
			m_dsFilterConstraintDelegateMapper.toPersistentModel(constraint, (CustomInput)fromCopy);
		}
		else {
			m_dsFilterConstraintDelegateMapper.clearExistingConstraint(ridSync, constraints, ConstraintUsageEnum.IN_LITERAL);
		}

		// The meta bag goes under the DSInputPin_Has_DSMetaBag feature of the pin, not onto the
		// link.
		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSInputPin_Has_DSMetaBag(), fromCopy.getMetaBag());
	}

	public void fromPersistentModel(StdPin toCopy, DSInputPin fromCopy) throws DSException
	{
		fromPersistentModel((StageInputPin)toCopy, fromCopy);
	}

	public void fromPersistentModel(StageInputPin toCopy, DSInputPin fromCopy) throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);

		DSLink dsLink = (DSLink)fromCopy.getIsTargetOf_Link();
		// Without a link the pin keeps only what the shared mapping and the meta bag give it.
		if (dsLink != null) {
			m_stageInputAttributeHandler.fromCMToES(fromCopy, dsLink, toCopy);

			for (Iterator it = dsLink.getHas_FilterConstraint().iterator(); it.hasNext();) {
				DSFilterConstraint constraint = (DSFilterConstraint)it.next();
				// Constraints with other usages, such as the output side's OUT_LITERAL, are
				// skipped. An input pin that is neither TrxInput nor CustomInput takes none.
				if (constraint.getUsage() != ConstraintUsageEnum.IN_LITERAL)
					continue;
				if (toCopy instanceof TrxInput)
					m_dsFilterConstraintDelegateMapper.fromPersistentModel((TrxInput)toCopy, constraint);
				else if (toCopy instanceof CustomInput)
					m_dsFilterConstraintDelegateMapper.fromPersistentModel((CustomInput)toCopy, constraint);
			}
		}

		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
	}
}
