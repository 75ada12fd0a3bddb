/*
 * Copies a DataStageX parameter value to and from two EditServ shapes, CustomProperty and
 * ParamValues. The parameter name maps to the name, and the value expression maps to the value or,
 * for ParamValues, to the description. Each method calls the base mapper first so the repository
 * metadata is handled before these fields.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import DataStageX.DSParameterVal;

import EditServ.CustomProperty;
import EditServ.ParamValues;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.util.MappingHandler;

/**
 * Delegate for converting between persistent model DataStageX parameter values and EditServ objects
 */
public class ParameterValDelegateMapper extends
		XMetaRepositoryObjectDelegateMapper {

	public ParameterValDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	/** Map from Persistent Model */
	public void fromPersistentModel(CustomProperty toCopy, DSParameterVal fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getParameterName());
		toCopy.setValue(fromCopy.getValueExpression());
	}
	/**
	 * ParamValues carries the value expression in its description, not in a value field.
	 */
	public void fromPersistentModel(ParamValues toCopy, DSParameterVal fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		toCopy.setName(fromCopy.getParameterName());
		toCopy.setDescription(fromCopy.getValueExpression());
	}

	/** Map to Persistent Model */
	public void toPersistentModel(DSParameterVal toCopy, CustomProperty fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);
		// The value passes through MappingHandler.nullIfEmpty before it is stored as the value
		// expression; the ParamValues overload below does the same with the description.
		toCopy.setValueExpression(MappingHandler.nullIfEmpty(fromCopy.getValue()));
		toCopy.setParameterName(fromCopy.getName());
	}
	public void toPersistentModel(DSParameterVal toCopy, ParamValues fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);
		toCopy.setValueExpression(MappingHandler.nullIfEmpty(fromCopy.getDescription()));
		toCopy.setParameterName(fromCopy.getName());
	}

}
