/*
 * Maps parameter definitions between ParameterDef and several persisted types, leaving most fields
 * to DataItemBaseDelegateMapper and adding the usage on the way to the model. Each persisted type
 * implies a usage: a Transform gives RETURN, a NameType INOUT and a Parameters IN, while a
 * StagePropType derives it from its input and output flags. The RtnArgument and MetaColumn
 * overloads set no usage here.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.ParamUsageEnum;
import ASCLModel.ParameterDef;

import EditServ.MetaColumn;
import EditServ.NameType;
import EditServ.Parameters;
import EditServ.RtnArgument;
import EditServ.StagePropType;
import EditServ.Transform;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.util.MappingHandler;

public class ParameterDefDelegateMapper extends DataItemBaseDelegateMapper {
	public ParameterDefDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	protected void fromPersistentModel(MetaColumn toCopy,
	    ParameterDef fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);
	}

	protected void toPersistentModel(ParameterDef toCopy,
	    MetaColumn fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);
	}

	protected void fromPersistentModel(Transform toCopy,
	    ParameterDef fromCopy) {
		// nothing is copied back to a transform
	}

	/**
	 * Only the usage is set; the superclass is not called for a Transform, so no other
	 * ParameterDef field is filled here.
	 */
	protected void toPersistentModel(
	    ParameterDef toCopy, Transform fromCopy) {
		toCopy
		    .setUsage(ParamUsageEnum.RETURN_LITERAL);
	}

	protected void fromPersistentModel(NameType toCopy,
	    ParameterDef fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
	}

	protected void toPersistentModel(
	    ParameterDef toCopy, NameType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		// record arguments are always treated as in/out
		toCopy
		    .setUsage(ParamUsageEnum.INOUT_LITERAL);
	}

	protected void fromPersistentModel(RtnArgument toCopy,
	    ParameterDef fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);
	}

	protected void toPersistentModel(
	    ParameterDef toCopy, RtnArgument fromCopy)
	    throws DSException {
		super.toPersistentModel(toCopy, fromCopy);
	}

	protected void fromPersistentModel(StagePropType toCopy,
	    ParameterDef fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
	}

	protected void toPersistentModel(
	    ParameterDef toCopy, StagePropType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		// a stage property can be for input and/or for output:
		// both -> INOUT, input only -> IN, output only -> OUT;
		// if neither is set the usage is left unchanged.
		Boolean forInput = booleanFromInteger(fromCopy.getForInput());
		// Example: forInput 1 and forOutput 0 give IN_LITERAL; forInput 0 and forOutput 3 give
		// OUT_LITERAL.
		Boolean forOutput = booleanFromInteger(fromCopy.getForOutput());

		if (forInput) {
			if (forOutput) {
				toCopy
				    .setUsage(ParamUsageEnum.INOUT_LITERAL);
			} else {
				toCopy.setUsage(ParamUsageEnum.IN_LITERAL);
			}
		} else {
			if (forOutput) {
				toCopy.setUsage(ParamUsageEnum.OUT_LITERAL);
			}
		}
	}

	protected void fromPersistentModel(Parameters toCopy,
	    ParameterDef fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
	}

	protected void toPersistentModel(
	    ParameterDef toCopy, Parameters fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		// Every Parameters source yields IN_LITERAL, whatever the superclass copied.
		toCopy.setUsage(ParamUsageEnum.IN_LITERAL);
	}

	/**
	 * Returns a non-null Boolean, so the unboxing in the usage checks cannot throw; any converted
	 * value above zero is true, and zero or below is false.
	 */
	private Boolean booleanFromInteger(Integer iValue) {
		return MappingHandler.safelyConvert(iValue) > 0 ? Boolean.TRUE
		    : Boolean.FALSE;
	}
}
