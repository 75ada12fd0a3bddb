package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.ConstraintUsageEnum;

import DataStageX.DSFilterConstraint;

import EditServ.CustomInput;
import EditServ.TrxInput;
import EditServ.TrxOutput;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.FilterConstraintDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DerivationAndConstraintReferencer;

import org.eclipse.emf.common.util.EList;

/**
 * Maps DSFilterConstraint to and from TrxInput, TrxOutput and CustomInput. Every to-persistent
 * path clears the name and registers the constraint with the derivation-and-constraint referencer.
 */
public class DSFilterConstraintDelegateMapper extends FilterConstraintDelegateMapper
{
	private DSFunctionCallDelegateMapper m_dsFunctionCallDelegateMapper;
	private DerivationAndConstraintReferencer m_derivationAndConstraintReferencer;
	
	public DSFilterConstraintDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		if (m_dsFunctionCallDelegateMapper == null)
			m_dsFunctionCallDelegateMapper = new DSFunctionCallDelegateMapper(mapper);

		if (m_derivationAndConstraintReferencer == null) {
			Object[] args = {mapper.getReferencer()};
			m_derivationAndConstraintReferencer = (DerivationAndConstraintReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DerivationAndConstraintReferencerPath, args);
		}
	}
	
	/**
	 * Maps To Persistent Model attributes from a Transform Expression instance to
	 * its representation in the Persistent Model.
	 * It flows the message to the toPersistentModel() method of its superclass.
	 * @param toCopy the DSFilterConstraint instance to copy to.
	 * @param fromCopy the TrxInput instance to copy from.
	 */
	protected void toPersistentModel(DSFilterConstraint toCopy, TrxInput fromCopy)
	{
		super.toPersistentModel(toCopy, fromCopy);
		
		// The name is set to an empty string on every to-persistent path. Registration with the
		// referencer comes after all attributes are copied.
		toCopy.setName("");
		m_derivationAndConstraintReferencer.add(toCopy);
	}
	
	/**
	 * Maps From Persistent Model attributes from a Persistent Model attribute from its representation
	 * in the Persistent Model to a Transform Expression instance.
	 * It flows the message to the fromPersistentModel() method of its superclass.
	 * @param toCopy the TrxInput instance to copy to.
	 * @param fromCopy the DSFilterConstraint instance to copy from.
	 */
	protected void fromPersistentModel(TrxInput toCopy, DSFilterConstraint fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);
	}
	
	protected void toPersistentModel(DSFilterConstraint toCopy, TrxOutput fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);
		
		toCopy.setName("");
		// Unlike the CustomInput path, TrxOutput also carries stage variables.
		toCopy.setParsedConstraint(fromCopy.getParsedConstraint());
		toCopy.setSourceColumns(fromCopy.getSourceColumns());
		// Routine transforms are mapped through the function-call delegate into toCopy, not set
		// directly.
		m_dsFunctionCallDelegateMapper.toPersistentRTList(toCopy, fromCopy.getRoutineTransforms());
		toCopy.setStageVars(fromCopy.getStageVars());
		m_derivationAndConstraintReferencer.add(toCopy);
	}

	protected void fromPersistentModel(TrxOutput toCopy, DSFilterConstraint fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);
		
		toCopy.setParsedConstraint(fromCopy.getParsedConstraint());
		
		toCopy.setSourceColumns(fromCopy.getSourceColumns());
		
		toCopy.setRoutineTransforms(m_dsFunctionCallDelegateMapper.fromPersistentRTList(fromCopy));
		
		toCopy.setStageVars(fromCopy.getStageVars());
	}
	
	protected void toPersistentModel(DSFilterConstraint toCopy, CustomInput fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);
		
		toCopy.setName("");
		// CustomInput names this value ParsedCondition, while the persistent model names it
		// ParsedConstraint.
		toCopy.setParsedConstraint(fromCopy.getParsedCondition());
		toCopy.setSourceColumns(fromCopy.getSourceColumns());
		m_dsFunctionCallDelegateMapper.toPersistentRTList(toCopy, fromCopy.getRoutineTransforms());
		m_derivationAndConstraintReferencer.add(toCopy);
	}

	/**
	 * Reuses the first element of toList whose usage equals constraintType. Any later element with
	 * the same usage is left as it is. If nothing matches, including when toList is empty, a new
	 * constraint is created from m_dsFactory, given that usage and appended. Every element is cast
	 * to DSFilterConstraint, so any other element type throws ClassCastException.
	 */
	protected DSFilterConstraint getExistingOrNewConstraint(EList toList, ConstraintUsageEnum constraintType)
	{
		DSFilterConstraint dsFilterConstraint = null;
		for (int i = 0; i < toList.size(); i++) {
			DSFilterConstraint possibleFilterConstraint = (DSFilterConstraint)toList.get(i);
			if (possibleFilterConstraint.getUsage() == constraintType) {
				dsFilterConstraint = possibleFilterConstraint;
				break;
			}
		}

		if (dsFilterConstraint == null) {
			dsFilterConstraint = m_dsFactory.createDSFilterConstraint();
			dsFilterConstraint.setUsage(constraintType);
			toList.add(dsFilterConstraint);
		}
		
		return dsFilterConstraint;
	}
	
	protected void clearExistingConstraint(RIDSynchroniser ridSync, EList toList, ConstraintUsageEnum constraintType)
	{
		// Removes from toList, through the RID synchroniser, the entries whose FilterConstraint
		// usage attribute equals constraintType.
		ridSync.clearByAttr(toList, m_asPackage.getFilterConstraint_Usage(), constraintType);
	}

	protected void fromPersistentModel(CustomInput toCopy, DSFilterConstraint fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);
		
		toCopy.setParsedCondition(fromCopy.getParsedConstraint());
		
		toCopy.setSourceColumns(fromCopy.getSourceColumns());
		
		toCopy.setRoutineTransforms(m_dsFunctionCallDelegateMapper.fromPersistentRTList(fromCopy));
	}
}
