/*
 * Copies an IMS logical child's description between the transient and persistent models in both
 * directions. The superclass mapping runs first and common mapping runs last; this class copies no
 * name.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSLChild;

import EditServ.IMSLChild;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSLChildDelegateMapper extends
				DSIMSSubObjectDelegateMapper {


	// constructors

	public DSIMSLChildDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSLChild toCopy,
					DSIMSLChild fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// The persistent LongDescription becomes the transient Description, and toPersistentModel
		// copies it back.
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


	public void toPersistentModel (
					DSIMSLChild toCopy,
					IMSLChild fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setLongDescription(
			fromCopy.getDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


}
