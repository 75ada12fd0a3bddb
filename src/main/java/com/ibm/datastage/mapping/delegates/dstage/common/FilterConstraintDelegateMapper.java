/*
 * Maps the filter expression of transformer inputs, transformer outputs and custom inputs onto a
 * persistent FilterConstraint and back. Each editing type keeps the expression under its own
 * property: keyExpression, constraint or condition. Saving also sets usage, IN_LITERAL for both
 * input kinds and OUT_LITERAL for outputs, while loading reads only the expression. The caller
 * therefore chooses which editing type is filled by choosing the overload. None of these overloads
 * call the superclass.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.ConstraintUsageEnum;
import ASCLModel.FilterConstraint;

import EditServ.CustomInput;
import EditServ.TrxInput;
import EditServ.TrxOutput;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class FilterConstraintDelegateMapper extends MainObjectDelegateMapper {

	public FilterConstraintDelegateMapper(Mapper mapper)
			throws DSException {
		super(mapper);

	}

	// TrxInput ==> Filter()
	protected void toPersistentModel(FilterConstraint toCopy,
			TrxInput fromCopy) {

		toCopy.setFilterExpression(fromCopy.getKeyExpression());

		// Transformer inputs and custom inputs share the IN_LITERAL usage, so usage alone does not
		// tell which of the two input types the constraint came from.
		ConstraintUsageEnum conUsage = ConstraintUsageEnum.IN_LITERAL;
		toCopy.setUsage(conUsage);
	}

	// Filter() ==> TrxInput
	protected void fromPersistentModel(TrxInput toCopy,
			FilterConstraint fromCopy) {
		toCopy.setKeyExpression(fromCopy.getFilterExpression());
	}

	// TrxOutput ==> Filter()
	protected void toPersistentModel(FilterConstraint toCopy,
			TrxOutput fromCopy) {
		toCopy.setFilterExpression(fromCopy.getConstraint());

		ConstraintUsageEnum conUsage = ConstraintUsageEnum.OUT_LITERAL;
		toCopy.setUsage(conUsage);
	}

	// Filter() ==> TrxOutput
	protected void fromPersistentModel(TrxOutput toCopy,
			FilterConstraint fromCopy) {
		toCopy.setConstraint(fromCopy.getFilterExpression());
	}

	// CustomInput ==> Filter()
	protected void toPersistentModel(FilterConstraint toCopy,
			CustomInput fromCopy) {
		toCopy.setFilterExpression(fromCopy.getCondition());

		ConstraintUsageEnum conUsage = ConstraintUsageEnum.IN_LITERAL;
		toCopy.setUsage(conUsage);
	}

	// Filter() ==> CustomInput
	protected void fromPersistentModel(CustomInput toCopy,
			FilterConstraint fromCopy) {
		toCopy.setCondition(fromCopy.getFilterExpression());
	}

}
