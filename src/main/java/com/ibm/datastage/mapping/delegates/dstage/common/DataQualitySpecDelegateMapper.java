/*
 * Copies a data quality specification between the persistent DSDataQualitySpec and the
 * editing-side QSRuleAssembly. Beyond what the superclass copies, only the quality type (named
 * type on the editing side) and the content are mapped, unchanged in both directions.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import DataStageX.DSDataQualitySpec;

import EditServ.QSRuleAssembly;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.mapping.Mapper;

public class DataQualitySpecDelegateMapper extends MainObjectDelegateMapper {

	public DataQualitySpecDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);

	}

	public void fromPersistentModel(QSRuleAssembly toCopy,
			DSDataQualitySpec fromCopy) {
		// DSDataQualitySpec ==> QSRuleAssembly
		super.fromPersistentModel(toCopy, fromCopy);

		// type
		toCopy.setType(fromCopy.getQualityType());

		// content
		toCopy.setContent((fromCopy.getContent()));
	}

	public void toPersistentModel(DSDataQualitySpec toCopy,
			QSRuleAssembly fromCopy) throws EndOfIteratorException,
			DSException {
		// QSRuleAssembly ==> DSDataQualitySpec
		super.toPersistentModel(toCopy, fromCopy);
		// quality type
		toCopy.setQualityType(fromCopy.getType());

		// content
		toCopy.setContent(fromCopy.getContent());

	}

}
